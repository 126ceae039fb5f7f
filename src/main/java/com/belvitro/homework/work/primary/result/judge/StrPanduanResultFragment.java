/*
 * Shows a graded true/false style question as two flow tag layouts: the first marks the student's
 * picks and puts a red frame on wrong rows, the second marks the correct choices. newInstance
 * stores the question and the student's answer in the arguments, and loadData reads them back and
 * turns each raw map in the question content into a StrPanduanBean. setData then builds the
 * per-question answer lists, wires a listener into each adapter and fills both adapters with the
 * same beans. The listeners run once an adapter reports its items, and they compare each item's
 * position with the user answer (a string) or the correct answer (an int) for its question.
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
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanBean;

import java.util.ArrayList;
import java.util.List;

public class StrPanduanResultFragment extends BaseDoHomeAnalyzeWorkFragment {


    @BindView(R.id.strpanduan_result_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.strpanduan_result_ftl_norm)
    FlowTagLayout normFlowTagLayout;
    private StrPanduanAdapter adapter,normAdapter;
    private List<StrPanduanBean> beans = new ArrayList<>();
    private List<PanduanItem> items = new ArrayList<>();
    private List<PanduanItem> normItems = new ArrayList<>();
    private List<String> userAnswers = new ArrayList<>();
    private List<Integer> answers = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_panduan_str_result;
    }

    /**
     * Both objects go in as Serializable under "data" and "snswer", and loadData reads them back
     * with exactly these keys, so the keys must stay in step.
     */
    public static StrPanduanResultFragment newInstance(PrimaryWork.QuestionBean data, AnswerThreeBean anwer) {
        Bundle args = new Bundle();
        StrPanduanResultFragment fragment = new StrPanduanResultFragment();
        args.putSerializable("data", data);
        args.putSerializable("snswer", anwer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Clearing first lets a repeated load rebuild the lists rather than append to them.
        beans.clear();
        items.clear();
        normItems.clear();
        answers.clear();
        Bundle b = getArguments();
        questionBean = (PrimaryWork.QuestionBean) b.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) b.getSerializable("snswer");
        // Gson turns untyped JSON objects into LinkedTreeMap and JSON numbers into Double, which
        // is why "ans" is cast to Double below.
        List<LinkedTreeMap> questions = (List<LinkedTreeMap>) questionBean.getDetail().getQscons();
        for (LinkedTreeMap stringObjectLinkedTreeMap : questions) {

            StrPanduanBean bean = new StrPanduanBean();
            bean.setAns((Double) stringObjectLinkedTreeMap.get("ans"));
            bean.setCons((List) stringObjectLinkedTreeMap.get("cons"));
            bean.setTitle((String) stringObjectLinkedTreeMap.get("title"));
            beans.add(bean);
        }
        setData(beans);
    }

    private void setData(List<StrPanduanBean> integers) {
        // Without a user answer, each question gets a "-1" placeholder so userAnswers has one
        // entry per question, the same as answers, and index lookups by question still work.
        if (answerThreeBean.getUanswer() != null) {
            userAnswers = (List<String>) answerThreeBean.getUanswer();
            for (int i = 0; i < integers.size(); i++) {
                // The cast truncates the Gson Double, so 1.0 becomes 1.
                answers.add((int) integers.get(i).getAns().doubleValue());
            }
        } else {
            for (int i = 0; i < integers.size(); i++) {
                answers.add((int) integers.get(i).getAns().doubleValue());
                 userAnswers.add("-1");
            }
        }
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setTagShowMode(4);
        normFlowTagLayout.setTagCheckedMode(1);
        normFlowTagLayout.setTagShowMode(4);
        adapter = new StrPanduanAdapter(mContext,items);
        normAdapter = new StrPanduanAdapter(mContext,normItems);
        // Items are taken from the adapter's callback. The tick is shown only when the student's
        // stored answer equals the item position as text, for example "2" and position 2. The tick
        // is left alone when there is no user answer.
        adapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> waiItems) {
                items = waiItems;
                for (int i = 0; i < items.size(); i++) {
                    if(answerThreeBean.getUanswer()!=null){
                        if (userAnswers.get(items.get(i).getWaiPosition()).equals("" + items.get(i).getPosition())) {
                            items.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            items.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                    }
                    // Both sides are compared as strings. With a correct answer of 1, a user
                    // answer of "0" gives "0" against "1", so the red error frame is applied, and
                    // so does a "-1" placeholder.
                    if (!userAnswers.get(items.get(i).getWaiPosition()).equals("" + answers.get(items.get(i).getWaiPosition()))) {
                        items.get(items.get(i).getWaiPosition()).getPanduanRedKuang().setBackgroundResource(R.drawable.work_bg_question_error_item);
                    }
                }
                flowTagLayout.invalidate();
            }
        });
        normAdapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> waiItems) {
                // Only the item whose position equals the correct answer for its question gets the
                // tick, so this layout shows the key.
                for (int i = 0; i < waiItems.size(); i++) {
                    if(answers !=null){
                        if (answers.get(normItems.get(i).getWaiPosition()) == normItems.get(i).getPosition()) {
                            normItems.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            normItems.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                    }
                }
                normFlowTagLayout.invalidate();
            }
        });
        // The adapters are attached before onlyAddAll fills them, and both receive the same beans
        // list.
        flowTagLayout.setAdapter(adapter);
        normFlowTagLayout.setAdapter(normAdapter);
        adapter.onlyAddAll(integers);
        normAdapter.onlyAddAll(integers);

    }
}
