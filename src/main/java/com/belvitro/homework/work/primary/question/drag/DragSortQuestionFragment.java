/*
 * Shows an ordering question: number tiles "1" to n, with n the size of nums, are dragged onto
 * rows taken from cons, and a row holds at most one number. Dropping a number already used
 * elsewhere clears that other row. A SparseArray from row position to the placed 1-based number
 * string is the state shared by row restoring, the drop listener and answer encoding. The stored
 * user answer holds the same numbers shifted to 0-based strings. When every row holds a number the
 * answer is graded against nums; otherwise the grade is cleared, and either PrimaryWorkActivity or
 * the commit bar reflects the outcome.
 */
package com.belvitro.homework.work.primary.question.drag;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.widget.BaseDragLinearLayout;
import com.belvitro.homework.widget.DragSortLinearLayout;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragSortQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragSortQuestion;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DragSortQuestionFragment extends BaseDragFragment {
    @BindView(R.id.fragment_work_drag_draglinear)
    DragSortLinearLayout dragLinearLayout;
    private DragSortQuestion dragQuestion;
    @BindView(R.id.contentView)
    ScrollView scrollView;
    /**
     * Handed to setData as the starting drag permission, then replaced 300 ms later by whether the
     * scroll view cannot scroll.
     */
    private boolean mCanDrag = true;
    /**
     * Row position mapped to the number shown there ("1"-based). "-1" marks a row whose number was
     * moved away; a missing key means the row was never filled.
     */
    SparseArray<String> stringSparseArray;
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;
    public static DragSortQuestionFragment newInstance(PrimaryWork.QuestionBean questionBean,
                                                       AnswerThreeBean data) {

        Bundle args = new Bundle();
        DragSortQuestionFragment fragment = new DragSortQuestionFragment();
        args.putSerializable("data", data);
        args.putSerializable("questionBean", questionBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null unless the isshow argument was supplied; it chooses between calling the activity and
     * toggling the commit bar.
     */
    private String isShow;
    public static DragSortQuestionFragment newInstance(PrimaryWork.QuestionBean questionBean,
                                                       AnswerThreeBean data,String isShow) {

        Bundle args = new Bundle();
        DragSortQuestionFragment fragment = new DragSortQuestionFragment();
        args.putSerializable("data", data);
        args.putSerializable("questionBean", questionBean);
        args.putString("isshow", isShow);
        fragment.setArguments(args);
        return fragment;
    }
    public static DragSortQuestionFragment newInstance(PrimaryWork.QuestionBean questionBean,
                                                       AnswerThreeBean data, boolean resolveShow) {

        Bundle args = new Bundle();
        DragSortQuestionFragment fragment = new DragSortQuestionFragment();
        args.putSerializable("data", data);
        args.putSerializable("questionBean", questionBean);
        args.putBoolean("resolveShow", resolveShow);
        fragment.setArguments(args);
        return fragment;
    }
    private DragSortQuestionAdapter questionAdapter;
    private DragAnswerAdapter answerAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.work_fragment_drag_sort_question;
    }

    @Override
    public void loadData() {
        Bundle args = getArguments();
        isShow=null;
        recommend_text_commit_rela.setVisibility(View.GONE);
        // Arguments must be present, as set by one of the newInstance factories.
        answerThreeBean = (AnswerThreeBean) args.getSerializable("data");
        questionBean= (PrimaryWork.QuestionBean) args.getSerializable("questionBean");
        isShow=args.getString("isshow");
        resolveShow=args.getBoolean("resolveShow");
        dragQuestion= (DragSortQuestion) questionBean.getDetail().getQscons();
        stringSparseArray=new SparseArray<>(dragQuestion.getCons().size());
        List<DragAnswerAdapter.DragQuestionDragString> dragQuestionDragStrings=new ArrayList<>();
        // nums is the key: entry i is the expected 0-based number for row i, compared later with
        // the encoded answer.
        answerThreeBean.setAnswer(dragQuestion.getNums());
        List<String> tuocons=dragQuestion.getCons();
        // Tiles are labelled "1" up to the size of nums, e.g. three entries give "1","2","3".
        for (int i=1;i<=dragQuestion.getNums().size();i++){
            dragQuestionDragStrings.add(new DragAnswerAdapter.DragQuestionDragString(false,i+""));
        }
        List<DragSortQuestionAdapter.DragSortQuestionAdapterBean> dragSortQuestionAdapterBeans = new ArrayList<>();
        List<String> answers=null;
        try {
            // A saved answer is a list of 0-based strings; if the cast fails, answers stays null
            // and every row starts empty.
            answers= (List<String>) answerThreeBean.getUanswer();
        }catch (Exception e){

        }
        for (int i = 0; i < tuocons.size(); i++) {
            String question=tuocons.get(i);
            String answer=null;
            if (answers!=null){
                try {
                    // Restoring shifts to 1-based, e.g. saved "0" shows and records "1". A saved
                    // "" fails to parse, so the row keeps "" as its label but gets no key and
                    // counts as unfinished.
                    answer=answers.get(i);
                    answer=(Integer.parseInt(answer)+1)+"";
                    try {
                        stringSparseArray.put(i,answer);
                    }catch (Exception e){

                    }
                }catch (Exception e){

                }
            }
            // Whether a row counts as finished comes from the sparse array, not from its label.
            dragSortQuestionAdapterBeans.add(new DragSortQuestionAdapter.DragSortQuestionAdapterBean(answer, question, stringSparseArray.get(i) != null));
        }

        // Called by the layout when a drag is released; returning true means the drop landed on a
        // row and was applied.
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
            @Override
            public boolean findSelectRVItem(float x, float y, View selectItem, boolean mHasFindItem) {
                if (selectItem != null && mHasFindItem) {
                    int index = dragLinearLayout.getQuestionRecyclerView().
                            getChildLayoutPosition(selectItem);
                    // Looks for any row already holding the dropped number; if several match, the
                    // last one wins.
                    int preIndex=-1;
                    for (int i =0;i<dragLinearLayout.getQuestionRecyclerView().
                            getAdapter().getItemCount();i++){
                        if(dragLinearLayout.getmDragHelperView().getText().
                                equals(stringSparseArray.get(i))){
                            preIndex=i;
                        }
                    }
                    DragSortQuestionAdapter dragSortQuestionAdapter = (DragSortQuestionAdapter) dragLinearLayout.
                            getQuestionRecyclerView().getAdapter();

                    //如果之前有内容，将其恢复

                    if(preIndex!=-1){
                        // Frees that row: its label becomes two spaces, it is unfinished, and its
                        // key becomes "-1". E.g. dropping "2" on row 0 while row 3 holds "2"
                        // empties row 3. If the target itself held the number, it is cleared here
                        // and refilled below.
                        DragSortQuestionAdapter.DragSortQuestionAdapterBean dragSortQuestionAdapterBean =
                                dragSortQuestionAdapter.getData().get(preIndex);
                        dragSortQuestionAdapterBean.setIndex("  ");
                        dragSortQuestionAdapterBean.setHasFinished(false);
                        dragSortQuestionAdapter.getData().set(preIndex , dragSortQuestionAdapterBean);
                        stringSparseArray.put(preIndex,"-1");
                    }

                    // A different number the target row held before is overwritten and no longer
                    // sits on any row.
                    stringSparseArray.put(index,dragLinearLayout.getmDragHelperView().getText().toString());

                    DragSortQuestionAdapter.DragSortQuestionAdapterBean dragSortQuestionAdapterBean =
                            dragSortQuestionAdapter.getData().get(index);
                    dragSortQuestionAdapterBean.setIndex(dragLinearLayout.getmDragHelperView().getText());
                    dragSortQuestionAdapterBean.setHasFinished(true);
                    dragSortQuestionAdapter.getData().set(index, dragSortQuestionAdapterBean);
                    dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                    boolean checkAllFinished = true;
                    for (DragSortQuestionAdapter.DragSortQuestionAdapterBean dragSortQuestionAdapterBean1 : dragSortQuestionAdapter.getData()) {
                        if (!dragSortQuestionAdapterBean1.isHasFinished()) {
                            checkAllFinished = false;
                        }
                    }
                    List<String> answres=new ArrayList<>();
                    // Encodes every row back to 0-based, e.g. "3" gives "2"; "-1" or no key gives
                    // "".
                    for (int i = 0; i < questionAdapter.getData().size(); i++) {
                        String bean = stringSparseArray.get(i);
                        if(bean!=null&&!"-1".equals(bean)){
                            answres.add(""+(Integer.parseInt(bean)-1));
                        }else {
                            answres.add("");
                        }

                    }
                    // Saved on every handled drop, before the completeness check.
                    answerThreeBean.setUanswer(answres);
                    if (checkAllFinished) {
                        // Compares nums with the encoded rows position by position, over the
                        // number of cons rows; the first mismatch marks the question wrong.
                        boolean isRight=true;
                        //在这里检查正确性，并且保存

                            for (int index2=0;index2<dragQuestion.getCons().size();index2++){
                                List<String> answer=dragQuestion.getNums();
                                if(!answer.get(index2).equals(answres.get(index2))){
                                    isRight=false;
                                    break;
                                }
                            }
                            answerThreeBean.setIsright(isRight ?"1":"0");
                            if(StringUtils.isEmpty(isShow)){
                                ((PrimaryWorkActivity)mContext).setSel();
                            }else{
                                recommend_text_commit_rela.setVisibility(View.VISIBLE);
                            }
                    }else {
                        // Once a number has been moved away and left a row empty, the grade resets
                        // to "" and either cleanSel is called on the activity or the commit bar is
                        // hidden again.
                        answerThreeBean.setIsright("");
                        if(StringUtils.isEmpty(isShow)){
                            ((PrimaryWorkActivity) mContext).cleanSel();
                        }else{
                            recommend_text_commit_rela.setVisibility(View.GONE);
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });
        answerAdapter = new DragAnswerAdapter(dragQuestionDragStrings);
        questionAdapter = new DragSortQuestionAdapter(dragSortQuestionAdapterBeans);

        // Unlike the fill question, no width argument is passed and the boolean is always false.
        dragLinearLayout.setData(answerAdapter, questionAdapter, false, mCanDrag);
        // Re-evaluated 300 ms later on the main thread: dragging is enabled only when canScroll
        // reports that the scroll view cannot scroll.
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
        // A click casts the host to PrimaryRecommendActivity and hands it the current answer bean.
        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PrimaryRecommendActivity) mContext).setSel(answerThreeBean);

            }
        });
    }

}
