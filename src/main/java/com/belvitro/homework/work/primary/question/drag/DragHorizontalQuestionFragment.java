/*
 * Runs one drag-to-fill question. A stored user answer is restored into the rows, each drop moves
 * an option into a row, and the rows are graded once all of them are filled. loadData reads the
 * question and answer beans from the arguments. It turns the saved option indices back into option
 * text for each row and installs a drop listener. That listener keeps sparseArray, the ConsBean
 * question lists and answerThreeBean in step. The outcome goes either to PrimaryWorkActivity or to
 * the commit bar, whose click passes answerThreeBean to PrimaryRecommendActivity. After 300 ms,
 * dragging is switched on only if canScroll reports the scroll view as not scrollable.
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
import com.belvitro.homework.widget.DragHorizontalLinearLayout;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragHorizontalQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 拖拽练习
 */
public class DragHorizontalQuestionFragment extends BaseDragFragment {
    /**
     * Holds both the draggable option chips and the question rows; the child layout position of a
     * row in its question RecyclerView is the key used in sparseArray.
     */
    @BindView(R.id.fragment_work_drag_draglinear)
    com.belvitro.homework.widget.DragHorizontalLinearLayout dragLinearLayout;

    /**
     * Checked by canScroll after the 300 ms delay to decide whether dragging stays enabled.
     */
    @BindView(R.id.contentView)
    ScrollView scrollView;
    //拖拽题目
    private DragHorizontalQuestion dragQuestion;

    //答案适配器
    private DragAnswerAdapter answerAdapter;
    //题目适配器
    private DragHorizontalQuestionAdapter questionAdapter;

    //当前选中的结果
    SparseArray<List<String>> sparseArray;
    /**
     * Null or empty means completion is reported through PrimaryWorkActivity; any other value
     * switches to showing or hiding the commit bar instead.
     */
    private String isShow;

    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;

    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;

    /**
     * Passed to setData as true, then replaced once the delayed scroll check runs.
     */
    private boolean mCanDrag = true;

