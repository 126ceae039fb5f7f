package com.belvitro.homework.question;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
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
import com.belvitro.homework.question.dialog.WriteDialog;
import com.belvitro.homework.widget.BaseDragLinearLayout;
import com.belvitro.homework.widget.DragGroupLinearLayout;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragGroupQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragGroupQuestion;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {

    WriteDialog writeDialog;
    private String qsid;
    private int select_type;
    private Context mContext;

    /**
     * Binds a drag-to-group question: restores any saved answers into the slots, then records
     * every drop into answerThreeBean. Uanswer is stored as rows of 1-based option indexes, with
     * "" for empty slots.
     */
    private void handleDragGroupQuestion1(BaseViewHolder helper, DragGroupQuestion item, AnswerThreeBean answerThreeBean) {
        final boolean[] _dragEnabled = {true};
        final LinearLayout contentView = helper.getView(R.id.contentView);
        final DragGroupLinearLayout dragLinearLayout = helper.getView(R.id.fragment_work_drag_draglinear);

        dragLinearLayout.removeAllViews();
        answerThreeBean.setAnswer(item.getGpans());

        dragLinearLayout.removeAllViews();
        List<DragAnswerAdapter.DragQuestionDragString> answer = new ArrayList<>();
        List<String> tuocons = item.getTuocons();
        for (String s : tuocons) {
            answer.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }
        final DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(answer);
        List<List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean>> data = new ArrayList<>();
        List<List<String>> pawordsuaser = null;
        try {
            // If Uanswer is not a list of string lists, the cast fails and pawordsuaser stays
            // null. Every slot then starts empty.
            pawordsuaser = (List<List<String>>) answerThreeBean.getUanswer();
        } catch (Exception e) {
        }
        for (int i = 0; i < item.getGpwords().size(); i++) {
            List<String> words = item.getGpwords().get(i);
            List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> question = new ArrayList<>();
            for (int j = 0; j < words.size(); j++) {
                String question_ =words.get(j);
                String answer_=null;
                if (pawordsuaser!=null) {
                    try {
                        // Saved answers are 1-based indexes into tuocons, so "3" becomes
                        // tuocons.get(2). A non-numeric, missing or out-of-range entry is caught,
                        // and the slot stays empty (null).
                        answer_ = tuocons.get(Integer.parseInt(pawordsuaser.get(i).get(j)) - 1);
                    }catch (Exception e){

                    }
                }
                // With optype "1" a slot shows only the first character of the option, so an
                // option "ab" appears as "a". The save loop below matches on that same first
                // character.
                if(answer_!=null&&"1".equals(item.getOptype())){
                    answer_=answer_.substring(0,1);
                }
                DragGroupQuestionAdapter.DragGroupQuestionAdapterBean bean = new DragGroupQuestionAdapter.DragGroupQuestionAdapterBean(question_, answer_,  false);
                question.add(bean);
            }
            data.add(question);
        }
        final DragGroupQuestionAdapter mQuestionAdapter = new DragGroupQuestionAdapter(data);
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {

            @Override
            public boolean findSelectRVItem(float downX, float downY, View foundChildView, boolean found) {
                boolean flag = false;
                // A touch arrives in dragLinearLayout coordinates. It is moved into the question
                // list by removing that list's margins, then into the row's inner list by removing
                // the row's Y and the inner list's X and left margin.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dragLinearLayout.getQuestionRecyclerView().getLayoutParams();
                downY -= params.topMargin;
                downX -= params.leftMargin;
                int position = -1;
                int position2 = -1;
                if (foundChildView != null && found) {
                    position = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(foundChildView);
                    RecyclerView rv = foundChildView.findViewById(R.id.recyclerview_question_item);
                    String answer = "";
                    // A touch above the row's top is clamped to y = 0, so it still hits the row's
                    // first line of chips.
                    if (downY - foundChildView.getY() < 0) {
                        downY = 0;
                    } else {
                        downY -= foundChildView.getY();
                    }
                    ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
                    downX -= rv.getX();
                    downX -= params1.leftMargin;

                    foundChildView = rv.findChildViewUnder(downX, downY);
                    if (foundChildView != null) {
                        flag = true;
                        answer = dragLinearLayout.getmDragHelperView().getText();
                        // rv.getChildAdapterPosition() 获取tag在recyclerview中位置
                        position2 = rv.getChildAdapterPosition(foundChildView);
                    }
                    if (position2 != -1) {
                        DragGroupQuestionAdapter qa = (DragGroupQuestionAdapter) dragLinearLayout.getQuestionRecyclerView().getAdapter();
                        // position is the row's layout position and position2 is the slot's
                        // adapter position. Together they index data[row][slot].
                        List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> questionList = qa.getData().get(position);
                        DragGroupQuestionAdapter.DragGroupQuestionAdapterBean dragGroupQuestionAdapterBean = questionList.get(position2);
                        dragGroupQuestionAdapterBean.setQuestion(StringUtils.combineQuestongAndAnswer(dragGroupQuestionAdapterBean.getQuestion(),answer));
                        dragGroupQuestionAdapterBean.setAnswer(answer);
                        dragGroupQuestionAdapterBean.setHasFinished(true);
                        qa.getData().set(position, questionList);
                        dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                        //是否全部填完，填完后自动判断答案
                        boolean selAll = true;
                        for (List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> l : qa.getData()) {
                            for (DragGroupQuestionAdapter.DragGroupQuestionAdapterBean be : l) {
                                if (!be.isHasFinished()) {
                                    selAll = false;
                                }
                            }
                        }
                        //填入用户答案
                        List<List<String>> uaswir = new ArrayList<>();
                        // Rebuilds the whole answer grid after every drop, so Uanswer always
                        // mirrors every slot. Empty slots are included as "".
                        for (int i = 0; i < mQuestionAdapter.getData().size(); i++) {
                            List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> list = mQuestionAdapter.getData().get(i);
                            List<String> answerTmp = new ArrayList<>();
                            for (int j = 0; j < list.size(); j++) {
                                int pos=-1;
                                if("1".equals(item.getOptype())) {
                                    List<String> tuocontmp=new ArrayList<>();
                                    List<String> tuocons1 = item.getTuocons();
                                    for (String s:tuocons1){
                                        tuocontmp.add(s.subSequence(0,1).toString());
                                    }
                                    // Looks up which option was dropped. For optype "1" the
                                    // comparison uses only first characters, so two options with
                                    // the same first character both resolve to the first one's
                                    // index.
                                    pos = tuocontmp.indexOf(list.get(j).getAnswer());
                                }else{
                                    pos = item.getTuocons().indexOf(list.get(j).getAnswer());
                                }
                                if (pos == -1) {
                                    answerTmp.add("");
                                } else {
                                    // Converts back to the 1-based index format used by gpans. For
                                    // example, pos 0 is stored as "1".
                                    answerTmp.add((pos + 1) + "");
                                }
                            }
                            uaswir.add(answerTmp);
                        }
                        answerThreeBean.setUanswer(uaswir);
                        //检测正确答案
                        if (selAll) {
                            boolean isRight = true;
                            // gpans and uaswir are compared cell by cell. The break leaves only
                            // the inner loop, but isRight cannot turn true again. This assumes
                            // uaswir has at least as many rows and cells as gpans.
                            for (int i = 0; i < item.getGpans().size(); i++) {
                                List<String> answerItem = item.getGpans().get(i);
                                List<String> userItem = uaswir.get(i);
                                for (int j = 0; j < answerItem.size(); j++) {
                                    String rightAnswer = answerItem.get(j);
                                    String userAnswer = userItem.get(j);
                                    if (!rightAnswer.equals(userAnswer)) {
                                        isRight = false;
                                        break;
                                    }
                                }
                            }
                            answerThreeBean.setIsright(isRight?"1":"0");
                        }else {
                            answerThreeBean.setIsright("");
                        }

                    }
                }
                return flag;
            }
        });

        // The longest option, by character count, is used as the placeholder when measuring row
        // width. This makes the column choice hold for any option that gets dropped in.
        String widthString = "";
        for (DragAnswerAdapter.DragQuestionDragString dragQuestionDragString : dragAnswerAdapter.getData()) {
            if (dragQuestionDragString.getWords().length() > widthString.length()) {
                widthString = dragQuestionDragString.getWords();
            }
        }
        int maxWidth = 0;
        //计算整体宽度，确认用几列
        for (List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> questions : mQuestionAdapter.getData()) {
            int temp0 = 0;
            int temp1 = 0;
            int temp2 = 0;
            temp0 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(questions.get(0).getQuestion()), widthString));
            if (questions.size() > 2) {
                temp2 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(questions.get(2).getQuestion()), widthString));
                temp1 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(questions.get(1).getQuestion()), widthString));
            } else {
                temp1 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(questions.get(1).getQuestion()), widthString));
            }
            if (temp0 > maxWidth) {
                maxWidth = temp0;
            }
            if (maxWidth > temp1) {

            } else {
                maxWidth = temp1;
            }
            if (maxWidth > temp2) {

            } else {
                maxWidth = temp2;
            }
        }
        // If any measured row reaches 14 Chinese-length units, the rows are shown in one column.
        // Otherwise they are shown in two.
        dragLinearLayout.setData(dragAnswerAdapter, mQuestionAdapter, "1".equals(item.getOptype()), _dragEnabled[0], maxWidth >= 14 ? 1 : 2);

        //延迟后关闭拖动
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                dragLinearLayout.setCanDrag(false);

            }
        });

    }


    /**
     * Binds the same kind of question for display only. Every slot starts empty, nothing is
     * restored from saved answers, and no drop handling is attached.
     */
    private void handleDragGroupQuestion2(BaseViewHolder helper, DragGroupQuestion item) {
        List<DragAnswerAdapter.DragQuestionDragString> answer = new ArrayList<>();
        for (String s : item.getTuocons()) {
            answer.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }
        final DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(answer);
        List<List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean>> data = new ArrayList<>();
        for (int i = 0; i < item.getGpwords().size(); i++) {
            List<String> words = item.getGpwords().get(i);
            List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> question = new ArrayList<>();
            for (int j = 0; j < words.size(); j++) {
                String s = words.get(j);
                DragGroupQuestionAdapter.DragGroupQuestionAdapterBean bean = new DragGroupQuestionAdapter.DragGroupQuestionAdapterBean(s, null, false);
                question.add(bean);
            }
            data.add(question);
        }
        final DragGroupQuestionAdapter questionAdapter = new DragGroupQuestionAdapter(data);
        RecyclerView answerRecyclerview = helper.getView(R.id.recyclerview_answer);
        RecyclerView questionRecyclerview = helper.getView(R.id.recyclerview_question);

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext).setOrientation(1).build();
        // Questions are laid out in a fixed two-column grid. The options flow as chips in the
        // other list.
        questionRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        answerRecyclerview.setLayoutManager(chipsLayoutManager);

        answerRecyclerview.setAdapter(dragAnswerAdapter);
        questionRecyclerview.setAdapter(questionAdapter);
    }

    /**
     * Binds a handwriting question. When select_type is not 1 the grid is shown without a dialog.
     * When it is 1, tapping a cell opens WriteDialog, and each written character is saved,
     * uploaded and stored by cell index.
     */
    private void handleNormalWriteQuestion(BaseViewHolder helper, final TianciBean item, final AnswerThreeBean answerThreeBean) {
        FlowTagLayout fl = helper.getView(R.id.tianci_ftl);
        if (select_type != 1) {
            final ArrayList<HandItem> tianciItems = new ArrayList<>();
            TianciAdapter flowAdapter = new TianciAdapter(mContext, tianciItems);
            fl.setTagCheckedMode(1);
            fl.setAdapter(flowAdapter);
            flowAdapter.onlyAddAll(item);

        } else {
            final List<HandItem> tianciItems = new ArrayList<>();
            writeDialog = new WriteDialog(mContext, R.style.DialogTheme);
            final Map<Integer, String> imgmap = new LinkedHashMap<>();
            final List<String> imgurls = new ArrayList<>();
            final int[] finalSelPosition = {-1};
            final int[] itemheight = {0};
            final boolean[] isUpdating = {false};
            final List userAnswers = new ArrayList<>();
            final String[] nowWord = {null};
            fl.setOnItemHeightListener(new FlowTagLayout.OnItemHeightListener() {
                @Override
                public void onItemHeight(int height) {
                    // Only the first height reported is kept. Later layout passes cannot change
                    // it.
                    if (itemheight[0] == 0) {
                        itemheight[0] = height;
                    }
                }
            });
            // Restores a question answered earlier. The first cell with an empty image becomes the
            // selected cell. If no cell is empty, the selection stays -1, which means every
            // character is written.
            if (answerThreeBean.getImg() != null) {
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                        finalSelPosition[0] = i;
                        break;
                    }
                }
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    // Uanswer must be a List with at least as many entries as Img. Otherwise this
                    // cast or get(i) throws.
                    userAnswers.add(((List) answerThreeBean.getUanswer()).get(i));
                    imgmap.put(i, answerThreeBean.getImg().get(i));
                    imgurls.add(answerThreeBean.getImg().get(i));
                }
            } else {
                //初始化数据userAnswers，imgmap
                finalSelPosition[0] = 0;
                List<String> answer = new ArrayList<>();
                for (int i = 0; i < item.getWords().size(); i++) {
                    for (int j = 0; j < item.getWords().get(i).size(); j++) {
                        answer.add(item.getWords().get(i).get(j));
                        userAnswers.add("");
                        imgurls.add("");
                        imgmap.put(imgurls.size() - 1, "");
                    }
                }
                answerThreeBean.setAnswer(answer);
                // nowWord is set here only for a fresh question. For a restored question it stays
                // null until a cell is tapped.
                nowWord[0] = item.getWords().get(0).get(0);
            }
            writeDialog.setNowWord(nowWord[0]);
            TianciAdapter flowAdapter = new TianciAdapter(mContext, tianciItems);
            flowAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> tianciItemsout) {
                    // This reads the list handed to the adapter, not the callback argument. If the
                    // adapter has not filled it yet, there is nothing to wire up.
                    if (tianciItems == null || tianciItems.size() <= 0) {
                        return;
                    }

                    if (finalSelPosition[0] != -1) {
                        tianciItems.get(finalSelPosition[0]).getTianImageView().setImageResource(R.mipmap.tian_sel);
                    }
                    for (int i = 0; i < tianciItems.size(); i++) {
                        final int finalI = i;
                        tianciItems.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = 19)
                            @Override
                            public void onClick(View v) {
                                finalSelPosition[0] = finalI;
                                if (!writeDialog.isShowing()) {
                                    writeDialog.show();
                                }
                                for (int i = 0; i < tianciItems.size(); i++) {
                                    if (finalSelPosition[0] == i) {
                                        Glide.with(mContext).load(R.mipmap.tian_sel).into(tianciItems.get(i).getTianImageView());
                                        writeDialog.clearCanvas();
                                        tianciItems.get(finalSelPosition[0]).getWaiPosition();
                                        if (itemheight[0] == 0) {
                                            // This fallback applies only when the layout never
                                            // reported an item height.
                                            itemheight[0] = AutoUtils.getPercentHeightSize(296);
                                        }
                                        // Maps the tapped cell back to its word, using the row
                                        // from getWaiPosition and the column from getPosition.
                                        nowWord[0] = item.getWords().get(tianciItems.get(finalSelPosition[0]).getWaiPosition()).get(tianciItems.get(finalSelPosition[0]).getPosition());
                                        writeDialog.setNowWord(nowWord[0]);
                                    } else {
                                        Glide.with(mContext).load(R.mipmap.tian).into(tianciItems.get(i).getTianImageView());
                                    }
                                }
                            }
                        });
                        if (answerThreeBean.getImg() != null) {
                            if (!StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                                tianciItems.get(i).setWrite(true);
                                Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(tianciItems.get(i).getResultImageView());
                            }
                        }
                    }
                }
            });
            fl.setTagCheckedMode(1);
            fl.setAdapter(flowAdapter);
            flowAdapter.onlyAddAll(item);
            writeDialog.setOnWriteListener(new WriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, final String ans) {
                    isUpdating[0] = true;
                    // -1 means every cell is already written, so the stroke is discarded and the
                    // dialog closes.
                    if (finalSelPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (writeDialog != null && writeDialog.isShowing()) {
                            writeDialog.dismiss();
                        }
                        isUpdating[0] = false;
                    } else if (bitmap != null) {
                        Bitmap bitmapnew = null;
                        // Without external storage, nothing is saved or uploaded and the answer is
                        // not recorded.
                        if (SDCardUtils.ExistSDCard()) {
                            try {
                                final int waiPosition = tianciItems.get(finalSelPosition[0]).getWaiPosition();
                                final int position = tianciItems.get(finalSelPosition[0]).getPosition();
                                bitmapnew = SaveBitmapUtil.getCustomBitmap(bitmap);
                                tianciItems.get(finalSelPosition[0]).getResultImageView().setImageBitmap(bitmapnew);
                                tianciItems.get(finalSelPosition[0]).setWrite(true);
                                // The file name is qsid-row-column. The upload below reads the
                                // same name with ".png" from the external cache directory, so the
                                // two names must stay in step.
                                boolean issave = SaveBitmapUtil.saveBitmapToSDCard(bitmapnew, qsid + "-" + waiPosition + "-" + position);
                                if (issave) {
                                    // The recognised text is recorded only after the bitmap is
                                    // saved successfully, and before the upload result is known.
                                    userAnswers.set(finalSelPosition[0], ans);
                                    answerThreeBean.setUanswer(userAnswers);
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                                            new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + waiPosition + "-" + position + ".png"));
                                    // The upload is tagged with the cell index. Failed attempts go
                                    // through RetryWithDelay(3, 3000) before _onError reports a
                                    // network error.
                                    BaseApiClient.getInstance().create(IHomeworkApi.class).uploadwrite(requestBody, finalSelPosition[0] + "")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean imageBean) {
                                                    // The image path is stored under whichever cell is
                                                    // selected when the response arrives.
                                                    imgmap.put(finalSelPosition[0], imageBean.getImgpath());
                                                    // imgmap keys run from 0 to size - 1 with no gaps,
                                                    // and imgurls has the same length. That is why
                                                    // get(i) and set(i) line up.
                                                    for (int i = 0; i < imgmap.size(); i++) {
                                                        imgurls.set(i, imgmap.get(i));
                                                    }
                                                    answerThreeBean.setImg(imgurls);
                                                    finalSelPosition[0] = selNextTian(answerThreeBean, finalSelPosition[0], tianciItems, false, userAnswers, itemheight[0] ,nowWord);
                                                    isUpdating[0] = false;
                                                }

                                                @Override
                                                public void _onError(Throwable e, String resultss) {
                                                    Log.i("TianciFragment", "上传手写轨迹error:" + resultss);
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));
                                                    isUpdating[0] = false;
                                                }
                                            });
                                } else {
                                    isUpdating[0] = false;
                                }
                            } catch (Exception ex) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + ex.getMessage());
                                isUpdating[0] = false;
                            }

                        }
                        if (bitmapnew != null) {
                            bitmapnew.isRecycled();
                        }
                    }
                    // The canvas is cleared after every result, whether or not anything was saved.
                    writeDialog.clearCanvas();
                }
            });
        }
    }


}
