/*
 * Shows a handwriting fill-in question in which each pinyin row has one or more boxes, and the
 * pupil writes a character into the selected box. loadData parses the question rows. setData then
 * restores or creates one flat answer slot per box and hands the rows to PinyinTianciDaAdapter,
 * whose result callback supplies the HandItem list that later steps index by the flat selPosition.
 * A finished stroke goes through writeResult, which saves the bitmap and uploads it, and the
 * upload callback stores the image path and moves on through selNextTian. When no box is left
 * blank, doFinish marks the answer right or wrong and hands it to the host activity.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao;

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
 * 列表内带手写拼音填词大
 */
public class PinyinTianciDaFragment extends BaseWriteFragment {
    @BindView(R.id.pinyintiancidakuohao_sv)
    ScrollView scrollView;
    @BindView(R.id.pinyintiancidakuohao_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela_ccc)
    RelativeLayout recommend_text_commit_rela;
    private PinyinTianciDaAdapter adapter;
    private List<PinyinTianciDaBean> beans;
    private List<HandItem> items=new ArrayList<>();
    /**
     * Flat index of the selected box across all rows, matching the indices of items, userAnswers
     * and imgurls; -1 means no box is selected.
     */
    private int selPosition = -1;
    private List<String> userAnswers = new ArrayList<>();//临时保存用户答案如果本地不为空在这个list后面添加
    /**
     * Maps each row position to the height FlowTagLayout reports for it, and setSelPosition uses
     * it as the scroll target.
     */
    private Map<Integer, Integer> heightMap;
    private int nowPosition;
    /**
     * Set by selNextTian when its wrap-around scan finds an unwritten box.
     */
    private boolean hasKong = false;
    private String isShow;//不为空时在推荐页中显示提交按钮
    /**
     * Packs the question, the saved answer, the done flag and the question index into arguments,
     * and loadData reads them back under the same keys.
     */
    public static PinyinTianciDaFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answer, boolean hasDo,int nowPosition) {
        Bundle bundle = new Bundle();
        PinyinTianciDaFragment fragment = new PinyinTianciDaFragment();
        bundle.putSerializable("data", questionBean);
        bundle.putSerializable("answer", answer);
        bundle.putBoolean("hasDo", hasDo);
        bundle.putInt("nowPosition",nowPosition);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Adds an isshow string; when it is non-empty, doFinish shows the commit button instead of
     * calling PrimaryWorkActivity.
     */
    public static PinyinTianciDaFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answer, boolean hasDo,int nowPosition,String isShow) {
        Bundle bundle = new Bundle();
        PinyinTianciDaFragment fragment = new PinyinTianciDaFragment();
        bundle.putSerializable("data", questionBean);
        bundle.putSerializable("answer", answer);
        bundle.putBoolean("hasDo", hasDo);
        bundle.putInt("nowPosition",nowPosition);
        bundle.putString("isshow",isShow);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Adds a resolveShow flag; the other overloads leave it out, and Bundle.getBoolean then reads
     * it as false.
     */
    public static PinyinTianciDaFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answer, boolean hasDo,int nowPosition, boolean resolveShow) {
        Bundle bundle = new Bundle();
        PinyinTianciDaFragment fragment = new PinyinTianciDaFragment();
        bundle.putSerializable("data", questionBean);
        bundle.putSerializable("answer", answer);
        bundle.putBoolean("hasDo", hasDo);
        bundle.putInt("nowPosition",nowPosition);
        bundle.putBoolean("resolveShow", resolveShow);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pinyintiancida;
    }
    @Override
    protected void initView() {
        super.initView();
        heightMap = new LinkedHashMap<>();
        // Heights are recorded per row as the flow layout measures them, so a row must have been
        // laid out before setSelPosition can scroll to it.
        flowTagLayout.setOnItemChangeHeightListener(new FlowTagLayout.OnItemChangeHeightListener() {


            @Override
            public void onItemChangeHeight(int height, int position) {
                heightMap.put(position, height);
            }
        });
    }

    @Override
    protected void loadData() {
        // Resets per-question state first, so a reload starts with fresh answers and image paths
        // instead of appending to those of an earlier pass.
        items.clear();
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
        isShow = bundle.getString("isshow");
        resolveShow = bundle.getBoolean("resolveShow");
        // Gson leaves the untyped qscons as LinkedTreeMap entries, so each row's ans, pinyin and
        // words are read by key and cast.
        List<LinkedTreeMap> qscons = (List<LinkedTreeMap>) questionBean.getDetail().getQscons();
        List<PinyinTianciDaBean> list = new ArrayList<>();
        for (LinkedTreeMap qscon : qscons){
            PinyinTianciDaBean bean = new PinyinTianciDaBean();
            bean.setAns((List<String>) qscon.get("ans"));
            bean.setPinyin((String) qscon.get("pinyin"));
            bean.setWords((List<String>) qscon.get("words"));
            list.add(bean);
        }
        beans = list;
        setData(list);
    }

    private void setData(List<PinyinTianciDaBean> list){
        // A non-null img list means the question was answered before: the first empty image picks
        // the box to resume at, and the images and user answers are copied into the flat slots by
        // index.
        if (answerThreeBean.getImg()!=null){
            for (int i = 0; i <answerThreeBean.getImg().size() ; i++) {
                if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))){
                    selPosition=i;
                    break;
                }
            }
            for (int i = 0; i <answerThreeBean.getImg().size() ; i++) {
                imgMap.put(i, answerThreeBean.getImg().get(i));
                userAnswers.add((String) ((List) answerThreeBean.getUanswer()).get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
            }
        }else{//如果这道题为全新的没做过需要答案
            // A fresh question gets one empty answer slot and one empty image slot per expected
            // answer, flattened row by row; rows with 2 and 3 answers give slots 0-1 and 2-4.
            selPosition=0;

            List<String> ansList = new ArrayList<>();
            // 遍历到 ansList 当中
            for (int i=0;i<list.size();i++){
                for (int j = 0; j < list.get(i).getAns().size(); j++) {
                    ansList.add(list.get(i).getAns().get(j));
                    userAnswers.add("");
                    imgurls.add("");
                }
            }
            // 把原答案设置到bean中
            answerThreeBean.setAnswer(ansList);
            // nowWord starts as the expected answer of the first box, matching selPosition 0.
            nowWord = beans.get(0).getAns().get(0);
        }
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setTagShowMode(4);
        adapter = new PinyinTianciDaAdapter(mContext,items);
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> resultItems) {
                // The callback takes the list the last row reports as items. It highlights the
                // current box and gives each box a click handler that selects it and opens the
                // handwriting pad.
                items=resultItems;
                if (items!=null&&items.size()>0&&selPosition!=-1)
                Glide.with(mContext).load(R.mipmap.tian_kuohao).into(items.get(selPosition).getTianImageView());
                for (int i = 0; i < items.size(); i++) {
                    final int finalI = i;
                    items.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selPosition=finalI;
                            setSelPosition(selPosition);
                            visibilityHand();
                        }
                    });
                    // When a done question is reopened, each box with a saved image is marked
                    // written and shows that image.
                    if (answerThreeBean.getImg()!=null&&hasDo&&!StringUtils.isEmpty(answerThreeBean.getImg().get(i))){
                        //当前答案不为空
                        items.get(i).setWrite(true);
                        Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(items.get(i).getResultImageView());
                    }
                }
            }
        });
        flowTagLayout.setAdapter(adapter);
        adapter.onlyAddAll(list);
    }
    private void doFinish() {
        // A selPosition of -1 matches no box, so setSelPosition paints every box white.
        selPosition = -1;
        setSelPosition(selPosition);
        //当有填写的内容和原答案不一致的时候 isright 1对 0不对
        if (!userAnswers.toString().equals(answerThreeBean.getAnswer().toString())) {
            answerThreeBean.setIsright("0");//做错
        } else {
            answerThreeBean.setIsright("1");//做对
        }
        // mContext must be a PrimaryWorkActivity when isshow is empty and a
        // PrimaryRecommendActivity otherwise, since it is cast to one or the other.
        if (StringUtils.isEmpty(isShow)){
            ((PrimaryWorkActivity) mContext).setSel();
        }else{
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

    @Override
    protected void writeResult(Bitmap bitmapResult, String docs) {
        // On success isUpdating stays true until the upload callback clears it; every failure path
        // in this method clears it at once.
        isUpdating=true;
        //手写输出的操作
        if (bitmapResult != null && SDCardUtils.ExistSDCard()) {
            //保存和显示都用这个bitmap
            Bitmap bitmap = null;
            try {
                // The file name joins the question id, the row index and the box index within the
                // row, for example qsId-1-0 for the first box of the second row.
                int waiPosition = items.get(selPosition).getWaiPosition();
                int neiPositon = items.get(selPosition).getPosition();
                String qsId = questionBean.getQsid();
                bitmap = SaveBitmapUtil.getCustomBitmap(bitmapResult);

//                将bitmap存到手机上
                if (SaveBitmapUtil.saveBitmapToSDCard(bitmap, qsId + "-" + waiPosition + "-" + neiPositon)) {
                    items.get(selPosition).getResultImageView().setImageBitmap(bitmap);
                    items.get(selPosition).setWrite(true);//该题已经做完
                    // The recognized text goes into the flat slot of the selected box, and the
                    // whole list is then stored as the user answer.
                    userAnswers.set(selPosition,docs);
                    answerThreeBean.setUanswer(userAnswers);
                    //上传成功后自动选到下一个未写的框
                    updatewrite(selPosition, new File(BaseApplication.getAppContext().getExternalCacheDir(), qsId + "-" + waiPosition + "-" + neiPositon + ".png"));
                }else{
                    isUpdating=false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                isUpdating=false;
            }
            if (bitmap != null) {
                bitmap.isRecycled();
            }
        }else{
            isUpdating=false;
        }
        // The canvas is cleared whatever the outcome.
        clearCanvas();
    }
    /**
     * 上传手写轨迹到服务器
     */
    private void updatewrite(final int imgkey, File file) {
        // imgkey, the flat box index, is sent as a string along with the file; the request runs on
        // the IO scheduler and its results are handled on the main thread.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        BaseApiClient.getInstance()
                .create(IHomeworkApi.class)
                .uploadwrite(requestFile,imgkey+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 3000))
                .map(new ResultMap<ImageBean>())
                .subscribe(new RxSubscriber<ImageBean>() {
                    @Override
                    public void _onNext(ImageBean imageBean) {
                        // imgMap is keyed by flat index. Each stored key is copied to the same
                        // index of imgurls.
                        imgMap.put(imgkey, imageBean.getImgpath());
                        for (Integer key : imgMap.keySet()) {
                            imgurls.set(key, imgMap.get(key));
                        }
                        answerThreeBean.setImg(imgurls);//更新图片成功
                        // The next box is chosen before isUpdating is cleared.
                        // Once the pupil has left the work screen there is no blank left to select.
                        if (!mActivity.isDestroyed())
                            selNextTian();
                        isUpdating=false;
                    }

                    @Override
                    public void _onError(Throwable e, String message) {
                        Log.i("TianciFragment", "上传手写轨迹error:" + message);
                        ToastUtil.show(BaseApplication.getAppContext().getString(R.string.network_error));
                        // Without an uploaded image the blank counts as unwritten again.
                        items.get(imgkey).setWrite(false);
                        isUpdating=false;
                    }
                });
    }

    /**
     * 选取下一个空的田字格，都写完了就提交作业
     */
    private void selNextTian() {
        // i and selPosition advance together past written boxes. The first unwritten box at or
        // after selPosition is selected. If none is left, selPosition runs past the end and the
        // scan restarts from 0. Example: with 3 boxes all written and selPosition 2, selPosition
        // becomes 3, the scan from 0 finds nothing, and doFinish runs.
        for (int i = selPosition; i < items.size(); i++) {
            if (!items.get(i).isWrite()) {
                selPosition=i;
                setSelPosition(selPosition);
                break;
            }
            selPosition++;
            if (selPosition>=items.size()){
                hasKong = false;
                for (int j = 0; j < items.size(); j++) {
                    if (!items.get(j).isWrite()) {
                        hasKong = true;
                        selPosition=j;
                        setSelPosition(selPosition);
                        break;
                    }
                }
                if (!hasKong) {
                    doFinish();
                }
            }
        }
    }
    /**
     * Paints the chosen box with the bracket image and every other box white. For the chosen box
     * it also clears the canvas, scrolls its row into view and sets nowWord to that box's expected
     * answer.
     */
    public void setSelPosition(int selPosition) {
        for (int j = 0; j < items.size(); j++) {
            if (j == selPosition) {
                Glide.with(mContext).load(R.mipmap.tian_kuohao).into(items.get(j).getTianImageView());
                //当点选一个田字格清除上一个的手写效果，对于已经手写完的但点后修改的效果
                clearCanvas();
                int waiPosition = items.get(selPosition).getWaiPosition();
                // The row's child view carries a tag that keys heightMap; the scroll target is
                // that height plus subheadHeight.
                int itemIndex = (int) flowTagLayout.getChildAt(waiPosition).getTag();
                scrollView.scrollTo(0, heightMap.get(itemIndex) + subheadHeight);
                // The expected answer is looked up as beans[row].ans[box within row], the two
                // positions the HandItem carries.
                nowWord = beans.get(items.get(selPosition).getWaiPosition()).getAns().get(items.get(selPosition).getPosition());
            }else{
                Glide.with(mContext).load(R.color.white).into(items.get(j).getTianImageView());
            }
        }

    }
    /**
     * 展开手写布局
     */
    private void visibilityHand() {
        // Shows the pad and slides it to translationY 0 over 500 ms.
        handoad_layout.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(handoad_layout, "translationY", 0);
        objectAnimator.setDuration(500);
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }
}
