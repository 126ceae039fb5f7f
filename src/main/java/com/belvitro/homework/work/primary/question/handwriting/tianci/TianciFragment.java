/*
 * Runs a handwritten fill-in-words question. loadData reads the question, any saved answer and the
 * flags from the arguments, then builds a TianciAdapter whose nested adapters fill tianciItems
 * with cell views. tianciItems, userAnswers, imgurls and the imgMap keys are all indexed by the
 * same flattened cell index, which selPosition points into. The pupil taps a cell to select it.
 * writeResult saves the handwriting bitmap, stores the recognized text and uploads the image file.
 * A successful upload records the returned path and moves selection to the next unwritten cell,
 * and once none remain, doFinish scores the answer and hands control to the hosting activity.
 * isUpdating is set at the start of each write and cleared when its handling ends.
 */
package com.belvitro.homework.work.primary.question.handwriting.tianci;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.utils.RetryWithDelay;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SaveBitmapUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.question.handwriting.BaseWriteFragment;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TianciFragment extends BaseWriteFragment {

    @BindView(R.id.tianci_ftl)
    FlowTagLayout flowTagLayout;

    @BindView(R.id.tianci_scrollview)
    ScrollView scrollView;

    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;

    @BindView(R.id.recommend_text_commit_rela_ccc)
    RelativeLayout recommend_text_commit_rela;

    private TianciAdapter adapter;

    /**
     * Filled during binding by the nested item adapters. Its index is the cell index used for
     * userAnswers, imgurls, imgMap keys and the upload key.
     */
    private List<HandItem> tianciItems = new ArrayList<>();
    private TianciBean bean;

    private String isShow;
    private int nowPosition;

    /**
     * A value of -1 means no cell is selected. writeResult then refuses the stroke, and
     * TianciItemSel leaves every cell unhighlighted.
     */
    private int selPosition = -1;
    /**
     * Keeps the first row height the tag layout reports. TianciItemSel uses it to compute scroll
     * offsets.
     */
    private int itemheight = 0;

    /**
     * Set by selNextTian's wrap-around search to record whether any unwritten cell was found.
     */
    private boolean hasKong = false;

    /**
     * The recognized text per cell, compared as a whole with the expected answer in doFinish.
     */
    private List<String> userAnswers = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tianci;
    }


    /**
     * The three factories share the same argument keys. This one adds nothing extra, the next adds
     * "isshow" (a non-empty value routes finishing to the commit button), and the last adds
     * "resolveShow".
     */
    public static TianciFragment newInstance(PrimaryWork.QuestionBean bean, AnswerThreeBean answerBean, boolean hasDo,int nowposition) {
        Bundle bundle= new Bundle();
        TianciFragment tianciFragment = new TianciFragment();
        bundle.putSerializable("data",bean);
        bundle.putSerializable("answer",answerBean);
        bundle.putBoolean("hasDo",hasDo);
        bundle.putInt("nowPosition",nowposition);
        tianciFragment.setArguments(bundle);
        return tianciFragment;
    }
    public static TianciFragment newInstance(PrimaryWork.QuestionBean bean, AnswerThreeBean answerBean, boolean hasDo,int nowposition,String isshow) {
        Bundle bundle= new Bundle();
        TianciFragment tianciFragment = new TianciFragment();
        bundle.putSerializable("data",bean);
        bundle.putSerializable("answer",answerBean);
        bundle.putBoolean("hasDo",hasDo);
        bundle.putInt("nowPosition",nowposition);
        bundle.putString("isshow",isshow);
        tianciFragment.setArguments(bundle);
        return tianciFragment;
    }
    public static TianciFragment newInstance(PrimaryWork.QuestionBean bean, AnswerThreeBean answerBean, boolean hasDo,int nowposition,boolean show) {
        Bundle bundle= new Bundle();
        TianciFragment tianciFragment = new TianciFragment();
        bundle.putSerializable("data",bean);
        bundle.putSerializable("answer",answerBean);
        bundle.putBoolean("hasDo",hasDo);
        bundle.putInt("nowPosition",nowposition);
        bundle.putBoolean("resolveShow",show);
        tianciFragment.setArguments(bundle);
        return tianciFragment;
    }

    @Override
    protected void initView() {
        super.initView();
        flowTagLayout.setOnItemHeightListener(new FlowTagLayout.OnItemHeightListener() {
            @Override
            public void onItemHeight(int height) {
                // Only the first reported height is kept, so later reports cannot change the
                // scroll step.
                if (itemheight == 0) {
                    itemheight = height;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // All per-question state is reset here so that reloading the fragment rebuilds the answers
        // and selection from the arguments alone.
        tianciItems.clear();
        userAnswers = new ArrayList<>();
        imgMap.clear();
        imgurls = new ArrayList<>();
        isShow=null;
        selPosition = -1;
        recommend_text_commit_rela.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        hasDo = bundle.getBoolean("hasDo");
        nowPosition = bundle.getInt("nowPosition");

        // qscons is expected to be Gson's untyped map, holding "words" and "pinyin" as lists of
        // string lists with one inner list per row.
        LinkedTreeMap ltm = (LinkedTreeMap) questionBean.getDetail().getQscons();
        bean = new TianciBean();
        bean.setWords((List<List<String>>) ltm.get("words"));
        bean.setPinyin((List<List<String>>) ltm.get("pinyin"));
        isShow =bundle.getString("isshow");
        resolveShow=bundle.getBoolean("resolveShow");
        setData(bean);

    }


    private void setData(TianciBean bean) {
        // For a saved answer, the first empty image index becomes the selected cell. If no image
        // is empty, selPosition stays -1.
        if (answerThreeBean.getImg() != null) {
            for(int i =0;i<answerThreeBean.getImg().size();i++){
               if(StringUtils.isEmpty(answerThreeBean.getImg().get(i))){
                   selPosition = i;
                   break;
               }
            }
            // Copies the saved recognized text and image paths into the per-cell lists. The saved
            // uanswer list must have at least as many entries as img.
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                imgMap.put(i, answerThreeBean.getImg().get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
            }
        } else {
            // A fresh question selects the first cell and flattens the words into the expected
            // answer. For words [["a","b"],["c"]] the answer is [a, b, c], userAnswers is ["", "",
            // ""] and imgMap is {0:"", 1:"", 2:""}.
            selPosition = 0;
            List<String> answer = new ArrayList<>();
            for (int i = 0; i < bean.getWords().size(); i++) {
                for (int j = 0; j < bean.getWords().get(i).size(); j++) {
                    answer.add(bean.getWords().get(i).get(j));
                    userAnswers.add("");
                    imgurls.add("");
                    imgMap.put(imgurls.size() - 1, "");
                }
            }
            answerThreeBean.setAnswer(answer);
            nowWord = this.bean.getWords().get(0).get(0);
        }

        adapter = new TianciAdapter(mContext, tianciItems);
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> handItems) {
                if (tianciItems != null || tianciItems.size() > 0) {
                    // Runs after the last cell binds, so every cell's views exist by now and the
                    // saved selection can be highlighted.
                    if (selPosition != -1) {
                        tianciItems.get(selPosition).getTianImageView().setImageResource(R.mipmap.tian_sel);
                    }
                    for (int i = 0; i < tianciItems.size(); i++) {
                        final int finalI = i;
                        // Tapping a cell makes it the current one, highlights it and scrolls to
                        // it, then shows the handwriting panel.
                        tianciItems.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selPosition = finalI;
                                TianciItemSel(selPosition);
                                visibilityHand();
                            }
                        });
                        // When reviewing done work, any cell with a saved image counts as written
                        // and shows that image.
                        if (answerThreeBean.getImg() != null && hasDo) {
                            if (!StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                                tianciItems.get(i).setWrite(true);
                                Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(tianciItems.get(i).getResultImageView());
                            }
                        }
                    }
                }
            }

        });

        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(adapter);
        // The data is supplied after the listener is attached, so the callback is already in place
        // when the last row binds.
        adapter.onlyAddAll(bean);

    }

    private void visibilityHand() {
        handoad_layout.setVisibility(View.VISIBLE);
        // Slides the handwriting panel to translationY 0 over 500 ms after making it visible.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(handoad_layout, "translationY", 0);
        objectAnimator.setDuration(500).start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    private void doFinish() {
        // Passing -1 resets every cell to the unselected image.
        selPosition = -1;
        TianciItemSel(selPosition);
        // The answer is right only if both lists print identically. For example, ["a", "b"] and
        // ["a", "b"] both print "[a, b]", so isright becomes "1".
        if(userAnswers.toString().equals(answerThreeBean.getAnswer().toString())){
            answerThreeBean.setIsright("1");
        }else{
            answerThreeBean.setIsright("0");
        }
        // An empty isShow hands off to PrimaryWorkActivity. Otherwise a commit button appears that
        // passes the answer to PrimaryRecommendActivity, so mContext must be whichever of these
        // hosts the fragment.
        if(StringUtils.isEmpty(isShow)){
        ((PrimaryWorkActivity) mContext).setSel();}
        else{
            recommend_text_commit.setVisibility(View.VISIBLE);
            recommend_text_commit_rela.setVisibility(View.VISIBLE);
            recommend_text_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PrimaryRecommendActivity) mContext).setSel(answerThreeBean);
                }
            });
        }
    }

    @Override
    protected void writeResult(Bitmap bitmap, String result) {
        isUpdating = true;
        // With no cell selected, every blank has already been written, so the stroke is dropped
        // with a toast.
        if (selPosition == -1) {
            ToastUtil.show("本题所有字已经全部写完");
            isUpdating = false;
        } else if(bitmap!=null && SDCardUtils.ExistSDCard()){
            Bitmap bitmap2 = null;
            try {
                int waiPosition = tianciItems.get(selPosition).getWaiPosition();
                int position = tianciItems.get(selPosition).getPosition();
                bitmap2 =SaveBitmapUtil.getCustomBitmap(bitmap);
                // Files are named question id, row and cell. For qsid 12, row 1 and cell 2 the
                // name is "12-1-2", and the upload reads "12-1-2.png" from the external cache
                // directory.
                if (SaveBitmapUtil.saveBitmapToSDCard(bitmap2, qsid + "-" + waiPosition + "-" + position)) {
                    tianciItems.get(selPosition).getResultImageView().setImageBitmap(bitmap2);
                    tianciItems.get(selPosition).setWrite(true);
                    // The recognized text is stored before the upload finishes. A failed upload
                    // clears only the written flag and keeps this text.
                    userAnswers.set(selPosition, result);
                    answerThreeBean.setUanswer(userAnswers);
                    updatewrite(selPosition, new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + waiPosition + "-" + position + ".png"));
                } else {
                    isUpdating = false;
                }
            } catch (Exception e) {
                Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                isUpdating = false;
            }
            if (bitmap2 != null) {
                bitmap2.isRecycled();
            }
        } else {
            isUpdating = false;
        }
        // The canvas is cleared whichever branch ran.
        clearCanvas();
    }

    /**
     * Uploads the saved image with the cell index as its key. Failures pass through RetryWithDelay
     * before _onError runs.
     */
    private void updatewrite(final int imgkey, File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        BaseApiClient.getInstance().create(IHomeworkApi.class).uploadwrite(body, imgkey + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .map(new ResultMap<ImageBean>())
                .subscribe(new RxSubscriber<ImageBean>() {
                    @Override
                    public void _onNext(ImageBean bean) {
                        imgMap.put(imgkey, bean.getImgpath());
                        // Rebuilds imgurls from imgMap, so the map's keys must be exactly 0 to
                        // imgurls.size()-1. For example, a returned path p for key 2 lands in
                        // imgurls[2].
                        for (int i = 0; i < imgMap.size(); i++) {
                            imgurls.set(i, imgMap.get(i));
                        }
                        answerThreeBean.setImg(imgurls);
                        // Once the pupil has left the work screen there is no blank left to select.
                        if (!mActivity.isDestroyed())
                            selNextTian();
                        isUpdating = false;
                    }

                    @Override
                    public void _onError(Throwable e, String msg) {
                        Log.i("TianciFragment", "上传手写轨迹error:" + msg);
                        ToastUtil.show(BaseApplication.getAppContext().getString(R.string.network_error));
                        // Without an uploaded image the blank counts as unwritten again.
                        tianciItems.get(imgkey).setWrite(false);
                        isUpdating = false;
                    }
                });
    }

    private void selNextTian() {
        // Scans forward from the current cell for the first unwritten one. If it runs past the
        // end, it restarts from 0, and with nothing left it finishes. Example with 4 cells written
        // as [T, T, F, T] and selPosition 3: cell 3 is written, so selPosition becomes 4, which
        // wraps and selects cell 2.
        for (int i = selPosition; i < tianciItems.size(); i++) {
            if (!tianciItems.get(i).isWrite()) {
                selPosition = i;
                TianciItemSel(selPosition);
                break;
            } else {
                selPosition++;
                if (selPosition >= tianciItems.size()) {
                    hasKong = false;
                    for (int j = 0; j < tianciItems.size(); j++) {
                        if (!tianciItems.get(j).isWrite()) {
                            hasKong = true;
                            selPosition = j;
                            TianciItemSel(selPosition);
                            break;
                        }
                    }
                    if(!hasKong){
                        doFinish();
                    }
                }
            }
        }
    }

    private void TianciItemSel(int position) {
        for (int i = 0; i < tianciItems.size(); i++) {
            if (position == i) {
                Glide.with(mContext).load(R.mipmap.tian_sel).into(tianciItems.get(i).getTianImageView());
                clearCanvas();
                int waiPosition = tianciItems.get(position).getWaiPosition();
                // Falls back to a scaled fixed height when the tag layout has not reported a row
                // height yet.
                if (itemheight == 0) {
                    itemheight = AutoUtils.getPercentHeightSize(296);
                }
                // Scrolls so the selected row sits at its row index times the row height, plus
                // subheadHeight. The row index comes from the Integer tag on that row's child
                // view.
                scrollView.scrollTo(0, (int) flowTagLayout.getChildAt(waiPosition).getTag() * itemheight+ subheadHeight);

                // nowWord becomes the expected word at words[row][cell] for the selected cell.
                nowWord = bean.getWords().get(tianciItems.get(position).getWaiPosition()).get(tianciItems.get(position).getPosition());
            } else {
                Glide.with(mContext).load(R.mipmap.tian).into(tianciItems.get(i).getTianImageView());
            }
        }
    }
}
