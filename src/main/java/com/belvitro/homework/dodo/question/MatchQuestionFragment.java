/*
 * Shows a matching question as two vertical lists, question rows on the left and match rows on the
 * right, with a LineView between them that is handed mPoints, whose consecutive pairs are the two
 * ends of each line. loadData fills both adapters from the question bean and installs the row
 * click listeners; after a short delay drawUserLine measures every row and redraws any saved
 * answer. Each click turns a row into its vertical midpoint and passes it to updatePoints, which
 * keeps mPoints and mAnswerData in matching pairs and updates the adapters' checked and selected
 * rows. Once every expected pair is drawn, the click handler writes the answer, the finish flag
 * and the correctness flag back into the bean.
 */
package com.belvitro.homework.dodo.question;

import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.question.adapter.MatchQuestionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 连线题
 */
public class MatchQuestionFragment extends BaseWorkFragment {
    @BindView(R.id.recyclerview_match_question)
    RecyclerView recyclerviewMatchQuestion;
    @BindView(R.id.recyclerview_match_answer)
    RecyclerView recyclerviewMatchAnswer;
    @BindView(R.id.lineView)
    LineView lineView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public static final String TAG = "MatchQuestionFragment";
    /**
     * Left-hand row texts, replaced in loadData.
     */
    private List<String> mQuestionData = new ArrayList<>();

    List<Integer> mPreViewHeightLeft;//左侧条目高度集合
    List<Integer> mPreViewHeightRight;//右侧条目高度集合
    boolean mQuestionCheckedStatus; //左边是否点击
    boolean mAnswerCheckedStatus;//右边是否点击
    /**
     * True while a line has one end placed and waits for its other end.
     */
    boolean mChecked;
    /**
     * Last clicked point; an x of -1 differs from both 0 and the line view's width, so it starts
     * out matching no endpoint.
     */
    PointFF mPreClickPoint = new PointFF(-1, -1);
    /**
     * Encoded position of the last click: the left row index, or the right row index plus 90.
     */
    int mPosition = 0;

    /**
     * Entries 2k and 2k+1 are the two ends of one line; an odd size means the last point is a
     * half-drawn line.
     */
    List<PointFF> mPoints;// 屏幕上的坐标
    /**
     * Right-hand row texts; its size is also used as the row count for both sides.
     */
    private List<String> mMatchData = new ArrayList<>();

    /**
     * Holds the same pairing as mPoints, as encoded positions (left row, or right row plus 90)
     * stored as strings.
     */
    private List<String> mAnswerData = new ArrayList<>();//记录学生答题选项顺序
    /**
     * 题目选项适配器
     */
    private MatchQuestionAdapter mMatchQuestionAdapter;
    /**
     * 选项适配器
     */
    private MatchQuestionAdapter mMatchAnswerAdapter;

    /**
     * Read from the arguments in loadData; click handlers also write the user's answer, finish
     * flag and correctness into it.
     */
    private TestQuestion.QuestionBean lianxianBean;

    /**
     * 获取MatchQuestionFragment实例
     *
     * @return
     */
    public static MatchQuestionFragment newInstance(TestQuestion.QuestionBean lianxianBean) {
        Bundle args = new Bundle();
        // loadData reads the bean back under this same key.
        args.putSerializable("lianxianBean",lianxianBean);
        MatchQuestionFragment fragment = new MatchQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        loadData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_question_match;
    }

    /**
     * Static, so shared by every instance; each click resets it to false, so setting it skips the
     * answer check for only the next click.
     */
    public static boolean from;//题目详情页面进入该类，此值改变

