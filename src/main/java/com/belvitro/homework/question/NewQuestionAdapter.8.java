package com.belvitro.homework.question;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.belvitro.homework.listener.OnPanduanWaiResultListener;
import com.belvitro.homework.question.dialog.ZuCiWriteDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciBean;
import com.belvitro.homework.work.primary.question.judge.PanduanItem;
import com.belvitro.homework.work.primary.question.judge.duoxuanpanduan.DuoxuanPanduanBean;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanBean;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanBean;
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

public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {

    private Context mContext;

    private ZuCiWriteDialog zuCiWriteDialog;
    private String qsid;//题目id


    /**
     * Only the value 1 enables answering. Every other value is display-only.
     */
    private int select_type = 0;//是布答题预览还是答题模式

    private void handleFixedWriteQuestion(BaseViewHolder helper, TianciZuciBean tianciZuciBean, AnswerThreeBean answerThreeBean) {
        FlowTagLayout flowTagLayout = (FlowTagLayout) helper.getView(R.id.tiancizuci_ftl);
        // Only select_type 1 wires writing and uploading. Other values just render the question.
        if (select_type != 1) {
            List<HandItem> handItems = new ArrayList<>();
            TianciZuciAdapter tianciZuciAdapter = new TianciZuciAdapter(mContext, handItems);
            flowTagLayout.setTagCheckedMode(1);
            flowTagLayout.setAdapter(tianciZuciAdapter);
            tianciZuciAdapter.onlyAddAll(tianciZuciBean);
        } else {
            zuCiWriteDialog = new ZuCiWriteDialog(mContext, R.style.DialogTheme);
            List<HandItem> handItems = new ArrayList<>();
            // Single-element arrays let the anonymous listeners below change this state, because
            // captured locals must be effectively final.
            int[] selPosition = new int[1];
            selPosition[0] = -1;
            int[] itemheight = new int[1];
            itemheight[0] = 0;
            boolean[] hasKong = new boolean[1];
            hasKong[0] = false;
            List<String> userAnswers = new ArrayList<>();
            Map<Integer, String> userImages = new LinkedHashMap<>();
            List<String> imgUrels = new ArrayList<>();
            handItems.clear();
            userAnswers.clear();
            userImages.clear();
            imgUrels.clear();
            boolean[] isupload = new boolean[1];
            isupload[0] = false;
            String[] nowWord = new String[1];
            nowWord[0] = null;
            // With saved images, the first empty image slot becomes the selected blank. If none is
            // empty, selPosition stays -1, which means every blank is written.
            if (answerThreeBean.getImg() != null) {
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                        selPosition[0] = i;
                        break;
                    }
                }
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    userImages.put(i, answerThreeBean.getImg().get(i));
                    // Requires uanswer to be a List<String> at least as long as img, or this cast
                    // or get throws.
                    userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                    imgUrels.add(answerThreeBean.getImg().get(i));
                }
            } else {
                // On a first attempt, the answer key is copied from ans, and userAnswers and
                // imgUrels get one blank per answer. getAns().get(0) requires ans to be non-empty.
                selPosition[0] = 0;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < tianciZuciBean.getAns().size(); i++) {
                    list.add(tianciZuciBean.getAns().get(i));
                    userAnswers.add("");
                    imgUrels.add("");
                }
                answerThreeBean.setAnswer(list);
                nowWord[0] = tianciZuciBean.getAns().get(0);
            }
            TianciZuciAdapter tianciZuciAdapter = new TianciZuciAdapter(mContext, handItems);
            tianciZuciAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(final List<HandItem> handItemList) {
                    // Nothing is wired when the adapter reports no items.
                    if (handItemList == null || handItemList.size() <= 0) {
                        return;
                    }
                    if (selPosition[0] != -1) {
                        handItemList.get(selPosition[0]).getTianImageView().setImageResource(R.mipmap.tian_sel);
                    }
                    for (int i = 0; i < handItemList.size(); i++) {
                        final int finalI = i;
                        handItemList.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selPosition[0] = finalI;
                                // A single dialog is created per bind and shown on the first tap.
                                // Later taps reuse it.
                                if (!zuCiWriteDialog.isShowing()) {
                                    zuCiWriteDialog.show();
                                }
                                // Only the tapped blank gets the bracket frame and the others go
                                // white. The canvas is cleared so an earlier stroke is not
                                // submitted for this blank.
                                for (int k = 0; k < handItemList.size(); k++) {
                                    if (selPosition[0] == k) {
                                        Glide.with(mContext).load(R.mipmap.tian_kuohao).into(handItemList.get(k).getTianImageView());
                                        zuCiWriteDialog.clearCanvas();
                                        int waiPosition = handItemList.get(selPosition[0]).getWaiPosition();
                                        // Computed once on the first tap, then reused.
                                        if (itemheight[0] == 0) {
                                            itemheight[0] = AutoUtils.getPercentHeightSize(296);
                                        }
                                        // The expected word comes from the outer (wai) position of
                                        // the tapped item, not from the tap index.
                                        nowWord[0] = tianciZuciBean.getAns().get(handItemList.get(selPosition[0]).getWaiPosition());
                                    } else {
                                        Glide.with(mContext).load(R.color.white).into(handItemList.get(k).getTianImageView());
                                    }
                                }
                            }
                        });
                        // 显示试题的答案和已经答题的答案
                        if (answerThreeBean.getImg() != null) {
                            if (!StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                                handItemList.get(i).setWrite(true);
                                Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(handItemList.get(i).getResultImageView());
                            }
                        }
                    }
                }
            });
            flowTagLayout.setTagCheckedMode(1);
            flowTagLayout.setAdapter(tianciZuciAdapter);
            tianciZuciAdapter.onlyAddAll(tianciZuciBean);
            zuCiWriteDialog.setOnWriteListener(new ZuCiWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String ZiResult) {
                    // Set while a stroke is being saved or uploaded. Each exit below resets it.
                    isupload[0] = true;
                    // -1 means no blank is selected, so the stroke is discarded and the dialog is
                    // closed.
                    if (selPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (zuCiWriteDialog != null && zuCiWriteDialog.isShowing()) {
                            zuCiWriteDialog.dismiss();
                        }
                        isupload[0] = false;
                    } else if (bitmap != null && SDCardUtils.ExistSDCard()) {
                        Bitmap resultIamgeBitmap = null;
                        try {
                            int waiPosition = handItems.get(selPosition[0]).getWaiPosition();
                            int position = handItems.get(selPosition[0]).getPosition();
                            resultIamgeBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);
                            handItems.get(selPosition[0]).getResultImageView().setImageBitmap(resultIamgeBitmap);
                            handItems.get(selPosition[0]).setWrite(true);
                            if (SaveBitmapUtil.saveBitmapToSDCard(resultIamgeBitmap, qsid + "-" + waiPosition + "-" + position)) {
                                // The recognized text is stored in the bean before the upload, so
                                // it is kept even if the upload fails.
                                userAnswers.set(selPosition[0], ZiResult);
                                answerThreeBean.setUanswer(userAnswers);
                                // This path must match the name passed to saveBitmapToSDCard with
                                // ".png" appended, in the external cache dir. For example, qsid
                                // "42", waiPosition 1 and position 0 give "42-1-0.png".
                                RequestBody RequestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + waiPosition + "-" + position + ".png"));
                                // The upload runs on the io scheduler and results come back on the
                                // main thread, so the callbacks can touch views.
                                BaseApiClient.getInstance().create(IHomeworkApi.class)
                                        .uploadwrite(RequestBody1, selPosition[0] + "")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .retryWhen(new RetryWithDelay(3, 3000))
                                        .map(new ResultMap<>())
                                        .subscribe(new RxSubscriber<ImageBean>() {
                                            @Override
                                            public void _onNext(ImageBean imageBean) {
                                                userImages.put(selPosition[0], imageBean.getImgpath());
                                                // This copies the map into imgUrels by index, so the
                                                // map keys must be 0..size-1.
                                                for (int i = 0; i < userImages.size(); i++) {
                                                    imgUrels.set(i, userImages.get(i));
                                                }
                                                answerThreeBean.setImg(imgUrels);
                                                // The returned slot becomes the selected blank for
                                                // the next stroke.
                                                selPosition[0] = selNextTian(answerThreeBean, selPosition[0], handItems, hasKong[0], userAnswers, itemheight[0], nowWord);
                                                isupload[0] = false;
                                            }

                                            @Override
                                            public void _onError(Throwable throwable, String msg) {
                                                Log.i("TianciFragment", "上传手写轨迹error:" + msg);
                                                ToastUtil.show(mContext.getResources().getString(R.string.network_error));
                                                isupload[0] = false;
                                            }
                                        });
                            } else {
                                isupload[0] = false;
                            }
                        } catch (Exception e) {
                            Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                            isupload[0] = false;
                        }
                        if (resultIamgeBitmap != null) {
                            resultIamgeBitmap.isRecycled();
                        }
                    }
                    // The canvas is cleared on every path, so the next blank starts empty.
                    zuCiWriteDialog.clearCanvas();
                }
            });
        }
    }

    /**
     * Each row (waiPosition) has one chosen option (position). uanswer holds that position as a
     * string per row, with "-1" meaning unanswered.
     */
    private void handlePictureJudgeQuestion(BaseViewHolder helper, List<ImgPanduanBean> panduan, AnswerThreeBean answerThreeBean) {
        FlowTagLayout flowTagLayout = (FlowTagLayout) helper.getView(R.id.panduan_img_ftl);
        List<PanduanItem> panduanItemsPanduan = new ArrayList<>();
        Map<Integer, Integer> selects = new LinkedHashMap<>();
        List<String> userAnswerList = new ArrayList<>();
        if (select_type == 1) {
            selects.clear();
            panduanItemsPanduan.clear();
            userAnswerList.clear();
            if (answerThreeBean.getUanswer() != null) {
                // The bean's own list is reused, so later choices change it in place.
                userAnswerList = (List<String>) answerThreeBean.getUanswer();
            } else {
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < panduan.size(); i++) {
                    // Answers are stored as ints, for example 1.0 becomes 1.
                    list.add((int) panduan.get(i).getAns().doubleValue());
                    userAnswerList.add("-1");
                }
                answerThreeBean.setAnswer(list);
            }
            flowTagLayout.setTagCheckedMode(1);
            flowTagLayout.setTagShowMode(4);
        }
        // A final copy is needed because userAnswerList is reassigned above and the listener
        // captures it.
        final List<String> finalUserAnswerList = userAnswerList;
        ImgPanduanAdapter imgPanduanAdapter = new ImgPanduanAdapter(mContext, panduanItemsPanduan);
        if (select_type == 1) {
            imgPanduanAdapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
                @Override
                public void onWaiResult(List<PanduanItem> panduanItems) {
                    // Every row starts unselected before saved choices are restored.
                    for (int i = 0; i < panduan.size(); i++) {
                        selects.put(i, -1);
                    }
                    for (int i = 0; i < panduanItemsPanduan.size(); i++) {
                        final int j = i;
                        panduanItemsPanduan.get(i).getPanduanTextView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selItems(j, panduanItemsPanduan, selects, finalUserAnswerList, answerThreeBean);
                            }
                        });
                        if (answerThreeBean.getUanswer() != null) {
                            // A saved choice is restored when the stored string equals the item's
                            // position, for example "2" for position 2.
                            if (((List<String>) answerThreeBean.getUanswer()).get(panduanItemsPanduan.get(i).getWaiPosition()).equals(panduanItemsPanduan.get(i).getPosition() + "")) {
                                selects.put(panduanItemsPanduan.get(i).getWaiPosition(), panduanItemsPanduan.get(i).getPosition());
                                panduanItemsPanduan.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                            } else {
                                panduanItemsPanduan.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        }
        flowTagLayout.setAdapter(imgPanduanAdapter);
        imgPanduanAdapter.onlyAddAll(panduan);
    }

    /**
     * Records the choice for the tapped row, then redraws all marks so each row shows only its
     * chosen option.
     */
    private void selItems(int j, List<PanduanItem> items, Map<Integer, Integer> selects, List<String> userAnswerList, AnswerThreeBean answerThreeBean) {
        selects.put(items.get(j).getWaiPosition(), items.get(j).getPosition());
        for (int i = 0; i < items.size(); i++) {
            if (selects.get(items.get(i).getWaiPosition()) == items.get(i).getPosition()) {
                items.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
            } else {
                items.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
            }
        }
        userAnswerList.set(items.get(j).getWaiPosition(), "" + items.get(j).getPosition());
        answerThreeBean.setUanswer(userAnswerList);

        // Grading happens only when every row is answered. "-1" or "" leaves isright unchanged.
        if (userAnswerList.contains("-1")) {
        } else if (userAnswerList.contains("")) {
        } else {
            // Starts as right and drops to "0" on any mismatch.
            answerThreeBean.setIsright("1");
            List ls = (List) answerThreeBean.getAnswer();
            for (int i = 0; i < ls.size(); i++) {
                // The key may print as a double, such as "1.0", so ".0" is stripped before
                // comparing with stored choices like "1". Every occurrence is removed, so "10.0"
                // becomes "10".
                if (!(ls.get(i) + "").replace(".0", "").equals(userAnswerList.get(i))) {
                    answerThreeBean.setIsright("0");
                }
            }
        }
    }

    private void handleTextJudgeQuestion(BaseViewHolder helper, List<StrPanduanBean> panduan, AnswerThreeBean answerThreeBean) {
        FlowTagLayout flowTagLayout = (FlowTagLayout) helper.getView(R.id.panduan_str_ftl);
        List<PanduanItem> panduanItemsPanduan = new ArrayList<>();
        Map<Integer, Integer> selects = new LinkedHashMap<>();
        List<String> userAnswerList = new ArrayList<>();
        if (select_type == 1) {
            selects.clear();
            panduanItemsPanduan.clear();
            userAnswerList.clear();
            if (answerThreeBean.getUanswer() != null) {
                userAnswerList = (List<String>) answerThreeBean.getUanswer();
            } else {
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < panduan.size(); i++) {
                    list.add((int) panduan.get(i).getAns().doubleValue());
                    userAnswerList.add("-1");
                }
                answerThreeBean.setAnswer(list);
            }
            flowTagLayout.setTagCheckedMode(1);
            flowTagLayout.setTagShowMode(4);
        }
        final List<String> finalUserAnswerStrList = userAnswerList;
        StrPanduanAdapter strPanduanAdapter = new StrPanduanAdapter(mContext, panduanItemsPanduan);
        if (select_type == 1) {
            strPanduanAdapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
                @Override
                public void onWaiResult(List<PanduanItem> panduanItems) {
                    // Items arrive from the adapter callback, and the click handlers are attached
                    // only after that.
                    panduanItemsPanduan.addAll(panduanItems);
                    for (int i = 0; i < panduan.size(); i++) {
                        selects.put(i, -1);
                    }
                    for (int i = 0; i < panduanItemsPanduan.size(); i++) {
                        final int j = i;
                        panduanItemsPanduan.get(i).getPanduanTextView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selTextItems(j, selects, panduanItemsPanduan, answerThreeBean, finalUserAnswerStrList);
                            }
                        });
                        if (answerThreeBean.getUanswer() != null) {
                            if (((List<String>) answerThreeBean.getUanswer()).get(panduanItemsPanduan.get(i).getWaiPosition()).equals(panduanItemsPanduan.get(i).getPosition() + "")) {
                                selects.put(panduanItemsPanduan.get(i).getWaiPosition(), panduanItemsPanduan.get(i).getPosition());
                                panduanItemsPanduan.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                            } else {
                                panduanItemsPanduan.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        }
        flowTagLayout.setAdapter(strPanduanAdapter);
        strPanduanAdapter.onlyAddAll(panduan);
    }

    /**
     * Follows the same rules as selItems.
     */
    private void selTextItems(int j, Map<Integer, Integer> selects, List<PanduanItem> items, AnswerThreeBean answerThreeBean, List<String> userAnswerStrList) {
        selects.put(items.get(j).getWaiPosition(), items.get(j).getPosition());
        for (int i = 0; i < items.size(); i++) {
            if (selects.get(items.get(i).getWaiPosition()) == items.get(i).getPosition()) {
                items.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
            } else {
                items.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
            }
        }
        userAnswerStrList.set(items.get(j).getWaiPosition(), "" + items.get(j).getPosition());
        answerThreeBean.setUanswer(userAnswerStrList);

        // Grading happens only once every row has a choice.
        if (userAnswerStrList.contains("-1")) {
        } else if (userAnswerStrList.contains("")) {
        } else {
            answerThreeBean.setIsright("1");
            List ls = (List) answerThreeBean.getAnswer();
            for (int i = 0; i < ls.size(); i++) {
                if (!(ls.get(i) + "").replace(".0", "").equals(userAnswerStrList.get(i))) {
                    answerThreeBean.setIsright("0");
                }
            }
        }
    }

    /**
     * Each option is flagged "1" when selected. While editing, unselected options hold "". Once
     * anything is selected, they become "0" for grading.
     */
    private void handleMultiChoiceQuestion(BaseViewHolder helper, DuoxuanPanduanBean duoxuanItem, AnswerThreeBean answerThreeBean) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.panduan_duoxuan_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Map<Integer, Boolean> mapDuoxuan;
        List<String> userAnswerList = new ArrayList<>();//用户答案
        if (select_type == 1) {
            if (answerThreeBean.getUanswer() != null) {
                // The answer key is always reset from the item, whether or not a saved answer
                // exists.
                answerThreeBean.setAnswer(duoxuanItem.getAns());
                userAnswerList = (List<String>) answerThreeBean.getUanswer();
            } else {
                answerThreeBean.setAnswer(duoxuanItem.getAns());
                // One blank entry per answer, so the user list matches the key's length.
                for (String s : duoxuanItem.getAns()) {
                    userAnswerList.add("");
                }
            }
            mapDuoxuan = new LinkedHashMap<>();
            for (int i = 0; i < userAnswerList.size(); i++) {
                // Only "1" counts as checked when restoring a saved answer.
                if ("1".equals(userAnswerList.get(i))) {
                    mapDuoxuan.put(i, true);
                } else {
                    mapDuoxuan.put(i, false);
                }
            }
        } else {
            // In display mode all options start unchecked, sized by cons instead of ans.
            mapDuoxuan = new LinkedHashMap<>();
            for (int i = 0; i < duoxuanItem.getCons().size(); i++) {
                mapDuoxuan.put(i, false);
            }
        }
        recyclerView.setAdapter(new DuoxuanPanduanAdapter(mContext, duoxuanItem.getCons(), mapDuoxuan));
        if (select_type == 1) {
            final Map<Integer, Boolean> finalMapDuoxuan = mapDuoxuan;
            final List<String> finalUserAnswerList = userAnswerList;
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A position missing from the map unboxes null and throws. That is swallowed,
                    // so the tap changes nothing.
                    try {
                        if (finalMapDuoxuan.get(position)) {
                            finalMapDuoxuan.put(position, false);
                        } else {
                            finalMapDuoxuan.put(position, true);
                        }
                    } catch (Exception e) {

                    }
                    adapter.notifyDataSetChanged();
                    //把用户的答案放入集合
                    for (int i = 0; i < finalMapDuoxuan.size(); i++) {
                        if (finalMapDuoxuan.get(i)) {
                            finalUserAnswerList.set(i, "1");
                        } else {
                            finalUserAnswerList.set(i, "");
                        }
                    }
                    answerThreeBean.setUanswer(finalUserAnswerList);

                    // Blanks turn into "0" only once at least one option is picked.
                    if (finalMapDuoxuan.containsValue(true)) {
                        for (int i = 0; i < finalUserAnswerList.size(); i++) {
                            if (StringUtils.isEmpty(finalUserAnswerList.get(i))) {
                                finalUserAnswerList.set(i, "0");
                            }
                        }
                        // The key and the user list are compared by their string forms. For
                        // example, both ["1","0","1"] print as "[1, 0, 1]", so element types and
                        // spacing must match exactly.
                        answerThreeBean.setIsright(answerThreeBean.getAnswer().toString().equals(finalUserAnswerList.toString()) ? "1" : "0");
                    } else {
                        // With nothing selected, the question is left ungraded ("").
                        answerThreeBean.setIsright("");
                    }
                }
            });
        }
    }
}
