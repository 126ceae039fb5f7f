/*
 * Shows one true/false question as a list of statements and records the pupil's choices in
 * answerThreeBean. loadData reads the question and answer from the arguments, splits the
 * question's qscons map into correct answers ("ans") and statement texts ("cons"), and passes them
 * to setData. setData restores any earlier choices into map, which it shares with
 * RecyDuicuoPanduanAdapter; each tap in the list updates map, and the save() callback turns map
 * back into userAnswers, grades the question once every statement is answered and reports to the
 * hosting activity.
 */
package com.belvitro.homework.work.primary.question.judge.duicuopanduan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *  task：对错判断题目界面
 * 
 */
public class DuicuoPanduanFragment extends BaseDoHomeWorkFragment {
    @BindView(R.id.panduan_duicuo_lv)
    RecyclerView listView;
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;

    /**
     * Set from the "isshow" argument; when StringUtils.isEmpty reports it empty, grading reports
     * to PrimaryWorkActivity, otherwise a commit button reports to PrimaryRecommendActivity.
     */
    private String isShow;
    private DuicuoPanduanAdapter adapter;
    /**
     * Row index to 1 (true), 0 (false) or -1 (unanswered); the list adapter writes into this same
     * instance.
     */
    private Map<Integer, Integer> map;
    /**
     * One entry per statement, "1", "0" or "", kept index-aligned with map.
     */
    private List<String> userAnswers = new ArrayList<>();
    private DuicuoPanduanBean bean;
    private View subheadView;
    private RecyDuicuoPanduanAdapter recyDuicuoPanduanAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_panduan_duicuo;
    }

    public static DuicuoPanduanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean) {
        Bundle args = new Bundle();
        DuicuoPanduanFragment fragment = new DuicuoPanduanFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerThreeBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores the "isshow" string, which switches grading to the commit-button path.
     */
    public static DuicuoPanduanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, String isshow) {
        Bundle args = new Bundle();
        DuicuoPanduanFragment fragment = new DuicuoPanduanFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerThreeBean);
        args.putString("isshow", isshow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores a "resolveShow" boolean instead of "isshow", so isShow stays null.
     */
    public static DuicuoPanduanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, boolean isShow) {
        Bundle args = new Bundle();
        DuicuoPanduanFragment fragment = new DuicuoPanduanFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerThreeBean);
        args.putBoolean("resolveShow", isShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // Assigns the inherited subhead fields from a newly inflated header layout before the base
        // initView runs; setData later attaches the same view as the list header.
        subheadView = LayoutInflater.from(mContext).inflate(R.layout.layout_dowork_subhead, null);
        subheadRl = (RelativeLayout) subheadView.findViewById(R.id.dowork_subhead_rl);
        subheadTv = (TextView) subheadView.findViewById(R.id.dowork_subhead_tv);
        subheadIv1 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv1);
        subheadIv2 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv2);
        super.initView();
    }

    @Override
    protected void loadData() {
        isShow = null;
        recommend_text_commit_rela.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        // Bundle.getString returns null for an absent key, so the factories without "isshow" leave
        // isShow null; getBoolean likewise gives false when "resolveShow" is absent.
        isShow = bundle.getString("isshow");
        resolveShow = bundle.getBoolean("resolveShow");
        // Unchecked cast: qscons must be a LinkedTreeMap of string lists, and a missing "ans" or
        // "cons" key yields a null list.
        LinkedTreeMap<String, List<String>> answerMap = (LinkedTreeMap<String, List<String>>) questionBean.getDetail().getQscons();
        List<String> ans = answerMap.get("ans");
        List<String> cons = answerMap.get("cons");
        bean = new DuicuoPanduanBean();
        bean.setAns(ans);
        bean.setCons(cons);
        setData(bean);
    }

    private void setData(DuicuoPanduanBean bean) {
        setSubhead(); //加载小标题
        Object o = answerThreeBean.getUanswer();
        if (o != null) {
            answerThreeBean.setAnswer(bean.getAns());
            userAnswers = (List<String>) answerThreeBean.getUanswer();
            if (map == null) {
                map = new LinkedHashMap<>();
            }
            // e.g. saved ["1", "", "0"] becomes map {0:1, 1:-1, 2:0}; anything but "1" or "0"
            // counts as unanswered.
            for (int i = 0; i < userAnswers.size(); i++) {
                if ("1".equals(userAnswers.get(i))) {
                    map.put(i, 1);
                } else if ("0".equals(userAnswers.get(i))) {
                    map.put(i, 0);
                } else {
                    map.put(i, -1);
                }
            }
        } else {
            answerThreeBean.setAnswer(bean.getAns());
            // One empty slot per correct answer; save() later calls userAnswers.set for every map
            // index, so ans must be at least as long as cons.
            for (String str : bean.getAns()) {
                userAnswers.add("");
            }
        }

        // Reached only when nothing was restored: every statement starts unanswered.
        if (map == null) {
            map = new LinkedHashMap<>();
            for (int i = 0; i < bean.getCons().size(); i++) {
                map.put(i, -1);
            }
        }
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        recyDuicuoPanduanAdapter = new RecyDuicuoPanduanAdapter(mContext, bean.getCons(), map);
        recyDuicuoPanduanAdapter.setHeaderView(subheadView);
        adapter = new DuicuoPanduanAdapter(mContext, bean.getCons(), map);
        recyDuicuoPanduanAdapter.setOnSaveUanswerListener(new RecyDuicuoPanduanAdapter.OnSaveUanswerListener() {
            @Override
            public void save() {
                // Walks keys 0..size-1 and unboxes each value, so map must hold consecutive keys
                // from 0 with no null values.
                for (int i = 0; i < map.size(); i++) {
                    if (1 == map.get(i)) {
                        userAnswers.set(i, "1");
                    } else if (map.get(i) == 0) {
                        userAnswers.set(i, "0");
                    } else {
                        userAnswers.set(i, "");
                    }
                }
                answerThreeBean.setUanswer(userAnswers);
                // Grading waits until no -1 is left, that is, until every statement has a choice.
                boolean sel = map.containsValue(-1);
                if (!sel) {
                    // Compares the printed lists: answer ["1", "0"] and choices ["1", "0"] both
                    // print as "[1, 0]", so isright becomes "1".
                    if (answerThreeBean.getAnswer().toString().equals(userAnswers.toString())) {
                        answerThreeBean.setIsright("1");
                    } else {
                        answerThreeBean.setIsright("0");
                    }
                    // mContext is cast to the hosting activity type, so on this path the fragment
                    // must sit in PrimaryWorkActivity, and on the other in
                    // PrimaryRecommendActivity.
                    if (StringUtils.isEmpty(isShow)) {
                        ((PrimaryWorkActivity) mContext).setSel();
                    } else {
                        recommend_text_commit_rela.setVisibility(View.VISIBLE);
                        // Registered again on each complete save; clicking hands answerThreeBean
                        // to the recommend activity instead of reporting at once.
                        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((PrimaryRecommendActivity) mContext).setSel(answerThreeBean);
                            }
                        });
                    }
                }
            }

            @Override
            public void getData(int position) {
                // A row tap marks that row selected, which shows its true/false buttons and hides
                // its icon.
                recyDuicuoPanduanAdapter.setSelPosition(position);
            }
        });
        listView.setAdapter(recyDuicuoPanduanAdapter);
    }
}