    public void loadData() {
        Bundle arguments = getArguments();
        if (arguments!=null){
            lianxianBean = (TestQuestion.QuestionBean) arguments.getSerializable("lianxianBean");

            if (lianxianBean!=null){
                // When present, element 0 holds the left texts and element 1 the right texts.
                List qcontent = (List) lianxianBean.getQcontent();
                tvTitle.setText(lianxianBean.getQtitle());

                if (qcontent!=null){
                    //做题进入
                    mQuestionData = (List<String>) qcontent.get(0);
                    mMatchData = (List<String>) qcontent.get(1);
//            从试卷报告进入
                }else{
                    mQuestionData = lianxianBean.getqContentQuestion();
                    mMatchData = lianxianBean.getqContentQAnswer();
                }

                mMatchQuestionAdapter = new MatchQuestionAdapter(mQuestionData);
                mMatchAnswerAdapter = new MatchQuestionAdapter(mMatchData);
                // A RecyclerView needs its own LayoutManager, since one manager cannot be attached
                // to two views.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
                linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerviewMatchQuestion.setLayoutManager(linearLayoutManager);
                recyclerviewMatchAnswer.setLayoutManager(linearLayoutManager1);
                recyclerviewMatchQuestion.setAdapter(mMatchQuestionAdapter);
                recyclerviewMatchAnswer.setAdapter(mMatchAnswerAdapter);
                // Fresh lists so a reload starts with no lines, answers or measured heights.
                mPoints = new ArrayList<>();
                mAnswerData = new ArrayList<>();
                mPreViewHeightLeft = new ArrayList<>();
                mPreViewHeightRight = new ArrayList<>();
                // The height lists used here are filled only by drawUserLine after its timer, so
                // clicks rely on that having run.
                recyclerviewMatchQuestion.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                        mMatchQuestionAdapter.setButtonChecked(position);
                        PointFF point = new PointFF();
                        // Example: heights [100, 120, 80] and a click on row 2 give a sum of 220
                        // and a midpoint y of 80 * 0.5 + 220 = 260.
                        int viewLeftHeight = 0;
                        for (int i = 0; i < position; i++) {
                            viewLeftHeight += mPreViewHeightLeft.get(i);
                        }
                /**
                 *     每个选项中点
                 */
                        point.set(0, (float) (mPreViewHeightLeft.get(position) * 0.5 + viewLeftHeight));
                        // mQuestionCheckedStatus tells updatePoints whether the previous click was
                        // also on the left.
                        updatePoints(point, mQuestionCheckedStatus, position);
                        // Remembered so the next click can pair with, replace or detach this
                        // point.
                        mPreClickPoint = point;
                        mPosition = position;
                        lineView.updatePointList(mPoints);
                        lineView.postInvalidate();
                        // Records which side was clicked last; the right listener sets the flags
                        // the other way round.
                        mQuestionCheckedStatus = true;
                        mAnswerCheckedStatus = false;

                        // All lines are drawn when mAnswerData holds two entries per expected
                        // answer, e.g. 3 expected answers need 6 entries.
                        if (!from && mAnswerData.size() == ((List)lianxianBean.getAnswer()).size() * 2) {
                            lianxianBean.setLianxianUsAnswer(getLianxianAnswer());
                            lianxianBean.setFinishStatus(true);
                            // Compares the expected answer's toString with getAnswerStr's
                            // bracketed list form.
                            lianxianBean.setCorrect(lianxianBean.getAnswer().toString().equals(getAnswerStr()));
                        }else{
                            lianxianBean.setFinishStatus(false);
                        }
                        from =false;
                    }

                });
                recyclerviewMatchAnswer.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mMatchAnswerAdapter.setButtonChecked(position);
                        PointFF point = new PointFF();
                        int viewRightHeight = 0;
                        for (int i = 0; i < position; i++) {
                            viewRightHeight += mPreViewHeightRight.get(i);
                        }
                        // x is the line view's width so the line ends on its right edge, while
                        // left points use x = 0.
                        point.set(lineView.getWidth(), (float) (mPreViewHeightRight.get(position) * 0.5 + viewRightHeight));
                        // Adding 90 marks the position as a right row for updatePoints,
                        // updateButton and the answer methods.
                        updatePoints(point, mAnswerCheckedStatus, position + 90);
                        mPreClickPoint = point;
                        mPosition = position + 90;
                        lineView.updatePointList(mPoints);
                        lineView.postInvalidate();
                        mAnswerCheckedStatus = true;
                        mQuestionCheckedStatus = false;
                        if (!from && mAnswerData.size() == ((List)lianxianBean.getAnswer()).size() * 2) {
                            lianxianBean.setLianxianUsAnswer(getLianxianAnswer());
                            lianxianBean.setCorrect(lianxianBean.getAnswer().toString().equals(getAnswerStr()));
                            lianxianBean.setFinishStatus(true);
                        }else{
                            lianxianBean.setFinishStatus(false);
                        }
                        from =false;
                    }
                });
            }
        }


        // A saved non-empty answer counts as finished even before any click.
        if (lianxianBean.getLianxianUsAnswer()!=null&&lianxianBean.getLianxianUsAnswer().size()!=0){
            lianxianBean.setFinishStatus(true);
        }

        // Waits 300 ms so both lists have laid out their rows before heights are measured. A row
        // not yet laid out has no view holder and is bound and measured on its own.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        drawUserLine();
                    }
                });
    }

    /**
     * 根据用户上次已经做了的题目进行画线
     */
    private void drawUserLine() {
        mPoints = new ArrayList<>();
        try {
            // Both loops use mMatchData's size, so the left list is expected to have the same
            // number of rows.
            for (int i = 0; i < mMatchData.size(); i++) {
                View itemView = getRowView(recyclerviewMatchQuestion, i);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();

                // Margins are added so that summing heights gives each row's top, as the midpoint
                // math in the click handlers needs.
                mPreViewHeightLeft.add(itemView.getHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            }
            for (int i = 0; i < mMatchData.size(); i++) {
                View itemView = getRowView(recyclerviewMatchAnswer, i);
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                mPreViewHeightRight.add(itemView.getHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin);
            }

            // positionList holds 0..n-1, so saved entry i belongs to left row i.
            List<Integer> positionList = new ArrayList<>();
            List<Integer> userPositionList = new ArrayList<>();
            // Each saved entry encodes right row r as r + n + 1 with n = mMatchData.size(), the
            // form getLianxianAnswer writes.
            List<String> lianxianUsAnswer = lianxianBean.getLianxianUsAnswer();
            if (lianxianUsAnswer !=null)
            for (int i = 0; i < lianxianUsAnswer.size(); i++) {
                positionList.add(i);
                userPositionList.add(Integer.parseInt(lianxianUsAnswer.get(i)));
            }

            /**
             * 先画点
             */
            if (lianxianUsAnswer !=null)
            for (int i = 0; i < lianxianUsAnswer.size(); i++) {
                // This loop appends only left points; the next loop slots the right points between
                // them.
                PointFF point = new PointFF();
                int viewLeftHeight = 0;
                for (int j = 0; j < positionList.get(i); j++) {
                    viewLeftHeight += mPreViewHeightLeft.get(j);
                }
                point.set(0, (float) (mPreViewHeightLeft.get(positionList.get(i)) * 0.5 + viewLeftHeight));
                mPoints.add(point);
                mPreClickPoint = point;
                mPosition = positionList.get(i);
                lineView.updatePointList(mPoints);
                lineView.postInvalidate();
                mQuestionCheckedStatus = true;
                mAnswerCheckedStatus = false;

                mMatchQuestionAdapter.setButtonChecked(positionList.get(i));
                // Left entries are added in row order now, and right entries are inserted between
                // them below.
                mAnswerData.add(positionList.get(i)+"");
            }
            if (lianxianUsAnswer !=null) {
                for (int i = 0; i < lianxianUsAnswer.size(); i++) {
                    PointFF point = new PointFF();
                    int viewRightHeight = 0;
                    // Example: n = 3 and saved entry "5" give right row 5 - 3 - 1 = 1, so the
                    // heights of rows above row 1 are summed.
                    for (int j = 0; j < Integer.parseInt(lianxianUsAnswer.get(i)) - mMatchData.size() - 1; j++) {
                        viewRightHeight += mPreViewHeightRight.get(j);
                    }
                    point.set(lineView.getWidth(), (float) (mPreViewHeightRight.get(Integer.parseInt(lianxianUsAnswer.get(i)) - mMatchData.size() - 1) * 0.5 + viewRightHeight));
                    // Inserting at 2i+1 interleaves the lists, e.g. [L0, L1] becomes [L0, R, L1]
                    // and then [L0, R, L1, R'].
                    mPoints.add(2 * i + 1, point);
                    mPreClickPoint = point;
                    mPosition = Integer.parseInt(lianxianUsAnswer.get(i)) - mMatchData.size() - 1 + 90;
                    lineView.updatePointList(mPoints);
                    lineView.postInvalidate();
                    mAnswerCheckedStatus = true;
                    mQuestionCheckedStatus = false;

                    mMatchAnswerAdapter.setButtonChecked(Integer.parseInt(lianxianUsAnswer.get(i)) - mMatchData.size() - 1);
                    // Same interleave in mAnswerData: saved ["5", "4"] with n = 3 give ["0", "91",
                    // "1", "90"].
                    mAnswerData.add(2 * i + 1, Integer.parseInt(lianxianUsAnswer.get(i)) - mMatchData.size() - 1 + 90 + "");
                }
                lineView.updatePointList(mPoints);
                lineView.postInvalidate();
                ViewGroup.LayoutParams params = lineView.getLayoutParams();
                // Gives the line view the left list's height so points below its first screen are
                // still drawn.
                params.height = recyclerviewMatchQuestion.getHeight();
                lineView.setLayoutParams(params);
            }

        } catch (Exception e) {
            Logger.e(e.getMessage());
                // The question id is attached so the crash report can be matched to a question.
                CrashReport.postCatchedException(new Exception(e.getMessage()+" 题目id为:"+lianxianBean.getQs_id()));
            // Drops any half-built points and clears every row's selection, one false per match
            // row, so no partial answer stays shown.
            mPoints = new ArrayList<>();
            List<Boolean> selectedList = new ArrayList<>();
            for (int i = 0; i < mMatchData.size(); i++)
                selectedList.add(false);
            mMatchAnswerAdapter.setmSelectedList(selectedList);
            mMatchQuestionAdapter.setmSelectedList(selectedList);
        }
    }


    /**
     * Returns the row's laid-out view, or a bound and measured copy when the row has no view holder.
     */
    public static View getRowView(RecyclerView recyclerView, int position) {
        // A row currently laid out keeps its real view and size.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            return holder.itemView;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Otherwise a fresh holder is created and bound off-screen only to measure the row.
        holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View itemView = holder.itemView;
        // Rows get the list's inner width; Math.max keeps the spec at 0 when the list is not laid
        // out yet.
        int width = recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
        itemView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Layout is needed because getHeight reads the layout bounds, not the measured size.
        itemView.layout(0, 0, itemView.getMeasuredWidth(), itemView.getMeasuredHeight());
        return itemView;
    }

    /**
     * 画线
     *
     * @param point
     * @param preChecked
     * @param position
     */
    private void updatePoints(PointFF point, boolean preChecked, int position) {
        // Clicking an end of a finished line while no line is half drawn detaches that line and
        // starts a new one from this point.
        if (mPoints.contains(point) && mPoints.size() % 2 == 0) {
            deleteConnectLine(point, position);
            return;
        }
        // A new point on the other side from the last click, or the first click; if a pending end
        // has an old line, that line is dropped and the end re-added so it pairs with this point.
        if (!preChecked && !mPoints.contains(point)) {
            //新的点击，然后改变上次点击
            if (mChecked && mPoints.contains(mPreClickPoint) && mPoints.size() % 2 == 0) {
                /**
                 * 移除重复的线
                 */
                removePoints(mPreClickPoint, mPosition);
                mPoints.add(mPreClickPoint);
            }
            mPoints.add(point);
            // Odd size leaves this as a pending end and highlights its row; even size completes a
            // line and records both ends, earlier click first.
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
                /**
                 * 连线完成
                 */
                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
            }
        } else if (preChecked && !mPoints.contains(point)) {
            // Two clicks on the same side: a pending earlier end is removed and its row reset, so
            // the new point replaces it.
            if (mPoints.size() % 2 != 0) {
                //如果上次未选择，删除上次点击的位置
                mPoints.remove(mPreClickPoint);
                if (mPosition >= 90) {
                    mMatchAnswerAdapter.updateButton(mPosition - 90);
                } else {
                    mMatchQuestionAdapter.updateButton(mPosition);
                }
            }
            mPoints.add(point);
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
                /**
                 * 连线完成
                 */
                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
            }
        } else if (preChecked && mPoints.contains(point)) {
            // Clicking an existing endpoint on the same side: a pending earlier end is dropped and
            // the clicked endpoint's line detached so it becomes the pending end.
            if (!mPreClickPoint.equals(point)) {
                if (mPoints.contains(mPreClickPoint)) {
                    if (mPoints.size() % 2 != 0) {
                        mPoints.remove(mPreClickPoint);
                        if (mPosition >= 90) {
                            mMatchAnswerAdapter.updateButton(mPosition - 90);
                        } else {
                            mMatchQuestionAdapter.updateButton(mPosition);
                        }
                        /**
                         * 删除连线
                         */
                        deleteConnectLine(point, position);
                    }
                }
            }
            mChecked = true;
        } else if (!preChecked && mPoints.contains(point)) {
            /**
             * 删除连线
             */
            deleteConnectLine(point, position);
            // An existing endpoint clicked on the other side is detached first; the branches below
            // then pair it with the last clicked point.
            if (mPoints.size() % 2 == 0 && mChecked) {
                /**
                 * 移除重复的线
                 */
                removePoints(point, position);
                if (mPoints.contains(mPreClickPoint)) {
                    removePoints(mPreClickPoint, mPosition);
                }
                mPoints.add(point);
                mPoints.add(mPreClickPoint);
                mChecked = false;
                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");
                /**
                 * 连线完成
                 */
                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
                return;
            } else if (mPoints.size() % 2 != 0 && mChecked) {
                /**
                 * 移除重复的线
                 */
                removePoints(point, position);
                mPoints.add(point);
                mChecked = false;
                mAnswerData.add(mPosition + "");
                mAnswerData.add(position + "");
                /**
                 * 连线完成
                 */
                updateButton(mAnswerData.indexOf(mPosition + ""), true);
                updateButton(mAnswerData.indexOf(position + ""), true);
                return;
            }
        }
        // Even size means no half-drawn line, so neither list keeps a highlighted row.
        if (mPoints.size() % 2 == 0) {
            mMatchAnswerAdapter.setCurrentSelectedIndex(-1);
            mMatchQuestionAdapter.setCurrentSelectedIndex(-1);
        }
    }

    /**
     * 删除连线
     *
     * @param point
     * @param position
     */
    private void deleteConnectLine(PointFF point, int position) {
        // Removes the point's old line and unchecks both its rows, then re-adds the point; the
        // parity then decides whether it waits or completes a line with the pending end.
        removePoints(point, position);
        mPoints.add(point);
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
            /**
             * 连线完成
             */
            updateButton(mAnswerData.indexOf(mPosition + ""), true);
            updateButton(mAnswerData.indexOf(position + ""), true);
        }
    }

    /**
     * 移除坐标点
     *
     * @param point
     * @param position
     */
    private void removePoints(PointF point, int position) {
        /**
         * 移除重复的线
         */
        int existIndex = mPoints.indexOf(point);
        // The matching entry in mAnswerData is found by its encoded position, not by coordinates.
        int answerIndex = mAnswerData.indexOf(position + "");
        if (existIndex != -1) {
            // At an even index the partner follows, so removing twice at the same index drops
            // both, e.g. [A, B, C, D] with C at 2 leaves [A, B].
            if (existIndex % 2 == 0) {
                mPoints.remove(existIndex);
                mPoints.remove(existIndex);
            } else {
                // At an odd index the partner comes before, so this index goes first and then the
                // one before it.
                mPoints.remove(existIndex);
                mPoints.remove(existIndex - 1);
            }
        }
        if (answerIndex != -1) {
            if (answerIndex % 2 == 0) {
                // Buttons are reset before the entries are removed because updateButton reads its
                // row from mAnswerData.
                updateButton(answerIndex, false);
                updateButton(answerIndex + 1, false);
                mAnswerData.remove(answerIndex);
                mAnswerData.remove(answerIndex);
            } else {
                updateButton(answerIndex, false);
                updateButton(answerIndex - 1, false);
                mAnswerData.remove(answerIndex);
                mAnswerData.remove(answerIndex - 1);
            }

        }
    }

    /**
     * 更新按钮
     *
     * @param position
     * @param checked
     */
    private void updateButton(int position, boolean checked) {
        // Decodes the stored entry; values of 90 or more belong to the right adapter.
        int index = Integer.parseInt(mAnswerData.get(position));
        if (checked) {
            if (index >= 90) {
                mMatchAnswerAdapter.setButtonChecked(index - 90);
            } else {
                mMatchQuestionAdapter.setButtonChecked(index);
            }
        } else {
            if (index >= 90) {
                mMatchAnswerAdapter.updateButton(index - 90);
            } else {
                mMatchQuestionAdapter.updateButton(index);
            }
        }
    }

    /**
     * 获得答案
     *
     * @return
     */
    public String getAnswer() {
        // Expects complete pairs, since each step reads the entry after the current one.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mAnswerData.size(); i++) {
            int index = Integer.parseInt(mAnswerData.get(i));
            if (index >= 90) {
                list.add(Integer.parseInt(mAnswerData.get(i + 1)));
                // Right rows are numbered after the left ones, e.g. ["0", "91"] with 3 match rows
                // give 0 and 4.
                list.add(index - 90 + mMatchData.size());
            } else {
                list.add(index);
                list.add(Integer.parseInt(mAnswerData.get(i + 1)) - 90 + mMatchData.size());
            }
            // Skips the partner entry already handled.
            i++;
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i % 2 == 0) {
                stringBuilder.append(list.get(i) + "-");
            } else {
                stringBuilder.append(list.get(i) + "|");
            }
        }
        // Drops the trailing separator, so [0, 4, 1, 3] gives "0-4|1-3".
        int index = stringBuilder.lastIndexOf("|");
        if (index == -1)
            return stringBuilder.toString();
        return stringBuilder.substring(0, index);
    }

    public List<String> getLianxianAnswer() {

        List<String> list = new ArrayList<>();

        // Walks left rows 0..pairs-1; left values stay below 90, so a search for "i" cannot hit a
        // right entry.
        for (int i = 0; i < mAnswerData.size()/2; i++) {
            int indexOf = mAnswerData.indexOf(i + "");
            if (indexOf != -1) {
                if (indexOf % 2 == 0) {
                    // Right row r becomes r + pairs + 1, e.g. "91" with 3 pairs gives 5, the form
                    // drawUserLine decodes.
                    list.add(Integer.parseInt(mAnswerData.get(indexOf + 1))
                            - 90 + mAnswerData.size() / 2 + 1+"");
                }else{
                    list.add(Integer.parseInt(mAnswerData.get(indexOf - 1))
                            - 90 + mAnswerData.size() / 2 + 1+"");
                }
            }
        }

        // Ordered by left row; a left row with no line is left out.
        return list;
    }
    public String getAnswerStr() {

        List<Integer> list = new ArrayList<>();

        for (int i = 0; i < mAnswerData.size()/2; i++) {
            int indexOf = mAnswerData.indexOf(i + "");
            if (indexOf != -1) {
                if (indexOf % 2 == 0) {
                    list.add(Integer.parseInt(mAnswerData.get(indexOf + 1))
                            - 90 + mAnswerData.size() / 2 + 1);
                }else{
                    list.add(Integer.parseInt(mAnswerData.get(indexOf - 1))
                            - 90 + mAnswerData.size() / 2 + 1);
                }
            }
        }
        // Same numbers as getLianxianAnswer, formatted by List.toString, e.g. "[5, 4, 6]".
        return list.toString();
    }
}
