/*
 * Builds the report view of a fill-in-words question from the serialized question and answer
 * beans. newInstance stores both beans as arguments, loadData reads them back and turns the
 * question's "words" and "pinyin" into a TianciBean, and setData fills three parallel per-cell
 * lists (user answers, correct answers, image URLs) before wiring two adapters. The first grid
 * shows each answered cell's handwriting image with a right or wrong mark, and the second shows
 * the correct text in every cell.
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
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 填词题的作业报告结果页
 */
public class TianciResultFragment extends BaseDoHomeAnalyzeWorkFragment {

    /**
     * Holds the words and pinyin taken from the question content, rebuilt on every loadData.
     */
    private TianciBean bean;
    /**
     * Item lists handed to the two adapters; the callbacks read them by index against userAnswers,
     * answers and imgurls, so cell i in each list must describe the same blank.
     */
    private List<HandItem> tianciItems = new ArrayList<>();
    private List<HandItem> normtianciItems = new ArrayList<>();
    private TianciAdapter adapter;
    private TianciAdapter normAdapter;

    @BindView(R.id.tianci_result_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.tianci_result_ftl_norm)
    FlowTagLayout flowTagLayoutNorm;

    //用户答案
    private List<String> userAnswers = new ArrayList<>();
//正确答案
    private List<String> answers = new ArrayList<>();
//图片集合
    private List<String> imgurls = new ArrayList<>();

    /**
     * The keys "data" and "answer" here must match the ones loadData reads, and both beans travel
     * through the Bundle as Serializable.
     */
    public static TianciResultFragment newInstance(PrimaryWork.QuestionBean data, AnswerThreeBean answerThreeBean) {
        Bundle args = new Bundle();
        TianciResultFragment fragment = new TianciResultFragment();
        args.putSerializable("data", data);
        args.putSerializable("answer", answerThreeBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Every list is emptied first so that a repeated loadData rebuilds the cells instead of
        // appending a second copy.
        tianciItems.clear();
        normtianciItems.clear();
        userAnswers.clear();
        answers.clear();
        imgurls.clear();
        Bundle arguments = getArguments();
        questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) arguments.getSerializable("answer");
        // The question content arrives as a Gson map, so words and pinyin are pulled out by key
        // and cast to raw lists.
        LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();
        bean = new TianciBean();
        bean.setWords((List) qscons.get("words"));
        bean.setPinyin((List) qscons.get("pinyin"));
        setData(bean);
    }

    private void setData(TianciBean tianciBean) {
        if (answerThreeBean.getImg() != null && answerThreeBean.getImg() != imgurls) {
            // The answered case copies one entry per image index from uanswer and answer, so those
            // two lists need at least as many entries as img.
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                ((List) userAnswers).add(((List) answerThreeBean.getUanswer()).get(i));
                ((List) answers).add(((List) answerThreeBean.getAnswer()).get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
            }
        } else {
            // 未作答：正确答案取题目中的字，用户答案和图片用 "-1" 占位
            for (int i = 0; i < tianciBean.getWords().size(); i++) {
                // words is a list of lists, flattened here into one cell per inner entry; for
                // example [[a, b], [c]] gives answers a, b, c and three "-1" entries in both
                // userAnswers and imgurls.
                for (int j = 0; j < ((List) tianciBean.getWords().get(i)).size(); j++) {
                    ((List) answers).add(((List) tianciBean.getWords().get(i)).get(j));
                    userAnswers.add("-1");
                    imgurls.add("-1");
                }
            }
            // After this, getImg is this list, so a later setData rebuilds the placeholders.
            answerThreeBean.setImg(imgurls);
        }

        adapter = new TianciAdapter(mContext, tianciItems);
        normAdapter = new TianciAdapter(mContext, normtianciItems);

        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> data) {
                // This callback ignores its argument and walks the field list, stopping at its
                // size.
                if (tianciItems == null || tianciItems.size() <= 0) {

                } else {
                    for (int i = 0; i < tianciItems.size(); i++) {

                        // Cells whose URL is null or "-1" get neither an image nor a mark, so
                        // unanswered blanks stay empty.
                        if (imgurls != null && imgurls.get(i) != null && !"-1".equals(imgurls.get(i))) {
                            Glide.with(mContext).load(imgurls.get(i)).into(tianciItems.get(i).getResultImageView());
                            // A cell counts as right only on an exact string match.
                            if (userAnswers.get(i).equals(answers.get(i))) {
                                Glide.with(mContext).load(R.mipmap.tian).into(tianciItems.get(i).getTianImageView());
                            } else {
                                Glide.with(mContext).load(R.mipmap.tian_wrong).into(tianciItems.get(i).getTianImageView());
                            }
                        }
                    }

                }
            }
        });
        normAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> data) {
                if (normtianciItems == null || normtianciItems.size() <= 0) {

                } else {

                    for (int i = 0; i < normtianciItems.size(); i++) {

                        // Every cell of the second grid, answered or not, shows answers at the
                        // same index, so answers must be at least as long as normtianciItems.
                        normtianciItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                        normtianciItems.get(i).getZiTextView().setText(answers.get(i));
                    }
                }

            }
        });

        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(adapter);
        flowTagLayoutNorm.setTagCheckedMode(1);
        flowTagLayoutNorm.setAdapter(normAdapter);

        // Both adapters are filled from the same bean after their listeners and layouts are in
        // place.
        adapter.onlyAddAll(tianciBean);
        normAdapter.onlyAddAll(tianciBean);


    }

    @Override
    protected int getLayoutRes() {
        // The layout must contain both views bound by tianci_result_ftl and
        // tianci_result_ftl_norm.
        return R.layout.fragment_tianciresult;
    }


}
