/*
 * Shows a graded match (line-linking) question, with left prompts and right options side by side,
 * the user's saved links drawn over them in correct or incorrect colors, and the correct links
 * drawn on a second pair of lists. loadData decodes the stored answer, marks each item right or
 * wrong and fills the adapters. It then waits 300 ms before drawUserLine, which measures the
 * laid-out rows and schedules drawResultLine after another 300 ms. Answers are stored as
 * "left-right" pairs joined by "|", with right items numbered after the left ones. mAnswerData
 * keeps the same links as flat pairs of positions, with right positions shifted to 90 and up.
 * updatePoints, deleteConnectLine, removePoints and updateButton edit those pairs and mPoints
 * together, and getAnswer turns them back into the stored string.
 */
package com.belvitro.homework.work.primary.question.match;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;
import com.belvitro.homework.work.primary.result.match.MatchResultAdapter;
import com.belvitro.homework.work.primary.result.match.MatchResultFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description:    lianxian 连线题
 */

public class NewMatchQuestionFragment extends BaseDoHomeAnalyzeWorkFragment {

    public static final String TAG = NewMatchQuestionFragment.class.getSimpleName();
    /**
     * The first two lists, with lineView between them, show the user's links and per-item
     * correctness; the two result lists, with lineViewResult, show the correct links.
     */
    @BindView(R.id.recyclerview_match_question)
    RecyclerView recyclerviewMatchQuestion;
    @BindView(R.id.line_view)
    LineView lineView;
    @BindView(R.id.recyclerview_match_answer)
    RecyclerView recyclerviewMatchAnswer;
    @BindView(R.id.line_view_result)
    LineView lineViewResult;
    @BindView(R.id.recyclerview_match_result_question)
    RecyclerView recyclerviewMatchResultQuestion;
    @BindView(R.id.recyclerview_match_result_answer)
    RecyclerView recyclerviewMatchResultAnswer;
    /**
     * One slot per right item, indexed by left position: the linked right number plus one as a
     * string, or "" when that left item has no link.
     */
    private List<String> userAnswer;

    /**
     * These two receive the checked and selected-state calls for the left and right columns; they
     * are built over mQuestionData and mMatchData.
     */
    private MatchQuestionAdapter mMatchQuestionAdapter;
    private MatchQuestionAdapter mMatchAnswerAdapter;

    private List<String> mQuestionData = new ArrayList<>();
    private List<String> mMatchData = new ArrayList<>();
    /**
     * Flat list of encoded positions in which each two consecutive entries form one link: values
     * below 90 are left indexes, 90 and up are right indexes plus 90.
     */
    private List<String> mAnswerData = new ArrayList<>();


    /**
     * Line endpoints in pairs: even index is one end and the next odd index the other, so an odd
     * size means one endpoint is still waiting for its partner.
     */
    List<PointFF> mPoints;
    /**
     * Endpoints of the correct links, ordered left, right, left, right by left index once
     * drawResultLine finishes.
     */
    List<PointFF> mResultPoints;

    /**
     * Last endpoint touched; starts at (-1,-1), the same value drawUserLine uses for empty slots.
     */
    PointFF mPreClickPoint = new PointFF(-1, -1);
    /**
     * True while an endpoint is selected but not yet paired.
     */
    boolean mChecked;
    /**
     * Encoded position of mPreClickPoint, using the same below-90 left, 90-and-up right scheme as
     * mAnswerData.
     */
    int mPosition = 0;
    /**
     * Measured row heights, including top and bottom margins, in adapter order; used to find row
     * centers.
     */
    List<Integer> mPreViewHeightLeft;
    List<Integer> mPreViewHeightRight;

    boolean mQuestionCheckedStatus;
    boolean mAnswerCheckedStatus;
    private MatchQuestion lianxianBean;
    private boolean isStatus; //对错
    private List<String> correctAnswer;//正确答案
    private String isShow;//标识是否直接显示答案的
    /**
     * Decides which of the two layouts getLayoutRes returns.
     */
    boolean hasVeryLongText=false;
    public static boolean from=false;
    /**
     * Holds whichever delayed draw is pending; each draw step replaces it with the next timer.
     */
    private Subscription mDrawSubscription;

