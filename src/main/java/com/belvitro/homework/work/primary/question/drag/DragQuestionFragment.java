/*
 * Shows a drag-to-fill question. Draggable options come from the question's tuocons list and are
 * dropped onto rows built from its wordcons list. Each drop rewrites the target row, re-encodes
 * every row as an option index and stores that list as the user answer on the inherited
 * AnswerThreeBean. The newInstance overloads pack the beans and flags into the arguments Bundle;
 * loadData unpacks them, rebuilds rows from any saved answer, installs the drop listener and hands
 * both adapters to the DragLinearLayout. Once every row is filled the answer is graded, then
 * either PrimaryWorkActivity is notified or a commit bar appears whose click passes the bean to
 * PrimaryRecommendActivity.
 */
package com.belvitro.homework.work.primary.question.drag;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.widget.BaseDragLinearLayout;
import com.belvitro.homework.widget.DragLinearLayout;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragGroupQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragQuestion;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DragQuestionFragment extends BaseDragFragment {
    @BindView(R.id.fragment_work_drag_draglinear)
    DragLinearLayout dragLinearLayout;
    /**
     * Cast from the question bean in loadData; its tuocons, wordcons, ans and optype drive both
     * row building and grading.
     */
    private DragQuestion dragQuestion;
    @BindView(R.id.contentView)
    ScrollView scrollView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;
    /**
     * Handed to setData as the starting drag permission, then replaced 300 ms later by whether the
     * scroll view cannot scroll.
     */
    private boolean mCanDrag = true;
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;
    /**
     * Basic variant: with no isshow or resolveShow key, loadData reads isShow as null (so grading
     * notifies PrimaryWorkActivity) and resolveShow as false.
     */
    public static DragQuestionFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean data) {

        Bundle args = new Bundle();
        DragQuestionFragment fragment = new DragQuestionFragment();
        args.putSerializable("data", data);
        args.putSerializable("questionBean", questionBean);
        fragment.setArguments(args);
        return fragment;
    }

    private DragQuestionAdapter questionAdapter;
    private DragAnswerAdapter answerAdapter;

    /**
     * Stores isShow under "isshow"; a non-empty value makes a completed answer reveal the commit
     * bar instead of calling PrimaryWorkActivity.setSel().
     */
    public static DragQuestionFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean data, String isShow) {

        Bundle args = new Bundle();
        DragQuestionFragment fragment = new DragQuestionFragment();
        args.putSerializable("data", data);
        args.putSerializable("questionBean", questionBean);
        fragment.setArguments(args);
        args.putString("isshow", isShow);
        return fragment;
    }
    /**
     * Null unless the isshow argument was supplied; on completion it chooses between telling the
     * activity and showing the commit bar.
     */
    private String isShow;
    /**
     * Stores only resolveShow, so isshow stays absent and the activity path is used.
     */
    public static DragQuestionFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean data, boolean resolveShow) {

        Bundle args = new Bundle();
        DragQuestionFragment fragment = new DragQuestionFragment();
        args.putSerializable("data", data);
        args.putSerializable("questionBean", questionBean);
        fragment.setArguments(args);
        args.putBoolean("resolveShow", resolveShow);
        return fragment;
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.work_fragment_drag_question;
    }

    @Override
    public void loadData() {
        Bundle args = getArguments();
        // Reset before reading the arguments so a reload without isshow falls back to the activity
        // path.
        isShow=null;
        // The commit bar starts hidden; only a fully filled answer with isShow set reveals it.
        recommend_text_commit_rela.setVisibility(View.GONE);
        if (args != null) {
            answerThreeBean = (AnswerThreeBean) args.getSerializable("data");
            questionBean= (PrimaryWork.QuestionBean) args.getSerializable("questionBean");
            isShow=args.getString("isshow");
            resolveShow=args.getBoolean("resolveShow");
            dragQuestion= (DragQuestion) questionBean.getDetail().getQscons();
            // The answer key ans is copied onto the bean; grading below compares it with the
            // encoded rows.
            answerThreeBean.setAnswer(dragQuestion.getAns());
            List<DragAnswerAdapter.DragQuestionDragString> dragQuestionDragStrings=
                    new ArrayList<>();
            // Options keep the order of tuocons, so an option's position in this list is the index
            // saved in user answers and compared with ans.
            List<String> tuocons=dragQuestion.getTuocons();
            for (String string:tuocons){
                dragQuestionDragStrings.add(new DragAnswerAdapter.
                        DragQuestionDragString(false,string));
            }
            List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> dragGroupQuestionAdapterBeans=
                    new ArrayList<>();
            List<String> answers=null;
            // A saved answer is a list of option indexes as strings; if the cast fails, answers
            // stays null and every row starts empty.
            try {
                answers= (List<String>) answerThreeBean.getUanswer();
            }catch (Exception e){

            }

            // One row per wordcons entry; row i takes tuocons[answers[i]], e.g. a saved "2"
            // restores the third option, while a blank, non-numeric or out-of-range entry leaves
            // the row unfilled.
            for (int i=0;i<dragQuestion.getWordcons().size();i++){
                String question= dragQuestion.getWordcons().get(i);
                String answer=null;
                if (answers!=null){
                    try {
                        answer=tuocons.get(Integer.parseInt(answers.get(i)));
                    }catch (Exception e){

                    }
                }
                // For optype "1" a restored row keeps only the option's first character, which is
                // what the encoding below matches against.
                if(answer!=null&&"1".equals(dragQuestion.getOptype())){
                    answer= answer.substring(0,1);
                }
                dragGroupQuestionAdapterBeans.add(new DragGroupQuestionAdapter.
                        DragGroupQuestionAdapterBean(question,answer,answer!=null));
            }

            // Called by the layout when a drag is released; returning true means the drop landed
            // on a question row and was applied.
            dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
                @Override
                public boolean findSelectRVItem(float x, float y, View selectItem, boolean mHasFindItem) {
                    if (selectItem != null && mHasFindItem) {
                        // Position of the row under the drop point, used to index the adapter's
                        // data list.
                        int index = dragLinearLayout.getQuestionRecyclerView().
                                getChildLayoutPosition(selectItem);
                        DragQuestionAdapter dragQuestionAdapter = (DragQuestionAdapter) dragLinearLayout.
                                getQuestionRecyclerView().getAdapter();
                        DragGroupQuestionAdapter.DragGroupQuestionAdapterBean dragGroupQuestionAdapterBean =
                                dragQuestionAdapter.getData().get(index);
                        // Merges the dropped text into the row's question text and records it as
                        // the row's answer; a later drop on the same row overwrites that answer.
                        dragGroupQuestionAdapterBean.
                                setQuestion(StringUtils.combineQuestongAndAnswer(dragGroupQuestionAdapterBean.getQuestion(),
                                        dragLinearLayout.getmDragHelperView().getText()));
                        dragGroupQuestionAdapterBean.setAnswer(dragLinearLayout.getmDragHelperView().getText());
                        dragGroupQuestionAdapterBean.setHasFinished(true);
                        dragQuestionAdapter.getData().set(index, dragGroupQuestionAdapterBean);
                        dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                        boolean checkAllFinished = true;
                        for (DragGroupQuestionAdapter.DragGroupQuestionAdapterBean dragGroupQuestionAdapterBean1 : dragQuestionAdapter.getData()) {
                            if (!dragGroupQuestionAdapterBean1.isHasFinished()) {
                                checkAllFinished = false;
                            }
                        }
                        List<String> answres=new ArrayList<>();
                        // Rebuilds the answer from every row, not only the dropped one, so the
                        // stored list always mirrors what the rows show.
                        for (int i = 0; i < questionAdapter.getData().size(); i++) {
                            DragGroupQuestionAdapter.DragGroupQuestionAdapterBean bean = questionAdapter.getData().get(i);
                            int answerindex;
                            // For optype "1" rows are matched against each option's first
                            // character, e.g. options "A. cat","B. dog" become "A","B" and a row
                            // answered "B" encodes as "1"; otherwise the full option text is
                            // matched.
                            if("1".equals(dragQuestion.getOptype())){
                                List<String> op_answers=new ArrayList<>();
                                for (String answer:dragQuestion.getTuocons()){
                                    op_answers.add(answer.subSequence(0,1).toString());
                                }
                                answerindex=op_answers.indexOf(bean.getAnswer());
                            }else {
                                answerindex= dragQuestion.getTuocons().indexOf(bean.getAnswer());
                            }
                            // A row whose answer matches no option is stored as an empty string.
                            if (answerindex ==-1) {
                                answres.add("");
                            }else {
                                answres.add(answerindex + "");
                            }
                        }
                        if (checkAllFinished) {
                            //在这里检查正确性，并且保存
                            boolean isRight=true;
                            {
                                   // Compares the key with the encoded rows position by position,
                                   // over the length of ans; the first mismatch marks the question
                                   // wrong.
                                   List<String> answer=dragQuestion.getAns();
                                   for (int index2=0;index2<answer.size();index2++){
                                       if(!answer.get(index2).equals(answres.get(index2))){
                                           isRight=false;
                                           break;
                                       }
                                   }
                                    answerThreeBean.setIsright(isRight ?"1":"0");
                                    // With no isShow the host must be a PrimaryWorkActivity;
                                    // otherwise the commit bar is shown.
                                    if(StringUtils.isEmpty(isShow)){
                                        ((PrimaryWorkActivity)mContext).setSel();
                                    }else{
                                        recommend_text_commit_rela.setVisibility(View.VISIBLE);
                                    }
                            }


                        }
                        // Saved after every handled drop, so a partial answer is kept even though
                        // grading runs only once all rows are filled.
                        answerThreeBean.setUanswer(answres);
                        return true;
                    } else {
                        return false;
                    }
                }
            });


            // The drop listener reads questionAdapter only when a drop happens, so it sees the
            // adapter assigned here.
            answerAdapter = new DragAnswerAdapter(dragQuestionDragStrings);
            questionAdapter = new DragQuestionAdapter(dragGroupQuestionAdapterBeans);

            // Keeps the longest option by character count, e.g. of "ab" and "abcd" it keeps
            // "abcd"; ties keep the earlier one.
            String longestOption = "";
            for (DragAnswerAdapter.DragQuestionDragString bean : answerAdapter.getData()) {
                if (bean.getWords().length() > longestOption.length()) {
                    longestOption = bean.getWords();
                }
            }
            // Widest row: each question with HTML converted and the longest option merged in,
            // measured by StringUtils.getChineseLength.
            int maxlength = 0;
            for (DragGroupQuestionAdapter.DragGroupQuestionAdapterBean bean : questionAdapter.getData()) {
                int currentLength = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(bean.getQuestion()), longestOption));
                if (currentLength > maxlength) {
                    maxlength = currentLength;
                }
            }
            // The last argument is 1 when any such row measures 22 or more, otherwise 2; the
            // boolean is whether optype is "1".
            dragLinearLayout.setData(answerAdapter, questionAdapter, "1".equals(dragQuestion.getOptype()), mCanDrag ,maxlength >=22?1:2);
            // Re-evaluated 300 ms later on the main thread: dragging is enabled only when
            // canScroll reports that the scroll view cannot scroll.
            Observable.timer(300,
                    TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong)  {
                            mCanDrag = !canScroll(scrollView);
                            dragLinearLayout.setCanDrag(mCanDrag);
                        }
                    });
        }
        // Installed even when there are no arguments; a click casts the host to
        // PrimaryRecommendActivity and hands it the current answer bean.
        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PrimaryRecommendActivity) mContext).setSel(answerThreeBean);

            }
        });
    }
}
