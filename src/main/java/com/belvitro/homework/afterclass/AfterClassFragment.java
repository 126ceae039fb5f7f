/*
 * Shows a set of practice, homework or explanation questions as pages of a ViewPager and submits
 * the answers. One of three factory methods stores the mode and ids as arguments, and initEvent
 * reads them and sets up the views. loadData then either asks WorkPresenter for the questions or
 * passes a ready TestQuestion straight to setData, which builds one page fragment per question.
 * After that, EventBus events drive the screen: "afterwork" shows right or wrong feedback,
 * AnswerEvent jumps between pages, and AnswerSaveEvent turns the answers into a string and submits
 * them. The presenter reports back through the WorkView callbacks such as setData, commitSuccess
 * and clearErrorSuccess, and registration with EventBus lasts from onCreate to onDestroy.
 */
package com.belvitro.homework.afterclass;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.AnswerEvent;
import com.belvitro.base.evententity.AnswerSaveEvent;
import com.belvitro.base.evententity.HomeWorkStateRefreshEvent;
import com.belvitro.base.evententity.TestErrorRefreshEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.TimeUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.base.widget.ImaginaryView;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.Utils;
import com.belvitro.homework.dodo.WorkActivity;
import com.belvitro.homework.dodo.WorkPresenter;
import com.belvitro.homework.dodo.WorkView;
import com.belvitro.homework.dodo.answercard.Answer;
import com.belvitro.homework.dodo.answercard.AnswerCardDialogFragment;
import com.belvitro.homework.dodo.answercard.AnswerCardFragment;
import com.belvitro.homework.dodo.conclude.ConCludeActivity;
import com.belvitro.homework.dodo.conclude.ConcludeFragment;
import com.belvitro.homework.dodo.question.AfterChoiceQuestionFragment;
import com.belvitro.homework.dodo.question.AfterJudgeQuestionFragment;
import com.belvitro.homework.dodo.question.AfterMatchQuestionFragment;
import com.belvitro.homework.dodo.question.MatchQuestionFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Registered under this ARouter path so it can be looked up by route. As a WorkView it receives
 * WorkPresenter's callbacks, and the presenter is built by createPresenter.
 */
