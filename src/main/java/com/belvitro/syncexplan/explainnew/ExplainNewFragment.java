/*
 * Shows one lesson section as a pager of word, exercise, study-goal and homework pages, changed
 * through tab views and events because swiping is turned off. initEvent reads the lesson
 * identifiers from the arguments and sets up page-change rewards, and loadData asks the presenter
 * for the section's items. setData sorts a List<Explain> into pages, choosing each page's fragment
 * by grade level and item status. Each tab has a highlight copy, and every page change hides all
 * copies through clearSelectedStatus before showing one. EventBus handlers, registered in
 * initEvent and dropped in onDestroy, can move the selected page, append a page or post
 * ShowExplainEvent codes.
 */
package com.belvitro.syncexplan.explainnew;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.emptyfragment.EmptyFragment;
import com.belvitro.base.evententity.MonsterExplainEvent;
import com.belvitro.base.evententity.RefreshExplainEvent;
import com.belvitro.base.evententity.ShowExplainEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.widget.CardTransformer;
import com.belvitro.base.widget.CustomViewPager;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.testjunior.TestJuniorFragment;
import com.belvitro.syncexplan.R;
import com.belvitro.syncexplan.dialog.ShowBlackboardDialog;
import com.belvitro.syncexplan.entity.ChangeExplainItemEvent;
import com.belvitro.syncexplan.explain.words.WordsFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so it can be built by path as well as through
 * newInstance.
 */
@Route(path = "/syncexplain/explainnew/explainnew")
public class ExplainNewFragment extends BaseFragment<RelativeLayout, List<Explain>, ExplainNewView, ExplainNewPresenter> implements ExplainNewView {
    public static final String TAG = ExplainNewFragment.class.getSimpleName();
    @BindView(R.id.explainnew_iv_word)
    ImageView explainnewIvWord;
    @BindView(R.id.explainnew_iv_exercise)
    ImageView explainnewIvExercise;
    @BindView(R.id.explainnew_iv_aim)
    ImageView explainnewIvAim;
    @BindView(R.id.explainew_tablay)
    LinearLayout explainewTablay;
    @BindView(R.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.explainnew_relative_word)
    RelativeLayout explainnewRelativeWord;
    @BindView(R.id.explainnew_relative_exercise)
    RelativeLayout explainnewRelativeExercise;
    @BindView(R.id.explainnew_relative_aim)
    RelativeLayout explainnewRelativeAim;
    @BindView(R.id.explain_relative_rootview_word)
    RelativeLayout explainnewRelativeWordCopy;
    @BindView(R.id.explain_relative_rootview_exercise)
    RelativeLayout explainnewRelativeExerciseCopy;
    @BindView(R.id.explain_relative_rootview_aim)
    RelativeLayout explainnewRelativeAimCopy;
    @BindView(R.id.iv_blue_bg)
    ImageView ivBlueBg;
    @BindView(R.id.explainnew_relative_work)
    RelativeLayout getExplainnewRelativeWork;
    @BindView(R.id.explain_relative_rootview_work)
    RelativeLayout getExplainnewRelativeWorkCopy;
    private List<Explain> textAnalysisList;
    private List<Explain> studyGoalList;
    /**
     * Pages in display order: 0 words, 1 exercise, 2 study goal, 3 homework. setData rebuilds the
     * list, and the yici event can append a fifth page.
     */
    private List<Fragment> fragments;
    /**
     * Created in setData, so it stays null until the first list arrives, which the yici handler
     * checks before notifying.
     */
    private FragmentPagerAdapter adapter;
    private boolean wordread;
    private boolean exerciseread;
    private boolean list1read;
    private boolean list2read = false;
    private String se_id;
    // 上一个界面来的类型
    private String from;
    // 作业id
    private String hwid;
    // 默认显示
    private int defPosition = 0;
    private Context mContext;
    private String se_name;
    private String un_name;
    private Explain word;
    /**
     * Cleared at the start of each setData because, together with exercise_chu, it decides which
     * exercise page is built.
     */
    private Explain exercise;

    /**
     * Set only by the six-argument newInstance. Otherwise it is null, which never equals "2".
     */
    private String isZuo;

