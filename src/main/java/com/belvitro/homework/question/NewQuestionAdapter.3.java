package com.belvitro.homework.question;
import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.homework.R;
import com.belvitro.homework.widget.BaseDragLinearLayout;
import com.belvitro.homework.widget.DragLinearLayout;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragGroupQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragQuestion;
import com.belvitro.homework.work.primary.question.match.MatchQuestionAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 作业题目
 */
public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {

    private Context mContext;
    private DragQuestionAdapter finalQuestionAdapter2;
    private int select_type;


    /**
     * 连线题界面设计
     */
    private void drawUserLine(final AnswerThreeBean answerThreeBean, List<String> left, RecyclerView _vertical_left, RecyclerView _vertical_right, final List<Integer> RightHeights, final PointFF l, final int[] currentSelected,
                              final LineView lineView, final boolean[] isLeft, final MatchQuestionAdapter finalLeftAdapter, final MatchQuestionAdapter finalRightAdapter,
                              List<Integer> LeftHeights, final boolean[] isRight, MatchQuestionAdapter leftAdapter, final List<PointFF> _list, final List<String> mAnswerData) {

        // Redraws a saved matching answer. _list gets two (-1,-1) placeholders per left item: slot
        // 2i is the left end of the line from left item i and slot 2i+1 its right end. Each point
        // sits at the vertical middle of its row, margins included, at x 0 on the left and at the
        // line view's width on the right.
        for (int i = 0; i < left.size() * 2; i++) {
            _list.add(new PointFF(-1, -1));
        }


        /**
         * 画线部分
         */
        try {
            for (int itemLeft = 0; itemLeft < left.size(); itemLeft++) {
                // findViewHolderForAdapterPosition gives null for rows not yet laid out, so
                // calling this before both lists are laid out throws and lands in the catch below.
                View leftHoder = _vertical_left.findViewHolderForAdapterPosition(itemLeft).itemView;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) leftHoder.getLayoutParams();
                LeftHeights.add(leftHoder.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin);

            }

            // The right column is measured for left.size() rows, so it needs at least that many
            // rows.
            for (int itemRight = 0; itemRight < left.size(); itemRight++) {
                View rightHoder = _vertical_right.findViewHolderForAdapterPosition(itemRight).itemView;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightHoder.getLayoutParams();

                RightHeights.add(rightHoder.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin);

            }

            List<Integer> xuhao = new ArrayList<>();
            List<String> mResult = getLianxianAnswer(((String) answerThreeBean.getUanswer()), mAnswerData, left);

            if (mResult != null) {
                for (int j = 0; j < mResult.size(); j++) {
                    // xuhao holds 0..n-1, so xuhao.get(i) is i itself.
                    xuhao.add(j);
                }
            }
            if (mResult != null) {
                for (int itenLeft1 = 0; itenLeft1 < mResult.size(); itenLeft1++) {
                    if (!StringUtils.isEmpty(mResult.get(itenLeft1))) {
                        PointFF l1 = new PointFF();
                        int h = 0;
                        for (int j = 0; j < xuhao.get(itenLeft1); j++) {
                            h = h + LeftHeights.get(j);
                        }
                        // Example: row heights [100, 120, 100] put row 2 at y = 100 + 120 + 100 *
                        // 0.5 = 270.
                        l1.set(0, (float) (h + LeftHeights.get(xuhao.get(itenLeft1)) * 0.5));
                        _list.set((itenLeft1) * 2, l1);
                        currentSelected[0] = xuhao.get(itenLeft1);
                        lineView.updatePointList(_list);
                        lineView.postInvalidate();
                        isLeft[0] = true;
                        isRight[0] = false;
                        leftAdapter.setButtonChecked(xuhao.get(itenLeft1));

                    }
                }
            }

            if (mResult != null) {
                for (int itemRight = 0; itemRight < mResult.size(); itemRight++) {

                    PointFF p2 = new PointFF();
                    if (!StringUtils.isEmpty(mResult.get(itemRight))) {
                        int h = 0;
                        // mResult holds b+1 from getLianxianAnswer, so this index is b -
                        // left.size(), the row in the right column. Example with left.size() 4 and
                        // b 5: row 1.
                        for (int j = 0; j < Integer.parseInt(mResult.get(itemRight)) - left.size() - 1; j++) {
                            h = h + RightHeights.get(j);
                        }
                        p2.set(lineView.getWidth(), (float) (h + RightHeights.get(Integer.parseInt(mResult.get(itemRight)) - left.size() - 1) * 0.5));
                        _list.set((itemRight) * 2 + 1, p2);
                        // Uses the same +90 offset as the numbers in mAnswerData.
                        currentSelected[0] = Integer.parseInt(mResult.get(itemRight)) - left.size() - 1 + 90;
                        lineView.updatePointList(_list);
                        lineView.postInvalidate();
                        isRight[0] = true;
                        isLeft[0] = false;
                        finalRightAdapter.setButtonChecked(Integer.parseInt(mResult.get(itemRight)) - left.size() - 1);
                    }
                }
                lineView.updatePointList(_list);
                lineView.postInvalidate();
                final ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
                // The line view takes the left list's height so its drawing area spans every left
                // row.
                layoutParams.height = _vertical_left.getHeight();
                lineView.setLayoutParams(layoutParams);


            }
        } catch (Exception e) {
            // On any failure, including an empty or unparsable saved answer, both adapters are
            // reset to left.size() unchecked flags. Points already placed in _list stay.
            Logger.e(e.getMessage());
            List<String> mResult = new ArrayList<String>();
            List<Boolean> data = new ArrayList<Boolean>();
            List<Boolean> data2 = new ArrayList<Boolean>();
            for (int itemLeft = 0; itemLeft < left.size(); itemLeft++) {
                data.add(false);
                data2.add(false);
            }
            finalRightAdapter.setmSelectedList(data2);
            leftAdapter.setmSelectedList(data);
        }

    }

    //monitor click
    private void updatePoints(PointFF l1, boolean isLeft, int xuhao, List<PointFF> _list, boolean isRight, PointFF[] currentSelected, MatchQuestionAdapter leftAdapter, MatchQuestionAdapter rightAdapter, int currentSelectedIndex, List<String> mAnswerData) {


        // _list is a flat list of pairs, and an odd size means one endpoint is waiting for its
        // partner. Touching a point that already ends a line while nothing is pending breaks that
        // line and starts a new one from this point.
        if (_list.contains(l1) && _list.size() % 2 == 0) {

            deleteConnectLine(l1, xuhao, _list, isRight, leftAdapter, rightAdapter, mAnswerData, currentSelectedIndex);
            return;

        }
        if ((!isLeft && !_list.contains(l1))) {
            if (isRight && _list.contains(currentSelected) && _list.size() % 2 == 0) {
                removePoints(currentSelected[0], currentSelectedIndex, _list, mAnswerData, leftAdapter, rightAdapter);
                _list.add(currentSelected[0]);
            }

            _list.add(l1);

            // With an odd size this point opens a line and becomes the highlighted selection.
            // Numbers of 90 or more go to leftAdapter after subtracting 90, smaller ones go to
            // rightAdapter.
            if (_list.size() % 2 != 0) {
                if (xuhao >= 90)
                    leftAdapter.setCurrentSelectedIndex(xuhao - 90);
                else
                    rightAdapter.setCurrentSelectedIndex(xuhao);
            } else {
                // With an even size the line is complete, so both ends are stored as a pair in
                // mAnswerData and both buttons are checked. indexOf takes the first match, so each
                // number has to appear only once in mAnswerData.
                mAnswerData.add(currentSelectedIndex + "");
                mAnswerData.add(xuhao + "");
                updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);

            }

        } else if (isLeft && !_list.contains(l1)) {
            if (_list.size() % 2 != 0) {
                _list.remove(currentSelected);
                if (currentSelectedIndex >= 90) {
                    leftAdapter.updateButton(currentSelectedIndex - 90);
                } else {
                    rightAdapter.updateButton(currentSelectedIndex);
                }

            }
            _list.add(l1);
            if (_list.size() % 2 != 0) {
                if (xuhao >= 90)
                    leftAdapter.setCurrentSelectedIndex(xuhao - 90);
                else
                    rightAdapter.setCurrentSelectedIndex(xuhao);
            } else {
                mAnswerData.add(currentSelectedIndex + "");
                mAnswerData.add(xuhao + "");
                updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);
            }


        } else if (isLeft && _list.contains(l1)) {

            if (!currentSelected.equals(l1) && _list.contains(currentSelected) && _list.size() % 2 != 0) {
                _list.remove(currentSelected);
                if (currentSelectedIndex >= 90) {
                    leftAdapter.updateButton(currentSelectedIndex - 90);
                } else {
                    rightAdapter.updateButton(currentSelectedIndex);
                }
                deleteConnectLine(l1, xuhao, _list, isRight, leftAdapter, rightAdapter, mAnswerData, currentSelectedIndex);
            }
        } else if ((!isLeft && _list.contains(l1))) {

            deleteConnectLine(l1, xuhao, _list, isRight, leftAdapter, rightAdapter, mAnswerData, currentSelectedIndex);
            if (_list.size() % 2 == 0 && isRight) {
                removePoints(l1, xuhao, _list, mAnswerData, leftAdapter, rightAdapter);
                if (_list.contains(currentSelected[0])) {
                    removePoints(currentSelected[0], currentSelectedIndex, _list, mAnswerData, leftAdapter, rightAdapter);
                }
                _list.add(l1);
                _list.add(currentSelected[0]);

                mAnswerData.add(currentSelectedIndex + "");
                mAnswerData.add(xuhao + "");
                updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);
                return;
            } else {
                if (_list.size() % 2 != 0 && isRight) {
                    removePoints(l1, xuhao, _list, mAnswerData, leftAdapter, rightAdapter);
                    _list.add(l1);
                    mAnswerData.add(currentSelectedIndex + "");
                    mAnswerData.add(xuhao + "");
                    updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
                    updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);
                    return;
                }
            }
        }
        // With no line pending, the highlight is cleared on both sides.
        if (_list.size() % 2 == 0) {
            leftAdapter.setCurrentSelectedIndex(-1);
            rightAdapter.setCurrentSelectedIndex(-1);
        }

    }

    /**
     * Breaks the line that ends at l1, if there is one, and reuses l1 as an endpoint: it opens a
     * new line when the list becomes odd and closes the pending one when it becomes even.
     */
    private void deleteConnectLine(PointFF l1, int xuhao, List<PointFF> _list, boolean isRight, MatchQuestionAdapter leftAdapter, MatchQuestionAdapter rightAdapter, List<String> mAnswerData, int currentSelectedIndex) {
        removePoints(l1, xuhao, _list, mAnswerData, leftAdapter, rightAdapter);
        _list.add(l1);
        if (_list.size() % 2 != 0) {
            if (xuhao >= 90)
                leftAdapter.setCurrentSelectedIndex(xuhao - 90);
            else
                rightAdapter.setCurrentSelectedIndex(xuhao);
        } else {
            mAnswerData.add(currentSelectedIndex + "");
            mAnswerData.add(xuhao + "");
            updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
            updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);
        }
    }


    /**
     * Removes the whole pair that holds p from both lists. _list and mAnswerData are both flat
     * lists of pairs: an even index is the first end of a pair and its partner follows, an odd
     * index is the second end and its partner precedes. p and l are looked up separately, so one
     * list can lose a pair even when the other has no match.
     */
    private void removePoints(PointF p, int l,
                              List<PointFF> _list, List<String> mAnswerData, MatchQuestionAdapter leftAdapter, MatchQuestionAdapter rightAdapter) {
        int xxx = _list.indexOf(p);
        int mAnswerDataIndex = mAnswerData.indexOf(l + "");

        if (xxx != -1) {

            // Removing the same even index twice drops the point and then its partner, which has
            // shifted down into that slot.
            if (xxx % 2 == 0) {
                _list.remove(xxx);
                _list.remove(xxx);//remove掉两次同一个位置
            } else {
                _list.remove(xxx);
                xxx -= 1;
                _list.remove(xxx);
            }
        }


        if (mAnswerDataIndex != -1) {
            // Buttons are reset before removal because updateButton reads its number from
            // mAnswerData by position. In the odd case the higher index goes first, so the lower
            // index still points at the partner.
            if (mAnswerDataIndex % 2 == 0) {
                updateButton(mAnswerDataIndex, false, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerDataIndex + 1, false, mAnswerData, leftAdapter, rightAdapter);
                mAnswerData.remove(mAnswerDataIndex);
                mAnswerData.remove(mAnswerDataIndex);

            } else {

                updateButton(mAnswerDataIndex, false, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerDataIndex - 1, false, mAnswerData, leftAdapter, rightAdapter);
                mAnswerData.remove(mAnswerDataIndex);
                mAnswerData.remove(mAnswerDataIndex - 1);
            }
        }
    }


    /**
     * position indexes mAnswerData, not an adapter, so a -1 from a failed indexOf throws
     * IndexOutOfBoundsException. update true checks the button; false calls the adapter's
     * updateButton.
     */
    private void updateButton(int position, boolean update, List<String> mAnswerData, MatchQuestionAdapter leftAdapter, MatchQuestionAdapter rightAdapter) {
        int index = Integer.parseInt(mAnswerData.get(position));
        if (update) {
            if (index >= 90) {
                leftAdapter.setButtonChecked(index - 90);
            } else {
                rightAdapter.setButtonChecked(index);
            }
        } else {
            if (index >= 90) {
                leftAdapter.updateButton(index - 90);
            } else {
                rightAdapter.updateButton(index);
            }
        }
    }

    /**
     * Turns the pairs in mAnswerData into an "a-b|c-d" string. A value of 90 or more becomes value
     * - 90 + right.size(), the other value is kept, and pairs come out in ascending order of the
     * kept value. Example with right.size() 4: ["91","2","0","90"] gives mData2 ["2","5","0","4"]
     * and the result "0-4|2-5". An empty list gives "".
     */
    public String getAnswer(List<String> mAnswerData, List<String> right) {
        List<String> mData2 = new ArrayList<>();
        for (int i = 0; i < mAnswerData.size(); i++) {
            int xuhao = Integer.parseInt(mAnswerData.get(i));
            if (xuhao >= 90) {
                i++;
                mData2.add(mAnswerData.get(i));
                mData2.add((xuhao - 90 + right.size()) + "");
            } else {
                mData2.add(xuhao + "");
                i++;
                mData2.add((Integer.parseInt(mAnswerData.get(i)) - 90 + right.size()) + "");
            }
        }
        Logger.i("============before" + mData2);
        List<Integer> mData = new ArrayList<Integer>();

        int snum = 0;
        // snum counts up from 0. A number with no pair steps i back by two, so the loop keeps
        // looking until every pair is found. Only the first match in mData2 is used, whichever
        // column it is in.
        for (int i = 0; i < mAnswerData.size(); i += 2) {
            int position = mData2.indexOf(snum + "");
            if (position == -1) {
                i -= 2;
            } else {
                mData.add(Integer.parseInt(mData2.get(position)));
                mData.add(Integer.parseInt(mData2.get(position + 1)));
            }
            snum++;
        }
        Logger.i("============after" + mData);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            if (i % 2 == 0) {
                sb.append(mData.get(i) + "-");
            } else
                sb.append(mData.get(i) + "|");
        }

        // Drops the "|" left after the last pair.
        int i1 = sb.lastIndexOf("|");
        if (i1 == -1) {
            return sb.toString();
        } else {

            return sb.substring(0, i1);
        }

    }

    /**
     * Parses a saved answer "a-b|c-d" and appends to mAnswerData as a side effect. Slot a of
     * mResult gets b+1, and mAnswerData gets a and b - left.size() + 90. Example with left.size()
     * 4 and "0-5|1-4": mResult ["6","5","",""], mAnswerData ["0","91","1","90"]. An empty string
     * throws NumberFormatException, and a pair without "-" throws ArrayIndexOutOfBoundsException.
     * Passing the result through getAnswer gives back the same string only when left and right
     * have the same size, since this subtracts left.size() and getAnswer adds right.size().
     */
    public List<String> getLianxianAnswer(String s1, List<String> mAnswerData, List<String> left) {
        List<String> mResult = new ArrayList<>();
        List<String> mData = Arrays.asList(s1.split("\\|"));
        for (int i = 0; i < left.size(); i++) {
            mResult.add("");
        }
        for (int i = 0; i < mData.size(); i++) {
            String[] s2 = mData.get(i).split("-");
            mResult.set(Integer.parseInt(s2[0]), Integer.parseInt(s2[1]) + 1 + "");
            mAnswerData.add(s2[0]);
            mAnswerData.add((Integer.parseInt(s2[1]) - left.size() + 90) + "");
        }
        Logger.i("==========mResult" + mResult);
        Logger.i("==========mAnswerData" + mAnswerData);
        return mResult;
    }

    /**
     * For each number i from 0 up to half of mAnswerData's size, lists its partner minus 90 in
     * order of i. For example ["0","91","1","90"] gives "[1, 0]". Numbers that are not found are
     * skipped, so the list can come out shorter.
     */
    public String getAnswerStr(List<String> mAnswerData) {
        ArrayList<Integer> mAnswerStr = new ArrayList<>();
        for (int i = 0; i < mAnswerData.size() / 2; i++) {
            int index = mAnswerData.indexOf(i + "");
            if (index != -1) {
                if (index % 2 == 0) {
                    mAnswerStr.add(Integer.parseInt(mAnswerData.get(index + 1)) - 90);
                } else {
                    mAnswerStr.add(Integer.parseInt(mAnswerData.get(index - 1)) - 90);
                }
            }
        }
        return mAnswerStr.toString();
    }


    /**
     * 拖拽
     *
     * @param helper
     * @param item
     * @param answerThreeBean
     */
    private void handleDragQuestion(BaseViewHolder helper, DragQuestion item, AnswerThreeBean answerThreeBean, PrimaryWork.QuestionBean questionBean) {
        // select_type 1 shows the answer held in answerThreeBean. Any other value builds empty
        // slots from the question alone.
        if (select_type == 1) {
            handleDragQuestion1(helper, item, answerThreeBean);
        } else {
            handleDragQuestion2(helper, item, questionBean);
        }

    }


    /**
     * 拖拽
     *
     * @param helper
     * @param dragQuestion
     * @param item
     */
    private void handleDragQuestion1(BaseViewHolder helper, DragQuestion dragQuestion, AnswerThreeBean item) {

        DragLinearLayout dragLinearLayout = helper.getView(R.id.drag_draglinear);
        dragLinearLayout.removeAllViews();
        item.setAnswer(dragQuestion.getAns());


        List<DragAnswerAdapter.DragQuestionDragString> mDragStrings3 = new ArrayList<>();
        List<String> tuocons = dragQuestion.getTuocons();
        for (String line : tuocons) {
            DragAnswerAdapter.DragQuestionDragString dragQuestionDragString = new DragAnswerAdapter.DragQuestionDragString(false, line);
            mDragStrings3.add(dragQuestionDragString);
        }

        //设置每个答案的答案文字
        List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> _DragGroupQuestionAdapterBeans = new ArrayList<>();
        // The saved answer is read as a list of indices into tuocons. If it is not a list, or an
        // index is missing or out of range, that slot stays empty.
        List<String> mOldAnswer = null;
        try {
            mOldAnswer = (List<String>) item.getUanswer();
        } catch (Exception _e) {

        }
        for (int i = 0; i < dragQuestion.getWordcons().size(); i++) {


            String trim = dragQuestion.getWordcons().get(i);
            String mOldAnswerStr = null;
            try {
                if (mOldAnswer != null)
                    mOldAnswerStr = tuocons.get(Integer.parseInt(mOldAnswer.get(i)));
            } catch (Exception _e) {

            }
            // For optype "1" a slot shows only the first character of the option.
            if (mOldAnswerStr != null && "1".equals(dragQuestion.getOptype())) {
                if (mOldAnswerStr != null)
                    mOldAnswerStr = mOldAnswerStr.substring(0, 1);
            }


            _DragGroupQuestionAdapterBeans.add(new DragGroupQuestionAdapter.DragGroupQuestionAdapterBean(trim, mOldAnswerStr, mOldAnswerStr == null ? false : true));
        }
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
            @Override
            public boolean findSelectRVItem(float x, float y, View imgView, boolean findChildView) {
                // Runs when a dragged option is dropped. A hit on a slot writes the option text
                // into it. The answer is then rebuilt as each slot's index in tuocons, with "" for
                // an empty slot, and stored on item.
                boolean isTarget = false;
                if (imgView == null || !findChildView) {
                    isTarget = false;
                } else {
                    //取得该子元素的索引，从间接布局的角度出发，根据该布局间接的布局管理器标识符可以取得该布局管理器的对象的实例
                    int pos = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(imgView);
                    DragQuestionAdapter _DragQuestionAdapter = (DragQuestionAdapter) dragLinearLayout.getQuestionRecyclerView().getAdapter();
                    DragGroupQuestionAdapter.DragGroupQuestionAdapterBean _item = _DragQuestionAdapter.getData().get(pos);
                    _item.setQuestion(StringUtils.combineQuestongAndAnswer(_item.getQuestion(), dragLinearLayout.getmDragHelperView().getText()));
                    _item.setAnswer(dragLinearLayout.getmDragHelperView().getText());
                    _item.setHasFinished(true);
                    _DragQuestionAdapter.getData().set(pos, _item);
                    dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                    //判断对错
                    isTarget = true;
                    boolean hasFinished = true;
                    for (DragGroupQuestionAdapter.DragGroupQuestionAdapterBean _DragGroupQuestionAdapterBean : _DragQuestionAdapter.getData()) {
                        if (_DragGroupQuestionAdapterBean.isHasFinished()) {


                        } else {
                            hasFinished = false;
                        }
                    }
                    List<String> mStrings2 = new ArrayList<>();
                    for (int i = 0; i < finalQuestionAdapter2.getData().size(); i++) {
                        DragGroupQuestionAdapter.DragGroupQuestionAdapterBean _DragGroupQuestionAdapterBean = finalQuestionAdapter2.getData().get(i);
                        int index;
                        // With optype "1" slots hold only a first character, so matching compares
                        // first characters and the first option with that character wins.
                        if ("1".equals(dragQuestion.getOptype())) {
                            List<String> mOptions = new ArrayList<String>();
                            for (String line : dragQuestion.getTuocons()) {
                                mOptions.add(line.subSequence(0, 1).toString());
                            }
                            index = mOptions.indexOf(_DragGroupQuestionAdapterBean.getAnswer());
                        } else {
                            index = dragQuestion.getTuocons().indexOf(_DragGroupQuestionAdapterBean.getAnswer());
                        }
                        if (index == -1) {
                            mStrings2.add("");
                        } else {
                            mStrings2.add(index + "");
                        }
                    }
                    // isright is set only after every slot is filled: "1" when each index equals
                    // ans at the same position, otherwise "0". mStrings2 needs at least as many
                    // entries as ans.
                    if (hasFinished) {
                        List<String> ans = dragQuestion.getAns();
                        for (int i = 0; i < ans.size(); i++) {
                            List<String> ans2 = dragQuestion.getAns();
                            boolean isRight = true;
                            for (int j = 0; j < ans2.size(); j++) {
                                if (!ans2.get(j).equals(mStrings2.get(j))) {
                                    isRight = false;
                                    break;
                                }

                            }
                            item.setIsright(isRight ? "1" : "0");
                        }
                    }
                    item.setUanswer(mStrings2);

                }
                return isTarget;
            }
        });
        DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(mDragStrings3);

        DragQuestionAdapter finalQuestionAdapter = new DragQuestionAdapter(_DragGroupQuestionAdapterBeans);
        this.finalQuestionAdapter2 = finalQuestionAdapter;
        //这里的是解决答案过宽时候动态解决固定显示的方案
        String maxWordsString = "";
        for (DragAnswerAdapter.DragQuestionDragString _s : dragAnswerAdapter.getData()) {
            if (_s.getWords().length() > maxWordsString.length())
                maxWordsString = _s.getWords();
        }
        int maxQuestionLength = 0;
        for (DragGroupQuestionAdapter.DragGroupQuestionAdapterBean s : finalQuestionAdapter.getData()) {
            int currentFullStringLength = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(s.getQuestion()), maxWordsString));
            if (currentFullStringLength > maxQuestionLength) {
                maxQuestionLength = currentFullStringLength;
            }

        }
        //判斷字符数动态選擇格子个数
        dragLinearLayout.setData(dragAnswerAdapter, finalQuestionAdapter, "1".equals(dragQuestion.getOptype()), true, maxQuestionLength >= 18 ? 1 : 2);
        // From 300 ms after binding, on the main thread, dragging on this layout is switched off.
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        dragLinearLayout.setCanDrag(false);
                    }
                });
    }

    /**
     * Every slot starts empty and unfinished, and no drop listener or scoring is attached. Options
     * use a ChipsLayoutManager and questions use a two-column grid.
     */
    private void handleDragQuestion2(BaseViewHolder helper, DragQuestion item, PrimaryWork.QuestionBean bean) {


        List<DragAnswerAdapter.DragQuestionDragString> mDragStrings = new ArrayList<>();
        for (String line : item.getTuocons()) {
            DragAnswerAdapter.DragQuestionDragString dragQuestionDragString = new DragAnswerAdapter.DragQuestionDragString(false, line);
            mDragStrings.add(dragQuestionDragString);
        }
        List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> _DragGroupQuestionAdapterBeans = new ArrayList<>();
        for (int i = 0; i < item.getWordcons().size(); i++) {
            String trim = item.getWordcons().get(i);
            _DragGroupQuestionAdapterBeans.add(new DragGroupQuestionAdapter.DragGroupQuestionAdapterBean(trim, null, false));
        }
        DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(mDragStrings);

        DragQuestionAdapter finalQuestionAdapter = new DragQuestionAdapter(_DragGroupQuestionAdapterBeans);
        RecyclerView _answer = helper.getView(R.id.recyclerview_answer);
        RecyclerView _question = helper.getView(R.id.recyclerview_question);

        _answer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(1)
                .build());
        _question.setLayoutManager(new GridLayoutManager(mContext, 2));
        _answer.setAdapter(dragAnswerAdapter);
        _question.setAdapter(finalQuestionAdapter);

    }


    /**
     * Splits on select_type the same way as handleDragQuestion.
     */
    private void handleDragHorizontalQuestion(BaseViewHolder helper, DragHorizontalQuestion item, AnswerThreeBean answerThreeBean, PrimaryWork.QuestionBean bean) {
        if (select_type == 1) {
            handleDragHorizontalQuestion1(helper, item, answerThreeBean);
        } else {
            handleDragHorizontalQuestion2(helper, item, answerThreeBean, bean);
        }


    }




}
