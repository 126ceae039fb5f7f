/*
 * Runs an image fill-in question answered by handwriting. loadData turns the question's raw map
 * content into an ImgTianciBean, and setData prepares answer, image and selection state before
 * attaching an ImgTianciAdapter to the tag layout. writeResult saves the handwritten bitmap,
 * records the recognized text for the selected blank and uploads the file. A successful upload
 * stores the returned path and moves on through selNextTian, and when no blank is left unwritten
 * doFinish grades the question by comparing all answers. imgTianciItems is filled by the adapter
 * and shared with it, and selPosition indexes it together with userAnswers.
 */
package com.belvitro.homework.work.primary.question.handwriting.imgtianci;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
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
import com.belvitro.base.widget.flowtab.OnTagSelectListener;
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

public class ImgTianciFragment extends BaseWriteFragment {
    private ImgTianciBean bean;
    private ImgTianciAdapter adapter;
    /**
     * selPosition is -1 when no blank is selected. itemHeight stays 0 until a row height is known;
     * it is multiplied by a row tag to scroll to the selected blank.
     */
    private int selPosition = -1, itemHeight = 0;
    /**
     * Filled by the adapter's getView rather than here; the fragment reads it after the adapter's
     * callback.
     */
    private List<HandItem> imgTianciItems=new ArrayList<>();
    /**
     * Set by selNextTian to record whether any blank is still unwritten after the selection has
     * run past the last one.
     */
    private boolean hasKong = false;
    /**
     * Recognized text per blank; doFinish compares the whole list with the expected answer.
     */
    private List<String> userAnswers=new ArrayList<>();

    @BindView(R.id.imgtianci_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.imgtianci_scrollview)
    ScrollView scrollView;

    /**
     * When non-empty, finishing shows a commit button for the recommend screen instead of calling
     * the work screen's setSel.
     */
    private String isShow;

