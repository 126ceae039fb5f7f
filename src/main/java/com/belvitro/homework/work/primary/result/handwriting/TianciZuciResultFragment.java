/*
 * Builds the report view of a fill-in word-group question, following the same flow as the
 * fill-in-words report. newInstance stores the question and answer beans, loadData rebuilds a
 * TianciZuciBean from the question's "ans" and "pinyin" entries, and setData fills parallel
 * per-cell lists of user answers, correct answers and image URLs. The first grid shows each
 * answered cell's handwriting and frames wrong ones in red, and the second writes the correct
 * answer into every cell.
 */
package com.belvitro.homework.work.primary.result.handwriting;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 填词组词题的作业报告结果页
 */
public class TianciZuciResultFragment extends BaseDoHomeAnalyzeWorkFragment {

    private TianciZuciBean bean;

    /**
     * Item lists given to the two adapters; cell i here lines up with index i of userAnswers,
     * answers and imgurls.
     */
    private List<HandItem> items = new ArrayList<>();
    private List<HandItem> normItems = new ArrayList<>();
    private TianciZuciAdapter adapter;
    private TianciZuciAdapter normAdapter;
    @BindView(R.id.tiancizuci_result_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.tiancizuci_result_ftl_norm)
    FlowTagLayout flowTagLayoutNorm;

    //用户答案
    private List<String> userAnswers = new ArrayList<>();
    //正确答案
    private List<String> answers = new ArrayList<>();
    //图片集合
    private List<String> imgurls = new ArrayList<>();

    /**
     * The "data" and "answer" keys match those read back in loadData.
     */
    public static TianciZuciResultFragment newInstance(PrimaryWork.QuestionBean data, AnswerThreeBean answerThreeBean) {
        Bundle args = new Bundle();
        TianciZuciResultFragment fragment = new TianciZuciResultFragment();
        args.putSerializable("data", data);
        args.putSerializable("answer", answerThreeBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Clearing first keeps a repeated loadData from appending duplicate cells.
        items.clear();
        normItems.clear();
        userAnswers.clear();
        answers.clear();
        imgurls.clear();
        Bundle arguments = getArguments();
        questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) arguments.getSerializable("answer");
        hasDo = (Boolean) arguments.getSerializable("hasDo");
        LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();

        bean = new TianciZuciBean();
        // Unlike the words question, "ans" is read as a flat list with one entry per cell.
        bean.setAns((List) qscons.get("ans"));
        bean.setPinyin((List) qscons.get("pinyin"));
        setData(bean);
    }

    private void setData(TianciZuciBean bean) {
        // The identity test against imgurls sends a bean whose image list is this fragment's own
        // placeholder list back to the rebuild branch; otherwise one entry per image index is
        // copied from uanswer, img and answer.
        if (answerThreeBean.getImg() != null && answerThreeBean.getImg() != imgurls) {
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                ((List) userAnswers).add(((List) answerThreeBean.getUanswer()).get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
                ((List) answers).add(((List) answerThreeBean.getAnswer()).get(i));
            }
        } else {
            // 未作答：用户答案和图片用 "-1" 占位
            List datas = answers;
            // The raw alias lets untyped entries of ans go into the String list; for example four
            // ans entries give four answers and four "-1" entries in both userAnswers and imgurls.
            for (int i = 0; i < bean.getAns().size(); i++) {
                datas.add(bean.getAns().get(i));
                userAnswers.add("-1");
                imgurls.add("-1");
            }
            answerThreeBean.setImg(imgurls);
        }
        adapter = new TianciZuciAdapter(mContext, items);
        normAdapter = new TianciZuciAdapter(mContext, normItems);
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> items) {
                // Here the callback walks its own items argument, which hides the field of the
                // same name.
                if (items == null || items.size() <= 0) {

                } else {
                    for (int i = 0; i < items.size(); i++) {

                        // A null image entry or a "-1" placeholder skips a cell.
                        if (answerThreeBean.getImg() != null && answerThreeBean.getImg().get(i) != null && !"-1".equals(answerThreeBean.getImg().get(i))) {
                            // Answered cells are flagged as written; a matching answer keeps the
                            // default frame and only a mismatch gets the error background.
                            items.get(i).setWrite(true);
                            Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(items.get(i).getResultImageView());
                            if (!userAnswers.get(i).equals(answers.get(i))) {
                                items.get(i).getKuang_red().setBackgroundResource(R.drawable.work_bg_question_error_item);
                            }
                        }
                    }

                }
            }
        });
        normAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> items) {
                if (normItems == null || normItems.size() <= 0) {

                } else {

                    // Each cell of the second grid shows answers at the same index, so answers
                    // must be at least as long as normItems.
                    for (int i = 0; i < normItems.size(); i++) {

                        normItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                        normItems.get(i).getZiTextView().setText(answers.get(i));

                    }

                }
            }
        });

        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(adapter);

        // Each adapter is filled only after its listener is set and it is attached to its layout.
        adapter.onlyAddAll(bean);
        flowTagLayoutNorm.setTagCheckedMode(1);
        flowTagLayoutNorm.setAdapter(normAdapter);

        normAdapter.onlyAddAll(bean);


    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tiancizuciresult;
    }


}
