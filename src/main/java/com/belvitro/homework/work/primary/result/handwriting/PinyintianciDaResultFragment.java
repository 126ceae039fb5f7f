/*
 * Shows the graded result of a handwriting question whose content is a list of maps. loadData
 * resets its lists, reads the question and stored answer from the arguments, converts each map
 * into a PinyinTianciDaBean and passes the list to setData. setData fills three index-aligned
 * lists of expected answer, user answer and image url. It then wires two adapters over the same
 * beans. The upper layout shows the user's handwriting with an error frame on wrong blanks, and
 * the lower one shows the expected text. Both layouts also set show mode 4.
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
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaBean;

import java.util.ArrayList;
import java.util.List;

public class PinyintianciDaResultFragment extends BaseDoHomeAnalyzeWorkFragment {

    @BindView(R.id.pinyintianzida_result_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.pinyintianzida_result_ftl_norm)
    FlowTagLayout flowTagLayoutNorm;
    private PinyinTianciDaAdapter adapter;
    private PinyinTianciDaAdapter normAdapter;

    /**
     * Items of the upper layout. The listener swaps in the list the adapter reports and then
     * indexes it against the three string lists.
     */
    private List<HandItem> items = new ArrayList<>();
    private List<HandItem> normItems = new ArrayList<>();
    /**
     * userAnswers, answers and imgurls stay parallel, one entry per blank. "-1" marks a blank with
     * no stored handwriting.
     */
    private List<String> userAnswers = new ArrayList<>();
    private List<String> answers = new ArrayList<>();
    private List<PinyinTianciDaBean> beans;
    private List<String> imgurls = new ArrayList<>();

    /**
     * The argument keys "data" and "answer" must match those read back in loadData.
     */
    public static PinyintianciDaResultFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerTwoBean) {
        Bundle args = new Bundle();
        PinyintianciDaResultFragment fragment = new PinyintianciDaResultFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerTwoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pinyintiancidaresult;
    }

    @Override
    protected void loadData() {
        // Every list is emptied before refilling, so a second loadData does not double the blanks.
        items.clear();
        normItems.clear();
        userAnswers.clear();
        answers.clear();
        imgurls.clear();
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        // qscons is read as a list of maps. Each map yields one bean, and the bean's "pinyin" is a
        // single string.
        List<LinkedTreeMap<String, Object>> list = (List<LinkedTreeMap<String, Object>>) questionBean.getDetail().getQscons();
        beans = new ArrayList<>();
        for (LinkedTreeMap<String, Object> map : list) {
            PinyinTianciDaBean bean = new PinyinTianciDaBean();
            bean.setAns((List) map.get("ans"));
            bean.setPinyin((String) map.get("pinyin"));
            bean.setWords((List) map.get("words"));
            beans.add(bean);
        }
        setData(beans);
    }


    private void setData(List<PinyinTianciDaBean> list) {
        // Stored images are copied only when getImg() is not this fragment's own imgurls object.
        // uanswer and answer must each hold at least as many entries as img, because they are read
        // at the same index.
        if (answerThreeBean.getImg() != null && answerThreeBean.getImg() != imgurls) {   //exam上有图片的，直接赋值
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
                answers.add(((List<String>) answerThreeBean.getAnswer()).get(i));
            }
        } else { //exam上没有图片的，重新赋值
            // With no stored images, every ans entry becomes a blank. For example, beans with ans
            // sizes 3 and 2 give five answers and five "-1" placeholders in userAnswers and
            // imgurls.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getAns().size(); j++) {
                    answers.add(list.get(i).getAns().get(j));
                    userAnswers.add("-1");
                    imgurls.add("-1");
                }
            }
            // Placing the placeholders in the answer bean makes the listener see "-1" for every
            // blank, so nothing is drawn.
            answerThreeBean.setImg(imgurls);
        }
        adapter = new PinyinTianciDaAdapter(mContext, items);
        normAdapter = new PinyinTianciDaAdapter(mContext, normItems);
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> items) {
                // From here on, positions refer to the adapter's own item list.
                PinyintianciDaResultFragment.this.items = items;
                for (int i = 0; i < PinyintianciDaResultFragment.this.items.size(); i++) {
                    // A blank is drawn only when its stored image is non-null and not "-1". Its
                    // handwriting image is loaded into the result view.
                    if (answerThreeBean.getImg() != null && answerThreeBean.getImg().get(i) != null && !"-1".equals(answerThreeBean.getImg().get(i))) {
                        PinyintianciDaResultFragment.this.items.get(i).setWrite(true);
                        Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(PinyintianciDaResultFragment.this.items.get(i).getResultImageView());

                        // The comparison is exact string equality. A mismatch gets the error
                        // background, and a match gets no extra styling.
                        if (!userAnswers.get(i).equals(answers.get(i))) {                                                                               //答案不正确，添加有色底框
                            PinyintianciDaResultFragment.this.items.get(i).getKuang_red().setBackgroundResource(R.drawable.work_bg_question_error_item);
                        }
                    }
                }
            }
        });

        normAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> items) {
                // The lower layout puts the expected text for position i into each item's text
                // view and makes it visible.
                if (normItems != null || normItems.size() > 0) {
                    for (int i = 0; i < normItems.size(); i++) {
                        normItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                        normItems.get(i).getZiTextView().setText(answers.get(i));
                    }
                }
            }
        });

        // Both layouts use the same checked mode and show mode and receive the same bean list.
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setTagShowMode(4);
        flowTagLayout.setAdapter(adapter);
        adapter.onlyAddAll(list);

        flowTagLayoutNorm.setTagCheckedMode(1);
        flowTagLayoutNorm.setTagShowMode(4);
        flowTagLayoutNorm.setAdapter(normAdapter);
        normAdapter.onlyAddAll(list);
    }
}
