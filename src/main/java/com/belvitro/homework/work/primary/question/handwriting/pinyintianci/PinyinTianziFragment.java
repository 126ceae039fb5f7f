/*
 * Runs one pinyin fill-in question: loadData turns the question's qscons maps into
 * PinyinTianziBean rows, and setData prepares the flat answer, user-answer and image lists and
 * hands the rows to PinyinTianziAdapter. The adapter's callback returns the HandItem list that
 * links each blank to its views. Tapping a blank selects it and opens the handwriting pad;
 * writeResult saves the drawn bitmap and uploads it, and the upload callback stores the image URL
 * and, while the activity lives, moves on to the next unwritten blank. When no unwritten blank is
 * left, doFinish scores the answer and hands control back to the host activity. selPosition,
 * userAnswers, imgurls and imgMap share one flat blank index, counted row by row and word by word.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinyintianci;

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

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 汉语拼音-拼音填空模块
 */

public class PinyinTianziFragment extends BaseWriteFragment {

    @BindView(R.id.pinyintianzi_sv)
    ScrollView scrollView;
    @BindView(R.id.pinyintianzi_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela_ccc)
    RelativeLayout recommend_text_commit_rela;

    /**
     * Keys are the positions FlowTagLayout reports; setSelPosition reads them back through each
     * row view's tag.
     */
    private Map<Integer,Integer> heightMap; //tian flowlayout高度的map
    private List<PinyinTianziBean> beans;
    private PinyinTianziAdapter adapter;
    private List<HandItem> pinyinTianziItems = new ArrayList<>();
    /**
     * Flat index of the selected blank; -1 means none is selected, and setSelPosition then paints
     * every blank white.
     */
    private int selPosition = -1 ;
    private int nowPosition;
    private boolean hasKong = false;
    /**
     * One entry per blank, in the same order as answerThreeBean's answer list; it is written back
     * to answerThreeBean as the user answer.
     */
    private List<String> userAnswers = new ArrayList<>();

