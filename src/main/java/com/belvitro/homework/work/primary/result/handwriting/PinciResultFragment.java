/*
 * Shows the graded result of a handwriting question whose content is a single map. loadData resets
 * the fragment's lists, reads the question and stored answer from the arguments, copies the map's
 * "ans", "pinyin" and "words" entries into a PinciBean and passes it to setData. setData fills
 * three index-aligned lists: expected answer, user answer and image url for each blank. It then
 * wires two adapters over the same bean. The upper layout shows the user's handwriting with a
 * right or wrong mark, and the lower one shows the expected text. Both listeners are set before
 * onlyAddAll is called.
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
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciBean;

import java.util.ArrayList;
import java.util.List;

public class PinciResultFragment extends BaseDoHomeAnalyzeWorkFragment {

    @BindView(R.id.pinci_result_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.pinci_result_ftl_norm)
    FlowTagLayout flowTagLayoutNorm;
    private PinciAdapter adapter;
    private PinciAdapter normAdapter;
    /**
     * Item views of the upper layout. The listener reads this list by position i and pairs each
     * item with entry i of answers, userAnswers and imgurls.
     */
    private List<HandItem> items = new ArrayList<>();
    private List<HandItem> normItems = new ArrayList<>();
    /**
     * userAnswers, answers and imgurls are parallel lists. A "-1" in userAnswers or imgurls marks
     * a blank with no stored handwriting.
     */
    private List<String> userAnswers = new ArrayList<>();
    private List<String> answers = new ArrayList<>();
    private PinciBean bean;
    private List<String> imgurls = new ArrayList<>();

    /**
     * Stores both beans as Serializable under "data" and "answer". loadData reads them back under
     * the same keys, so the keys must stay in step.
     */
    public static PinciResultFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerTwoBean) {
        Bundle args = new Bundle();
        PinciResultFragment fragment = new PinciResultFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerTwoBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pinciresult;
    }

    @Override
    protected void loadData() {
        // Every list is cleared first, so a repeated loadData on the same instance does not append
        // a second copy of the blanks.
        items.clear();
        normItems.clear();
        userAnswers.clear();
        answers.clear();
        imgurls.clear();
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        // The question content arrives as a Gson LinkedTreeMap. setData reads "ans" as a list of
        // groups, each group a list of strings.
        LinkedTreeMap map = (LinkedTreeMap) questionBean.getDetail().getQscons();  //获取数据
        bean = new PinciBean();      //封装成bean
        bean.setAns((List) map.get("ans"));
        bean.setPinyin((List) map.get("pinyin"));
        bean.setWords((List) map.get("words"));
        setData(bean);  //呈现数据
    }

    private void setData(PinciBean bean) {
        // This is a reference comparison, so a stored image list is taken as-is unless it is this
        // fragment's own imgurls object. In that branch uanswer and answer must each hold at least
        // as many entries as img, because all three are read at the same index.
        if (answerThreeBean.getImg() != null && answerThreeBean.getImg() != imgurls) {   //exam上有图片的，直接赋值
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
                answers.add(((List<String>) answerThreeBean.getAnswer()).get(i));
            }
        } else { //exam上没有图片的，重新赋值
            // With no stored images, one entry is made for each non-"*" cell of ans. For example,
            // ans [["a","*"],["b"]] gives answers [a, b], and gives imgurls and userAnswers
            // ["-1","-1"].
            for (int i = 0; i < bean.getAns().size(); i++) {       //ans的size
                for (int j = 0; j < bean.getAns().get(i).size(); j++) {//每个ans的size
                    if (!"*".equals(bean.getAns().get(i).get(j))) {
                        answers.add(bean.getAns().get(i).get(j));
                        imgurls.add("-1");
                        userAnswers.add("-1");
                    }
                }
            }
            // Puts the placeholder list into the answer bean, so the listener below reads "-1" for
            // every blank and marks none of them.
            answerThreeBean.setImg(imgurls);
        }

        adapter = new PinciAdapter(mContext, items);
        normAdapter = new PinciAdapter(mContext, normItems);
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> items) {
                if (PinciResultFragment.this.items != null || PinciResultFragment.this.items.size() > 0) {
                    for (int i = 0; i < PinciResultFragment.this.items.size(); i++) {
                       // A blank is marked only when it has a stored image other than "-1". Its
                       // picture is loaded into the result view, and then tian or tian_wrong is
                       // chosen by exact string equality of user answer and expected answer.
                       if(answerThreeBean.getImg()!=null&&answerThreeBean.getImg().get(i)!=null&&!"-1".equals(answerThreeBean.getImg().get(i))){
                           PinciResultFragment.this.items.get(i).setWrite(true);
                           Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(PinciResultFragment.this.items.get(i).getResultImageView());
                           if (userAnswers.get(i).equals(answers.get(i))) {
                               Glide.with(mContext).load(R.mipmap.tian).into(PinciResultFragment.this.items.get(i).getTianImageView());
                           } else {
                               Glide.with(mContext).load(R.mipmap.tian_wrong).into(PinciResultFragment.this.items.get(i).getTianImageView());
                           }
                       }
                    }
                }
            }
        });

        normAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> items) {
                // For the lower layout, each item's text view is made visible and shows
                // answers.get(i).
                if (normItems != null || normItems.size() > 0) {
                    for (int i = 0; i < normItems.size(); i++) {
                        normItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                        normItems.get(i).getZiTextView().setText(answers.get(i));
                    }
                }
            }
        });

        // Each layout receives its adapter first and then the same bean through onlyAddAll.
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(adapter);
        adapter.onlyAddAll(bean);
        flowTagLayoutNorm.setTagCheckedMode(1);
        flowTagLayoutNorm.setAdapter(normAdapter);
        normAdapter.onlyAddAll(bean);
    }
}
