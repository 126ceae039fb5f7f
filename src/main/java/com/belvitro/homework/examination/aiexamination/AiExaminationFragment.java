/*
 * Runs a screen for assembling an exam paper. A tag tree arrives over EventBus, filter categories
 * built from it open a popup where tags are ticked, and the grade, term and ticked tag ids are
 * sent as JSON to the presenter as a search. Questions come back through setData, and each tick or
 * untick there is reposted as a "changeQuestion" event that keeps the counter and the picked list.
 * The fragment shares its state across handlers: tagsBean, list_tag_id, the popup positions, and
 * isSmall, which chooses between the getTag and getTag_middle trees. The "tag" event has to arrive
 * before the category taps or the "small"/"high" switch, because those handlers read tagsBean
 * without checking it.
 */
package com.belvitro.homework.examination.aiexamination;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.CenterLayoutManager;
import com.belvitro.homework.examination.ExaminationPresenter;
import com.belvitro.homework.examination.ExaminationView;
import com.belvitro.homework.examination.SearchBean;
import com.belvitro.homework.examination.aiexamination.adapter.FiltrateAdapter;
import com.belvitro.homework.examination.aiexamination.adapter.FiltrateHighAdapter;
import com.belvitro.homework.examination.aiexamination.adapter.FiltrateHighPopupAdapter;
import com.belvitro.homework.examination.aiexamination.adapter.FiltratePopupAdapter;
import com.belvitro.homework.examination.aiexamination.adapter.RecyChildTagAdapter;
import com.belvitro.homework.examination.aiexamination.adapter.RecyHighChildTagAdapter;
import com.belvitro.homework.examination.aiexamination.know.RecyHighknowLeftTagAdapter;
import com.belvitro.homework.examination.aiexamination.know.RecyHighknowcenterTagAdapter;
import com.belvitro.homework.examination.aiexamination.know.RecyHighknowrightTagAdapter;
import com.belvitro.homework.examination.aiexamination.know.RecyknowLeftTagAdapter;
import com.belvitro.homework.examination.aiexamination.know.RecyknowcenterTagAdapter;
import com.belvitro.homework.examination.aiexamination.know.RecyknowrightTagAdapter;
import com.belvitro.homework.examination.constitute.ConstituteActivity;
import com.belvitro.homework.examination.fragment.ExaminationFragment;
import com.belvitro.homework.examination.fragment.TagsBean;
import com.belvitro.homework.question.NewQuestionAdapter;
import com.belvitro.homework.work.primary.PrimaryWork;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the view for ExaminationPresenter and an EventBus subscriber, so most of its state
 * changes come from posted EventBean flags rather than from direct calls.
 */
