/*
 * Shows the graded result of one homework question, either as a list of options with the answer
 * key and the student's pick marked, or as a self-marked subjective question with a text or image
 * analysis. newInstance puts the question and the student's answer into the arguments, and
 * loadData reads them back. loadData copies the answer key and the option texts out of the
 * Gson-parsed question map into a ChoiceThreeBean and passes it to setData. setData chooses the
 * subjective or the choice layout, then shows a play-video button when the question carries a
 * video id. Every step writes to the bound view fields, so it must run after view binding.
 */
package com.belvitro.homework.work.primary.result.choice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeAnalyzeWorkFragment;
import com.belvitro.homework.work.primary.question.choice.ChoiceThreeBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoiceResultFragment extends BaseDoHomeAnalyzeWorkFragment {
    /**
     * For choice questions this is replaced by the bean's option list, which may be null;
     * showChoice checks for that.
     */
    private List<String> optionLists = new ArrayList<>();
    private ChoiceThreeBean bean;
    /**
     * Stays null when the student's answer is empty, so every letter comparison below fails and
     * nothing is marked.
     */
    private String userAnswer;
    @BindView(R.id.choice_result_iv_analyze1)
    ImageView choiceResultIvAnalyze1;
    @BindView(R.id.choice_result_iv_analyze2)
    ImageView choiceResultIvAnalyze2;
    @BindView(R.id.choice_result_tv_analyze)
    TextView choiceResultTvAnalyze;
    @BindView(R.id.choice_result_tv_right)
    TextView choiceResultTvRight;
    @BindView(R.id.choice_result_tv_wrong)
    TextView choiceResultTvWrong;
    @BindView(R.id.choice_result_analyze)
    LinearLayout choiceResultAnalyze;
    @BindView(R.id.choice_result_ll_choice)
    AutoLinearLayout choiceResultLlChoice;
    @BindView(R.id.choice_bottom_text_yes)
    TextView choice_bottom_text_yes;
    @BindView(R.id.result_iv_play_video)
    ImageView playVideo;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choice_three_result;
    }

    /**
     * Both objects are stored as Serializable under "data" and "answer", the keys loadData reads
     * back.
     */
    public static ChoiceResultFragment newInstance(PrimaryWork.QuestionBean question, AnswerThreeBean userAnswer) {
        ChoiceResultFragment f = new ChoiceResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", question);
        args.putSerializable("answer", userAnswer);
        f.setArguments(args);
        return f;
    }


    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        // These fields are inherited, and the rendering methods read them directly.
        this.questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("data");
        this.answerThreeBean = (AnswerThreeBean) arguments.getSerializable("answer");
        try {
            // qscons arrives as Gson's generic map. A failed cast here, or any exception from
            // setData, lands in the catch, which reports it to Bugly with the question id and
            // leaves the views unfilled.
            LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();
            bean = new ChoiceThreeBean();
            bean.setAns((String) qscons.get("ans"));
            bean.setCons((List<String>) qscons.get("cons"));
            setData(bean);
        } catch (Exception e) {
            CrashReport.postCatchedException(new Exception(e.getMessage() + "问题id为:" + questionBean.getQsid()));
        }
    }

    private void setData(ChoiceThreeBean bean) {
        // The raw answer is cast to String, and only a non-empty value is kept.
        if (!StringUtils.isEmpty((String) answerThreeBean.getUanswer())) {
            userAnswer = (String) answerThreeBean.getUanswer();
        }
        // A subjective flag of "1" selects the right/wrong layout; any other value renders the
        // options.
        if ("1".equals(questionBean.getDetail().getSubjective())) {
            //主观题
            showSubjective();
        } else {
            //选择题
            optionLists = bean.getCons();
            showChoice();
        }
        // The button is shown only when qrid is non-empty and not "0". A click routes to the
        // player with that id as "vid" and type "2".
        if (!"0".equals(questionBean.getQrid()) && !StringUtils.isEmpty(questionBean.getQrid())) {
            playVideo.setVisibility(View.VISIBLE);
            playVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/play/playvideo")
                            .withString("vid", questionBean.getQrid())
                            .withString("type", "2")
                            .navigation();
                }
            });
        } else {
            playVideo.setVisibility(View.GONE);
        }
    }

    /**
     * 展示选择题ui
     */
    private void showChoice() {
        choiceResultAnalyze.setVisibility(View.GONE);
        choiceResultLlChoice.setVisibility(View.VISIBLE);
        choice_bottom_text_yes.setVisibility(View.VISIBLE);
        // With two or more options, each inflated row gets a start, center or end background by
        // position, and only the last row hides its divider. For example, with four options index
        // 0 is start, 1 and 2 are center, and 3 is end.
        if (optionLists != null && optionLists.size() > 1) {
            List<TextView> lists = new ArrayList<>();
            for (int i = 0; i < optionLists.size(); i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_option, null);
                TextView textView = view.findViewById(R.id.item_option_tv);
                View line = view.findViewById(R.id.item_option_line);
                line.setVisibility(View.VISIBLE);
                textView.setText(optionLists.get(i));
                textView.setTag(i);
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.choice_start_do);
                } else if (i == optionLists.size() - 1) {
                    textView.setBackgroundResource(R.drawable.choice_end_do);
                    line.setVisibility(View.GONE);
                } else {
                    textView.setBackgroundResource(R.drawable.choice_center_do);
                }
                lists.add(textView);
                choiceResultLlChoice.addView(view);
            }
            // The key is read from answerThreeBean, not from bean.getAns(). The letters A to D map
            // to row indexes 0 to 3.
            String correct = (String) answerThreeBean.getAnswer();
            if (!StringUtils.isEmpty(correct)) {
                // A correct pick is shown as a selected row with white text. A key letter outside
                // A to D changes no row.
                if (correct.equals(userAnswer)) {
                    if ("A".equals(correct)) {
                        lists.get(0).setSelected(true);
                        changeColor(lists,0);
                    } else if ("B".equals(correct)) {
                        lists.get(1).setSelected(true);
                        changeColor(lists,1);
                    } else if ("C".equals(correct)) {
                        lists.get(2).setSelected(true);
                        changeColor(lists,2);
                    } else if ("D".equals(correct)) {
                        lists.get(3).setSelected(true);
                        changeColor(lists,3);
                    }
                }
                // The key label is shown whether or not the student was right.
                choice_bottom_text_yes.setText("正确答案：" + correct);
                // A wrong pick gets an error background whose shape follows its position. For
                // example, with three options a "C" answer gives size minus one equal to 2, so row
                // 2 takes the end shape; with four options it takes the center shape.
                if (!correct.equals(userAnswer)) {
                    if ("A".equals(userAnswer)) {
                        lists.get(0).setBackgroundResource(R.drawable.choice_start_background_error);
                        changeColor(lists,0);
                    } else if ("B".equals(userAnswer)) {
                        if ((lists.size() - 1) == 1) {
                            lists.get(1).setBackgroundResource(R.drawable.choice_end_background_error);
                        } else {
                            lists.get(1).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                        }
                        changeColor(lists,1);
                    } else if ("C".equals(userAnswer)) {
                        if ((lists.size() - 1) == 2) {
                            lists.get(2).setBackgroundResource(R.drawable.choice_end_background_error);
                        } else {
                            lists.get(2).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                        }
                        changeColor(lists,2);
                    } else if ("D".equals(userAnswer)) {
                        lists.get(3).setBackgroundResource(R.drawable.choice_end_background_error);
                        changeColor(lists,3);
                    }
                }
            }
        } else if (optionLists != null && optionLists.size() == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_option, null);
            TextView textView = view.findViewById(R.id.item_option_tv);
            View line = view.findViewById(R.id.item_option_line);
            line.setVisibility(View.GONE);
            textView.setText(optionLists.get(0));
            textView.setBackgroundResource(R.drawable.choice_once_do);
            textView.setSelected(true);
            choiceResultLlChoice.addView(view);
        }
    }
    /**
     * Sets the row's text to white from resources; i must be a valid index into lists.
     */
    public void changeColor(List<TextView> lists,int i){
        lists.get(i).setTextColor(mContext.getResources().getColor(R.color.color_fff));
    }

    /**
     * An answer of "A" selects the right label and "B" the wrong label; any other answer selects
     * neither.
     */
    private void showSubjective() {
        if ("A".equals(userAnswer)) {
            choiceResultTvRight.setSelected(true);
        } else if ("B".equals(userAnswer)) {
            choiceResultTvWrong.setSelected(true);
        }
        choiceResultAnalyze.setVisibility(View.VISIBLE);
        choiceResultLlChoice.setVisibility(View.GONE);
        choice_bottom_text_yes.setVisibility(View.GONE);
        // An analyze type of "0" means plain text. Any other value parses analyze as a JSON array
        // of image addresses and analyzesize as an array of width and height string pairs.
        if ("0".equals(questionBean.getDetail().getAnalyzetype())) {
            //文字解析
            choiceResultTvAnalyze.setVisibility(View.VISIBLE);
            choiceResultIvAnalyze1.setVisibility(View.GONE);
            choiceResultIvAnalyze2.setVisibility(View.GONE);
            choiceResultTvAnalyze.setText(questionBean.getDetail().getAnalyze());
        } else {
            //图片
            choiceResultTvAnalyze.setVisibility(View.GONE);
            choiceResultIvAnalyze1.setVisibility(View.VISIBLE);
            ArrayList<String> analyze = new Gson().fromJson(questionBean.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<ArrayList<String>> analyzesize = new Gson().fromJson(questionBean.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType());
            if (analyze != null && analyze.size() == 1) {
                // An empty size string becomes 0. For example, the pair "640","480" passes 640 and
                // 480 to getShowSizes, and Glide is told to load the image at the returned size.
                int width = !StringUtils.isEmpty(analyzesize.get(0).get(0)) ? Integer.parseInt(analyzesize.get(0).get(0)) : 0;
                int hight = !StringUtils.isEmpty(analyzesize.get(0).get(1)) ? Integer.parseInt(analyzesize.get(0).get(1)) : 0;
                int[] showSizes = FixationImageSizeUtil.getShowSizes(width, hight);
                Glide.with(mContext).load(analyze.get(0)).override(showSizes[0], showSizes[1]).into(choiceResultIvAnalyze1);
            } else if (analyze != null && analyze.size() > 1) {
                choiceResultIvAnalyze1.setVisibility(View.VISIBLE);
                choiceResultIvAnalyze2.setVisibility(View.VISIBLE);
                int width = !StringUtils.isEmpty(analyzesize.get(0).get(0)) ? Integer.parseInt(analyzesize.get(0).get(0)) : 0;
                int hight = !StringUtils.isEmpty(analyzesize.get(0).get(1)) ? Integer.parseInt(analyzesize.get(0).get(1)) : 0;
                int[] showSizes = FixationImageSizeUtil.getShowSizes(width, hight);
                Glide.with(mContext).load(analyze.get(0)).override(showSizes[0], showSizes[1]).into(choiceResultIvAnalyze1);
                int width1 = !StringUtils.isEmpty(analyzesize.get(1).get(0)) ? Integer.parseInt(analyzesize.get(1).get(0)) : 0;
                int hight1 = !StringUtils.isEmpty(analyzesize.get(1).get(1)) ? Integer.parseInt(analyzesize.get(1).get(1)) : 0;
                int[] showSizes1 = FixationImageSizeUtil.getShowSizes(width1, hight1);
                Glide.with(mContext).load(analyze.get(1)).override(showSizes1[0], showSizes1[1]).into(choiceResultIvAnalyze2);
            }
        }
    }
}
