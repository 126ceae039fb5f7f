/*
 * Shows the analysis of a question set in a ViewPager with one child fragment per question,
 * picking the fragment type from the question type: choice, panduan or lianxian. initEvent reads
 * the arguments and sets which bars are visible. loadData then fetches the error list by wr_id
 * when mFrom is 1, and otherwise passes the question from the arguments straight to setData.
 * setData rebuilds both the page list and qidList, keeping only wrongly answered questions unless
 * showAllOrNot is set. Clearing errors runs from a ClearErrorEvent through a confirmation dialog
 * to presenter.clearError and then clearErrorSuccess, and AnswerEvent moves the pager. Events are
 * received between registration in onCreate and unregistration in onDestroy.
 */
package com.belvitro.homework.dodo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.AnswerEvent;
import com.belvitro.base.evententity.ClearErrorEvent;
import com.belvitro.base.evententity.TestErrorRefreshEvent;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.analyze.ChoiceResultFragment;
import com.belvitro.homework.dodo.analyze.JudgeResultFragment;
import com.belvitro.homework.dodo.analyze.MatchResultFragment;
import com.belvitro.homework.dodo.answercard.AnswerCardDialogFragment;
import com.belvitro.homework.dodo.answercard.ClearErrorDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：解析页面
 */
public class AnalyzeFragment extends BaseFragment<FrameLayout, TestQuestion, WorkView, WorkPresenter> implements WorkView {
    public static final String TAG = "AnalyzeFragment";
    @BindView(R.id.viewpager_work)
    ViewPager viewpagerWork;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.linear_homework)
    LinearLayout linearHomework;
    @BindView(R.id.linear_test_error)
    LinearLayout linearTest;

    private FragmentPagerAdapter mAdapter;
    /**
     * The number of pages setData built; refreshPage shows it as the total, and jump2NextPage uses
     * it as the wrap limit.
     */
    private int mCount;
    /**
     * A value of 1 means error-set mode; any other value shows a plain analysis with both bars
     * hidden.
     */
    private int mFrom;
    private List<Fragment> mResultFragments;
    private TestQuestion mTestQuestion;
    private int mMinute = 0;
    /**
     * The page index most recently chosen by jump2NextPage.
     */
    private int next = 0;
    /**
     * Ids of every question in the data, including questions that got no page because they were
     * answered correctly; the clear and redo actions use this list.
     */
    private ArrayList<String> qidList;
    private String wr_id;
    private boolean showAllOrNot;//是否显示所有
    private String title;

    /**
     * Packs every setting into the arguments bundle, which initEvent reads back.
     */
    public static AnalyzeFragment newInstance(TestQuestion testQuestion, boolean showAllOrNot, int from, String wr_id, String title) {
        AnalyzeFragment workFragment = new AnalyzeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mTestQuestion", testQuestion);
        bundle.putBoolean("showAllOrNot", showAllOrNot);//是否显示全部
        bundle.putInt("from", from);//来源-作业详情或者错题集
        bundle.putString("wr_id", wr_id);
        bundle.putString("title", title);
        workFragment.setArguments(bundle);
        return workFragment;
    }

    /**
     * Stores no question and no showAllOrNot flag, so initEvent reads null and false; with a from
     * value of 1 the questions are then fetched by wr_id instead.
     */
    public static AnalyzeFragment newInstance(boolean showAllOrNot, int from, String wr_id, String title) {
        AnalyzeFragment workFragment = new AnalyzeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("wr_id", wr_id);
        bundle.putString("title", title);
        workFragment.setArguments(bundle);
        return workFragment;
    }

    @Override
    public WorkPresenter createPresenter() {
        return new WorkPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe methods below receive ClearErrorEvent and AnswerEvent,
        // and it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEvent() {
        mTestQuestion = (TestQuestion) getArguments().getSerializable("mTestQuestion");
        showAllOrNot = getArguments().getBoolean("showAllOrNot");
        mFrom = getArguments().getInt("from");
        wr_id = getArguments().getString("wr_id");
        title = getArguments().getString("title");
        // Error-set mode shows only the error toolbar, while the other mode hides both bars; the
        // timer is hidden in both modes.
        if (mFrom == 1) {
            linearTest.setVisibility(View.VISIBLE);
            linearHomework.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
        } else {
            linearTest.setVisibility(View.GONE);
            linearHomework.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title in onResume restores it each time the fragment comes back to the
        // foreground.
        if (mFrom == 1) {
            tvTitle.setText("错题集");
        } else {
            tvTitle.setText("解析");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_analyze;
    }

    @Override
    public void refreshPage(int pos) {
        // For example, pos 2 and mCount 5 show a green "2" followed by " / 5".
        tvIndex.setText(Html.fromHtml("<font color='#39a436'>" + pos + "</font> / " + mCount));
    }

    @Override
    public void commitSuccess() {

    }

    @Override
    public void commitFail() {

    }

    /**
     * Posts TestErrorRefreshEvent so other screens can reload the error set. When everything was
     * cleared the activity closes; otherwise the error list is requested again so the remaining
     * questions are shown.
     */
    @Override
    public void clearErrorSuccess(boolean clearAll) {
        ToastUtil.show("清除错题成功");
        //刷新错题集
        EventBus.getDefault().post(new TestErrorRefreshEvent());
        if (clearAll) {
            getActivity().finish();
        } else {
            presenter.getErrorList(wr_id);
        }

    }

    @Override
    public void clearErrorFail() {
        ToastUtil.show("清除错题成失败，请稍后尝试！");
    }

    /**
     * The wr_id parameter here is an int and hides the String field of the same name. The first
     * button only closes the dialog, and the second asks the presenter to clear the error before
     * closing it.
     */
    public void showDialog(String tips, final int wr_id, final String qidStr, final boolean clearAll) {
        TipDialog tipDialog = new TipDialog(mContext, R.style.dialog_notitle4, "取消", "确定");
        tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog tipDialog) {
                tipDialog.dismiss();
            }
        });
        tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
            @Override
            public void onClickListening(TipDialog tipDialog) {
                presenter.clearError(wr_id, qidStr, clearAll);
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
        tipDialog.setTitle(tips);
        tipDialog.setTip("");
    }

    /**
     * Uses EventBus's default thread mode, so the dialog is built on the thread that posted the
     * event.
     */
    @Subscribe
    public void clearError(ClearErrorEvent clearErrorEvent) {
        showDialog("看来你已经掌握了知识点哦，是否把该题从错题集中清除？", clearErrorEvent.getWrid(), clearErrorEvent.getQid(), clearErrorEvent.isClearAll());
    }

    /**
     * Rebuilds mResultFragments and qidList from scratch, so each call replaces all previous
     * pages.
     */
    @Override
    public void setData(TestQuestion data) {
        mTestQuestion = data;
        mResultFragments = new ArrayList<>();
        refreshPage(1);
        qidList = new ArrayList<>();
        if (mTestQuestion != null) {
            for (TestQuestion.QuestionBean questionBean : mTestQuestion.getQuestion()) {
                if (qidList != null) {
                    qidList.add(questionBean.getQs_id() + "");
                }
                switch (questionBean.getQtype()) {
                    case "choice":
                        //选择题
                        int yourAnswerType = -1;
                        switch (questionBean.getChoiceAnswer()) {
                            case "A":
                                yourAnswerType = 0;
                                break;
                            case "B":
                                yourAnswerType = 1;
                                break;
                            case "C":
                                yourAnswerType = 2;
                                break;
                            default:
                                break;
                        }
                        int rightAnswerType = 3;//正确答案
                        switch (yourAnswerType) {
                            case 0:
                                rightAnswerType = 0;
                                break;
                            case 1:
                                rightAnswerType = 1;
                                break;
                            case 2:
                                rightAnswerType = 2;
                                break;
                            default:
                                rightAnswerType = 3;
                                break;
                        }
                        if (showAllOrNot) {
                            mResultFragments.add(ChoiceResultFragment.newInstance(questionBean, 3));
                            break;
                        }
                        // An empty answer is replaced by "-1" before parsing, so it never matches an
                        // answer. Any other non-numeric text makes parseInt throw NumberFormatException.
                        String userAnswerType = StringUtils.isEmpty(questionBean.getChoiceUsAnswer()) ? "-1" : questionBean.getChoiceUsAnswer();//用户为做过该题，则获取到的数据为空
                        if (rightAnswerType != Integer.parseInt(userAnswerType)) {
                            mResultFragments.add(ChoiceResultFragment.newInstance(questionBean, 3));
                        }
                        break;
                    case "panduan":
                        //判断题
                        if (showAllOrNot) {
                            mResultFragments.add(JudgeResultFragment.newInstance(questionBean, 3));
                            break;
                        }
                        // Both answers are compared as exact strings, so any difference at all
                        // adds a page.
                        String userAnswerString = questionBean.getPanduanUsAnswer();
                        if (!userAnswerString.equals(questionBean.getPanduanAnswer())) {
                            mResultFragments.add(JudgeResultFragment.newInstance(questionBean, 3));
                        }
                        break;
                    case "lianxian":
                        //连线题
                        if (showAllOrNot) {
                            mResultFragments.add(MatchResultFragment.newInstance(questionBean));
                            break;
                        }
                        // Match answers are compared by their toString forms.
                        if (!questionBean.getLianxianAnswer().toString().equals(questionBean.getLianxianUsAnswer().toString()))
                        {
                            mResultFragments.add(MatchResultFragment.newInstance(questionBean));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        mCount = mResultFragments.size();
        // With no pages left, a toast is shown, the activity is closed, and the method returns
        // before any adapter is built.
        if (mCount == 0) {
            ToastUtil.show("太棒了，该错题集已被清空了！");
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            getActivity().finish();
            return;
        }
        refreshPage(1);
        // A fresh adapter is made for each data set.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mResultFragments.get(position);
            }

            @Override
            public int getCount() {
                return mResultFragments.size();
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter uses the item id to tag and look up cached fragments. An
                // identity hash gives each new fragment object its own id, so a rebuilt page is
                // not replaced by an older fragment cached at the same position.
                return System.identityHashCode(mResultFragments.get(position));
            }
        };
        viewpagerWork.setAdapter(mAdapter);
        viewpagerWork.setCurrentItem(0);
        viewpagerWork.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadData(boolean isRefresh) {
        // Each call adds one more page-change listener; it converts the 0-based page position into
        // the 1-based number shown in the counter.
        mResultFragments = new ArrayList<>();
        viewpagerWork.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshPage(position + 1);
            }
        });
        if (mFrom == 1) {
            //从错题集进入
            presenter.getErrorList(wr_id);
        } else {
            //从作业详情（单独查看）进入
            setData(mTestQuestion);
            showContent();
        }
    }

    @OnClick({R.id.tv_clear_error, R.id.tv_do_again, R.id.ib_back})
    public void onClick(View view) {
        // Back, clear and redo all arrive here through the bindings of the generated class.
        if (view.getId() == R.id.ib_back) {
            getActivity().onBackPressed();
        } else if (view.getId() == R.id.tv_clear_error) {
            // Mode 0 opens the clear dialog on the child fragment manager and passes every
            // question id and the page count.
            ClearErrorDialogFragment.newInstance(qidList,wr_id,mTestQuestion,0,mCount).show(getChildFragmentManager(), AnswerCardDialogFragment.TAG);
        } else if (view.getId() == R.id.tv_do_again) {
            //重做错题
            //处理qid
            StringBuilder qid = new StringBuilder();
            for (int i = 0; i < qidList.size(); i++) {
                if (i == qidList.size() - 1) {
                    qid.append(qidList.get(i));
                } else {
                    qid.append(qidList.get(i) + ",");
                }
            }
            // With a single page, the redo screen replaces this fragment at once; otherwise mode 1
            // of the dialog lets the user choose.
            if (mCount == 1) {
                //只有一道题，直接跳页
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                WorkFragment workFragment = WorkFragment.newInstance(wr_id, qid.toString(), 0, title);
                fragmentTransaction.replace(R.id.fragmentContainer, workFragment)
                        .commit();
            } else {
                ClearErrorDialogFragment.newInstance(qidList,wr_id,mTestQuestion,1,mCount).show(getActivity().getSupportFragmentManager(), ClearErrorDialogFragment.TAG);
            }
        }
    }

    /**
     * ThreadMode.MAIN is needed because setCurrentItem changes the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump2NextPage(AnswerEvent answerEvent) {
        // An index of -1 means stay on the current page, and indexes at or beyond mCount wrap to
        // 0; for example, with mCount 5 an index of 5 goes to page 0.
        if (answerEvent.getI() != -1) {
            next = answerEvent.getI() >= mCount ? 0 : answerEvent.getI();
            viewpagerWork.setCurrentItem(next);
        }
    }

    @Override
    public void refreshTimer(String timer) {

    }

    @Override
    public void showError(Throwable e, boolean errorNetWork, boolean requestNetwork) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery so that the destroyed fragment receives no more events.
        EventBus.getDefault().unregister(this);
    }
}
