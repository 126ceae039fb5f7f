/*
 * Runs a matching question on Android: the student taps a row in the left list and a row in the
 * right list, and a LineView draws a line between their endpoints. Each click handler sums
 * measured row heights to place an endpoint. updatePoints then keeps mPoints (endpoints in pairs)
 * and mAnswerData (encoded row positions in pairs, right rows offset by 90) in step, and a full
 * set of lines writes the answer and its correctness into the question bean. Review mode (mFrom
 * 3), entered from loadData or the next button, swaps in result adapters through setError, redraws
 * the student's lines coloured by correctness, then draws the correct lines in a second pair of
 * lists. Drawing is deferred by 300 ms RxJava timers that deliver on the main thread.
 */
package com.belvitro.homework.dodo.question;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.question.adapter.AfterMatchQuestionAdapter;
import com.belvitro.homework.dodo.question.adapter.AfterMatchResultAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description: 连线题的具体实现
 */
public class AfterMatchQuestionFragment extends BaseWorkFragment {
    public static final String TAG = "AfterMatchQuestionFragment";
    /**
     * Question model read from the arguments; the click handlers write the student's answer list,
     * finish status and correctness back into it.
     */
    private TestQuestion.QuestionBean lianxianBean;
    @BindView(R.id.recyclerview_match_question)
    RecyclerView recyclerviewMatchQuestion;
    @BindView(R.id.recyclerview_match_answer)
    RecyclerView recyclerviewMatchAnswer;
    @BindView(R.id.lineView)
    LineView lineView;
    private AfterMatchQuestionAdapter mMatchQuestionAdapter;
    private AfterMatchQuestionAdapter mMatchAnswerAdapter;
    /**
     * Texts of the left rows; row i is encoded as position i.
     */
    private List<String> mQuestionData = new ArrayList<>();
    /**
     * Texts of the right rows; row j is encoded as position 90 + j. Its size is used as the row
     * count for both columns.
     */
    private List<String> mMatchData = new ArrayList<>();
    /**
     * Finished lines only, as consecutive pairs of encoded positions in click order, so a pair may
     * be ["0","91"] or ["91","0"]; a pending start is never stored here.
     */
    private List<String> mAnswerData = new ArrayList<>();
    /**
     * Endpoints of the correct lines, filled by drawResultLine for lineViewResult.
     */
    List<PointFF> mResultPoints;
    /**
     * Student endpoints for review mode, coloured per line and filled by drawUserLine1.
     */
    List<PointFF> mUserPoints;
    /**
     * True when the last click was on the left list; the left handler passes it to updatePoints as
     * the same-column flag.
     */
    boolean mQuestionCheckedStatus;
    /**
     * True when the last click was on the right list; the right handler passes it to updatePoints
     * as the same-column flag.
     */
    boolean mAnswerCheckedStatus;
    /**
     * Per-row height including top and bottom margins, filled by drawUserLine; the click handlers
     * index it, so a click needs these entries to exist.
     */
    List<Integer> mPreViewHeightLeft;
    List<Integer> mPreViewHeightRight;
    /**
     * Endpoint of the previous click. It starts at (-1, -1), which matches no row endpoint because
     * left X is 0 and right X is the line view's width.
     */
    PointFF mPreClickPoint = new PointFF(-1, -1);
    /**
     * Encoded position of the previous click, read by updatePoints as the other end of a line
     * being closed.
     */
    int mPosition = 0;
    /**
     * 学生答题结果
     */
    private AfterMatchResultAdapter mMatchUserQuestionAdapter;
    private AfterMatchResultAdapter mMatchUserAnswerAdapter;
    /**
     * Endpoints drawn in answering mode: finished lines as even/odd pairs and, when the size is
     * odd, one pending start at the end.
     */
    List<PointFF> mPoints;
    /**
     * Mode from the arguments; 3 turns off answering and shows the review. The next button also
     * sets it.
     */
    private int mFrom;
    /**
     * Left-row results for the review list, built by setError.
     */
    private List<MatchResult> matchQuestionResults;
    /**
     * Right-row results indexed by right row; a row no left row points to stays null.
     */
    private List<MatchResult> matchAnswerResults;
    /**
     * Student answer as right-row numbers n + 1 + j per left row, as written by getLianxianAnswer.
     */
    private List<String> userAnswer;
    /**
     * Correct right-row numbers per left row, in the same numbering as userAnswer.
     */
    private List<String> correctAnswer;
    /**
     * Both strings are built only by the next button by appending to the field's current value.
     */
    private String yonghu_daan;
    private String daan;
    @BindView(R.id.tv_title)
    TextView tvTitle; // 标题
    @BindView(R.id.iv_play_video)
    ImageView iv_play_video; // 解析
    @BindView(R.id.recyclerview_match_result_question)
    RecyclerView recyclerviewMatchResultQuestion;
    @BindView(R.id.recyclerview_match_result_answer)
    RecyclerView recyclerviewMatchResultAnswer;
    @BindView(R.id.lineViewResult)
    LineView lineViewResult;
    @BindView(R.id.match_text_back)
    TextView match_text_back;
    @BindView(R.id.match_rela_jiexi)
    RelativeLayout match_rela_jiexi;
    @BindView(R.id.match_card_next)
    CardView match_card_next;
    @BindView(R.id.match_text_next)
    TextView match_text_next;
    /**
     * When true, loadData hides the next button card.
     */
    private boolean isshow;
    /**
     * Adapters for the correct-answer lists; they are built with the extra true flag and show the
     * same texts.
     */
    private AfterMatchQuestionAdapter mMatchQuestionAdapter_daan;
    private AfterMatchQuestionAdapter mMatchAnswerAdapter_daan;
    /**
     * Static, so every instance shares it. While set, the next click in either list skips
     * recording the answer, and that click resets it to false.
     */
    public static boolean from = false;
    /**
     * Set while a line start is waiting for its second endpoint.
     */
    boolean mChecked;

