/*
 * Shows a compound question as a scrolling list of its sub-questions, with a title header and a
 * subheading header above them. A newInstance overload packs the parent question, its answer
 * holder, the sub-questions and two sub-answer lists into the arguments, and loadData reads them
 * back before setData builds the list. When a sub-answer changes, the adapter's finish callback
 * records the result on the parent answer. It then either updates the selection on the host
 * PrimaryWorkActivity or, when an isshow value was passed, reveals a commit button that marks all
 * sub-answers committed and hands the parent answer to PrimaryRecommendActivity.
 */
package com.belvitro.homework.work.primary.question.choice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork.QuestionBean;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;

import java.io.Serializable;
import java.util.List;

public class ChoiceListFragment extends BaseDoHomeWorkFragment {

    /**
     * Subheading row, inflated in initView and added to the list as its second header.
     */
    private View subheadView;

    private View titleHeadView;

    @BindView(R.id.choicelist_listview)
    RecyclerView listView;

    /**
     * Sub-questions shown as the list rows, read from the "childs" argument.
     */
    private List<QuestionBean> childs;

    private ChoiceListAdapter adapter;

    /**
     * Sub-answers holding one string each; the commit button marks each of them committed.
     */
    private List<AnswerThreeBean<String>> childAnswerbeans;

    /**
     * Sub-answers whose value is a list of strings; they go to the adapter with the single-string
     * list and are also marked committed on commit.
     */
    private List<AnswerThreeBean<List<String>>> childzhuguan;

    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;//确定

    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;