    /**
     * Packs both beans as Serializable arguments under "questionBean" and "data"; loadData and
     * onCreateView read them back by those keys.
     */
    public static Fragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putSerializable("questionBean", questionBean);
        NewMatchQuestionFragment fragment = new NewMatchQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument version, plus the "isshow" string that loadData copies into isShow.
     */
    public static Fragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean data, String isshow) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putSerializable("questionBean", questionBean);
        NewMatchQuestionFragment fragment = new NewMatchQuestionFragment();
        args.putString("isshow",isshow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The question is read here, before the base view creation runs, because getLayoutRes
        // depends on hasVeryLongText.
        Bundle arguments = getArguments();
        if(arguments!=null){
            questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("questionBean");
            // The question content must be a MatchQuestion; any other type fails this cast.
            lianxianBean = (MatchQuestion) questionBean.getDetail().getQscons();
            hasVeryLongText= lianxianBean.hasVeryLongText();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        if(hasVeryLongText){
            return R.layout.work_fragment_result_match_2;
        }else{
            return R.layout.work_fragment_result_match_1;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending draw so drawUserLine or drawResultLine cannot run against a torn-down
        // view.
        if (mDrawSubscription != null) {
            mDrawSubscription.unsubscribe();
            mDrawSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        // Reset first so that a missing argument bundle leaves isShow null rather than a previous
        // value.
        isShow=null;
        if (arguments != null) {
            answerThreeBean = (AnswerThreeBean) arguments.getSerializable("data");
            isShow=arguments.getString("isshow");
            if (lianxianBean != null) {
                // The correct answer is a list, so its toString is bracketed; for example "[1, 0,
                // 2]" becomes "1, 0, 2" here.
                answerThreeBean.setAnswer(lianxianBean.getAnswer().toString().replace("[", "").replace("]", ""));
                MatchQuestion.OptsBean opts = lianxianBean.getOpts();
                if (lianxianBean != null) {
                    mQuestionData = opts.getLeft();
                    mMatchData = opts.getRight();
                }
                // These adapters only take button-state calls below; the visible lists get the
                // adapters created further down.
                mMatchQuestionAdapter = new MatchQuestionAdapter(mQuestionData);
                mMatchAnswerAdapter = new MatchQuestionAdapter(mMatchData);
                LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
                layoutManager2.setOrientation(layoutManager1.VERTICAL);
                // Fresh lists are needed here because drawUserLine appends measured heights to
                // them rather than replacing them.
                mPoints = new ArrayList<>();
                mPreViewHeightLeft = new ArrayList<>();
                mPreViewHeightRight = new ArrayList<>();
            }
        }
        // One flag per right item, set to true when some left item is correctly linked to it.
        List<Boolean> list = new ArrayList<>();
        List<MatchResultFragment.MatchResult> leftList = new ArrayList<>();
        List<MatchResultFragment.MatchResult> rightList = new ArrayList<>();
        // getLianxianAnswer also appends each stored link to mAnswerData as a side effect.
        userAnswer = getLianxianAnswer((String) answerThreeBean.getUanswer());//输入输出顺序都是从左到右
        correctAnswer = lianxianBean.getAnswer();
        for (int i = 0; i < this.mQuestionData.size(); i++) {
            list.add(false);
        }
        // Each left item is marked correct only when it has a link and that link points to the
        // right index given by correctAnswer at the same left index.
        for (int i = 0; i < this.mQuestionData.size(); i++) {
            if (userAnswer.get(i) == null ||"".equals(userAnswer.get(i))) {//未作答
                isStatus = false;
            } else {
                // Undoes the +1 and the left-count offset; with three left items, a stored "0-4"
                // gives the value "5", and 5 - 3 - 1 = 1, so right index 1.
                int position = Integer.valueOf(userAnswer.get(i)) - this.mQuestionData.size() - 1 ;
                if (correctAnswer.get(i).equals("" + position)) {//对
                    isStatus = true;
                } else {
                    isStatus = false;
                }
            }
            leftList.add(new MatchResultFragment.MatchResult(mQuestionData.get(i), isStatus));
            // The same decoding, used to flag the right item as correct; list is sized by the left
            // count but indexed by right position, so both columns are expected to be the same
            // length.
            if (!(userAnswer.get(i) == null ||"".equals(userAnswer.get(i)))) {
                int position = Integer.valueOf(userAnswer.get(i)) - this.mQuestionData.size() - 1;
                if (correctAnswer.get(i).equals("" + position)) {
                    list.set(position, true);
                }
            }
        }
        // Right results stay in right-column order, each showing whether any left item correctly
        // reached it.
        MatchResultFragment.MatchResult[] rightArray = new MatchResultFragment.MatchResult[this.mMatchData.size()];
        for (int i = 0; i < this.mMatchData.size(); i++) {
            rightArray[i] = new MatchResultFragment.MatchResult(mMatchData.get(i), list.get(i));
        }
        rightList = Arrays.asList(rightArray);

        MatchQuestionAdapter adapter1 = new MatchQuestionAdapter(mQuestionData, true);
        MatchQuestionAdapter adapter2 = new MatchQuestionAdapter(mMatchData, true);
        MatchResultAdapter adapter3 = new MatchResultAdapter(mContext, leftList, true);
        // The user's side shows the result adapters with correctness marks, and the correct-answer
        // side shows plain MatchQuestionAdapters.
        recyclerviewMatchQuestion.setAdapter(adapter3);
        MatchResultAdapter adapter4 = new MatchResultAdapter(mContext, rightList, true);
        recyclerviewMatchAnswer.setAdapter(adapter4);
        recyclerviewMatchResultQuestion.setAdapter(adapter1);
        recyclerviewMatchResultAnswer.setAdapter(adapter2);
        mResultPoints = new ArrayList<>();
        // The delay gives the lists time to lay out their rows, since drawUserLine reads view
        // holders and their heights; the callback runs on the main thread.
        mDrawSubscription = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        drawUserLine();
                    }
                });
    }

    //绘制正确答案折线
    private void drawResultLine() {
        // Any row that is not yet bound makes findViewHolderForAdapterPosition return null, which
        // surfaces as the NullPointerException caught below.
        try {
            List<Integer> height = new ArrayList<>();
            List<Integer> height1 = new ArrayList<>();
            for (int i = 0; i < mMatchData.size(); i++) {
                // The loop is bounded by the right count but reads left rows, so equal column
                // sizes are assumed here too.
                View child = recyclerviewMatchResultQuestion.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                height.add(child.getHeight() + params.topMargin + params.bottomMargin);
                int h = 0;
                for (int j = 0; j < i; j++) {
                    h += height.get(j);
                }
                PointFF pointFF = new PointFF(getResources().getColor(R.color.colorPrimary));
                // A row's center is the sum of earlier row heights plus half its own; for rows of
                // 120 px including margins, row 1 sits at 120 + 60 = 180.
                pointFF.set(0, (float) (h + (child.getHeight() + params.topMargin + params.bottomMargin) * 0.5));
                mResultPoints.add(pointFF);
            }
            for (int i = 0; i < mMatchData.size(); i++) {
                View child = recyclerviewMatchResultAnswer.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                height1.add(child.getHeight() + params.topMargin + params.bottomMargin);
            }
            for (int i = 0; i < mMatchData.size(); i++) {
                // The right endpoint for left item i is the row named by the correct answer, and
                // it is measured from the earlier right-row heights.
                View child = recyclerviewMatchResultAnswer.findViewHolderForAdapterPosition(Integer.parseInt(correctAnswer.get(i))).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                PointFF pointFF = new PointFF(getResources().getColor(R.color.colorPrimary));
                int h = 0;
                for (int j = 0; j < Integer.parseInt(correctAnswer.get(i)); j++) {
                    h += height1.get(j);
                }
                pointFF.set(lineView.getWidth(), (float) (h + (child.getHeight() + params.topMargin + params.bottomMargin) * 0.5));
                // Inserting at 2i+1 interleaves the pairs: after i = 0 the list is L0,R0,L1,L2;
                // after i = 1 it is L0,R0,L1,R1,L2; after i = 2 it is L0,R0,L1,R1,L2,R2.
                mResultPoints.add(i * 2 + 1, pointFF);
            }
            ViewGroup.LayoutParams params = lineViewResult.getLayoutParams();//LineView的对象
            // The line view is stretched to the list's height so that row centers measured from
            // the list's top line up with it.
            params.height = recyclerviewMatchResultQuestion.getHeight();
            lineViewResult.setLayoutParams(params);
            lineViewResult.updatePointList(mResultPoints);
            lineViewResult.postInvalidate();
        } catch (NullPointerException e) {
            Logger.e(e.getMessage());
        }

    }


    private void drawUserLine() {
        // Pre-filled with 2n (-1,-1) points so that each link can be written at its pair slot, 2i
        // and 2i+1, and unlinked left items keep placeholder pairs.
        mPoints = new ArrayList<>();
        for (int i = 0; i < mMatchData.size() * 2; i++) {
            mPoints.add(new PointFF(-1, -1));
        }
        try {
            for (int i = 0; i < mMatchData.size(); i++) {
                View child = recyclerviewMatchQuestion.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                mPreViewHeightLeft.add(child.getHeight() + params.topMargin + params.bottomMargin);
            }
            for (int i = 0; i < mMatchData.size(); i++) {
                View child = recyclerviewMatchAnswer.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params =
                        (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                mPreViewHeightRight.add(child.getHeight() + params.topMargin + params.bottomMargin);
            }

            // Identity mapping: left item i draws from left row i.
            List<Integer> index = new ArrayList<>();
            List<String> answerList = getLianxianAnswer((String) answerThreeBean.getUanswer());
            if (answerList != null) {
                for (int i = 0; i < answerList.size(); i++) {
                    index.add(i);
                }
            }

            if (answerList != null) {
                for (int i = 0, size = answerList.size(); i < size; i++) {
                    // Only linked left items get a left endpoint; the color turns to incorrect
                    // when the decoded right index differs from correctAnswer at that position.
                    if (!StringUtils.isEmpty(answerList.get(i))) {
                        int putColor = getResources().getColor(R.color.work_analyze_match_line_correct);
                        if (userAnswer.get(i) == null||"".equals(userAnswer.get(i))) {
                            putColor = getResources().getColor(R.color.work_analyze_match_line_incorrect);
                        } else {
                            // Same decoding as in loadData: stored right number plus one, minus
                            // the left count, minus one.
                            int position = Integer.valueOf(userAnswer.get(i)) - this.mQuestionData.size() - 1;
                            if (!correctAnswer.get(i).equals("" + position)) {
                                putColor = getResources().getColor(R.color.work_analyze_match_line_incorrect);
                            }
                        }
                        PointFF pointFF = new PointFF(putColor);
                        int h = 0;
                        for (int j = 0; j < index.get(i); j++) {
                            h += mPreViewHeightLeft.get(j);
                        }
                        // Left endpoints sit at x = 0, vertically at the center of their row.
                        pointFF.set(0, (float) (h + mPreViewHeightLeft.get(index.get(i)) * 0.5));
                        mPoints.set(i * 2, pointFF);
                        // Leaves selection state pointing at the last drawn left endpoint and
                        // marks its button as checked.
                        mPreClickPoint = pointFF;
                        mPosition = index.get(i);
                        lineView.updatePointList(mPoints);
                        lineView.postInvalidate();
                        mQuestionCheckedStatus = true;
                        mAnswerCheckedStatus = false;
                        mMatchQuestionAdapter.setButtonChecked(index.get(i));
                    }
                }
            }
            if (answerList != null) {
                for (int i = 0, size = answerList.size(); i < size; i++) {
                    // Right endpoints use the default constructor, so only the left endpoint of a
                    // pair carries the color.
                    PointFF pointFF = new PointFF();
                    if (!StringUtils.isEmpty(answerList.get(i))) {
                        int h = 0;
                        // The right row is the stored value minus the right count minus one; for
                        // example, "5" with three right items gives row 1.
                        for (int j = 0; j < Integer.parseInt(answerList.get(i)) - mMatchData.size() - 1; j++) {
                            h += mPreViewHeightRight.get(j);
                        }
                        pointFF.set(lineView.getWidth(), (float) (h + mPreViewHeightRight.get(Integer.parseInt(answerList.get(i)) - mMatchData.size() - 1) * 0.5));
                        mPoints.set(i * 2 + 1, pointFF);
                        mPreClickPoint = pointFF;
                        // Adding 90 marks this as a right-column position, matching how
                        // updatePoints and updateButton tell the columns apart.
                        mPosition = Integer.parseInt(answerList.get(i)) - mMatchData.size() - 1 + 90;
                        lineView.updatePointList(mPoints);
                        lineView.postInvalidate();
                        mAnswerCheckedStatus = true;
                        mQuestionCheckedStatus = false;
                        mMatchAnswerAdapter.setButtonChecked(Integer.parseInt(answerList.get(i)) - mMatchData.size() - 1);
                    }
                }
                lineView.updatePointList(mPoints);
                lineView.postInvalidate();

                // The line view is given the left list's height so that endpoint y values match
                // the rows.
                ViewGroup.LayoutParams params = lineView.getLayoutParams();//LineView的对象
                //重新设置高度
                params.height = recyclerviewMatchQuestion.getHeight();
                lineView.setLayoutParams(params);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
            List<Boolean> leftCheck = new ArrayList<>();
            List<Boolean> rightCheck = new ArrayList<>();
            mPoints = new ArrayList<>();
            for (int i = 0; i < mMatchData.size(); i++) {
                leftCheck.add(false);
                rightCheck.add(false);
            }
            mMatchAnswerAdapter.setmSelectedList(rightCheck);
            mMatchQuestionAdapter.setmSelectedList(leftCheck);
        }
        // Runs even after a failure, so the correct lines are attempted another 300 ms later.
        mDrawSubscription = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        drawResultLine();
                    }
                });
    }


    /**
     * Applies one tap on an endpoint, where position is below 90 for a left row or 90 plus the
     * index for a right row; it relies on mPreClickPoint and mPosition describing the previous
     * tap. A pair completes when mPoints reaches an even size, and each completed link is then
     * appended to mAnswerData as two positions.
     */
    private void updatePoints(PointFF pointFF, boolean isClickBefore, int position) {
        // With no pending endpoint, tapping an endpoint that is already linked breaks its link and
        // makes it the new pending start.
        if (mPoints.contains(pointFF) && mPoints.size() % 2 == 0) {
            deleteConnectLine(pointFF, position);
            return;
        } else if (!isClickBefore && !mPoints.contains(pointFF)) {
            // A fresh endpoint while a finished pair holds the previous one: that pair is removed
            // and the previous endpoint is re-added so the new point pairs with it.
            if (mChecked) {
                if (mPoints.contains(mPreClickPoint) && mPoints.size() % 2 == 0) {
                    removePoints(mPreClickPoint, mPosition);
                    mPoints.add(mPreClickPoint);
                }
            }
            mPoints.add(pointFF);
            // An odd size means this point now waits for a partner and is highlighted; an even
            // size completes the link between mPosition and position.
            if (mPoints.size() % 2 != 0) {
                mChecked = true;
                if (position >= 90) {
                    mMatchAnswerAdapter.setCurrentSelectedIndex(position - 90);
                } else {
                    mMatchQuestionAdapter.setCurrentSelectedIndex(position);
                }
            } else {
                mChecked = false;
                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");
                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
            }

        } else if (isClickBefore && !mPoints.contains(pointFF)) {
            // A pending endpoint is dropped and its button reset before the new point is added, so
            // at most one endpoint is ever pending.
            if (mPoints.size() % 2 != 0) {
                mPoints.remove(mPreClickPoint);
                if (mPosition >= 90) {
                    mMatchAnswerAdapter.updateButton(mPosition - 90);
                } else {
                    mMatchQuestionAdapter.updateButton(mPosition);
                }
            }
            mPoints.add(pointFF);
            if (mPoints.size() % 2 != 0) {
                mChecked = true;
                if (position >= 90) {
                    mMatchAnswerAdapter.setCurrentSelectedIndex(position - 90);
                } else {
                    mMatchQuestionAdapter.setCurrentSelectedIndex(position);
                }
            } else {
                mChecked = false;
                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");
                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
            }
        } else if (isClickBefore && mPoints.contains(pointFF)) {
            // Tapping a different linked endpoint while another is pending discards the pending
            // one and breaks the tapped point's link.
            if (!mPreClickPoint.equals(pointFF)) {
                if (mPoints.contains(mPreClickPoint) && mPoints.size() % 2 != 0) {
                    mPoints.remove(mPreClickPoint);
                    if (mPosition >= 90) {
                        mMatchAnswerAdapter.updateButton(mPosition - 90);
                    } else {
                        mMatchQuestionAdapter.updateButton(mPosition);
                    }
                    deleteConnectLine(pointFF, position);
                }
            }
            mChecked = true;
        } else if (!isClickBefore && mPoints.contains(pointFF)) {
            // The tapped endpoint is first unlinked; if a selection was active, both its pair and
            // the previous endpoint's pair are cleared and the two are joined as a new link.
            deleteConnectLine(pointFF, position);
            if (mPoints.size() % 2 == 0 && mChecked) {
                removePoints(pointFF, position);
                if (mPoints.contains(mPreClickPoint)) {
                    removePoints(mPreClickPoint, mPosition);
                }
                mPoints.add(pointFF);
                mPoints.add(mPreClickPoint);
                mChecked = false;
                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");
                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
                return;
            } else if (mPoints.size() % 2 != 0 && mChecked) {
                removePoints(pointFF, position);
                mPoints.add(pointFF);
                mChecked = false;
                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");
                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
                return;
            }
        }
        // With no pending endpoint, both columns clear their current highlight, using -1 for no
        // selection.
        if (mPoints.size() % 2 == 0) {
            mMatchAnswerAdapter.setCurrentSelectedIndex(-1);
            mMatchQuestionAdapter.setCurrentSelectedIndex(-1);
        }
    }

    /**
     * Removes any link that includes pointFF, then appends it again; the resulting parity decides
     * whether it is pending or completes a link with mPosition.
     */
    private void deleteConnectLine(PointFF pointFF, int position) {
        removePoints(pointFF, position);
        mPoints.add(pointFF);
        if (mPoints.size() % 2 != 0) {
            mChecked = true;
            if (position >= 90) {
                mMatchAnswerAdapter.setCurrentSelectedIndex(position - 90);
            } else {
                mMatchQuestionAdapter.setCurrentSelectedIndex(position);
            }
        } else {
            mChecked = false;
            mAnswerData.add(mPosition + "");
            mAnswerData.add(position + "");
            updateButton(mAnswerData.indexOf(mPosition + ""), true);
            updateButton(mAnswerData.indexOf(position + ""), true);
        }
    }

    /**
     * Removes the whole pair containing the point from mPoints, and the whole pair containing
     * position from mAnswerData; either may be absent.
     */
    private void removePoints(PointF pointFF, int position) {
        int idx = mPoints.indexOf(pointFF);
        int idx2 = mAnswerData.indexOf(position + "");
        if (idx != -1) {
            // Even index: removing the same index twice takes the point and then its partner,
            // which has shifted down into that index.
            if (idx % 2 == 0) {
                mPoints.remove(idx);
                mPoints.remove(idx);
            } else {
                mPoints.remove(idx);
                mPoints.remove(idx - 1);
            }
        }
        // Buttons are reset before removal because updateButton reads the positions from
        // mAnswerData. For example, with ["0","91","2","90"] and position 91, idx2 is 1, so right
        // 1 and left 0 are reset and the list becomes ["2","90"].
        if (idx2 != -1) {
            if (idx2 % 2 == 0) {
                updateButton(idx2, false);
                updateButton(idx2 + 1, false);
                mAnswerData.remove(idx2);
                mAnswerData.remove(idx2);
            } else {
                updateButton(idx2, false);
                updateButton(idx2 - 1, false);
                mAnswerData.remove(idx2);
                mAnswerData.remove(idx2 - 1);
            }
        }
    }

    /**
     * lastIdex is an index into mAnswerData; true checks that column's button and false resets it,
     * with 90 and up routed to the right adapter.
     */
    private void updateButton(int lastIdex, boolean isClickBefore) {
        int position = Integer.parseInt(mAnswerData.get(lastIdex));
        if (isClickBefore) {
            if (position >= 90) {
                mMatchAnswerAdapter.setButtonChecked(position - 90);
            } else {
                mMatchQuestionAdapter.setButtonChecked(position);
            }
        } else {
            if (position >= 90) {
                mMatchAnswerAdapter.updateButton(position - 90);
            } else {
                mMatchQuestionAdapter.updateButton(position);
            }
        }
    }

    /**
     * Converts mAnswerData into the stored format. Each pair is first ordered left then right,
     * with right numbered after the left items; for three right items, ["91","2"] becomes "2","4".
     */
    public String getAnswer() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < mAnswerData.size(); i++) {
            int pos = Integer.parseInt(mAnswerData.get(i));
            if (pos >= 90) {
                data.add(mAnswerData.get(++i) + "");
                data.add(pos - 90 + mMatchData.size() + "");
            } else {
                data.add(pos + "");
                data.add(Integer.parseInt(mAnswerData.get(++i)) - 90 + mMatchData.size() + "");
            }
        }
        Logger.i("============before" + data);
        List<Integer> result = new ArrayList<>();
        int index = 0;
        // Emits pairs in rising left index. When a left index has no link, i is stepped back so
        // the loop still collects one pair per link. For example, data ["2","3","0","4"] yields
        // 0,4 then 2,3.
        for (int i = 0; i < mAnswerData.size(); i += 2, index++) {
            int a = data.indexOf(index + "");
            if (a == -1) {
                i = i - 2;
            } else {
                result.add(Integer.parseInt(data.get(a)));
                result.add(Integer.parseInt(data.get(a + 1)));
            }
        }
        Logger.i("============after" + result);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < result.size(); i++) {
            if (i % 2 == 0) {
                sb.append(result.get(i) + "-");
            } else {
                sb.append(result.get(i) + "|");
            }
        }
        // Drops the trailing "|", so the example gives "0-4|2-3"; with no links the empty string
        // is returned.
        String str = sb.toString();
        int length = sb.lastIndexOf("|");
        if (length == -1) {
            return str;
        } else {
            str = str.substring(0, length);
            return str;
        }
    }

    //将作答情况转换为输入数组
    public List<String> getLianxianAnswer(String answer) {
        List<String> list = new ArrayList<>();
        List<String> strings;
        // A null answer yields all-empty slots and adds nothing to mAnswerData.
        if (answer == null) {
            strings = new ArrayList<String>();
        } else {
            strings = Arrays.asList(answer.split("\\|"));
        }
        for (int i = 0; i < mMatchData.size(); i++) {
            list.add("");
        }
        for (int i = 0; i < strings.size(); i++) {
            String[] split = strings.get(i).split("-");
            list.set(Integer.parseInt(split[0]), +(Integer.parseInt(split[1]) + 1) + "");//左对应的位置放上右的位置
            mAnswerData.add(split[0]);
            mAnswerData.add(+Integer.parseInt(split[1]) - mMatchData.size() + 90 + "");
        }
        Logger.i("==========mResult" + list);
        Logger.i("==========mAnswerData" + mAnswerData);
        return list;
    }


    /**
     * For each left index i below half the list size, finds i and takes the other member of its
     * pair, minus 90, as the right index. For example, ["0","91","1","90"] gives "[1, 0]"; left
     * indexes that are not found are skipped.
     */
    public String getAnswerStr(List<String> answers) {
        List<Integer> result1 = new ArrayList<>();
        for (int i = 0; i < answers.size() / 2; i++) {
            int a = answers.indexOf(i + "");
            if (a != -1) {
                if (a % 2 == 0) {
                    result1.add(Integer.parseInt(answers.get(a + 1)) - 90);
                } else {
                    result1.add(Integer.parseInt(answers.get(a - 1)) - 90);
                }
            }
        }
        return result1.toString();
    }
}
