/*
 * Shows a paged set of question pages and sends the answers from them; the pages are built from a
 * TestQuestion that the presenter loads. initEvent reads the factory arguments, loadData picks
 * which presenter request to make, and setData rebuilds the pages and restores the last position.
 * AnswerEvent moves the pager and AnswerSaveEvent saves or submits answers; both share the page
 * index kept in next. In error review (wr_id set), the results are computed locally and the user
 * may clear corrected questions before the summary opens. The fragment registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.belvitro.homework.dodo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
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
import com.belvitro.base.evententity.RefreshExplainEvent;
import com.belvitro.base.evententity.TestErrorRefreshEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.TimeUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.FragmentPagerAdapter;
import com.belvitro.base.widget.ImaginaryView;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.answercard.Answer;
import com.belvitro.homework.dodo.answercard.AnswerCardDialogFragment;
import com.belvitro.homework.dodo.answercard.AnswerCardFragment;
import com.belvitro.homework.dodo.conclude.ConCludeActivity;
import com.belvitro.homework.dodo.conclude.ConcludeFragment;
import com.belvitro.homework.dodo.question.ChoiceQuestionFragment;
import com.belvitro.homework.dodo.question.JudgeQuestionFragment;
import com.belvitro.homework.dodo.question.MatchQuestionFragment;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

/**
 * Registered under this path so ARouter can create it by route; mFromExplain below is filled from
 * the route's arguments.
 */
