/*
 * Builds the read-only result screen for a grouped drag question. The screen shows the draggable
 * items as chips, then each group's blanks filled with the student's picks and marked right or
 * wrong, then the same blanks filled with the correct picks. newInstance packs the question and
 * the answer record into the fragment arguments, and loadData unpacks them and maps the numeric
 * answer strings to item text. loadData then builds the adapter rows and chooses a one- or
 * two-column grid from the widest measured row.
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
import com.belvitro.homework.work.primary.question.drag.entity.DragGroupQuestion;
import com.belvitro.homework.work.primary.result.drag.adapter.DragGroupResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组拖拽结果页面
 */
public class DragGroupResultFragment extends BaseDoHomeAnalyzeWorkFragment {


    /**
     * Filled by DragGroupResultFragment_ViewBinding from the shared result layout; holds the chip
     * list of draggable items.
     */
    @BindView(R.id.recyclerview_answer)
    RecyclerView recyclerviewAnswer;
    /**
     * Shows the student's filled-in groups with a right or wrong flag on each blank.
     */
    @BindView(R.id.recyclerview_question)
    RecyclerView recyclerviewQuestion;
    /**
     * Shows the groups filled with the correct items, with every row flagged true.
     */
    @BindView(R.id.recyclerview_drag_result)
    RecyclerView recyclerviewDragResult;



    @BindView(R.id.contentView)
    LinearLayout contentView;




