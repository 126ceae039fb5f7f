/*
 * Builds a grouped drag-word question, where words from one list are dropped into blanks inside
 * groups of phrases, and keeps its answer record in step with the screen. loadData reads the
 * question and answer record from the fragment arguments, restores earlier answers into the phrase
 * beans, and hands both adapters to the DragGroupLinearLayout. A find-item listener fills the
 * blank under each drop, rewrites the stored answer as 1-based word indexes per group, and grades
 * it once every blank is filled. With no "isshow" string the hosting PrimaryWorkActivity is
 * notified; otherwise a commit button is shown that passes the record to PrimaryRecommendActivity.
 */
package com.belvitro.homework.work.primary.question.drag;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.widget.BaseDragLinearLayout;
import com.belvitro.homework.widget.DragGroupLinearLayout;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragGroupQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragGroupQuestion;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 分组托词
 */

public class DragGroupQuestionFragment extends BaseDragFragment {
    @BindView(R.id.fragment_work_drag_draglinear)
    DragGroupLinearLayout        dragLinearLayout;
    private DragAnswerAdapter           mAnswerAdapter;
    private DragGroupQuestionAdapter    mQuestionAdapter;
    private DragGroupQuestion   mDragQuestion;
    @BindView(R.id.contentView)
    ScrollView          scrollView;
    @BindView(R.id.recommend_text_commit)
    TextView              recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;
    /**
     * Starts true, so setData enables dragging; the timer at the end of loadData replaces it once
     * the scroll view can be measured.
     */
    private boolean     mCanDrag = true;
    /**
     * Stays null unless the "isshow" overload was used; an empty value selects the
     * PrimaryWorkActivity path and a non-empty one selects the commit-button path.
     */
    private String isShow;


