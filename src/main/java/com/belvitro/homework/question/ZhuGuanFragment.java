/*
 * Subjective-question page. loadData reads the question and its answer record from the fragment
 * arguments, rebuilds a ZhuGuanBean from the raw qscons map and passes it to setData. setData
 * seeds two parallel stores, restoring saved answers when present: the userAnswers list held in
 * answerThreeBean, and an index-to-text map given to ZhuguanRecyAdapter. Each adapter callback
 * writes one answer. It then grades the question or clears the grade, depending on whether the map
 * still holds an empty string. Finally it either notifies PrimaryWorkActivity or toggles the
 * recommend commit button when an isshow argument was passed.
 */
package com.belvitro.homework.question;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * desc: 主观题
 */
public class ZhuGuanFragment extends BaseDoHomeWorkFragment {
    @BindView(R.id.zhuguan_listview)
    RecyclerView zhuguan_listview;
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;
    private ZhuguanRecyAdapter zhuguanRecyAdapter;
    private List<String> userAnswers=new ArrayList<>();
    private ZhuGuanBean bean;
    /**
     * Stays null until setData, which builds it exactly once: either from saved answers or as one
     * empty entry per expected answer.
     */
    private Map<Integer, String> map = null;
    private String isShow;

    /**
     * This variant stores neither isshow nor resolveShow, so loadData reads null and false for
     * them.
     */
    public static ZhuGuanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean) {
        Bundle args = new Bundle();
        ZhuGuanFragment fragment = new ZhuGuanFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerThreeBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty isshow switches the page to recommend mode. In that mode, filling every answer
     * reveals the commit button instead of calling PrimaryWorkActivity.
     */
    public static ZhuGuanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, String isshow) {
        Bundle args = new Bundle();
        ZhuGuanFragment fragment = new ZhuGuanFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerThreeBean);
        args.putString("isshow", isshow);
        fragment.setArguments(args);
        return fragment;
    }


    public static ZhuGuanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, boolean resolveShow) {
        Bundle args = new Bundle();
        ZhuGuanFragment fragment = new ZhuGuanFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerThreeBean);
        args.putBoolean("resolveShow", resolveShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        isShow=null;
        // The commit bar starts hidden; it is shown only in recommend mode, once every slot is
        // filled.
        recommend_text_commit_rela.setVisibility(View.GONE);
        // questionBean, answerThreeBean and resolveShow are fields of BaseDoHomeWorkFragment,
        // assigned here from the arguments.
        questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) arguments.getSerializable("answer");
        isShow=arguments.getString("isshow");
        resolveShow = arguments.getBoolean("resolveShow");
        // qscons must still be the raw Gson map here; the bean is rebuilt from its ans and words
        // keys.
        LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();
        bean = new ZhuGuanBean();
        bean.setAns((List<String>) qscons.get("ans"));
        bean.setWords((List<String>) qscons.get("words"));
        setData(bean);
    }

    private void setData(ZhuGuanBean bean) {
        // Saved answers replace userAnswers and are copied into the map by index, so the map has
        // as many entries as the saved list.
        if (answerThreeBean.getUanswer() != null) {
            answerThreeBean.setAnswer(bean.getAns());
            answerThreeBean.setWord(bean.getWords());
            userAnswers = (List<String>) answerThreeBean.getUanswer();
            if (map == null) {
                map = new LinkedHashMap<>();
            }
            for (int i=0;i<userAnswers.size();i++){
                map.put(i, userAnswers.get(i));
            }
        }else{
            answerThreeBean.setAnswer(bean.getAns());
            answerThreeBean.setWord(bean.getWords());
            // One empty string per expected answer: three ans entries give three empty strings.
            for(String str:bean.getAns()){
                userAnswers.add("");
            }
            answerThreeBean.setUanswer(userAnswers);
        }
        // The map is still null here only on the fresh path, where it gets one empty entry per
        // expected answer, keyed 0, 1, 2 and so on.
        if (map == null) {
            map = new LinkedHashMap<>();
            for (int i = 0; i < bean.getAns().size(); i++) {
                map.put(i, "");
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                //重写 允许纵向滑动的 方法
                return false;
            }
        };
        zhuguan_listview.setLayoutManager(linearLayoutManager);
        // The adapter receives this map instance, and the completeness check in the callback reads
        // the map, not userAnswers.
        zhuguanRecyAdapter = new ZhuguanRecyAdapter(mContext, bean.getAns(), map);
        zhuguan_listview.setAdapter(zhuguanRecyAdapter);
        zhuguanRecyAdapter.setOnZhuGuanClick(new ZhuguanRecyAdapter.OnZhuGuanClick() {
            @Override
            public void getData(int i, String string) {
                // A null from the adapter is stored as an empty string, so userAnswers keeps one
                // string per slot.
                if(string==null) {
                    userAnswers.set(i,"");
                }
                else{
                    userAnswers.set(i,string);
                }
                answerThreeBean.setUanswer(userAnswers);
                if(!map.containsValue("")){
                    // Grading compares the string forms of the two lists: expected [a, b] against
                    // input [a, b] gives 1, while [a, b] against [a, c] gives 0. The match is
                    // exact, including case and spacing.
                    answerThreeBean.setIsright(answerThreeBean.getAnswer().toString().equals(userAnswers.toString())==true?"1":"0");
                    if (StringUtils.isEmpty(isShow)) {//没有传值就说明不是推荐
                        ((PrimaryWorkActivity) mContext).setSel();
                    } else {
                        recommend_text_commit_rela.setVisibility(View.VISIBLE);
                    }
                }else{
                    // While any slot is empty the grade is set to null rather than 0, so an
                    // unfinished question stays distinct from a wrong one.
                    answerThreeBean.setIsright(null);
                    if (StringUtils.isEmpty(isShow)) {//没有传值就说明不是推荐
                        ((PrimaryWorkActivity) mContext).cleanSel();
                    } else {
                        recommend_text_commit_rela.setVisibility(View.GONE);
                    }
                }
            }
        });

        // This button is used only in recommend mode; the cast requires the host to be
        // PrimaryRecommendActivity, which receives the whole answer record.
        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PrimaryRecommendActivity) mContext).setSel(answerThreeBean);
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_zhuguan;
    }
}