    @Override
    protected void initView() {
        super.initView();
        loadData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_after_question_match;
    }

    /**
     * These keys must match the ones read in loadData. isshow hides the next button.
     */
    public static AfterMatchQuestionFragment newInstance(TestQuestion.QuestionBean lianxianBean, int from, boolean isshow) {
        // The from argument becomes mFrom in loadData, where 3 opens the read-only review.
        Bundle bundle = new Bundle();
        bundle.putSerializable("lianxianBean", lianxianBean);
        bundle.putInt("from", from);
        bundle.putBoolean("isshow", isshow);
        AfterMatchQuestionFragment fragment = new AfterMatchQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the arguments, fills both pairs of lists and installs the click handlers, then chooses
     * review or answering mode. Much of it assumes the bean argument is present.
     */
    public void loadData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            lianxianBean = (TestQuestion.QuestionBean) arguments.getSerializable("lianxianBean");
            mFrom = arguments.getInt("from");
            isshow = arguments.getBoolean("isshow");
            if (lianxianBean != null) {
                List qcontent = (List) lianxianBean.getQcontent();
                tvTitle.setText(lianxianBean.getQtitle());
                // Both result lists refuse vertical scrolling, so their rows cannot move away from
                // the y offsets that drawResultLine computes from summed row heights.
                recyclerviewMatchResultAnswer.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                recyclerviewMatchResultQuestion.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });

                //pad版本内容取值QContentQuestion  QContentQAnswer
                if (lianxianBean.getQcontent() != null) {
                    // When qcontent is present, element 0 holds the left texts and element 1 the
                    // right texts.
                    mQuestionData = (List<String>) ((List) lianxianBean.getQcontent()).get(0);
                    mMatchData = (List<String>) ((List) lianxianBean.getQcontent()).get(1);
                } else {
                    mQuestionData = lianxianBean.getqContentQuestion();
                    mMatchData = lianxianBean.getqContentQAnswer();
                }
                // Entry i is the right-row number, n + 1 + j, that left row i must connect to.
                correctAnswer = lianxianBean.getLianxianAnswer();

                mMatchQuestionAdapter_daan = new AfterMatchQuestionAdapter(mQuestionData,  true);
                mMatchAnswerAdapter_daan = new AfterMatchQuestionAdapter(mMatchData,  true);
                recyclerviewMatchResultQuestion.setAdapter(mMatchQuestionAdapter_daan);
                recyclerviewMatchResultAnswer.setAdapter(mMatchAnswerAdapter_daan);
                mMatchQuestionAdapter = new AfterMatchQuestionAdapter(mQuestionData);
                mMatchAnswerAdapter = new AfterMatchQuestionAdapter(mMatchData);
                // Point lists and answer pairs are recreated on each load, so drawing always
                // starts empty.
                mResultPoints = new ArrayList<>();
                mUserPoints = new ArrayList<>();
                //设置管理器
                LinearLayoutManager layoutManagerOptionA = new LinearLayoutManager(mContext);
                LinearLayoutManager layoutManagerOptionB = new LinearLayoutManager(mContext);

                layoutManagerOptionB.setOrientation(OrientationHelper.VERTICAL);
                recyclerviewMatchQuestion.setLayoutManager(layoutManagerOptionA);
                recyclerviewMatchAnswer.setLayoutManager(layoutManagerOptionB);
                //查看答案模式下不设置答题适配器
                if (mFrom != 3) {
                    recyclerviewMatchQuestion.setAdapter(mMatchQuestionAdapter);
                    recyclerviewMatchAnswer.setAdapter(mMatchAnswerAdapter);
                }

                mPoints = new ArrayList<>();
                mAnswerData = new ArrayList<>();
                //每一个答案的高度
                mPreViewHeightLeft = new ArrayList<>();
                mPreViewHeightRight = new ArrayList<>();


