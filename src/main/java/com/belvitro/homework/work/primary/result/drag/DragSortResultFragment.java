/*
 * Shows the graded result of a drag-to-order question: numbered tiles 1 to n, each item with the
 * student's number and a right or wrong flag, and each item with the correct number. loadData
 * reads the question and answer record stored by newInstance and builds the tile pool from the
 * size of the nums list. It then builds two row lists over the cons items, one from uanswer and
 * one from answer. Answers are zero-based indexes stored as strings and are shown one higher.
 */
package com.belvitro.homework.work.primary.result.drag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragSortQuestion;
import com.belvitro.homework.work.primary.result.drag.adapter.DragSortResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class DragSortResultFragment extends BaseDoHomeAnalyzeWorkFragment {

    @BindView(R.id.recyclerview_answer)
    RecyclerView recyclerviewAnswer;

    @BindView(R.id.recyclerview_question)
    RecyclerView recyclerviewQuestion;

    @BindView(R.id.recyclerview_drag_result)
    RecyclerView recyclerviewDragResult;


    @BindView(R.id.contentView)
    LinearLayout contentView;                       //工作内容


    /**
     * Adapters for the student's rows and the correct rows, kept in fields once loadData assigns
     * them.
     */
    private DragSortResultAdapter dragSortQuestionAdapter;
    private DragSortResultAdapter dragSortResultAdapter;

    public static DragSortResultFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean) {
        Bundle args = new Bundle();
        args.putSerializable("questionBean", questionBean);
        args.putSerializable("data", answerThreeBean);
        DragSortResultFragment fragment = new DragSortResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.work_fragment_drag_result;
    }


    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("data");
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("questionBean");

        DragSortQuestion dragSortQuestion = (DragSortQuestion) questionBean.getDetail().getQscons();

        List<DragAnswerAdapter.DragQuestionDragString> dragQuestionDragStringList = new ArrayList<>();
        List<String> nums = dragSortQuestion.getNums();
        // Tiles are labelled by position, not by the content of nums: three entries give tiles
        // "1", "2" and "3", and with nums null there are no tiles.
        if (nums != null) {
            for (int i = 1; i <= dragSortQuestion.getNums().size(); i++) {
                DragAnswerAdapter.DragQuestionDragString dragQuestionDragString = new DragAnswerAdapter.DragQuestionDragString(false, "" + i);
                dragQuestionDragStringList.add(dragQuestionDragString);
            }
        }
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerviewAnswer.setLayoutManager(chipsLayoutManager);
        recyclerviewAnswer.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_70),
                getResources().getDimensionPixelOffset(R.dimen.space_10)));

        // Both result lists stack one row per item vertically.
        recyclerviewQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerviewDragResult.setLayoutManager(new LinearLayoutManager(getContext()));

        //数字拖拽项目
        DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(dragQuestionDragStringList);

        recyclerviewAnswer.setAdapter(dragAnswerAdapter);

        List<DragSortResultAdapter.DragSortResultAdapterBean> dragSortResultAdapterBeanList = new ArrayList<>();
        //生成自己的结果
        List<DragSortResultAdapter.DragSortResultAdapterBean> dragSortResultAdapterBeanList1 = new ArrayList<>();
        List<String> uanswer = (List<String>) answerThreeBean.getUanswer();
        List<String> answer = (List<String>) answerThreeBean.getAnswer();
        List<String> cons = dragSortQuestion.getCons();

        // Without a student answer the student list stays empty; otherwise uanswer needs a
        // parseable entry for every item in cons.
        if (uanswer != null) {
            for (int i = 0; i < dragSortQuestion.getCons().size(); i++) {
                String con = cons.get(i);
                // An entry "0" is shown as "1", matching the tile labels.
                String answerStr = uanswer == null || "".equals(uanswer) ? null : (Integer.parseInt(uanswer.get(i)) + 1) + "";
                String result = StringUtils.combineQuestongAndAnswer("（ ）", answerStr);
                // Correctness compares the raw uanswer entry with the entry of nums at the same
                // position, not the number shown.
                DragSortResultAdapter.DragSortResultAdapterBean dragSortResultAdapterBean = new DragSortResultAdapter.DragSortResultAdapterBean(result, con, uanswer.get(i).equals(dragSortQuestion.getNums().get(i)));
                dragSortResultAdapterBeanList.add(dragSortResultAdapterBean);
            }
        }

        //生成正确答案
        for (int i = 0; i < dragSortQuestion.getCons().size(); i++) {
            String con = cons.get(i);
            // With answer null each row keeps an empty bracket but is still listed and flagged
            // correct.
            String answerStr = answer == null ? null : (Integer.parseInt(answer.get(i)) + 1) + "";
            String result = StringUtils.combineQuestongAndAnswer("（ ）", answerStr);
            DragSortResultAdapter.DragSortResultAdapterBean dragSortResultAdapterBean = new DragSortResultAdapter.DragSortResultAdapterBean(result, con, true);
            dragSortResultAdapterBeanList1.add(dragSortResultAdapterBean);
        }

        // Each adapter takes the row list built above, so the rows must be complete before this
        // point.
        dragSortQuestionAdapter = new DragSortResultAdapter(dragSortResultAdapterBeanList);
        recyclerviewQuestion.setAdapter(dragSortQuestionAdapter);


        dragSortResultAdapter = new DragSortResultAdapter(dragSortResultAdapterBeanList1);
        recyclerviewDragResult.setAdapter(dragSortResultAdapter);
    }


}