public class AiExaminationFragment extends BaseFragment<RelativeLayout, PrimaryWork, ExaminationView, ExaminationPresenter> implements ExaminationView {
    public static final String TAG = AiExaminationFragment.class.getSimpleName();
    @BindView(R.id.examination_recy_filtrate)
    RecyclerView examination_recy_filtrate;
    @BindView(R.id.examination_recy)
    RecyclerView examination_recy;
    @BindView(R.id.pop_window_recy)
    RecyclerView pop_window_recy;
    @BindView(R.id.examination_pop_text_no)
    TextView examination_pop_text_no;
    @BindView(R.id.examination_pop_text_yes)
    TextView examination_pop_text_yes;
    @BindView(R.id.examination_rela_pop)
    RelativeLayout examination_rela_pop;
    @BindView(R.id.evaluation_text_constitute)
    TextView evaluation_text_constitute;
    @BindView(R.id.examination_text_constitute_go)
    TextView examination_text_constitute_go;
    @BindView(R.id.pop_window_recy_know_left)
    RecyclerView pop_window_recy_know_left;
    @BindView(R.id.pop_window_recy_know_center)
    RecyclerView pop_window_recy_know_center;
    @BindView(R.id.pop_window_recy_know_right)
    RecyclerView pop_window_recy_know_right;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.examination_image_filtrate)
    ImageView examination_image_filtrate;
    @BindView(R.id.examination_image_pop_bg)
    ImageView examination_image_pop_bg;
    @BindView(R.id.examination_image_constitute)
    ImageView examination_image_constitute;
    @BindView(R.id.pop_window_lin)
    LinearLayout pop_window_lin;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;
    @BindView(R.id.iv_mask_tips)
    ImageView iv_mask_tips;
    /**
     * Created when the "tag" event arrives and reused for every later WhereBean serialization.
     */
    private Gson gson;
    /**
     * Only tag_position starts at -1; grade_position starts at 0. tag_position is the index of the
     * open filter category, and showTagCheck, showHighTagCheck and the reset button all index the
     * tree with it.
     */
    private int grade_position, tag_position = -1;
    /**
     * Indexes into the three-column picker: sonbeanxx_position is the selected left item,
     * sonbeanx_position the selected centre item, and know_position the category the picker was
     * opened for. Because initPop only opens the picker for category 0, know_position is 0
     * whenever these are used.
     */
    private int sonbeanx_position, sonbeanxx_position, know_position;
    // 年级，学期
    private String class_name, class_type, recommond_paper_id;
    /**
     * Holds the whole tag tree from the "tag" event. The adapters and the event handlers mutate
     * its check flags in place, so every column reads the same selection state.
     */
    private TagsBean tagsBean;
    private RecyChildTagAdapter recyChildTagAdapter;
    private RecyHighChildTagAdapter recyHighChildTagAdapter;
    private RecyknowLeftTagAdapter recyknowLeftTagAdapter;
    private RecyknowcenterTagAdapter recyknowcenterTagAdapter;
    private RecyknowrightTagAdapter recyknowrightTagAdapter;
    private RecyHighknowLeftTagAdapter recyHighknowLeftTagAdapter;
    private RecyHighknowcenterTagAdapter recyHighknowcenterTagAdapter;
    private RecyHighknowrightTagAdapter recyHighknowrightTagAdapter;
    /**
     * Holds the tag ids sent as the search filter. changeTag, changeHighTag and knowChangeTag add
     * an id only when it is absent, and they remove it on uncheck.
     */
    private List<String> list_tag_id;
    /**
     * Holds the list the question adapter displays: the tag questions, then an extra separator
     * item if any recommended questions exist, then the recommended questions.
     */
    private List<PrimaryWork.QuestionBean> questionBeanList;
    private List<PrimaryWork.QuestionBean> tagList;
    private List<PrimaryWork.QuestionBean> recommendList;
    /**
     * True while the getTag tree is active and false for the getTag_middle tree. The "small" and
     * "high" events flip it, and every branch that picks adapters or tree levels reads it.
     */
    private boolean isSmall;
    /**
     * Scratch flag written by the add-if-absent loops in the changeTag methods. It is only
     * meaningful right after such a loop.
     */
    private boolean isTag;
    /**
     * Scratch result of showTagCheck and showHighTagCheck. It tells whether any child of the open
     * category is checked.
     */
    private boolean isTagCheck;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private FiltrateAdapter filtrateAdapter;
    private FiltrateHighAdapter filtrateHighAdapter;
    private CenterLayoutManager centerLayoutManager;
    /**
     * Counts the questions currently ticked. The "changeQuestion" and delete events keep it in
     * step with questions_check, and the item-click listener caps it at 30.
     */
    private int question_num = 0;
    private NewQuestionAdapter newQuestionAdapter;
    /**
     * Kept so that a later setData can detach the previous touch listener before attaching a new
     * one.
     */
    private OnItemClickListener questionClickListener;
    private FiltratePopupAdapter filtratePopupAdapter;
    private FiltrateHighPopupAdapter filtrateHighPopupAdapter;
    /**
     * Holds the questions picked for the paper, in tick order. This is the list handed to the
     * paper-building screen as a sticky event.
     */
    private List<PrimaryWork.QuestionBean> questions_check; // 组卷
    private int check_num;

    /**
     * Stores the recommended paper id in the arguments bundle. loadData reads it back and, when it
     * is present, loads that paper instead of running a tag search.
     */
    public static AiExaminationFragment newInstance(String recommond_paper_id) {
        AiExaminationFragment examinationFragment = new AiExaminationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("recommond_paper_id", recommond_paper_id);
        examinationFragment.setArguments(bundle);
        return examinationFragment;
    }


    /**
     * Registers for EventBus here, and onDestroy unregisters. The "tag" event and all the
     * selection events therefore reach the fragment for its whole lifetime, not just while its
     * view is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        questions_check = new ArrayList<>();
        // Puts an ExaminationFragment into the menu_frame container. The "tag", "small"/"high" and
        // flow-chart events handled below can be posted from there.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new ExaminationFragment()).commit();
        // Keeps the drawer from opening by swipe. The filter image's click posts "drawer_open" for
        // the code that handles that event.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        examination_image_filtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 友盟事件统计
                MobclickAgent.onEvent(getContext(), "TK_xt_bq");
                EventBus.getDefault().post(new EventBean("drawer_open"));
                examination_rela_pop.setVisibility(View.GONE);
                examination_image_pop_bg.setVisibility(View.GONE);
                // Passing -1 clears the highlighted category in the filter strip, since no popup
                // is open anymore.
                filtrateAdapter.setThisposition(-1);
            }
        });
        // list_tag_id must exist before any event handler or tag click runs, because those
        // handlers call size() on it without checking it.
        list_tag_id = new ArrayList<>();
        initFiltrateRecy();
    }

    /**
     * Rebuilds the question list from a search or paper result. It clears every tick, regroups the
     * questions by type, attaches a fresh adapter and click listener, and resets the counter to
     * zero.
     */
    @Override
    public void setData(PrimaryWork primaryWork) {
        // 浏览智能组卷
        presenter.addGold("浏览智能组卷");
        // Shows a guide overlay image until the stored flag says it has been seen. Tapping the
        // overlay hides it in onclick.
        if (!SharedObj.getExamination(getContext())) {
            iv_mask_tips.setVisibility(View.VISIBLE);
            iv_mask_tips.setBackgroundResource(R.mipmap.xinshouzhiyin_yulan);
        }
        // The list is cleared rather than replaced, because the sticky "new_question" event may
        // still hold a reference to it.
        questions_check.clear();
        questionBeanList = new ArrayList<>();
        tagList = new ArrayList<>();
        recommendList = new ArrayList<>();
        // Clears each question's check flag and sorts it by question_type: "1" goes to tagList and
        // "2" to recommendList. Questions of any other type are dropped from the display.
        for (int i = 0; i < primaryWork.getQuestion().size(); i++) {
            PrimaryWork.QuestionBean questionBean = (PrimaryWork.QuestionBean) primaryWork.getQuestion().get(i);
            questionBean.setCheck(false);
            if ("1".equals(questionBean.getQuestion_type())) {
                tagList.add(questionBean);
            } else if ("2".equals(questionBean.getQuestion_type())) {
                recommendList.add(questionBean);
            }
        }
        questionBeanList.addAll(tagList);
        // Adds one separator item only when recommended questions exist. Example: with 3 tag and 2
        // recommended questions, indices 0 to 2 are tag questions, index 3 is the separator, and
        // indices 4 and 5 are the recommended ones, with layout positions 1 and 2.
        if (recommendList.size() != 0) {
            PrimaryWork.QuestionBean questionBean = new PrimaryWork.QuestionBean(23);
            questionBeanList.add(questionBean);
            for (int i = 0; i < recommendList.size(); i++) {
                recommendList.get(i).setLayout_position(i + 1);
            }
        }
        questionBeanList.addAll(recommendList);
        examination_recy.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses mContext from BaseFragment. The adapter is replaced on every setData and in the
        // "delete_return" handler, so any state kept inside it does not carry over.
        newQuestionAdapter = new NewQuestionAdapter(mContext, 2, questionBeanList);
        examination_recy.setAdapter(newQuestionAdapter);
        // Detaches the previous listener so that one tap doesn't toggle an item twice after
        // several setData calls.
        if (questionClickListener != null) {
            examination_recy.removeOnItemTouchListener(questionClickListener);
        }
        examination_recy.addOnItemTouchListener(questionClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores the separator row. It exists only when recommendList is non-empty, and
                // then it sits at index tagList.size(), as in the example above.
                if (recommendList.size() != 0 && position == tagList.size()) {
                    return;
                }
                // Blocks only new ticks at the cap. Unticking still works, so with question_num at
                // 30 the user can free a slot.
                if (!questionBeanList.get(position).isCheck()) {
                    if (question_num >= 30) {
                        ToastUtil.show("每套试卷最多30道题");
                        return;
                    }
                }
                questionBeanList.get(position).setCheck(!questionBeanList.get(position).isCheck());
                // The count and questions_check aren't changed here. They are updated when this
                // event comes back into event(), so the toggle and the bookkeeping stay in one
                // place.
                EventBus.getDefault().post(new EventBean("changeQuestion", questionBeanList.get(position)));
                newQuestionAdapter.notifyDataSetChanged();
            }
        });
        // Tells the adapter whether the result holds only recommended questions, so it can render
        // that case differently.
        if (tagList.size() == 0) {
            newQuestionAdapter.setRecommend(true);
        } else {
            newQuestionAdapter.setRecommend(false);
        }
        // Resets the counter and its label to match the cleared ticks above. Otherwise the count
        // of a previous result would carry over.
        question_num = 0;
        evaluation_text_constitute.setText("" + question_num);
        newQuestionAdapter.setCheck_num(0);
        examination_text_constitute_go.setBackgroundResource(R.drawable.examination_text_constitute_go_shape_no);
    }

    /**
     * Builds the adapters first, then attaches the tap handlers. The two filter-strip adapters
     * behave alike, but only the getTag strip scrolls the tapped category toward the centre.
     */
    private void initFiltrateRecy() {
        initRecy();
        filtrateAdapter.setOnItemClick(new FiltrateAdapter.OnItemClick() {
            @Override
            public void getData(View view, int position) {
                tag_position = position;
                initPop(position);
                // Asks the custom layout manager to scroll the tapped category into the middle of
                // the horizontal strip.
                centerLayoutManager.smoothScrollToPosition(examination_recy_filtrate, new RecyclerView.State(), position);
                examination_rela_pop.setVisibility(View.VISIBLE);
                examination_image_pop_bg.setVisibility(View.VISIBLE);
                filtrateAdapter.setThisposition(position);
            }
        });
        filtrateHighAdapter.setOnItemClick(new FiltrateHighAdapter.OnItemClick() {
            @Override
            public void getData(View view, int position) {
                tag_position = position;
                initPop(position);
                examination_rela_pop.setVisibility(View.VISIBLE);
                examination_image_pop_bg.setVisibility(View.VISIBLE);
                filtrateHighAdapter.setThisposition(position);
            }
        });
    }

    /**
     * Lays out the filter strip horizontally, the child-tag grid in 4 columns, and the three
     * knowledge columns as vertical lists. It creates both the getTag and the getTag_middle strip
     * adapters up front, because the "small"/"high" events swap between them.
     */
    private void initRecy() {
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        examination_recy_filtrate.setLayoutManager(centerLayoutManager);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        pop_window_recy.setLayoutManager(gridLayoutManager);
        pop_window_recy_know_left.setLayoutManager(new LinearLayoutManager(getContext()));
        pop_window_recy_know_center.setLayoutManager(new LinearLayoutManager(getContext()));
        pop_window_recy_know_right.setLayoutManager(new LinearLayoutManager(getContext()));
        filtrateAdapter = new FiltrateAdapter(getContext());
        filtrateHighAdapter = new FiltrateHighAdapter(getContext());
        filtratePopupAdapter = new FiltratePopupAdapter(getContext());
        filtrateHighPopupAdapter = new FiltrateHighPopupAdapter(getContext());
    }

    /**
     * 点击筛选分类弹出框
     **/
    private void initPop(int position) {
        // Category 0 opens the three-column knowledge tree. Any other category opens a flat grid
        // of its children. The opposite container is hidden so only one of them shows.
        if (position == 0) {
            pop_window_recy.setVisibility(View.GONE);
            pop_window_lin.setVisibility(View.VISIBLE);
            if (isSmall) {
                initKnowRecy(position);
            } else {
                initHighKnowRecy(position);
            }
        } else {
            pop_window_recy.setVisibility(View.VISIBLE);
            pop_window_lin.setVisibility(View.GONE);
            // 判断是高中还是初中
            if (isSmall) {
                // A new adapter and listener are made on every open. The grid always reflects the
                // current check flags of tagsBean.getTag().get(position).
                recyChildTagAdapter = new RecyChildTagAdapter(getContext());
                pop_window_recy.setAdapter(recyChildTagAdapter);
                recyChildTagAdapter.setList(tagsBean.getTag().get(position).getSon());
                recyChildTagAdapter.setOnChildTagItemClick(new RecyChildTagAdapter.OnChildTagItemClick() {
                    @Override
                    public void getPosition(TagsBean.TagBean.SonBeanXX sonBeanX, int position) {
                        // showTagCheck runs before changeTag so that the category highlight
                        // follows the child's new check flag. The id list is then synced, and the
                        // change is posted for other listeners.
                        showTagCheck();
                        recyChildTagAdapter.notifyDataSetChanged();
                        changeTag(sonBeanX);
                        EventBus.getDefault().post(new EventBean("activity_change_tag", sonBeanX));
                    }
                });
            } else {
                recyHighChildTagAdapter = new RecyHighChildTagAdapter(getContext());
                pop_window_recy.setAdapter(recyHighChildTagAdapter);
                recyHighChildTagAdapter.setList(tagsBean.getTag_middle().get(position).getSon());
                recyHighChildTagAdapter.setOnChildTagItemClick(new RecyHighChildTagAdapter.OnChildTagItemClick() {
                    @Override
                    public void getPosition(TagsBean.TagMiddleBean.SonBeanXX sonBeanXX, int position) {
                        showHighTagCheck();
                        recyHighChildTagAdapter.notifyDataSetChanged();
                        changeHighTag(sonBeanXX);
                        EventBus.getDefault().post(new EventBean("activity_change_high_tag", sonBeanXX));
                    }
                });
            }

        }
    }

    /**
     * 改变标签颜色
     */
    public void showTagCheck() {
        for (int j = 0; j < tagsBean.getTag().get(tag_position).getSon().size(); j++) {
            if (tagsBean.getTag().get(tag_position).getSon().get(j).isCheck()) {
                isTagCheck = true;
                break;
            }
            isTagCheck = false;
        }
        if (isTagCheck) {
            tagsBean.getTag().get(tag_position).setIs_check(true);
        } else {
            tagsBean.getTag().get(tag_position).setIs_check(false);
        }
        filtrateAdapter.notifyDataSetChanged();
    }

    /**
     * 高中改变标签颜色
     */
    public void showHighTagCheck() {
        for (int j = 0; j < tagsBean.getTag_middle().get(tag_position).getSon().size(); j++) {
            if (tagsBean.getTag_middle().get(tag_position).getSon().get(j).isCheck()) {
                isTagCheck = true;
                break;
            }
            isTagCheck = false;
        }
        if (isTagCheck) {
            tagsBean.getTag_middle().get(tag_position).setIs_check(true);
        } else {
            tagsBean.getTag_middle().get(tag_position).setIs_check(false);
        }
        filtrateHighAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the left column with the children of category `position`. Tapping a left item's check
     * cascades to its children and grandchildren. Tapping to expand fills the centre column, and a
     * centre expand fills the right column.
     */
    private void initKnowRecy(int position) {
        know_position = position;
        // Captured once for the getShow callbacks. It is the same node as
        // tagsBean.getTag().get(know_position) while tagsBean isn't replaced.
        TagsBean.TagBean item = tagsBean.getTag().get(position);
        recyknowLeftTagAdapter = new RecyknowLeftTagAdapter(getContext());
        pop_window_recy_know_left.setAdapter(recyknowLeftTagAdapter);
        recyknowLeftTagAdapter.setList(tagsBean.getTag().get(position).getSon());
        recyknowLeftTagAdapter.setOnChildTagItemClick(new RecyknowLeftTagAdapter.OnChildTagItemClick() {
            @Override
            public void getPosition(TagsBean.TagBean.SonBeanXX sonBeanXX, int position) {
                showTagCheck();
                recyknowLeftTagAdapter.notifyDataSetChanged();
                if (recyknowcenterTagAdapter != null) {
                    recyknowcenterTagAdapter.notifyDataSetChanged();
                }
                if (recyknowrightTagAdapter != null) {
                    recyknowrightTagAdapter.notifyDataSetChanged();
                }
                // Syncs the tapped item's id, then every child and grandchild id, with each one's
                // own check flag. This assumes the adapter has already propagated the flag down
                // the subtree.
                knowChangeTag(sonBeanXX.isCheck(), sonBeanXX.getTag_id());
                if (sonBeanXX.getSon() != null && sonBeanXX.getSon().size() != 0) {
                    for (int i = 0; i < sonBeanXX.getSon().size(); i++) {
                        knowChangeTag(sonBeanXX.getSon().get(i).isCheck(), sonBeanXX.getSon().get(i).getTag_id());
                        if (sonBeanXX.getSon().get(i).getSon() != null && sonBeanXX.getSon().get(i).getSon().size() != 0) {
                            for (int j = 0; j < sonBeanXX.getSon().get(i).getSon().size(); j++) {
                                knowChangeTag(sonBeanXX.getSon().get(i).getSon().get(j).isCheck(), sonBeanXX.getSon().get(i).getSon().get(j).getTag_id());
                            }
                        }
                    }
                }
                EventBus.getDefault().post(new EventBean("activity_know_left", sonBeanXX));
            }

            @Override
            public void getShow(int getPosition) {
                showTagCheck();
                pop_window_recy_know_center.setVisibility(View.VISIBLE);
                sonbeanxx_position = getPosition;
                recyknowLeftTagAdapter.setThisPosition(getPosition);
                recyknowcenterTagAdapter = new RecyknowcenterTagAdapter(getContext());
                pop_window_recy_know_center.setAdapter(recyknowcenterTagAdapter);
                recyknowcenterTagAdapter.setList(tagsBean.getTag().get(know_position).getSon().get(sonbeanxx_position).getSon());
                // Fills the right column from the first centre child flagged as shown. A child not
                // flagged shown clears the right column and moves on, so if none is shown the
                // column ends empty. With no centre children the loop doesn't run and the right
                // column is left as it was.
                for (int i = 0; i < item.getSon().get(sonbeanxx_position).getSon().size(); i++) {
                    if (item.getSon().get(sonbeanxx_position).getSon().get(i).isShow()) {
                        if (recyknowrightTagAdapter != null) {
                            recyknowrightTagAdapter.clearList();
                            recyknowrightTagAdapter.setList(item.getSon().get(sonbeanxx_position).getSon().get(i).getSon());
                        } else {
                            recyknowrightTagAdapter = new RecyknowrightTagAdapter(getContext());
                            pop_window_recy_know_right.setAdapter(recyknowrightTagAdapter);
                            recyknowrightTagAdapter.setList(item.getSon().get(sonbeanxx_position).getSon().get(i).getSon());
                        }
                        break;
                    } else {
                        if (recyknowrightTagAdapter != null) {
                            recyknowrightTagAdapter.clearList();
                        } else {
                            recyknowrightTagAdapter = new RecyknowrightTagAdapter(getContext());
                            pop_window_recy_know_right.setAdapter(recyknowrightTagAdapter);
                        }
                    }
                }
                // Ticking a centre item also refreshes the right column, whose items may have
                // changed with it.
                recyknowcenterTagAdapter.setOnCenterTagItemClick(new RecyknowcenterTagAdapter.OnCenterTagItemClick() {// 中间问题选择点击
                    @Override
                    public void getPosition(TagsBean.TagBean.SonBeanXX.SonBeanX sonBeanX, int position) {
                        recyknowcenterTagAdapter.notifyDataSetChanged();
                        if (recyknowrightTagAdapter != null) {
                            recyknowrightTagAdapter.notifyDataSetChanged();
                        }
                        // 左侧上级标签未选中时一并置为选中
                        if (!tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).isCheck()) {
                            tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).setCheck(true);
                            recyknowLeftTagAdapter.notifyDataSetChanged();
                            knowChangeTag(tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).isCheck(), tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).getTag_id());
                        }
                        if (sonBeanX.getSon() != null && sonBeanX.getSon().size() != 0) {
                            for (int i = 0; i < sonBeanX.getSon().size(); i++) {
                                knowChangeTag(sonBeanX.getSon().get(i).isCheck(), sonBeanX.getSon().get(i).getTag_id());
                            }
                        }
                        showTagCheck();
                        knowChangeTag(sonBeanX.isCheck(), sonBeanX.getTag_id());
                        EventBus.getDefault().post(new EventBean("activity_know_center", sonBeanX, sonbeanxx_position));
                    }

                    @Override
                    public void getShow(int getPosition) {
                        // Expands a centre item into the right column. A new right adapter
                        // replaces whatever the left-expand step put there.
                        sonbeanx_position = getPosition;
                        pop_window_recy_know_right.setVisibility(View.VISIBLE);
                        recyknowcenterTagAdapter.setThisPosition(getPosition);
                        recyknowrightTagAdapter = new RecyknowrightTagAdapter(getContext());
                        pop_window_recy_know_right.setAdapter(recyknowrightTagAdapter);
                        recyknowrightTagAdapter.setList(tagsBean.getTag().get(know_position).getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).getSon());
                        recyknowrightTagAdapter.setOnRightTagItemClick(new RecyknowrightTagAdapter.OnRightTagItemClick() {
                            @Override
                            public void getPosition(TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean item, int position) {
                                recyknowrightTagAdapter.notifyDataSetChanged();
                                if (!tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).isCheck()) {
                                    tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).setCheck(true);
                                    recyknowLeftTagAdapter.notifyDataSetChanged();
                                    knowChangeTag(tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).isCheck(), tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).getTag_id());
                                }
                                if (!tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).isCheck()) {
                                    tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).setCheck(true);
                                    recyknowcenterTagAdapter.notifyDataSetChanged();
                                    knowChangeTag(tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).isCheck(), tagsBean.getTag().get(0).getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).getTag_id());
                                }
                                knowChangeTag(item.isCheck(), item.getTag_id());
                                EventBus.getDefault().post(new EventBean("activity_know_right", item, sonbeanxx_position, sonbeanx_position));
                                showTagCheck();
                            }

                            @Override
                            public void getShow(int position) {
                                showTagCheck();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Mirrors initKnowRecy on the getTag_middle tree. It also creates a new right adapter on each
     * centre expand and forces ancestors to checked when a descendant is ticked.
     */
    private void initHighKnowRecy(int position) {
        know_position = position;
        recyHighknowLeftTagAdapter = new RecyHighknowLeftTagAdapter(getContext());
        pop_window_recy_know_left.setAdapter(recyHighknowLeftTagAdapter);
        recyHighknowLeftTagAdapter.setList(tagsBean.getTag_middle().get(position).getSon());
        recyHighknowLeftTagAdapter.setOnChildTagItemClick(new RecyHighknowLeftTagAdapter.OnChildTagItemClick() {
            @Override
            public void getPosition(TagsBean.TagMiddleBean.SonBeanXX item, int position) {
                showHighTagCheck();
                recyHighknowLeftTagAdapter.notifyDataSetChanged();
                if (recyHighknowcenterTagAdapter != null) {
                    recyHighknowcenterTagAdapter.notifyDataSetChanged();
                }
                if (recyHighknowrightTagAdapter != null) {
                    recyHighknowrightTagAdapter.notifyDataSetChanged();
                }
                knowChangeTag(item.isCheck(), item.getTag_id());
                if (item.getSon() != null && item.getSon().size() != 0) {
                    for (int i = 0; i < item.getSon().size(); i++) {
                        knowChangeTag(item.getSon().get(i).isCheck(), item.getSon().get(i).getTag_id());
                        if (item.getSon().get(i).getSon() != null && item.getSon().get(i).getSon().size() != 0) {
                            for (int j = 0; j < item.getSon().get(i).getSon().size(); j++) {
                                knowChangeTag(item.getSon().get(i).getSon().get(j).isCheck(), item.getSon().get(i).getSon().get(j).getTag_id());
                            }
                        }
                    }
                }
                EventBus.getDefault().post(new EventBean("activity_high_know_tag_left", item));
            }

            @Override
            public void getShow(int position) {
                sonbeanxx_position = position;
                pop_window_recy_know_center.setVisibility(View.VISIBLE);
                recyHighknowLeftTagAdapter.setThisPosition(position);
                recyHighknowcenterTagAdapter = new RecyHighknowcenterTagAdapter(getContext());
                pop_window_recy_know_center.setAdapter(recyHighknowcenterTagAdapter);
                recyHighknowcenterTagAdapter.setList(tagsBean.getTag_middle().get(know_position).getSon().get(sonbeanxx_position).getSon());
                recyHighknowcenterTagAdapter.setOnCenterTagItemClick(new RecyHighknowcenterTagAdapter.OnCenterTagItemClick() {
                    @Override
                    public void getPosition(TagsBean.TagMiddleBean.SonBeanXX.SonBeanX item, int posit) {
                        recyHighknowcenterTagAdapter.notifyDataSetChanged();
                        // Forces the left ancestor to checked, as in the getTag centre tick,
                        // before syncing the children's and the item's own ids.
                        if (!tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).isCheck()) {
                            tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).setCheck(true);
                            recyHighknowLeftTagAdapter.notifyDataSetChanged();
                            knowChangeTag(tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).getTag_id());
                        }
                        if (recyHighknowrightTagAdapter != null) {
                            recyHighknowrightTagAdapter.notifyDataSetChanged();
                        }
                        if (item.getSon() != null && item.getSon().size() != 0) {
                            for (int i = 0; i < item.getSon().size(); i++) {
                                knowChangeTag(item.getSon().get(i).isCheck(), item.getSon().get(i).getTag_id());
                            }
                        }
                        showHighTagCheck();
                        knowChangeTag(item.isCheck(), item.getTag_id());
                        EventBus.getDefault().post(new EventBean("activity_high_know_center", item, sonbeanxx_position));
                    }

                    @Override
                    public void getShow(int posit) {
                        sonbeanx_position = posit;
                        recyHighknowcenterTagAdapter.setThisPosition(posit);
                        pop_window_recy_know_right.setVisibility(View.VISIBLE);
                        recyHighknowrightTagAdapter = new RecyHighknowrightTagAdapter(getContext());
                        pop_window_recy_know_right.setAdapter(recyHighknowrightTagAdapter);
                        recyHighknowrightTagAdapter.setList(tagsBean.getTag_middle().get(know_position).getSon().get(sonbeanxx_position).getSon().get(posit).getSon());
                        recyHighknowrightTagAdapter.setOnRightTagItemClick(new RecyHighknowrightTagAdapter.OnRightTagItemClick() {
                            @Override
                            public void getPosition(TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean item, int position) {
                                // Here the item's own id is synced before its ancestors are forced
                                // checked. The getTag version does it after, but the ids end up in
                                // list_tag_id either way.
                                recyHighknowrightTagAdapter.notifyDataSetChanged();
                                knowChangeTag(item.isCheck(), item.getTag_id());
                                if (!tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).isCheck()) {
                                    tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).setCheck(true);
                                    recyHighknowLeftTagAdapter.notifyDataSetChanged();
                                    knowChangeTag(tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).getTag_id());
                                }
                                if (!tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).isCheck()) {
                                    tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).setCheck(true);
                                    recyHighknowcenterTagAdapter.notifyDataSetChanged();
                                    knowChangeTag(tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(sonbeanxx_position).getSon().get(sonbeanx_position).getTag_id());
                                }
                                showHighTagCheck();
                                EventBus.getDefault().post(new EventBean("activity_high_know_right", item, sonbeanxx_position, sonbeanx_position));
                            }

                            // Expanding a right item has nothing further to show.
                            @Override
                            public void getShow(int posit) {

                            }
                        });
                    }
                });
            }
        });
    }

    @OnClick({R.id.examination_pop_text_no, R.id.examination_pop_text_yes, 2131493347, R.id.examination_image_pop_bg, R.id.examination_rela_constitute, R.id.iv_mask_tips})
    public void onclick(View view) {
        int id = view.getId();
        // Reset button: it unchecks the children of the open category and every centre and right
        // node of category 0, removes their ids, and rebuilds the popup.
        if (id == R.id.examination_pop_text_no) {
            // Refuses to reset the knowledge tree when no tag id is selected at all.
            if (tag_position == 0 && list_tag_id.size() == 0) {
                ToastUtil.show("请先选择标签");
                return;
            }
            if (isSmall) {
                // Posts the reset first, so that listeners holding the same tree can redraw
                // alongside this fragment.
                EventBus.getDefault().post(new EventBean("delete_tag", tag_position));
                // Clears only the children of the open category that are checked.
                // list_tag_id.remove(Object) drops one matching entry, which is enough because the
                // ids are only added when absent.
                for (int i = 0; i < tagsBean.getTag().get(tag_position).getSon().size(); i++) {
                    if (tagsBean.getTag().get(tag_position).getSon().get(i).isCheck()) {
                        tagsBean.getTag().get(tag_position).getSon().get(i).setCheck(false);
                        list_tag_id.remove(tagsBean.getTag().get(tag_position).getSon().get(i).getTag_id());
                    }
                }
                // Clears category 0's centre and right levels whichever category is open. Centre
                // items also lose their shown flag, so the next expand doesn't fill the right
                // column from a stale choice.
                for (int i = 0; i < tagsBean.getTag().get(0).getSon().size(); i++) {
                    if (tagsBean.getTag().get(0).getSon().get(i).getSon() != null && tagsBean.getTag().get(0).getSon().get(i).getSon().size() != 0) {
                        for (int j = 0; j < tagsBean.getTag().get(0).getSon().get(i).getSon().size(); j++) {
                            tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).setCheck(false);
                            list_tag_id.remove(tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getTag_id());
                            tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).setShow(false);
                            if (tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon() != null && tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().size() != 0) {
                                for (int k = 0; k < tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().size(); k++) {
                                    tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().get(k).setCheck(false);
                                    list_tag_id.remove(tagsBean.getTag().get(0).getSon().get(i).getSon().get(j).getSon().get(k).getTag_id());
                                }
                            }
                        }
                    }
                }
                tagsBean.getTag().get(tag_position).setIs_check(false);
                filtrateAdapter.notifyDataSetChanged();
                // Hides the centre and right columns. The rebuild below then starts from the left
                // column only.
                pop_window_recy_know_center.setVisibility(View.INVISIBLE);
                pop_window_recy_know_right.setVisibility(View.INVISIBLE);
                // Re-runs initPop to attach fresh adapters over the cleared flags.
                initPop(tag_position);
            } else {
                EventBus.getDefault().post(new EventBean("delete_high_tag", tag_position));
                for (int i = 0; i < tagsBean.getTag_middle().get(tag_position).getSon().size(); i++) {
                    if (tagsBean.getTag_middle().get(tag_position).getSon().get(i).isCheck()) {
                        tagsBean.getTag_middle().get(tag_position).getSon().get(i).setCheck(false);
                        list_tag_id.remove(tagsBean.getTag_middle().get(tag_position).getSon().get(i).getTag_id());
                    }
                }
                for (int i = 0; i < tagsBean.getTag_middle().get(0).getSon().size(); i++) {
                    if (tagsBean.getTag_middle().get(0).getSon().get(i).getSon() != null && tagsBean.getTag_middle().get(0).getSon().get(i).getSon().size() != 0) {
                        for (int j = 0; j < tagsBean.getTag_middle().get(0).getSon().get(i).getSon().size(); j++) {
                            tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).setCheck(false);
                            list_tag_id.remove(tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getTag_id());
                            tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).setShow(false);
                            if (tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon() != null && tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().size() != 0) {
                                for (int k = 0; k < tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().size(); k++) {
                                    tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().get(k).setCheck(false);
                                    list_tag_id.remove(tagsBean.getTag_middle().get(0).getSon().get(i).getSon().get(j).getSon().get(k).getTag_id());
                                }
                            }
                        }
                    }
                }
                tagsBean.getTag_middle().get(tag_position).setIs_check(false);
                filtrateHighAdapter.notifyDataSetChanged();
                initPop(tag_position);
            }
        } else if (id == R.id.examination_pop_text_yes) {
            if (StringUtils.isEmpty(class_name)) {
                ToastUtil.show("请先选择年级");
                return;
            }
            if (StringUtils.isEmpty(class_type)) {
                ToastUtil.show("请先选择学期");
                return;
            }
            examination_rela_pop.setVisibility(View.GONE);
            examination_image_pop_bg.setVisibility(View.GONE);
            SearchBean.WhereBean whereBean = new SearchBean.WhereBean();
            whereBean.setM_class(class_name);
            whereBean.setM_type(class_type);
            // Sets tag_id only when ids are selected, so an empty selection searches by grade and
            // term alone.
            if (list_tag_id != null && list_tag_id.size() != 0) {
                whereBean.setTag_id(list_tag_id);
            }
            String str = gson.toJson(whereBean);
            presenter.searchtag(false, str);
        } else if (id == R.id.examination_image_pop_bg) {
            examination_rela_pop.setVisibility(View.GONE);
            examination_image_pop_bg.setVisibility(View.GONE);
            filtrateAdapter.setThisposition(-1);
        } else if (id == R.id.examination_rela_constitute) {// 去组卷
            // Opens the paper builder only when at least one question is ticked.
            if (question_num == 0) {
                ToastUtil.show("请先选择题目");
                return;
            }
            Intent intent = new Intent(getContext(), ConstituteActivity.class);
            intent.putExtra("small", isSmall);
            if (isSmall) {
                // Passes the active level-1 tag list of category 0 as a Serializable extra. The
                // cast works only if the list implementation is serializable.
                intent.putExtra("child_son", (Serializable) tagsBean.getTag().get(0).getSon());
            } else {
                intent.putExtra("high_son", (Serializable) tagsBean.getTag_middle().get(0).getSon());
            }
            // The picked list is posted sticky, so the activity started next can still receive it
            // after it registers.
            EventBus.getDefault().postSticky(new EventBean("new_question", questions_check));
            startActivity(intent);
        } else if (id == R.id.iv_mask_tips) {
            iv_mask_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the floating icon, then plays a 1000 ms animation that moves it 200 pixels down while
     * fading it out. When the animation ends, the icon is hidden again.
     */
    public void setAnimation() {
        examination_image_constitute.setVisibility(View.VISIBLE);
        Animation translateAnimation = new TranslateAnimation(0, 0, 0, 200);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        translateAnimation.setDuration(1000);
        alphaAnimation.setDuration(1000);
        final AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        examination_image_constitute.setAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                examination_image_constitute.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the drawer toggle handle the menu item first. Unhandled items fall through to the
        // base class.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.ai_fragment_examination;
    }

    @Override
    public ExaminationPresenter createPresenter() {
        return new ExaminationPresenter();
    }

    @Override
    public void loadData(boolean isUpDate) {
        try {
            recommond_paper_id = getArguments().getString("recommond_paper_id");
        } catch (Exception e) {
            recommond_paper_id = null;
        }
        if (recommond_paper_id != null) {
            presenter.searchPaper(isUpDate, recommond_paper_id);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean bean) {
        if ("tag".equals(bean.getFlag())) {// 得到标签
            // Picks the first grade flagged default. The term loop has no break, so the last
            // default term wins. With no default, the field keeps its previous value.
            tagsBean = (TagsBean) bean.getObj();
            // 遍历寻找到默认年级
            for (int i = 0; i < tagsBean.getGrade().size(); i++) {
                if (tagsBean.getGrade().get(i).isIs_default()) {
                    grade_position = i;
                    class_name = tagsBean.getGrade().get(i).getM_class();
                    break;
                }
            }
            // 遍历寻找到默认学期
            for (int i = 0; i < tagsBean.getBook().size(); i++) {
                if (tagsBean.getBook().get(i).isIs_default()) {
                    class_type = tagsBean.getBook().get(i).getM_type();
                }
            }
            SearchBean.WhereBean whereBean = new SearchBean.WhereBean();
            gson = new Gson();
            whereBean.setM_class(class_name);
            whereBean.setM_type(class_type);
            // Runs the initial tag search only when no recommended paper was requested. With a
            // paper id, loadData has already started loading that paper.
            if (recommond_paper_id == null) {
                String str = gson.toJson(whereBean);
                presenter.searchtag(false, str);
            }
        }
        // 切换为初中
        else if ("small".equals(bean.getFlag())) {
            if (list_tag_id.size() != 0) {
                list_tag_id.clear();
            }
            for (int i = 0; i < tagsBean.getTag().size(); i++) {
                tagsBean.getTag().get(i).setIs_check(false);
            }
            isSmall = true;
            pop_window_recy_know_center.setVisibility(View.INVISIBLE);
            pop_window_recy_know_right.setVisibility(View.INVISIBLE);
            examination_recy_filtrate.setAdapter(filtrateAdapter);
            filtrateAdapter.setList(tagsBean.getTag());
        }
        // 切换为高中
        else if ("high".equals(bean.getFlag())) {
            if (list_tag_id.size() != 0) {
                list_tag_id.clear();
            }
            for (int i = 0; i < tagsBean.getTag_middle().size(); i++) {
                tagsBean.getTag_middle().get(i).setIs_check(false);
            }
            isSmall = false;
            pop_window_recy_know_center.setVisibility(View.INVISIBLE);
            pop_window_recy_know_right.setVisibility(View.INVISIBLE);
            examination_recy_filtrate.setAdapter(filtrateHighAdapter);
            filtrateHighAdapter.setList(tagsBean.getTag_middle());
        }
        // 来自于流程图
        else if ("fragment_change_tag".equals(bean.getFlag())) {
            tag_position = bean.getLeft_position();
            showTagCheck();
            if (recyChildTagAdapter != null) {
                recyChildTagAdapter.notifyDataSetChanged();
            }
            changeTag((TagsBean.TagBean.SonBeanXX) bean.getObj());
        }
        // 来自于高中流程图
        else if ("fragment_change_high_tag".equals(bean.getFlag())) {
            tag_position = bean.getLeft_position();
            showHighTagCheck();
            if (recyHighChildTagAdapter != null) {
                recyHighChildTagAdapter.notifyDataSetChanged();
            }
            changeHighTag((TagsBean.TagMiddleBean.SonBeanXX) bean.getObj());
        }
        // 来自于中间的问题选择点击事件
        else if ("fragment_know_center".equals(bean.getFlag())) {
            // A centre-item change made elsewhere: it redraws all three columns, then syncs the
            // item's id, its left parent's id, and its children's ids.
            if (recyknowLeftTagAdapter != null) {
                recyknowLeftTagAdapter.notifyDataSetChanged();
            }
            if (recyknowcenterTagAdapter != null) {
                recyknowcenterTagAdapter.notifyDataSetChanged();
            }
            if (recyknowrightTagAdapter != null) {
                recyknowrightTagAdapter.notifyDataSetChanged();
            }
            TagsBean.TagBean.SonBeanXX.SonBeanX sonBeanX = (TagsBean.TagBean.SonBeanXX.SonBeanX) bean.getObj();
            int left_position = bean.getLeft_position();
            knowChangeTag(sonBeanX.isCheck(), sonBeanX.getTag_id());
            knowChangeTag(tagsBean.getTag().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getTag_id());
            // Centre and right changes always belong to category 0, so tag_position is reset
            // before the highlight is recomputed.
            tag_position = 0;
            showTagCheck();
            if (sonBeanX.getSon() != null && sonBeanX.getSon().size() != 0) {
                for (int i = 0; i < sonBeanX.getSon().size(); i++) {
                    knowChangeTag(sonBeanX.getSon().get(i).isCheck(), sonBeanX.getSon().get(i).getTag_id());
                }
            }
        }
        // 来自于右侧的问题选择点击事件
        else if ("fragment_know_right".equals(bean.getFlag())) {
            // A right-item change made elsewhere: it syncs the item and both of its ancestors,
            // using the left and centre positions carried in the event.
            if (recyknowLeftTagAdapter != null) {
                recyknowLeftTagAdapter.notifyDataSetChanged();
            }
            if (recyknowcenterTagAdapter != null) {
                recyknowcenterTagAdapter.notifyDataSetChanged();
            }
            if (recyknowrightTagAdapter != null) {
                recyknowrightTagAdapter.notifyDataSetChanged();
            }
            TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean sonBean = (TagsBean.TagBean.SonBeanXX.SonBeanX.SonBean) bean.getObj();
            int left_position = bean.getLeft_position();
            int center_position = bean.getCenter_position();
            knowChangeTag(sonBean.isCheck(), sonBean.getTag_id());
            knowChangeTag(tagsBean.getTag().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getTag_id());
            knowChangeTag(tagsBean.getTag().get(0).getSon().get(left_position).getSon().get(center_position).isCheck(), tagsBean.getTag().get(0).getSon().get(left_position).getSon().get(center_position).getTag_id());
            tag_position = 0;
            showTagCheck();
        }
        // 来自于高中中间的问题选择点击事件
        else if ("fragment_high_know_center".equals(bean.getFlag())) {
            // The getTag_middle counterpart of "fragment_know_center". The ids are synced in a
            // different order, but the resulting set is the same.
            if (recyHighknowLeftTagAdapter != null) {
                recyHighknowLeftTagAdapter.notifyDataSetChanged();
            }
            if (recyHighknowcenterTagAdapter != null) {
                recyHighknowcenterTagAdapter.notifyDataSetChanged();
            }
            if (recyHighknowrightTagAdapter != null) {
                recyHighknowrightTagAdapter.notifyDataSetChanged();
            }
            TagsBean.TagMiddleBean.SonBeanXX.SonBeanX sonBeanX = (TagsBean.TagMiddleBean.SonBeanXX.SonBeanX) bean.getObj();
            int left_position = bean.getLeft_position();
            knowChangeTag(tagsBean.getTag_middle().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getTag_id());
            if (sonBeanX.getSon() != null && sonBeanX.getSon().size() != 0) {
                for (int i = 0; i < sonBeanX.getSon().size(); i++) {
                    knowChangeTag(sonBeanX.getSon().get(i).isCheck(), sonBeanX.getSon().get(i).getTag_id());
                }
            }
            tag_position = 0;
            showHighTagCheck();
            knowChangeTag(sonBeanX.isCheck(), sonBeanX.getTag_id());
        }
        // 来自于高中右侧的问题选择点击事件
        else if ("fragment_high_know_right".equals(bean.getFlag())) {
            if (recyHighknowLeftTagAdapter != null) {
                recyHighknowLeftTagAdapter.notifyDataSetChanged();
            }
            if (recyHighknowcenterTagAdapter != null) {
                recyHighknowcenterTagAdapter.notifyDataSetChanged();
            }
            if (recyHighknowrightTagAdapter != null) {
                recyHighknowrightTagAdapter.notifyDataSetChanged();
            }
            TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean sonBean = (TagsBean.TagMiddleBean.SonBeanXX.SonBeanX.SonBean) bean.getObj();
            int left_position = bean.getLeft_position();
            int center_position = bean.getCenter_position();
            knowChangeTag(tagsBean.getTag_middle().get(0).getSon().get(left_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getTag_id());
            knowChangeTag(tagsBean.getTag_middle().get(0).getSon().get(left_position).getSon().get(center_position).isCheck(), tagsBean.getTag_middle().get(0).getSon().get(left_position).getSon().get(center_position).getTag_id());
            knowChangeTag(sonBean.isCheck(), sonBean.getTag_id());
            tag_position = 0;
            showHighTagCheck();
        }
        // 来自于流程图左侧的选择点击事件
        else if ("fragment_know_left".equals(bean.getFlag())) {
            // A left-item change made elsewhere: it syncs the ids of the item's centre and right
            // descendants. The item's own id is then synced by changeTag after the category
            // highlight is updated.
            if (recyknowLeftTagAdapter != null) {
                recyknowLeftTagAdapter.notifyDataSetChanged();
            }
            if (recyknowcenterTagAdapter != null) {
                recyknowcenterTagAdapter.notifyDataSetChanged();
            }
            if (recyknowrightTagAdapter != null) {
                recyknowrightTagAdapter.notifyDataSetChanged();
            }
            TagsBean.TagBean.SonBeanXX sonBeanXX = (TagsBean.TagBean.SonBeanXX) bean.getObj();
            if (sonBeanXX.getSon() != null && sonBeanXX.getSon().size() != 0) {
                for (int i = 0; i < sonBeanXX.getSon().size(); i++) {
                    knowChangeTag(sonBeanXX.getSon().get(i).isCheck(), sonBeanXX.getSon().get(i).getTag_id());
                    if (sonBeanXX.getSon().get(i).getSon() != null && sonBeanXX.getSon().get(i).getSon().size() != 0) {
                        for (int j = 0; j < sonBeanXX.getSon().get(i).getSon().size(); j++) {
                            knowChangeTag(sonBeanXX.getSon().get(i).getSon().get(j).isCheck(), sonBeanXX.getSon().get(i).getSon().get(j).getTag_id());
                        }
                    }
                }
            }
            tag_position = 0;
            showTagCheck();
            changeTag(sonBeanXX);
        }
        // 来自于高中流程图左侧的选择点击事件
        else if ("fragment_high_know_tag_left".equals(bean.getFlag())) {
            if (recyHighknowLeftTagAdapter != null) {
                recyHighknowLeftTagAdapter.notifyDataSetChanged();
            }
            if (recyHighknowcenterTagAdapter != null) {
                recyHighknowcenterTagAdapter.notifyDataSetChanged();
            }
            if (recyHighknowrightTagAdapter != null) {
                recyHighknowrightTagAdapter.notifyDataSetChanged();
            }
            TagsBean.TagMiddleBean.SonBeanXX sonBeanXX = (TagsBean.TagMiddleBean.SonBeanXX) bean.getObj();
            if (sonBeanXX.getSon() != null && sonBeanXX.getSon().size() != 0) {
                for (int i = 0; i < sonBeanXX.getSon().size(); i++) {
                    knowChangeTag(sonBeanXX.getSon().get(i).isCheck(), sonBeanXX.getSon().get(i).getTag_id());
                    if (sonBeanXX.getSon().get(i).getSon() != null && sonBeanXX.getSon().get(i).getSon().size() != 0) {
                        for (int j = 0; j < sonBeanXX.getSon().get(i).getSon().size(); j++) {
                            knowChangeTag(sonBeanXX.getSon().get(i).getSon().get(j).isCheck(), sonBeanXX.getSon().get(i).getSon().get(j).getTag_id());
                        }
                    }
                }
            }
            tag_position = 0;
            showHighTagCheck();
            changeHighTag(sonBeanXX);
        }
        // 搜索跳转蕴藏的智能组卷
        else if ("where".equals(bean.getFlag())) {
            // Runs a search with a ready-made JSON filter passed as a string.
            String obj = (String) bean.getObj();
            presenter.searchtag(false, obj);
        }
        // 选中或取消选中的题目
        else if ("changeQuestion".equals(bean.getFlag())) {
            // Applies a toggle made by the item-click listener. A tick increments the count,
            // appends the question and plays the icon animation. An untick decrements the count
            // and removes the question from questions_check, matched with the list's equality
            // check.
            PrimaryWork.QuestionBean questionBean = (PrimaryWork.QuestionBean) bean.getObj();
            if (questionBean.isCheck()) {
                question_num++;
                questions_check.add(questionBean);
                setAnimation();
            } else {
                question_num--;
                questions_check.remove(questionBean);
            }
            // The go button's background follows the count: enabled style above zero, disabled at
            // zero.
            if (question_num > 0) {
                examination_text_constitute_go.setBackgroundResource(R.drawable.examination_text_constitute_go_shape_yes);
            } else {
                examination_text_constitute_go.setBackgroundResource(R.drawable.examination_text_constitute_go_shape_no);
            }
            evaluation_text_constitute.setText("" + question_num);
            newQuestionAdapter.setCheck_num(question_num);
        } else if ("class_change".equals(bean.getFlag())) {
            // The grade index comes in the event and is resolved against the stored tree, so
            // tagsBean must be set before this arrives.
            int position = (int) bean.getObj();
            class_name = tagsBean.getGrade().get(position).getM_class();
        } else if ("class_delete".equals(bean.getFlag())) {
            class_name = "";
        } else if ("type_change".equals(bean.getFlag())) {
            int position = (int) bean.getObj();
            class_type = tagsBean.getBook().get(position).getM_type();
        } else if ("type_delete".equals(bean.getFlag())) {
            class_type = "";
        }// 被删除
        else if ("delete_return".equals(bean.getFlag())) {
            // Unticks every question, clears the picked list, and attaches a new adapter over the
            // same list, so the display starts with no ticks and a zero count.
            for (int i = 0; i < questionBeanList.size(); i++) {
                if (questionBeanList.get(i).isCheck()) {
                    questionBeanList.get(i).setCheck(false);
                }
            }
            questions_check.clear();
            newQuestionAdapter = new NewQuestionAdapter(mContext, 2, questionBeanList);
            examination_recy.setAdapter(newQuestionAdapter);
            question_num = 0;
            examination_text_constitute_go.setBackgroundResource(R.drawable.examination_text_constitute_go_shape_no);
            evaluation_text_constitute.setText("" + question_num);
            newQuestionAdapter.setCheck_num(0);
        } else if ("delete_question_constiute".equals(bean.getFlag())) {
            // Removes one question from the picked list and decrements the count. The question's
            // own check flag is left unchanged here.
            PrimaryWork.QuestionBean questionBean = (PrimaryWork.QuestionBean) bean.getObj();
            questions_check.remove(questionBean);
            question_num--;
            if (question_num == 0) {
                examination_text_constitute_go.setBackgroundResource(R.drawable.examination_text_constitute_go_shape_no);
            }
            evaluation_text_constitute.setText("" + question_num);
            newQuestionAdapter.setCheck_num(question_num);
        } else if ("delete_all_constiute".equals(bean.getFlag())) {
            // Unticks every question in the list and zeroes the count. It refreshes the adapter's
            // count but does not rebuild the adapter.
            for (int i = 0; i < questionBeanList.size(); i++) {
                questionBeanList.get(i).setCheck(false);
            }
            questions_check.clear();
            question_num = 0;
            examination_text_constitute_go.setBackgroundResource(R.drawable.examination_text_constitute_go_shape_no);
            evaluation_text_constitute.setText("" + question_num);
            newQuestionAdapter.setCheck_num(question_num);
        }
    }

    /**
     * Keeps the id list in step with one node's check flag. Example with ids [a, b]: checking c
     * sets isTag to true at both indices and appends c. Checking b finds it at index 1 and adds
     * nothing. Unchecking b removes it, giving [a, c]. Unchecking an absent id does nothing.
     */
    public void changeTag(TagsBean.TagBean.SonBeanXX sonBeanX) {
        if (!sonBeanX.isCheck()) {
            for (int i = 0; i < list_tag_id.size(); i++) {
                if (sonBeanX.getTag_id().equals(list_tag_id.get(i))) {
                    list_tag_id.remove(sonBeanX.getTag_id());
                    return;
                }
            }
        } else {
            if (list_tag_id.size() != 0) {
                for (int i = 0; i < list_tag_id.size(); i++) {
                    if (sonBeanX.getTag_id().equals(list_tag_id.get(i))) {
                        isTag = false;
                        break;
                    }
                    isTag = true;
                }
            } else {
                isTag = true;
            }
            if (isTag) {
                list_tag_id.add(sonBeanX.getTag_id());
            }
        }
    }

    /**
     * Identical logic to changeTag for getTag_middle nodes, which are a different type.
     */
    public void changeHighTag(TagsBean.TagMiddleBean.SonBeanXX sonBeanX) {
        if (!sonBeanX.isCheck()) {
            for (int i = 0; i < list_tag_id.size(); i++) {
                if (sonBeanX.getTag_id().equals(list_tag_id.get(i))) {
                    list_tag_id.remove(sonBeanX.getTag_id());
                    return;
                }
            }
        } else {
            if (list_tag_id.size() != 0) {
                for (int i = 0; i < list_tag_id.size(); i++) {
                    if (sonBeanX.getTag_id().equals(list_tag_id.get(i))) {
                        isTag = false;
                        break;
                    }
                    isTag = true;
                }
            } else {
                isTag = true;
            }
            if (isTag) {
                list_tag_id.add(sonBeanX.getTag_id());
            }
        }
    }
    /**
     * Takes the check flag and id as separate values, so nodes at any level of either tree can use
     * the same add-if-absent and remove-if-present rule as changeTag.
     */
    public void knowChangeTag(boolean isCheck,String tag_id){
        if(!isCheck){
            for(int i = 0;i < list_tag_id.size();i++){
                if(tag_id.equals(list_tag_id.get(i))){
                    list_tag_id.remove(tag_id);
                    return;
                }
            }
        }else{
            if(list_tag_id.size() != 0){
                for(int i = 0;i < list_tag_id.size();i++){
                    if(tag_id.equals(list_tag_id.get(i))){
                        isTag = false;
                        break;
                    }
                    isTag = true;
                }
            }else{
                isTag = true;
            }
            if(isTag){
                list_tag_id.add(tag_id);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
