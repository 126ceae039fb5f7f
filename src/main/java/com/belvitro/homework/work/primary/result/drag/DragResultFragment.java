/*
 * Shows the graded result of a fill-the-blank drag question: the pool of drag tiles, each blank
 * filled with the student's chosen tile and marked right or wrong, and each blank filled with the
 * correct tile. loadData reads the question and the answer record from the arguments that
 * newInstance stores. It builds three adapters and sizes the two result grids from the longest
 * sentence with a tile dropped in. Answers in both records are tile indexes stored as strings,
 * resolved against the question's tile list.
 */
package com.belvitro.homework.work.primary.result.drag;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.belvitro.homework.work.primary.question.drag.entity.DragQuestion;
import com.belvitro.homework.work.primary.result.drag.adapter.DragGroupResultAdapter;
import com.belvitro.homework.work.primary.result.drag.adapter.DragResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class DragResultFragment extends BaseDoHomeAnalyzeWorkFragment {

    @BindView(R.id.recyclerview_answer)
    RecyclerView recyclerviewAnswer;

    @BindView(R.id.recyclerview_question)
    RecyclerView recyclerviewQuestion;

    @BindView(R.id.recyclerview_drag_result)
    RecyclerView recyclerviewDragResult;

    @BindView(R.id.contentView)
    LinearLayout contentView;

    /**
     * Both values travel as Serializable extras under the keys that loadData reads back, so the
     * keys here and there must stay in step.
     */
    public static DragResultFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean) {
        Bundle args = new Bundle();
        args.putSerializable("questionBean", questionBean);
        args.putSerializable("data", answerThreeBean);
        DragResultFragment fragment = new DragResultFragment();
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
        // questionBean and answerThreeBean are fields inherited from the base fragment;
        // answerThreeBean is stored before the null check, so it is set even when there is no drag
        // content to draw.
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("questionBean");

        DragQuestion dragQuestion = (DragQuestion) questionBean.getDetail().getQscons();
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("data");
        // With no drag content the method returns before any adapter or layout manager is set,
        // leaving all three lists empty.
        if (dragQuestion == null) {
            return;
        }
        List<DragAnswerAdapter.DragQuestionDragString> dragQuestionDragStringList = new ArrayList<>();

        List<String> tuocons = dragQuestion.getTuocons();
        for (String tuocon : tuocons) {
            // Every tile starts with its flag false and keeps its text as given.
            DragAnswerAdapter.DragQuestionDragString dragQuestionDragString = new DragAnswerAdapter.DragQuestionDragString(false, tuocon);
            dragQuestionDragStringList.add(dragQuestionDragString);
        }
        //拖拽项目
        DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(dragQuestionDragStringList);


        //生成结果
        List<DragGroupResultAdapter.DragGroupResultAdapterBean> dragGroupResultAdapterBeanList = new ArrayList<>();

        //生成自己的结果
        List<String> uanswer = (List<String>) answerThreeBean.getUanswer();

        // uanswer must hold at least one entry per blank here. An empty entry leaves that blank
        // unfilled, and a non-empty one must parse as an index into tuocons; for example, entry
        // "2" fills the blank with the third tile.
        if (uanswer != null) {
            for (int i = 0; i < dragQuestion.getWordcons().size(); i++) {
                String s = dragQuestion.getWordcons().get(i);
                String dragWord = null;
                if (!StringUtils.isEmpty(uanswer.get(i))) {
                    dragWord = tuocons.get(Integer.parseInt(uanswer.get(i)));
                    // With optype "1" only the first character of the tile is shown, so a tile
                    // "AB" becomes "A".
                    if (dragWord != null && "1".equals(dragQuestion.getOptype())) {
                        dragWord = dragWord.substring(0, 1);
                    }
                }
                String result = StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(s), dragWord);
                // Correctness compares the raw index strings, not the tile texts, so "2" matches
                // only an expected entry of "2".
                DragGroupResultAdapter.DragGroupResultAdapterBean dragGroupResultAdapterBean = new DragGroupResultAdapter.DragGroupResultAdapterBean(result, uanswer.get(i).equals(dragQuestion.getAns().get(i)));
                dragGroupResultAdapterBeanList.add(dragGroupResultAdapterBean);
            }
        } else {
            // With no student answer, uanswer becomes a new list and gets one "" appended per
            // blank, so at index i it reads "". Every blank then shows unfilled and counts as
            // correct only when the expected entry is "" as well.
            for (int i = 0; i < dragQuestion.getWordcons().size(); i++) {
                String s = dragQuestion.getWordcons().get(i);
                String dragWord = null;

                if (uanswer != null) {
                    try {
                        dragWord = tuocons.get(Integer.parseInt(uanswer.get(i)));
                    } catch (Exception e) {
                        dragWord = null;
                    }
                }
                if (dragWord != null && "1".equals(dragQuestion.getOptype())) {
                    dragWord = dragWord.substring(0, 1);
                }

                if (uanswer == null) {
                    uanswer = new ArrayList<>();
                }

                uanswer.add("");
                String result = StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(s), dragWord);

                DragGroupResultAdapter.DragGroupResultAdapterBean dragGroupResultAdapterBean = new DragGroupResultAdapter.DragGroupResultAdapterBean(result, uanswer.get(i).equals(dragQuestion.getAns().get(i)));
                dragGroupResultAdapterBeanList.add(dragGroupResultAdapterBean);
            }
        }

        //生成正确答案
        List<DragGroupResultAdapter.DragGroupResultAdapterBean> dragGroupResultAdapterBeanList1 = new ArrayList<>();
        // answer must be non-null with a parseable index for every blank, and every row in this
        // list is flagged correct.
        List<String> answer = (List<String>) answerThreeBean.getAnswer();

        for (int i = 0; i < dragQuestion.getWordcons().size(); i++) {
            String s = dragQuestion.getWordcons().get(i);
            String dragWord = tuocons.get(Integer.parseInt(answer.get(i)));
            if (dragWord != null && "1".equals(dragQuestion.getOptype())) {
                dragWord = dragWord.substring(0, 1);
            }
            String result = StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(s), dragWord);
            DragGroupResultAdapter.DragGroupResultAdapterBean dragGroupResultAdapterBean = new DragGroupResultAdapter.DragGroupResultAdapterBean(result, true);
            dragGroupResultAdapterBeanList1.add(dragGroupResultAdapterBean);
        }


        DragResultAdapter dragResultAdapter = new DragResultAdapter(dragGroupResultAdapterBeanList);

        DragResultAdapter dragResultAdapter1 = new DragResultAdapter(dragGroupResultAdapterBeanList1);

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerviewAnswer.setLayoutManager(chipsLayoutManager);
        // The chips layout places tiles left to right and wraps them, and the decoration spaces
        // them by the space_70 and space_10 dimensions.
        recyclerviewAnswer.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_70),
                getResources().getDimensionPixelOffset(R.dimen.space_10)));

        //横排数量   如果字数达到22 就竖排一个
        int lineNum = 0;

        // maxWord is the longest tile text; on a tie the first one wins because the comparison is
        // strict.
        String maxWord = "";
        for (DragAnswerAdapter.DragQuestionDragString dragQuestionDragString : dragAnswerAdapter.getData()) {
            if (dragQuestionDragString.getWords().length() > maxWord.length()) {
                maxWord = dragQuestionDragString.getWords();
            }
        }
        // Each student sentence is measured again with maxWord dropped into it, so lineNum ends as
        // the largest such length, the widest any tile could make a row.
        for (DragGroupResultAdapter.DragGroupResultAdapterBean dragGroupResultAdapterBean : dragResultAdapter.getData()) {
            String s = StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(dragGroupResultAdapterBean.getResult()), maxWord);
            int length = StringUtils.getChineseLength(s);
            if (length > lineNum) {
                lineNum = length;
            }
            if (length > lineNum) {
                StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(dragGroupResultAdapterBean.getResult()), maxWord);
            }
        }

        // Both grids use the same column count so the student rows and the correct rows line up; a
        // largest length of 25 gives one column, 18 gives two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),lineNum >= 22?1:2);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(),lineNum >= 22?1:2);


        recyclerviewQuestion.setLayoutManager(gridLayoutManager);

        recyclerviewDragResult.setLayoutManager(gridLayoutManager1);


        recyclerviewAnswer.setAdapter(dragAnswerAdapter);

        recyclerviewQuestion.setAdapter(dragResultAdapter);

        recyclerviewDragResult.setAdapter(dragResultAdapter1);


    }
}
