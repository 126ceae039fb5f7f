package com.belvitro.homework.question;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.question.dialog.DaKuoHaoWriteDialog;
import com.belvitro.homework.question.dialog.PinCiWriteDialog;
import com.belvitro.homework.question.dialog.PinyinWriteDialog;
import com.belvitro.homework.question.dialog.TianCiWriteDialog;
import com.belvitro.homework.question.dialog.WriteDialog;
import com.belvitro.homework.question.dialog.ZuCiWriteDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.choice.ChoiceThreeBean;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.belvitro.homework.work.primary.question.judge.duicuopanduan.DuicuoPanduanBean;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-type adapter over homework questions. In teacher-assigned mode (select_type 1) it writes
 * the user's choices back into each question's AnswerThreeBean and grades them there.
 */
public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {

    private Context mContext;

    //记录是否完成的map,key是题目id，value答案
    private Map<String, AnswerThreeBean> uanswerMap = new LinkedHashMap<>();
    private ChoiceRecyclerAdapter choiceRecyclerAdapter;
    private ZhuguanRecyAdapter zhuguanRecyAdapter;
    WriteDialog writeDialog;
    private DaKuoHaoWriteDialog daKuoHaoWriteDialog;
    private PinCiWriteDialog pinCiWriteDialog;
    private PinyinWriteDialog pinyinWriteDialog;
    private TianCiWriteDialog tianCiWriteDialog;
    private ZuCiWriteDialog zuCiWriteDialog;
    //1是老师布置的作业
    private int select_type;

    /**
     * Judge questions store one string per statement: "1", "0", or "" when nothing is chosen. The
     * row adapter instead works on tsMap with 1, 0 and -1. For example, stored ["1","","0"]
     * becomes {0:1, 1:-1, 2:0}.
     */
    private void handleNormalJudgeQuestion(BaseViewHolder helper, DuicuoPanduanBean beanThree, AnswerThreeBean ans) {
        RecyclerView listview = helper.getView(R.id.panduan_duicuo_lv);
        listview.setLayoutManager(new LinearLayoutManager(mContext));

        List<String> userAnswers = new ArrayList<>();
        // Only in select_type 1 are judgements editable and saved back. Every other mode shows a
        // read-only list with nothing selected.
        if (select_type == 1) {
            Map<Integer, Integer> tsMap = null;
            if (ans.getUanswer() == null) {
                ans.setAnswer(beanThree.getAns());
                // Adds one empty slot per correct answer. save() later calls set(i) for every
                // tsMap key, and those keys come from getCons(), so this list must be at least
                // that long.
                for (String an : beanThree.getAns()) {
                    userAnswers.add("");
                }
            } else {
                ans.setAnswer(beanThree.getAns());
                // The stored answer must already be a List<String> here, or this cast fails.
                userAnswers = (List<String>) ans.getUanswer();
                tsMap = new LinkedHashMap<>();
                for (int i = 0; i < userAnswers.size(); i++) {
                    if ("1".equals(userAnswers.get(i))) {
                        tsMap.put(i, 1);
                    } else if ("0".equals(userAnswers.get(i))) {
                        tsMap.put(i, 0);
                    } else {
                        tsMap.put(i, -1);
                    }
                }
            }
            if (tsMap == null) {
                tsMap = new LinkedHashMap<>();
                for (int i = 0; i < beanThree.getCons().size(); i++) {
                    tsMap.put(i, -1);//-1是没有选择
                }
            }
            DuicuoRecyclerAdapter duicuoPanduanRecyclerAdapter = new DuicuoRecyclerAdapter(mContext, tsMap, select_type);
            listview.setAdapter(duicuoPanduanRecyclerAdapter);
            duicuoPanduanRecyclerAdapter.setList(beanThree.getCons());
            duicuoPanduanRecyclerAdapter.setOnItemClick(new DuicuoRecyclerAdapter.OnItemClick() {
                @Override
                public void getData(int position) {
                    duicuoPanduanRecyclerAdapter.setSelPosition(position);
                }
            });
            // Effectively-final copies so the listener can capture them. The listener changes the
            // same list and map that the row adapter was given.
            Map<Integer, Integer> finalTsMap1 = tsMap;
            List<String> finalUserAnswers = userAnswers;
            duicuoPanduanRecyclerAdapter.setOnSaveUanswerListener(new DuicuoRecyclerAdapter.OnSaveUanswerListener() {
                @Override
                public void save() {
                    // tsMap keys run 0..size-1 with no gaps, so get(i) always finds an entry.
                    for (int i = 0; i < finalTsMap1.size(); i++) {
                        if (1 == finalTsMap1.get(i)) {
                            finalUserAnswers.set(i, "1");
                        } else if (finalTsMap1.get(i) == 0) {
                            finalUserAnswers.set(i, "0");
                        } else {
                            finalUserAnswers.set(i, "");
                        }
                    }
                    ans.setUanswer(finalUserAnswers);
                    // Grades only once every statement has a choice; until then isright keeps its
                    // old value. Both lists are compared by toString(), so [1, 0] against [1, 0]
                    // gives "1".
                    if (!finalTsMap1.containsValue(-1)) {
                        ans.setIsright(ans.getAnswer().toString().equals(finalUserAnswers.toString()) ? "1" : "0");
                    }
                }
            });

        } else {
            Map<Integer, Integer> tsMap = new LinkedHashMap<>();
            for (int i = 0; i < beanThree.getCons().size(); i++) {
                tsMap.put(i, -1);
            }
            listview.setAdapter(new DuicuoPanduanRecyclerAdapter(mContext, beanThree.getCons(), tsMap));
        }
    }

    /**
     * 处理选择题
     *
     * @param helper
     * @param beanThree
     */
    private void handleNormalChoiceQuestion(BaseViewHolder helper, ChoiceThreeBean beanThree, PrimaryWork.QuestionBean bean, AnswerThreeBean ans) {
        List<String> ts = beanThree.getCons();
        // Single-element array so the click listeners can change the user's answer after this
        // method has returned.
        String[] useranswer = new String[1];
        useranswer[0] = null;
        ImageView choiceLook = helper.getView(R.id.choice_iv_look);
        TextView choiceAnalyze = helper.getView(R.id.choice_tv_analyze);
        ImageView choiceTu1 = helper.getView(R.id.choice_iv_analyze1);
        ImageView choiceTu2 = helper.getView(R.id.choice_iv_analyze2);
        TextView choiceRight = helper.getView(R.id.choice_tv_right);
        TextView choiceWrong = helper.getView(R.id.choice_tv_wrong);
        LinearLayout choiceLlAnaylze = helper.getView(R.id.choice_ll_analyze);//查看解析
        LinearLayout choiceResult = helper.getView(R.id.choice_analyze);
        AutoLinearLayout choiceLlChoice = helper.getView(R.id.choice_ll_choice);

        //判断一下如果针对老师布置的作业查看详情，判断用户的答案
        if (!StringUtils.isEmpty((String) ans.getUanswer())) {
            useranswer[0] = (String) ans.getUanswer();//用户写的答案
        } else {
            ans.setAnswer(beanThree.getAns());
        }
        // Subjective true/false: the user taps the tick (stored as "A") or the cross (stored as
        // "B"). The option list is hidden.
        if ("1".equals(bean.getDetail().getSubjective())) {//主观题
            choiceLook.setVisibility(View.VISIBLE);
            choiceLlAnaylze.setVisibility(View.GONE);

            choiceRight.setSelected(false);
            choiceWrong.setSelected(false);
            // Once any answer is stored, the analysis is shown directly instead of waiting for the
            // look button.
            if ((String) ans.getUanswer() != null) {
                choiceLook.setVisibility(View.GONE);
                choiceLlAnaylze.setVisibility(View.VISIBLE);
            }
            choiceLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceLook.setVisibility(View.GONE);
                    choiceLlAnaylze.setVisibility(View.VISIBLE);
                }
            });
            choiceRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!choiceRight.isSelected()) {
                        choiceRight.setSelected(true);
                    }
                    choiceWrong.setSelected(false);
                    useranswer[0] = "A";//点击对勾就将使用者的答案设置为A，即使提交过不用考虑
                    ans.setUanswer(useranswer[0]);
                    if (ans.getAnswer().equals(useranswer[0])) {
                        ans.setIsright("1");
                    } else {
                        ans.setIsright("0");
                    }
                }
            });
            choiceWrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!choiceWrong.isSelected()) {
                        choiceWrong.setSelected(true);
                    }
                    choiceRight.setSelected(false);
                    useranswer[0] = "B";//点击叉号就将使用者的答案设置为B，即使提交过不用考虑
                    ans.setUanswer(useranswer[0]);
                    if (ans.getAnswer().equals(useranswer[0])) {
                        ans.setIsright("1");
                    } else {
                        ans.setIsright("0");
                    }
                }
            });
            // Restores the tick or cross selection from the stored answer.
            if ("A".equals(useranswer[0])) {
                choiceRight.setSelected(true);
            } else if ("B".equals(useranswer[0])) {
                choiceWrong.setSelected(true);
            }
            choiceResult.setVisibility(View.VISIBLE);
            choiceLlChoice.setVisibility(View.GONE);
            // When analyzetype is "0", analyze holds plain text. Otherwise it is a JSON array of
            // image urls, and analyzesize is a parallel [[w,h],...] array of strings. An empty
            // size string becomes 0 before FixationImageSizeUtil scales it.
            if ("0".equals(bean.getDetail().getAnalyzetype())) {//为0是文本
                choiceAnalyze.setVisibility(View.VISIBLE);
                choiceTu1.setVisibility(View.GONE);
                choiceTu2.setVisibility(View.GONE);
                choiceAnalyze.setText(bean.getDetail().getAnalyze());
            } else {//否则是图片
                choiceAnalyze.setVisibility(View.GONE);
                Gson gson = new Gson();
                ArrayList<String> urls = gson.fromJson(bean.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<ArrayList<String>> tusize = gson.fromJson(bean.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
                }.getType());
                // At most the first two images are shown; any later urls are ignored.
                if (urls != null && urls.size() == 1) {
                    int width = StringUtils.isEmpty(tusize.get(0).get(0)) ? 0 : Integer.parseInt(tusize.get(0).get(0));
                    int height = StringUtils.isEmpty(tusize.get(0).get(1)) ? 0 : Integer.parseInt(tusize.get(0).get(1));
                    int[] size = FixationImageSizeUtil.getShowSizes(width, height);
                    choiceTu1.setVisibility(View.VISIBLE);
                    choiceTu2.setVisibility(View.GONE);
                    Glide.with(mContext).load(urls.get(0)).override(size[0], size[1]).into(choiceTu1);
                } else if (urls != null && urls.size() > 1) {
                    choiceTu1.setVisibility(View.VISIBLE);
                    choiceTu2.setVisibility(View.VISIBLE);
                    int width = StringUtils.isEmpty(tusize.get(0).get(0)) ? 0 : Integer.parseInt(tusize.get(0).get(0));
                    int height = StringUtils.isEmpty(tusize.get(0).get(1)) ? 0 : Integer.parseInt(tusize.get(0).get(1));
                    int[] imgSize = FixationImageSizeUtil.getShowSizes(width, height);
                    Glide.with(mContext).load(urls.get(0)).override(imgSize[0], imgSize[1]).into(choiceTu1);
                    int width2 = StringUtils.isEmpty(tusize.get(1).get(0)) ? 0 : Integer.parseInt(tusize.get(1).get(0));
                    int height2 = StringUtils.isEmpty(tusize.get(1).get(1)) ? 0 : Integer.parseInt(tusize.get(1).get(1));
                    int[] imgSize2 = FixationImageSizeUtil.getShowSizes(width2, height2);
                    Glide.with(mContext).load(urls.get(1)).override(imgSize2[0], imgSize2[1]).into(choiceTu2);
                }
            }
            // Overrides the visibility set above: outside teacher mode the result block is hidden
            // as well.
            if (select_type == 1) {
                //老师布置的作业，显示答案，不显示选项
                choiceResult.setVisibility(View.VISIBLE);
                choiceLlChoice.setVisibility(View.GONE);
            } else {
                choiceResult.setVisibility(View.GONE);
                choiceLlChoice.setVisibility(View.GONE);
            }
        } else {//客观题
            // Options are shown for teacher homework or when paper_display is "1"; otherwise the
            // option area stays hidden.
            if (select_type == 1 || "1".equals(bean.getPaper_display())) {
                //显示选项
                choiceResult.setVisibility(View.GONE);
                choiceLlChoice.setVisibility(View.VISIBLE);
            } else {
                choiceResult.setVisibility(View.GONE);
                choiceLlChoice.setVisibility(View.GONE);
            }
            showChoice(helper, ts, useranswer[0], ans);
        }
    }

    /**
     * Maps letter answers to rows A=0, B=1, C=2, D=3. Any other stored value leaves no row
     * highlighted. Taps record an answer only in select_type 1.
     */
    private void showChoice(BaseViewHolder helper, List<String> datas, String useranswer, AnswerThreeBean ans) {
        RecyclerView listview = helper.getView(R.id.choice_result_ll_choice);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(datas);
        listview.setAdapter(choiceAdapter);
        listview.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(useranswer)) {
            if ("A".equals(useranswer)) {
                choiceAdapter.setThisPosition(0);
            } else if ("B".equals(useranswer)) {
                choiceAdapter.setThisPosition(1);
            } else if ("C".equals(useranswer)) {
                choiceAdapter.setThisPosition(2);
            } else if ("D".equals(useranswer)) {
                choiceAdapter.setThisPosition(3);
            }
        }
        //如果是老师布置的作业
        if (select_type == 1) {
            choiceAdapter.setOnItemClick(new ChoiceAdapter.OnItemClick() {
                @Override
                public void getData(int itemPosition) {
                    choiceAdapter.setThisPosition(itemPosition);
                    String selectans = null;
                    if (itemPosition == 0) {
                        selectans = "A";
                    } else if (itemPosition == 1) {
                        selectans = "B";
                    } else if (itemPosition == 2) {
                        selectans = "C";
                    } else if (itemPosition == 3) {
                        selectans = "D";
                    }
                    ans.setUanswer(selectans);
                    // Tapping row 2 stores "C", which is then compared with the stored correct
                    // answer.
                    if (selectans.equals(ans.getAnswer())) {//答案正确
                        ans.setIsright("1");
                    } else {
                        ans.setIsright("0");
                    }
                }
            });
        }
    }

    /**
     * 处理选择题打包
     *
     * @param helper
     */
    private void handleChoiceListQuestion(BaseViewHolder helper, List<PrimaryWork.QuestionBean> questionListBeans, List<AnswerThreeBean<String>> answerList, AnswerThreeBean ans, List<AnswerThreeBean<List<String>>> parentList) {
        RecyclerView listView = helper.getView(R.id.choicelist_listview);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        // The field keeps only the most recently bound packaged-choice adapter, so dismissPop can
        // close that adapter's dialog.
        choiceRecyclerAdapter = new ChoiceRecyclerAdapter(mContext, questionListBeans, answerList, parentList, select_type);
        listView.setAdapter(choiceRecyclerAdapter);
        choiceRecyclerAdapter.setOnDoFinishListener(new ChoiceRecyclerAdapter.OnDoFinishListener() {
            @Override
            public void doFinish(String result) {
                // "-1" from the child adapter clears the grade (null) rather than marking the
                // question wrong.
                if (result.equals("-1")) {
                    ans.setIsright(null);
                } else {
                    ans.setIsright(result);//赋值是否正确
                }
            }
        });
    }

    /**
     * 处理主观题
     *
     * @param helper
     */
    private void handleZhuguanQuestion(BaseViewHolder helper, ZhuGuanBean bean, AnswerThreeBean ans, PrimaryWork.QuestionBean bean2) {
        // Fill-in subjective question: one text per correct-answer slot. Stored answers are
        // restored by index into zghfMap.
        RecyclerView listView = helper.getView(R.id.zhuguanlist_listview);
        List<String> userAnswers = new ArrayList<>();
        Map<Integer, String> zghfMap = null;
        if (ans.getUanswer() != null) {
            ans.setAnswer(bean.getAns());
            // The stored answer must already be a List<String> here, or this cast fails.
            userAnswers = (List<String>) ans.getUanswer();
            zghfMap = new LinkedHashMap<>();
            for (int i = 0; i < userAnswers.size(); i++) {
                zghfMap.put(i, userAnswers.get(i));
            }
        } else {
            ans.setAnswer(bean.getAns());
            for (String an : bean.getAns()) {
                userAnswers.add("");
            }
        }
        if (zghfMap == null) {
            zghfMap = new LinkedHashMap<>();
            for (int i = 0; i < bean.getAns().size(); i++) {
                zghfMap.put(i, "");
            }
        }
        // The editable list is built only for teacher homework or when paper_display is "1".
        // Otherwise no new adapter is set on this RecyclerView.
        if (select_type == 1 || "1".equals(bean2.getPaper_display())) {
            //1老师布置的作业
            listView.setLayoutManager(new LinearLayoutManager(mContext));
            zhuguanRecyAdapter = new ZhuguanRecyAdapter(mContext, bean.getAns(), zghfMap, bean2.getPaper_display());
            listView.setAdapter(zhuguanRecyAdapter);
            List<String> finalUserAnswers1 = userAnswers;
            Map<Integer, String> finalZghfMap = zghfMap;
            zhuguanRecyAdapter.setOnZhuGuanClick(new ZhuguanRecyAdapter.OnZhuGuanClick() {
                @Override
                public void getData(int position, String s) {
                    // A null text is stored as "", so it still counts as unanswered.
                    if (s == null) {
                        finalUserAnswers1.set(position, "");
                    } else {
                        finalUserAnswers1.set(position, s);
                    }
                    ans.setUanswer(finalUserAnswers1);
                    // This listener never writes finalZghfMap, so grading waits until no entry in
                    // that map is empty. The comparison is by toString() of both lists.
                    if (!finalZghfMap.containsValue("")) {//如果没有为空的说明都写了，那么此时赋值答案
                        ans.setIsright(ans.getAnswer().toString().equals(finalUserAnswers1.toString()) ? "1" : "0");
                    }
                }
            });
        }
    }

    /**
     * Returns the field itself, not a copy, so callers see and can change the same map.
     */
    public Map<String, AnswerThreeBean> getMap() {
        return uanswerMap;
    }

    /**
     * 关闭所有弹窗
     */
    public void dismissPop() {
        if (daKuoHaoWriteDialog != null && daKuoHaoWriteDialog.isShowing()) {
            daKuoHaoWriteDialog.dismiss();
        }
        if (pinCiWriteDialog != null && pinCiWriteDialog.isShowing()) {
            pinCiWriteDialog.dismiss();
        }
        if (pinyinWriteDialog != null && pinyinWriteDialog.isShowing()) {
            pinyinWriteDialog.dismiss();
        }
        if (tianCiWriteDialog != null && tianCiWriteDialog.isShowing()) {
            tianCiWriteDialog.dismiss();
        }
        if (zuCiWriteDialog != null && zuCiWriteDialog.isShowing()) {
            zuCiWriteDialog.dismiss();
        }
        if (writeDialog != null && writeDialog.isShowing()) {
            writeDialog.dismiss();
        }
        if (zhuguanRecyAdapter != null) {
            zhuguanRecyAdapter.dismissDialog();
        }
        if (choiceRecyclerAdapter != null) {
            choiceRecyclerAdapter.dismissDialog();
        }
    }

    private void showSubjective(String s) {
    }

    private void updatewrite(AnswerThreeBean bean, int i, File file, List<HandItem> list) {
    }

    public interface OnDeleteClick {
        void getPosition(int position);
    }

    private OnDeleteClick onDeleteClick;

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }
}
