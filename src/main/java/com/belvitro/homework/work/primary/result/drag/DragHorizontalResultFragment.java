/*
 * Builds the read-only result screen for a horizontal drag question, where each blank (a cons
 * item) holds a set of option positions. loadData shows the options as chips and fills the cons
 * with the student's picks. Each cons is flagged right when its picks match the expected positions
 * in any order. A copied list of cons is filled with the correct picks. Options are referred to by
 * their 0-based position in opts, and optype "1" shortens each shown option to its first
 * character.
 */
package com.belvitro.homework.work.primary.result.drag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.belvitro.homework.work.primary.result.drag.adapter.DragHorizontalResultAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 横向拖拽结果页面
 */
public class DragHorizontalResultFragment  extends BaseDoHomeAnalyzeWorkFragment{
    @BindView(R.id.recyclerview_answer)
    RecyclerView recyclerviewAnswer;
    @BindView(R.id.recyclerview_question)
    RecyclerView recyclerviewQuestion;
    @BindView(R.id.recyclerview_drag_result)
    RecyclerView recyclerviewDragResult;
    @BindView(R.id.contentView)
    LinearLayout contentView;

    /**
     * Set in loadData from the question detail, and read there for opts, cons and optype.
     */
    private DragHorizontalQuestion dragQuestion;


    /**
     * The keys "questionBean" and "data" must match the ones loadData reads.
     */
    public static DragHorizontalResultFragment newInstance( PrimaryWork.QuestionBean questionBean, AnswerThreeBean data) {
        Bundle args = new Bundle();
        args.putSerializable("questionBean", questionBean);
        args.putSerializable("data", data);
        DragHorizontalResultFragment fragment = new DragHorizontalResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.work_fragment_drag_result;
    }

