package com.belvitro.homework.question;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.belvitro.homework.question.dialog.PinyinWriteDialog;
import com.belvitro.homework.question.dialog.TianCiWriteDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciBean;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziBean;
import com.zhy.autolayout.utils.AutoUtils;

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
 * Binds question items. Picture and pinyin handwriting questions lay out one cell per expected
 * word or answer. Cells are indexed flatly across all groups, and userAnswers, imgurls and the
 * upload position all use that same flat index.
 */
public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {

    /**
     * Prefix of the saved handwriting file names, in the form qsid-group-position.
     */
    private String qsid;
    /**
     * A value of 1 turns on answering: dialogs, click handlers and uploads. Any other value only
     * displays the cells.
     */
    private int select_type;
    private Context mContext;
    /**
     * Replaced each time a picture question is bound. Handlers read this field, so they act on the
     * most recently created dialog.
     */
    private TianCiWriteDialog tianCiWriteDialog;
    /**
     * Moves the selection on after cell selPosition has been written. It scans forward for the
     * next cell whose isWrite() is false. If it runs off the end, it searches again from index 0,
     * and if every cell is written it calls doFinish. Returns the new selection, or -1 once all
     * cells are written. With five cells, cells 0 to 2 written and selPosition 2, it skips 2 and
     * selects 3. With only cell 0 unwritten and selPosition 3, it runs off the end and wraps back
     * to 0.
     */
    private int selNextTian(AnswerThreeBean AnswerThreeBean,int selPosition,List<HandItem> item,boolean isReset,List<String> answer,int finalItemheight,String[] nowword) {
        for (int n =selPosition; n < item.size(); n++) {
            if (!((HandItem) item.get(n)).isWrite()) {
                selPosition = TianciItemSel(n,item, n,nowword[0]);
                break;
            }
            selPosition++;
            if(selPosition>=item.size()){
                boolean needSel=false;
                for(int c=0;c<item.size();c++){
                    if(!((HandItem) item.get(c)).isWrite()){
                        selPosition = TianciItemSel(c,item, n,nowword[0]);
                        needSel=true;
                        break;
                    }
                }
                if(!needSel){
                    selPosition=doFinish(AnswerThreeBean,selPosition,item,answer,finalItemheight,nowword[0]);
                }
                break;
            }

        }
        return selPosition;
    }

    /**
     * Runs once every cell is written. It clears all highlights by selecting -1, then grades the
     * question. The grade compares List.toString() output, so the user answers must match the
     * expected answers in count and order. For example, ["a", "b"] against ["a", "b"] sets isright
     * to "1", while ["b", "a"] sets "0".
     */
    private int doFinish(com.belvitro.homework.work.primary.AnswerThreeBean answerThreeBean, int selPosition, List<HandItem> tianciItems, List<String> userAnswers, int finalItemheight, String nowword) {
        selPosition = TianciItemSel(-1, tianciItems,finalItemheight,nowword);
        if (userAnswers.toString().equals(answerThreeBean.getAnswer().toString())) {
            answerThreeBean.setIsright("1");
        } else {
            answerThreeBean.setIsright("0");
        }
        return selPosition;
    }

    /**
     * Paints the cell at index selection with tian_sel and every other cell with tian. Passing -1
     * leaves no cell highlighted. Returns selection as given.
     */
    private int TianciItemSel(int selection, List<HandItem> item,int finalItemheight,String nowword) {
        int selPosition = selection;
        for (int t = 0; t < item.size(); t++) {
            if (selection == t) {
                Glide.with(mContext).load(R.mipmap.tian_sel).into(((HandItem) item.get(t)).getTianImageView());
                item.get(selPosition).getWaiPosition();
                if(finalItemheight==0){
                    finalItemheight = AutoUtils.getPercentHeightSize(296);
                }

            } else {
                Glide.with(mContext).load(R.mipmap.tian).into(((HandItem) item.get(t)).getTianImageView());
            }
        }
        return selPosition;
    }
    private void handlePictureWriteQuestion(BaseViewHolder helper, ImgTianciBean imgTianciBean, com.belvitro.homework.work.primary.AnswerThreeBean answerThreeBean) {
        FlowTagLayout imgtianci_ftl = helper.getView(R.id.imgtianci_ftl);
        if (select_type == 1) {
            List<HandItem> tianciItems = new ArrayList<>();
            tianCiWriteDialog = new TianCiWriteDialog(mContext, R.style.DialogTheme);
            Map<Integer, String> imgMap = new LinkedHashMap<>();
            List<String> imgurls = new ArrayList<>();
            // These one-element arrays are mutable holders. The click, write and upload callbacks
            // below are anonymous classes, which may only capture effectively final locals. Yet
            // those callbacks must update the selection, the item height, the busy flag and the
            // current word.
            int[] selPosition = {-1};
            final int[] finalItemheight = {0};
            final boolean[] isUpdating = {false};
            List<String> userAnswers = new ArrayList<>();
            final String[] nowword = {null};
            // A non-null image list means the question was answered before. Resume at the first
            // cell with no image, or keep -1 when every cell has one. getUanswer() must be a List
            // of strings at least as long as the image list.
            if (answerThreeBean.getImg() != null) {
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                        selPosition[0] = i;
                        break;
                    }
                }
                for (int t = 0; t < answerThreeBean.getImg().size(); t++) {
                    userAnswers.add((String) ((List) answerThreeBean.getUanswer()).get(t));
                    imgMap.put(t, answerThreeBean.getImg().get(t));
                    imgurls.add(answerThreeBean.getImg().get(t));
                }
            } else {
                // Fresh start: flatten the word groups into one expected-answer list with one
                // entry per cell. Blank user answers and image URLs sit at the same flat indices.
                // The first group must hold at least one word, or reading nowword throws.
                List<String> who = new ArrayList<>();
                for (int i = 0; i < imgTianciBean.getWords().size(); i++) {
                    for (int t = 0; t < imgTianciBean.getWords().get(i).size(); t++) {
                        // Keyed by group index here, so imgMap ends up with one entry per group,
                        // not one per cell.
                        imgMap.put(i, "");
                        userAnswers.add("");
                        imgurls.add("");
                        who.add(imgTianciBean.getWords().get(i).get(t));
                    }
                }
                answerThreeBean.setAnswer(who);
                nowword[0] = imgTianciBean.getWords().get(0).get(0);
                selPosition[0] = 0;
            }
            // The listener below reads this same tianciItems list, not its item argument. It
            // therefore depends on the adapter filling the list it was constructed with.
            ImgTianciAdapter imgworld = new ImgTianciAdapter(mContext,selPosition[0], tianciItems);
            // Set before setAdapter and onlyAddAll, so it is in place when the cells are created.
            // It highlights the current cell and gives each cell a click handler. For a resumed
            // question, it also marks cells that already have an image as written and loads that
            // image.
            imgworld.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> item) {
                    if(tianciItems!=null&&tianciItems.size()>0) {
                        if (selPosition[0] != -1) {
                            Glide.with(mContext).load(R.mipmap.tian_sel).into(((HandItem) tianciItems.get(selPosition[0])).getTianImageView());
                        }

                        for (int n = 0; n < tianciItems.size(); n++) {
                            // Copied to a final local so each click handler keeps its own cell
                            // index.
                            int finalI = n;
                            ((HandItem)tianciItems.get(n)).getTianImageView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //用选中的坐标获取字
                                    selPosition[0] = finalI;
                                    if (!tianCiWriteDialog.isShowing()) {
                                        tianCiWriteDialog.show();
                                    }
                                    for (int t = 0; t < tianciItems.size(); t++) {
                                        if (selPosition[0] == t) {
                                            Glide.with(mContext).load(R.mipmap.tian_sel).into(((HandItem) tianciItems.get(t)).getTianImageView());
                                            tianCiWriteDialog.clearCanvas();
                                            ((HandItem) tianciItems.get(selPosition[0])).getWaiPosition();
                                            if (finalItemheight[0] == 0) {
                                                finalItemheight[0] = AutoUtils.getPercentHeightSize(296);
                                            }
                                            // waiPosition picks the word group and position picks
                                            // the word within it. This reads the expected word for
                                            // the clicked cell and hands it to the dialog.
                                            nowword[0] = imgTianciBean.getWords().get(((HandItem) tianciItems.get(selPosition[0])).getWaiPosition()).get(((HandItem) tianciItems.get(selPosition[0])).getPosition());
                                            tianCiWriteDialog.setNowWord(nowword[0]);
                                        } else {
                                            Glide.with(mContext).load(R.mipmap.tian).into(((HandItem) tianciItems.get(t)).getTianImageView());
                                        }
                                    }
                                }
                            });
                            // getImg() must hold at least one entry per cell here.
                            if (answerThreeBean.getImg() != null) {
                                if (!StringUtils.isEmpty(answerThreeBean.getImg().get(n))) {
                                    ((HandItem)tianciItems.get(n)).setWrite(true);
                                    Glide.with(mContext).load(answerThreeBean.getImg().get(n)).into(((HandItem)tianciItems.get(n)).getResultImageView());
                                }
                            }

                        }
                    }
                }
            });
            imgtianci_ftl.setTagCheckedMode(1);
            imgtianci_ftl.setAdapter(imgworld);
            imgworld.onlyAddAll(imgTianciBean);

            // Handles one finished handwriting result from the dialog. A selection of -1 means
            // every cell is already written, so the dialog closes instead of saving.
            tianCiWriteDialog.setOnWriteListener(new TianCiWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String answer) {
                    isUpdating[0] = true;
                    //通过selPosition找到位置
                    if (selPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (tianCiWriteDialog != null && tianCiWriteDialog.isShowing())
                            tianCiWriteDialog.dismiss();
                        isUpdating[0] = false;
                        tianCiWriteDialog.clearCanvas();
                    } else {
                        // A null bitmap only clears the canvas; the selection stays where it is.
                        if (bitmap == null) {
                            tianCiWriteDialog.clearCanvas();
                            return;
                        }
                        // Without external storage, nothing is saved or uploaded; only the canvas
                        // is cleared.
                        if (SDCardUtils.ExistSDCard()) {//如果SD卡存在
                            Bitmap customBitmap = null;
                            try {
                                //指定对那道作了修改，修改后的答案是多少
                                int m = tianciItems.get(selPosition[0]).getWaiPosition();
                                int n = tianciItems.get(selPosition[0]).getPosition();
                                customBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);
                                //显示图片
                                tianciItems.get(selPosition[0]).getResultImageView().setImageBitmap(customBitmap);
                                // The cell shows the bitmap and is marked written before the save.
                                // The answer text and the upload follow only when the save reports
                                // success.
                                tianciItems.get(selPosition[0]).setWrite(true);
                                //保存图片到本地
                                boolean isupload = SaveBitmapUtil.saveBitmapToSDCard(customBitmap, qsid + "-" + m + "-" + n);
                                // 上传手写轨迹
                                if (isupload) {
                                    userAnswers.set(selPosition[0], answer);
                                    answerThreeBean.setUanswer(userAnswers);
                                    // Reads back the file saved above. Its name, qsid-m-n plus
                                    // .png in the external cache dir, has to match where
                                    // saveBitmapToSDCard writes. For qsid 12, group 1 and position
                                    // 0, that is 12-1-0.png.
                                    RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(),qsid + "-" + m + "-" + n + ".png"));
                                    // Subscribes on the io scheduler and observes on the main
                                    // thread, so _onNext and _onError can touch views directly.
                                    // The flat cell index is sent as the position.
                                    BaseApiClient.getInstance().create(IHomeworkApi.class)
                                            .uploadwrite(imgBody,selPosition[0]+"")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean ImageBean) {//上传成功
                                                    // Stores the returned path for the current cell. It
                                                    // then rebuilds imgurls from imgMap for keys 0
                                                    // through imgMap.size() - 1; later entries keep
                                                    // their previous value.
                                                    imgMap.put(selPosition[0], ImageBean.getImgpath());
                                                    for (int c = 0; c < imgMap.size(); c++) {
                                                        imgurls.set(c, imgMap.get(c));
                                                    }
                                                    answerThreeBean.setImg(imgurls);
                                                    // Moves to the next unwritten cell. Once all cells
                                                    // are written, this yields -1 and the question is
                                                    // graded.
                                                    selPosition[0] = selNextTian(answerThreeBean, selPosition[0],tianciItems,false,userAnswers, finalItemheight[0],nowword);
                                                    isUpdating[0] = false;

                                                }

                                                @Override
                                                public void _onError(Throwable e, String msg) {
                                                    Log.i("ImgTianciFragment", "上传手写轨迹error:" + msg);
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));
                                                    isUpdating[0] = false;
                                                }
                                            });


                                } else {
                                    isUpdating[0] = false;
                                }

                            } catch (Exception e) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                                isUpdating[0] = false;
                            }
                            if (customBitmap != null && !customBitmap.isRecycled()) {
                                customBitmap.isRecycled();
                            }
                        }
                        tianCiWriteDialog.clearCanvas();
                    }
                }
            });
        } else {
            // Display only: selection -1 means no cell is highlighted, and no dialog or click
            // handlers are set up.
            ArrayList<HandItem> tianciItems = new ArrayList<>();
            ImgTianciAdapter imgworld = new ImgTianciAdapter(mContext, -1, tianciItems);
            imgtianci_ftl.setTagCheckedMode(1);
            imgtianci_ftl.setAdapter(imgworld);
            imgworld.onlyAddAll(imgTianciBean);
        }
    }
    private PinyinWriteDialog pinyinWriteDialog;
    private void handlePinyinWriteQuestion(BaseViewHolder helper, List<PinyinTianziBean> pinyinTianziBeanList, com.belvitro.homework.work.primary.AnswerThreeBean answerThreeBean) {
        FlowTagLayout pinyintianzi_ftl = helper.getView(R.id.pinyintianzi_ftl);
        if (select_type == 1) {
            pinyinWriteDialog = new PinyinWriteDialog(mContext, R.style.DialogTheme);
            // Held in an array because the adapter callback replaces this list with the one it
            // reports. The click and write handlers must see that replacement.
            List<HandItem>[] pinyinTianziItems = new List[]{new ArrayList<>()};
            int[] selPosition = {-1};//-1表示没有选中的格子
            List<String> userAnswers = new ArrayList<>();
            Map<Integer, String> imgMap = new LinkedHashMap<>();
            List<String> imgurls = new ArrayList<>();
            userAnswers.clear();
            imgMap.clear();
            imgurls.clear();
            final String[] nowword = {null};
            final boolean[] isUpdating = {false};
            List<String> who = new ArrayList<>();
            // Same resume rule as the picture question: the first cell without an image, or -1
            // when all cells have one.
            if (answerThreeBean.getImg() != null) {//对于已做题的看
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                        selPosition[0] = i;
                        break;
                    }
                }
                for (int t = 0; t < answerThreeBean.getImg().size(); t++) {
                    imgMap.put(t, answerThreeBean.getImg().get(t));
                    userAnswers.add((String) ((List) answerThreeBean.getUanswer()).get(t));
                    imgurls.add(answerThreeBean.getImg().get(t));
                }
            } else {//做题-初始页面就直接选中第一个格子
                // Flatten every bean's answers into one expected list, with a blank user answer
                // and URL per cell. imgMap stays empty until the first upload succeeds. The first
                // bean must have at least one answer, or reading nowword throws.
                selPosition[0] = 0;
                for (int n = 0; n < pinyinTianziBeanList.size(); n++) {
                    for (int m = 0; m < pinyinTianziBeanList.get(n).getAns().size(); m++) {
                        who.add(pinyinTianziBeanList.get(n).getAns().get(m));
                        userAnswers.add("");
                        imgurls.add("");
                    }
                }
                answerThreeBean.setAnswer(who);
                nowword[0] = pinyinTianziBeanList.get(0).getAns().get(0);
            }
            pinyintianzi_ftl.setTagCheckedMode(1);
            final int[] finalItemheight = {0};
            PinyinTianziAdapter pinyinworld = new PinyinTianziAdapter(mContext, pinyinTianziItems[0]);
            pinyinworld.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> item) {
                    // Keep the list the adapter reports; every later lookup goes through it.
                    pinyinTianziItems[0] = item;
                    if (selPosition[0] != -1) {
                        if (pinyinTianziItems[0] != null && pinyinTianziItems[0].size() > 0) {
                            // The starting cell gets tian_kuohao, while a clicked cell gets
                            // tian_sel below.
                            Glide.with(mContext).load(R.mipmap.tian_kuohao).into(pinyinTianziItems[0].get(selPosition[0]).getTianImageView());
                        }
                    }
                    for (int n = 0; n < pinyinTianziItems[0].size(); n++) {
                        int finalI = n;
                        pinyinTianziItems[0].get(n).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selPosition[0] = finalI;
                                if (!pinyinWriteDialog.isShowing()) {
                                    pinyinWriteDialog.show();
                                }
                                for (int m = 0; m < pinyinTianziItems[0].size(); m++) {
                                    if (selPosition[0] == m) {
                                        Glide.with(mContext).load(R.mipmap.tian_sel).into(pinyinTianziItems[0].get(m).getTianImageView());
                                        pinyinWriteDialog.clearCanvas();
                                        pinyinTianziItems[0].get(selPosition[0]).getWaiPosition();
                                        if (finalItemheight[0] == 0) {
                                            finalItemheight[0] = AutoUtils.getPercentHeightSize(296);
                                        }
                                        // Group index waiPosition, then answer index position,
                                        // gives the expected answer for the clicked cell.
                                        nowword[0] = pinyinTianziBeanList.get(pinyinTianziItems[0].get(selPosition[0]).getWaiPosition()).getAns().get(pinyinTianziItems[0].get(selPosition[0]).getPosition());
                                        pinyinWriteDialog.setNowWord(nowword[0]);
                                    } else {
                                        Glide.with(mContext).load(R.mipmap.tian).into(pinyinTianziItems[0].get(m).getTianImageView());
                                    }
                                }
                            }
                        });
                        if (answerThreeBean.getImg() != null) {
                            if (!StringUtils.isEmpty(answerThreeBean.getImg().get(n))) {
                                pinyinTianziItems[0].get(n).setWrite(true);
                                Glide.with(mContext).load(answerThreeBean.getImg().get(n)).into(pinyinTianziItems[0].get(n).getResultImageView());
                            }
                        }
                    }

                }
            });
            pinyintianzi_ftl.setAdapter(pinyinworld);
            pinyinworld.onlyAddAll(pinyinTianziBeanList);

            //界面选填的结果监听事件
            pinyinWriteDialog.setOnWriteListener(new PinyinWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String answer) {
                    isUpdating[0] = true;
                    //通过selPosition找到位置
                    if (selPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (pinyinWriteDialog != null && pinyinWriteDialog.isShowing())
                            pinyinWriteDialog.dismiss();
                        isUpdating[0] = false;
                        pinyinWriteDialog.clearCanvas();
                    } else {
                        if (bitmap == null) {
                            pinyinWriteDialog.clearCanvas();
                            return;
                        }
                        if (SDCardUtils.ExistSDCard()) {//如果SD卡存在
                            Bitmap customBitmap = null;
                            try {
                                //指定对那道作了修改，修改后的答案是多少
                                int m = pinyinTianziItems[0].get(selPosition[0]).getWaiPosition();
                                int n = pinyinTianziItems[0].get(selPosition[0]).getPosition();
                                customBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);
                                //显示图片
                                pinyinTianziItems[0].get(selPosition[0]).getResultImageView().setImageBitmap(customBitmap);
                                pinyinTianziItems[0].get(selPosition[0]).setWrite(true);
                                //保存图片到本地
                                boolean isupload = SaveBitmapUtil.saveBitmapToSDCard(customBitmap, qsid + "-" + m + "-" + n);
                                // 上传手写轨迹
                                if (isupload) {
                                    userAnswers.set(selPosition[0], answer);
                                    answerThreeBean.setUanswer(userAnswers);
                                    // The save and the upload must use the same qsid-m-n name, as
                                    // in the picture question.
                                    RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + m + "-" + n + ".png"));
                                    BaseApiClient.getInstance().create(IHomeworkApi.class)
                                            .uploadwrite(imgBody,selPosition[0]+"")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean ImageBean) {//上传成功
                                                    imgMap.put(selPosition[0], ImageBean.getImgpath());
                                                    for (int c = 0; c < imgMap.size(); c++) {
                                                        imgurls.set(c, imgMap.get(c));
                                                    }
                                                    answerThreeBean.setImg(imgurls);
                                                    // Moves to the next unwritten cell, or gives -1 and
                                                    // grades once all are written.
                                                    selPosition[0] = selNextTian(answerThreeBean, selPosition[0],pinyinTianziItems[0],false,userAnswers, finalItemheight[0],nowword);
                                                    isUpdating[0] = false;

                                                }

                                                @Override
                                                public void _onError(Throwable e, String msg) {
                                                    Log.i("TianciFragment", "上传手写轨迹error:" + msg);
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));
                                                    isUpdating[0] = false;
                                                }
                                            });


                                } else {
                                    isUpdating[0] = false;
                                }

                            } catch (Exception e) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                                isUpdating[0] = false;
                            }
                            if (customBitmap != null && !customBitmap.isRecycled()) {
                                customBitmap.isRecycled();
                            }
                        }
                        pinyinWriteDialog.clearCanvas();
                    }
                }
            });
        } else {
            // Display only: no selection, no dialog, no click handlers.
            ArrayList<HandItem> pinyinTianziItems = new ArrayList<>();
            pinyintianzi_ftl.setTagCheckedMode(1);
            PinyinTianziAdapter pinyinworld = new PinyinTianziAdapter(mContext, pinyinTianziItems);
            pinyintianzi_ftl.setAdapter(pinyinworld);
            pinyinworld.onlyAddAll(pinyinTianziBeanList);
        }
    }

}
