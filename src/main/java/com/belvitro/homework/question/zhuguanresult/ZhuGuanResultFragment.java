/*
 * Shows the result of a subjective fill-in question: the user's answers, each marked right or
 * wrong, and the reference answers beneath them. newInstance packs the question and the user's
 * answer record into the arguments, and loadData reads them back. loadData then copies the "ans"
 * and "words" lists out of the question's parsed content and hands them to setData. setData grades
 * each answer by keyword matching, then fills one RecyclerView with the answers and their grades
 * and the other with the reference answers.
 */
package com.belvitro.homework.question.zhuguanresult;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.homework.R;
import com.belvitro.homework.question.ZhuguanRecyAdapter;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZhuGuanResultFragment extends BaseDoHomeAnalyzeWorkFragment {
    @BindView(R.id.fragment_zhuguan_recy_result_no)
    RecyclerView fragment_zhuguan_recy_result_no;
    @BindView(R.id.fragment_zhuguan_recy_result_yes)
    RecyclerView fragment_zhuguan_recy_result_yes;
    /**
     * Holds the reference answers ("ans") and the per-blank keyword strings ("words") read in
     * loadData.
     */
    private ZhuGuanBean bean;
    private boolean isOk;
    /**
     * Grade flags, one per entry of list: "1" when every keyword of that blank was found,
     * otherwise "0".
     */
    private List<String> userAnswers = new ArrayList<>();
    private Map<Integer, String> map = null;
    private ZhuguanRecyAdapter zhuguanRecyAdapter;
    /**
     * The user's answers shown in the first list: either the recorded answers or one "-1"
     * placeholder per word string.
     */
    private List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_zhuguan_result;
    }

    /**
     * The keys "data" and "answer" must match the ones loadData reads.
     */
    public static ZhuGuanResultFragment newInstance(PrimaryWork.QuestionBean question, AnswerThreeBean answerThreeBean) {
        final Bundle result = new Bundle();
        ZhuGuanResultFragment trueFalseResultFragment = new ZhuGuanResultFragment();
        result.putSerializable("data", question);
        result.putSerializable("answer", answerThreeBean);
        trueFalseResultFragment .setArguments(result);
        return trueFalseResultFragment ;

    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        this.questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");

        // The question content arrives as a generic map, so it is cast here and its "ans" and
        // "words" entries are copied into a typed bean.
        LinkedTreeMap<String, Object> linkedTreeMap = (LinkedTreeMap<String, Object>) questionBean.getDetail().getQscons();

        bean = new ZhuGuanBean();
        userAnswers = new ArrayList<>();
        bean.setAns((List<String>) linkedTreeMap.get("ans"));
        bean.setWords((List<String>) linkedTreeMap.get("words"));
        setData(bean);
    }

    private void setData(ZhuGuanBean bean) {

        // With no recorded answer, each blank gets the placeholder "-1", which is then graded
        // against the keywords like any other answer.
        if (((List<String>) answerThreeBean.getUanswer()) != null) {
            list = (List<String>) answerThreeBean.getUanswer();
        } else {
            for (int j = 0; j < bean.getWords().size(); j++) {
                list.add("-1");
            }
        }
        for (int i = 0; i < list.size(); i++) {
            // Keywords for blank i are separated by "$", and the answer must contain each one as a
            // substring. For example, "red$round" against "a round red ball" finds both and grades
            // "1", while against "red" it misses "round" and grades "0".
            String[] zhugua = bean.getWords().get(i).split("\\$");
            // isOk is set on each keyword check, and the loop stops at the first keyword missing
            // from the answer.
            for (int j = 0; j < zhugua.length; j++) {
                if (list.get(i).contains(zhugua[j])) {
                    isOk = true;
                } else {
                    isOk = false;
                    break;
                }
            }
            if (isOk) {     //对
                userAnswers.add("1");
            } else {
                userAnswers.add("0");
            }
        }
        // The answers become the adapter's rows, and userAnswers supplies their parallel grades.
        ZhuguanResultNoRecyAdapter zhuguanRecyAdapter1 = new ZhuguanResultNoRecyAdapter(mContext, list, userAnswers);
        fragment_zhuguan_recy_result_no.setLayoutManager(new LinearLayoutManager(mContext));
        fragment_zhuguan_recy_result_no.setAdapter(zhuguanRecyAdapter1);


        ZhuguanResultYesRecyAdapter zhuguanResultYesRecyAdapter = new ZhuguanResultYesRecyAdapter(mContext, bean.getAns());
        fragment_zhuguan_recy_result_yes.setLayoutManager(new LinearLayoutManager(mContext));
        fragment_zhuguan_recy_result_yes.setAdapter(zhuguanResultYesRecyAdapter);

        // This is called after setAdapter, and the adapter redraws its rows once the count is set.
        zhuguanResultYesRecyAdapter.setList_size(bean.getAns().size());
    }
}
