/*
 * Runs one image true-or-false homework item: it turns the question's raw Gson maps into
 * ImgPanduanBean rows, shows them through ImgPanduanAdapter, and records one chosen option per row
 * as the user taps. Arguments from newInstance feed loadData, which clears state and calls
 * setData; setData builds the adapter and its result listener before handing it the rows. items is
 * filled by the nested option adapters, selMap holds the chosen option per row, and userAnswers
 * mirrors it as strings stored back on answerThreeBean. Once no row is unanswered, selItems grades
 * the answers and hands control to the hosting activity.
 */
package com.belvitro.homework.work.primary.question.judge.imgpanduan;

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

public class ImgPanduanFragment extends BaseDoHomeWorkFragment {

    @BindView(R.id.panduan_img_ftl)
    FlowTagLayout flowTagLayout;
    private ImgPanduanAdapter adapter;

    /**
     * Filled by the nested option adapters, one entry per bound option, each carrying its row
     * (waiPosition) and option index.
     */
    private List<PanduanItem> items = new ArrayList<>();
    /**
     * Row index to chosen option index; -1 means no choice yet.
     */
    private Map<Integer, Integer> selMap = new LinkedHashMap<>();
    private List<ImgPanduanBean> beans = new ArrayList<>();

    /**
     * One string per row, "-1" until that row is answered; selItems writes into it by row index,
     * so it must already hold one entry per row.
     */
    private List<String> userAnswers = new ArrayList<>();
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;
    /**
     * Empty or null means the item runs inside PrimaryWorkActivity; otherwise a commit button
     * hands the result to PrimaryRecommendActivity.
     */
    private String isShow;