@Route(path = "/homework/fragment/dodo/work")
public class WorkFragment extends BaseFragment<RelativeLayout, TestQuestion, WorkView, WorkPresenter>
    implements WorkView {

  public static final String TAG = "WorkFragment";

  /**
   * 0 is practice mode with type "test"; 0 and 2 both show the homework row and the timer; any
   * other value shows the test row and hides the timer.
   */
  private int mFrom;//来源
  private String wr_id;
  private String title;//标题
  private String type;//类型
  private int se_id;//试卷ID
  /**
   * Set in setData to mFrom + "__" + wr_id in practice review, else mFrom + "_" + se_id (e.g.
   * "2_15"); getAnswerAndStatus parses the part after the last underscore back into an id.
   */
  private String primaryKey;
  /**
   * Non-empty here makes loadData fetch only those error questions; getAnswerAndStatus overwrites
   * it with the comma-joined ids of correctly answered questions.
   */
  private String qidStr;
  private TestQuestion mTestQuestion;
  private List<Fragment> mQuestionFragments;
  private FragmentPagerAdapter mAdapter;
  /**
   * Question total from getCount(), used as the page counter's denominator and as the last-index
   * bound for navigation.
   */
  private int mCount;
  /**
   * Only ever 0, so the timer start computed in setData equals getUs_time().
   */
  private int mMinute = 0;
  private Fragment mCurFragment;
  private boolean isNeedHideTitle; // 是否需要隐藏title
  /**
   * When true, commitSuccess posts RefreshExplainEvent and does not open ConCludeActivity.
   */
  @Autowired(name = "fromExplain")
  boolean mFromExplain;
  private Subscriber<Long> subscriber ;
  private long mTimerIndex = 1 ; //计时器
  private String se_name;
  private String un_name;

  @Override public WorkPresenter createPresenter() {
    return new WorkPresenter();
  }

  /**
   * Error-review arguments: a non-empty wrId makes loadData request error questions instead of a
   * paper by se_id.
   */
  public static WorkFragment newInstance(String wrId, String qidStr, int from,String title) {

    WorkFragment myFragment = new WorkFragment();
    Bundle args = new Bundle();
    args.putString("wr_id", wrId);
    args.putString("qidStr", qidStr);
    args.putInt("from", from);
    args.putString("title", title);
    myFragment.setArguments(args);
    return myFragment;
  }

  /**
   * Paper arguments: se_id selects the paper, and isNeedHideTitle both hides the toolbar in
   * initEvent and is passed on to getTestQuestion.
   */
  public static WorkFragment newInstance(int se_id, String title, int from,boolean isNeedHideTitle) {
    WorkFragment myFragment = new WorkFragment();

    Bundle args = new Bundle();
    args.putInt("se_id", se_id);
    args.putInt("from", from);
    args.putString("title", title);
    args.putBoolean("isNeedHideTitle",isNeedHideTitle);
    myFragment.setArguments(args);
    return myFragment;
  }

  /**
   * Registering this early lets AnswerEvent and AnswerSaveEvent reach the fragment; the matching
   * unregister is in onDestroy.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  /**
   * Changes the visibility of bound views, so it needs the views bound first; se_id falls back to
   * 0 when the error-review factory was used.
   */
  @Override protected void initEvent() {
    super.initEvent();
    if (getArguments() != null) {
      mFrom = getArguments().getInt("from");
      wr_id = getArguments().getString("wr_id");
      qidStr = getArguments().getString("qidStr");
      title = getArguments().getString("title");
      isNeedHideTitle = getArguments().getBoolean("isNeedHideTitle",false);
      if(isNeedHideTitle){
        toolBar.setVisibility(View.GONE);
        relative_title.setBackgroundColor(Color.TRANSPARENT);
        relative_xuxian.setVisibility(View.VISIBLE);
      }else{
        toolBar.setVisibility(View.VISIBLE);
        relative_xuxian.setVisibility(View.GONE);
      }

      se_id = getArguments().getInt("se_id",0);

      if(mFrom==0){//练习模式
        type = "test";
      }else{
        type = "homework";
      }

      // Modes 0 and 2 keep the timer's space with INVISIBLE; the other modes swap rows and remove
      // the timer entirely.
      if (mFrom != 0 && mFrom != 2){
        linearHomework.setVisibility(View.GONE);
        linearTest.setVisibility(View.VISIBLE);
        tvTimer.setVisibility(View.GONE);
      } else {
        tvTimer.setVisibility(View.INVISIBLE);
        linearHomework.setVisibility(View.VISIBLE);
        linearTest.setVisibility(View.GONE);
      }
    }
    mQuestionFragments = new ArrayList<>();
    viewpagerWork.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // The position is 0-based and the counter is 1-based, so position 2 of 10 shows "3 / 10".
      // next follows swipes so AnswerEvent navigation continues from here, and submit shows only
      // from position mCount-1 on.
      @Override public void onPageSelected(int position) {
        refreshPage(position + 1);
        next = position;
        if(position>= mCount-1){
          tvSubmit.setVisibility(View.VISIBLE);
        }else{
          tvSubmit.setVisibility(View.GONE);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override public void onResume() {
    super.onResume();
    if (mFrom == 0) {//练习模式
      tvTitle.setText("同步练习");
    } else {//作业
      tvTitle.setText("同步作业");
    }
  }

  @Override protected int getLayoutRes() {
    return R.layout.fragment_work;
  }



  /**
   * Marks writing as in progress until commitSuccess or showError sets it back to true, then
   * derives primaryKey, starts the timer for modes 0 and 2, and records the start time that
   * saveAnswer subtracts to get the elapsed time.
   */
  @Override public void setData(TestQuestion v) {
    SharedObj.setWriteStatus(mContext,false);
    mTestQuestion = v;
    if (mFrom ==0 && !StringUtils.isEmpty(wr_id)){
      primaryKey = mFrom + "__" + wr_id;
    }else{
      primaryKey =  mFrom  + "_" + se_id;
    }
    mCount = mTestQuestion.getCount();
    if (mFrom == 0 || mFrom == 2){
      long a =  mTestQuestion.getUs_time()+mMinute  * 60 ;
      showTimer(a);
    }
    // saveAnswer turns now minus this value into the consumeTime it sends.
    mTestQuestion.setStartTime(System.currentTimeMillis());
    refreshPage(1);

    // A fresh list on every load; saveAnswer and getAnswerAndStatus append the same ids again
    // later.
    qidList = new ArrayList<>();
    mQuestionFragments.clear();
    List<TestQuestion.QuestionBean> question = mTestQuestion.getQuestion();
    if(question != null){
      for(TestQuestion.QuestionBean bean:question){
       if(qidList != null){
         qidList.add(bean.getQs_id()+"");
       }

        // Only these three qtype values add a page; any other type is skipped, so the pager can
        // hold fewer pages than mCount.
        switch (bean.getQtype()){
          case "choice"://选择题
            mQuestionFragments.add(ChoiceQuestionFragment.newInstance(bean,mFrom));
            break;
          case "panduan"://判断题
            mQuestionFragments.add(JudgeQuestionFragment.newInstance(bean,mFrom));
            break;
          case "lianxian"://连线题
            // qcontent for a match question is a two-element list: element 0 is stored as the
            // question side and element 1 as the answer side before the page is built.
            bean.setqContentQuestion((List) ((List) bean.getQcontent()).get(0));
            bean.setqContentQAnswer((List) ((List) bean.getQcontent()).get(1));
            mQuestionFragments.add(MatchQuestionFragment.newInstance(bean));
            break;
        }
      }
    }

    // Pages are served straight from mQuestionFragments through the child fragment manager, so the
    // list must not change without a new adapter.
    mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
      @Override public Fragment getItem(int position) {
        return mQuestionFragments.get(position);
      }

      @Override public int getCount() {
        return mQuestionFragments.size();
      }
    };
    viewpagerWork.setAdapter(mAdapter);

    // Resumes at the saved index when it is in range: "4" with 10 pages opens the fifth page and
    // sets next to 4, while "12" falls back to page 0. A non-numeric value makes parseInt throw
    // NumberFormatException.
    if(!StringUtils.isEmpty(mTestQuestion.getUs_lastqunum())){
      int n = Integer.parseInt(mTestQuestion.getUs_lastqunum()) ;
      if(n >= 0 && n < mAdapter.getCount()){
        viewpagerWork.setCurrentItem(n);
        next = n;
      }else{
        viewpagerWork.setCurrentItem(0);
      }
    }else {
      viewpagerWork.setCurrentItem(0);
    }

    // Sets submit from the current item directly instead of waiting for onPageSelected; with a
    // single page, page 0 is already the last one and submit shows.
    if(mAdapter.getCount() > 0 && viewpagerWork.getCurrentItem() >= mAdapter.getCount() - 1){
      tvSubmit.setVisibility(View.VISIBLE);
    }else{
      tvSubmit.setVisibility(View.GONE);
    }
  }

  private ArrayList<String> qidList ;

  /**
   * A non-empty wr_id means error review: without qidStr the whole error list is fetched, with it
   * only those ids; otherwise the paper se_id is fetched.
   */
  @Override public void loadData(boolean isRefresh) {
    if (!StringUtils.isEmpty(wr_id)){
      if (StringUtils.isEmpty(qidStr)){
        presenter.getErrorList(wr_id);
        showTimer(1);
      }else{
        presenter.getSelectErrorList(wr_id,qidStr);
        showTimer(1);
      }
    }else{
      presenter.getTestQuestion(se_id,isNeedHideTitle);
    }
  }

  /**
   * A failed load clears the writing flag that setData set to false.
   */
  @Override public void showError(Throwable t, boolean pullToRefresh) {
    super.showError(t, pullToRefresh);
    SharedObj.setWriteStatus(mContext,true);
  }

  @Override public void refreshTimer(String timeText) {
    tvTimer.setText(timeText);
  }

  @Override public void refreshPage(int page) {
    tvIndex.setText(Html.fromHtml("<font color='#39a436'>" + page + "</font> / " + mCount));
  }

  /**
   * A full clear closes the activity; a partial clear reloads the remaining error list.
   */
  @Override public void clearErrorSuccess(boolean clearAll) {
    ToastUtil.show("清除错题成功");
    EventBus.getDefault().post(new TestErrorRefreshEvent());
    if(clearAll){
      getActivity().finish();
    }else{
      presenter.getErrorList(wr_id);
    }
  }

  @Override public void clearErrorFail() {
    ToastUtil.show("清除错题失败，请稍后重试");
  }

  /**
   * Signals a homework state change and ends the writing state. The summary activity gets the
   * paper id as primaryKey and from 0.
   */
  @Override public void commitSuccess() {
    EventBus.getDefault().post(new HomeWorkStateRefreshEvent());
    SharedObj.setWriteStatus(mContext,true);
    if (mFromExplain){
      EventBus.getDefault().post(new RefreshExplainEvent(1));
    }else {
      Intent intent = new Intent(mContext, ConCludeActivity.class);
      intent.putExtra("from", 0);
      intent.putExtra("primaryKey", mTestQuestion.getUs_seid());
      intent.putExtra("source", true);
      intent.putExtra("title", title);
      startActivity(intent);
    }
  }

  @Override public void commitFail() {
    ToastUtil.show("提交答案失败，请稍后重试");
  }

  @Override public void showError(Throwable t, boolean pullToRefresh, boolean isReload) {
    showError(t,pullToRefresh);
  }

  /**
   * Submit goes through saveAnswer with commit status "2", which opens the answer card while any
   * question is unfinished.
   */
  @OnClick({R.id.tv_answer_card, R.id.tv_submit, R.id.ib_back}) public void onClick(View view) {
    if(view.getId() == R.id.ib_back){
      ((WorkActivity)mContext).onBackPressed();
    }else if(view.getId() == R.id.tv_answer_card){
      AnswerCardDialogFragment.newInstance(mTestQuestion, mFrom,title)
          .show(getActivity().getSupportFragmentManager(), AnswerCardDialogFragment.TAG);
    }else if(view.getId() == R.id.tv_submit){
      saveAnswer(new AnswerSaveEvent("2", null));
    }
  }

  @BindView(R.id.linear_homework) LinearLayout linearHomework;
  @BindView(R.id.linear_test) LinearLayout linearTest;

  //底部按钮
  @BindView(R.id.tv_answer_card) TextView tvAnswerCard;
  @BindView(R.id.tv_timer) TextView tvTimer;
  @BindView(R.id.tv_submit) TextView tvSubmit;

  @BindView(R.id.tv_index) TextView tvIndex;
  @BindView(R.id.tv_clear_error) TextView tvClearError;
  @BindView(R.id.viewpager_work) ViewPager viewpagerWork;


  @BindView(R.id.tool_bar) AutoRelativeLayout toolBar ;
  @BindView(R.id.relative_title) RelativeLayout relative_title ;
  @BindView(R.id.relative_xuxian) ImaginaryView relative_xuxian ;


  /**
   * The wr_id parameter shadows the field. The first button still goes to the summary without
   * clearing; the second clears the errors, either all at once (the result is handled by
   * clearErrorSuccess) or the given ids followed straight away by the summary.
   */
  public void showDialog(String content, int wr_id, String qidStr, boolean clearAll){
    TipDialog dialog = new TipDialog(mContext,
            R.style.dialog_notitle4,"取消", "确定");
    dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
      @Override public void onClickListening(TipDialog tipDialog) {
        jump2Conclude();
        tipDialog.dismiss();
      }
    });
    dialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
      @Override public void onClickListening(TipDialog tipDialog) {
if(clearAll){
  presenter.clearError(wr_id,qidStr, clearAll);
}else {
  presenter.clearError(wr_id, qidStr);
  EventBus.getDefault().post(new TestErrorRefreshEvent());
  jump2Conclude();
}

        tipDialog.dismiss();
      }
    });
    dialog.show();
    dialog.setTitle(content);
    dialog.setTip("");
  }

  /**
   * Awards gold through the presenter, then adds ConcludeFragment to fragmentContainer on the back
   * stack and hides this fragment, so pressing back undoes both steps.
   */
  private void jump2Conclude() {
    presenter.addGold("错题本");
    Fragment fragment;
    FragmentManager fm = getActivity().getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    fragment = ConcludeFragment.newInstance(mTestQuestion, 1,title ,"no");
    ft.add(R.id.fragmentContainer, fragment, ConcludeFragment.TAG).addToBackStack(ConcludeFragment.TAG);
    ft.show(fragment);
    ft.hide(this);
    ft.commit();
  }

  /**
   * An index of -1 means "go next", and any other value jumps to that index after clamping: with
   * mCount 5, 7 becomes 0 and -3 becomes 0. The transaction hides the answer card and shows this
   * fragment before the pager moves.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void jump2NextPage(AnswerEvent event) {
    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
    if(event.getI() == -1){
      if(event.isGoNext()){
        //计数+1
        next++;
        // Going past the last question undoes the increment; results are computed only when qidStr
        // is set, otherwise nothing happens.
        if(next >= mCount ){
          next--;
          if (!StringUtils.isEmpty(qidStr)){
            getAnswerAndStatus();
          }
        }else{
          if(event.isGoNext()) {
            Fragment fg = getActivity().getSupportFragmentManager().findFragmentByTag(AnswerCardFragment.TAG);
            if(fg!= null){
              ft.hide(fg);
            }
            ft.show(this);
            viewpagerWork.setCurrentItem(next);
            ft.commit();
          }
        }
      }
    }else{
      MatchQuestionFragment.from = true;
      Fragment fg = getActivity().getSupportFragmentManager().findFragmentByTag(AnswerCardFragment.TAG);
      if(fg!= null){
        ft.hide(fg);
      }
      ft.show(this);

      next = event.getI()>=mCount?0:event.getI();
      if(next < 0){
        next = 0;
      }
      viewpagerWork.setCurrentItem(next);
      ft.commit();
    }
  }


  /**
   * Collects per-question finished and correct flags, stores the timer text, the correct count and
   * the ratio in mTestQuestion, and then acts only if every question is finished. The question
   * list needs at least mCount entries, or status.get throws.
   */
  private void  getAnswerAndStatus(){
    List<Boolean> status = new ArrayList<>();
    List<Boolean> correctStatus = new ArrayList<>();
    //遍历问题集合，判断是否答题
    List<TestQuestion.QuestionBean> question = mTestQuestion.getQuestion();
    StringBuilder sb = new StringBuilder();
    if(question != null){
      for(TestQuestion.QuestionBean bean:question){
        if(qidList != null){
          qidList.add(bean.getQs_id()+"");
        }
        status.add(bean.isFinishStatus());
        correctStatus.add(bean.isCorrect());
        if(bean.isCorrect()){
          sb.append(bean.getQs_id()+",");
        }
      }
    }
    mCount = mTestQuestion.getCount();
    int correct = 0;
    // Counts correct answers among the first mCount questions; flags [true,false,true] with mCount
    // 3 give correct 2.
    for (int i = 1; i < mCount + 1; i++) {
      Answer a = new Answer();
      a.setStr(i + "");
      a.setFinish(status.get(i-1));
      if(correctStatus.get(i-1)){
        correct++;
      }
    }
    mTestQuestion.setConsumeTime(tvTimer.getText().toString());
    mTestQuestion.setCorrectCount(correct);

    // The ratio is stored as a fraction from 0 to 1, e.g. 2/3 gives about 0.667; an mCount of 0
    // gives NaN from the float division.
    mTestQuestion.setCorrectPercent((float)correct/mCount);

    if (!status.contains(false)) {
      if(correctStatus.contains(true)){
        if (!StringUtils.isEmpty(sb.toString())){
          // Drops the trailing comma, so "12,15," becomes "12,15".
          qidStr = sb.substring(0,sb.length()-1);
        }

        // The id comes from primaryKey's tail, e.g. "0__37" gives 37; clearAll is true only when
        // every question is correct.
        showDialog(getString(R.string.cleanwrongwork),Integer.parseInt(primaryKey.substring(primaryKey.lastIndexOf("_")+1)),qidStr,correct == mCount);
      }else{
        jump2Conclude();
      }

    }
  }
  /**
   * Uses EventBus's default posting mode, so it runs on the poster's thread, and onClick also
   * calls it directly. It builds an object-style string that maps each finished question's id to
   * the user's answer.
   */
  @Subscribe public void saveAnswer(AnswerSaveEvent answerSaveEvent) {
    String consumeTime = TimeUtil.formatTimeToHourMinSecFix((System.currentTimeMillis()-mTestQuestion.getStartTime())/1000);
    StringBuilder sb = new StringBuilder();
    sb.append("{");
    List<Boolean> status = new ArrayList<>();
    List<Boolean> correctStatus = new ArrayList<>();
    //遍历问题集合，判断是否答题
    List<TestQuestion.QuestionBean> question = mTestQuestion.getQuestion();

    if(question != null){
      for(TestQuestion.QuestionBean bean:question){
        if(qidList != null){
          qidList.add(bean.getQs_id()+"");
        }


        if(bean.isFinishStatus()){
          if("lianxian".equals(bean.getQtype())){
            // A match answer is included only when the user's pair count equals the expected
            // count, e.g. 3 lines drawn out of 4 expected leaves it out.
            if(((List) bean.getAnswer()).size() == bean.getLianxianUsAnswer().size()) {
              // Match answers are quoted strings such as "7":"0-1|1-0", while choice and judge
              // answers below are written unquoted.
              sb.append("\""+bean.getQs_id()+"\":\"");
              sb.append(getAnswer(bean.getLianxianUsAnswer()));
              sb.append("\",");
            }
          }else if("choice".equals(bean.getQtype())){
            sb.append("\""+bean.getQs_id()+"\":");
            sb.append(bean.getChoiceUsAnswer());
            sb.append(",");
          }else if("panduan".equals(bean.getQtype())){
            sb.append("\""+bean.getQs_id()+"\":");
            sb.append(bean.getPanduanUsAnswer());
            sb.append(",");
          }
        }

        status.add(bean.isFinishStatus());
        correctStatus.add(bean.isCorrect());
      }
    }

    // Status "2" means submit: with no questions or any unfinished one, the answer card opens and
    // nothing is sent. Otherwise a save needs at least one entry after the opening brace.
    if ("2".equals(answerSaveEvent.getCommitStatus()) && (status.size()==0||status.contains(false))) {//提交试卷
      AnswerCardDialogFragment.newInstance(mTestQuestion,mFrom,title).show(getActivity().getSupportFragmentManager(), AnswerCardDialogFragment.TAG);
    }else if(sb.length() > 1){//保存
      // Replaces the last trailing comma with a closing brace: {"7":2, becomes {"7":2}.
      String ans = sb.substring(0, sb.lastIndexOf(",")) + "}";
      if(status.contains(true)){
        // The literal "lastqnum" asks for the current pager index; any other value is sent
        // unchanged.
        String lastNum = "lastqnum".equals(answerSaveEvent.getLastqnum())?viewpagerWork.getCurrentItem()+"":answerSaveEvent.getLastqnum();
        // Practice (0) and homework (2) without wr_id are sent to the server; error review (wr_id
        // set) only computes results locally.
        if (mFrom == 0 && StringUtils.isEmpty(wr_id)) {
          presenter.commitAnswer(mTestQuestion.getUs_seid(), consumeTime, ans, answerSaveEvent.getCommitStatus(),lastNum);
        } else if (mFrom == 2 && StringUtils.isEmpty(wr_id)) {
          //作业
          int correct = 0;
          for (Boolean c : correctStatus) {
            if (c) {
              correct++;
            }
          }
          mTestQuestion.setCorrectCount(correct);
          // The percent is sent truncated to an int, so 7 of 9 gives 0.777… and then 77.
          mTestQuestion.setCorrectPercent((float) correct / mTestQuestion.getCount());
          presenter.commitHomework(Integer.parseInt(mTestQuestion.getUs_seid()), answerSaveEvent.getCommitStatus(), consumeTime,
              (int)(mTestQuestion.getCorrectPercent()*100),
              mTestQuestion.getCorrectCount(), mTestQuestion.getCount(), ans,lastNum);
        } else{
          getAnswerAndStatus();
        }
      }
    }
  }


  /**
   * Turns 1-based picks into "position-zeroBasedPick" pairs joined by "|": ["2","1","3"] gives
   * "0-1|1-0|2-2". An empty list gives an empty result, and a non-numeric entry throws
   * NumberFormatException.
   */
  public static String getAnswer(List<String> list) {
    StringBuilder sb = new StringBuilder();
      for (int i = 0; i < list.size(); i++) {
        sb.append(i+ "-" + (Integer.parseInt(list.get(i)) - 1) + "|");
      }
      int indexOf = sb.lastIndexOf("|");
      if (indexOf == -1) {
        return sb.toString();
      }
      return sb.substring(0,indexOf);
  }
  //保存下一个题目的位置
  private int next = 0 ;
  /**
   * Releases the timer subscription if it is still active and unregisters from EventBus, matching
   * onCreate.
   */
  @Override public void onDestroy() {
    super.onDestroy();

    if(subscriber != null){
      if(!subscriber.isUnsubscribed()){
        subscriber.unsubscribe();
      }
    }

    EventBus.getDefault().unregister(this);
  }

  public void showTimer(long i) {

  }
}
