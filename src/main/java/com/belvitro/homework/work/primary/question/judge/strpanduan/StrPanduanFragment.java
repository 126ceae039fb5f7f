/*
 * Shows a judge question whose rows each offer lettered choices, and records the student's pick
 * for each row into answerThreeBean. loadData reads the arguments and converts the question's Gson
 * map entries into StrPanduanBean objects. setData seeds the answers, builds StrPanduanAdapter and
 * waits for its collected option entries so it can wire clicks and restore saved picks. Each click
 * goes through selItems, which keeps selMap and userAnswers in step. Once every row is answered,
 * it grades the result and hands control to the hosting activity.
 */
package com.belvitro.homework.work.primary.question.judge.strpanduan;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnPanduanWaiResultListener;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.judge.PanduanItem;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：判断题 字母选择框
 */


public class StrPanduanFragment extends BaseDoHomeWorkFragment {

    @BindView(R.id.panduan_str_ftl)
    FlowTagLayout flowTagLayout;

    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;

    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;

    private List<StrPanduanBean> beans = new ArrayList<>();
    private StrPanduanAdapter adapter;
    private String isShow;
    private List<PanduanItem> items = new ArrayList<>();
    /**
     * Row index to chosen option index, with -1 meaning the row is unanswered.
     */
    private Map<Integer, Integer> selMap = new LinkedHashMap<>();
    /**
     * One string per row holding the chosen option index, "-1" while unanswered; its index matches
     * the row position.
     */
    private List<String> userAnswers = new ArrayList<>();

    /**
     * The three factories differ only in the extra flag they store: none, the "isshow" string, or
     * the "resolveShow" boolean; the answer bean always goes under the key "snswer".
     */
    public static StrPanduanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean) {
        Bundle args = new Bundle();
        StrPanduanFragment fragment = new StrPanduanFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("snswer", answerThreeBean);
        fragment.setArguments(args);
        return fragment;
    }

    public static StrPanduanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, String isShow) {
        Bundle args = new Bundle();
        StrPanduanFragment fragment = new StrPanduanFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("snswer", answerThreeBean);
        args.putString("isshow", isShow);
        fragment.setArguments(args);
        return fragment;
    }

    public static StrPanduanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, boolean isShow) {
        Bundle args = new Bundle();
        StrPanduanFragment fragment = new StrPanduanFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("snswer", answerThreeBean);
        args.putBoolean("resolveShow", isShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_panduan_str;
    }

    @Override
    protected void loadData() {
        // Clears all per-question state so a repeated load starts from empty lists and a hidden
        // commit bar.
        isShow = null;
        recommend_text_commit_rela.setVisibility(View.GONE);
        beans.clear();
        items.clear();
        selMap.clear();
        userAnswers = new ArrayList<>();


        Bundle arguments = getArguments();
        questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) arguments.getSerializable("snswer");
        isShow = arguments.getString("isshow");
        resolveShow = arguments.getBoolean("resolveShow");

        // Each entry is a Gson LinkedTreeMap, so JSON numbers such as "ans" arrive as Double and
        // are cast that way.
        List data = (List) questionBean.getDetail().getQscons();


        for (int i = 0; i < data.size(); i++) {
            StrPanduanBean bean = new StrPanduanBean();
            bean.setAns((Double) ((LinkedTreeMap) data.get(i)).get("ans"));
            bean.setCons((List) ((LinkedTreeMap) data.get(i)).get("cons"));
            bean.setTitle((String) ((LinkedTreeMap) data.get(i)).get("title"));
            beans.add(bean);
        }
        setData(beans);
    }

    private void setData(List<StrPanduanBean> beans2) {
        // A saved answer list is reused as userAnswers itself. Otherwise the key is built from
        // each row's ans truncated to int, and every row starts as "-1".
        if (answerThreeBean.getUanswer() != null) {
            userAnswers = (List<String>) answerThreeBean.getUanswer();
        } else {
            List<Integer> answers = new ArrayList<>();
            for (int i = 0; i < beans2.size(); i++) {
                answers.add((int) beans2.get(i).getAns().doubleValue());
                userAnswers.add("-1");
            }
            answerThreeBean.setAnswer(answers);
        }

        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setTagShowMode(4);
        adapter = new StrPanduanAdapter(mContext, items);
        adapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> itemss) {
                // This callback runs on each bind of a last-row option, so listeners and selMap
                // are rebuilt each time: every row resets to -1 and is then refilled from any
                // saved answer.
                items = itemss;
                for (int i = 0; i < beans.size(); i++) {
                    selMap.put(i, -1);
                }

                for (int i = 0; i < items.size(); i++) {
                    final int finalI = i;
                    items.get(i).getPanduanTextView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selItems(finalI);
                        }
                    });
                    if (answerThreeBean.getUanswer() != null) {
                        // Saved answers are strings per row, e.g. ["1", "-1"]: an entry at row 0,
                        // option 1 matches, so its tick is shown and selMap records it; row 1
                        // stays unselected.
                        if (((List<String>) answerThreeBean.getUanswer()).get(items.get(i).getWaiPosition()).equals( items.get(i).getPosition()+"")) {
                            selMap.put(items.get(i).getWaiPosition(), items.get(i).getPosition());
                            items.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            items.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
        flowTagLayout.setAdapter(adapter);
        adapter.onlyAddAll(beans2);
    }

    private void selItems(int postion) {

        // Records the clicked option for its row, replacing any earlier pick in that row, then
        // redraws every tick from selMap so each row shows at most its one choice.
        selMap.put(items.get(postion).getWaiPosition(), items.get(postion).getPosition());

        for (int j = 0; j < items.size(); j++) {
            if (selMap.get(items.get(j).getWaiPosition()) == items.get(j).getPosition()) {
                items.get(j).getPanduanImageView().setVisibility(View.VISIBLE);
            } else {
                items.get(j).getPanduanImageView().setVisibility(View.INVISIBLE);
            }
        }

        // Stored as a string, e.g. option 2 becomes "2", to match the saved-answer format.
        userAnswers.set(items.get(postion).getWaiPosition(), items.get(postion).getPosition() + "");

        answerThreeBean.setUanswer(userAnswers);

        // Grading only happens once no row is "-1" or empty. isright starts at "1" and drops to
        // "0" on any mismatch.
        if (!userAnswers.contains("-1") && !userAnswers.contains("")) {
            answerThreeBean.setIsright("1");

            List answers = (List) answerThreeBean.getAnswer();

            for (int i = 0; i < answers.size(); i++) {

                // Key values may print as "1.0" when they come from Gson; stripping ".0" makes
                // them comparable to the picks, e.g. "1.0" becomes "1".
                if(!(answers.get(i)+"").replace(".0","").equals(userAnswers.get(i))){
                    answerThreeBean.setIsright("0");
                }

            }
            // With no isShow flag the work activity moves on directly. Otherwise a commit bar
            // appears, and tapping it passes the answer to the recommend activity. Each path casts
            // mContext to that host.
            if (StringUtils.isEmpty(isShow)) {
                ((PrimaryWorkActivity) mContext).setSel();
            } else {
                recommend_text_commit_rela.setVisibility(View.VISIBLE);
                recommend_text_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PrimaryRecommendActivity) mContext).setSel(answerThreeBean);
                    }
                });
            }
        }
    }
}