                // Left-row clicks: the endpoint sits at X 0 and at the vertical middle of the row.
                recyclerviewMatchQuestion.addOnItemTouchListener(new OnItemClickListener() {

                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mFrom == 3) {
                            return;
                        }
                        mMatchQuestionAdapter.setButtonChecked(position);
                        PointFF recentPoint = new PointFF();
                        // Y is the sum of the rows above plus half this row, e.g. heights 100,
                        // 120, 80 give row 2 a Y of 100 + 120 + 40 = 260.
                        int height = 0;
                        for (int i = 0; i < position; i++) {
                            //计算Y轴坐标
                            height += mPreViewHeightLeft.get(i);
                        }
                        //X轴为控件左边
                        recentPoint.set(0f, (float) (height + 0.5 * mPreViewHeightLeft.get(position)));
                        // updatePoints runs before mPreClickPoint and mPosition are overwritten,
                        // so inside it they still describe the previous click.
                        updatePoints(recentPoint, mQuestionCheckedStatus, position);
                        mPreClickPoint = recentPoint;
                        mPosition = position;
                        //重绘
                        lineView.updatePointList(mPoints);
                        lineView.postInvalidate();
                        // Set after updatePoints so that the next call sees which column this
                        // click was in.
                        mQuestionCheckedStatus = true;
                        mAnswerCheckedStatus = false;

                        // Complete when mAnswerData holds two entries per correct answer, one pair
                        // per line. Otherwise the finish status is cleared at once, so the next
                        // button refuses to submit.
                        if (!from && mAnswerData.size() == ((List) lianxianBean.getAnswer()).size() * 2) {
                            //记录所有答案
                            lianxianBean.setLianxianUsAnswer(getLianxianAnswer());
                            lianxianBean.setFinishStatus(true);
                            // Correctness compares getAnswer().toString() with getAnswerStr(), so
                            // both sides must print the same list text, e.g. "[5, 4, 6]".
                            lianxianBean.setCorrect(lianxianBean.getAnswer().toString().equals(getAnswerStr()));
                        } else {
                            lianxianBean.setFinishStatus(false);
                        }
                        from =false;
                    }
                });

                // Right-row clicks: same as the left handler, but with the X at the line view's
                // right edge and the position offset by 90.
                recyclerviewMatchAnswer.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (mFrom == 3) {
                            return;
                        }
                        mMatchAnswerAdapter.setButtonChecked(position);
                        PointFF recentPoint = new PointFF();
                        int height = 0;
                        for (int i = 0; i < position; i++) {
                            height += mPreViewHeightRight.get(i);
                        }
                        //根据控件宽度，重新设置X轴坐标
                        recentPoint.set(lineView.getWidth(), (float) (height + 0.5 * mPreViewHeightRight.get(position)));
                        // Adding 90 keeps right positions apart from left ones in mPoints and
                        // mAnswerData as long as the left list has fewer than 90 rows.
                        updatePoints(recentPoint, mAnswerCheckedStatus, position + 90);
                        mPreClickPoint = recentPoint;
                        mPosition = position + 90;
                        lineView.updatePointList(mPoints);
                        lineView.postInvalidate();
                        mAnswerCheckedStatus = true;
                        mQuestionCheckedStatus = false;

                        if (!from && mAnswerData.size() == ((List) lianxianBean.getAnswer()).size() * 2) {
                            //记录所有答案
                            lianxianBean.setLianxianUsAnswer(getLianxianAnswer());
                            lianxianBean.setCorrect(lianxianBean.getAnswer().toString().equals(getAnswerStr()));
                            lianxianBean.setFinishStatus(true);
                        } else {
                            lianxianBean.setFinishStatus(false);
                        }
                        from =false;
                    }
                });
            }
        }
        // Review mode only draws when a stored answer exists; with none, the lists stay without
        // lines.
        if (mFrom == 3) {
            if (lianxianBean.getLianxianUsAnswer() == null || lianxianBean.getLianxianUsAnswer().size() == 0) {

            } else {
                lianxianBean.setFinishStatus(true);
                setError();
                match_text_back.setVisibility(View.VISIBLE);
                match_rela_jiexi.setVisibility(View.VISIBLE);
                // drawUserLine1 reads rows through their view holders, which exist only once the
                // lists hold rows, so the call waits on a timer.
                Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        drawUserLine1();
                    }
                });
            }
        } else {
            // Answering mode starts from no stored answer; drawUserLine still runs to measure the
            // row heights the click handlers index.
            if (lianxianBean.getLianxianUsAnswer() == null || lianxianBean.getLianxianUsAnswer().size() == 0) {
            } else {
                lianxianBean.getLianxianUsAnswer().clear();
            }
            Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    drawUserLine();
                }
            });
        }
        if (isshow) {
            match_card_next.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the finished pairs into one right-row number per left row, in left-row order. Each
     * left row i is found by its string; its partner is the other entry of the same pair. The
     * partner minus 90 is the right row j, and n + 1 + j is stored, where n is the line count.
     * Example: ["0","91","1","90","2","92"] gives ["5","4","6"]. Left rows without a line are
     * skipped, so the list is shorter.
     */
    public List<String> getLianxianAnswer() {
        List<String> lxians = new ArrayList<>();

        for (int i = 0; i < mAnswerData.size() / 2; i++) {
            int index = mAnswerData.indexOf("" + i);
            if (index != -1) {//所有存在的数据
                if (index % 2 == 0) {//偶数，直接取后面的数据
                    lxians.add(mAnswerData.size() / 2 + 1 + (Integer.parseInt(mAnswerData.get(index + 1)) - 90) + "");
                } else {//奇数则取前面的数据
                    lxians.add(mAnswerData.size() / 2 + 1 + (Integer.parseInt(mAnswerData.get(index - 1)) - 90) + "");

                }
            }
        }
        return lxians;
    }

    /**
     * Same mapping as getLianxianAnswer but as integers printed by List.toString, e.g. "[5, 4,
     * 6]", for comparison with getAnswer().toString().
     */
    public String getAnswerStr() {
        List<Integer> lxians = new ArrayList<>();

        for (int i = 0; i < mAnswerData.size() / 2; i++) {
            int index = mAnswerData.indexOf("" + i);
            if (index != -1) {//所有存在的数据
                if (index % 2 == 0) {//偶数，直接取后面的数据
                    lxians.add((Integer.parseInt(mAnswerData.get(index + 1)) - 90) + mAnswerData.size() / 2 + 1);
                } else {//奇数则取前面的数据
                    lxians.add((Integer.parseInt(mAnswerData.get(index - 1)) - 90) + mAnswerData.size() / 2 + 1);

                }
            }
        }
        return lxians.toString();
    }

    @OnClick({R.id.iv_play_video, R.id.match_text_next, R.id.match_text_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_play_video:

                // Opens the explanation video by router path, with the question id as vid.
                ARouter.getInstance().build("/play/playvideo")
                        .withString("vid",  "" + lianxianBean.getQs_id())
                        .withString("name", "解析视频")
                        .withString("type", "1")
                        .withString("class_type", "课前小练")
                        .navigation();
                break;
            case R.id.match_text_next:
                // Submits only when the current lines are all drawn (finish status, which a removed
                // line clears while the stored answer stays) and there are as many user answers as
                // correct answers, then switches to the view-answer mode. A question never answered
                // has no user answers.
                if (lianxianBean.isFinishStatus() && lianxianBean.getLianxianUsAnswer() != null && lianxianBean.getLianxianUsAnswer().size() == lianxianBean.getLianxianAnswer().size()) {
                    // With mFrom set to 3, both click handlers return early from now on.
                    mFrom = 3;
                    match_text_next.setVisibility(View.GONE);
                    match_card_next.setVisibility(View.GONE);
                    match_rela_jiexi.setVisibility(View.VISIBLE);
                    // setError swaps the answering lists' adapters before the delayed redraw
                    // measures their rows.
                    setError();
                    Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            drawUserLine1();
                        }
                    });
                    //判断正误
                    for (String s : lianxianBean.getLianxianUsAnswer()) {
                        yonghu_daan = yonghu_daan + s;//用户 答案（字符串）
                    }
                    System.out.println("----------------");
                    for (String s : lianxianBean.getLianxianAnswer()) {
                        daan = daan + s;//正确 答案（字符串）
                    }

                    // The afterwork event carries one of two values, depending on whether the
                    // joined strings match.
                    if (yonghu_daan.equals(daan)) {
                        EventBus.getDefault().post(new EventBean("afterwork", "zhengque"));
                    } else {
                        EventBus.getDefault().post(new EventBean("afterwork", "cuowu"));
                    }
                } else {
                    ToastUtil.show("请先填写答案");
                }
                break;
            case R.id.match_text_back:
                // Leaves the explanation view through an event handled elsewhere.
                EventBus.getDefault().post(new EventBean("jiexiback"));
                break;
        }
    }

    /**
     * Marks each row right or wrong and swaps the answering lists' adapters for result adapters.
     * It reads the stored user answer; any missing or unparsable entry throws inside the try, and
     * the result lists keep whatever was built so far.
     */
    public void setError() {

        userAnswer = lianxianBean.getLianxianUsAnswer();
        List<Boolean> matchs = new ArrayList<>();
        matchQuestionResults = new ArrayList<>();
        matchAnswerResults = new ArrayList<>();
        try {
            for (int i = 0; i < mQuestionData.size(); i++) {
                // Left row i is right when its stored right-row number equals the correct one.
                MatchResult matchResult = new MatchResult(mQuestionData.get(i), correctAnswer.get(i).toString().equals(userAnswer.get(i).toString()));
                matchQuestionResults.add(matchResult);
                matchs.add(correctAnswer.get(i).equals(userAnswer.get(i).toString()));
            }
            MatchResult[] matchResults = new MatchResult[mMatchData.size()];
            for (int i = 0; i < mMatchData.size(); i++) {
                //填充已选项匹配结果列表
                int label = Integer.parseInt(userAnswer.get(i)) - mMatchData.size() - 1;
                matchResults[label] = new MatchResult(mMatchData.get(label), matchs.get(i));
            }
            // This replaces the empty list only when every entry was built; a right row chosen by
            // no left row is null here.
            matchAnswerResults = Arrays.asList(matchResults);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //显示答案对错状态
        mMatchUserQuestionAdapter = new AfterMatchResultAdapter(mContext, matchQuestionResults, true);
        recyclerviewMatchQuestion.setAdapter(mMatchUserQuestionAdapter);
        //显示选项对错状态
        mMatchUserAnswerAdapter = new AfterMatchResultAdapter(mContext, matchAnswerResults, true);
        recyclerviewMatchAnswer.setAdapter(mMatchUserAnswerAdapter);
    }

    /**
     * 重绘用户答案
     */
    private void drawUserLine() {
        // Rebuilds lines from the saved answer. Left endpoints go to even indices, right endpoints
        // to odd ones, and mAnswerData is restored in the same pair layout. It runs after a delay
        // so the rows are laid out; a row without a view holder is bound and measured on its own.
        mPoints = new ArrayList<>();
        try {
            for (int i = 0; i < mMatchData.size(); i++) {
                // Only the heights are measured here, with margins included, so their running sum
                // gives each row's top inside its list. Both loops use mMatchData.size(), so the
                // code takes the two lists to have the same row count.
                View itemView = MatchQuestionFragment.getRowView(recyclerviewMatchQuestion, i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                mPreViewHeightLeft.add(itemView.getHeight() + params.topMargin + params.bottomMargin);
            }
            for (int i = 0; i < mMatchData.size(); i++) {
                View itemView = MatchQuestionFragment.getRowView(recyclerviewMatchAnswer, i);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                mPreViewHeightRight.add(itemView.getHeight() + params.topMargin + params.bottomMargin);
            }
            List<Integer> usQuestionList = new ArrayList<>();
            List<Integer> usAnswerList = new ArrayList<>();
            //用户已提交的答案
            List<String> userAnswers = lianxianBean.getLianxianUsAnswer();
            if (userAnswers != null) {
                for (int i = 0; i < userAnswers.size(); i++) {
                    usQuestionList.add(i);
                    // Left rows come from the answer's order, 0 to k-1; the stored values are
                    // right-row numbers n + 1 + j.
                    usAnswerList.add(Integer.parseInt(userAnswers.get(i)));
                }
            }
            //重绘左边题目端点
            if (userAnswers != null) {
                for (int i = 0; i < userAnswers.size(); i++) {
                    PointFF usQuestion = new PointFF();
                    int qHeight = 0;
                    // The top of left row i is the sum of the heights of the rows above it.
                    for (int j = 0; j < usQuestionList.get(i); j++) {
                        qHeight = qHeight + mPreViewHeightLeft.get(j);
                    }
                    //X轴为控件左边
                    usQuestion.set(0f, (float) (qHeight + 0.5 * mPreViewHeightLeft.get(usQuestionList.get(i))));
                    mPoints.add(usQuestion);
                    mPreClickPoint = usQuestion;
                    mPosition = usQuestionList.get(i);
                    //重绘
                    lineView.updatePointList(mPoints);
                    lineView.postInvalidate();
                    mQuestionCheckedStatus = true;
                    mAnswerCheckedStatus = false;
                    // Each restored endpoint marks its button as checked, as a click would.
                    mMatchQuestionAdapter.setButtonChecked(usQuestionList.get(i));

                    mAnswerData.add("" + usQuestionList.get(i));
                }
            }
            //重绘答案连线
            if (userAnswers != null) {
                for (int i = 0; i < userAnswers.size(); i++) {
                    PointFF usAnswer = new PointFF();
                    int usHeight = 0;
                    // Stored right-row numbers decode as value - n - 1, e.g. n 3 and "5" give
                    // right row 1.
                    for (int j = 0; j < Integer.parseInt(userAnswers.get(i)) - mMatchData.size() - 1; j++) {
                        usHeight = usHeight + mPreViewHeightRight.get(j);
                    }
                    //根据控件宽度，重新设置X轴坐标
                    usAnswer.set(lineView.getWidth(), (float) (usHeight + 0.5 * mPreViewHeightRight.get(Integer.parseInt(userAnswers.get(i)) - mMatchData.size() - 1)));
                    // Inserting at 2i + 1 interleaves right ends into the left list: [L0,L1,L2]
                    // becomes [L0,R0,L1,L2], then [L0,R0,L1,R1,L2], then [L0,R0,L1,R1,L2,R2].
                    mPoints.add(2 * i + 1, usAnswer);
                    mPreClickPoint = usAnswer;
                    mPosition = Integer.parseInt(userAnswers.get(i)) - mMatchData.size() - 1 + 90;
                    //重绘
                    lineView.updatePointList(mPoints);
                    lineView.postInvalidate();
                    mAnswerCheckedStatus = true;
                    mQuestionCheckedStatus = false;
                    //重绘答案选项被选状态
                    mMatchAnswerAdapter.setButtonChecked(Integer.parseInt(userAnswers.get(i)) - mMatchData.size() - 1);
                    // The same insertion builds mAnswerData pairs, e.g. answers ["5","4","6"] give
                    // ["0","91","1","90","2","92"].
                    mAnswerData.add(2 * i + 1, "" + (Integer.parseInt(userAnswers.get(i)) - mMatchData.size() - 1 + 90));
                }
                lineView.updatePointList(mPoints);
                lineView.postInvalidate();
                //连线控件高度与题目列表保持一致
                ViewGroup.LayoutParams matchParams = lineView.getLayoutParams();
                matchParams.height = recyclerviewMatchQuestion.getHeight();
                lineView.setLayoutParams(matchParams);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            // The failure is reported with the question id appended to its message.
            Exception appException = new Exception(e.getMessage() + " 题目id为:" + lianxianBean.getQs_id());
            CrashReport.postCatchedException(appException);
            mPoints = new ArrayList<>();
            // An all-false list clears the selection state of every row in both adapters.
            List<Boolean> matchers = new ArrayList<>();
            for (int i = 0; i < mMatchData.size(); i++) {
                matchers.add(false);
            }
            mMatchAnswerAdapter.setmSelectedList(matchers);
            mMatchQuestionAdapter.setmSelectedList(matchers);
        }
    }

    /**
     * Applies one click to the line state. point is the clicked row's endpoint, position its
     * encoded row, and the flag is true when the previous click was in the same column. Lines in
     * mPoints are even/odd pairs; an odd size means one pending start at the end, which mChecked
     * also marks. Each click builds a new PointFF, so contains finds an earlier endpoint only
     * through equals.
     */
    private void updatePoints(PointFF point, boolean isLeft, int position) {
        // Clicking an already linked row with no pending start takes its line down and makes this
        // row the new pending start.
        if (mPoints.contains(point) && mPoints.size() % 2 == 0) {
            //当用户重复选中已经连在一起的线时候，则去除线，并且把当前按钮状态置为选中该状态
            deleteConnectLine(point, position);
            return;
        }
        // Other column, unused row: with no pending start it becomes one; with a start pending,
        // the new point closes the line.
        if (!isLeft && !mPoints.contains(point)) {
            if (mChecked) {
                //上一次处于选中状态
                if (mPoints.contains(mPreClickPoint) && mPoints.size() % 2 == 0) {
                    //清除上一次的选中数据,选中状态才进行移除操作
                    removePoints(mPreClickPoint, mPosition);
                    //把上次选择的点重新加入
                    mPoints.add(mPreClickPoint);
                }
            }
            //添加一个新的
            mPoints.add(point);
            if (mPoints.size() % 2 != 0) {
                //刚开始连线状态状态为选中
                mChecked = true;
                if (position >= 90) {
                    //更改答案选项被选状态
                    mMatchAnswerAdapter.setCurrentSelectedIndex(position - 90);

                } else {
                    //更改答案题目被选状态
                    mMatchQuestionAdapter.setCurrentSelectedIndex(position);
                }
            } else {
                //连线成功后 修改选中状态为false
                mChecked = false;
                // Recorded as previous position then this one, e.g. left row 1 then right row 2
                // gives "1","92"; indexOf then finds both to check their buttons.
                mAnswerData.add("" + mPosition);
                mAnswerData.add("" + position);
                updateButton(mAnswerData.indexOf("" + mPosition), true);
                updateButton(mAnswerData.indexOf("" + position), true);

            }
        } else if (isLeft && !mPoints.contains(point)) {
            //上一次处于选中状态
            if (mPoints.size() % 2 != 0) {
                //清除上一次的选中数据
                mPoints.remove(mPreClickPoint);
                //恢复上个选项被选状态按钮
                if (mPosition >= 90) {
                    mMatchAnswerAdapter.updateButton(mPosition - 90);
                } else {
                    //恢复上个题目被选择状态按钮
                    mMatchQuestionAdapter.updateButton(mPosition);
                }
            }
            //添加一个新的
            mPoints.add(point);
            //当前处于选中状态，需要增加状态为选中
            if (mPoints.size() % 2 != 0) {
                mChecked = true;
                if (position >= 90) {
                    //更改答案选项被选状态按钮
                    mMatchAnswerAdapter.setCurrentSelectedIndex(position - 90);
                } else {
                    //更改答案题目被选中状态按钮
                    mMatchQuestionAdapter.setCurrentSelectedIndex(position);
                }
            } else {
                //连线成功后 修改选中状态为false
                mChecked = false;
                mAnswerData.add("" + mPosition);
                mAnswerData.add("" + position);
                updateButton(mAnswerData.indexOf("" + mPosition), true);
                updateButton(mAnswerData.indexOf("" + position), true);
            }

        } else if (isLeft && mPoints.contains(point)) {
            //选择未连线的同一个选项无作用
            if (!mPreClickPoint.equals(point)) {
                if (mPoints.contains(mPreClickPoint)) {
                    if (mPoints.size() % 2 != 0) {
                        //删除上一次选择数据集合
                        mPoints.remove(mPreClickPoint);
                        //找到对应的恢复列表
                        if (mPosition >= 90) {
                            //更改上一次选项按钮被选状态
                            mMatchAnswerAdapter.updateButton(mPosition - 90);

                        } else {
                            //更改上一次选项按钮被选状态
                            mMatchQuestionAdapter.updateButton(mPosition);
                        }
                        deleteConnectLine(point, position);
                    }
                }
            }
            mChecked = true;
        } else if (!isLeft && mPoints.contains(point)) {
            deleteConnectLine(point, position);
            if (mPoints.size() % 2 == 0 && mChecked) {
                removePoints(point, position);
                if (mPoints.contains(mPreClickPoint)) {
                    //取消上次选择状态
                    removePoints(mPreClickPoint, mPosition);
                }
                mPoints.add(point);
                mPoints.add(mPreClickPoint);
                //让当前选择不再选中
                mChecked = false;
                mAnswerData.add("" + mPosition);
                mAnswerData.add("" + position);
                updateButton(mAnswerData.indexOf("" + mPosition), true);
                updateButton(mAnswerData.indexOf("" + position), true);
                return;
            } else if (mPoints.size() % 2 != 0 && mChecked) {
                removePoints(point, position);
                mPoints.add(point);
                mChecked = false;
                mAnswerData.add("" + mPosition);
                mAnswerData.add("" + position);
                updateButton(mAnswerData.indexOf("" + mPosition), true);
                updateButton(mAnswerData.indexOf("" + position), true);
                return;
            }
        }

        // Whenever no start is pending, both lists drop their current-selection highlight.
        if (mPoints.size() % 2 == 0) {
            //绘制线后，选中按钮是未选中状态
            mMatchAnswerAdapter.setCurrentSelectedIndex(-1);
            mMatchQuestionAdapter.setCurrentSelectedIndex(-1);
        }
    }

    /**
     * Removes the line holding point together with its answer pair, then puts point back. An odd
     * size makes it the pending start; an even size closes a line from mPosition to it and records
     * the pair.
     */
    private void deleteConnectLine(PointFF point, int position) {
        removePoints(point, position);
        //删除原有连线后重新加入当前点
        mPoints.add(point);
        //当前处于选中状态，需要增加状态为选中
        if (mPoints.size() % 2 != 0) {
            mChecked = true;
            if (position >= 90) {
                //更改答案选项被选状态按钮
                mMatchAnswerAdapter.setCurrentSelectedIndex(position - 90);
            } else {
                //更改答案题目被选中状态按钮
                mMatchQuestionAdapter.setCurrentSelectedIndex(position);
            }
        } else {
            //连线成功后 修改选中状态为false
            mChecked = false;
            mAnswerData.add("" + mPosition);
            mAnswerData.add("" + position);
            updateButton(mAnswerData.indexOf("" + mPosition), true);
            updateButton(mAnswerData.indexOf("" + position), true);
        }
    }

    /**
     * 清除数据
     */
    private void removePoints(PointF point, int position) {
        // The point is looked up by equality in mPoints and the answer by its position string in
        // mAnswerData; either may be absent, e.g. a pending start has no answer pair.
        int index = mPoints.indexOf(point);
        int answerIndex = mAnswerData.indexOf("" + position);

        if (index != -1) {
            //当前是偶数，删除它和后一个点，否则删除它和前一个点
            if (index % 2 == 0) {
                // Removing at the same index twice drops the pair's start and then the end that
                // moved into its place.
                mPoints.remove(index);
                mPoints.remove(index);
            } else {
                // The higher index goes first so that index - 1 still points at the start.
                mPoints.remove(index);
                mPoints.remove(index - 1);
            }
        }
        if (answerIndex != -1) {
            //偶数则直接删除两个相关联的答案
            if (answerIndex % 2 == 0) {
                //恢复对应的视图按钮
                updateButton(answerIndex, false);
                updateButton(answerIndex + 1, false);
                mAnswerData.remove(answerIndex);
                mAnswerData.remove(answerIndex);
            } else {
                //奇数则删除它和前一个相关联的答案
                //恢复对应的视图按钮
                updateButton(answerIndex, false);
                updateButton(answerIndex - 1, false);
                mAnswerData.remove(answerIndex);
                mAnswerData.remove(answerIndex - 1);
            }
        }
    }

    /**
     * Reads the encoded position at index in mAnswerData and routes it to the right list (90 and
     * above, minus 90) or the left list. Checking marks the row linked; otherwise the adapter's
     * updateButton restores it. The index must exist, so callers add entries before calling and
     * reset before removing.
     */
    private void updateButton(int index, boolean isChecked) {
        int nowAnswer = Integer.parseInt(mAnswerData.get(index));
        if (isChecked) {
            if (nowAnswer >= 90) {//选择状态
                //更改答案选项被选状态按钮
                mMatchAnswerAdapter.setButtonChecked(nowAnswer - 90);
            } else {
                //更改答案题目被选中状态按钮
                mMatchQuestionAdapter.setButtonChecked(nowAnswer);
            }
        } else {
            if (nowAnswer >= 90) {
                //恢复上个选项被选状态按钮
                mMatchAnswerAdapter.updateButton(nowAnswer - 90);
            } else {
                //恢复上个题目被选中状态
                mMatchQuestionAdapter.updateButton(nowAnswer);
            }
        }
    }

    /**
     * Builds "left-right" pairs joined by "|", with left rows 0-based and right rows as n + j.
     * Example: n 3 and ["91","0","1","92"] give [0,4,1,5], then "0-4|1-5". Either pair order works
     * because the branch checks which entry is the right row.
     */
    public String getAnswer() {
        List<Integer> answerList = new ArrayList<>();
        for (int i = 0; i < mAnswerData.size(); i++) {
            int key = Integer.parseInt(mAnswerData.get(i));
            if (key >= 90) {
                answerList.add(Integer.parseInt(mAnswerData.get(i + 1)));
                answerList.add(key - 90 + mMatchData.size());
            } else {
                answerList.add(key);
                answerList.add(Integer.parseInt(mAnswerData.get(i + 1)) - 90 + mMatchData.size());
            }
            // Skips the partner already consumed, so mAnswerData must hold an even count.
            i++;
        }
        StringBuilder usBuilder = new StringBuilder();
        for (int j = 0; j < answerList.size(); j++) {
            if (j % 2 == 0) {
                usBuilder.append(answerList.get(j) + "-");
            } else {
                usBuilder.append(answerList.get(j) + "|");
            }
        }
        // Drops the trailing "|"; with no lines the result is "".
        int lastIndex = usBuilder.lastIndexOf("|");
        if (lastIndex == -1) {
            return usBuilder.toString();
        } else {
            return usBuilder.substring(0, lastIndex);
        }
    }

    /**
     * 重绘用户答案连线，错误连线单独着色
     */
    private void drawUserLine1() {
        try {
            // Review-mode redraw of the student's lines on the answering lists, one colour per
            // line.
            List<Integer> leftHeights = new ArrayList<>();
            List<Integer> rightHeights = new ArrayList<>();

            for (int i = 0; i < mMatchData.size(); i++) {
                // findViewHolderForAdapterPosition returns null for a row without a holder; the
                // resulting NullPointerException is caught below and the lines are left undrawn.
                View itemView = recyclerviewMatchQuestion.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                leftHeights.add(itemView.getHeight() + params.topMargin + params.bottomMargin);
                int qHeight = 0;
                for (int j = 0; j < i; j++) {
                    qHeight += leftHeights.get(j);
                }
                //答错的连线换色
                int color;
                color = getResources().getColor(R.color.colorPrimary);
                // Both ends of a line get color_f86 when left row i's answer differs from the
                // correct one, otherwise colorPrimary.
                if (!correctAnswer.get(i).toString().equals(userAnswer.get(i).toString())) {
                    color = getResources().getColor(R.color.color_f86);
                }
                PointFF usQuestion = new PointFF(color);
                //X轴为控件左边
                usQuestion.set(0f, (float) (qHeight + 0.5 * (itemView.getHeight() + params.topMargin + params.bottomMargin)));
                mUserPoints.add(usQuestion);
            }

            for (int i = 0; i < mMatchData.size(); i++) {
                View itemView = recyclerviewMatchAnswer.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                rightHeights.add(itemView.getHeight() + params.topMargin + params.bottomMargin);
            }

            for (int i = 0; i < mMatchData.size(); i++) {
                Logger.e("======" + userAnswer.get(i));
                // The holder is looked up at the student's right row, value - n - 1, so its own
                // height centres the endpoint.
                View itemView = recyclerviewMatchAnswer.findViewHolderForAdapterPosition(Integer.parseInt(userAnswer.get(i)) - mMatchData.size() - 1).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                int color;
                color = getResources().getColor(R.color.colorPrimary);
                if (!correctAnswer.get(i).toString().equals(userAnswer.get(i).toString())) {
                    color = getResources().getColor(R.color.color_f86);
                }
                PointFF usAnswer = new PointFF(color);
                int qHeight = 0;
                for (int j = 0; j < Integer.parseInt(userAnswer.get(i)) - mMatchData.size() - 1; j++) {
                    qHeight += rightHeights.get(j);
                }
                usAnswer.set(lineView.getWidth(), (float) (qHeight + 0.5 * (itemView.getHeight() + params.topMargin + params.bottomMargin)));
                // Inserting at 2i + 1 pairs each left endpoint with its right endpoint, as in
                // drawUserLine.
                mUserPoints.add(2 * i + 1, usAnswer);
            }
            lineView.updatePointList(mUserPoints);
            lineView.postInvalidate();
            //连线控件高度与题目列表保持一致
            ViewGroup.LayoutParams matchParams = lineView.getLayoutParams();
            matchParams.height = recyclerviewMatchQuestion.getHeight();
            lineView.setLayoutParams(matchParams);
        } catch (NullPointerException e) {
            Logger.e(e.getMessage());
        }

        //延迟显示答案
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                drawResultLine();
            }
        });

    }

    /**
     * 绘制正确答案连线
     */
    private void drawResultLine() {
        try {
            List<Integer> leftHeights = new ArrayList<>();
            List<Integer> rightHeights = new ArrayList<>();
            // Same layout as drawUserLine1 but on the result lists, using the correct answers and
            // colorPrimary only.
            for (int i = 0; i < mMatchData.size(); i++) {
                View itemView = recyclerviewMatchResultQuestion.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                leftHeights.add(itemView.getHeight() + params.topMargin + params.bottomMargin);
                int qHeight = 0;
                for (int j = 0; j < i; j++) {
                    qHeight += leftHeights.get(j);
                }
                PointFF usQuestion = new PointFF(getResources().getColor(R.color.colorPrimary));
                //X轴为控件左边
                usQuestion.set(0f, (float) (qHeight + 0.5 * (itemView.getHeight() + params.topMargin + params.bottomMargin)));
                mResultPoints.add(usQuestion);
            }
            for (int i = 0; i < mMatchData.size(); i++) {
                View itemView = recyclerviewMatchResultAnswer.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                rightHeights.add(itemView.getHeight() + params.topMargin + params.bottomMargin);
            }
            for (int i = 0; i < mMatchData.size(); i++) {
                // Correct right-row numbers decode as value - n - 1, e.g. n 3 and "6" give right
                // row 2.
                View itemView = recyclerviewMatchResultAnswer.findViewHolderForAdapterPosition(Integer.parseInt(correctAnswer.get(i)) - mMatchData.size() - 1).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                PointFF usAnswer = new PointFF(getResources().getColor(R.color.colorPrimary));
                int qHeight = 0;
                for (int j = 0; j < Integer.parseInt(correctAnswer.get(i)) - mMatchData.size() - 1; j++) {
                    qHeight += rightHeights.get(j);
                }
                // The right X is taken from lineView's width, the same edge used for the student's
                // lines.
                usAnswer.set(lineView.getWidth(), (float) (qHeight + 0.5 * (itemView.getHeight() + params.topMargin + params.bottomMargin)));
                mResultPoints.add(2 * i + 1, usAnswer);
            }
            lineViewResult.updatePointList(mResultPoints);
            lineViewResult.postInvalidate();
            //连线控件高度与题目列表保持一致
            ViewGroup.LayoutParams matchParams = lineViewResult.getLayoutParams();
            // The result line view takes the question list's height, not the result list's.
            matchParams.height = recyclerviewMatchQuestion.getHeight();
            lineViewResult.setLayoutParams(matchParams);
            lineViewResult.updatePointList(mResultPoints);
            lineViewResult.postInvalidate();
        } catch (NullPointerException e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Pairs a row's text with whether that row was answered correctly; setError builds these for
     * both columns and the result adapters display them.
     */
    public class MatchResult {
        String content;
        boolean isCorrect;

        public MatchResult(String content, boolean isCorrect) {
            this.content = content;
            this.isCorrect = isCorrect;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isCorrect() {
            return isCorrect;
        }

        public void setCorrect(boolean correct) {
            isCorrect = correct;
        }
    }

}
