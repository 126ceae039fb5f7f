/*
 * Shows a fill-in-the-words exercise where each blank is written by hand. loadData reads the
 * question and any earlier answer from the arguments, then builds the adapter. The adapter reports
 * its HandItems, which get click handlers and any images already uploaded. writeResult saves the
 * drawn bitmap, records the recognized text in userAnswers and uploads the image. A successful
 * upload stores the server path in imgMap and imgurls, then selNextTian picks the next empty blank
 * or calls doFinish to grade. selPosition indexes items, userAnswers and imgurls alike, and
 * isUpdating stays true from the start of a write until its save or upload ends.
 */
package com.belvitro.homework.work.primary.question.handwriting.tiancizuci;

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

public class TianciZuciFragment extends BaseWriteFragment {

    @BindView(R.id.tiancizuci_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.tiancizuci_scrollview)
    ScrollView scrollView;
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela_ccc)
    RelativeLayout recommend_text_commit_rela;
    private int nowPosition;
    private TianciZuciBean bean;
    private TianciZuciAdapter adapter;
    private String isShow;
    /**
     * Filled by the adapter with one HandItem per drawn blank, and cleared in loadData before each
     * rebuild.
     */
    private List<HandItem> items = new ArrayList<>();
    /**
     * Index of the selected blank in items, or -1 when none is selected.
     */
    private int selPosition = -1;
    /**
     * Row height used to compute scroll offsets. The first nonzero height reported by the layout
     * wins, and TianciItemSel falls back to a scaled default while it is still 0.
     */
    private int itemheight = 0;
    /**
     * Set by the wrap-around search in selNextTian; it stays false when every blank is written,
     * and then doFinish runs.
     */
    private boolean hasKong = false;
    private List<String> userAnswers = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tiancizuci;
    }

    /**
     * All three factories store the same four keys that loadData reads. A missing "isshow" reads
     * back as null and a missing "resolveShow" as false.
     */
    public static TianciZuciFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, boolean hasDo,int nowPosition){
        Bundle bundle = new Bundle();
        TianciZuciFragment fragment = new TianciZuciFragment();
        bundle.putSerializable("data",questionBean);
        bundle.putSerializable("answer",answerThreeBean);
        bundle.putBoolean("hasDo",hasDo);
        bundle.putInt("nowPosition",nowPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A non-empty isshow makes doFinish show the commit button instead of calling
     * PrimaryWorkActivity.
     */
    public static TianciZuciFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, boolean hasDo,int nowPosition,String isshow){
        Bundle bundle = new Bundle();
        TianciZuciFragment fragment = new TianciZuciFragment();
        bundle.putSerializable("data",questionBean);
        bundle.putSerializable("answer",answerThreeBean);
        bundle.putBoolean("hasDo",hasDo);
        bundle.putInt("nowPosition",nowPosition);
        bundle.putString("isshow",isshow);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TianciZuciFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, boolean hasDo,int nowPosition,boolean resolveShow){
        Bundle bundle = new Bundle();
        TianciZuciFragment fragment = new TianciZuciFragment();
        bundle.putSerializable("data",questionBean);
        bundle.putSerializable("answer",answerThreeBean);
        bundle.putBoolean("hasDo",hasDo);
        bundle.putInt("nowPosition",nowPosition);
        bundle.putBoolean("resolveShow",resolveShow);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        flowTagLayout.setOnItemHeightListener(new FlowTagLayout.OnItemHeightListener() {
            @Override
            public void onItemHeight(int height) {
                // Only the first nonzero height is kept; later reports are ignored.
                if(itemheight == 0) {
                    itemheight = height;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Resets all per-question state first, because the adapter appends to items and a reload
        // would otherwise stack old entries.
        items.clear();
        userAnswers = new ArrayList<>();
        imgMap.clear();
        imgurls = new ArrayList<>();
        isShow = null;
        selPosition = -1;
        recommend_text_commit_rela.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("data");
        answerThreeBean  = (AnswerThreeBean) arguments.getSerializable("answer");
        hasDo = arguments.getBoolean("hasDo");
        nowPosition = arguments.getInt("nowPosition");
        isShow = arguments.getString("isshow");
        resolveShow = arguments.getBoolean("resolveShow");

        // qscons arrives as a Gson map, and its "ans" and "pinyin" lists must be index-aligned,
        // since the adapter counts one and reports on the other.
        LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();
        bean = new TianciZuciBean();
        bean.setAns((List<String>) qscons.get("ans"));
        bean.setPinyin((List<String>) qscons.get("pinyin"));
        setData(bean);
    }

    private void setData(TianciZuciBean bean) {
        // With an earlier answer, the selection starts at the first blank whose image is empty; if
        // none is empty it stays -1.
        if(answerThreeBean.getImg()!= null) {
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                    selPosition = i;
                    break;
                }
            }

            // Copies the earlier images and answers by index, so uanswer must have at least as
            // many entries as img.
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                imgMap.put(i,answerThreeBean.getImg().get(i));
                ((List) userAnswers).add(((List) answerThreeBean.getUanswer()).get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
            }
        }else{
            // Fresh attempt: the first blank is selected, the correct answers become the answer
            // list, and every user answer and image URL starts as "".
            selPosition = 0;
            List<String> list = new ArrayList<>();
            for (int i = 0; i < this.bean.getAns().size(); i++) {
                list.add(this.bean.getAns().get(i));
                userAnswers.add("");
                imgurls.add("");
            }
            answerThreeBean.setAnswer(list);
            // nowWord follows the selected blank's answer, and TianciItemSel updates it on later
            // moves.
            nowWord = this.bean.getAns().get(0);
        }

        adapter = new TianciZuciAdapter(mContext, items);
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(final List<HandItem> items) {
                // The items parameter is the same list that was given to the adapter, so its
                // indexes match selPosition.
                if(items!= null && items.size()>0){
                    if(selPosition != -1) {
                        //老鼠默认在当前选中的田字格里面
                        items.get(selPosition).getTianImageView().setImageResource(R.mipmap.tian_sel);
                    }

                    for (int i = 0; i < items.size(); i++) {
                        final int finalI = i;
                        // Tapping a box makes it the selected blank, redraws the highlight and
                        // scroll, and shows the handwriting panel.
                        items.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //给田字格加监听，
                                selPosition = finalI;
                                TianciItemSel(selPosition);
                                visibilityHand();
                            }
                        });
                        // 判断是否做过这道题
                        if(answerThreeBean.getImg() != null && hasDo) {
                            // Restores earlier uploads by index, so img needs an entry for every
                            // item. A loaded image marks its blank as written, which lets
                            // selNextTian skip it.
                            if (!StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                                items.get(i).setWrite(true);
                                Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(items.get(i).getResultImageView());
                            }
                        }
                    }
                }
            }
        });
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(adapter);
        // Must come after the listener is set, because this draws the views and fires onWaiResult.
        adapter.onlyAddAll(bean);
    }


    private void doFinish() {
        // Setting -1 makes TianciItemSel match no box, so every box is drawn white and nothing
        // scrolls.
        selPosition = -1;
        TianciItemSel(selPosition);
        // Compares the list strings. For example, ["a","b"] against ["a","b"] gives "[a, b]" on
        // both sides and marks the answer "1", while any difference, including a blank "", marks
        // it "0".
        answerThreeBean.setIsright(userAnswers.toString().equals(answerThreeBean.getAnswer().toString()) ? "1":"0");
        // mContext must be a PrimaryWorkActivity when isShow is empty, and a
        // PrimaryRecommendActivity otherwise.
        if(StringUtils.isEmpty(isShow)){
            ((PrimaryWorkActivity)mContext).setSel();
        }else{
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
    protected void writeResult(Bitmap bitmap, String result) {
        // Each failure path in this method clears isUpdating. On success it stays true until the
        // upload callback clears it.
        isUpdating = true;
        Bitmap endBitmap = null;
        if(bitmap != null && SDCardUtils.ExistSDCard()) {
            try {
                // If selPosition is -1, get throws, the catch below clears isUpdating, and nothing
                // is saved.
                int waiPosition = items.get(selPosition).getWaiPosition();
                int position = items.get(selPosition).getPosition();
                endBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);
                // The name is qsid, row and cell joined by "-". Blank 2 of question "q7" gives
                // "q7-2-0", because the cell index is always 0 here.
                String resUrlImg = qsid+"-"+waiPosition+"-"+position;
                boolean saveFeledBitmapToSDCard = SaveBitmapUtil.saveBitmapToSDCard(endBitmap, resUrlImg);
                if (saveFeledBitmapToSDCard) {
                    items.get(selPosition).getResultImageView().setImageBitmap(endBitmap);
                    items.get(selPosition).setWrite(true);
                    // The recognized text is stored before the upload finishes, and uanswer points
                    // at the same list.
                    userAnswers.set(selPosition,result);
                    answerThreeBean.setUanswer(userAnswers);
                    // Uploads <name>.png from the external cache dir, keyed by the blank index.
                    updatewrite(selPosition,new File(BaseApplication.getAppContext().getExternalCacheDir(), resUrlImg + ".png"));
                }else{
                    isUpdating = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isUpdating = false;
            }
            if (endBitmap != null) {
                endBitmap.isRecycled();
            }
        }else{
            isUpdating = false;
        }
        // The drawing canvas is cleared whether or not the save succeeded.
        clearCanvas();
    }

    private void updatewrite(final int imgkey, File file) {
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data");
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, file);
        // Requests run on the io scheduler and results arrive on the main thread. RetryWithDelay
        // handles retries before _onError is reached.
        BaseApiClient.getInstance().create(IHomeworkApi.class)
                .uploadwrite(requestBody,imgkey+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3000))
                .map(new ResultMap<ImageBean>())
                .subscribe(new RxSubscriber<ImageBean>(){
                    @Override
                    public void _onNext(ImageBean imageBean) {
                        // imgMap collects server paths by blank index. The loop copies every known
                        // path into the matching imgurls slot and ignores keys beyond its size.
                        imgMap.put(imgkey, imageBean.getImgpath());
                        for (int i = 0; i < imgurls.size(); i++) {
                            if (imgMap.get(i) != null) {
                                imgurls.set(i, imgMap.get(i));
                            }
                        }
                        answerThreeBean.setImg(imgurls);
                        // Moves on only after a successful upload. On error the same cell stays
                        // selected.
                        // Once the pupil has left the work screen there is no blank left to select.
                        if (!mActivity.isDestroyed())
                            selNextTian();
                        isUpdating = false;
                    }

                    @Override
                    public void _onError(Throwable e, String s) {
                        Log.i("TianciFragment","上传手写轨迹error:" + s);
                        ToastUtil.show(BaseApplication.getAppContext().getString(R.string.network_error));
                        // Without an uploaded image the blank counts as unwritten again.
                        items.get(imgkey).setWrite(false);
                        isUpdating = false;
                    }
                });
    }
    // 自动寻找下一个没写的田字格
    private void selNextTian() {
        //如果下一个田字格没写，那就老鼠就跳到下一个田字格
        for (int i = selPosition; i < items.size(); i++) {
            if(!items.get(i).isWrite()){
                selPosition = i;
                TianciItemSel(selPosition);
                break;
            }else{
                // selPosition runs one ahead of i. It reaches items.size() exactly at the last
                // index, which is where the wrap-around starts.
                selPosition = selPosition + 1;
                //如果到了最后一个，从第一个开始找
                if(selPosition >= items.size()){
                    hasKong = false;
                    for (int j = 0; j < items.size(); j++) {
                        // 如果自己没写还有空，循环找到第一个空的点亮老鼠
                        if(!items.get(j).isWrite()){
                            hasKong = true;
                            selPosition = j;
                            TianciItemSel(selPosition);
                            break;
                        }
                    }
                    if(!hasKong) {
                        doFinish();
                    }
                }
            }
        }
    }

    /**
     * Highlights the box at positon and paints every other box white. It also clears the canvas,
     * scrolls the matching row into view and sets nowWord to that blank's answer.
     */
    private void TianciItemSel(int positon) {
        for (int i = 0; i < items.size(); i++) {
            if(positon == i){
                Glide.with(mContext).load(R.mipmap.tian_kuohao).into(items.get(i).getTianImageView());
                clearCanvas();
                int waiPosition = items.get(positon).getWaiPosition();
                if(itemheight == 0){
                    // Until the layout reports a height, the design value 296 scaled by AutoUtils
                    // is used instead.
                    itemheight = AutoUtils.getPercentHeightSize(296);
                }
                // The child's tag must be an Integer. For example, a tag of 2 with itemheight 150
                // and subheadHeight 40 scrolls to y = 340.
                scrollView.scrollTo(0,((int)(flowTagLayout.getChildAt(waiPosition).getTag())*itemheight + subheadHeight));
                nowWord = bean.getAns().get(items.get(positon).getWaiPosition());
            }else{
                Glide.with(mContext).load(R.color.white).into(items.get(i).getTianImageView());
            }
        }
    }

    private void visibilityHand() {
        handoad_layout.setVisibility(View.VISIBLE);
        // Slides the handwriting panel to translationY 0 over 500 ms, and the end listener adds
        // nothing beyond the default.
        ObjectAnimator animY = ObjectAnimator.ofFloat(handoad_layout, "translationY", 0f);
        animY.setDuration(500);
        animY.start();
        animY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }


}
