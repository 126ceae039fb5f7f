/*
 * Shows the graded result of a handwriting question whose content is a list of maps. loadData
 * resets its lists, reads the question and stored answer from the arguments, turns each map into a
 * PinyinTianziBean (with "pinyin" read as one string) and passes the list to setData. setData
 * fills three index-aligned lists of expected answer, user answer and image url. It then sets up
 * two adapters over the same beans. The upper layout shows the user's handwriting with an error
 * frame on wrong blanks, and the lower one shows the expected text.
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
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziBean;

import java.util.ArrayList;
import java.util.List;

public class PinyinTianziResultFragment extends BaseDoHomeAnalyzeWorkFragment {
    @BindView(R.id.pinyintianzi_result_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.pinyintianzi_result_ftl_norm)
    FlowTagLayout flowTagLayoutNorm;
    private PinyinTianziAdapter adapter;
    private PinyinTianziAdapter normAdapter;
    /**
     * The upper layout's items. The listener replaces this reference with the list the adapter
     * reports.
     */
    private List<HandItem> pinyinTianziItems = new ArrayList<>();
    private List<HandItem> normItems = new ArrayList<>();
    /**
     * userAnswers, answers and imgurls are parallel lists, one entry per blank. "-1" marks a blank
     * with no stored handwriting.
     */
    private List<String> userAnswers = new ArrayList<>();
    private List<String> answers = new ArrayList<>();
    private List<PinyinTianziBean> beans;
    private List<String> imgurls = new ArrayList<>();

    /**
     * The keys "data" and "answer" must match the ones read in loadData.
     */
    public static PinyinTianziResultFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerTwoBean) {
        Bundle args = new Bundle();
        PinyinTianziResultFragment fragment = new PinyinTianziResultFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerTwoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pinyintianziresult;
    }

    @Override
    protected void loadData() {
        // Clearing first keeps a repeated loadData from duplicating blanks.
        pinyinTianziItems.clear();
        normItems.clear();
        userAnswers.clear();
        answers.clear();
        imgurls.clear();
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        // Each map in qscons becomes one bean, in the same order, so bean order fixes blank order
        // in both layouts.
        List<LinkedTreeMap<String, Object>> list = (List<LinkedTreeMap<String, Object>>) questionBean.getDetail().getQscons();
        beans = new ArrayList<>();
        for (LinkedTreeMap<String, Object> map : list) {
            PinyinTianziBean bean = new PinyinTianziBean();
            bean.setAns((List) map.get("ans"));
            bean.setPinyin((String) map.get("pinyin"));
            bean.setWords((List) map.get("words"));
            beans.add(bean);
        }
        setData(beans);
    }

    private void setData(List<PinyinTianziBean> list) {
        // This is a reference check, so stored images are used unless they are this fragment's own
        // imgurls list. uanswer and answer must each have at least img.size() entries, because all
        // three are read at index i.
        if (answerThreeBean.getImg() != null && answerThreeBean.getImg() != imgurls) {   //exam上有图片的，直接赋值
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
                answers.add(((List<String>) answerThreeBean.getAnswer()).get(i));
            }
        } else { //exam上没有图片的，重新赋值
            // Every ans entry counts here, with no "*" skipping. For example, two beans with ans
            // sizes 2 and 1 give three answers, plus three "-1" entries in each of userAnswers and
            // imgurls.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getAns().size(); j++) {
                    answers.add(list.get(i).getAns().get(j));
                    userAnswers.add("-1");
                    imgurls.add("-1");
                }
            }
            // The placeholder list is stored in the answer bean, so the listener finds "-1" for
            // every blank and draws nothing.
            answerThreeBean.setImg(imgurls);
        }
        adapter = new PinyinTianziAdapter(mContext, pinyinTianziItems);
        normAdapter = new PinyinTianziAdapter(mContext, normItems);
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> items) {
                // Later index lookups use the list the adapter passes in, rather than the one
                // built here.
                pinyinTianziItems = items;
                for (int i = 0; i < pinyinTianziItems.size(); i++) {
                    // Only blanks with a real stored image are drawn. The others keep their
                    // unwritten state.
                    if (answerThreeBean.getImg() != null && answerThreeBean.getImg().get(i) != null && !"-1".equals(answerThreeBean.getImg().get(i))) {
                        pinyinTianziItems.get(i).setWrite(true);
                        Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(pinyinTianziItems.get(i).getResultImageView());

                        // Only mismatched blanks get the error background on kuang_red, and
                        // matching ones are left as they are.
                        if (!userAnswers.get(i).equals(answers.get(i))) {                                                                               //答案不正确，添加有色底框
                            pinyinTianziItems.get(i).getKuang_red().setBackgroundResource(R.drawable.work_bg_question_error_item);
                        }
                    }
                }
            }
        });

        normAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> items) {
                // The lower layout shows the expected text for position i in each item's text
                // view.
                if (normItems != null || normItems.size() > 0) {
                    for (int i = 0; i < normItems.size(); i++) {
                        normItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                        normItems.get(i).getZiTextView().setText(answers.get(i));
                    }
                }
            }
        });

        // Both layouts get the same checked mode and are filled from the same bean list.
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(adapter);
        adapter.onlyAddAll(list);
        flowTagLayoutNorm.setTagCheckedMode(1);
        flowTagLayoutNorm.setAdapter(normAdapter);
        normAdapter.onlyAddAll(list);
    }
}
