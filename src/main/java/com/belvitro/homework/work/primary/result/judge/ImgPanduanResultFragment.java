/*
 * Shows the result of a question made of several image sub-questions, each with options and one
 * correct option index. loadData turns the list of qscons maps into beans and calls setData.
 * setData collects the correct index per sub-question and the user's answers. It then sets up two
 * flow layouts that share those beans, each with its own adapter. The top layout's listener marks
 * the option the user picked and flags wrong sub-questions; the "norm" layout's listener marks the
 * correct option.
 */
package com.belvitro.homework.work.primary.result.judge;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnPanduanWaiResultListener;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;
import com.belvitro.homework.work.primary.question.judge.PanduanItem;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanBean;

import java.util.ArrayList;
import java.util.List;

public class ImgPanduanResultFragment extends BaseDoHomeAnalyzeWorkFragment {
    @BindView(R.id.imgpanduan_result_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.imgpanduan_result_ftl_norm)
    FlowTagLayout normFlowTagLayout;
    /**
     * One bean per sub-question, in qscons order; the index in this list is what items report as
     * their outer position.
     */
    private List<ImgPanduanBean> beans = new ArrayList<>();
    private ImgPanduanAdapter adapter;
    private ImgPanduanAdapter normAdapter;
    private List<PanduanItem> items = new ArrayList<>();
    private List<PanduanItem> normItems = new ArrayList<>();
    /**
     * One string per sub-question, holding the chosen option index as text, or "-1" when there is
     * no user answer.
     */
    private List<String> userAnswers = new ArrayList<>();
    /**
     * Correct option index per sub-question, in the same order as beans.
     */
    private List<Integer> answers = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_panduan_img_result;
    }

    /**
     * Argument keys must match those read in loadData.
     */
    public static ImgPanduanResultFragment newInstance(PrimaryWork.QuestionBean data, AnswerThreeBean answer){
        Bundle bundle = new Bundle();
        ImgPanduanResultFragment fragment = new ImgPanduanResultFragment();
        bundle.putSerializable("data",data);
        bundle.putSerializable("answer",answer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // The lists are cleared first so reloading does not append a second copy of every
        // sub-question.
        beans.clear();
        items.clear();
        normItems.clear();
        answers.clear();
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        // Here qscons is a list of maps, one per sub-question, unlike the single map used by the
        // other result screens.
        List<LinkedTreeMap<String, Object>> qsconsList = (List<LinkedTreeMap<String, Object>>) questionBean.getDetail().getQscons();
        for (LinkedTreeMap<String, Object> qsconsMap: qsconsList){
            ImgPanduanBean bean = new ImgPanduanBean();
            // Gson reads JSON numbers as Double, so "ans" arrives as a Double and is narrowed to
            // int in setData.
            bean.setAns((Double) qsconsMap.get("ans"));
            bean.setOpts((List<String>) qsconsMap.get("opts"));
            bean.setPicsize((List<String>) qsconsMap.get("picsize"));
            bean.setPicurl((String) qsconsMap.get("picurl"));
            beans.add(bean);
        }
        setData(beans);
    }

    private void setData(List<ImgPanduanBean> beans){
        if (answerThreeBean.getUanswer()!=null) {
            userAnswers = (List<String>) answerThreeBean.getUanswer();
            for (int j = 0; j < beans.size(); j++) {
                // Example: an "ans" of 2.0 is stored as 2 and later compared against the string
                // "2".
                answers.add((int) beans.get(j).getAns().doubleValue());
            }
        }else {
            for (int j = 0; j < beans.size(); j++) {
                answers.add((int) beans.get(j).getAns().doubleValue());
                userAnswers.add("-1");
            }
        }
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setTagShowMode(4);
        normFlowTagLayout.setTagCheckedMode(1);
        normFlowTagLayout.setTagShowMode(4);
        adapter = new ImgPanduanAdapter(mContext, items);
        normAdapter = new ImgPanduanAdapter(mContext, normItems);
        // Listeners are registered before the adapters are attached and filled, so no result
        // callback is missed.
        adapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> items) {
                ImgPanduanResultFragment.this.items = items;
                for (int i = 0; i < ImgPanduanResultFragment.this.items.size(); i++) {
                    if (answerThreeBean.getUanswer() != null) {
                        // Example: the user answer "2" for a sub-question shows the mark on its
                        // option at position 2 and hides it on the others.
                        if (userAnswers.get(ImgPanduanResultFragment.this.items.get(i).getWaiPosition()).equals(ImgPanduanResultFragment.this.items.get(i).getPosition() + "")) {
                            ImgPanduanResultFragment.this.items.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            ImgPanduanResultFragment.this.items.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                        // When the user's answer differs from the correct index for this
                        // sub-question, the item at that sub-question's index gets the error
                        // background.
                        if (!userAnswers.get(ImgPanduanResultFragment.this.items.get(i).getWaiPosition()).equals("" + answers.get(ImgPanduanResultFragment.this.items.get(i).getWaiPosition()))) {
                            ImgPanduanResultFragment.this.items.get(ImgPanduanResultFragment.this.items.get(i).getWaiPosition()).getPanduanRedKuang().setBackgroundResource(R.drawable.work_bg_question_error_item);
                        }
                    }
                }
            }
        });
        normAdapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> normAction) {
                for (int i = 0; i < normAction.size(); i++) {
                    // Both listeners only act when a user answer exists, so with none, no marks or
                    // error backgrounds are set.
                    if (answerThreeBean.getUanswer() != null) {
                        // Shows the mark only on the option whose position equals the correct
                        // index, which gives the reference view.
                        if (answers.get(normItems.get(i).getWaiPosition())==normItems.get(i).getPosition()) {
                            normItems.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            normItems.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        flowTagLayout.setAdapter(adapter);
        normFlowTagLayout.setAdapter(normAdapter);
        adapter.onlyAddAll(beans);
        normAdapter.onlyAddAll(beans);
    }
}