    private int nowPosition;

    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela_ccc)
    RelativeLayout recommend_text_commit_rela;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_imgtianci;
    }

    /**
     * The argument keys are read back in loadData. The overloads differ only in the extra isshow
     * or resolveShow value; a missing value reads as null or false.
     */
    public static ImgTianciFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean myanswerBean,boolean hasDo,int nowPosition) {
        Bundle args = new Bundle();
        ImgTianciFragment fragment = new ImgTianciFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", myanswerBean);
        args.putBoolean("hasDo",hasDo);
        args.putInt("nowPosition",nowPosition);
        fragment.setArguments(args);
        return fragment;
    }

    public static ImgTianciFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean myanswerBean,boolean hasDo,int nowPosition,String isShow) {
        Bundle args = new Bundle();
        ImgTianciFragment fragment = new ImgTianciFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", myanswerBean);
        args.putBoolean("hasDo",hasDo);
        args.putInt("nowPosition",nowPosition);
        args.putString("isshow",isShow);
        fragment.setArguments(args);
        return fragment;
    }

    public static ImgTianciFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean myanswerBean,boolean hasDo,int nowPosition,boolean resolveShow) {
        Bundle args = new Bundle();
        ImgTianciFragment fragment = new ImgTianciFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", myanswerBean);
        args.putBoolean("hasDo",hasDo);
        args.putInt("nowPosition",nowPosition);
        args.putBoolean("resolveShow",resolveShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps only the first reported height, so later reports do not change the scroll step.
        flowTagLayout.setOnItemHeightListener(new FlowTagLayout.OnItemHeightListener(){
            @Override
            public void onItemHeight(int height) {
                if(itemHeight == 0)
                    itemHeight = height;
            }
        });
        // Each position in the selection becomes current, is highlighted and scrolled to, and
        // opens the handwriting panel. If several arrive, the last one stays selected.
        flowTagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                for (int i : selectedList) {//循环获取选择position
                    selPosition = i;
                    setSelPosition(selPosition);
                    visibilityHand();
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Clears every per-question list and flag so a reload starts from empty state and does not
        // append to the previous one.
        imgTianciItems.clear();
        userAnswers = new ArrayList<>();
        imgMap.clear();
        imgurls = new ArrayList<>();
        selPosition = -1;
        isShow=null;
        recommend_text_commit_rela.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        hasDo=bundle.getBoolean("hasDo");
        nowPosition=bundle.getInt("nowPosition");
        isShow=bundle.getString("isshow");
        resolveShow = bundle.getBoolean("resolveShow",false);
        // The content arrives as a Gson LinkedTreeMap, so "imgurl" (a list of maps with "pic" and
        // "psize") and "words" (a list of string lists) are read by casting.
        LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();

        bean = new ImgTianciBean();

        List<LinkedTreeMap> cons_img= (List<LinkedTreeMap>) qscons.get("imgurl");
        List<ImgTianciBean.ImgurlBean> addimgurl=new ArrayList<>();

        for (LinkedTreeMap obj:cons_img){
            ImgTianciBean.ImgurlBean imgurlBean=new ImgTianciBean.ImgurlBean();
            imgurlBean.setPic((String) obj.get("pic"));
            imgurlBean.setPsize((List<String>) obj.get("psize"));
            addimgurl.add(imgurlBean);
        }
        bean.setImgurl(addimgurl);

        // Each group in words feeds setSelPosition's lookup by row position and inner position.
        bean.setWords((List<List<String>>) qscons.get("words"));

        setData(bean);
    }

    private void setData(ImgTianciBean bean) {
        // Answered before: select the first empty image. If none is empty, selPosition stays -1.
        // uanswer must be at least as long as img.
        if(answerThreeBean.getImg() != null){//已做
            for(int i = 0;i < answerThreeBean.getImg().size();i++){
                if(StringUtils.isEmpty(answerThreeBean.getImg().get(i))){
                    selPosition = i;
                    break;
                }
            }
            // Copies the saved text and image of each blank. imgMap keys run 0 to size minus 1,
            // which the loop in the upload callback depends on.
            for(int i = 0;i < answerThreeBean.getImg().size();i++){
                userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                imgMap.put(i,answerThreeBean.getImg().get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
            }
        }else{
            // Fresh start: one empty slot per word across all groups, and the expected answer is
            // the words flattened in order. For example, [["a","b"],["c"]] gives answer [a, b, c]
            // and three empty slots. imgMap is keyed by flat position, so it ends with one entry per
            // word.
            selPosition = 0;
            List< String> userAnswer=new ArrayList<>();
            for (int i = 0; i < bean.getWords().size(); i++) {
                for (int j = 0; j < bean.getWords().get(i).size(); j++) {
                    imgMap.put(imgurls.size(), "");
                    userAnswers.add("");
                    imgurls.add("");
                    userAnswer.add(bean.getWords().get(i).get(j));
                }
            }
            // The flattened words become the expected answer that doFinish compares with
            // userAnswers.
            answerThreeBean.setAnswer(userAnswer);
            // Requires at least one group and the first group to be non-empty.
            nowWord = bean.getWords().get(0).get(0);
        }

        // Shares imgTianciItems with the adapter, which appends to it while rows are built.
        adapter = new ImgTianciAdapter(mContext,selPosition,imgTianciItems);
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> data) {
                // Highlights the selected grid. For a question already done, it marks each blank
                // that has a saved image as written and shows that image, which needs img to be at
                // least as long as imgTianciItems.
                if(imgTianciItems != null && imgTianciItems.size() > 0) {
                    if(selPosition != -1){
                        Glide.with(mContext).load(R.mipmap.tian_sel).into(imgTianciItems.get(selPosition).getTianImageView());
                    }
                    if(answerThreeBean.getImg() != null) {
                        for(int i = 0;i < imgTianciItems.size();i++){
                            if(hasDo && !StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                                imgTianciItems.get(i).setWrite(true);
                                Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(imgTianciItems.get(i).getResultImageView());
                            }
                        }
                    }
                }
            }
        });
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(adapter);
        // The data reaches the adapter only here, after the adapter is attached, so the rows and
        // their HandItems are built from this point on.
        adapter.onlyAddAll(bean);
    }

    private void doFinish() {
        selPosition = -1;
        setSelPosition(selPosition);

        // Compares the lists' string forms, so the question is right only when the same texts
        // appear in the same order; for example, [a, b] against [a, b] gives "1" and [b, a] gives
        // "0".
        if (userAnswers.toString().equals(answerThreeBean.getAnswer().toString())) {//全对
            answerThreeBean.setIsright("1");
        } else {
            answerThreeBean.setIsright("0");
        }
        // mContext must be a PrimaryWorkActivity here, or a PrimaryRecommendActivity when the
        // commit button is used.
        if(StringUtils.isEmpty(isShow)){
            ((PrimaryWorkActivity)mContext).setSel();
        }else {
            recommend_text_commit_rela.setVisibility(View.VISIBLE);
            recommend_text_commit.setVisibility(View.VISIBLE);
            recommend_text_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PrimaryRecommendActivity)mContext).setSel(answerThreeBean);
                }
            });
        }
    }

    @Override
    protected void writeResult(Bitmap paintbitmap, String stringanswer) {
        // Stays true until the upload callback runs, or is reset at once on each branch where
        // nothing is uploaded.
        isUpdating = true;
        if (paintbitmap != null) {
            if (SDCardUtils.ExistSDCard()) {
                Bitmap bmp1 = null;
                try {
                    bmp1 = SaveBitmapUtil.getCustomBitmap(paintbitmap);
                    // The saved name joins qsid, the row position of the selected blank and "-0".
                    // The result view, written flag and answer text change only if the save
                    // reports success.
                    if (SaveBitmapUtil.saveBitmapToSDCard(bmp1, qsid + "-" + imgTianciItems.get(selPosition).getWaiPosition() + "-0")) {
                        imgTianciItems.get(selPosition).getResultImageView().setImageBitmap(bmp1);
                        imgTianciItems.get(selPosition).setWrite(true);
                        userAnswers.set(selPosition,stringanswer);
                        answerThreeBean.setUanswer(userAnswers);

                        // The upload reads a file with the same name plus ".png" from the app's
                        // external cache directory.
                        File file = new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + imgTianciItems.get(selPosition).getWaiPosition() + "-0" + ".png");
                        // The selected index is the upload key and, in the callback, the imgMap
                        // key for the returned path.
                        updatewrite(selPosition,file);
                    } else {
                        isUpdating = false;
                    }
                } catch (Exception e) {
                    Log.i("HandPad", "保存图片时出错:" + e.getMessage());
                    isUpdating = false;
                }
                if (bmp1 != null) {
                    bmp1.isRecycled();
                }
            } else {
                isUpdating = false;
            }
        } else {
            isUpdating = false;
        }
        // The canvas is cleared on every path, whether or not the result was kept.
        clearCanvas();
    }

    private void updatewrite(final int imgkey,File file) {
        // Sends the file as the request body with the key as a string, works on the io scheduler
        // and delivers results on the main thread.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data");
        RequestBody requestBody1 = RequestBody.create(MEDIA_TYPE_PNG, file);
        IHomeworkApi api= BaseApiClient.getInstance().create(IHomeworkApi.class);
        api.uploadwrite(requestBody1,imgkey+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3,3000))
                .map(new ResultMap<ImageBean>())
                .subscribe(new RxSubscriber<ImageBean>() {
                    @Override
                    public void _onNext(ImageBean imageBean) {
                        // After the new path is stored, every imgMap entry from 0 to size minus 1
                        // is copied into imgurls. This works only because the keys are consecutive
                        // from 0 and imgurls has the same length.
                        imgMap.put(imgkey,imageBean.getImgpath());
                        for(int i = 0;i < imgMap.size();i++){
                            imgurls.set(i,imgMap.get(i));
                        }
                        answerThreeBean.setImg(imgurls);
                        // Selection moves on before isUpdating is cleared.
                        // Once the pupil has left the work screen there is no blank left to select.
                        if (!mActivity.isDestroyed())
                            selNextTian();
                        isUpdating = false;
                    }

                    @Override
                    public void _onError(Throwable e, String message) {
                        Log.i("ImgTianciFragment","上传手写轨迹error:" + message);
                        ToastUtil.show(BaseApplication.getAppContext().getString(R.string.network_error));
                        // Without an uploaded image the blank counts as unwritten again.
                        imgTianciItems.get(imgkey).setWrite(false);
                        isUpdating = false;
                    }
                });
    }

    /**
     * Walks forward from the current blank, advancing selPosition past each written one, and
     * selects the first unwritten blank it meets. For example, with four blanks written as [no,
     * yes, yes, yes] and 1 selected, selPosition goes 2, 3, 4. Reaching 4 triggers the scan from
     * the start, which selects 0.
     */
    private void selNextTian(){
        for (int i = selPosition; i < imgTianciItems.size(); i++) {
            if(imgTianciItems.get(i).isWrite()){
                selPosition++;
                // Past the last blank, the search restarts from 0. If every blank is written,
                // doFinish grades the question and resets selPosition to -1, which ends the outer
                // loop.
                if(selPosition >= imgTianciItems.size()){
                    hasKong=false;
                    for(int j = 0;j < imgTianciItems.size();j++){
                        if(!imgTianciItems.get(j).isWrite()){
                            hasKong=true;
                            selPosition = j;
                            setSelPosition(selPosition);
                            break;
                        }
                    }
                    if(!hasKong){
                        doFinish();
                    }
                }
            }else{
                setSelPosition(selPosition);
                break;
            }
        }
    }

    /**
     * Shows the selected grid image on the matching blank and the plain grid on all others.
     * Callers always pass selPosition, and the body reads that field directly.
     */
    private void setSelPosition(int position) {
        for (int i = 0; i < imgTianciItems.size(); i++) {
            if (position == i) {
                Glide.with(mContext).load(R.mipmap.tian_sel).into(imgTianciItems.get(i).getTianImageView());
                clearCanvas();
                // If no row height has been reported yet, a height scaled from 296 is used
                // instead.
                if(itemHeight == 0)//防止某些手机调用 此方法时计算高度不是view高度
                    itemHeight = AutoUtils.getPercentHeightSize(296);
                flowTagLayout.getmCheckedTagArray().put(selPosition, false);
                // Each tag layout child must carry an int row tag. For example, tag 2 with
                // itemHeight 300 scrolls to 600 plus subheadHeight.
                scrollView.scrollTo(0, (int) flowTagLayout.getChildAt(selPosition).getTag() * itemHeight + subheadHeight);
                // The current word comes from the blank's row group and its position inside that
                // group.
                nowWord=bean.getWords().get(imgTianciItems.get(i).getWaiPosition()).get(imgTianciItems.get(i).getPosition());
            } else {
                Glide.with(mContext).load(R.mipmap.tian).into(imgTianciItems.get(i).getTianImageView());
                // With no selection, no blank matches, so only the tag layout's entry 0 is
                // unchecked.
                if(selPosition == -1){
                    flowTagLayout.getmCheckedTagArray().put(0, false);
                }
            }
        }
    }

    private void visibilityHand() {
        handoad_layout.setVisibility(View.VISIBLE);
        // Slides the handwriting panel from its current offset back to translationY 0 over 500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(handoad_layout, "translationY", 0);
        anim.setDuration(500);
        anim.start();
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }
}