    /**
     * No "isshow" or "resolveShow" key is stored, so loadData reads isShow as null and resolveShow
     * as false.
     */
    public static DragGroupQuestionFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean) {
        Bundle args = new Bundle();
        DragGroupQuestionFragment fragment = new DragGroupQuestionFragment();
        args.putSerializable("data",answerThreeBean);
        args.putSerializable("questionBean", questionBean);

        fragment.setArguments(args);
        return fragment;
    }


    public static DragGroupQuestionFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, String isshow) {
        Bundle args = new Bundle();
        DragGroupQuestionFragment fragment = new DragGroupQuestionFragment();
        args.putSerializable("data",answerThreeBean);
        args.putSerializable("questionBean", questionBean);
        args.putString("isshow",isshow);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only resolveShow is stored here, so isShow stays null and completion still goes to
     * PrimaryWorkActivity.
     */
    public static DragGroupQuestionFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, boolean resolveShow) {
        Bundle args = new Bundle();
        DragGroupQuestionFragment fragment = new DragGroupQuestionFragment();
        args.putSerializable("data",answerThreeBean);
        args.putSerializable("questionBean", questionBean);
        args.putBoolean("resolveShow", resolveShow);
        fragment.setArguments(args);
        return fragment;

    }


    public DragGroupQuestionFragment() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.work_fragment_drag_group_question;
    }


    /**
     * Requires arguments holding a "questionBean" whose detail qscons is a DragGroupQuestion and a
     * non-null "data" record; otherwise the cast or the setAnswer call fails.
     */
    @Override
    public void loadData() {
        Bundle intent = getArguments();
        isShow     = null;
        // The commit button stays hidden until every blank has been filled.
        recommend_text_commit_rela.setVisibility(View.GONE);
        questionBean = (PrimaryWork.QuestionBean) intent.getSerializable("questionBean");
        mDragQuestion = (DragGroupQuestion) questionBean.getDetail().getQscons();
        answerThreeBean = (AnswerThreeBean) intent.getSerializable("data");
        isShow = intent.getString("isshow");
        resolveShow = intent.getBoolean("resolveShow");

        // Copies the correct grouped answer into the record; each later drop is graded against the
        // same gpans lists.
        answerThreeBean.setAnswer(mDragQuestion.getGpans());

        List<DragAnswerAdapter.DragQuestionDragString> mAnswerList = new ArrayList<>();
        List<String> strings = mDragQuestion.getTuocons();
        for (String string : strings) {
            mAnswerList.add(new DragAnswerAdapter.DragQuestionDragString(false, string));
        }

        mAnswerAdapter = new DragAnswerAdapter(mAnswerList);
        List<List<String>> uAnswers = null;
        // An unchecked generic cast does not check element types; the catch only covers a uanswer
        // that is not a List, and a null uanswer leaves every blank empty.
        try {
            uAnswers = (List<List<String>>) answerThreeBean.getUanswer();
        } catch (Exception e) {

        }
        List<List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean>> mList = new ArrayList<>();
        for (int i = 0; i < mDragQuestion.getGpwords().size(); i++) {
            List<String> mPhraseList = mDragQuestion.getGpwords().get(i);
            List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> mBeans = new ArrayList<>();
            for (int j = 0; j < mPhraseList.size(); j++) {
                String mPhrase = mPhraseList.get(j);
                String uAnswer = null;
                if (uAnswers != null) {
                    // A stored "3" selects the third drag word; an empty string or a missing group
                    // or slot throws inside the try, so that blank stays unanswered.
                    try {
                        // stored answers are 1-based indexes into the drag words
                        uAnswer = strings.get(Integer.parseInt(uAnswers.get(i).get(j)) - 1);
                    } catch (Exception e) {

                    }

                }
                if(uAnswer != null){
                    // For optype "1" only the first character of the drag word is shown, matching
                    // the first-character lookup used when the answer is rebuilt.
                    if("1".equals(mDragQuestion.getOptype())){
                        uAnswer = uAnswer.substring(0,1);
                    }
                }
                // A restored answer marks its blank as finished, so a fully restored question
                // counts as complete on the next drop.
                mBeans.add(new DragGroupQuestionAdapter.DragGroupQuestionAdapterBean(mPhrase, uAnswer, uAnswer != null));
            }
            mList.add(mBeans);
        }
        mQuestionAdapter = new DragGroupQuestionAdapter(mList);
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
            @Override
            public boolean findSelectRVItem(float rawX, float rawY, View otherView, boolean hasFind) {
                // Raw drop coordinates are shifted by the question RecyclerView's margins so they
                // become relative to that list.
                ViewGroup.MarginLayoutParams parentLayout = (ViewGroup.MarginLayoutParams) dragLinearLayout.getQuestionRecyclerView().getLayoutParams();
                rawY = rawY - parentLayout.topMargin;
                rawX = rawX - parentLayout.leftMargin;
                int adapterIndex = -1;
                int tuoposition = -1;
                String textString = null;
                boolean isAnswerSuccess = false;
                // Runs only when the layout reports a group item under the drop; otherwise the
                // method returns false.
                if (otherView != null && hasFind) {
                    adapterIndex = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(otherView);
                    RecyclerView recyclerView = (RecyclerView) otherView.findViewById(R.id.recyclerview_question_item);
                    // The Y offset inside the group item is clamped at 0 so a drop just above the
                    // item still hits its first row.
                    float rawYLess = rawY - otherView.getY();
                    if (rawYLess < 0) {
                        rawYLess = 0;
                    }
                    ViewGroup.MarginLayoutParams recyclerParent = (ViewGroup.MarginLayoutParams)recyclerView.getLayoutParams();
                    float rawXLess = rawX - recyclerView.getX() - recyclerParent.leftMargin ;
                    // Null when the drop falls between phrases, which leaves tuoposition at -1 and
                    // the data unchanged.
                    View view = recyclerView.findChildViewUnder(rawXLess, rawYLess);
                    if (view != null) {
                        isAnswerSuccess = true;
                        textString = dragLinearLayout.getmDragHelperView().getText();
                        tuoposition = recyclerView.getChildAdapterPosition(view);
                    }
                    if (tuoposition != -1) {
                        DragGroupQuestionAdapter mListAdapter = (DragGroupQuestionAdapter) dragLinearLayout.getQuestionRecyclerView().getAdapter();
                        List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> groupBeans = mListAdapter.getData().get(adapterIndex);
                        DragGroupQuestionAdapter.DragGroupQuestionAdapterBean bean = groupBeans.get(tuoposition);
                        // The dragged text is merged into the phrase and replaces any earlier
                        // answer, so dropping on a filled blank overwrites it.
                        bean.setQuestion(StringUtils.combineQuestongAndAnswer(bean.getQuestion(), textString));
                        bean.setAnswer(textString);
                        bean.setHasFinished(true);

                        mListAdapter.getData().set(adapterIndex, groupBeans);
                        dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();

                        // finish stays true only if every phrase in every group is flagged
                        // finished.
                        boolean finish = true;
                        for (List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> ms : mListAdapter.getData()) {
                            for (DragGroupQuestionAdapter.DragGroupQuestionAdapterBean m : ms) {
                                if (!m.isHasFinished()) {
                                    finish = false;
                                }
                            }
                        }
                        // Rebuilds the whole answer on each drop: one list per group holding the
                        // 1-based position of each answer in tuocons, or "" for an empty blank. An
                        // answer equal to the second drag word gives "2". For optype "1" first
                        // characters are compared, and indexOf takes the earliest match.
                        List<List<String>> result = new ArrayList<>();
                        for(int i = 0 ;i < mQuestionAdapter.getData().size() ;i++){
                            List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> list = mQuestionAdapter.getData().get(i);
                            List<String> temp = new ArrayList<>();
                            for(int j = 0 ;j < list.size() ;j++){
                                int index ;
                                if("1".equals(mDragQuestion.getOptype())){
                                    List<String> string = new ArrayList<>();
                                    List<String> strings = mDragQuestion.getTuocons();
                                    for (String s : strings) {
                                        string.add(s.subSequence(0,1).toString());
                                    }
                                    index = string.indexOf(list.get(j).getAnswer());
                                }else{
                                    index = mDragQuestion.getTuocons().indexOf(list.get(j).getAnswer());
                                }
                                if(index == -1){
                                    temp.add("");
                                }else{
                                    temp.add((index + 1) + "");
                                }
                            }
                            result.add(temp);
                        }
                        // The record is updated even when blanks remain, so partial answers are
                        // kept.
                        answerThreeBean.setUanswer(result);
                        if(finish){

                            boolean secondTp = true;

                            // Compares gpans with result slot by slot; break only leaves the inner
                            // loop, but secondTp is already false. Every index in gpans must also
                            // exist in result.
                            for(int i = 0; i < mDragQuestion.getGpans().size() ;i++){
                                List<String> s = mDragQuestion.getGpans().get(i);
                                for(int j = 0 ;j < s.size() ;j++){
                                    if(!s.get(j).equals(result.get(i).get(j))){
                                        secondTp = false;
                                        break;
                                    }
                                }

                            }
                            // "1" means every slot matched and "0" means a mismatch; an incomplete
                            // answer is stored as "" below.
                            answerThreeBean.setIsright(secondTp ? "1" :"0");

                            if(StringUtils.isEmpty(isShow)){
                                ((PrimaryWorkActivity) mContext).setSel();
                            }else{
                                recommend_text_commit_rela.setVisibility(View.VISIBLE);
                            }

                        }else {
                            answerThreeBean.setIsright("");
                            if(StringUtils.isEmpty(isShow))
                            {
                                ((PrimaryWorkActivity) mContext).cleanSel();
                            }
                            else{
                                recommend_text_commit_rela.setVisibility(View.GONE);
                            }
                        }
                    }

                }
                return isAnswerSuccess;
            }
        });


        // Finds the longest drag word, keeping the first one on ties; it is used as the worst-case
        // fill for width measurement.
        String maxAnswer = "";
        for (DragAnswerAdapter.DragQuestionDragString adapterAnswer : mAnswerAdapter.getData()) {
            if (adapterAnswer.getWords().length() > maxAnswer.length()) {
                maxAnswer = adapterAnswer.getWords();
            }
        }
        // width ends as the largest measured length of any group's first three phrases, each
        // combined with the longest word.
        int width = 0;
        for(List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> beans : mQuestionAdapter.getData()){
            // Measures the first three phrases of each group. A group may have a single phrase.
            int tep = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(beans.get(0).getQuestion()), maxAnswer));
            int first = 0;
            int second = 0;
            if(beans.size() > 2){
               first = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(beans.get(2).getQuestion()), maxAnswer));
                second = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(beans.get(1).getQuestion()), maxAnswer));
            }else if(beans.size() > 1){
                second = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(beans.get(1).getQuestion()), maxAnswer));

            }
            if( tep> width){
                width = tep;
            }if(width <= second){
                width = second;
            };if(width <= first){
                width = first;

            };


        }



        // Passes 1 when the widest measured phrase is at least 14 long and 2 otherwise, plus
        // whether optype is "1".
        dragLinearLayout.setData(mAnswerAdapter, mQuestionAdapter, "1".equals(mDragQuestion.getOptype()), mCanDrag,width >= 14 ? 1 : 2);

        // After 300 ms on the main thread, dragging is switched off if the scroll view can scroll,
        // and turned on if it cannot.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mCanDrag = !canScroll(scrollView);
                dragLinearLayout.setCanDrag(mCanDrag);
            }
        });
        // The button is shown only on the isShow path, where the host is cast to
        // PrimaryRecommendActivity.
        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PrimaryRecommendActivity)mContext).setSel(answerThreeBean);
            }
        });


    }





}
