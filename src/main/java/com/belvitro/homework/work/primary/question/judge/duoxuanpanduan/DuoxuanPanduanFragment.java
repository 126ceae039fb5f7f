/*
 * Shows one multi-statement judgement question: the statements fill a list under a subhead header,
 * and tapping a row flips its flag in an index-to-boolean map shared with the adapter. After each
 * tap the map is copied into the answer bean as "1"/"" marks, and once anything is selected the
 * blanks become "0". The text form of that list is then compared with the key to set the
 * right/wrong flag. loadData must run before any tap, because it builds the map, the user answers
 * and the adapter. When an isShow argument is present, a commit button hands the answer to the
 * recommend screen instead of advancing directly.
 */
package com.belvitro.homework.work.primary.question.judge.duoxuanpanduan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.bugly.crashreport.CrashReport;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.CustomListView;
import com.belvitro.homework.R;
import com.belvitro.homework.R2;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DuoxuanPanduanFragment extends BaseDoHomeWorkFragment {

    private DuoxuanPanduanBean bean;
    private DuoxuanPanduanAdapter adapter;

    /**
     * One entry per key element: "1" for a selected row, and "" or "0" otherwise.
     */
    private List<String> userAnswers = new ArrayList<String>();
    /**
     * Row index to selected flag, shared with the adapter so toggles appear after
     * notifyDataSetChanged.
     */
    private Map<Integer, Boolean> map;

    private View subheadView;

    @BindView(R2.id.panduan_duoxuan_lv)
    CustomListView listView;

    @BindView(R2.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R2.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;

    /**
     * Non-empty only when the fragment is built through the isShow factory; it picks the
     * commit-button flow over the homework activity's direct advance.
     */
    private String isShow;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_panduan_duoxuan;
    }

    public static DuoxuanPanduanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerBean) {
        Bundle bundle = new Bundle();
        DuoxuanPanduanFragment fragment = new DuoxuanPanduanFragment();
        bundle.putSerializable("answer", answerBean);
        bundle.putSerializable("data", questionBean);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static DuoxuanPanduanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerBean, String isShow) {
        Bundle bundle = new Bundle();
        DuoxuanPanduanFragment fragment = new DuoxuanPanduanFragment();
        bundle.putSerializable("answer", answerBean);
        bundle.putSerializable("data", questionBean);
        bundle.putString("isShow", isShow);
        fragment.setArguments(bundle);

        return fragment;
    }

    public static DuoxuanPanduanFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerBean, boolean resolveShow) {
        Bundle bundle = new Bundle();
        DuoxuanPanduanFragment fragment = new DuoxuanPanduanFragment();
        bundle.putSerializable("answer", answerBean);
        bundle.putSerializable("data", questionBean);
        // Read back into the inherited resolveShow field by loadData.
        bundle.putBoolean("resolveShow", resolveShow);
        fragment.setArguments(bundle);

        return fragment;
    }
    @Override
    protected void initView() {
        super.initView();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by one because of the header view
                try {
                    // Flips the tapped row's flag; any exception here is reported together with
                    // the question id instead of ending the handler.
                    if (map.get(position - 1)) {
                        map.put(position - 1, false);
                    }else {
                        map.put(position - 1, true);
                    }
                }catch (Exception e) {
                    CrashReport.postCatchedException(new Exception(e.getMessage() + " 题目id为:" + questionBean.getQsid()));
                }
                adapter.notifyDataSetChanged();

                // Rebuilds the marks for every index from the map, e.g. map {0:true, 1:false,
                // 2:true} gives ["1", "", "1"].
                for (int i = 0; i < map.size(); i++) {
                    if (map.get(i)) {
                        userAnswers.set(i, "1");
                    }else {
                        userAnswers.set(i, "");
                    }
                }

                answerThreeBean.setUanswer(userAnswers);
                // Grading happens only once something is selected: blanks become "0", so ["1", "",
                // "1"] turns into ["1", "0", "1"], whose text "[1, 0, 1]" matches a key of 1, 0,
                // 1.
                if (map.containsValue(true)) {
                    for (int i = 0; i < userAnswers.size(); i++) {
                        if (StringUtils.isEmpty(userAnswers.get(i))) {
                            userAnswers.set(i, "0");
                        }
                    }

                    // Compares List.toString output, so element order and the exact strings must
                    // match the key.
                    if (answerThreeBean.getAnswer().toString().equals(userAnswers.toString())) {
                        answerThreeBean.setIsright("1");
                    }else {
                        answerThreeBean.setIsright("0");
                    }

                    // Without isShow the homework activity moves on by itself; with it, the commit
                    // button appears and the user confirms.
                    if (StringUtils.isEmpty(isShow)) {
                        ((PrimaryWorkActivity)mContext).setSel();
                    }else {
                        recommend_text_commit_rela.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Clearing every selection leaves the question ungraded and hides the commit
                    // button again.
                    answerThreeBean.setIsright("");
                    recommend_text_commit_rela.setVisibility(View.GONE);
                }
            }
        });

        // The handler casts the host to PrimaryRecommendActivity; the button only becomes visible
        // when isShow is non-empty.
        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PrimaryRecommendActivity)mContext).setSel(answerThreeBean);
            }
        });
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        isShow = null;
        // Kept hidden until a row is selected in isShow mode.
        recommend_text_commit_rela.setVisibility(View.GONE);
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");

        isShow = bundle.getString("isShow");
        resolveShow = bundle.getBoolean("resolveShow");

        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");

        // The question content is a Gson tree map: "ans" holds one key value per statement and
        // "cons" holds the statement texts.
        LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();

        bean = new DuoxuanPanduanBean();
        bean.setAns((List<String>) qscons.get("ans"));
        bean.setCons((List<String>) qscons.get("cons"));
        setData(bean);
    }

    private void setData(DuoxuanPanduanBean bean) {
        setSubhead();

        // A saved user answer is restored so that returning to the question keeps earlier marks;
        // otherwise one blank is added per key entry.
        if (answerThreeBean.getUanswer() != null) {
            answerThreeBean.setAnswer(bean.getAns());
            userAnswers = (List<String>) answerThreeBean.getUanswer();
        }else {
            answerThreeBean.setAnswer(bean.getAns());
            for (String string : bean.getAns()) {
                userAnswers.add("");
            }
        }
        // The map is created once, and later calls overwrite each index.
        if (map == null) {
            map = new LinkedHashMap<>();
        }
        for (int i = 0; i < userAnswers.size(); i++) {
            if ("1".equals(userAnswers.get(i))) {
                map.put(i, true);
            } else {
                map.put(i, false);
            }
        }

        subheadView = LayoutInflater.from(mContext).inflate(R.layout.layout_dowork_subhead, null);

        subheadRl = (RelativeLayout) subheadView.findViewById(R.id.dowork_subhead_rl);
        subheadTv = (TextView) subheadView.findViewById(R.id.dowork_subhead_tv);
        subheadIv1 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv1);
        subheadIv2 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv2);

        // The header takes list position 0, which is why the click handler subtracts one.
        listView.addHeaderView(subheadView);

        // The three-argument constructor puts the adapter in selection-only mode, with no error
        // colouring.
        adapter = new DuoxuanPanduanAdapter(mContext, bean.getCons(), map);
        listView.setAdapter(adapter);
    }
}
