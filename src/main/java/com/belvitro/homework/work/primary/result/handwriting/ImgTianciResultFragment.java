/*
 * Shows a picture fill-in handwriting result in two flow layouts: one with the student's
 * handwriting images, each framed as right or wrong, and one showing the expected characters.
 * loadData reads the question and answer beans that newInstance put into the arguments, then
 * rebuilds an ImgTianciBean from the Gson map of the question content. setData fills three lists
 * aligned by blank index: user answers, correct answers and image URLs. Each layout gets its own
 * ImgTianciAdapter, whose listener decorates items by that same index, so item i must match entry
 * i in the lists.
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
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciBean;

import java.util.ArrayList;
import java.util.List;

public class ImgTianciResultFragment extends BaseDoHomeAnalyzeWorkFragment {
    @BindView(R.id.imgtianci_result_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.imgtianci_result_ftl_norm)
    FlowTagLayout flowTagLayoutNorm;
    private ImgTianciAdapter adapter;
    private ImgTianciAdapter normAdapter;
    private ImgTianciBean bean;
    /**
     * Shared with the student-view adapter; its listener reads these items by position.
     */
    private List<HandItem> imgTianciItems = new ArrayList<>();
    private List<HandItem> normImgtianciItems = new ArrayList<>();
    /**
     * Parallel to answers and imgurls: entry i of each list belongs to the same blank.
     */
    private List<String> userAnswers = new ArrayList<>();
    private List<String> answers = new ArrayList<>();
    // "-1" marks a blank without a handwriting image
    private List<String> imgurls = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_imgtianiresult;
    }

    /**
     * Both beans are stored as Serializable under "data" and "answer", the keys loadData reads
     * back.
     */
    public static ImgTianciResultFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean bean) {
        Bundle args = new Bundle();
        ImgTianciResultFragment fragment = new ImgTianciResultFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", bean);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected void loadData() {
        // Clearing first keeps a repeated load from appending a second copy of every blank.
        imgTianciItems.clear();
        normImgtianciItems.clear();
        userAnswers.clear();
        answers.clear();
        imgurls.clear();
        Bundle arguments = getArguments();
        questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("data");
        answerThreeBean= (AnswerThreeBean) arguments.getSerializable("answer");
        // The question content arrives as an untyped Gson map, so each field is cast by hand:
        // imgurl is a list of maps with pic and psize, and words is a list of rows of strings.
        LinkedTreeMap qscons= (LinkedTreeMap) questionBean.getDetail().getQscons();
        bean = new ImgTianciBean();
        List<LinkedTreeMap>imgurl= (List<LinkedTreeMap>) qscons.get("imgurl");
        List<ImgTianciBean.ImgurlBean>list=new ArrayList<>();
        for (LinkedTreeMap url :imgurl){
            // This local shadows the bean field only inside the loop; the field still holds the
            // ImgTianciBean being built.
            ImgTianciBean.ImgurlBean bean=new ImgTianciBean.ImgurlBean();
            bean.setPic((String) url.get("pic"));
            bean.setPsize((List<Integer>) url.get("psize"));
            list.add(bean);
        }
        bean.setImgurl(list);
        bean.setWords((List<List<String>>) qscons.get("words"));
        setData(bean);



    }

    private void setData(ImgTianciBean bean) {
        // When the answer carries images, entry i of the user answers, images and correct answers
        // is copied for every image. The uanswer and answer lists must therefore have at least as
        // many entries as img.
        if(answerThreeBean.getImg()!=null&&answerThreeBean.getImg()!=imgurls){
            for(int i=0;i<answerThreeBean.getImg().size();i++){
                this.userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                this.imgurls.add(answerThreeBean.getImg().get(i));
                this.answers.add(((List<String>) answerThreeBean.getAnswer()).get(i));
            }
        }else{
            // With no images, every word in every row becomes one blank marked "-1". Words [[a,
            // b], [c]] give three blanks with correct answers a, b and c.
            for (int j = 0; j < bean.getWords().size(); j++) {
                for (int k = 0; k < bean.getWords().get(j).size(); k++) {
                    this.userAnswers.add("-1");
                    this.imgurls.add("-1");
                    this.answers.add(bean.getWords().get(j).get(k));
                }

            }
            // The placeholder list is stored on the answer bean, so the listener below finds only
            // "-1" entries and decorates nothing.
            answerThreeBean.setImg(imgurls);
        }
        adapter = new ImgTianciAdapter(mContext, -1,imgTianciItems);
        normAdapter = new ImgTianciAdapter(mContext, -1,normImgtianciItems);

        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> handItems) {
                // Only blanks with a real image are decorated: the item is marked written, its
                // handwriting image is loaded, and the tian frame is chosen by comparing the user
                // answer with the correct one as strings.
                if (imgTianciItems != null && imgTianciItems.size() > 0 && answerThreeBean.getImg()!=null) {
                      for(int i=0;i<imgTianciItems.size();i++){
                                if (answerThreeBean.getImg().get(i)!=null && !"-1".equals(answerThreeBean.getImg().get(i))) {
                                    imgTianciItems.get(i).setWrite(true);
                                    Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(imgTianciItems.get(i).getResultImageView());
                                    if(userAnswers.get(i).equals(answers.get(i))){//答案正确
                                        Glide.with(mContext).load(R.mipmap.tian).into(imgTianciItems.get(i).getTianImageView());
                                    }else{
                                        Glide.with(mContext).load(R.mipmap.tian_wrong).into(imgTianciItems.get(i).getTianImageView());
                                    }

                                }
                        }
                }
            }
        });
        normAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> handItems) {
                if (normImgtianciItems != null || normImgtianciItems.size() > 0) {
                    for (int i = 0; i < normImgtianciItems.size(); i++) {
                        // The reference layout shows the correct character of blank i in each
                        // item's text view.
                        normImgtianciItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                        normImgtianciItems.get(i).getZiTextView().setText(answers.get(i));
                    }
                }
            }
        });
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(adapter);
        // Both listeners are attached before onlyAddAll hands the bean to each adapter.
        adapter.onlyAddAll(bean);

        flowTagLayoutNorm.setTagCheckedMode(1);
        flowTagLayoutNorm.setAdapter(normAdapter);
        normAdapter.onlyAddAll(bean);
    }
}
