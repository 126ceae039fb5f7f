package com.belvitro.homework.question;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.widget.BaseDragLinearLayout;
import com.belvitro.homework.widget.DragHorizontalLinearLayout;
import com.belvitro.homework.widget.DragSortLinearLayout;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragHorizontalQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragSortQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragGroupQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragSortQuestion;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Binds each PrimaryWork.QuestionBean by its item type. The drag handlers below fill the row and
 * write the user's answer and its correctness into an AnswerThreeBean.
 */
public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {

    private Context mContext;
    private int select_type;

    private DragSortQuestionAdapter finalQuestionAdapter;


    //水平拖拽题
    private DragHorizontalQuestionAdapter finalQuestionAdapter1;

    /**
     * 处理水平拖拽题
     *
     * @param holder
     * @param dragQuestion
     * @param answerThreeBean
     */
    private void handleDragHorizontalQuestion1(BaseViewHolder holder, final DragHorizontalQuestion dragQuestion, final AnswerThreeBean answerThreeBean) {
        final DragHorizontalLinearLayout dragLinearLayout = holder.getView(R.id.fragment_work_drag_draglinear);
        dragLinearLayout.removeAllViews();
        //初始化
        finalQuestionAdapter1 = null;
        final SparseArray<List<String>> finalSparseArray = new SparseArray<>();
        List<DragAnswerAdapter.DragQuestionDragString> answerDatas = new ArrayList<>();
        List<List<String>> answerlist = new ArrayList<>();
        for (int i = 0; i < dragQuestion.getCons().size(); i++) {
            answerlist.add(dragQuestion.getCons().get(i).getAns());
        }
        // The correct answer is the list of each cons entry's ans list, in cons order.
        answerThreeBean.setAnswer(answerlist);

        List<String> opts = dragQuestion.getOpts();
        for (String s : opts) {
            answerDatas.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }
        //问题 对应的数据
        List<DragHorizontalQuestion.ConsBean> cons = dragQuestion.getCons();
        //答案
        List<List<String>> uanswerlist = null;
        try {
            // The cast only fails, leaving the list null, when the stored answer is not a List at
            // all; it must hold one inner list per cons entry, because get(i) below assumes that.
            uanswerlist = (List<List<String>>) answerThreeBean.getUanswer();
        } catch (Exception e) {

        }
        //初始化cons
        for (int i = 0; i < cons.size(); i++) {
            //对应的问题
            DragHorizontalQuestion.ConsBean consBean = cons.get(i);
            List<String> strings = finalSparseArray.get(i);
            if (strings == null) {
                strings = new ArrayList<>();
            }
            if (uanswerlist != null) { //填入对应的答案
                //对应的答案
                List<String> uans = uanswerlist.get(i);
                List<String> searchtext = new ArrayList<>();
                for (String s : uans) {
                    if (StringUtils.isEmpty(s)) {
                        continue;
                    }
                    // Saved answers are option indices stored as strings, so each one is turned
                    // back into option text: with opts ["A. cat", "B. dog"], "1" becomes "B. dog",
                    // or "B" when optype is "1". A non-numeric or out-of-range entry throws here,
                    // because only empty strings are skipped.
                    int dataPosition = Integer.parseInt(s);
                    String string = opts.get(dataPosition);
                    if ("1".equals(dragQuestion.getOptype())) {
                        string = string.substring(0, 1);
                    }
                    searchtext.add(string);
                    // The slot list keeps each text only once, while searchtext keeps every entry
                    // for display.
                    if (!strings.contains(string)) {
                        strings.add(string);
                    }
                }
                consBean.setQuestion(searchtext);
            }
            finalSparseArray.put(i, strings);
        }
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
            @Override
            public boolean findSelectRVItem(float rootX, float rootY, View view, boolean isStop) {
                // Only a finished drop over a slot row is handled; anything else returns false.
                if (view != null && isStop) {
                    int position = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(view);
                    List<String> strings = finalSparseArray.get(position);
                    if (strings == null) {
                        strings = new ArrayList<>();
                    }
                    // If the target slot does not already hold the dragged text, it is first
                    // removed from every other slot, so each text sits in at most one slot. A slot
                    // left empty is marked unfinished.
                    if (!strings.contains(dragLinearLayout.getmDragHelperView().getText())) {
                        for (int i = 0; i < finalSparseArray.size(); i++) {
                            List<String> all = finalSparseArray.get(i);
                            if (all != null && all.contains(dragLinearLayout.getmDragHelperView().getText())) {
                                all.remove(dragLinearLayout.getmDragHelperView().getText());
                                //移除
                                finalSparseArray.put(i, all);
                                DragHorizontalQuestion.ConsBean item = finalQuestionAdapter1.getData().get(i);
                                item.setQuestion(all);
                                item.setHasFinished(all.size() == 0 ? false : true);
                                finalQuestionAdapter1.getData().set(i, item);
                            }
                        }
                        strings.add(dragLinearLayout.getmDragHelperView().getText().toString());
                    }
                    finalSparseArray.put(position, strings);
                    DragHorizontalQuestion.ConsBean item = finalQuestionAdapter1.getData().get(position);
                    item.setQuestion(strings);
                    //是否已完成
                    item.setHasFinished(true);
                    finalQuestionAdapter1.getData().set(position, item);
                    // Several slots may have changed, so all rows are redrawn.
                    dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                    //检测是否已经完成
                    boolean isfinsh = true;
                    for (DragHorizontalQuestion.ConsBean bean : finalQuestionAdapter1.getData()) {
                        if (!bean.isHasFinished()) {
                            isfinsh = false;
                        }
                    }
                    //用户的回答
                    List<List<String>> realuanswer = new ArrayList<>();
                    // valueAt walks keys in ascending order. Keys 0..n-1 were all put during
                    // setup, so the result lines up with cons.
                    for (int i = 0; i < finalSparseArray.size(); i++) {
                        List<String> strs = finalSparseArray.valueAt(i);
                        List<String> intstrs = new ArrayList<>();
                        for (int j = 0; j < strs.size(); j++) {
                            int index;
                            if ("1".equals(dragQuestion.getOptype())) {
                                List<String> arrings = new ArrayList<>();
                                List<String> opts1 = dragQuestion.getOpts();
                                for (String s : opts1) {
                                    arrings.add(s.subSequence(0, 1).toString());
                                }
                                // With optype "1", the text is matched by first character only. If
                                // two options share a first letter, indexOf returns the earlier
                                // one.
                                index = arrings.indexOf(strs.get(j));
                            } else {
                                List<String> opts1 = dragQuestion.getOpts();
                                index = opts1.indexOf(strs.get(j));
                            }
                            // Text that matches no option is recorded as an empty string rather
                            // than an index.
                            if (index == -1) {
                                intstrs.add("");
                            } else {
                                intstrs.add(index + "");
                            }
                        }
                        realuanswer.add(intstrs);
                    }
                    answerThreeBean.setUanswer(realuanswer);
                    if (isfinsh) {
                        boolean isright = true;
                        List<List<String>> all = new ArrayList<>();
                        for (int i = 0; i < dragQuestion.getCons().size(); i++) {
                            List<String> ans = dragQuestion.getCons().get(i).getAns();
                            all.add(ans);
                            List<String> list = realuanswer.get(i);
                            // Both lists are sorted so drop order within a slot is ignored. The
                            // sort is in place, so the cons answer lists (the same lists passed to
                            // setAnswer) stay sorted afterwards.
                            Collections.sort(list);
                            Collections.sort(ans);
                            if (list.size() != ans.size() || !ans.equals(list)) {
                                isright = false;
                                break;
                            }
                        }
                        // isright is "1" or "0" only when every slot is filled, and "" otherwise.
                        answerThreeBean.setIsright(isright ? "1" : "0");
                    } else {
                        answerThreeBean.setIsright("");
                    }
                    return true;
                }

                return false;
            }
        });
        // The listener reads finalQuestionAdapter1 from the field when a drop happens, so it uses
        // whichever adapter was assigned here last.
        dragLinearLayout.setData(new DragAnswerAdapter(answerDatas), finalQuestionAdapter1 = new DragHorizontalQuestionAdapter(cons), "1".equals(dragQuestion.getOptype()), true);
        // Runs once, 300 ms after setData, on the main thread, and calls setCanDrag(false). The
        // subscription is not kept, so it fires regardless of what the row shows by then.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                dragLinearLayout.setCanDrag(false);
            }
        });

    }


    /**
     * 书写题版水平拖拽
     *
     * @param holder
     * @param question
     * @param answerThreeBean
     */
    private void handleDragHorizontalQuestion2(BaseViewHolder holder, DragHorizontalQuestion question, AnswerThreeBean answerThreeBean, final PrimaryWork.QuestionBean data) {

        List<DragAnswerAdapter.DragQuestionDragString> answerDatas = new ArrayList<>();

        List<String> opts = question.getOpts();
        for (String s : opts) {
            answerDatas.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }
        //问题 对应的数据
        List<DragHorizontalQuestion.ConsBean> cons = question.getCons();

        DragAnswerAdapter answerAdapter = new DragAnswerAdapter(answerDatas);
        DragHorizontalQuestionAdapter questionAdapter = new DragHorizontalQuestionAdapter(cons);


        RecyclerView recyclerView_answer = holder.getView(R.id.recyclerview_answer);
        RecyclerView recyclerView_question = holder.getView(R.id.recyclerview_question);

        // ChipsLayoutManager lays the option chips out in horizontal rows that wrap.
        recyclerView_answer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        recyclerView_question.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView_answer.setAdapter(answerAdapter);
        recyclerView_question.setAdapter(questionAdapter);

    }


    /**
     * select_type 1 uses the draggable layout with saved answers; any other value uses the plain
     * list version.
     */
    private void handleDragSortQuestion(BaseViewHolder holder, DragSortQuestion question, AnswerThreeBean answerThreeBean) {
        if (select_type == 1) {
            handleDragSortQuestion1(holder, question, answerThreeBean);
        } else {
            handleDragSortQuestion2(holder, question, answerThreeBean);
        }
    }

    /**
     * 处理拖拽排序题
     *
     * @param holder
     * @param dragQuestion
     */
    private void handleDragSortQuestion1(BaseViewHolder holder, final DragSortQuestion dragQuestion, final AnswerThreeBean answerThreeBean) {
        final DragSortLinearLayout dragLinearLayout = (DragSortLinearLayout) holder.getView(R.id.fragment_work_drag_draglinear);
        dragLinearLayout.removeAllViews();
        finalQuestionAdapter = null;
        // Maps slot index to the 1-based number label placed in it. "-1" marks a slot that was
        // emptied by moving its number elsewhere.
        final SparseArray<String> finalSparseArray = new SparseArray<>(dragQuestion.getCons().size());
        List<DragAnswerAdapter.DragQuestionDragString> answerDatas = new ArrayList<>();
        // nums is both the correct answer and the count of number labels offered.
        List<String> answerlist = dragQuestion.getNums();
        answerThreeBean.setAnswer(answerlist);
        List<String> sortquestions = dragQuestion.getCons();
        // Labels run "1" to n, where n is the size of nums.
        for (int i = 1; i <= dragQuestion.getNums().size(); i++) {
            answerDatas.add(new DragAnswerAdapter.DragQuestionDragString(false, i + ""));
        }
        List<DragSortQuestionAdapter.DragSortQuestionAdapterBean> questiondatas = new ArrayList<>();
        //答案
        List<String> uanswer = null;
        try {
            uanswer = (List<String>) answerThreeBean.getUanswer();
        } catch (Exception e) {

        }
        for (int i = 0; i < sortquestions.size(); i++) {
            String question = sortquestions.get(i);
            String selecttext = null;
            if (uanswer != null) {
                try {
                    selecttext = uanswer.get(i);

                    // Saved answers are 0-based, and labels are 1-based: "2" becomes "3". An entry
                    // that is missing or not numeric is skipped, and that slot starts empty.
                    selecttext = (Integer.parseInt(selecttext) + 1) + "";
                    finalSparseArray.put(i, selecttext);
                } catch (Exception e) {
                    // 无效的答案不预先填入
                }
            }
            questiondatas.add(new DragSortQuestionAdapter.DragSortQuestionAdapterBean(selecttext, question, false));
        }
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
            @Override
            public boolean findSelectRVItem(float rootX, float rootY, View view, boolean isStop) {
                if (view != null && isStop) {
                    int position = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(view);
                    int removeposition = -1;
                    // Finds the last slot currently holding the dragged number. It is cleared
                    // below, so each number occupies one slot; when it is the target slot, it is
                    // cleared and then filled again.
                    for (int i = 0; i < dragLinearLayout.getQuestionRecyclerView().getAdapter().getItemCount(); i++) {
                        if (dragLinearLayout.getmDragHelperView().getText().equals(finalSparseArray.get(i))) {
                            removeposition = i;
                        }
                    }
                    DragSortQuestionAdapter dragSortQuestionAdapter = (DragSortQuestionAdapter) dragLinearLayout.getQuestionRecyclerView().getAdapter();
                    if (removeposition != -1) {
                        DragSortQuestionAdapter.DragSortQuestionAdapterBean item = dragSortQuestionAdapter.getData().get(removeposition);
                        // An emptied slot shows two spaces in place of a number.
                        item.setIndex("  ");
                        item.setHasFinished(false);
                        dragSortQuestionAdapter.getData().set(removeposition, item);
                        finalSparseArray.put(removeposition, "-1");
                    }
                    finalSparseArray.put(position, dragLinearLayout.getmDragHelperView().getText().toString());
                    DragSortQuestionAdapter.DragSortQuestionAdapterBean item = dragSortQuestionAdapter.getData().get(position);
                    item.setIndex(dragLinearLayout.getmDragHelperView().getText());
                    item.setHasFinished(true);
                    dragSortQuestionAdapter.getData().set(position, item);
                    dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                    //检测是否已经完成
                    boolean isfinsh = true;
                    for (DragSortQuestionAdapter.DragSortQuestionAdapterBean bean : dragSortQuestionAdapter.getData()) {
                        if (!bean.isHasFinished()) {
                            isfinsh = false;
                        }
                    }
                    //用户的回答
                    List<String> realuanswer = new ArrayList<>();
                    // Labels are turned back to 0-based strings. Empty or "-1" slots become "",
                    // and the count comes from the finalQuestionAdapter field.
                    for (int i = 0; i < finalQuestionAdapter.getData().size(); i++) {
                        String index = finalSparseArray.get(i);
                        if (index == null || "-1".equals(index)) {
                            realuanswer.add("");
                        } else {
                            realuanswer.add((Integer.parseInt(index) - 1) + "");
                        }
                    }
                    answerThreeBean.setUanswer(realuanswer);
                    // Correctness is only judged once every slot holds a number. Until then
                    // isright is "".
                    if (isfinsh) {
                        int isright = 1;
                        for (int i = 0; i < dragQuestion.getCons().size(); i++) {
                            // Compared position by position with nums, so nums needs at least as
                            // many entries as cons.
                            if (!dragQuestion.getNums().get(i).equals(realuanswer.get(i))) {
                                isright = 0;
                                break;
                            }
                        }
                        answerThreeBean.setIsright(isright == 1 ? "1" : "0");
                    } else {
                        answerThreeBean.setIsright("");
                    }
                    return true;
                }

                return false;
            }
        });
        // The listener reads finalQuestionAdapter from the field, so it refers to the adapter
        // assigned here most recently.
        dragLinearLayout.setData(new DragAnswerAdapter(answerDatas), finalQuestionAdapter = new DragSortQuestionAdapter(questiondatas), false, true);
        // Same 300 ms delayed setCanDrag(false) as in the horizontal version.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                dragLinearLayout.setCanDrag(false);
            }
        });

    }

    /**
     * 书写题版拖拽排序
     *
     * @param holder
     * @param question
     * @param answerThreeBean
     */
    private void handleDragSortQuestion2(BaseViewHolder holder, DragSortQuestion question, AnswerThreeBean answerThreeBean) {

        List<DragAnswerAdapter.DragQuestionDragString> answerDatas = new ArrayList<>();
        List<String> sortquestions = question.getCons();
        for (int i = 1; i <= question.getNums().size(); i++) {
            answerDatas.add(new DragAnswerAdapter.DragQuestionDragString(false, i + ""));
        }
        List<DragSortQuestionAdapter.DragSortQuestionAdapterBean> questiondatas = new ArrayList<>();
        for (int i = 0; i < sortquestions.size(); i++) {
            String s = sortquestions.get(i);
            questiondatas.add(new DragSortQuestionAdapter.DragSortQuestionAdapterBean(null, s, false));
        }
        DragAnswerAdapter answerAdapter = new DragAnswerAdapter(answerDatas);
        DragSortQuestionAdapter questionAdapter = new DragSortQuestionAdapter(questiondatas);

        RecyclerView recyclerView_answer = holder.getView(R.id.recyclerview_answer);
        RecyclerView recyclerView_question = holder.getView(R.id.recyclerview_question);

        recyclerView_answer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        recyclerView_question.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView_answer.setAdapter(answerAdapter);
        recyclerView_question.setAdapter(questionAdapter);


    }

    /**
     * 组合拖拽
     *
     * @param holder
     * @param question
     * @param answerThreeBean
     */
    private void handleDragGroupQuestion(BaseViewHolder holder, final DragGroupQuestion question, AnswerThreeBean answerThreeBean) {

        // select_type 1 chooses the draggable version; any other value uses the second one, which
        // receives no answer bean.
        if (select_type == 1) {
            handleDragGroupQuestion1(holder, question, answerThreeBean);
        } else {
            handleDragGroupQuestion2(holder, question);
        }
    }


}