    @Override
    protected void loadData() {
        Bundle args = getArguments();
        answerThreeBean = (AnswerThreeBean) args.getSerializable("data");
        questionBean = (PrimaryWork.QuestionBean) args.getSerializable("questionBean");
          // The cast throws ClassCastException if the detail holds another question type, and the
          // content must be non-null because getOpts is called on it next.
          dragQuestion
                = (DragHorizontalQuestion) questionBean.getDetail().getQscons();
        List<DragAnswerAdapter.DragQuestionDragString> dragQuestionDragStringList = new ArrayList<>();

        List<String> opts = dragQuestion.getOpts();
        for (String opt : opts) {
            dragQuestionDragStringList.add(new DragAnswerAdapter.DragQuestionDragString(false, opt));
        }
        List<DragHorizontalQuestion.ConsBean> cons = dragQuestion.getCons();


        List<DragHorizontalQuestion.ConsBean> consAnswer = new ArrayList<>();
        // Both lists get setQuestion calls: the originals take the student's picks and the copies
        // take the correct picks. Separate objects keep one list from replacing the other's
        // question text.
        for (DragHorizontalQuestion.ConsBean consItem: cons){
           consAnswer.add(new DragHorizontalQuestion.ConsBean(consItem));
        }



        //作答
        List<List<String>> uanswer = (List<List<String>>) answerThreeBean.getUanswer();
        //正确
        List<List<String>> answer = (List<List<String>>) answerThreeBean.getAnswer();




        List<DragHorizontalResultAdapter.DragHorizontalResultAdapterBean> dragHorizontalResultAdapterBeans = new ArrayList<>();

        //对比
        if (uanswer != null) {
            // When an answer exists, uanswer needs one list for each cons item.
            for (int i = 0; i < cons.size(); i++) {
                DragHorizontalQuestion.ConsBean consBean = cons.get(i);
                //用户作答
                if (uanswer != null) {
                    List<String> strings = uanswer.get(i);

                    List<String> answers = new ArrayList<>();
                    for (String s : strings) {
                        // Positions here are 0-based, so "2" shows opts.get(2), the third option.
                        // A non-number or out-of-range position throws and is not caught.
                        String s1 = opts.get(Integer.parseInt(s));
                        if ("1".equals(dragQuestion.getOptype())){
                            s1 = s1.substring(0,1);
                        }
                        answers.add(s1);
                    }
                    consBean.setQuestion(answers);
                }



                List<String> strings1 = uanswer.get(i);
                List<String> ans = cons.get(i).getAns();
                // Both lists are sorted in place after the shown text is built, so the display
                // keeps the student's order while the check ignores order: ["2","0"] matches ans
                // ["0","2"]. This reorders the answer record's inner list and the cons ans list
                // themselves.
                Collections.sort(strings1);
                Collections.sort(ans);

                //用户作答
                dragHorizontalResultAdapterBeans.add(new DragHorizontalResultAdapter.DragHorizontalResultAdapterBean(consBean, strings1.equals(ans)));
            }
        } else {
            // With no answer the student's list is empty, so a cons item counts as right only when
            // its ans is empty too.
            for (int i = 0; i < cons.size(); i++) {
                DragHorizontalQuestion.ConsBean consBean = cons.get(i);
                //用户作答
                if (uanswer != null) {
                    List<String> strings = uanswer.get(i);

                    List<String> answers = new ArrayList<>();
                    for (String s : strings) {
                        String s1 = opts.get(Integer.parseInt(s));
                        if ("1".equals(dragQuestion.getOptype())){
                            s1 = s1.substring(0,1);
                        }
                        answers.add(s1);
                    }
                    consBean.setQuestion(answers);
                }

                List<String> strings1 = new ArrayList<>();
                List<String> ans = cons.get(i).getAns();
                Collections.sort(strings1);
                Collections.sort(ans);
                //用户未作答
                dragHorizontalResultAdapterBeans.add(new DragHorizontalResultAdapter.DragHorizontalResultAdapterBean(consBean, strings1.equals(ans)));
            }
        }

        List<DragHorizontalResultAdapter.DragHorizontalResultAdapterBean> dragHorizontalResultAdapterBeansAnswer = new ArrayList<>();

        for (int i = 0; i < consAnswer.size(); i++) {
            DragHorizontalQuestion.ConsBean consBean1 = consAnswer.get(i);
            // answer must be non-null and have one list for each cons item.
            List<String> strings1 = answer.get(i);
            List<String> r = new ArrayList<>();
            for (String s:strings1){
                String s1 ="";
                // "-1" becomes an empty string instead of being dropped, so every later pick keeps
                // its slot in the row.
                if (!"-1".equals(s)){
                    s1 = opts.get(Integer.parseInt(s));
                    if ("1".equals(dragQuestion.getOptype())){
                        s1 = s1.substring(0,1);
                    }
                }
                r.add(s1);
            }
            consBean1.setQuestion(r);
            //正确答案
            dragHorizontalResultAdapterBeansAnswer.add(new DragHorizontalResultAdapter.DragHorizontalResultAdapterBean(consBean1,true));



        }


            DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(dragQuestionDragStringList);

            DragHorizontalResultAdapter dragHorizontalResultAdapter = new DragHorizontalResultAdapter(dragHorizontalResultAdapterBeans);

            DragHorizontalResultAdapter dragHorizontalResultAdapter1 = new DragHorizontalResultAdapter(dragHorizontalResultAdapterBeansAnswer);

            ChipsLayoutManager answerChipsLayoutManager = ChipsLayoutManager.newBuilder(getContext())
                    //设置排列方向
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .build();
            recyclerviewAnswer.setLayoutManager(answerChipsLayoutManager);
            recyclerviewAnswer.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.space_70), getResources().getDimensionPixelOffset(R.dimen.space_10)));

            // The student's list is shown as a single vertical column.
            recyclerviewQuestion.setLayoutManager(new LinearLayoutManager(getContext()));

            recyclerviewAnswer.setAdapter(dragAnswerAdapter);
            recyclerviewQuestion.setAdapter(dragHorizontalResultAdapter);
            recyclerviewDragResult.setAdapter(dragHorizontalResultAdapter1);
        }
    }