    /**
     * Packs the lesson identifiers into the arguments that initEvent reads back, with the section
     * id stored under the key c_seid. No isZuo is stored, so the elementary exercise page is
     * chosen from item status alone.
     */
    public static ExplainNewFragment newInstance(String un_name, String se_name, String se_id, int defPosition, String hwid) {
        Bundle args = new Bundle();
        args.putString("un_name", un_name);
        args.putString("se_name", se_name);
        args.putString("c_seid", se_id);
        args.putString("hwid", hwid);
        args.putInt("defPosition", defPosition);
        ExplainNewFragment exercisesFragment = new ExplainNewFragment();
        exercisesFragment.setArguments(args);
        return exercisesFragment;
    }

    /**
     * Same as the five-argument factory plus isZuo. A value of "2" makes setData give elementary
     * grades the after-class page whenever an exercise item exists, whatever the last item's
     * status.
     */
    public static ExplainNewFragment newInstance(String un_name, String se_name, String se_id, int defPosition, String hwid, String isZuo) {
        Bundle args = new Bundle();
        args.putString("un_name", un_name);
        args.putString("se_name", se_name);
        args.putString("c_seid", se_id);
        args.putString("hwid", hwid);
        args.putInt("defPosition", defPosition);
        args.putString("isZuo", isZuo);
        ExplainNewFragment exercisesFragment = new ExplainNewFragment();
        exercisesFragment.setArguments(args);
        return exercisesFragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_explain_new;
    }

