/*
 * Shows the checked result of a question whose items are each marked "1" or "0", next to the
 * expected marks. newInstance stores the question and answer beans as arguments. loadData reads
 * them back, copies the "ans" and "cons" lists from the question's qscons map into a bean and
 * passes it to setData. setData builds two index-keyed maps: one for what the user picked on each
 * item and one for whether that pick was correct. It also builds a text line of the expected
 * marks, then gives both maps and the "cons" list to the list adapter.
 */
package com.belvitro.homework.work.primary.result.judge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.base.widget.CustomListView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;
import com.belvitro.homework.work.primary.question.judge.duicuopanduan.DuicuoPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.duicuopanduan.DuicuoPanduanBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:
 * 根据“ans”和用户答案对比算出结果
 */

public class DuicuoPanduanResultFragment extends BaseDoHomeAnalyzeWorkFragment {
    /**
     * Assigned by the generated binding class from the inflated layout, so it is null until
     * binding has run.
     */
    @BindView(R.id.panduan_duicuo_result_lv)
    CustomListView listView;
    @BindView(R.id.panduan_duicuo_answer)
    TextView showAnswer;
    private DuicuoPanduanAdapter adapter;
    private DuicuoPanduanBean bean;
    private List<String> userAnswers;
    /**
     * Item index to 1 when the user answered "1", 0 when they answered "0", and -1 for anything
     * else or when there is no user answer at all.
     */
    private Map<Integer, Integer> map;
    /**
     * Item index to whether the user's answer equals the expected one; every entry is false when
     * the user gave no answer.
     */
    private Map<Integer, Boolean> verifyMap;
    /**
     * Collects the expected-answer text shown in showAnswer, one "（n）√" or "（n）×" chunk per item.
     */
    private StringBuffer sb;
    private View subheadView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_panduan_duicuo_result;
    }

    /**
     * The keys "data" and "answer" must match the ones loadData reads back.
     */
    public static DuicuoPanduanResultFragment newInstance(PrimaryWork.QuestionBean data, AnswerThreeBean answer){
        Bundle bundle = new Bundle();
        DuicuoPanduanResultFragment fragment = new DuicuoPanduanResultFragment();
        bundle.putSerializable("data",data);
        bundle.putSerializable("answer",answer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Inflated with no parent and added as a list header; it fills the inherited subhead
        // fields that setSubhead works on, so this must run before super.initView.
        subheadView = LayoutInflater.from(mContext).inflate(R.layout.layout_dowork_subhead, null);
        subheadRl = (RelativeLayout) subheadView.findViewById(R.id.dowork_subhead_rl);
        subheadTv = (TextView) subheadView.findViewById(R.id.dowork_subhead_tv);
        subheadIv1 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv1);
        subheadIv2 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv2);
        listView.addHeaderView(subheadView);
        super.initView();
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        // qscons must be the map Gson produced for this question, or the cast throws
        // ClassCastException.
        LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();
        bean = new DuicuoPanduanBean();
        sb = new StringBuffer();
        userAnswers = new ArrayList<>();
        verifyMap = new LinkedHashMap<>();
        bean.setAns((List<String>) qscons.get("ans"));
        bean.setCons((List<String>) qscons.get("cons"));
        setData(bean);
    }

    private void setData(DuicuoPanduanBean bean){
        setSubhead();
        if (answerThreeBean.getUanswer()!=null){
            // The expected answers are always overwritten with the question's own "ans" list, so
            // grading uses the question data and not whatever the answer bean held before.
            answerThreeBean.setAnswer(bean.getAns());
            userAnswers = (List<String>) answerThreeBean.getUanswer();
            map = new LinkedHashMap<>();
            List<String> answerList = (List<String>)answerThreeBean.getAnswer();
            // The loop runs over the expected answers, so userAnswers must have at least as many
            // entries or get(i) throws IndexOutOfBoundsException.
            for (int i = 0; i < answerList.size(); i++) {
                if ("1".equals(userAnswers.get(i))){
                    map.put(i, 1);
                }else if ("0".equals(userAnswers.get(i))){
                    map.put(i, 0);
                }else {
                    map.put(i, -1);
                }
                //对比正确答案
                if (answerList.get(i).equals(userAnswers.get(i))) {
                    verifyMap.put(i, true);
                }else {
                    verifyMap.put(i, false);
                }
                // Only "1" counts as √; any other expected value, including an empty one, is shown
                // as ×.
                if ("1".equals(((List<String>)answerThreeBean.getAnswer()).get(i))){
                    sb.append("（"+(i+1)+"）√\t");
                }else {
                    sb.append("（"+(i+1)+"）×\t");
                }
            }
        }else {
            answerThreeBean.setAnswer(bean.getAns());
            // Pads userAnswers with one empty string per expected answer so the adapter has an
            // entry for every item.
            for (String ignored : bean.getAns()) {
                userAnswers.add("");
            }
            for (int i = 0; i < bean.getAns().size(); i++) {
                verifyMap.put(i, false);
                if ("1".equals(((List<String>)answerThreeBean.getAnswer()).get(i))){
                    sb.append("（"+(i+1)+"）√\t");
                }else {
                    sb.append("（"+(i+1)+"）×\t");
                }
            }
        }

        // map is still null only on the no-answer path. There it gets -1 for each "cons" entry, so
        // no item shows as selected and its size follows "cons" rather than "ans".
        if (map == null) {
            map = new LinkedHashMap<>();
            for (int i = 0; i < bean.getCons().size(); i++) {
                map.put(i, -1);
            }
        }
        showAnswer.setText(sb.toString());
        adapter = new DuicuoPanduanAdapter(mContext, bean.getCons(), map, verifyMap ,true);
        listView.setAdapter(adapter);
    }
}
