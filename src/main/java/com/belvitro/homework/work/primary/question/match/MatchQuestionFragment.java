/*
 * Lets a student match left rows to right rows by tapping one row in each list, and draws each
 * link as a line on a LineView between the two RecyclerViews. Each tap becomes a point: x at the
 * left edge or at the LineView's width, y at the middle of the row, worked out from measured row
 * heights. updatePoints keeps the line ends (mPoints) and the row codes (mAnswerData) in matching
 * pairs, with help from removePoints, deleteConnectLine and updateButton. loadData must run first
 * to build the adapters and lists, and 300 ms later drawUserLine measures the rows and draws any
 * saved answer. After every tap the answer is written with getAnswer, and once there are as many
 * links as the answer key has pairs, it is marked right or wrong.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

//改功能点击尽可能不要有先后顺序，根据点击点有先选中后的连线功能

public class MatchQuestionFragment extends BaseDoHomeWorkFragment {
    public static final String TAG = MatchQuestionFragment.class.getSimpleName();
    @BindView(R.id.recycler_view_match_question)
    RecyclerView recyclerviewMatchQuestion;
    @BindView(R.id.recycler_view_match_answer)
    RecyclerView recyclerviewMatchAnswer;
    @BindView(R.id.lineView) LineView lineView;
    @BindView(R.id.recommend_text_commit_rela) RelativeLayout recommend_text_commit_rela;
    @BindView(R.id.recommend_text_commit) TextView recommend_text_commit;
    /**
     * Row texts for the left list and the right list. When a question is present, loadData
     * replaces them with the option lists, and their sizes set how slots and right-row numbers are
     * worked out.
     */
    private List<String> mQuestionData = new ArrayList<>();
    private List<String> mMatchData = new ArrayList<>();
    /**
     * Row codes in the order links were made, two per link: a left row keeps its index and a right
     * row gets its index plus 90. The codes at indexes 2k and 2k+1 form one link, in the same
     * order as the point pairs in mPoints. So the sides stay apart only while the left list has
     * fewer than 90 rows.
     */
    private List<String> mAnswerData = new ArrayList<>();
    //连线集合
    List<PointFF> mPoints;  //将要绘画的点

    //高度集合
    List<Integer> mPreViewHeightLeft;
    /**
     * Measured heights of the rows, including vertical margins, in row order. drawUserLine fills
     * them, and the tap handlers add up the heights above a row to place its point.
     */
    List<Integer> mPreViewHeightRight;

    /**
     * Each flag records whether the last tap was on its side. updatePoints gets the flag for the
     * tapped side, so it learns whether the previous tap was on the same list.
     */
    boolean mQuestionCheckedStatus;
    boolean mAnswerCheckedStatus;

    /**
     * The point and row code of the previous tap. updatePoints reads them before the tap handlers
     * overwrite them.
     */
    PointFF mPreClickPoint = new PointFF(-1, -1);
    //位置
    int mPosition = 0;

    private MatchQuestionAdapter mMatchQuestionAdapter;
    private MatchQuestionAdapter mMatchAnswerAdapter;
    private MatchQuestion lianxianBean;
    /**
     * True while one line end is waiting for its partner, which is normally when mPoints holds an
     * odd number of points.
     */
    boolean mChecked;
    /**
     * Read from the "isshow" argument. When it is not empty, the commit button is shown or hidden
     * instead of calling PrimaryWorkActivity.
     */
    private String isShow;
    /**
     * Static, so one value is shared by every instance. While it is true, the next tap skips the
     * completed-answer branch, and every tap then sets it back to false.
     */
    public static boolean from;//答案相同解决闭包功能
    //题干是否有超长文本
    boolean hasVeryLongText = false;

    /**
     * Stores the question and the answer holder under the keys that onCreateView and loadData
     * read. No "resolveShow" is stored, so loadData reads it as false.
     */
    public static Fragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean) {

        Bundle args = new Bundle();
        args.putSerializable("data", answerThreeBean);
        args.putSerializable("questionBean", questionBean);
        MatchQuestionFragment fragment = new MatchQuestionFragment();
        fragment.setArguments(args);
        return fragment;

    }

    public static Fragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, boolean resolveShow) {

        Bundle args = new Bundle();
        args.putSerializable("data", answerThreeBean);
        args.putSerializable("questionBean", questionBean);
        args.putBoolean("resolveShow", resolveShow);
        MatchQuestionFragment fragment = new MatchQuestionFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Adds the "isshow" string, which makes the finished answer show the commit button rather than
     * calling the activity.
     */
    public static Fragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, String isShow) {

        Bundle args = new Bundle();
        args.putSerializable("data", answerThreeBean);
        args.putSerializable("questionBean", questionBean);
        MatchQuestionFragment fragment = new MatchQuestionFragment();
        args.putString("isshow", isShow);

        fragment.setArguments(args);
        return fragment;

    }




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getLayoutRes reads hasVeryLongText, so the question is read here, before
        // super.onCreateView runs.
        Bundle arguments = getArguments();
        if(arguments != null){
            questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("questionBean");
            // The question content is cast to MatchQuestion, so the "questionBean" argument must
            // hold a question of this kind.
            lianxianBean = (MatchQuestion) questionBean.getDetail().getQscons();
            //判断题干中是否有超长文本
            hasVeryLongText = lianxianBean.hasVeryLongText();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        //超长文本使用另一套布局
        if (hasVeryLongText) {
            return R.layout.work_fragment_match_question_2;
        }
        return R.layout.work_fragment_match_question_1;
    }

    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        // Resets the commit state on every load, so a reload starts with the button hidden until
        // the answer is complete again.
        isShow = null;
        recommend_text_commit_rela.setVisibility(View.GONE);

        if (arguments != null) {
            answerThreeBean = (AnswerThreeBean) getArguments().getSerializable("data");
            isShow = arguments.getString("isshow");
            resolveShow = arguments.getBoolean("resolveShow");

            if (lianxianBean != null) {
                // The answer key is stored in text form with its square brackets removed. For
                // example, a text of "[1, 0]" becomes "1, 0".
                String answerDatas = lianxianBean.getAnswer().toString();
                answerThreeBean.setAnswer(answerDatas.replace("[", "").replace("]", ""));
                MatchQuestion.OptsBean data = lianxianBean.getOpts();

                if (lianxianBean != null) {
                    mQuestionData = data.getLeft();
                    mMatchData = data.getRight();
                }


                mMatchQuestionAdapter = new MatchQuestionAdapter(mQuestionData);
                mMatchAnswerAdapter = new MatchQuestionAdapter(mMatchData);

                LinearLayoutManager questionLayoutManager = new LinearLayoutManager(mContext);
                LinearLayoutManager matchLayoutManager = new LinearLayoutManager(mContext);
                matchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerviewMatchQuestion.setLayoutManager(questionLayoutManager);
                recyclerviewMatchAnswer.setLayoutManager(matchLayoutManager);
                recyclerviewMatchQuestion.setAdapter(mMatchQuestionAdapter);
                recyclerviewMatchAnswer.setAdapter(mMatchAnswerAdapter);
                // Starts empty, and drawUserLine replaces it with one slot per line end once the
                // rows have been measured. The pairs start empty too, since drawUserLine adds the
                // saved ones again when a page that was left is shown again.
                mPoints = new ArrayList<>();
                mAnswerData = new ArrayList<>();
                mPreViewHeightLeft = new ArrayList<>();
                mPreViewHeightRight = new ArrayList<>();

                recyclerviewMatchQuestion.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // The y value is the sum of the heights of the rows above plus half this
                        // row's height. With heights 120, 80 and 100, row 2 gives 200 + 50 = 250.
                        mMatchQuestionAdapter.setButtonChecked(position);
                        //让左侧RecyclerView得连接线为0
                        PointFF pointff = new PointFF();
                        int desY = 0;
                        for (int i = 0; i < position; i++) {
                            desY += mPreViewHeightLeft.get(i);
                        }

                        pointff.set(0, (float) (mPreViewHeightLeft.get(position) * 0.5 + desY));

                        // mQuestionCheckedStatus is passed before it is updated below, so
                        // updatePoints sees whether the previous tap was also on the left.
                        updatePoints(pointff, mQuestionCheckedStatus, position);

                        // Saved after updatePoints, so during that call mPreClickPoint and
                        // mPosition still describe the previous tap.
                        mPreClickPoint = pointff;
                        mPosition = position;
                        lineView.updatePointList(mPoints);
                        lineView.postInvalidate();

                        mQuestionCheckedStatus = true;
                        mAnswerCheckedStatus = false;

                        //用户答案全部选择完毕后，留下收集数据
                        if (!from && mAnswerData.size() == lianxianBean.getAnswer().size() * 2) {
                            //1.提交答案后不会走给了else，不及时清除按钮状态
                            answerThreeBean.setUanswer(getAnswer());
                            // getAnswerStr lists the right rows ordered by their left rows, in
                            // List text form. That text is compared with the key's text, and a
                            // match gives "1".
                            answerThreeBean.setIsright(lianxianBean.getAnswer().toString().equals(getAnswerStr(mAnswerData)) ? "1" : "0");

                            // An empty isShow means the host is PrimaryWorkActivity, so the cast
                            // holds only in that case.
                            if (StringUtils.isEmpty(isShow)) {
                                ((PrimaryWorkActivity) mContext).setSel();
                            } else {
                                recommend_text_commit_rela.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // An incomplete answer is still saved so far as it goes, with the
                            // right/wrong mark cleared.
                            answerThreeBean.setUanswer(getAnswer());
                            answerThreeBean.setIsright("");
                            if (StringUtils.isEmpty(isShow)) {
                                ((PrimaryWorkActivity) mContext).cleanSel();
                            } else {
                                recommend_text_commit_rela.setVisibility(View.GONE);
                            }
                        }
                        from = false;
                    }
                });

                recyclerviewMatchAnswer.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Mirrors the left handler, with two differences. The point sits at the
                        // LineView's right edge, and the row code is the row index plus 90, so
                        // updatePoints and mAnswerData can tell the sides apart.
                        mMatchAnswerAdapter.setButtonChecked(position);
                        //右侧连接点在lineView最右边
                        PointFF pointff = new PointFF();
                        int desY = 0;
                        for (int i = 0; i < position; i++) {
                            desY += mPreViewHeightRight.get(i);
                        }
                        pointff.set(lineView.getWidth(), (float) (mPreViewHeightRight.get(position) * 0.5 + desY));

                        updatePoints(pointff, mAnswerCheckedStatus, position + 90);

                        mPreClickPoint = pointff;
                        mPosition = position + 90;  //区分左侧和右侧
                        lineView.updatePointList(mPoints);
                        lineView.postInvalidate();

                        mAnswerCheckedStatus = true;
                        mQuestionCheckedStatus = false;
                        //用户答案全部选择完毕后，留下收集数据
                        if (!from && mAnswerData.size() == lianxianBean.getAnswer().size() * 2) {
                            //1.提交答案后不会走给了else，不及时清除按钮状态
                            answerThreeBean.setUanswer(getAnswer());
                            answerThreeBean.setIsright(lianxianBean.getAnswer().toString().equals(getAnswerStr(mAnswerData)) ? "1" : "0");

                            if (StringUtils.isEmpty(isShow)) {
                                ((PrimaryWorkActivity) mContext).setSel();
                            } else {
                                recommend_text_commit_rela.setVisibility(View.VISIBLE);
                            }
                        } else {
                            answerThreeBean.setUanswer(getAnswer());
                            answerThreeBean.setIsright("");
                            if (StringUtils.isEmpty(isShow)) {
                                ((PrimaryWorkActivity) mContext).cleanSel();
                            } else {
                                recommend_text_commit_rela.setVisibility(View.GONE);
                            }
                        }
                        from = false;
                    }
                });

            }
        }
        // drawUserLine reads row and list heights, so it runs on the main thread after a 300 ms
        // delay rather than straight away.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        drawUserLine();
                    }
                });


        /**
         * 提交
         */
        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this commit path needs the host to be a PrimaryRecommendActivity, and it
                // hands over the whole answer holder.
                PrimaryRecommendActivity activity = (PrimaryRecommendActivity) mContext;
                activity.setSel(answerThreeBean);
            }
        });


    }

    /**
     * 绘制用户已选择作答
     */

    private void drawUserLine() {
        // One placeholder slot per line end: left row i uses slot 2i and its right partner uses
        // slot 2i+1. Rows with no saved link keep the (-1, -1) placeholders.
        mPoints = new ArrayList<>();
        for (int i = 0; i < mQuestionData.size() * 2; i++) {
            mPoints.add(new PointFF(-1, -1));
        }
        try {
            for (int i = 0; i < mQuestionData.size(); i++) {
                // A row that has no view holder yet is bound and measured on its own.
                View view = com.belvitro.homework.dodo.question.MatchQuestionFragment.getRowView(recyclerviewMatchQuestion, i);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Margins are included so that adding heights gives each row's offset from the top
                // of its list.
                int itemHeight = view.getHeight() + lp.topMargin + lp.bottomMargin;//获取高度
                mPreViewHeightLeft.add(itemHeight);    //load adapter item's height
            }
            for (int i = 0; i < mMatchData.size(); i++) {
                View view = com.belvitro.homework.dodo.question.MatchQuestionFragment.getRowView(recyclerviewMatchAnswer, i);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int itemHeight = view.getHeight() + lp.topMargin + lp.bottomMargin;//获取高度
                mPreViewHeightRight.add(itemHeight);    //load adapter item's height
            }

            // This local list hides the mPoints field, and entry i just holds i, the left row
            // index. The field is reached below as this.mPoints.
            List<Integer> mPoints = new ArrayList<>();
            // Parsing also appends the saved links to mAnswerData. An empty saved answer makes
            // Integer.parseInt fail on an empty string, which sends control to the catch block.
            List<String> mResult = getLianxianAnswer((String) answerThreeBean.getUanswer());
            if (mResult != null) {
                for (int i = 0; i < mResult.size(); i++) {
                    mPoints.add(i);
                }
            }

            //左侧按钮选中状态
            if (mResult != null) {
                for (int i = 0, j = mResult.size(); i < j; i++) {
                    if (!StringUtils.isEmpty(mResult.get(i))) {
                        PointFF pointff = new PointFF();

                        int desY = 0;
                        for (int e = 0; e < mPoints.get(i); e++) {
                            desY += mPreViewHeightLeft.get(e);
                        }
                        // The left end of saved link i is placed at x 0, at the middle of left row
                        // i.
                        pointff.set(0, (float) (mPreViewHeightLeft.get(mPoints.get(i)) * 0.5 + desY));
                        this.mPoints.set(i * 2, pointff);
                        mPreClickPoint = pointff;
                        mPosition = mPoints.get(i);
                        lineView.updatePointList(this.mPoints);
                        lineView.postInvalidate();

                        mQuestionCheckedStatus = true;
                        mAnswerCheckedStatus = false;
                        mMatchQuestionAdapter.setButtonChecked(mPoints.get(i));
                    }
                }
            }
            //画线后 画按钮选中状态
            if (mResult != null) {
                for (int i = 0, j = mResult.size(); i < j; i++) {
                    PointFF pointff = new PointFF();
                    if (!StringUtils.isEmpty(mResult.get(i))) {
                        int desY = 0;
                        // getLianxianAnswer stored right index plus one. For example, with 3 right
                        // rows, "5" gives 5 - 3 - 1 = right row 1.
                        for (int e = 0; e < Integer.parseInt(mResult.get(i)) - mMatchData.size() - 1; e++) {
                            desY += mPreViewHeightRight.get(e);
                        }
                        pointff.set(lineView.getWidth(), (float) (mPreViewHeightRight.get(Integer.parseInt(mResult.get(i)) - mMatchData.size() - 1) * 0.5 + desY));
                        this.mPoints.set(i * 2 + 1, pointff);      //重新设置数据
                        mPreClickPoint = pointff;
                        // The same right-row code the tap handler uses, so later taps can find
                        // this link in mAnswerData.
                        mPosition = Integer.parseInt(mResult.get(i)) - mMatchData.size() - 1 + 90;  //区分左侧和右侧
                        lineView.updatePointList(this.mPoints);
                        lineView.postInvalidate();

                        mAnswerCheckedStatus = true;
                        mQuestionCheckedStatus = false;
                        mMatchAnswerAdapter.setButtonChecked(Integer.parseInt(mResult.get(i)) - mMatchData.size() - 1);
                    }
                }
                lineView.updatePointList(this.mPoints);
                lineView.postInvalidate();
                ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
                // The line area is made as tall as the left list so that lines reach its lower
                // rows.
                layoutParams.height = recyclerviewMatchQuestion.getHeight();
                lineView.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            // Any failure while measuring or parsing drops all points and clears the selection
            // state of every row in both lists.
            Logger.e(e.getMessage());
            mPoints = new ArrayList<>();
            List<Boolean> mQuestionCheckedStatus = new ArrayList<>();
            List<Boolean> mAnswerCheckedStatus = new ArrayList<>();


            //复原，没有选中状态
            for (int i = 0; i < Math.max(mQuestionData.size(), mMatchData.size()); i++) {
                mQuestionCheckedStatus.add(false);
                mAnswerCheckedStatus.add(false);
            }
            mMatchAnswerAdapter.setmSelectedList(mAnswerCheckedStatus);
            mMatchQuestionAdapter.setmSelectedList(mQuestionCheckedStatus);
            // A question with no saved answer also ends here, so the drawing area is sized here
            // too, or lines drawn from now on are cut off.
            ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
            layoutParams.height = recyclerviewMatchQuestion.getHeight();
            lineView.setLayoutParams(layoutParams);

        }
    }


    //把需要更新的点记录到集合中
    private void updatePoints(PointFF desPoint, boolean isCheckedStatus, int position) {
        // The point is already a line end and no end is waiting. That row's link is removed and
        // the row becomes the new waiting start.
        if (mPoints.contains(desPoint) && mPoints.size() % 2 == 0) {  //删除已添加过的线段，并同时设置新的value  点
            // update item position background
            deleteConnectLine(desPoint, position);
            return;
        }
        // A tap on the other list from the previous tap, on a row with no link. Either it starts a
        // line, or it completes one with the waiting start.
        if (!isCheckedStatus && !mPoints.contains(desPoint)) {  //自由点和自由点（自由点和固定点）

            /**
             * 同位置连线重新绘制
             */
            if (mChecked && mPoints.contains(mPreClickPoint) && mPoints.size() % 2 == 0) {
                // A start was flagged as waiting while the point count was even. The previous
                // tap's link is removed, and its point is added back as the start that the new
                // point will complete.
                removePoints(mPreClickPoint, mPosition);
                mPoints.add(mPreClickPoint);
            }
            mPoints.add(desPoint);
            // An odd count means this point is now the waiting start and only its row is
            // highlighted. An even count means a link was completed.
            if (mPoints.size() % 2 != 0) {
                mChecked = true;
                if (position >= 90) {   //右侧按钮选中
                    mMatchAnswerAdapter.setCurrentSelectedIndex(position - 90);
                } else {
                    mMatchQuestionAdapter.setCurrentSelectedIndex(position);
                }
            } else {
                /**
                 * 成功连线生成固定点
                 */
                mChecked = false;
                // The previous tap's code goes first, so each pair in mAnswerData keeps the order
                // in which its two taps came.
                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");

                // The index of each code is looked up so that updateButton can read the code back
                // and highlight the matching row in the right list.
                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
            }

        } else if (isCheckedStatus && !mPoints.contains(desPoint)) {  //固定点和自由点
            // A second tap on the same list, on a row with no link. A waiting start on that list
            // is dropped and its row is restored, so the start moves to the new row.
            if (mPoints.size() % 2 != 0) {
                mPoints.remove(mPreClickPoint);

                //删除更新大顺序点的按钮颜色
                if (mPosition >= 90) {
                    mMatchAnswerAdapter.updateButton(mPosition - 90);
                } else {
                    mMatchQuestionAdapter.updateButton(mPosition);
                }
            }
            mPoints.add(desPoint);
            if (mPoints.size() % 2 != 0) {
                mChecked = true;

                if (position >= 90) {   //右侧按钮选中
                    mMatchAnswerAdapter.setCurrentSelectedIndex(position - 90);
                } else {
                    mMatchQuestionAdapter.setCurrentSelectedIndex(position);
                }
            } else {
                /**
                 * 成功连线生成固定点
                 */
                mChecked = false;

                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");

                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
            }

        } else if (isCheckedStatus && mPoints.contains(desPoint)) {   //自由点和固定点
            // A tap on the same list, on a row that already has a link, while a different start is
            // waiting. The waiting start is dropped, and the tapped row's old link is removed so
            // that the row itself becomes the start.
            if (!mPreClickPoint.equals(desPoint) && mPoints.contains(mPreClickPoint) && mPoints.size() % 2 != 0) {
                mPoints.remove(mPreClickPoint);
                //删除更新大顺序点的按钮颜色
                if (mPosition >= 90) {
                    mMatchAnswerAdapter.updateButton(mPosition - 90);
                } else {
                    mMatchQuestionAdapter.updateButton(mPosition);
                }
                deleteConnectLine(desPoint, position);
                // update item position background
            }

            mChecked = true;
        } else if (!isCheckedStatus && mPoints.contains(desPoint)) {  //已被选中
            // A tap on the other list, on a row that already has a link, while a start is waiting.
            // Its old link is removed and the row is added back, which completes a link with the
            // waiting start.
            deleteConnectLine(desPoint, position);
            /**
             * 直接覆盖上次连线
             */
            if (mPoints.size() % 2 == 0 && mChecked) {
                // The tapped row's link and the previous tap's link are both removed. The two
                // points are then added back as a single pair linking the two rows.
                removePoints(desPoint, position);//相同点
                if (mPoints.contains(mPreClickPoint)) {
                    removePoints(mPreClickPoint, mPosition);//不同点
                }
                mPoints.add(desPoint);
                mPoints.add(mPreClickPoint);
                mChecked = false;

                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");

                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
                return;
            } else if (mPoints.size() % 2 != 0 && mChecked) {
                /**
                 * 相同位置
                 */
                removePoints(desPoint, position);//相同点
                // The tapped row's link is removed, and its point is added after the waiting start
                // as that start's partner.
                mPoints.add(desPoint);
                mChecked = false;

                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");

                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
                return;

            }
        }
        // With no end waiting, the current-row highlight is cleared in both lists.
        if (mPoints.size() % 2 == 0) {
            mMatchAnswerAdapter.setCurrentSelectedIndex(-1);//清除已点击得背景状态
            mMatchQuestionAdapter.setCurrentSelectedIndex(-1);
        }
    }

    /**
     * Removes the link that contains desPoint, then adds desPoint again. It becomes a waiting
     * start if the count is now odd, or completes a link with the previous tap if the count is now
     * even.
     */
    private void deleteConnectLine(PointFF desPoint, int position) {
        removePoints(desPoint, position);
        mPoints.add(desPoint);
        if (mPoints.size() % 2 != 0) {
            mChecked = true;
            if (position >= 90) {   //右侧按钮选中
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
     * 删除已被覆盖掉得连线
     */
    private void removePoints(PointF desPoint, int position) {
        // Works on pairs: the point and the code are looked up on their own, and each removal
        // takes away both members of the pair they belong to.
        int oldIndex = mPoints.indexOf(desPoint);
        int oldAnswerIndex = mAnswerData.indexOf(position + "");
        // remove what has added
        if (oldIndex != -1) {
            // At an even index the partner follows, so removing the same index twice takes both.
            // At an odd index the partner comes just before it.
            if (oldIndex % 2 == 0) {
                // remove a group because it's final, index maybe 0\2\4..
                mPoints.remove(oldIndex);
                mPoints.remove(oldIndex);
            } else {
                // remove a group because it's final, index maybe 1\3\5...
                mPoints.remove(oldIndex);
                mPoints.remove(oldIndex - 1);
            }
        }
        // remove answer
        if (oldAnswerIndex != -1) {
            // The highlights are cleared before the codes are removed, because updateButton reads
            // the codes from mAnswerData.
            if (oldAnswerIndex % 2 == 0) {
                //clear button background  删除被覆盖点的按钮背景
                updateButton(oldAnswerIndex, false);
                updateButton(oldAnswerIndex + 1, false);
                // remove a group because it's final, index maybe 0\2\4..

                mAnswerData.remove(oldAnswerIndex);
                mAnswerData.remove(oldAnswerIndex);
            } else {
                //clear button background  删除被覆盖点的按钮背景
                updateButton(oldAnswerIndex, false);
                updateButton(oldAnswerIndex - 1, false);
                // remove a group because it's final, index maybe 1\3\5...
                mAnswerData.remove(oldAnswerIndex);
                mAnswerData.remove(oldAnswerIndex - 1);
            }
        }
    }

    /**
     * 根据状态设置或清除按钮选中背景
     */
    private void updateButton(int index, boolean status) {
        // Reads the row code at that index of mAnswerData. Codes of 90 or more belong to the right
        // list, shifted back by 90. A true status calls setButtonChecked and a false one calls
        // updateButton.
        int pos = Integer.parseInt(mAnswerData.get(index));
        if (status) {
            if (pos >= 90) {   //右侧按钮选中
                mMatchAnswerAdapter.setButtonChecked(pos - 90);
            } else {
                mMatchQuestionAdapter.setButtonChecked(pos);
            }
        } else {
            if (pos >= 90) {   //右侧按钮选中
                mMatchAnswerAdapter.updateButton(pos - 90);
            } else {
                mMatchQuestionAdapter.updateButton(pos);
            }

        }
    }

    /**
     * Writes the links as "left-right" pairs joined by "|", sorted by left row. Each right row is
     * written as its index plus the number of right rows.
     */
    public String getAnswer() {
        //1-1|2-2|3-3 前面是题，后边是答案
        List<String> mResult = new ArrayList<>();

        //先乱序，再顺序
        // 0-2|1-0|2-1  //0-0|1-1|2-2
        for (int i = 0; i < mAnswerData.size(); i++) {
            // Each pair is read as two codes, and the loop's own i++ steps over the second one.
            // Either code may come first, so the left row is always written first.
            int pos = Integer.parseInt(mAnswerData.get(i));
            if (pos >= 90) {   //右侧按钮选中
                mResult.add(mAnswerData.get(i + 1));
                // For example, with 2 right rows, the pair "91","0" gives "0" and 91 - 90 + 2 =
                // "3".
                mResult.add(pos - 90 + mMatchData.size() + "");
            } else {    //左侧按钮选中
                mResult.add(pos + "");
                mResult.add(Integer.parseInt(mAnswerData.get(i + 1)) - 90 + mMatchData.size() + "");
            }
            i++;
        }
        Logger.i("============before" + mResult);
        List<Integer> mResultX = new ArrayList<>();
        int index = 0;
        // Picks the pairs in order of their left row. Links for rows 2 and 0, written as
        // [2,5,0,3], come out as [0,3,2,5].
        for (int i = 0; i < mAnswerData.size(); i = i + 2) {
            int pairStart = mResult.indexOf(index + "");
            if (pairStart == -1) {
                // When no link starts at this left row, i is stepped back so that the number of
                // pairs taken still matches the number of links.
                i = i - 2;
            } else {
                mResultX.add((Integer.parseInt(mResult.get(pairStart))));
                mResultX.add((Integer.parseInt(mResult.get(pairStart + 1))));
            }
            index = index + 1;

        }

        Logger.i("============after" + mResultX);


        //0-0|1-1|2-2|3-3|4-4|5-5
        //1-1|2-2|3-3
        //组装答案
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < mResultX.size(); i++) {
            if (i % 2 == 0) {
                answer.append(mResultX.get(i) + "-");
            } else {
                answer.append(mResultX.get(i) + "|");
            }
        }
        // Drops the "|" after the last pair. With no links the text is empty and is returned as it
        // is.
        int lastIndex = answer.lastIndexOf("|");
        if (lastIndex == -1) {
            return answer.toString();
        }
        return answer.substring(0, lastIndex);
    }

    /**
     * Turns a saved answer such as "0-4|1-3" into one entry per left row. With 3 rows in each list
     * this gives ["5","4",""]. It also appends the row codes "0","91","1","90" to mAnswerData.
     */
    public List<String> getLianxianAnswer(String mUanswer) {
        List<String> mCaozuoResult = new ArrayList<>();//返回给界面展现的问题的答案，划线的起始点


        //1-1|2-2|3-3 前面是题，后边是答案
        String[] strings = mUanswer.split("\\|");
        List<String> mLists = Arrays.asList(strings);


        for (int i = 0; i < mQuestionData.size(); i++) {
            mCaozuoResult.add("");
        }
            for (int i = 0; i < mLists.size(); i++) {
                String[] split = mLists.get(i).split("-");
                // Entry a holds the right value plus one, and drawUserLine takes the number of
                // right rows and one away from it again.
                mCaozuoResult.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) + 1 + "");

                mAnswerData.add(split[0]);
                // Changes the saved right value back into a tap code: 4 - 3 + 90 = 91 is right row
                // 1.
                mAnswerData.add(Integer.parseInt(split[1]) - mMatchData.size() + 90 + "");
            }

        Logger.i("==========mResult" + mCaozuoResult);
        Logger.i("==========mAnswerData" + mAnswerData);
        return mCaozuoResult;
    }

    /**
     * Takes the codes in pairs and, for left rows 0 up to the pair count minus one, returns the
     * index of each one's right partner in List text form. For example, ["1","90","91","0"] gives
     * "[1, 0]".
     */
    public String getAnswerStr(List<String> mResult) {
        //1-1|2-2|3-3 前面是题，后边是答案
        List<Integer> mWriteAnswer = new ArrayList<>();   //判断答案用的

        for (int i = 0; i < mResult.size() / 2; i++) {
            // The left rows are looked up by text. Right codes are 90 or more, so the match is the
            // left-row entry, and its partner is next to it in the same pair.
            int indexOf = mResult.indexOf(i + "");
            if (indexOf != -1) {
                if (indexOf % 2 == 0) {
                    //偶数题，奇数答案
                    mWriteAnswer.add(Integer.parseInt(mResult.get(indexOf + 1)) - 90);
                } else {
                    mWriteAnswer.add(Integer.parseInt(mResult.get(indexOf - 1)) - 90);
                }

            }
        }

        // Left rows with no link are left out, so an incomplete answer gives a shorter list than
        // the key.
        return mWriteAnswer.toString();
    }
}
