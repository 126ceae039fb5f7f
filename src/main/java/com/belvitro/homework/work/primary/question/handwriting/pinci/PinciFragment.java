/*
 * Runs a pinyin-to-words handwriting question. loadData reads the question's content map into a
 * PinciBean and builds the nested adapters. Once the last row reports its writable cells, click
 * handlers are wired and saved images are restored. Each recognised stroke arrives in writeResult,
 * which saves the bitmap, records the text and uploads the file. A successful upload stores the
 * image url and moves on through selNextTian, and when no empty cell is left, doFinish grades the
 * answers and hands control to the host activity. selPosition indexes items, userAnswers and
 * imgurls together.
 */
package com.belvitro.homework.work.primary.question.handwriting.pinci;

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

/**
 * 看拼音写词语
 */

public class PinciFragment extends BaseWriteFragment {
    @BindView(R.id.pinci_ftl)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.pinci_scrollview)
    ScrollView scrollView;
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    @BindView(R.id.recommend_text_commit_rela_ccc) RelativeLayout recommend_text_commit_rela;
    /**
     * Built in loadData from the question content; its words grid supplies nowWord for the
     * selected cell.
     */
    private PinciBean bean;
    private PinciAdapter adapter;
    /**
     * Filled by the row adapters in drawing order. The index of an entry is the blank number used
     * by userAnswers, imgurls and imgMap.
     */
    private List<HandItem> items = new ArrayList<>();
    /**
     * -1 means no cell is selected; doFinish resets it to -1 before grading.
     */
    private int selPosition = -1;
    /**
     * Row height used when scrolling. The first height the layout reports is kept; setSelPosition
     * falls back to a scaled size while it is still 0.
     */
    private int itemheight = 0;
    /**
     * Set only by the wrap-around search in selNextTian; false there means every cell is written.
     */
    private boolean hasKong = false;
    /**
     * When null or empty, doFinish hands off to PrimaryWorkActivity; otherwise it shows the commit
     * button for PrimaryRecommendActivity.
     */
    private String isShow;
    /**
     * Holds one recognised string per blank, in the same order as the non-"*" answers collected in
     * setData.
     */
    private List<String> userAnswers = new ArrayList<>();
    private int nowPosition ;



    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pinci;
    }

    /**
     * The three overloads differ only in the extra argument: none, an "isshow" string, or a
     * resolveShow flag. loadData reads every key, so an absent key comes back as null or false.
     */
    public static PinciFragment newInstance(PrimaryWork.QuestionBean data, AnswerThreeBean answer, boolean hasDo, int nowPosition) {
        Bundle args = new Bundle();
        PinciFragment fragment = new PinciFragment();
        args.putSerializable("data", data);
        args.putSerializable("answer", answer);
        args.putBoolean("hasDo", hasDo);
        args.putInt("nowPosition",nowPosition);
        fragment.setArguments(args);
        return fragment;
    }

    public static PinciFragment newInstance(PrimaryWork.QuestionBean data, AnswerThreeBean answer, boolean hasDo, int nowPosition,String isShow) {
        Bundle args = new Bundle();
        PinciFragment fragment = new PinciFragment();
        args.putSerializable("data", data);
        args.putSerializable("answer", answer);
        args.putBoolean("hasDo", hasDo);
        args.putInt("nowPosition",nowPosition);
        args.putString("isshow",isShow);
        fragment.setArguments(args);
        return fragment;
    }

    public static PinciFragment newInstance(PrimaryWork.QuestionBean data, AnswerThreeBean answer, boolean hasDo, int nowPosition,boolean resolveShow) {
        Bundle args = new Bundle();
        PinciFragment fragment = new PinciFragment();
        args.putSerializable("data", data);
        args.putSerializable("answer", answer);
        args.putBoolean("hasDo", hasDo);
        args.putInt("nowPosition",nowPosition);
        args.putBoolean("resolveShow",resolveShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Only the first reported height is stored; later reports are ignored because itemheight
        // is no longer 0.
        flowTagLayout.setOnItemHeightListener(new FlowTagLayout.OnItemHeightListener() {
            @Override
            public void onItemHeight(int height) {
                if(itemheight==0){
                    itemheight = height;
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Resets all per-question state so that a reload does not carry over answers, image urls
        // or the selection from the previous load.
        items.clear();
        userAnswers = new ArrayList<>();
        imgMap.clear();
        imgurls = new ArrayList<>();
        isShow=null;
        selPosition = -1;
        recommend_text_commit_rela.setVisibility(View.GONE);


        questionBean = (PrimaryWork.QuestionBean) getArguments().getSerializable("data");
        answerThreeBean = (AnswerThreeBean) getArguments().getSerializable("answer");
        hasDo = getArguments().getBoolean("hasDo");
        nowPosition = getArguments().getInt("nowPosition");
        isShow= getArguments().getString("isshow");
        resolveShow=getArguments().getBoolean("resolveShow");



        // The content comes from Gson as a LinkedTreeMap. The casts are unchecked, so "ans",
        // "pinyin" and "words" must each hold lists of string lists.
        LinkedTreeMap map = (LinkedTreeMap) questionBean.getDetail().getQscons();
        bean = new PinciBean();
        bean.setAns((List<List<String>>) map.get("ans"));
        bean.setPinyin((List<List<String>>) map.get("pinyin"));
        bean.setWords((List<List<String>>) map.get("words"));
        setData(bean);




    }

    private void setData(PinciBean bean) {
        // Saved images mean a resumed attempt: the first empty image slot becomes the selected
        // cell. If no slot is empty, selPosition stays -1.
        if(answerThreeBean.getImg()!=null){
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                if(StringUtils.isEmpty(answerThreeBean.getImg().get(i))){
                    selPosition=i;
                    break;
                }
            }

            // Restores each saved image url and user answer by index. uanswer is cast to
            // List<String> and needs at least as many entries as img.
            for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                imgMap.put(i,answerThreeBean.getImg().get(i));
                userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                imgurls.add(answerThreeBean.getImg().get(i));
            }
        }else{
            // A fresh attempt always starts on the first cell.
            selPosition=0;

            // Builds the expected answer list row by row, skipping "*" entries, and adds one empty
            // slot to imgurls and userAnswers for each kept entry. For example, ans
            // [["*","a"],["b"]] gives the answer [a, b] and two empty slots.
            List<String> ans = new ArrayList<>();
            for (int i = 0; i < bean.getAns().size(); i++) {
                for (int j = 0; j < bean.getAns().get(i).size(); j++) {
                    if(!"*".equals(bean.getAns().get(i).get(j))){
                        ans.add(bean.getAns().get(i).get(j));
                        imgurls.add("");
                        userAnswers.add("");
                    }
                }
            }
            answerThreeBean.setAnswer(ans);
            // The first word of the first row becomes nowWord, matching selPosition 0.
            nowWord = bean.getWords().get(0).get(0);
        }




        // The adapter receives this fragment's items list, which the row adapters fill while they
        // are laid out.
        adapter = new PinciAdapter(mContext,items);
        // Invoked when the last cell of the last row is drawn, so items holds every writable cell
        // by then. The callback highlights the selected cell, attaches click handlers, and when
        // hasDo is set marks cells with saved images as written and loads those images.
        adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
            @Override
            public void onWaiResult(List<HandItem> items) {
                if(PinciFragment.this.items!=null||PinciFragment.this.items.size()>0){
                    if(selPosition!=-1){
                        PinciFragment.this.items.get(selPosition).getTianImageView().setImageResource(R.mipmap.tian_sel);
                    }


                    for (int i = 0; i < PinciFragment.this.items.size(); i++) {
                        final  int position = i;

                        PinciFragment.this.items.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A click selects that cell, redraws the highlights and brings up
                                // the handwriting pad.
                                selPosition=position;
                                setSelPosition(selPosition);
                                visibilityHand();

                            }
                        });



                        // Indexes img by item position, so img needs an entry for each writable
                        // cell.
                        if(null!=PinciFragment.this.answerThreeBean.getImg()&&hasDo){
                            if(!StringUtils.isEmpty(PinciFragment.this.answerThreeBean.getImg().get(i))){
                               PinciFragment.this.items.get(i).setWrite(true);
                               Glide.with(mContext).load(PinciFragment.this.answerThreeBean.getImg().get(i)).into(PinciFragment.this.items.get(i).getResultImageView());
                            }
                        }

                    }



                }
            }
        });
        // Attaching and then filling the adapter triggers the layout, which drives the row
        // adapters and the listener chain above.
        flowTagLayout.setTagCheckedMode(1);
        flowTagLayout.setAdapter(adapter);
        adapter.onlyAddAll(bean);
    }

    /**
     * Clears all highlights, then grades by comparing the toString forms of the user and expected
     * lists, so every blank must match in order and text. For example, [a, b] against [a, b] gives
     * "1". The casts of mContext require the host to be the matching activity type.
     */
    private void doFinish() {
        selPosition=-1;
        setSelPosition(selPosition);


        if(userAnswers.toString().equals(answerThreeBean.getAnswer().toString())){
            answerThreeBean.setIsright("1");
        }else{
            answerThreeBean.setIsright("0");
        }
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
    protected void writeResult( Bitmap bitmap ,String result) {

        // isUpdating stays true for the whole save and upload. Every early return and failure path
        // lowers it, and the upload callbacks lower it when they finish.
        isUpdating = true;

        // With no bitmap or no external storage, the stroke is dropped and the canvas is cleared.
        if(bitmap==null||!SDCardUtils.ExistSDCard()){
            isUpdating = false;
            clearCanvas();
            return;
        }
        Bitmap bit = null;
        try {
            // The row and cell of the selected blank, together with the question id, form the file
            // name; question Q1, row 2, cell 0 gives "Q1-2-0".
            int waiposition = items.get(selPosition).getWaiPosition();
            int neiposition = items.get(selPosition).getPosition();
            String tixin = questionBean.getQsid();


            bit = SaveBitmapUtil.getCustomBitmap(bitmap);

            // The file saved under this name and the ".png" file opened from the external cache
            // dir below must be the same file, so both use the same name.
            if (SaveBitmapUtil.saveBitmapToSDCard(bit, tixin+"-"+waiposition+"-"+neiposition)) {
                items.get(selPosition).getResultImageView().setImageBitmap(bit);
                items.get(selPosition).setWrite(true);

                // The recognised text goes into the selected slot, and the whole list is stored on
                // the answer bean.
                userAnswers.set(selPosition,result);
                answerThreeBean.setUanswer(userAnswers);



                File file = new File(BaseApplication.getAppContext().getExternalCacheDir(), tixin+"-"+waiposition+"-"+neiposition + ".png");

                updatewrite(selPosition,file);
            } else {
                isUpdating = false;
            }
        } catch (Exception e) {
            // Any exception, such as an index error while no cell is selected, lowers isUpdating
            // so that a later stroke can be handled.
            e.printStackTrace();
            isUpdating = false;

        }
        if (bit != null) {
            bit.isRecycled();
        }




        // The canvas is cleared on every path that gets past the early return.
        clearCanvas();


    }



    /**
     * Uploads the image as a multipart body, with the cell index as the second argument. The
     * request runs on the io scheduler with results on the main thread, and retries go through
     * RetryWithDelay.
     */
    private void updatewrite(final int imgkey, File file) {
        RequestBody body =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        IHomeworkApi homeworkApi = BaseApiClient.getInstance().create(IHomeworkApi.class);

        homeworkApi.uploadwrite(body,imgkey+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3,3000))
                .map(new ResultMap<ImageBean>())
                .subscribe(new RxSubscriber<ImageBean>() {
                    @Override
                    public void _onNext(ImageBean imgbean) {
                        // imgMap is keyed by cell index. Only the slots that already have an
                        // uploaded url are copied into imgurls.
                        imgMap.put(imgkey,imgbean.getImgpath());
                        for (int i = 0; i < imgurls.size(); i++) {
                            if(imgMap.get(i)!=null){
                                imgurls.set(i,imgMap.get(i));
                            }
                        }
                        // The full list is stored each time, so the answer bean holds urls for
                        // every cell uploaded so far.
                        answerThreeBean.setImg(imgurls);

                        // Advances only after a successful upload; on error the selection stays so
                        // the same cell can be rewritten.
                        // Once the pupil has left the work screen there is no blank left to select.
                        if (!mActivity.isDestroyed())
                            selNextTian();
                        isUpdating = false;

                    }

                    @Override
                    public void _onError(Throwable e, String errorMessage) {
                        Log.i("ImgTianciFragment","上传手写轨迹error:"+errorMessage);
                        ToastUtil.show(BaseApplication.getAppContext().getString(R.string.network_error));
                        // Without an uploaded image the blank counts as unwritten again.
                        items.get(imgkey).setWrite(false);
                        isUpdating = false;
                    }
                });
    }




    /**
     * Scans forward from selPosition for the first unwritten cell, advancing selPosition past each
     * written one. When it runs past the end, it searches again from 0, and if nothing is empty it
     * calls doFinish. Example with 3 cells, where cell 2 is written, cell 0 is empty and cell 1
     * was just uploaded: i=1 moves selPosition to 2, i=2 moves it to 3, which wraps the search and
     * selects cell 0.
     */
    private void selNextTian() {


        for (int i = selPosition; i < items.size(); i++) {
            if (!items.get(i).isWrite()) {
                selPosition = i;
                setSelPosition(selPosition);
                break;
            }else{
                selPosition++;
                if(selPosition>=items.size()){
                    // wrap around and look for any cell still empty
                    hasKong = false;
                    for (int k = 0; k < items.size(); k++) {
                        if (!items.get(k).isWrite()) {
                            hasKong = true;
                            selPosition = k;
                            setSelPosition(selPosition);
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

    /**
     * Highlights only the cell at position and resets all the others, so -1 clears every
     * highlight. For the selected cell it clears the canvas and scrolls to the row view's Integer
     * tag times itemheight plus subheadHeight; a tag of 2, a height of 300 and a subhead of 50
     * give a scroll of 650. It then sets nowWord from the words grid.
     */
    private void setSelPosition(int position) {



        for (int i = 0; i < items.size(); i++) {
            if (position == i) {
                Glide.with(mContext).load(R.mipmap.tian_sel).into(items.get(i).getTianImageView());
                clearCanvas();
                int waiposition = items.get(position).getWaiPosition();
                if (itemheight == 0) {
                    // Used when the layout has not reported a height yet; the value is scaled
                    // through AutoUtils.
                    itemheight = AutoUtils.getPercentHeightSize(296);
                }
                scrollView.scrollTo(0, (Integer) flowTagLayout.getChildAt(waiposition).getTag() * itemheight+subheadHeight);

                nowWord = bean.getWords().get(items.get(i).getWaiPosition()).get(items.get(i).getPosition());



            }
            else {
                Glide.with(mContext).load(R.mipmap.tian).into(items.get(i).getTianImageView());
            }
        }
    }

    /**
     * Makes the handwriting pad visible and animates its translationY to 0 over 500 ms. The end
     * listener only calls super.
     */
    private void visibilityHand() {

        handoad_layout.setVisibility(View.VISIBLE);


        ObjectAnimator animator = ObjectAnimator.ofFloat(handoad_layout, "translationY",0);
        animator.setDuration(500);
        animator.start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });



    }
}
