/*
 * Shows the checked result of a question where each item is either chosen ("1") or left unchosen.
 * loadData reads the question and answer beans from the arguments set by newInstance, copies "ans"
 * and "cons" from the question's qscons map into a bean, and calls setData. setData builds an
 * index-to-chosen map and an index-to-correct map from the user answers. It then lists the items
 * whose expected value is "1" in showAnswer and hands both maps to the list adapter.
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
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.CustomListView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;
import com.belvitro.homework.work.primary.question.judge.duoxuanpanduan.DuoxuanPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.duoxuanpanduan.DuoxuanPanduanBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DuoxuanPanduanResultFragment extends BaseDoHomeAnalyzeWorkFragment {
    @BindView(R.id.panduan_duoxuan_result_lv)
    CustomListView listView;
    @BindView(R.id.panduan_duoxuan_answer)
    TextView showAnswer;
    private DuoxuanPanduanBean bean;
    private DuoxuanPanduanAdapter adapter;
    /**
     * Item index to true only where the user's answer is "1".
     */
    private Map<Integer, Boolean> map;
    /**
     * Starts as an empty list so the no-answer path can pad it; on the answered path it is
     * replaced by the answer bean's own list.
     */
    private List<String> userAnswers = new ArrayList<>();
    private Map<Integer, Boolean> verifyMap;
    private StringBuffer sb;
    private View subheadView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_panduan_duoxuan_result;
    }

    /**
     * Argument keys must match those read in loadData.
     */
    public static DuoxuanPanduanResultFragment newInstance(PrimaryWork.QuestionBean data, AnswerThreeBean answer){
        Bundle bundle = new Bundle();
        DuoxuanPanduanResultFragment fragment = new DuoxuanPanduanResultFragment();
        bundle.putSerializable("answer",answer);
        bundle.putSerializable("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // The header is added before super.initView so the inherited subhead fields exist when the
        // base class uses them.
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
        verifyMap = new LinkedHashMap<>();
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        LinkedTreeMap qscons = (LinkedTreeMap)questionBean.getDetail().getQscons();
        sb = new StringBuffer();
        bean = new DuoxuanPanduanBean();
        bean.setAns((List<String>) qscons.get("ans"));
        bean.setCons((List<String>) qscons.get("cons"));
        setData(bean);
    }

    private void setData(DuoxuanPanduanBean bean){
        setSubhead();
        if (answerThreeBean.getUanswer()!=null) {
            // On both paths the expected answers become the question's "ans" list before
            // comparing.
            answerThreeBean.setAnswer(bean.getAns());
            userAnswers = (List<String>) answerThreeBean.getUanswer();
        }else {
            answerThreeBean.setAnswer(bean.getAns());
            for (String ignored : bean.getAns()) {
                userAnswers.add("");
            }
        }
        if (map==null) {
            map = new LinkedHashMap<>();
        }
        List<String> answerList = (List<String>)answerThreeBean.getAnswer();
        // Unlike the "1"/"0" item result screen, this loop is bounded by userAnswers, so
        // answerList must be at least as long.
        for (int i = 0; i < userAnswers.size(); i++) {
            if ("1".equals(userAnswers.get(i))){
                map.put(i, true);
            }else {
                map.put(i,false);
            }
            // An empty answer is rewritten to "0" before the comparison. An untouched item
            // therefore counts as correct when its key is "0"; with no user answer at all, every
            // "0" item is graded correct.
            if (StringUtils.isEmpty(userAnswers.get(i))) {
                userAnswers.set(i,"0");
            }
            //对比正确答案
            if (answerList.get(i).equals(userAnswers.get(i))) {
                verifyMap.put(i, true);
            }else {
                verifyMap.put(i, false);
            }
            // Only items expected to be "1" are written out. Example: key ["1","0","1"] gives
            // "（1）√\t（3）√\t", and a key with no "1" leaves showAnswer empty.
            if ("1".equals(((List<String>)answerThreeBean.getAnswer()).get(i))){
                sb.append("（"+(i+1)+"）√\t");
            }
        }
        adapter = new DuoxuanPanduanAdapter(mContext, bean.getCons(), map, verifyMap, true);
        listView.setAdapter(adapter);
        showAnswer.setText(sb.toString());
    }
}