    private String isShow;
    /**
     * The three factories differ only in the optional extra: none, an isshow string, or a
     * resolveShow flag. loadData reads every key, so a missing isshow becomes null and a missing
     * resolveShow becomes false.
     */
    public static PinyinTianziFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean,boolean hasDo , int nowPosition){
        Bundle bundle = new Bundle();
        PinyinTianziFragment fragment = new PinyinTianziFragment();
        bundle.putSerializable("data",questionBean);
        bundle.putSerializable("answer",answerThreeBean);
        bundle.putBoolean("hasDo",hasDo);
        bundle.putInt("nowPosition",nowPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PinyinTianziFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean,boolean hasDo , int nowPasition,String isShow){
        Bundle bundle = new Bundle();
        PinyinTianziFragment fragment = new PinyinTianziFragment();
        bundle.putSerializable("data",questionBean);
        bundle.putSerializable("answer",answerThreeBean);
        bundle.putBoolean("hasDo",hasDo);
        bundle.putInt("nowPosition",nowPasition);
        bundle.putString("isshow",isShow);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static PinyinTianziFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerBean, boolean hasDo, int nowPosition, boolean resolveShow) {
        Bundle bundle = new Bundle();
        PinyinTianziFragment fragment = new PinyinTianziFragment();
        bundle.putSerializable("data",questionBean);
        bundle.putSerializable("answer",answerBean);
        bundle.putBoolean("hasDo",hasDo);
        bundle.putInt("nowPosition",nowPosition);
        bundle.putBoolean("resolveShow",resolveShow);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pinyintianzi;
    }

    @Override
    protected void initView() {
        super.initView();
        // Insertion order is kept; a later report for the same position replaces the earlier
        // height.
        heightMap = new LinkedHashMap<>();
        flowTagLayout.setOnItemChangeHeightListener(new FlowTagLayout.OnItemChangeHeightListener() {
            @Override
            public void onItemChangeHeight(int h, int position) {
                heightMap.put(position,h);
            }
        });
    }

    @Override
    protected void loadData() {
        // loadData can run again on the same instance, so every per-question list and the
        // selection are reset before the arguments are read.
        pinyinTianziItems.clear();
        userAnswers = new ArrayList<>();
        imgMap.clear();
        imgurls = new ArrayList<>();
        isShow = null;
        selPosition = -1;
        recommend_text_commit_rela.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        questionBean = (PrimaryWork.QuestionBean) bundle.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) bundle.getSerializable("answer");
        hasDo = bundle.getBoolean("hasDo");
        nowPosition = bundle.getInt("nowPosition");
        isShow = bundle.getString("isshow");
        resolveShow = bundle.getBoolean("resolveShow");

        // qscons arrives as a list of Gson LinkedTreeMaps; each map must carry ans and words as
        // string lists and pinyin as a string, or the casts fail.
        List<LinkedTreeMap> treeMaps = (List<LinkedTreeMap>) questionBean.getDetail().getQscons();
        //遍历Map,解析出构成拼音填字的实体对象
        beans = new ArrayList<>();
        for (LinkedTreeMap treeMap : treeMaps) {
            PinyinTianziBean tianziBean = new PinyinTianziBean();
            tianziBean.setAns((List<String>) treeMap.get("ans"));
            tianziBean.setPinyin((String) treeMap.get("pinyin"));
            tianziBean.setWords((List<String>) treeMap.get("words"));
            beans.add(tianziBean);
        }
        setData(beans);
    }




    @Override
    protected void writeResult(Bitmap bitmap, String simpleFilePath) {
        // isUpdating stays true from here until the upload callback finishes or a step fails; each
        // failure branch below clears it.
        isUpdating = true;
        //此方法书写结果
        if (bitmap != null && SDCardUtils.ExistSDCard()) {
            Bitmap bitmap_result = null;
            try {
                // With no selection (selPosition -1) this get throws, and the catch clears
                // isUpdating without saving anything.
                int pinyinId = pinyinTianziItems.get(selPosition).getWaiPosition();
                int wenziId = pinyinTianziItems.get(selPosition).getPosition();
                String simpleQuetionId = questionBean.getQsid();
                bitmap_result = SaveBitmapUtil.getCustomBitmap(bitmap);
                // The file name joins question id, row index and word index, e.g. qsid q7, row 1,
                // word 2 gives q7-1-2; the upload below reads q7-1-2.png from the external cache
                // directory, so both names must stay in step.
                boolean isSave = SaveBitmapUtil.saveBitmapToSDCard(bitmap_result, simpleQuetionId + "-" + pinyinId + "-" + wenziId); //保存
                if (isSave) {
                    pinyinTianziItems.get(selPosition).getResultImageView().setImageBitmap(bitmap_result);
                    pinyinTianziItems.get(selPosition).setWrite(true);
                    // userAnswers is set before the upload starts, so the answer stays recorded if
                    // the upload later fails; only the written flag is undone then.
                    userAnswers.set(selPosition, simpleFilePath);
                    answerThreeBean.setUanswer(userAnswers); //变化了的answerThreeBean用户答案 对象
                    updatewrite(selPosition, new File(BaseApplication.getAppContext().getExternalCacheDir(), simpleQuetionId + "-" + pinyinId + "-" + wenziId + ".png"));
                }else {
                    isUpdating = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isUpdating = false;
            }
            if (bitmap_result != null) {
                bitmap_result.isRecycled();
            }
        }else {
            isUpdating = false;
        }
        // Runs on every path, so the pad is blank for the next stroke whether or not saving
        // worked.
        clearCanvas();
    }

    private void updatewrite(final int imgkey, File file) {
        // The blank's flat index is sent with the file as a string; the same index keys imgMap in
        // the callback.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // callbacks change views and the selection; failures pass through RetryWithDelay first.
        BaseApiClient.getInstance().create(IHomeworkApi.class).uploadwrite(requestFile, imgkey + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3 * 1000))
                .map(new ResultMap<ImageBean>())
                .subscribe(new RxSubscriber<ImageBean>() {
                    @Override
                    public void _onNext(ImageBean bean) {
                        imgMap.put(imgkey, bean.getImgpath()); //键值对
                        // This copies every stored key into imgurls at the same index.
                        for (int i = 0; i < imgurls.size(); i++) {
                            if (imgMap.get(i) != null) {
                                imgurls.set(i, imgMap.get(i));
                            }
                        }
                        // imgurls keeps one slot per blank, so the image list stays aligned with
                        // userAnswers.
                        answerThreeBean.setImg(imgurls); //变化了的answerThreeBean图片 对象
                        // The next blank is selected before isUpdating is released.
                        // Once the pupil has left the work screen there is no blank left to select.
                        if (!mActivity.isDestroyed())
                            selNextTian();//选中下个字
                        isUpdating = false;
                    }

                    @Override
                    public void _onError(Throwable e, String error) {
                        Log.i("TianciFragment", "上传手写轨迹error:" + error);
                        ToastUtil.show(BaseApplication.getAppContext().getString(R.string.network_error));
                        // Without an uploaded image the blank counts as unwritten again.
                        pinyinTianziItems.get(imgkey).setWrite(false);
                        isUpdating = false;
                    }
                });
    }

    private void setData(List<PinyinTianziBean> beans) {
        // A non-null img list means resuming. The first empty slot becomes the selection; if none
        // is empty, selPosition stays -1. Uanswer must be at least as long as img.
        if (answerThreeBean.getImg() != null) {
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                    selPosition = i;
                    break;
                }
            }
            // Saved images and user answers are copied slot by slot, so blank i keeps index i in
            // imgMap, userAnswers and imgurls; the answer list is not rebuilt on this path.
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                imgMap.put(i, answerThreeBean.getImg().get(i));
                userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
            }
        } else {
            // Fresh start: the answers of all rows are flattened row by row, and userAnswers and
            // imgurls get one empty slot per answer. Example: ans lists [a, b] and [c] give answer
            // [a, b, c] and three empty slots in each list.
            selPosition = 0;
            //初始化填空拼音字实体集合--answerThreeBean和userAnswers都要填充
            List<String> pinyinans = new ArrayList<>();
            for(int i = 0; i<beans.size();i ++){
                for(int j = 0;j < beans.get(i).getAns().size();j++){
                    pinyinans.add(beans.get(i).getAns().get(j));
                    userAnswers.add("");
                    imgurls.add("");
                }
            }
            answerThreeBean.setAnswer(pinyinans);
            // Needs at least one row with at least one answer; nowWord is the expected text for
            // blank 0.
            nowWord = beans.get(0).getAns().get(0);
        }
        flowTagLayout.setTagCheckedMode(1);
        // The adapter receives this fragment's list object, and each built word view appends its
        // HandItem to it.
        adapter = new PinyinTianziAdapter(mContext, pinyinTianziItems);
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> pinyinTianziItems) {
                // The list passed back is the one shared with the nested adapters, now holding one
                // HandItem per built word view.
                PinyinTianziFragment.this.pinyinTianziItems = pinyinTianziItems;
                // The starting blank is highlighted here because its views exist only once every
                // row has been built.
                if (selPosition != -1 && PinyinTianziFragment.this.pinyinTianziItems != null && PinyinTianziFragment.this.pinyinTianziItems.size() > 0) {
                    Glide.with(mContext).load(R.mipmap.tian_kuohao).into(PinyinTianziFragment.this.pinyinTianziItems.get(selPosition).getTianImageView());
                }
                for (int i = 0; i < PinyinTianziFragment.this.pinyinTianziItems.size(); i++) {
                    final int finalI = i;
                    // finalI captures the index, so each tap selects its own blank and opens the
                    // pad.
                    PinyinTianziFragment.this.pinyinTianziItems.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selPosition = finalI;
                            setSelPosition(selPosition);
                            visibilityHand();
                        }
                    });
                    // When hasDo is set, blanks with a saved image URL are marked written and show
                    // that image; index i needs the img list to have a slot for every built blank.
                    if (answerThreeBean.getImg() != null && hasDo && !StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                        PinyinTianziFragment.this.pinyinTianziItems.get(i).setWrite(true);
                        Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(PinyinTianziFragment.this.pinyinTianziItems.get(i).getResultImageView());
                    }
                }
            }
        });
        flowTagLayout.setAdapter(adapter);
        adapter.onlyAddAll(beans);
    }

    /**
     * Reached from selNextTian once no unwritten blank is left.
     */
    private void doFinish() {
        selPosition = -1;
        // With -1 no index matches, so every blank is painted white.
        setSelPosition(selPosition);
        //判断正确错误
        answerThreeBean.setIsright(userAnswers.toString().equals(answerThreeBean.getAnswer().toString()) ? "1" : "0");
        // Without isshow the host is cast to PrimaryWorkActivity and told to move on at once; with
        // it, the host is taken as PrimaryRecommendActivity and moving on waits for the confirm
        // button, which passes the scored answerThreeBean.
        if(StringUtils.isEmpty(isShow)){
            ((PrimaryWorkActivity) mContext).setSel();
        }else{
            //显示确定按钮  跳转到下个题目
            recommend_text_commit_rela.setVisibility(View.VISIBLE);
            recommend_text_commit.setVisibility(View.VISIBLE);
            recommend_text_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((PrimaryRecommendActivity) mContext).setSel(answerThreeBean);
                }
            });
        }
    }

    /**
     * Looks forward from the current blank for the first unwritten one; each written blank passed
     * bumps selPosition, and once it runs past the end the search restarts from 0. Example with 4
     * blanks, selPosition 2, blanks 2 and 3 written and blank 0 unwritten: selPosition goes to 3,
     * then 4, and the wrap scan picks 0. If every blank is written, doFinish runs.
     */
    private void selNextTian() {
        for (int i = selPosition; i < pinyinTianziItems.size(); i++) {
            if (!pinyinTianziItems.get(i).isWrite()) {
                selPosition = i;
                setSelPosition(selPosition);
                break;
            }else {
                selPosition ++;
                if (selPosition >= pinyinTianziItems.size()) {
                    //说明完全做完了或者有没做的
                    hasKong = false;
                    for (int j = 0; j < pinyinTianziItems.size(); j++) {
                        if (!pinyinTianziItems.get(j).isWrite()) {
                            //有没做的 选中 第一个没有做的
                            hasKong = true;
                            selPosition = j;
                            setSelPosition(selPosition);
                            break;
                        }
                    }
                    if (!hasKong) { //完全做完了
                        doFinish();
                    }
                }
            }
        }
    }
    /**
     * Paints the bracket image on the chosen blank and white on all others; for the chosen one it
     * also clears the pad, scrolls to its row and sets nowWord.
     */
    public void setSelPosition(int selPosition) {
        for (int i = 0; i < pinyinTianziItems.size(); i++) {
            if (i == selPosition) {
                Glide.with(mContext).load(R.mipmap.tian_kuohao).into(pinyinTianziItems.get(i).getTianImageView());
                clearCanvas();
                int wenziId = pinyinTianziItems.get(selPosition).getWaiPosition();
                // Scrolls to the height recorded for the row child's tag plus subheadHeight; a
                // height must already have been reported for that tag, since the looked-up Integer
                // is unboxed.
                scrollView.scrollTo(0, (heightMap.get(flowTagLayout.getChildAt(wenziId).getTag())) + subheadHeight);
                // nowWord becomes the expected answer of that blank, found by row and word index,
                // e.g. row 1, word 0 gives the first ans entry of beans[1].
                nowWord = beans.get(pinyinTianziItems.get(selPosition).getWaiPosition()).getAns().get(pinyinTianziItems.get(selPosition).getPosition());
            } else {
                Glide.with(mContext).load(R.color.white).into(pinyinTianziItems.get(i).getTianImageView());
            }
        }
    }
    /**
     * Makes the handwriting pad visible and animates its translationY to 0 over 500 ms.
     */
    private void visibilityHand() {
        //书写显示
        handoad_layout.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(handoad_layout, "translationY", 0);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }
        });
    }
}
