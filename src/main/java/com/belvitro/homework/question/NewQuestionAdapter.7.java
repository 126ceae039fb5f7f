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
import com.belvitro.homework.question.dialog.DaKuoHaoWriteDialog;
import com.belvitro.homework.question.dialog.PinCiWriteDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciBean;
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaBean;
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
 * 作业问题的多布局的adapter
 */
public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {

    private Context mContext;

    private String qsid;

    /**
     * This field is shared by all bound items. Each handwriting bind replaces it, and the
     * listeners read the field when they run, so they use the latest dialog.
     */
    private PinCiWriteDialog pinCiWriteDialog;// 手写

    /**
     * This field is shared by all bound items, and each handwriting bind replaces it.
     */
    private DaKuoHaoWriteDialog daKuoHaoWriteDialog;

    private int select_type;//选择的手写方式

    /**
     * Binds a pinci item. Handwriting is offered only when select_type is 1; any other value shows
     * the words read-only, and no dialog is created. The state below is held in one-element arrays
     * and final lists so the anonymous listeners can change it.
     */
    private void handleConnectWriteQuestion(BaseViewHolder helper, PinciBean pinciBean, final AnswerThreeBean answerThreeBean) {
        FlowTagLayout pinci_ftl = helper.getView(R.id.pinci_ftl);
        if (select_type != 1) {//不能手写
            ArrayList<HandItem> handItems = new ArrayList<>();
            PinciAdapter pinciAdapter = new PinciAdapter(mContext, handItems);
            pinci_ftl.setTagCheckedMode(1);
            pinci_ftl.setAdapter(pinciAdapter);
            pinciAdapter.onlyAddAll(pinciBean);
        } else {
            final List<HandItem> tianciItems = new ArrayList<>();
            pinCiWriteDialog = new PinCiWriteDialog(mContext, R.style.DialogTheme);
            // This is the flat index of the slot being written. -1 means every slot already has an
            // image, and writeResult then only shows the "all written" toast.
            final int[] finalSelPosition = {-1};
            // Keyed by the flat slot index. Each upload result is put here and then copied into
            // imgurls at its own index, so imgurls stays aligned with the slots.
            final Map<Integer, String> imgMap = new LinkedHashMap<>();
            final List<String> imgurls = new ArrayList<>();
            final int[] itemheight = {0};
            final boolean[] isUpdating = {false};
            final List<String> userAnswers = new ArrayList<>();
            final String[] nowWord = {null};
            //找出未写的选项
            if (answerThreeBean.getImg() != null) {//判断是否写过
                // The first empty image picks the starting slot. If none is empty, the selection
                // stays at -1.
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {//循环问号
                    if (StringUtils.isEmpty((String) answerThreeBean.getImg().get(i))) {//判断是否未写
                        finalSelPosition[0] = i;//获取未写的问号的item位置
                        break;
                    }
                }
                // imgMap, userAnswers and imgurls share one flat index. Uanswer must hold at least
                // as many entries as img, or get(i) throws.
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {//循环全部item
                    //初始化后台返回的手写连接
                    imgMap.put(i, (String) answerThreeBean.getImg().get(i));
                    userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                    imgurls.add((String) answerThreeBean.getImg().get(i));
                }
            } else {//只给正确答案集
                // For a fresh question there is one slot per answer word, taken in group order
                // then word order. "*" entries are placeholders and get no slot, no image and no
                // answer. For example, groups [a,*] and [b] give slots 0=a and 1=b.
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < pinciBean.getAns().size(); i++) {//获取每个item
                    for (int j = 0; j < ((List<String>) pinciBean.getAns().get(i)).size(); j++) {//获取item中每个单词
                        if (!"*".equals(((List<String>) pinciBean.getAns().get(i)).get(j))) {//跳过"*"占位
                            list.add(((List<String>) pinciBean.getAns().get(i)).get(j));//将正确答案集放入数据
                            imgurls.add("");
                            userAnswers.add("");//将本地记录数据清空
                        }
                    }
                }
                answerThreeBean.setAnswer(list);
                finalSelPosition[0] = 0;//获取未写试题的索引
                // Needs at least one word group with at least one word, or this throws
                // IndexOutOfBoundsException.
                nowWord[0] = ((List<String>) pinciBean.getWords().get(0)).get(0);//获取第一个字
            }

            final PinciAdapter pinciAdapter = new PinciAdapter(mContext, tianciItems);
            // Registered before onlyAddAll fills the adapter on the layout below.
            pinciAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> tianciItems1) {
                    if (tianciItems != null || tianciItems.size() > 0) {
                        if (finalSelPosition[0] != -1) {//选中未写的
                            // Highlights the starting slot. This is skipped when everything is
                            // already written.
                            tianciItems.get(finalSelPosition[0]).getTianImageView().setImageResource(R.mipmap.tian_sel);
                        }
                        for (int i = 0; i < tianciItems.size(); i++) {
                            final int finalI = i;
                            tianciItems.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a slot makes it the selection and opens the dialog
                                    // if it is closed. It then marks only that slot as selected,
                                    // resets the others to the plain grid, clears the canvas and
                                    // loads the target word.
                                    finalSelPosition[0] = finalI;//选中的项
                                    if (!pinCiWriteDialog.isShowing()) {
                                        pinCiWriteDialog.show();
                                    }

                                    //将选中状态值为当前项
                                    for (int i = 0; i < tianciItems.size(); i++) {
                                        if (finalSelPosition[0] == i) {
                                            Glide.with(mContext).load(R.mipmap.tian_sel).into(tianciItems.get(i).getTianImageView());
                                            //清除画板
                                            pinCiWriteDialog.clearCanvas();//清除画板

                                            tianciItems.get(finalSelPosition[0]).getWaiPosition();
                                            // 取字  //根据选择的位置动态获取字
                                            if (itemheight[0] == 0) {
                                                // Computed once, on the first tap, and later passed
                                                // to selNextTian.
                                                itemheight[0] = AutoUtils.getPercentHeightSize(296);
                                            }
                                            // The word is looked up by outer group (waiPosition)
                                            // and position inside the group, not by the flat slot
                                            // index.
                                            nowWord[0] = ((List<String>) pinciBean.getWords().get(tianciItems.get(finalSelPosition[0]).getWaiPosition())).get(tianciItems.get(finalSelPosition[0]).getPosition());
                                            pinCiWriteDialog.setNowWord(nowWord[0]);// 取字
                                        } else {
                                            Glide.with(mContext).load(R.mipmap.tian).into(tianciItems.get(i).getTianImageView());
                                        }
                                    }
                                }
                            });

                            // Restores images uploaded earlier and marks those slots as written.
                            if (answerThreeBean.getImg() != null) {
                                if (!StringUtils.isEmpty((String) answerThreeBean.getImg().get(i))) {
                                    tianciItems.get(i).setWrite(true);//为手写状态
                                    Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(tianciItems.get(i).getResultImageView());
                                }
                            }
                        }
                    }
                }
            });

            pinci_ftl.setTagCheckedMode(1);
            pinci_ftl.setAdapter(pinciAdapter);
            pinciAdapter.onlyAddAll(pinciBean);


            //点击画布后事件
            pinCiWriteDialog.setOnWriteListener(new PinCiWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String uanswer) {
                    // Set before any work. It is cleared after the toast, a failed save, the
                    // upload result or a caught exception.
                    isUpdating[0] = true;
                    if (finalSelPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (pinCiWriteDialog != null && pinCiWriteDialog.isShowing()) {
                            pinCiWriteDialog.dismiss();
                        }
                        isUpdating[0] = false;//将正在上传的标志变为false
                    } else {
                        if (bitmap == null || !SDCardUtils.ExistSDCard()) {
                            //缺失提交信息
                        } else {
                            Bitmap resultBitmap = null;
                            try {
                                // These coordinates locate the slot in the data and also name the
                                // saved file.
                                int waiPosition = tianciItems.get(finalSelPosition[0]).getWaiPosition();//记录外层position位置
                                int position = tianciItems.get(finalSelPosition[0]).getPosition(); //本提position

                                resultBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);//裁切出有笔迹的图片
                                tianciItems.get(finalSelPosition[0]).getResultImageView().setImageBitmap(resultBitmap);//展示图片
                                tianciItems.get(finalSelPosition[0]).setWrite(true);//为手写状态
                                // The base name is qsid-waiPosition-position. The upload below
                                // reads the same name plus ".png" from the external cache dir, so
                                // both must change together. For example, qsid 12, group 0,
                                // position 2 gives "12-0-2.png".
                                boolean saveBitmap = SaveBitmapUtil.saveBitmapToSDCard(resultBitmap, qsid + "-" + waiPosition + "-" + position);
                                if (saveBitmap) {//存到本地成功
                                    // The typed answer is stored only after the image has been
                                    // saved. It is set before the upload, so it stays recorded
                                    // even if the upload fails.
                                    userAnswers.set(finalSelPosition[0], uanswer);//将作答结果传到本地
                                    answerThreeBean.setUanswer(userAnswers);//上传本地
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + waiPosition + "-" + position + ".png"));
                                    // The flat slot index is sent as a string. Results come back
                                    // on the main thread because of observeOn, so the handlers
                                    // below can touch views.
                                    BaseApiClient.getInstance().create(IHomeworkApi.class)
                                            .uploadwrite(requestBody, "" + finalSelPosition[0])
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean bean) {//缺失异常情况处理
                                                    imgMap.put(finalSelPosition[0], bean.getImgpath());
                                                    // 按位置写回链接
                                                    for (Map.Entry<Integer, String> entry : imgMap.entrySet()) {
                                                        imgurls.set(entry.getKey(), entry.getValue());
                                                    }
                                                    answerThreeBean.setImg(imgurls);//将返回来链接赋值

                                                    //选择下一个
                                                    finalSelPosition[0] = selNextTian(answerThreeBean, finalSelPosition[0], tianciItems, false, userAnswers, itemheight[0], nowWord);

                                                    isUpdating[0] = false;//将正在上传的标志变为false
                                                }

                                                @Override
                                                public void _onError(Throwable e, String msg) {
                                                    // The selection is left unchanged, so writing again
                                                    // targets the same slot.
                                                    Log.i("ImgTianciFragment", "上传手写轨迹error:" + msg);
                                                    //缺失上传接口失败的弹窗
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));

                                                    isUpdating[0] = false;//将正在上传的标志变为false
                                                }
                                            });
                                } else {
                                    isUpdating[0] = false;//将正在上传的标志变为false
                                }
                            } catch (Exception e) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                                isUpdating[0] = false;//将正在上传的标志变为false
                            }
                            if (resultBitmap != null) {
                                resultBitmap.isRecycled();
                            }
                        }
                    }
                    // Runs on every path, so the next stroke always starts on an empty canvas.
                    pinCiWriteDialog.clearCanvas();//清除画板
                }
            });
        }
    }

    /**
     * Binds a pinyin-with-brackets item. The flow is the same as the pinci one, but every answer
     * gets a slot (no "*" skipping), and the word comes from the bean answers.
     */
    private void handlePinyinBracketsWriteQuestion(BaseViewHolder helper, List<PinyinTianciDaBean> pinyintianciDaBeans, final AnswerThreeBean answerThreeBean) {
        FlowTagLayout pintiandakuohao_ftl = helper.getView(R.id.pinyintiancidakuohao_ftl);
        if (select_type != 1) {//选择不能手写
            ArrayList<HandItem> handItems = new ArrayList<>();
            PinyinTianciDaAdapter daAdapter = new PinyinTianciDaAdapter(mContext, handItems);
            pintiandakuohao_ftl.setAdapter(daAdapter);
            daAdapter.onlyAddAll(pinyintianciDaBeans);
        } else {
            // Held in an array because onWaiResult swaps in the adapter's own list. Later taps and
            // writes then use that list, not the empty one passed to the constructor.
            final List<HandItem>[] tianciItems = new List[]{new ArrayList<>()};
            daKuoHaoWriteDialog = new DaKuoHaoWriteDialog(mContext, R.style.DialogTheme);
            final Map<Integer, String> imgMap = new LinkedHashMap<>();
            final List<String> imgurls = new ArrayList<>();
            final int[] itemheight = {0};
            final boolean[] isUpdating = new boolean[]{false};
            final List<String> userAnswers = new ArrayList<>();
            final String[] nowWord = {null};
            final int[] finalSelPosition = new int[]{-1};
            //找出未写的选项
            if (answerThreeBean.getImg() != null) {//判断是否写过
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {//循环问号
                    if (StringUtils.isEmpty((String) answerThreeBean.getImg().get(i))) {//判断是否未写
                        finalSelPosition[0] = i;//获取未写的问号的item位置
                        break;
                    }
                }
                // This uses the same shared flat index as the pinci case. Uanswer must be at least
                // as long as img.
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {//循环全部item
                    //初始化后台返回的手写连接
                    imgMap.put(i, (String) answerThreeBean.getImg().get(i));
                    userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                    imgurls.add((String) answerThreeBean.getImg().get(i));
                }
            } else {//只给正确答案集
                // A fresh question starts on slot 0.
                finalSelPosition[0] = 0;
                List<String> list = new ArrayList<>();
                // One slot per answer, in bean order then answer order. The answers also fill
                // answerThreeBean's answer list and the empty image and answer entries.
                for (int i = 0; i < pinyintianciDaBeans.size(); i++) {
                    for (int j = 0; j < pinyintianciDaBeans.get(i).getAns().size(); j++) {
                        list.add((String) pinyintianciDaBeans.get(i).getAns().get(j));
                        userAnswers.add("");
                        imgurls.add("");
                    }
                }
                answerThreeBean.setAnswer(list);
                // Needs the first bean to have at least one answer.
                nowWord[0] = (String) pinyintianciDaBeans.get(0).getAns().get(0);//记录第一个字
            }
            pintiandakuohao_ftl.setTagCheckedMode(1);
            pintiandakuohao_ftl.setTagShowMode(4);//设置子布局显示的类型
            final PinyinTianciDaAdapter daAdapter = new PinyinTianciDaAdapter(mContext, tianciItems[0]);
            daAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(final List<HandItem> tianciItems1) {
                    tianciItems[0] = tianciItems1;
                    if (tianciItems[0] != null && tianciItems[0].size() > 0 && finalSelPosition[0] != -1) {
                        // The starting slot gets the bracket grid image, while a tapped slot gets
                        // tian_sel.
                        Glide.with(mContext).load(R.mipmap.tian_kuohao).into(tianciItems[0].get(finalSelPosition[0]).getTianImageView());
                    }
                    for (int i = 0; i < tianciItems[0].size(); i++) {
                        final int finalI = i;
                        tianciItems[0].get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finalSelPosition[0] = finalI;
                                if (!daKuoHaoWriteDialog.isShowing()) {
                                    daKuoHaoWriteDialog.show();
                                }

                                //将选中状态值为当前项
                                for (int i = 0; i < tianciItems[0].size(); i++) {
                                    if (finalSelPosition[0] == i) {
                                        Glide.with(mContext).load(R.mipmap.tian_sel).into(tianciItems[0].get(i).getTianImageView());

                                        //清除画板
                                        daKuoHaoWriteDialog.clearCanvas();//清除画板
                                        tianciItems[0].get(finalSelPosition[0]).getWaiPosition();
                                        // 取字  //根据选择的位置动态获取字
                                        if (itemheight[0] == 0) {
                                            itemheight[0] = AutoUtils.getPercentHeightSize(296);
                                        }
                                        // tianciItems1 is the same list just stored in
                                        // tianciItems[0]. The word is found by bean index and
                                        // answer index.
                                        nowWord[0] = (String) pinyintianciDaBeans.get(tianciItems1.get(finalSelPosition[0]).getWaiPosition()).getAns().get(tianciItems1.get(finalSelPosition[0]).getPosition());
                                        daKuoHaoWriteDialog.setNowWord(nowWord[0]);// 取字

                                    } else {
                                        Glide.with(mContext).load(R.mipmap.tian).into(tianciItems[0].get(i).getTianImageView());
                                    }
                                }
                            }
                        });

                        if (answerThreeBean.getImg() != null) {
                            if (!StringUtils.isEmpty((String) answerThreeBean.getImg().get(i))) {
                                tianciItems[0].get(i).setWrite(true);//为手写状态
                                Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(tianciItems[0].get(i).getResultImageView());
                            }
                        }
                    }
                }
            });
            pintiandakuohao_ftl.setAdapter(daAdapter);
            daAdapter.onlyAddAll(pinyintianciDaBeans);

            daKuoHaoWriteDialog.setOnWriteListener(new DaKuoHaoWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String uanswer) {
                    // The flag is handled the same way as in the pinci writer.
                    isUpdating[0] = true;
                    if (finalSelPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (daKuoHaoWriteDialog != null && daKuoHaoWriteDialog.isShowing()) {
                            daKuoHaoWriteDialog.dismiss();
                        }
                        isUpdating[0] = false;//将正在上传的标志变为false
                    } else {
                        if (bitmap == null || !SDCardUtils.ExistSDCard()) {
                            //缺失提交信息
                        } else {
                            Bitmap resultBitmap = null;
                            try {
                                int waiPosition = tianciItems[0].get(finalSelPosition[0]).getWaiPosition();//记录外层position位置
                                int position = tianciItems[0].get(finalSelPosition[0]).getPosition(); //本提position

                                resultBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);//裁切出有笔迹的图片
                                tianciItems[0].get(finalSelPosition[0]).getResultImageView().setImageBitmap(resultBitmap);//展示图片
                                tianciItems[0].get(finalSelPosition[0]).setWrite(true);//为手写状态
                                // The same qsid-waiPosition-position naming applies. The upload
                                // reads this name plus ".png" from the external cache dir.
                                boolean saveBitmap = SaveBitmapUtil.saveBitmapToSDCard(resultBitmap, qsid + "-" + waiPosition + "-" + position);
                                if (saveBitmap) {//存到本地成功
                                    // The answer is recorded locally only after the save succeeds.
                                    userAnswers.set(finalSelPosition[0], uanswer);//将作答结果传到本地
                                    answerThreeBean.setUanswer(userAnswers);//上传本地
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + waiPosition + "-" + position + ".png"));
                                    BaseApiClient.getInstance().create(IHomeworkApi.class)
                                            .uploadwrite(requestBody, "" + finalSelPosition[0])
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean bean) {//缺失异常情况处理
                                                    // The result is stored under the currently selected
                                                    // flat index and then copied into imgurls at its
                                                    // key.
                                                    imgMap.put(finalSelPosition[0], bean.getImgpath());
                                                    // 按位置写回链接
                                                    for (Map.Entry<Integer, String> entry : imgMap.entrySet()) {
                                                        imgurls.set(entry.getKey(), entry.getValue());
                                                    }
                                                    answerThreeBean.setImg(imgurls);//将返回来链接赋值
                                                    // The next slot is chosen from the adapter's list.
                                                    finalSelPosition[0] = selNextTian(answerThreeBean, finalSelPosition[0], tianciItems[0], false, userAnswers, itemheight[0], nowWord);
                                                    isUpdating[0] = false;//将正在上传的标志变为false
                                                }

                                                @Override
                                                public void _onError(Throwable e, String msg) {
                                                    Log.i("ImgTianciFragment", "上传手写轨迹error:" + msg);
                                                    //缺失上传接口失败的弹窗
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));

                                                    isUpdating[0] = false;//将正在上传的标志变为false
                                                }
                                            });
                                } else {
                                    isUpdating[0] = false;//将正在上传的标志变为false
                                }
                            } catch (Exception e) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                                isUpdating[0] = false;//将正在上传的标志变为false
                            }

                            if (resultBitmap != null) {
                                resultBitmap.isRecycled();
                            }
                        }
                    }
                    // The canvas is cleared on every path so the next stroke starts fresh.
                    daKuoHaoWriteDialog.clearCanvas();//清除画板
                }
            });
        }
    }
}
