/*
 * Shows the result screen for a question made of several child questions. newInstance puts the
 * parent question, its children and several answer lists into the arguments bundle. loadData reads
 * them back by the same keys and builds a list that does not scroll vertically on its own, with a
 * subhead header above it. initView inflates the subhead and assigns its views to the base class
 * fields before running the base initView.
 */
package com.belvitro.homework.work.primary.result.choice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belvitro.homework.R;
import com.belvitro.homework.question.zhuguanresult.ChoiceRecyclerFragmentResultAdapter;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChoiceListResultFragment extends BaseDoHomeAnalyzeWorkFragment {

    @BindView(R.id.choicelist_result_listview)
    RecyclerView listView;

    /**
     * Both result lists are replaced in loadData, so these initial empty lists matter only before
     * loadData has run.
     */
    protected List<AnswerThreeBean<String>> childAnswerbeans_result=new ArrayList<>();
    protected List<AnswerThreeBean<List<String>>> childzhuguan_result=new ArrayList<>();
    private ChoiceListResultAdapter adapter;
    private View subheadView;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choicelist_result;
    }

    /**
     * Each list is cast to Serializable, so every list passed in must be a serializable
     * implementation such as ArrayList; otherwise the cast throws ClassCastException.
     */
    public static ChoiceListResultFragment newInstance(PrimaryWork.QuestionBean questionBean,
                                                       List<PrimaryWork.QuestionBean> childs,
                                                       List<AnswerThreeBean> childAnswerbeans,
                                                       AnswerThreeBean answerThreeBean,
                                                       List<AnswerThreeBean<List<String>>> childzhuguan,
                                                       List<AnswerThreeBean> answerThreeBeans_result,
                                                       List<AnswerThreeBean<List<String>>> zhuguan_result) {
        Bundle bundle=new Bundle();
        ChoiceListResultFragment choiceItemResultFragment = new ChoiceListResultFragment();
        // These keys must match the ones loadData reads, or the values come back null.
        bundle.putSerializable("data",questionBean);
        bundle.putSerializable("childAnswerbeans",(Serializable)childAnswerbeans);
        bundle.putSerializable("childs",(Serializable)childs);
        bundle.putSerializable("answer",answerThreeBean);
        bundle.putSerializable("childzhuguan", (Serializable) childzhuguan);
        bundle.putSerializable("childAnswerbeans_result", (Serializable) answerThreeBeans_result);
        bundle.putSerializable("childzhuguan_result", (Serializable) zhuguan_result);
        choiceItemResultFragment.setArguments(bundle);
        return choiceItemResultFragment;
    }

    @Override
    protected void initView() {
        // Inflated with no parent, so the subhead stays detached until the adapter receives it as
        // a header.
        subheadView = LayoutInflater.from(mContext).inflate(R.layout.layout_dowork_subhead, null);
        subheadRl = (RelativeLayout) subheadView.findViewById(R.id.dowork_subhead_rl);
        subheadTv = (TextView) subheadView.findViewById(R.id.dowork_subhead_tv);
        subheadIv1 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv1);
        subheadIv2 = (ImageView) subheadView.findViewById(R.id.dowork_subhead_iv2);
        // Runs after the subhead fields are assigned, so the base initView already sees them set.
        super.initView();
    }
    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        // All casts are unchecked; a missing key gives null, which the cast passes through, and a
        // wrong element type fails only later when an element is used.
        questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) arguments.getSerializable("answer");
        childAnswerbeans = (List<AnswerThreeBean<String>>) arguments.getSerializable("childAnswerbeans");
        childs = (List<PrimaryWork.QuestionBean>) arguments.getSerializable("childs");
        childzhuguan = (List<AnswerThreeBean<List<String>>>) arguments.getSerializable("childzhuguan");
        childAnswerbeans_result=(List<AnswerThreeBean<String>>) arguments.getSerializable("childAnswerbeans_result");
        childzhuguan_result= (List<AnswerThreeBean<List<String>>>) arguments.getSerializable("childzhuguan_result");
        // Only the child questions feed the list; the parent question and answer fields are stored
        // on the base class.
        setData(childs);
    }

    private void setData(List<PrimaryWork.QuestionBean> questionBeen) {
        // Fills the subhead before it is handed to the adapter as a header.
        setSubhead();
        // Vertical scrolling is disabled, so the RecyclerView ignores vertical drags and does not
        // scroll by itself.
        LinearLayoutManager horizontalLayoutManagaer  = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listView.setLayoutManager(horizontalLayoutManagaer);
        listView.setLayoutManager(horizontalLayoutManagaer);
        // A local adapter fed with the child questions and the two result lists, not with the
        // student-side answer lists.
        ChoiceRecyclerFragmentResultAdapter      adapter = new ChoiceRecyclerFragmentResultAdapter(mContext,questionBeen,childAnswerbeans_result,childzhuguan_result);
        listView.setAdapter(adapter);
        adapter.addHeaderView(subheadView);
    }
}