@Route(path = "/syncexplan/afterclass/fragment")
public class AfterClassFragment extends BaseFragment<RelativeLayout, TestQuestion, WorkView, WorkPresenter> implements WorkView {
    public static final String TAG = "AfterClassFragment";
    @BindView(R.id.tv_answer_card)
    TextView tvAnswerCard;
    @BindView(R.id.tv_clear_error)
    TextView tvClearError;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.viewpager_work)
    ViewPager viewpagerWork;
    private FragmentPagerAdapter mAdapter;
    /**
     * Taken from TestQuestion.getCount() in setData, not from the number of pages built. The page
     * indicator and every "last page" check (currentItem == mCount - 1) depend on it.
     */
    private int mCount;            //题目总数

    /**
     * Replaced by each call to startCountDownTime; onDestroy cancels the one it currently holds.
     */
    private CountDownTimer timer;  //计时器

    /**
     * Besides 0 and 1, the code also handles 2: like 0 it hides the timer, and when wr_id is empty
     * saveAnswer submits it through commitHomework.
     */
    private int mFrom;              //0为测试   1为作业
    /**
     * Set only in setData, and read by the click handlers, the event handlers and saveAnswer, so
     * those need setData to have run first.
     */
    private TestQuestion mTestQuestion;
    /**
     * Page fragments in pager order; setData fills it and the adapter serves it unchanged.
     */
    private List<Fragment> mQuestionFragments;
    private Fragment mCurFragment;
    private String un_name;         //用户名
    private String title;           //头部标题
    private String type;            //类型
    private int se_id;              //章节id
    /**
     * When not empty, loadData fetches error lists for this id instead of loading questions by
     * se_id.
     */
    private String wr_id;
    /**
     * Comma-separated question ids; getAnswerAndStatus rebuilds it from the bean ids it collects.
     */
    private String qidStr;           //  所有错题的id
    private int mMinute = 0;
    /**
     * Built in setData as mode + "_" + se_id, or mode + "__" + wr_id. getAnswerAndStatus parses
     * the number after the last underscore, so mode 1 with se_id 42 gives "1_42" and then 42.
     */
    private String primaryKey;
    /**
     * Index of the page that AnswerEvent navigation moves from; setData seeds it with the restored
     * last question.
     */
    private int next = 0;
    private long mTimerIndex = 1;
    @BindView(R.id.after_class_image)
    ImageView after_class_image;//提示答案的小框框
    @BindView(R.id.after_class_text_next)
    TextView after_class_text_next;//下一题
    @BindView(R.id.after_jeixi_text_next)
    TextView after_jeixi_text_next;//下一题
    @BindView(R.id.after_class_card_next)
    CardView after_class_card_next;
    @BindView(R.id.linearHomework)
    LinearLayout linearHomework;//作业底部
    @BindView(R.id.linearTest)
    LinearLayout linearTest;//测试底部
    private TipDialog dialog;
    /**
     * Unsubscribed in onDestroy if it is still subscribed.
     */
    private Subscriber<Long> subscriber;
    private boolean isNeedHideTitle;//是否需要隐藏通知栏
    @BindView(R.id.toolBar)
    AutoRelativeLayout toolBar;
    @BindView(R.id.relative_xuxian)
    ImaginaryView relative_xuxian;
    @BindView(R.id.relative_title)
    RelativeLayout relative_title;
    /**
     * When present, loadData shows it directly and skips the presenter request.
     */
    private TestQuestion jiexibean;  //保存解析成绩的bean
    /**
     * Chooses the explanation "next" button over the practice one, and is passed on to every
     * question fragment.
     */
    private boolean isshow = false;//点击解析进来 显示下一步
    @Override
    public WorkPresenter createPresenter() {
        return new WorkPresenter();
    }
    /**
     * When true, commitSuccess posts a "change_result" event instead of starting ConCludeActivity.
     */
    @Autowired(name = "fromExplain")
    boolean mFromExplain;//专供错题解析跳转结果的flag
    /**
     * 作业或者错题解析进来跳传 of参数
     *
     * @param wr_id
     * @param qids
     * @param type
     * @param title
     * @return
     */
    public static AfterClassFragment newInstance(String wr_id, String qids, int type, String title) {
        // The keys must match those read in initEvent, and the int type parameter is stored under
        // "from". A non-empty wr_id makes loadData load error questions.
        Bundle args = new Bundle();
        args.putString("wr_id", wr_id);
        args.putString("qidStr", qids);
        args.putInt("from", type);
        args.putString("title", title);
        AfterClassFragment fragment = new AfterClassFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 点击同步联系页面进来跳转
     *
     * @param se_id
     * @param title
     * @param from
     * @param isNeedHideTitle
     * @return
     */
    public static AfterClassFragment newInstance(int se_id, String title, int from, boolean isNeedHideTitle) {
        // Without wr_id or testQuestion, loadData requests the questions by se_id and passes
        // isNeedHideTitle along.
        Bundle args = new Bundle();
        args.putInt("se_id", se_id);
        args.putInt("from", from);
        args.putString("title", title);
        args.putBoolean("isNeedHideTitle", isNeedHideTitle);
        AfterClassFragment fragment = new AfterClassFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * 点击解料进行
     *
     * @param testQuestion
     * @param from
     * @param isshow
     * @return
     */
    public static AfterClassFragment newInstance(TestQuestion testQuestion,int from,boolean isshow) {
        // The whole TestQuestion travels as a Serializable, so loadData can hand it to setData
        // without a network request.
        Bundle args = new Bundle();
        args.putSerializable("testQuestion",testQuestion);
        args.putInt("from", from);
        args.putBoolean("isshow", isshow);
        AfterClassFragment fragment = new AfterClassFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Recreated in setData; setData, getAnswerAndStatus and saveAnswer each append every question
     * id to it.
     */
    private ArrayList<String> qidList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. The sound pool is set up here so that
        // Utils.play in event() can play feedback sounds.
        EventBus.getDefault().register(this);
        Utils.initSoundPool(mContext);
    }
    @Override
    protected void initEvent() {
        super.initEvent();
        if (getArguments() != null) {
            mFrom = getArguments().getInt("from");
            jiexibean= (TestQuestion) getArguments().getSerializable("testQuestion");
            wr_id = getArguments().getString("wr_id");
            qidStr = getArguments().getString("qidStr");
            title = getArguments().getString("title");
            isNeedHideTitle = getArguments().getBoolean("isNeedHideTitle", false);
            isshow = getArguments().getBoolean("isshow", false);

            if (isNeedHideTitle) {
                toolBar.setVisibility(View.GONE);
                relative_title.setBackgroundColor(Color.TRANSPARENT);
                relative_xuxian.setVisibility(View.GONE);
            } else {
                toolBar.setVisibility(View.GONE);
                relative_title.setBackgroundColor(Color.TRANSPARENT);
                relative_xuxian.setVisibility(View.GONE);
            }
            // In explanation mode the card and the explanation "next" are shown; otherwise the
            // practice "next" is shown, and the title bar is hidden in both cases.
            if (isshow) {
                relative_title.setVisibility(View.GONE);
                after_class_card_next.setVisibility(View.VISIBLE);
                after_class_text_next.setVisibility(View.GONE);
                after_jeixi_text_next.setVisibility(View.VISIBLE);
            } else {
                relative_title.setVisibility(View.GONE);
                after_class_text_next.setVisibility(View.VISIBLE);
                after_jeixi_text_next.setVisibility(View.GONE);
            }
            if (isNeedHideTitle) {
                relative_title.setVisibility(View.GONE);
            }
            se_id = getArguments().getInt("se_id", 0);
            // Only mode 0 counts as "test"; every other value, 2 included, is "homework".
            if (mFrom == 0) {
                type = "test";              //测试
            } else {
                type = "homework";          //作业
            }
            // INVISIBLE keeps the timer's space in the layout for modes 0 and 2, while the other
            // modes remove it with GONE.
            if (mFrom == 0 || mFrom == 2) {
                tvTimer.setVisibility(View.INVISIBLE);
                linearTest.setVisibility(View.GONE);
            } else {
                linearTest.setVisibility(View.GONE);
                linearHomework.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
            }
        }
        // Created empty here; setData adds the pages later, so the pager has no content until data
        // arrives.
        mQuestionFragments = new ArrayList<>(); //各页fragment集合
        viewpagerWork.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // In explanation mode, reaching page index 4 relabels the button; other pages keep
                // their current text.
                if (isshow&&position==4){
                    after_jeixi_text_next.setText("我的成绩");
                }

                // refreshPage expects a 1-based number, so ViewPager position 0 is shown as 1.
                refreshPage(position + 1);//更新当前索引
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // tvTitle comes from the base class, and it is set on every resume: mode 0 gets the
        // practice title and all other modes the homework title.
        if (mFrom == 0) {
            tvTitle.setText("同步练习");
        } else {
            tvTitle.setText("同步作业");
        }
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_after_class;
    }
    @Override
    public void setData(TestQuestion testQuestion) {
        // Cleared while questions are in progress; showError and commitSuccess set it back to
        // true.
        SharedObj.setWriteStatus(mContext,false);
        mTestQuestion = testQuestion;
        // Only mode 0 with a wr_id uses the double-underscore form; every other case keys on
        // se_id, which defaults to 0.
        if (mFrom == 0 && !StringUtils.isEmpty(wr_id)) {
            primaryKey = mFrom + "__" + wr_id;
        } else {
            primaryKey = mFrom + "_" + se_id;
        }
        mCount = mTestQuestion.getCount();
        if (mFrom == 0 || mFrom == 2) {
            showTimer(mTestQuestion.getUs_time() + mMinute * 60);
        }
        // saveAnswer subtracts this start time to get the elapsed seconds it sends with the
        // answers.
        mTestQuestion.setStartTime(System.currentTimeMillis());
        // Shows "1 / mCount" before the pager exists; onPageSelected keeps it updated after that.
        refreshPage(1);
        qidList = new ArrayList<>();
        List<TestQuestion.QuestionBean> questionList = testQuestion.getQuestion();
        if (questionList != null) {
            // Each title is renumbered by its position. "7.Apple" at index 0 becomes "1.Apple". A
            // title with no dot gets "1." prepended. Only the first dot splits; when nothing
            // follows it, only the first part is kept.
            for (int i = 0; i < questionList.size(); i++) {
                String s = questionList.get(i).getQtitle();
                int a = i + 1;
                if (s.contains(".")) {
                    String[] split = s.split("\\.", 2);
                    if (split.length == 2 && !split[1].isEmpty()) {
                        questionList.get(i).setQtitle(a + "." + split[1]);
                    } else {
                        questionList.get(i).setQtitle(a + "." + split[0]);
                    }
                } else {
                    questionList.get(i).setQtitle(a + "." + s);
                }
            }
            // A qtype other than the three handled gets no page, so the page count can be smaller
            // than the question count.
            for (TestQuestion.QuestionBean bean : questionList) {
                if (qidList != null) {
                    qidList.add(bean.getQs_id() + "");
                }
                switch (bean.getQtype()) {
                    case "choice":
                        mQuestionFragments.add(AfterChoiceQuestionFragment.newInstance(bean, mFrom,isshow));
                        break;
                    case "lianxian":
                        // For "lianxian" the content is a list whose element 0 holds the question
                        // side and element 1 the answer side. The casts throw ClassCastException
                        // if the content is not shaped that way.
                        bean.setqContentQuestion((List) ((List) bean.getQcontent()).get(0));
                        bean.setqContentQAnswer((List) ((List) bean.getQcontent()).get(1));
                        mQuestionFragments.add(AfterMatchQuestionFragment.newInstance(bean, mFrom,isshow));
                        break;
                    case "panduan":
                        mQuestionFragments.add(AfterJudgeQuestionFragment.newInstance(bean, mFrom,isshow));
                        break;

                }
            }
        }
        // Serves the fragments built above, so getCount is the number of pages built, not mCount.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mQuestionFragments.get(position);
            }
            @Override
            public int getCount() {
                return mQuestionFragments.size();
            }
        };
        viewpagerWork.setAdapter(mAdapter);
        // Resumes at the saved question index. For example, "3" with 5 pages opens page 3 and sets
        // next to 3, while "7" falls back to page 0 and leaves next unchanged. A non-numeric value
        // makes parseInt throw.
        if (!StringUtils.isEmpty(mTestQuestion.getUs_lastqunum())) {
            int qunum = Integer.parseInt(mTestQuestion.getUs_lastqunum());
            if (qunum >= 0 && qunum < mAdapter.getCount()) {
                viewpagerWork.setCurrentItem(qunum);
                next = qunum;
            } else {
                viewpagerWork.setCurrentItem(0);
            }
        } else {
            viewpagerWork.setCurrentItem(0);
        }
        // With exactly one page the submit button is shown at once; otherwise submitting goes
        // through the last page's "next" button.
        if (mAdapter.getCount() == 1) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(View.GONE);
        }
    }
    @Override
    public void loadData(boolean isRefresh) {
        // A non-empty wr_id means error review: with no qidStr all errors are loaded, otherwise
        // only the listed ids. The return skips the se_id request.
        if(!StringUtils.isEmpty(wr_id)){
            if (StringUtils.isEmpty(qidStr)) {
                presenter.getErrorList(wr_id);
                showTimer(1);
                return;
            }else {
                presenter.getSelectErrorList(wr_id, qidStr);
                showTimer(1);
                return;
            }
        }
        if (jiexibean!=null){
            setData(jiexibean);
        }else {
            presenter.getTestQuestion(se_id, isNeedHideTitle);
        }

    }
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        SharedObj.setWriteStatus(mContext,true);
    }
    @Override
    public void refreshTimer(String minute) {
        tvTimer.setText(minute);
    }
    public void showTimer(long second) {
    }
    @Override
    public void refreshPage(int current) {
        tvIndex.setText(Html.fromHtml("<font color='#39a436'>" + current + "</font> / " + mCount));
        EventBus.getDefault().post(new EventBean("explain_change_count",current + "",mCount + ""));
    }
    /**
     * 清错
     */
    @Override
    public void clearErrorSuccess(boolean showResult) {
        ToastUtil.show("清除错题成功");
        EventBus.getDefault().post(new TestErrorRefreshEvent());
        if (showResult) {
            getActivity().finish();
        } else {
            presenter.getErrorList(wr_id);
        }
    }
    @Override
    public void clearErrorFail() {
        ToastUtil.show("清除错题失败，请稍后重试");
    }

    @Override
    public void commitSuccess() {
        EventBus.getDefault().post(new HomeWorkStateRefreshEvent());
        SharedObj.setWriteStatus(mContext,true);
        if (mFromExplain){
            EventBus.getDefault().post(new EventBean("change_result"));
        }else{
            Intent intent = new Intent(mContext, ConCludeActivity.class);

            intent.putExtra("from", 0);
            intent.putExtra("primaryKey", mTestQuestion.getUs_seid());
            intent.putExtra("source", true);
            intent.putExtra("title", title);
            startActivity(intent);
        }
    }
    @Override
    public void commitFail() {
        ToastUtil.show("提交答案失败，请稍后重试");
    }
    @Override
    public void showError(Throwable e, boolean pullToRefresh, boolean clear) {
        showError(e, pullToRefresh);
    }
    @OnClick({R.id.tv_answer_card, R.id.tv_submit, R.id.ib_back, R.id.after_class_text_next, R.id.after_jeixi_text_next})
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {
            ((WorkActivity) mContext).onBackPressed();
        } else if (v.getId() == R.id.tv_answer_card) {
            // The answer card is built from the current mTestQuestion, so it shows each question's
            // state at the moment of the click.
            AnswerCardDialogFragment answerCardDialogFragment = AnswerCardDialogFragment.newInstance(mTestQuestion,
                    mFrom, title);
            answerCardDialogFragment.show(getActivity().getSupportFragmentManager(), AnswerCardDialogFragment.TAG);
        } else if (v.getId() == R.id.tv_submit) {
            // Status "2" asks for a final submit; saveAnswer opens the answer card instead if any
            // question is unanswered.
            saveAnswer(new AnswerSaveEvent("2", null));
        } else if (v.getId() == R.id.after_class_text_next) {
            // On the last page (index mCount - 1) this submits. On other pages the button and card
            // are hidden until the next "afterwork" event shows them again after an answer.
            after_class_image.setVisibility(View.INVISIBLE);
            if ((viewpagerWork.getCurrentItem() == mCount - 1)) {
                after_class_text_next.setText("练习成绩");
                saveAnswer(new AnswerSaveEvent("2", null));
            } else {
                after_class_text_next.setVisibility(View.GONE);
                after_class_card_next.setVisibility(View.GONE);
                viewpagerWork.setCurrentItem(viewpagerWork.getCurrentItem() + 1);
            }
        }else if (v.getId() == R.id.after_jeixi_text_next) {
            // On the last page it posts "jiexiback" and "after_gone" instead of moving, leaving
            // the next step to their subscribers.
            if ((viewpagerWork.getCurrentItem() == mCount - 1)) {
                EventBus.getDefault().post(new EventBean("jiexiback"));
                EventBus.getDefault().post(new EventBean("after_gone"));
            } else {
                viewpagerWork.setCurrentItem(viewpagerWork.getCurrentItem() + 1);
            }
        }
    }
    /**
     * 显示提交提示框
     */
    public void showDialog(String message, final int ansId, final String qid, final boolean flage) {
        TipDialog dialog = new TipDialog(mContext, R.style.dialog_notitle4, "取消", "确定");
        dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
                jump2Conclude();
                dialog.dismiss();
            }
        });
        dialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
                if (flage) {
                    presenter.clearError(ansId, qid, flage);
                } else {
                    presenter.clearError(ansId, qid);
                    EventBus.getDefault().post(new TestErrorRefreshEvent());
                    jump2Conclude();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setTitle(message);
        dialog.setTip("");


    }
    /**
     * Adds the result fragment over this one in R.id.fragmentContainer of the host activity and
     * hides this fragment. Because of the back stack, Back brings the questions back.
     */
    private void jump2Conclude() {
        //跳转结果页
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        ConcludeFragment conclude = ConcludeFragment.newInstance(mTestQuestion, 1, title, "no");
        transaction.add(R.id.fragmentContainer, conclude, ConcludeFragment.TAG).addToBackStack(ConcludeFragment.TAG);
        transaction.show(conclude);
        transaction.hide(this);//隐藏当前页
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean eventBean){
        if ("afterwork".equals(eventBean.getFlag())){
            String result= (String) eventBean.getObj();
            after_class_image.setVisibility(View.VISIBLE);
            if ("zhengque".equals(result)){
                Utils.play(2, 0);
                after_class_image.setBackgroundResource(R.mipmap.after_dui);
            }else{
                Utils.play(1, 0);
                after_class_image.setBackgroundResource(R.mipmap.after_cuo);
            }
            // On the last page the button is relabelled so the next click submits.
            if ((viewpagerWork.getCurrentItem() == mCount - 1)){
                after_class_text_next.setText("练习成绩");
            }
            ObjectAnimator anim = ObjectAnimator.ofFloat(after_class_image,"translationX",-480);
            anim.setDuration(1000);
            anim.start();
            startCountDownTime(2);
            after_class_text_next.setVisibility(View.VISIBLE);
            after_class_card_next.setVisibility(View.VISIBLE);
        }


    }
    //解析页答案举证单跳转
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jump2NextPage(AnswerEvent event) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // An index of -1 means "go to the next page", and any other value is the page to open.
        if (event.getI() == -1) {
            //顶部跳转
            if (event.isGoNext()) {
                // Past the last page next is stepped back, so with mCount 5 a next of 4 becomes 5
                // and then 4 again. When qidStr is not empty the results are computed.
                ++next;
                if (next >= mCount) {
                    next = next - 1;
                    if (!StringUtils.isEmpty(qidStr)) {
                        getAnswerAndStatus();
                    }


                } else {
                    if (event.isGoNext()) {
                        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(AnswerCardFragment.TAG);
                        if (fragment != null) {
                            transaction.hide(fragment);//隐藏当前页
                        }
                        transaction.show(this);
                        viewpagerWork.setCurrentItem(next);
                        transaction.commit();
                    }

                }

            }
            return;
        }
        // Sets the static flag shared by all match fragments before the page changes.
        MatchQuestionFragment.from = true;
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(AnswerCardFragment.TAG);
        if (fragment != null) {
            transaction.hide(fragment);//隐藏当前页
        }
        transaction.show(this);
        // Out-of-range indexes fall back to the first page: with mCount 5, an index of 7 or -2
        // both become 0.
        next = event.getI() >= mCount ? 0 : event.getI();
        if (next < 0) {
            next = 0;
        }
        viewpagerWork.setCurrentItem(next);
        transaction.commit();
    }
    /**
     * Counts the questions whose isCorrect() is true and stores the count, the percentage and the
     * timer text. Once every question is finished, a dialog is shown with those ids if any is
     * true; otherwise it goes straight to the result.
     */
    private void getAnswerAndStatus() {
        List<Boolean> status = new ArrayList<>();  //答题状态集合
        List<Boolean> correct = new ArrayList<>();  //答题对错集合

        List<TestQuestion.QuestionBean> questionList = mTestQuestion.getQuestion();
        int correctNum = 0;
        StringBuilder qidStrTemp = new StringBuilder();
        if (questionList != null) {
            for (TestQuestion.QuestionBean bean : questionList) {
                if (qidList != null) {
                    qidList.add(bean.getQs_id() + "");
                }
                status.add(bean.isFinishStatus());
                correct.add(bean.isCorrect());
                if (bean.isCorrect()) {
                    qidStrTemp.append(bean.getQs_id() + ",");
                }
            }
        }
        // Reads status and correct at indexes 0 to mCount - 1, so the question list must hold at
        // least mCount items or get throws.
        mCount = mTestQuestion.getCount();        //试题总数
        for (int i = 1; i < mCount + 1; i++) {
            Answer answer = new Answer();
            answer.setStr(i + "");
            answer.setFinish(status.get(i - 1));
            if (correct.get(i - 1)) {
                correctNum++;
            }
        }
        mTestQuestion.setConsumeTime(tvTimer.getText().toString());
        mTestQuestion.setCorrectCount(correctNum);

        // Float division, so 3 of 4 gives 0.75; with mCount 0 it yields NaN instead of throwing.
        mTestQuestion.setCorrectPercent((float) correctNum / mCount);

        if (!status.contains(false)) {
            if (correct.contains(true)) {
                //有错题
                String qids = qidStrTemp.toString();
                if (!StringUtils.isEmpty(qids)) {
                    // Drops the trailing comma, so "12,15," becomes "12,15".
                    qidStr = qids.substring(0, qids.length() - 1);
                }
                // Passes the number after the last underscore of primaryKey, so "0__88" gives 88.
                // flage is true only when every question counted as correct.
                showDialog(getString(R.string.cleanwrongwork), Integer.parseInt(primaryKey.substring(primaryKey.lastIndexOf("_") + 1)), qidStr, correctNum == mCount);
            } else {
                //无错题
                jump2Conclude();
            }
        }
    }
    //提交答案
    @Subscribe
    public void saveAnswer(AnswerSaveEvent event) {
        String hasTime = TimeUtil.formatTimeToHourMinSecFix((System.currentTimeMillis() - mTestQuestion.getStartTime()) / 1000);
        StringBuilder answers = new StringBuilder();
        answers.append("{");
        List<Boolean> finishStatus = new ArrayList<>();  //答题状态集合
        List<Boolean> correctStatus = new ArrayList<>();  //答题对错集合
        List<TestQuestion.QuestionBean> questionList = mTestQuestion.getQuestion();
        if (questionList != null) {
            for (TestQuestion.QuestionBean bean : questionList) {
                if (qidList != null) {
                    qidList.add(bean.getQs_id() + "");
                }
                if (bean.isFinishStatus()) {
                    if ("lianxian".equals(bean.getQtype())) {
                        // A match question is included only when the user's pairings equal the
                        // number of answers; its value is quoted, for example "0-1|1-0".
                        if (((List) bean.getAnswer()).size() == bean.getLianxianUsAnswer().size()) {
                            answers.append("\"" + bean.getQs_id() + "\":\"");
                            answers.append(getAnswer(bean.getLianxianUsAnswer()));
                            answers.append("\",");
                        }
                    } else if ("choice".equals(bean.getQtype())) {
                        answers.append("\"" + bean.getQs_id() + "\":");
                        answers.append(bean.getChoiceUsAnswer());
                        answers.append(",");
                    } else if ("panduan".equals(bean.getQtype())) {
                        answers.append("\"" + bean.getQs_id() + "\":");
                        answers.append(bean.getPanduanUsAnswer());
                        answers.append(",");
                    }
                }
                finishStatus.add(bean.isFinishStatus());
                correctStatus.add(bean.isCorrect());
            }
        }
        // A final submit with no questions, or with any unfinished one, opens the answer card and
        // sends nothing.
        if ("2".equals(event.getCommitStatus()) && (finishStatus.size() == 0 || finishStatus.contains(false))) {
            AnswerCardDialogFragment dialog = AnswerCardDialogFragment.newInstance(mTestQuestion, mFrom, title);
            dialog.show(getActivity().getSupportFragmentManager(), AnswerCardDialogFragment.TAG);
            return;    //有未答题提示
        }
        // A length above 1 means at least one entry was added. The last comma is cut and the brace
        // closed, so {"5":1,"6":0, becomes {"5":1,"6":0}.
        if (answers.length() > 1) {
            String str = answers.substring(0, answers.lastIndexOf(","));
            answers = new StringBuilder(str + "}");
            if (finishStatus.contains(true)) {
                String lastQuest = event.getLastqnum();
                // The "lastqnum" marker means the current page index should be stored as the last
                // question.
                if ("lastqnum".equals(event.getLastqnum())) {
                    lastQuest = viewpagerWork.getCurrentItem() + "";
                } else {
                    lastQuest = event.getLastqnum();
                }
                // Mode 0 without wr_id earns gold and commits. Mode 2 without wr_id sends the
                // percent as an int, so 3 correct of 4 gives 75. All other cases only compute
                // results locally.
                if (mFrom == 0 && StringUtils.isEmpty(wr_id)) {
                    presenter.addGold("练习");
                    presenter.commitAnswer(mTestQuestion.getUs_seid(), hasTime, answers.toString(), event.getCommitStatus(), lastQuest);
                } else if (mFrom == 2 && StringUtils.isEmpty(wr_id)) {
                    int correctNum = 0;
                    for (Boolean c : correctStatus) {
                        if (c) {
                            correctNum++;
                        }
                    }
                    mTestQuestion.setCorrectCount(correctNum);
                    mTestQuestion.setCorrectPercent((float) correctNum / mTestQuestion.getCount());
                    //提交训练
                    presenter.commitHomework(Integer.parseInt(mTestQuestion.getUs_seid()), event.getCommitStatus(), hasTime,
                            (int) (100 * mTestQuestion.getCorrectPercent()), mTestQuestion.getCorrectCount(),
                            mTestQuestion.getCount(), answers.toString(), lastQuest);
                } else {
                    getAnswerAndStatus();
                }
            }

        }
    }
    /**
     * 将答案列表格式化为字符串
     *
     * @param answer
     * @return
     */
    public static String getAnswer(List<String> answer) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < answer.size(); i++) {
            result.append("" + i + "-" + (Integer.parseInt(answer.get(i)) - 1) + "|");
        }
        int indexComma = result.lastIndexOf("|");
        if (indexComma == -1) {
            return result.toString();
        }
        return result.substring(0, indexComma);
    }
    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register in onCreate, so no event reaches a destroyed
        // view.
        super.onDestroy();
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        if (timer != null) {
            timer.cancel();
        }
        EventBus.getDefault().unregister(this);
    }
    /**
     * The countdown only times the slide-back; onTick does nothing. Each call creates a new timer
     * and keeps only the latest in the field.
     */
    private void startCountDownTime(long second) {
        timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // Returns the feedback image to translationX 0 over half a second, undoing the
                // slide of -480 started in event().
                ObjectAnimator anim = ObjectAnimator.ofFloat(after_class_image,"translationX",0);
                anim.setDuration(500);
                anim.start();
            }
        };
        timer.start();
    }
}