    /**
     * Stores both beans under the keys "data" and "questionBean", which loadData reads back, so
     * the keys here and there must stay in step.
     */
    public static DragGroupResultFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        args.putSerializable("questionBean", questionBean);
        DragGroupResultFragment fragment = new DragGroupResultFragment();
        fragment.setArguments(args);
        return fragment;
    }




    /**
     * The horizontal result fragment uses the same layout, so it must contain the four ids that
     * the view binding looks up.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.work_fragment_drag_result;
    }

    /**
     * Fills the inherited answerThreeBean and questionBean fields from the arguments before
     * building the three lists.
     */
    @Override
    public void loadData() {
        Bundle args = getArguments();
        answerThreeBean = (AnswerThreeBean) args.getSerializable("data");
        questionBean = (PrimaryWork.QuestionBean) args.getSerializable("questionBean");
        // The cast throws ClassCastException if the detail holds another question type; null
        // content returns early below, before any adapter is set.
        DragGroupQuestion dragGroupQuestion = (DragGroupQuestion) questionBean.getDetail().getQscons();

        if (dragGroupQuestion==null) return;


        // Each drag item becomes a chip with its flag set to false; answers refer to an item by
        // its position in tuocons.
        List<DragAnswerAdapter.DragQuestionDragString> dragAnswerAdapterList = new ArrayList<>();
        List<String> tuocons = dragGroupQuestion.getTuocons();
        for (String s : tuocons) {
            dragAnswerAdapterList.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }

        DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(dragAnswerAdapterList);

        //用户作答列表
        List<List<String>> uanswer = null;
        try {
            // Any failure here is swallowed and leaves uanswer null, which the row building below
            // treats as not answered.
            uanswer = (List<List<String>>) answerThreeBean.getUanswer();
        }catch (Exception e){}


        List<List<DragGroupResultAdapter.DragGroupResultAdapterBean>> dragGroupResultAdapters = new ArrayList<>();

        // Rows follow the shape of gpwords. When an answer exists, uanswer and gpans are read at
        // the same [i][i1] positions, and the correctness check reads them outside any try, so
        // they need at least that shape.
        for (int i = 0; i < dragGroupQuestion.getGpwords().size(); i++) {
            List<String> strings = dragGroupQuestion.getGpwords().get(i);

            List<DragGroupResultAdapter.DragGroupResultAdapterBean> dragGroupResultAdapterBeans = new ArrayList<>();


            for (int i1 = 0; i1 < strings.size(); i1++) {


                String strings1 = strings.get(i1);

                String uAnswer = null;

                // Answer strings are 1-based positions in tuocons, so "3" picks tuocons.get(2).
                // With no answer, the gpwords entry itself is parsed as a position in the same
                // way. A bad number or index is swallowed and leaves uAnswer null.
                try {
                    //用户有作答
                    if (uanswer != null ) {
                        uAnswer  =  tuocons.get(Integer.parseInt(uanswer.get(i).get(i1))-1);
                    }else if (uAnswer == null) {
                        //用户无作答
                        uAnswer =  tuocons.get(Integer.parseInt(dragGroupQuestion.getGpwords().get(i).get(i1))-1);
                    }
                } catch (Exception e) {
                }

                // With optype "1" only the first character of the item text is kept, so "abc"
                // becomes "a".
                if (uAnswer!=null&& "1".equals(dragGroupQuestion.getOptype())){
                    uAnswer = uAnswer.substring(0,1);
                }
                String uAnswer1 = StringUtils.combineQuestongAndAnswer(strings1, uAnswer);



                //用户无作答
                if (uanswer == null) {
                    dragGroupResultAdapterBeans.add(new DragGroupResultAdapter.DragGroupResultAdapterBean(uAnswer1, false));
                    //用户有作答
                } else {
                    // A blank is right only when the student's position string equals the gpans
                    // string exactly, so "3" and "03" differ; with no answer every blank is marked
                    // wrong.
                    dragGroupResultAdapterBeans.add(new DragGroupResultAdapter.DragGroupResultAdapterBean(uAnswer1, uanswer.get(i).get(i1).equals(dragGroupQuestion.getGpans().get(i).get(i1))));
                }
            }
            dragGroupResultAdapters.add(dragGroupResultAdapterBeans);
        }


        DragGroupResultAdapter dragGroupResultAdapter = new DragGroupResultAdapter(dragGroupResultAdapters);


        //选项布局样式
        ChipsLayoutManager answerChipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                //设置排列方向
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build();
        recyclerviewAnswer.setLayoutManager(answerChipsLayoutManager);
        recyclerviewAnswer.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_70), getResources().getDimensionPixelOffset(R.dimen.space_10)));



        //先得到一个最长的拖动项
        String dragMaxString = "";
        // Keeps the first of the longest items, since a later one must be strictly longer to
        // replace it; an empty tuocons leaves "".
        List<DragAnswerAdapter.DragQuestionDragString> data = dragAnswerAdapter.getData();
        for (DragAnswerAdapter.DragQuestionDragString string : data) {
            String words = string.getWords();
            if (words.length() > dragMaxString.length()) {
                dragMaxString = words;
            }
        }

        int maxNum = 0;

        // Rows are measured only when an answer exists; otherwise maxNum stays 0 and both grids
        // get two columns.
        if (answerThreeBean.getUanswer() != null) {

            List<List<DragGroupResultAdapter.DragGroupResultAdapterBean>> data1 = dragGroupResultAdapter.getData();

            for (List<DragGroupResultAdapter.DragGroupResultAdapterBean> dragGroupResultAdapterBeans : data1) {
                // A group may have a single entry. Only the first
                // three entries of a group are measured.
                String length1 = dragGroupResultAdapterBeans.get(0).getResult();

                // Each row is measured as its HTML-converted text joined with the longest drag
                // item, so the width allows for the widest item that could sit in the blank.
                String qus1 = StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(length1), dragMaxString);
                int chineseLength1 = StringUtils.getChineseLength(qus1);
                int chineseLength2 = 0;
                int chineseLength3 = 0;
                if (dragGroupResultAdapterBeans.size() > 2) {
                    chineseLength3 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer
                            (StringUtils.changHtmlTo(dragGroupResultAdapterBeans.get(2).getResult()), dragMaxString));
                    chineseLength2 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer
                            (StringUtils.changHtmlTo(dragGroupResultAdapterBeans.get(1).getResult()), dragMaxString));
                } else if (dragGroupResultAdapterBeans.size() > 1) {
                    chineseLength2 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer
                            (StringUtils.changHtmlTo(dragGroupResultAdapterBeans.get(1).getResult()), dragMaxString));
                }


                // maxNum ends as the largest measured length across all groups; for example,
                // groups measuring 12, 18 and 23 give 23.
                if (chineseLength1 > maxNum) {
                    maxNum = chineseLength1;
                }
                if (maxNum <= chineseLength2) {
                    maxNum = chineseLength2;
                }
                if (maxNum <= chineseLength3) {
                    maxNum = chineseLength3;
                }
            }
        }


        //普通样式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), maxNum < 20 ? 2 : 1);
        // A value under 20 gives two columns and 20 or more gives one, so the 23 above yields a
        // single column. A separate instance is needed because a RecyclerView rejects a layout
        // manager that is already attached to another one.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), maxNum < 20 ? 2 : 1);

        recyclerviewQuestion.setLayoutManager(gridLayoutManager);
        recyclerviewDragResult.setLayoutManager(gridLayoutManager1);


        recyclerviewAnswer.setAdapter(dragAnswerAdapter);
        recyclerviewQuestion.setAdapter(dragGroupResultAdapter);



        //正确答案
        List<List<DragGroupResultAdapter.DragGroupResultAdapterBean>> dragGroupResultAdapters1 = new ArrayList<>();

        for (int i = 0; i < dragGroupQuestion.getGpwords().size(); i++) {
            List<String> strings = dragGroupQuestion.getGpwords().get(i);

            List<DragGroupResultAdapter.DragGroupResultAdapterBean> dragGroupResultAdapterBeans = new ArrayList<>();

            // Correct positions are 1-based like the student's. When the answer is null the group
            // still gets an empty row list, so the group count stays the same.
            List<List<String>> answer1 = (List<List<String>>) answerThreeBean.getAnswer();

            if (answer1 != null) {


                for (int i1 = 0; i1 < strings.size(); i1++) {


                    String strings1 = strings.get(i1);

                    String uAnswer = tuocons.get(Integer.parseInt(answer1.get(i).get(i1))-1);
                    if (uAnswer!=null&& "1".equals(dragGroupQuestion.getOptype())){
                        uAnswer = uAnswer.substring(0,1);
                    }

                    String uAnswer1 = StringUtils.combineQuestongAndAnswer(strings1, uAnswer);


                        // Every blank in the correct-answer list is flagged true.
                        dragGroupResultAdapterBeans.add(new DragGroupResultAdapter.DragGroupResultAdapterBean(uAnswer1, true));
                    }
                }


                dragGroupResultAdapters1.add(dragGroupResultAdapterBeans);

            }

            DragGroupResultAdapter dragGroupResultAdapter1 = new DragGroupResultAdapter(dragGroupResultAdapters1);

        // The correct-answer list reuses the column count chosen from the student's rows.
        recyclerviewDragResult.setAdapter(dragGroupResultAdapter1);

        }
    }
