/*
 * Shows the graded result of a matching question. Two pairs of RecyclerViews list the left and
 * right items: one pair for the user's answer, marked right or wrong, and one pair for the correct
 * answer, with a LineView over each pair drawing the links. newInstance packs the question and
 * answer into arguments; loadData parses them, builds the adapters and schedules drawUserLine 300
 * ms later, which in turn schedules drawResultLine another 300 ms later. Both draw methods measure
 * laid-out item views to place line end points, and mDrawSubscription holds the latest pending
 * timer so onDestroyView can cancel it.
 */
package com.belvitro.homework.work.primary.result.match;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belvitro.base.utils.Logger;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.homework.R;
import com.belvitro.homework.R2;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment;
import com.belvitro.homework.work.primary.question.match.MatchQuestion;
import com.belvitro.homework.work.primary.question.match.MatchQuestionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MatchResultFragment extends BaseDoHomeWorkFragment {
    public static final String TAG = "MatchResultFragment";
    @BindView(R2.id.linear_user_answer)
    LinearLayout linearUserAnswer;
    private MatchQuestion lianxianBean;
    private List<String> mQuestionData = new ArrayList<>();
    private List<String> mMatchData = new ArrayList<>();
    /**
     * Correct right-hand index for each left row, as a decimal string, in left-row order.
     */
    private List<String> correctAnswer;
    /**
     * The user's chosen right-hand index for each left row, as a string, or empty where no link
     * was made; built by getLianxianAnswer.
     */
    private List<String> userAnswer;
    @BindView(R2.id.lineview_result)
    LineView lineViewResult;
    @BindView(R2.id.lineview_user)
    LineView lineViewUser;

    /**
     * Line end points kept in left/right pairs: index 2i is left row i and 2i+1 is the right item
     * linked to it.
     */
    List<PointFF> mResultPoints;
    List<PointFF> mUserPoints;

    @BindView(R2.id.recyclerview_match_user_quesiton)
    RecyclerView recyclerviewMatchUserQuesiton;
    @BindView(R2.id.recyclerview_match_user_answer)
    RecyclerView recyclerviewMatchUserAnswer;
    @BindView(R2.id.recyclerview_match_result_question)
    RecyclerView recyclerviewMatchResultQuestion;
    @BindView(R2.id.recyclerview_match_result_answer)
    RecyclerView recyclerviewMatchResultAnswer;
    private MatchQuestionAdapter mMatchQuestionAdapter;
    private MatchQuestionAdapter mMatchAnswerAdapter;
    private MatchResultAdapter mMatchUserQuestionAdapter;
    private MatchResultAdapter mMatchUserAnswerAdapter;
    /**
     * Pending draw timer; drawUserLine reassigns it when it schedules drawResultLine, so it refers
     * to the most recently scheduled one.
     */
    private Subscription mDrawSubscription;

    /**
     * The arguments carry no hasVeryLongText flag, so Bundle.getBoolean yields false and layout 1
     * is used unless the caller adds the flag.
     */
    public static MatchResultFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("questionBean", questionBean);
        bundle.putSerializable("data", answerBean);
        MatchResultFragment fragment = new MatchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        super.initView();
        // All four lists refuse vertical scrolling, so each item's offset inside its list stays
        // equal to the sum of the heights above it, which the draw methods rely on when computing
        // line end points.
        recyclerviewMatchUserQuesiton.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerviewMatchUserAnswer.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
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
    }

    private boolean hasVeryLongText;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Read before delegating to the superclass so the value is already set if getLayoutRes is
      // consulted during that call.
      hasVeryLongText  = getArguments().getBoolean("hasVeryLongText");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 加载布局
     */
    @Override
    protected int getLayoutRes() {
       return  hasVeryLongText ? R.layout.work_fragment_result_match_2 :R.layout.work_fragment_result_match_1;
    }

    @Override
    public void onDestroyView() {
        if (mDrawSubscription != null) {
            mDrawSubscription.unsubscribe();
            mDrawSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * 初始化布局数据
     */
    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("questionBean");
            // The question body is cast to MatchQuestion; its left and right option lists fill
            // mQuestionData and mMatchData.
            lianxianBean = (MatchQuestion) questionBean.getDetail().getQscons();
            answerThreeBean = (AnswerThreeBean) bundle.getSerializable("data");
            if (lianxianBean != null) {
                MatchQuestion.OptsBean lianxianOptsBean = lianxianBean.getOpts();

                //问题选项
                if (lianxianBean != null) {
                    // mMatchData must be set before getLianxianAnswer runs, since that method
                    // sizes its result by mMatchData and shifts right indexes by its size.
                    mQuestionData = lianxianOptsBean.getLeft();
                    mMatchData = lianxianOptsBean.getRight();
                }

                // 用户答案
                userAnswer = getLianxianAnswer((String) answerThreeBean.getUanswer());


                // 正确答案
                correctAnswer = lianxianBean.getAnswer();
                //问题节点
                mMatchQuestionAdapter = new MatchQuestionAdapter(mQuestionData, true);
                //答案节点
                mMatchAnswerAdapter = new MatchQuestionAdapter(mMatchData, true);

                //对错结果
                List<Boolean> result = new ArrayList<>();
                List<MatchResult> dataQuestion = new ArrayList<>();
                List<MatchResult> dataUserAnswer = new ArrayList<>();
                try {
                    // 问题对错结果
                    for (int i = 0; i < mQuestionData.size(); i++) {

                        // Each left item carries whether the user's index equals the correct one;
                        // result keeps the same flags by row for the right-hand pass.
                        MatchResult matchResult = new MatchResult(mQuestionData.get(i), correctAnswer.get(i).toString().equals(userAnswer.get(i).toString()));
                        dataQuestion.add(matchResult);
                        result.add(correctAnswer.get(i).equals(userAnswer.get(i).toString()));
                    }
                    // Slots are positioned by right-item index, not by row, so the user's right
                    // list shows each chosen item in its own place with the flag of the row that
                    // chose it. For example, if row 0 chose right item 2, dataAnswer[2] gets right
                    // item 2 with row 0's flag; items nobody chose stay null.
                    MatchResult[] dataAnswer = new MatchResult[mMatchData.size()];
                    // 答案对错结果
                    for (int i = 0; i < mMatchData.size(); i++) {
                        // Rows the user left unlinked hold an empty string and are skipped instead
                        // of being parsed.
                        if (userAnswer.get(i).isEmpty()) {
                            continue;
                        }
                        int index = Integer.parseInt(userAnswer.get(i));
                        MatchResult matchResult = new MatchResult(mMatchData.get(index), result.get(i));
                        dataAnswer[index] = matchResult;
                    }
                    dataUserAnswer = Arrays.asList(dataAnswer);
                } catch (Exception e) {
                    // A malformed or short answer list stops the build here, and the adapters get
                    // whatever entries were added before the exception.
                    e.printStackTrace();
                }
                mMatchUserQuestionAdapter = new MatchResultAdapter(mContext, dataQuestion, true);
                recyclerviewMatchUserQuesiton.setAdapter(mMatchUserQuestionAdapter);
                mMatchUserAnswerAdapter = new MatchResultAdapter(mContext, dataUserAnswer, true);

                recyclerviewMatchUserAnswer.setAdapter(mMatchUserAnswerAdapter);
                recyclerviewMatchResultQuestion.setAdapter(mMatchQuestionAdapter);
                recyclerviewMatchResultAnswer.setAdapter(mMatchAnswerAdapter);

                // The point lists are created only when the question parsed; otherwise adding to
                // them in the draw methods throws a NullPointerException, which those methods
                // catch and log.
                mUserPoints = new ArrayList<>();
                mResultPoints = new ArrayList<>();
            }
        }
        //画线
        mDrawSubscription = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Runs on the main thread 300 ms after loadData, by which point the lists
                        // are expected to be laid out so their view holders and heights can be
                        // read.
                        drawUserLine();
                    }
                });
    }

    /**
     * Builds the correct-answer lines from the result lists. It places a left end point at x 0 for
     * each row, then inserts each row's correct right item after it at x equal to lineViewUser's
     * width. Finally it sizes lineViewResult to the question list height before redrawing.
     */
    private void drawResultLine() {
        try {
            List<Integer> questionHeights = new ArrayList<>();
            List<Integer> daYong = new ArrayList<>();
            for (int i = 0; i < mMatchData.size(); i++) {
                RecyclerView.ViewHolder viewHold = recyclerviewMatchResultQuestion.findViewHolderForAdapterPosition(i);
                View layout = viewHold.itemView;
                //获取item的Margin
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                //将高度保存起来
                questionHeights.add(layout.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
                // y ends as the vertical centre of row i: the full heights (height plus top and
                // bottom margin) of the rows above, plus half its own. Example: rows of 100 px
                // with 10 px margins are 120 px each, so row 2 centres at 240 + 60 = 300.
                int y = 0;
                //将该条线的y坐标加起来
                for (int j = 0; j < i; j++) {
                    y += questionHeights.get(j);
                }
                PointFF point = new PointFF(getResources().getColor(R.color.colorPrimary));
                point.set(0f, (float) (y + (layout.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin) * 0.5));
                mResultPoints.add(point);
            }
            // Right-item full heights are collected first, because the next loop visits right
            // items in answer order, not top to bottom.
            for (int i = 0; i < mMatchData.size(); i++) {
                RecyclerView.ViewHolder viewHold = recyclerviewMatchResultAnswer.findViewHolderForAdapterPosition(i);
                View layout = viewHold.itemView;
                //获取item的Margin
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                //将高度保存起来
                daYong.add(layout.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin);

            }
            for (int i = 0; i < mMatchData.size(); i++) {
                RecyclerView.ViewHolder viewHold = recyclerviewMatchResultAnswer.findViewHolderForAdapterPosition(Integer.parseInt(correctAnswer.get(i)));
                View layout = viewHold.itemView;
                //获取item的Margin
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                PointFF point = new PointFF(getResources().getColor(R.color.colorPrimary));
                int y = 0;
                for (int j = 0; j < Integer.parseInt(correctAnswer.get(i)); j++) {
                    y += daYong.get(j);
                }
                point.set(lineViewUser.getWidth(), (float) (y + (layout.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin) * 0.5));

                // Inserting at 2i+1 interleaves the points: from [L0,L1,L2], i=0 gives
                // [L0,R0,L1,L2], i=1 gives [L0,R0,L1,R1,L2], and i=2 appends R2.
                mResultPoints.add(2 * i + 1, point);
            }
            ViewGroup.LayoutParams param = lineViewResult.getLayoutParams();
            param.height = recyclerviewMatchResultQuestion.getHeight();
            lineViewResult.setLayoutParams(param);

            lineViewResult.updatePointList(mResultPoints);
            lineViewResult.postInvalidate();
        } catch (NullPointerException e) {
            // findViewHolderForAdapterPosition returns null for an item that is not laid out; the
            // resulting exception is logged and the lines are left as they were.
            Logger.e(e.getMessage());
        }
    }

    /**
     * Works like drawResultLine but on the user's answer lists, colouring each end point by
     * whether the row is correct. It then schedules drawResultLine 300 ms later, whether or not
     * measuring succeeded.
     */
    private void drawUserLine() {
        try {
            List<Integer> questionHeights = new ArrayList<>();
            List<Integer> daYong = new ArrayList<>();
            for (int i = 0; i < mMatchData.size(); i++) {
                RecyclerView.ViewHolder viewHold = recyclerviewMatchUserQuesiton.findViewHolderForAdapterPosition(i);
                View layout = viewHold.itemView;
                //获取item的Margin
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                //将高度保存起来
                questionHeights.add(layout.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin);
                int y = 0;
                //将该条线的y坐标加起来
                for (int j = 0; j < i; j++) {
                    y += questionHeights.get(j);
                }
                // Left points get the correct or incorrect line colour depending on whether this
                // row's chosen index matches the correct one.
                int color = getResources().getColor(R.color.work_analyze_match_line_correct);
                if (!correctAnswer.get(i).toString().equals(userAnswer.get(i).toString())) {
                    color = getResources().getColor(R.color.work_analyze_match_line_incorrect);

                }
                PointFF point = new PointFF(color);
                point.set(0f, (float) (y + (layout.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin) * 0.5));
                mUserPoints.add(point);
            }
            for (int i = 0; i < mMatchData.size(); i++) {
                RecyclerView.ViewHolder viewHold = recyclerviewMatchUserAnswer.findViewHolderForAdapterPosition(i);
                View layout = viewHold.itemView;
                //获取item的Margin
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                //将高度保存起来
                daYong.add(layout.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin);

            }
            for (int i = 0; i < mMatchData.size(); i++) {
                Logger.e("======" + userAnswer.get(i));
                // An unanswered row holds an empty string, so parseInt throws
                // NumberFormatException; the catch below logs it, and no user lines are drawn.
                RecyclerView.ViewHolder viewHold = recyclerviewMatchUserAnswer.findViewHolderForAdapterPosition(Integer.parseInt(userAnswer.get(i)));
                View layout = viewHold.itemView;
                //获取item的Margin
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                int color = getResources().getColor(R.color.colorPrimary);
                if (!correctAnswer.get(i).toString().equals(userAnswer.get(i).toString())) {
                    color = getResources().getColor(R.color.red_ee5757_text);
                }
                PointFF point = new PointFF(color);
                int y = 0;
                for (int j = 0; j < Integer.parseInt(userAnswer.get(i)); j++) {
                    y += daYong.get(j);
                }
                point.set(lineViewUser.getWidth(), (float) (y + (layout.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin) * 0.5));
                mUserPoints.add(2 * i + 1, point);
            }

            lineViewUser.updatePointList(mUserPoints);
            lineViewUser.postInvalidate();
            // The LineView is stretched to the user question list's height so its coordinates span
            // the same range as the item centres.
            ViewGroup.LayoutParams param = lineViewUser.getLayoutParams();
            param.height = recyclerviewMatchUserQuesiton.getHeight();
            lineViewUser.setLayoutParams(param);


        } catch (NullPointerException e) {
            Logger.e(e.getMessage());
        } catch (NumberFormatException e) {
            Logger.e(e.getMessage());
        }
        //画线
        mDrawSubscription = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Chained after the user lines so the two views are drawn in sequence;
                        // this timer replaces mDrawSubscription, which onDestroyView cancels.
                        drawResultLine();
                    }
                });
    }


    /**
     * 用户答案
     */
    public List<String> getLianxianAnswer(String lianxianAnswer) {
        // Turns the stored answer into one right-hand index per left row. The string holds
        // 'left-right' pairs joined by '|', where right indexes continue after the left ones, so
        // mMatchData.size() is subtracted. Example: with 3 right items, '0-4|2-3' gives ['1', '',
        // '0']; rows not listed stay empty.
        List<String> mResult = new ArrayList<>();
        List<String> lianxianUserAnswer = Arrays.asList(lianxianAnswer.split("\\|"));
        for (int i = 0; i < mMatchData.size(); i++) {
            mResult.add("");
        }
        for (int i = 0; i < lianxianUserAnswer.size(); i++) {
            String[] s = lianxianUserAnswer.get(i).split("-");
            mResult.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - mMatchData.size() + "");
        }
        Logger.i("==========mResult" + mResult);
        Logger.i("==========mAnswerData" + mMatchData);

        return mResult;
    }



    /**
     * Pairs an item's text with whether the link from its row was correct, as handed to
     * MatchResultAdapter.
     */
    public static class MatchResult {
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