    /**
     * Non-empty only when the isshow overload was used; it decides whether results go to the host
     * activity's selection or to the commit button.
     */
    private String isShow;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choicelist;
    }

    /**
     * Plain variant: with no "isshow" or "resolveShow" key, loadData ends up with isShow null and
     * resolveShow false.
     */
    public static ChoiceListFragment newInstance(QuestionBean bean, List<QuestionBean> data, List<AnswerThreeBean> childAnswerBean, AnswerThreeBean answerBeans, List<AnswerThreeBean<List<String>>> childzhuguan) {
        Bundle bundle = new Bundle();
        ChoiceListFragment fragment = new ChoiceListFragment();
        bundle.putSerializable("data", bean);
        bundle.putSerializable("childAnswerbeans", (Serializable) childAnswerBean);
        bundle.putSerializable("childs", (Serializable) data);
        bundle.putSerializable("answer", answerBeans);
        bundle.putSerializable("childzhuguan", (Serializable) childzhuguan);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same arguments plus "isshow"; a non-empty value switches the fragment to commit-button mode.
     */
    public static ChoiceListFragment newInstance(QuestionBean bean, List<QuestionBean> data, List<AnswerThreeBean> childAnswerBean, AnswerThreeBean answerBeans, List<AnswerThreeBean<List<String>>> childzhuguan, String isshow) {
        Bundle bundle = new Bundle();
        ChoiceListFragment fragment = new ChoiceListFragment();
        bundle.putSerializable("data", bean);
        bundle.putSerializable("childAnswerbeans", (Serializable) childAnswerBean);
        bundle.putSerializable("childs", (Serializable) data);
        bundle.putSerializable("answer", answerBeans);
        bundle.putSerializable("childzhuguan", (Serializable) childzhuguan);
        bundle.putString("isshow", isshow);
        fragment.setArguments(bundle);
        return fragment;
    }

    //有解析判断
    public static ChoiceListFragment newInstance(QuestionBean bean, List<QuestionBean> data, List<AnswerThreeBean> childAnswerBean, AnswerThreeBean answerBeans, List<AnswerThreeBean<List<String>>> childzhuguan, boolean resolveShow) {
        // The resolveShow flag stored here is read in loadData and handed to the list adapter in
        // setData.
        Bundle bundle = new Bundle();
        ChoiceListFragment fragment = new ChoiceListFragment();
        bundle.putSerializable("data", bean);
        bundle.putSerializable("childAnswerbeans", (Serializable) childAnswerBean);
        bundle.putSerializable("childs", (Serializable) data);
        bundle.putSerializable("answer", answerBeans);
        bundle.putSerializable("childzhuguan", (Serializable) childzhuguan);
        bundle.putBoolean("resolveShow", resolveShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Both headers are inflated with no parent because the adapter attaches them as list
        // headers in setData; the inherited title and subhead fields are filled before
        // super.initView() is called.
        subheadView = LayoutInflater.from(mContext).inflate(R.layout.layout_dowork_subhead, null);
        titleHeadView = LayoutInflater.from(mContext).inflate(R.layout.layout_dowork_title, null);
        subheadRl = (RelativeLayout) subheadView.findViewById(R.id.dowork_subhead_rl);
        subheadTv = (TextView) subheadView.findViewById(R.id.dowork_subhead_tv);
        subheadIv1 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv1);
        subheadIv2 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv2);
        titleTv = (TextView) titleHeadView.findViewById(R.id.dowork_title_tv);
        titleIv1 = (ImageView) titleHeadView.findViewById(R.id.dowork_title_iv1);
        titleIv2 = (ImageView) titleHeadView.findViewById(R.id.dowork_title_iv2);
        super.initView();
    }

    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        isShow = null;
        // The commit button starts hidden and is shown only by the finish callback in
        // commit-button mode.
        recommend_text_commit_rela.setVisibility(View.GONE);
        questionBean = (QuestionBean) arguments.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) arguments.getSerializable("answer");
        childAnswerbeans = (List<AnswerThreeBean<String>>) arguments.getSerializable("childAnswerbeans");
        childs = (List<QuestionBean>) arguments.getSerializable("childs");
        childzhuguan = (List<AnswerThreeBean<List<String>>>) arguments.getSerializable("childzhuguan");
        isShow = arguments.getString("isshow");
        // getBoolean yields false when the key is absent, so the other two overloads leave
        // resolveShow false.
        resolveShow = arguments.getBoolean("resolveShow");
        setData(childs);
    }

    private void setData(List<QuestionBean> questionBeans) {
        setSubhead();
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list adapter receives both sub-answer lists and resolveShow along with the
        // sub-questions.
        ChoiceRecyAdapter adapter = new ChoiceRecyAdapter(mContext, questionBeans, childAnswerbeans, childzhuguan, resolveShow);

        // Headers are added in this order, so the title sits above the subheading.
        adapter.addHeaderView(titleHeadView);
        adapter.addHeaderView(subheadView);

        listView.setAdapter(adapter);

        adapter.setOnDoFinishListener(new ChoiceRecyAdapter.OnDoFinishListener() {
            @Override
            public void doFinish(String isright) {
                // The string "-1" clears the parent's result; any other string is stored as the
                // parent's isright unchanged.
                if (isright.equals("-1")) {
                    answerThreeBean.setIsright(null);
                    // With isShow empty the host must be a PrimaryWorkActivity or the cast fails;
                    // otherwise the commit button is hidden again.
                    if (StringUtils.isEmpty(isShow))
                        ((PrimaryWorkActivity) mContext).cleanSel();
                    else
                        recommend_text_commit_rela.setVisibility(View.GONE);
                } else {
                    answerThreeBean.setIsright(isright);
                    if (StringUtils.isEmpty(isShow))
                        ((PrimaryWorkActivity) mContext).setSel();
                        //如果是智能推荐了报告的话就显示出来
                    else
                        recommend_text_commit_rela.setVisibility(View.VISIBLE);
                }
            }
        });

        // Clicking commit sets iscommit to "1" on every sub-answer in both lists, then passes the
        // parent answer to the host, which must be a PrimaryRecommendActivity.
        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < childAnswerbeans.size(); i++) {
                    childAnswerbeans.get(i).setIscommit("1");
                }
                for (int i = 0; i < childzhuguan.size(); i++) {
                    childzhuguan.get(i).setIscommit("1");
                }
                ((PrimaryRecommendActivity) mContext).setSel(answerThreeBean);
            }
        });
    }
}