    /**
     * Every variant stores the question under "data" and the answer bean under "answer", which
     * loadData reads back.
     */
    public static ImgPanduanFragment newInstance(PrimaryWork.QuestionBean question,
                                                 AnswerThreeBean bean) {
        Bundle args = new Bundle();
        ImgPanduanFragment fragment = new ImgPanduanFragment();
        args.putSerializable("data", question);
        args.putSerializable("answer", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds "isshow", which sends completion down the commit-button path in selItems.
     */
    public static ImgPanduanFragment newInstance(PrimaryWork.QuestionBean question,
                                                 AnswerThreeBean bean, String isShow) {
        Bundle args = new Bundle();
        ImgPanduanFragment fragment = new ImgPanduanFragment();
        args.putSerializable("data", question);
        args.putSerializable("answer", bean);
        args.putString("isshow",isShow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds "resolveShow", which loadData copies into the inherited field.
     */
    public static ImgPanduanFragment newInstance(PrimaryWork.QuestionBean question,
                                                 AnswerThreeBean bean, boolean resolveShow) {
        Bundle args = new Bundle();
        ImgPanduanFragment fragment = new ImgPanduanFragment();
        args.putSerializable("data", question);
        args.putSerializable("answer", bean);
        args.putBoolean("resolveShow",resolveShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_panduan_img;
    }

    @Override
    protected void loadData() {
        // Every reload resets all state; userAnswers gets a new list because setData appends to
        // it, and reusing the old one would grow it past one entry per row.
        isShow=null;
        recommend_text_commit_rela.setVisibility(View.GONE);
        beans.clear();
        items.clear();
        selMap.clear();
        userAnswers = new ArrayList<>();
        Bundle arg = getArguments();
        questionBean = (PrimaryWork.QuestionBean) arg.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) arg.getSerializable("answer");
        isShow = arg.getString("isshow");
        resolveShow = arg.getBoolean("resolveShow");
        //得到判断题json
        List<LinkedTreeMap<String, Object>> qsconsList = (List<LinkedTreeMap<String, Object>>) questionBean.getDetail().getQscons();
        // Each map comes from Gson's untyped parsing, so numbers arrive as Double and lists as
        // plain lists; ans is a Double and picsize holds width and height.
        for (int i = 0; i < qsconsList.size(); i++) {
            ImgPanduanBean danxuanImgBean = new ImgPanduanBean();
            danxuanImgBean.setAns((Double) qsconsList.get(i).get("ans"));
            danxuanImgBean.setOpts((List<String>) qsconsList.get(i).get("opts"));
            danxuanImgBean.setPicsize((List<Double>) qsconsList.get(i).get("picsize"));
            danxuanImgBean.setPicurl((String) qsconsList.get(i).get("picurl"));
            beans.add(danxuanImgBean);
        }
        setData(beans);
    }

    private void setData(final List<ImgPanduanBean> beans) {

        // A saved user answer becomes the working list, so later taps write into the list taken
        // from the bean.
        if (answerThreeBean.getUanswer() != null) {
            userAnswers = (List<String>) answerThreeBean.getUanswer();
        } else {
            // With no saved answer, the correct option per row is taken from ans (e.g. 1.0 becomes
            // 1) and each row starts as "-1".
            List answer = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                answer.add((int) (double) beans.get(i).getAns());
                userAnswers.add(-1 + "");
            }
            answerThreeBean.setAnswer(answer);
        }

        //初始化：单选，按行显示
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setTagShowMode(4);
        // The adapter gets the shared items list so the nested adapters can fill it.
        adapter = new ImgPanduanAdapter(mContext, items);
        // Runs each time an option of the last row is bound, so it rewires every known item and
        // re-applies saved choices on each call.
        adapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> list) {
                //清空之前选择
                for (int i=0;i<beans.size();i++){
                    selMap.put(i, -1);
                }
                for (int i = 0; i < items.size(); i++) {
                    final int finalI = i;
                    items.get(i).getPanduanTextView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // finalI indexes items, so a tap selects that exact option.
                            selItems(finalI);
                        }
                    });
                    //***************遍历用户答案一次，设置下状态
                    if (answerThreeBean.getUanswer() != null && ((List<String>) answerThreeBean.getUanswer()).size() != 0) {
                        //如果用户选的
                        if (((List<String>) answerThreeBean.getUanswer()).get(items.get(i).getWaiPosition()).equals(items.get(i).getPosition() + "")) {
                            //*****************替换原来的，记录现在得选择
                            selMap.put(items.get(i).getWaiPosition(), items.get(i).getPosition());
                            // Only an option whose index equals its row's stored answer shows its
                            // check mark; e.g. stored "1" for row 0 shows row 0's option 1 and
                            // hides its option 0.
                            items.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            items.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                    }

                }
            }
        });
        // The listener is set before data arrives so the last row's callback already has a
        // receiver when the rows bind.
        flowTagLayout.setAdapter(adapter);
        adapter.onlyAddAll(beans);
    }

    private void selItems(int position) {
        // Overwrites the row's earlier choice, so each row keeps a single option.
        selMap.put(items.get(position).getWaiPosition(), items.get(position).getPosition());
        for (int j = 0; j < items.size(); j++) {
            // Shows the check only on the option recorded for its row; e.g. after tapping option 0
            // of row 2, every other option of row 2 is hidden.
            if (selMap.get(items.get(j).getWaiPosition()) == items.get(j).getPosition()) {
                items.get(j).getPanduanImageView().setVisibility(View.VISIBLE);
            } else {
                items.get(j).getPanduanImageView().setVisibility(View.INVISIBLE);
            }
        }

        //设置用户答案
        userAnswers.set(items.get(position).getWaiPosition(), items.get(position).getPosition() + "");
        answerThreeBean.setUanswer(userAnswers);
        // Grading runs only once no row is "-1" or empty.
        if (!userAnswers.contains(-1 + "")&&!userAnswers.contains("")) {
            answerThreeBean.setIsright("1");
            List answers = (List) answerThreeBean.getAnswer();
            for (int i = 0; i < answers.size(); i++) {
                // Correct answers may be stored as Double, so ".0" is stripped: 1.0 prints as
                // "1.0", becomes "1" and matches a user answer of "1". The first mismatch marks
                // the item wrong.
                if (!(answers.get(i) + "").replace(".0","").equals(userAnswers.get(i))) {
                    answerThreeBean.setIsright("0");
                    break;
                }
            }

            // The host is cast according to isShow, so mContext must be that activity.
            if (StringUtils.isEmpty(isShow)){
                ((PrimaryWorkActivity)mContext).setSel();
            }else {
                // The commit button only appears once every row is answered.
                recommend_text_commit_rela.setVisibility(View.VISIBLE);
                recommend_text_commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((PrimaryRecommendActivity)mContext).setSel(answerThreeBean);
                    }
                });
            }


        }

    }
}