    @Override
    protected void initEvent() {
        // mContext is kept for the grade checks in setData and the first-visit check in setStudy.
        mContext = getActivity();
        textAnalysisList = new ArrayList<>();
        studyGoalList = new ArrayList<>();
        fragments = new ArrayList<>();
        se_id = getArguments().getString("c_seid");
        from = getArguments().getString("from");
        hwid = getArguments().getString("hwid");
        se_name = getArguments().getString("se_name");
        un_name = getArguments().getString("un_name");
        isZuo = getArguments().getString("isZuo");
        // Both newInstance factories store defPosition, so these defaults (0 for elementary
        // grades, 1 otherwise) apply only when the arguments lack that key.
        if (SharedObj.isEleGrade(mContext)) {
            defPosition = getArguments().getInt("defPosition", 0);
        } else {
            defPosition = getArguments().getInt("defPosition", 1);
        }
        // With paging disabled, pages change only through setCurrentItem calls from the tab
        // handlers, setData and changeItem.
        viewPager.setPagingEnabled(false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page selection awards gold under that page's label and, for the first three
                // pages, records a preview for hwid and se_id. The homework page only awards gold.
                // ViewPager calls this only when the page actually changes.
                switch (position) {
                    case 0:
                        presenter.addGold("字词学习");
                        presenter.preview(hwid, se_id, "字词");
                        break;
                    case 1:
                        presenter.addGold("练习");
                        presenter.preview(hwid, se_id, "练习");
                        break;
                    case 2:
                        presenter.addGold("学习目标");
                        presenter.preview(hwid, se_id, "目标");
                        break;
                    case 3:
                        presenter.addGold("课后作业");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Pairs with the unregister in onDestroy. Events posted before initEvent runs do not reach
        // this fragment.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public ExplainNewPresenter createPresenter() {
        return new ExplainNewPresenter();
    }

    @Override
    public void setData(List<Explain> lists) {
        // Discards everything built from the previous list so a reload does not stack pages onto
        // the old ones.
        fragments.clear();
        textAnalysisList.clear();
        studyGoalList.clear();
        exercise = null;
        exercise_chu = null;
        // A null or empty list leaves exercise, exercise_chu and studyGoalList empty, so the
        // exercise and study-goal pages fall back to placeholders while the words and homework
        // pages are still built.
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                // Items are sorted by their c_name text, and one item may match both a name and a
                // c_type check. Only studyGoalList feeds a page, the study-goal page.
                if ("课文解析".equals(lists.get(i).getC_name())) {
                    textAnalysisList.add(lists.get(i));
                }
                if ("段落+主题".equals(lists.get(i).getC_name())) {
                    textAnalysisList.add(lists.get(i));
                }
                if ("段落结构".equals(lists.get(i).getC_name())) {
                    textAnalysisList.add(lists.get(i));
                }
                if ("主题归纳".equals(lists.get(i).getC_name())) {
                    textAnalysisList.add(lists.get(i));
                }
                if ("学习目标".equals(lists.get(i).getC_name())) {
                    studyGoalList.add(lists.get(i));
                }
                if ("预习妙招".equals(lists.get(i).getC_name())) {
                    studyGoalList.add(lists.get(i));
                }
                if ("写作指导".equals(lists.get(i).getC_name())) {
                    studyGoalList.add(lists.get(i));
                }
                if ("方法平台".equals(lists.get(i).getC_name())) {
                    studyGoalList.add(lists.get(i));
                }
                // The type checks run separately from the name checks, and a later match
                // overwrites an earlier one. With two type "4" items, the last one becomes
                // exercise.
                if ("2".equals(lists.get(i).getC_type())) {
                    word = lists.get(i);
                }
                if ("4".equals(lists.get(i).getC_type())) {
                    exercise = lists.get(i);
                }
                if ("5".equals(lists.get(i).getC_type())) {
                    exercise_chu = lists.get(i);
                }
            }
        }
        // Page 0: non-elementary grades get the web explanation page, and elementary grades get
        // the words page.
        if (!SharedObj.isEleGrade(mContext)) {
            ExplainNewWebFragment webFragment = new ExplainNewWebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("se_id", se_id);
            bundle.putString("un_name", un_name);
            bundle.putString("se_name", se_name);
            webFragment.setArguments(bundle);
            fragments.add(webFragment);
        } else {
            fragments.add(WordsFragment.newInstance(se_id, un_name, se_name));
        }
        // Page 1. A non-null exercise means lists held at least one item, so reading the last item
        // is in range. The choice uses the last item's c_status, not the exercise item's: for an
        // elementary list ending in status "1" the page is the after-class one, "2" gives the
        // conclusion page, and anything else gives the empty placeholder.
        if (SharedObj.isEleGrade(mContext)) {
            if (exercise != null) {
                if ("2".equals(isZuo)) {
                    // se_id has to parse as an int here, because it is passed as an int extra.
                    Fragment afterclass = (Fragment) ARouter.getInstance().build("/syncexplan/afterclass/fragment")
                            .withInt("se_id", Integer.parseInt(se_id))
                            .withInt("from", 0)
                            .withBoolean("isNeedHideTitle", true)
                            .withBoolean("fromExplain", true)
                            .navigation();
                    fragments.add(afterclass);
                } else {
                    if ("1".equals(lists.get(lists.size() - 1).getC_status())) {
                        Fragment afterclass = (Fragment) ARouter.getInstance().build("/syncexplan/afterclass/fragment")
                                .withInt("se_id", Integer.parseInt(se_id))
                                .withInt("from", 0)
                                .withBoolean("isNeedHideTitle", true)
                                .withBoolean("fromExplain", true)
                                .navigation();
                        fragments.add(afterclass);
                    } else if ("2".equals(lists.get(lists.size() - 1).getC_status())) {
                        // The conclusion route receives se_id under the key hwId, not the hwid
                        // argument.
                        Fragment afterConclude = (Fragment) ARouter.getInstance().build("/homework/fragment/dodo/afterconclude")
                                .withString("hwId", se_id)
                                .withInt("from", 0)
                                .withString("un_name", un_name)
                                .withString("se_name", se_name)
                                .withBoolean("isNeedHideTitle", true)
                                .navigation();
                        fragments.add(afterConclude);
                    } else {
                        fragments.add(EmptyFragment.newInstance("当前课程暂无练习题"));
                    }
                }
            } else {
                fragments.add(EmptyFragment.newInstance("当前课程暂无练习题"));
            }
        } else {
            // Non-elementary grades look for a type "5" item instead. Last-item status "1" opens
            // the junior test, "2" opens its result route, and any other status gets the
            // placeholder.
            if (exercise_chu != null) {
                if ("1".equals(lists.get(lists.size() - 1).getC_status())) {
                    fragments.add(TestJuniorFragment.newInstance(se_id));
                } else {
                    if ("2".equals(lists.get(lists.size() - 1).getC_status())) {
                        testJuniorResultFragment = (Fragment) ARouter.getInstance().build("/homework/fragment/testjunior/testjuniorresult/testjuniorresult")
                                .withString("se_id", se_id)
                                .withString("un_name", un_name)
                                .withString("se_name", se_name)
                                .navigation();
                        fragments.add(testJuniorResultFragment);
                    } else {
                        fragments.add(EmptyFragment.newInstance("当前课程暂无练习题"));
                    }
                }
            } else {
                fragments.add(EmptyFragment.newInstance("当前课程暂无练习题"));
            }
        }

        // Page 2 shows the study-goal items collected above, or a placeholder when none matched.
        if (studyGoalList.size() > 0) {
            fragments.add(ExplainNewWebFragment2.newInstance(studyGoalList, se_id, un_name, se_name));                                             /**学习目标*/
        } else {
            fragments.add(EmptyFragment.newInstance("当前课程暂无学习目标"));
        }

        // The homework page is added in every case, so setData always yields exactly four pages.
        fragments.add(ExplainWritTextWebFragment.newInstance(se_id, "work"));                                            /**课后作业*/

        // The adapter reads the live fragments list, so a page appended by the yici event appears
        // once notifyDataSetChanged runs.
        adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        // Hides the old highlight before the new adapter is attached.
        clearSelectedStatus();
        viewPager.setAdapter(adapter);
        // With four pages the limit is 3, which keeps every page alive so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setPageTransformer(true, new CardTransformer());
        // Jumps without animation to the remembered page, which flush or changeItem may have
        // changed since initEvent, and highlights its tab. A value outside 0 to 3 leaves every
        // highlight hidden.
        viewPager.setCurrentItem(defPosition, false);
        if (defPosition == 0) {
            explainnewRelativeWordCopy.setVisibility(View.VISIBLE);
        } else if (defPosition == 1) {
            explainnewRelativeExerciseCopy.setVisibility(View.VISIBLE);
        } else if (defPosition == 2) {
            explainnewRelativeAimCopy.setVisibility(View.VISIBLE);
        } else if (defPosition == 3) {
            getExplainnewRelativeWorkCopy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Requests the section's items from the presenter for se_id. pullToRefresh is not used.
        presenter.getExplain(se_id);

    }


    /**
     * The root view and the four tabs share this handler. A root tap only posts ShowExplainEvent 5
     * and keeps the current page. A tab tap hides all highlights, shows the matching one and jumps
     * to its page, which triggers onPageSelected's gold and preview if the page changed. Only the
     * exercise tab also posts MonsterExplainEvent.
     */
    @OnClick({R.id.explainnew_relative_word, R.id.explainnew_relative_exercise, R.id.explainnew_relative_aim, R.id.relative_root, R.id.explainnew_relative_work})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.relative_root) {
            EventBus.getDefault().post(new ShowExplainEvent(5));
            return;
        }
        clearSelectedStatus();
        if (viewId == R.id.explainnew_relative_word) {
            viewPager.setCurrentItem(0, false);
            explainnewRelativeWordCopy.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.explainnew_relative_exercise) {
            viewPager.setCurrentItem(1, false);
            explainnewRelativeExerciseCopy.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MonsterExplainEvent());
        } else if (viewId == R.id.explainnew_relative_aim) {
            viewPager.setCurrentItem(2, false);
            explainnewRelativeAimCopy.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.explainnew_relative_work) {
            viewPager.setCurrentItem(3, false);
            getExplainnewRelativeWorkCopy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping any highlight copy posts the same ShowExplainEvent 5 as a root tap instead of
     * changing pages.
     */
    @OnClick({R.id.explain_relative_rootview_word, R.id.explain_relative_rootview_exercise, R.id.explain_relative_rootview_aim, R.id.explain_relative_rootview_work})
    public void onViewClicked2(View view) {
        EventBus.getDefault().post(new ShowExplainEvent(5));
    }

    /**
     * Hides all four highlight copies. Each caller then shows at most one, so no more than one tab
     * looks selected.
     */
    private void clearSelectedStatus() {
        explainnewRelativeAimCopy.setVisibility(View.INVISIBLE);
        explainnewRelativeExerciseCopy.setVisibility(View.INVISIBLE);
        explainnewRelativeWordCopy.setVisibility(View.INVISIBLE);
        getExplainnewRelativeWorkCopy.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the requested page for the next setData, which applies it, and posts ShowExplainEvent
     * 4. It does not move the pager itself.
     */
    @Subscribe
    public void flush(RefreshExplainEvent event) {
        defPosition = event.getItem();
        EventBus.getDefault().post(new ShowExplainEvent(4));
    }

    private Explain exercise_chu;
    private Fragment testJuniorResultFragment;

    /**
     * Delivered on the main thread, where the adapter may be changed. chongzuo only posts
     * ShowExplainEvent 6. yici builds an after-class page from the posted TestQuestion and appends
     * it as a fifth page after homework. No tab maps to it, and changeItem with index 4 reaches it
     * but highlights the homework tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean bean) {
        if ("chongzuo".equals(bean.getFlag())) {
            EventBus.getDefault().post(new ShowExplainEvent(6));
        } else if ("yici".equals(bean.getFlag())) {
            TestQuestion testQuestion = (TestQuestion) bean.getList_obj();
            int mark = (int) bean.getObj();
            Fragment afterclass = (Fragment) ARouter.getInstance().build("/syncexplan/afterclass/fragment")
                    .withSerializable("testQuestion", testQuestion)
                    .withInt("from", 0)
                    .navigation();
            fragments.add(afterclass);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * On the first explain visit the stored flag is cleared and no dialog appears. On later visits
     * the blackboard dialog opens when islearn is "0", and it is made non-cancelable so a back
     * press does not close it.
     */
    @Override
    public void setStudy(IfStudy ifStudy) {
        if (SharedObj.isFirstExplain(mContext)) {
            SharedObj.setFirstExplain(mContext, false);
        } else if ("0".equals(ifStudy.getIslearn())) {
            ShowBlackboardDialog showBlackboardDialog = new ShowBlackboardDialog(mContext, R.style.dialog_notitle4);
            showBlackboardDialog.show();
            showBlackboardDialog.setCancelable(false);
        }
    }

    /**
     * Shows the Throwable's own message, which may be null.
     */
    @Override
    protected String getErrorMessage(Throwable e, boolean pullToRefresh) {
        return e.getMessage();
    }

    /**
     * Indexes outside the adapter's current count are ignored; for example, 4 is accepted only
     * after a yici page was appended. The index is also stored as defPosition so a later setData
     * reopens the same page. Unlike tab taps, this move uses the pager's default animation. Any
     * index of 3 or more highlights the homework tab.
     */
    @Subscribe
    public void changeItem(ChangeExplainItemEvent event) {
        if (viewPager != null && event.getIndex() >= 0 && event.getIndex() < adapter.getCount()) {
            defPosition = event.getIndex();
            int previous = viewPager.getCurrentItem();
            viewPager.setCurrentItem(event.getIndex());
            clearSelectedStatus();
            // The words page awards gold and records a preview here only when the pager was
            // already on it, since onPageSelected covers a move. The other pages just
            // move the highlight.
            if (defPosition == 0) {
                if (previous == 0) {
                    presenter.addGold("字词学习");
                    presenter.preview(hwid, se_id, "字词");
                }
                explainnewRelativeWordCopy.setVisibility(View.VISIBLE);
            } else if (defPosition == 1) {
                explainnewRelativeExerciseCopy.setVisibility(View.VISIBLE);
            } else if (defPosition == 2) {
                explainnewRelativeAimCopy.setVisibility(View.VISIBLE);
            } else {
                getExplainnewRelativeWorkCopy.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * This and shouldInstanceBeRetained both return false, opting out of instance retention in the
     * base class.
     */
    @Override
    public boolean isRetainInstance() {
        return false;
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return false;
    }
}