    /**
     * Leaves out "resolveShow" and "isshow", so loadData reads resolveShow as false and isShow as
     * null.
     */
    public static DragHorizontalQuestionFragment newInstance(PrimaryWork.QuestionBean qigang, AnswerThreeBean answerOne) {
        Bundle args = new Bundle();
        args.putSerializable("data", answerOne);
        args.putSerializable("questionBean", qigang);
        DragHorizontalQuestionFragment fragment = new DragHorizontalQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument form, but also stores the resolveShow flag read back in loadData.
     */
    public static DragHorizontalQuestionFragment newInstance(PrimaryWork.QuestionBean qigang, AnswerThreeBean answerOne, boolean resolveShow) {
        Bundle args = new Bundle();
        args.putSerializable("data", answerOne);
        args.putSerializable("questionBean", qigang);
        args.putBoolean("resolveShow", resolveShow);
        DragHorizontalQuestionFragment fragment = new DragHorizontalQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty isShow makes loadData run in commit-bar mode rather than calling
     * PrimaryWorkActivity.
     */
    public static DragHorizontalQuestionFragment newInstance(PrimaryWork.QuestionBean qigang, AnswerThreeBean answerOne, String isShow) {
        Bundle args = new Bundle();
        args.putSerializable("data", answerOne);
        args.putSerializable("questionBean", qigang);
        args.putString("isshow", isShow);
        DragHorizontalQuestionFragment fragment = new DragHorizontalQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.work_fragment_drag_horizontal_question;
    }

    @Override
    public void loadData() {
        // Rebuilt on every load, so selections from an earlier load do not carry over.
        sparseArray = new SparseArray<>();
        Bundle bundle = getArguments();
        isShow = null;
        // The commit bar stays hidden until a complete answer is made in isShow mode.
        recommend_text_commit_rela.setVisibility(View.GONE);
        if (bundle != null) {
            answerThreeBean = (AnswerThreeBean) bundle.getSerializable("data");
            questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("questionBean");
            isShow = bundle.getString("isshow");
            resolveShow = bundle.getBoolean("resolveShow");
            // Requires qscons to be a DragHorizontalQuestion, or the cast throws.
            dragQuestion = (DragHorizontalQuestion) questionBean.getDetail().getQscons();
            List<DragAnswerAdapter.DragQuestionDragString> dragStringList = new ArrayList<>();
            List<List<String>> rightAnswer = new ArrayList<>();
            for (int i = 0; i < dragQuestion.getCons().size(); i++) {
                rightAnswer.add(dragQuestion.getCons().get(i).getAns());
            }
            // The correct answer is each row's ans list in row order, so row i of the answer
            // matches row i of cons.
            answerThreeBean.setAnswer(rightAnswer);

            List<String> optStringList = dragQuestion.getOpts();
            for (String s : optStringList) {
                DragAnswerAdapter.DragQuestionDragString dragString = new DragAnswerAdapter.DragQuestionDragString(false, s);

                dragStringList.add(dragString);
            }
            List<DragHorizontalQuestion.ConsBean> consBeanList = dragQuestion.getCons();
            List<List<String>> uaList = null;
            // The saved answer is expected to be one list of option-index strings per row; if the
            // cast throws, uaList stays null and every row starts empty.
            try {
                uaList = (List<List<String>>) answerThreeBean.getUanswer();
            } catch (Exception e) {
            }
            for (int i = 0; i < consBeanList.size(); i++) {
                DragHorizontalQuestion.ConsBean consBean = consBeanList.get(i);
                List<String> strings = sparseArray.get(i);
                List<String> userAnswerStringList = new ArrayList<>();
                if (strings == null)
                    strings = new ArrayList<>();
                if (uaList != null) {
                    List<String> uaList2 = uaList.get(i);
                    for (String s : uaList2) {
                        if (!StringUtils.isEmpty(s)) {
                            // Each saved entry is an index into opts; for example "2" picks the
                            // third option, and with optype "1" an option "B cat" is cut to "B".
                            String addString = optStringList.get(Integer.parseInt(s));
                            if ("1".equals(dragQuestion.getOptype())) {
                                addString = addString.substring(0, 1);
                            }
                            userAnswerStringList.add(addString);
                            // strings drops repeated texts while userAnswerStringList keeps them,
                            // so the row display can differ from the map.
                            if (!strings.contains(addString)) {
                                strings.add(addString);
                            }
                        }
                    }
                    consBean.setQuestion(userAnswerStringList);
                    // A row counts as finished as soon as at least one non-empty saved entry maps
                    // to it.
                    consBean.setHasFinished(userAnswerStringList.size() != 0);
                }
                sparseArray.put(i, strings);
            }

            // Called when a drag ends; v is the row view under the drop point and isFind reports
            // whether one was hit.
            dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
                @Override
                public boolean findSelectRVItem(float x, float y, View v, boolean isFind) {
                    boolean isSelect = false;
                    // 判断拖到了哪一个题目上
                    if (v != null && isFind) {
                        isSelect = true;
                        int pos = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(v);

                        //当前选中的答案
                        List<String> strings = sparseArray.get(pos);
                        if (strings == null) {
                            strings = new ArrayList<>();
                        }
                        // A text already in the target row is not added again; otherwise it is
                        // first removed from any row holding it, so a moved chip leaves its old
                        // row.
                        if (!strings.contains(dragLinearLayout.getmDragHelperView().getText())) {
                            for (int i = 0; i < sparseArray.size(); i++) {
                                List<String> list = sparseArray.get(i);
                                if (list != null && list.contains(dragLinearLayout.getmDragHelperView().getText())) {
                                    list.remove(dragLinearLayout.getmDragHelperView().getText());
                                    sparseArray.put(i, list);
                                    DragHorizontalQuestion.ConsBean consBean = questionAdapter.getData().get(i);
                                    consBean.setQuestion(list);
                                    // A row left empty by the move drops back to unfinished, which
                                    // blocks grading below.
                                    consBean.setHasFinished((list.size() == 0 ? false : true));

                                    questionAdapter.getData().set(i, consBean);
                                }
                            }

                            strings.add(dragLinearLayout.getmDragHelperView().getText().toString());
                        }

                        sparseArray.put(pos, strings);
                        DragHorizontalQuestion.ConsBean consBean = questionAdapter.getData().get(pos);
                        consBean.setQuestion(strings);
                        // The target row is always finished after a drop, even when nothing new
                        // was added.
                        consBean.setHasFinished(true);

                        questionAdapter.getData().set(pos, consBean);

                        dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();

                        //判断是否做完了
                        boolean isFinished = true;
                        for (DragHorizontalQuestion.ConsBean bean : questionAdapter.getData()) {
                            if (!bean.isHasFinished()) {
                                isFinished = false;
                            }
                        }

                        //整理答案
                        List<List<String>> viewIntList = new ArrayList<>();
                        // SparseArray keeps its keys sorted, so valueAt walks rows 0..n-1 in
                        // order. Each text is turned back into its option index; for example "B"
                        // with optype "1" and opts starting "A…", "B…" becomes "1", and a text
                        // that is not found becomes "".
                        for (int i = 0; i < sparseArray.size(); i++) {
                            List<String> stringList = sparseArray.valueAt(i);
                            List<String> intList = new ArrayList<>();
                            for (int j = 0; j < stringList.size(); j++) {
                                int indexof;
                                if ("1".equals(dragQuestion.getOptype())) {
                                    List<String> strOption = new ArrayList<>();
                                    for (String str : dragQuestion.getOpts()) {
                                        strOption.add(str.subSequence(0, 1).toString());
                                    }
                                    indexof = strOption.indexOf(stringList.get(j));
                                } else {
                                    indexof = dragQuestion.getOpts().indexOf(stringList.get(j));
                                }
                                if (indexof == -1) {
                                    intList.add("");
                                } else {
                                    intList.add(indexof + "");
                                }
                            }

                            viewIntList.add(intList);
                        }

                        //设置答案
                        answerThreeBean.setUanswer(viewIntList);

                        if (isFinished) {

                            List<List<String>> rightAnswer = new ArrayList<>();
                            boolean right = true;
                            for (int i = 0; i < dragQuestion.getCons().size(); i++) {
                                List<String> data = dragQuestion.getCons().get(i).getAns();
                                rightAnswer.add(data);
                                List<String> bData = viewIntList.get(i);
                                // Both lists are sorted in place, so order inside a row does not
                                // matter. For example, user ["2","0"] equals ans ["0","2"]. The
                                // sort also reorders the ans list held by cons.
                                Collections.sort(bData);
                                Collections.sort(data);
                                if (bData.size() != data.size() || !data.equals(bData)) {
                                    right = false;
                                    break;
                                }
                            }
                            // isright is "1" only when every row matches; the loop stops at the
                            // first row that differs.
                            answerThreeBean.setIsright(right ? "1" : "0");
                            // With no isShow, the hosting PrimaryWorkActivity is told the question
                            // is complete; otherwise the commit bar is shown.
                            if (StringUtils.isEmpty(isShow)) {
                                ((PrimaryWorkActivity) mContext).setSel();
                            } else {
                                recommend_text_commit_rela.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // An empty isright marks the answer as ungraded while any row is still
                            // empty.
                            answerThreeBean.setIsright("");
                            if (StringUtils.isEmpty(isShow)) {
                                ((PrimaryWorkActivity) mContext).cleanSel();
                            } else {
                                recommend_text_commit_rela.setVisibility(View.GONE);
                            }
                        }
                    }
                    // True only when the drop landed on a row; the layout receives this result.
                    return isSelect;
                }
            });

            //设置适配器
            answerAdapter = new DragAnswerAdapter(dragStringList);
            // The adapter wraps the same consBeanList that the restore step just filled, so
            // restored answers show at once.
            questionAdapter = new DragHorizontalQuestionAdapter(consBeanList);

            //设置适配器
            dragLinearLayout.setData(answerAdapter,
                    questionAdapter,
                    "1".equals(dragQuestion.getOptype()) ? true : false, mCanDrag);


            // Fires once after 300 ms on the main thread and replaces the initial mCanDrag with
            // the negation of canScroll.
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mCanDrag = !canScroll(scrollView);

                            dragLinearLayout.setCanDrag(mCanDrag);
                        }
                    });
        }
        // Set even when there are no arguments; mContext must be a PrimaryRecommendActivity when
        // the bar is clicked.
        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PrimaryRecommendActivity) mContext).setSel(answerThreeBean);
            }
        });
    }
}
