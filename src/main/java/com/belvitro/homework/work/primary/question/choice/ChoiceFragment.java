/*
 * Shows one homework question either as a tappable list of options or as a right/wrong pair with
 * an analysis panel, and records the pupil's choice. A static newInstance stores the question, the
 * answer record and an optional mode flag in the arguments. loadData reads them back, pulls the
 * correct answer and option texts out of the question's qscons map, and hands them to setData,
 * which picks the layout. Every selection writes a letter and a "1"/"0" correctness flag into the
 * shared answer record. It then either notifies PrimaryWorkActivity at once or, when isshow is
 * set, reveals a submit button that passes the record to PrimaryRecommendActivity.
 */
package com.belvitro.homework.work.primary.question.choice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.BaseDoHomeWorkFragment;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be PrimaryWorkActivity when no isshow string is given and PrimaryRecommendActivity
 * otherwise, because the click handlers cast mContext to one of those types.
 */
public class ChoiceFragment extends BaseDoHomeWorkFragment {
    @BindView(R.id.choice_iv_look)
    ImageView choiceIvLook;
    @BindView(R.id.choice_tv_analyze)
    TextView choiceTvAnalyze;
    @BindView(R.id.choice_iv_analyze1)
    ImageView choiceIvAnalyze1;
    @BindView(R.id.choice_iv_analyze2)
    ImageView choiceIvAnalyze2;
    @BindView(R.id.choice_tv_right)
    TextView choiceTvRight;
    @BindView(R.id.choice_tv_wrong)
    TextView choiceTvWrong;
    /**
     * Revealed when choiceIvLook is tapped.
     */
    @BindView(R.id.choice_ll_analyze)
    LinearLayout choiceLlAnalyze;
    /**
     * Holds the right/wrong buttons and the analysis and is shown only for subjective questions;
     * choiceLlChoice holds the option rows for objective ones.
     */
    @BindView(R.id.choice_analyze)
    LinearLayout choiceAnalyze;
    @BindView(R.id.choice_ll_choice)
    AutoLinearLayout choiceLlChoice;

    //提交
    @BindView(R.id.recommend_text_commit)
    TextView recommend_text_commit;
    /**
     * Hidden on every loadData and shown after a selection only when isShow is non-empty.
     */
    @BindView(R.id.recommend_text_commit_rela)
    RelativeLayout recommend_text_commit_rela;

    /**
     * Letter of the current choice, with "A" for the first option; setData restores it from the
     * answer record before either show method runs, so they can preselect it.
     */
    private String userAnswer;
    private ChoiceThreeBean bean;
    /**
     * Replaced by the question's option texts in objective mode; null or an empty list adds no
     * rows.
     */
    private List<String> optionLists = new ArrayList<>();

    /**
     * Null or empty means each selection goes straight to PrimaryWorkActivity; any other value
     * routes it through the submit button.
     */
    private String isShow;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choice_three;
    }

    /**
     * No isshow string is stored, so loadData reads null and selections go straight to
     * PrimaryWorkActivity.
     */
    public static ChoiceFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean) {
        Bundle args = new Bundle();
        ChoiceFragment fragment = new ChoiceFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerThreeBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Any non-empty isShow switches selections to the submit-button path.
     */
    public static ChoiceFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, String isShow) {
        Bundle args = new Bundle();
        ChoiceFragment fragment = new ChoiceFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerThreeBean);
        args.putString("isshow", isShow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores resolveShow for loadData; isshow stays absent, so selections go straight to
     * PrimaryWorkActivity.
     */
    public static ChoiceFragment newInstance(PrimaryWork.QuestionBean questionBean, AnswerThreeBean answerThreeBean, boolean resolveShow) {
        Bundle args = new Bundle();
        ChoiceFragment fragment = new ChoiceFragment();
        args.putSerializable("data", questionBean);
        args.putSerializable("answer", answerThreeBean);
        args.putBoolean("resolveShow", resolveShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        isShow = null;
        // Submit stays hidden until a selection is made in isShow mode.
        recommend_text_commit_rela.setVisibility(View.GONE);  //提交按钮
        Bundle arguments = getArguments();
        questionBean = (PrimaryWork.QuestionBean) arguments.getSerializable("data");
        answerThreeBean = (AnswerThreeBean) arguments.getSerializable("answer");
        isShow = arguments.getString("isshow");
        // getBoolean yields false when the key was not stored, as with the first two factories.
        resolveShow = arguments.getBoolean("resolveShow");

        // qscons arrives as a Gson LinkedTreeMap, so the correct answer under "ans" and the option
        // texts under "cons" are read by key and cast.
        LinkedTreeMap qscons = (LinkedTreeMap) questionBean.getDetail().getQscons();
        bean = new ChoiceThreeBean();
        bean.setAns((String) qscons.get("ans"));
        bean.setCons((List<String>) qscons.get("cons"));
        setData(bean);
    }

    private void setData(ChoiceThreeBean bean) {
        // A non-empty stored answer means the question was already answered, so it is kept for
        // preselection. Otherwise the correct answer from qscons is copied into the record, which
        // the click handlers later compare against.
        if (!StringUtils.isEmpty((String) answerThreeBean.getUanswer())) {
            //有用户答案
            userAnswer = (String) answerThreeBean.getUanswer();

        } else {
            answerThreeBean.setAnswer(bean.getAns());
        }

        // A subjective value of "1" uses the right/wrong buttons; any other value, including null,
        // shows the options.
        if ("1".equals(questionBean.getDetail().getSubjective())) {
            //主观
            showSubjective();
        } else {
            //客观
            optionLists = bean.getCons();
            showChoice();
        }

        // Passes the whole answer record to the recommend activity, so mContext must be a
        // PrimaryRecommendActivity.
        recommend_text_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PrimaryRecommendActivity)mContext).setSel(answerThreeBean);
            }
        });
    }

    /**
     * Right records "A" and wrong records "B", and correctness is a string comparison with the
     * stored answer; for example, a stored answer "B" and a tap on wrong gives isright "1".
     */
    @OnClick({R.id.choice_tv_right, R.id.choice_tv_wrong, R.id.choice_iv_look})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.choice_tv_right) {
            if (!choiceTvRight.isSelected()) {
                choiceTvRight.setSelected(true);
            }
            // Clearing the other button keeps at most one of the pair selected.
            choiceTvWrong.setSelected(false);
            userAnswer = "A";
            answerThreeBean.setUanswer(userAnswer);
            if (answerThreeBean.getAnswer().equals(userAnswer)) {
                answerThreeBean.setIsright("1");
            } else {
                answerThreeBean.setIsright("0");
            }
            // This is the routing every selection handler uses: an empty isShow notifies
            // PrimaryWorkActivity at once, otherwise the submit button appears and waits for a
            // tap.
            if(StringUtils.isEmpty(isShow)){
                ((PrimaryWorkActivity) mContext).setSel();
            }else{
                recommend_text_commit_rela.setVisibility(View.VISIBLE);  // 提交
            }
        } else if (view.getId() == R.id.choice_tv_wrong) {
            if (!choiceTvWrong.isSelected()) {
                choiceTvWrong.setSelected(true);
            }
            choiceTvRight.setSelected(false);
            userAnswer = "B";
            answerThreeBean.setUanswer(userAnswer);
            if (answerThreeBean.getAnswer().equals(userAnswer)) {
                answerThreeBean.setIsright("1");
            } else {
                answerThreeBean.setIsright("0");
            }
            if(StringUtils.isEmpty(isShow)){
                ((PrimaryWorkActivity) mContext).setSel();
            }else{
                recommend_text_commit_rela.setVisibility(View.VISIBLE);  // 提交
            }
        } else if (view.getId() == R.id.choice_iv_look) {
            // The look button hides itself and reveals the analysis; nothing here hides the
            // analysis again.
            choiceIvLook.setVisibility(View.GONE);
            choiceLlAnalyze.setVisibility(View.VISIBLE);
        }
    }

    private void showChoice() {
        choiceAnalyze.setVisibility(View.GONE);
        choiceLlChoice.setVisibility(View.VISIBLE);
        // This branch builds rows only for two or more options; exactly one option uses the
        // single-row branch below, and null or an empty list adds nothing.
        if (optionLists != null && optionLists.size() > 1) {
            // Final list captured by every row's listener so one tap can reach all rows; a row's
            // position here equals its tag.
            final List<TextView> textViews = new ArrayList<>();

            for (int i = 0; i < optionLists.size(); i++) {
                // Each row is inflated from item_option with no parent and appended to
                // choiceLlChoice in option order.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_option, null);
                TextView tv = inflate.findViewById(R.id.item_option_tv);
                View line = inflate.findViewById(R.id.item_option_line);
                line.setVisibility(View.VISIBLE);
                tv.setText(optionLists.get(i));
                // The tag holds the option index, which the listener uses both to find its
                // TextView and to derive the letter.
                tv.setTag(i);
                //设置背景
                if (i == 0) {
                    tv.setBackgroundResource(R.drawable.choice_start_do);
                } else if (i == optionLists.size() - 1) {
                    tv.setBackgroundResource(R.drawable.choice_end_do);
                    line.setVisibility(View.GONE);
                } else {
                    tv.setBackgroundResource(R.drawable.choice_center_do);
                }

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deselecting every row before selecting the tapped one leaves exactly one
                        // row selected.
                        for (int i = 0; i < textViews.size(); i++) {
                            textViews.get(i).setSelected(false);
                        }
                        textViews.get((Integer) v.getTag()).setSelected(true);

                        //设置文本颜色
                        for (int i = 0; i < textViews.size(); i++) {
                            if (textViews.get(i).isSelected()) {
                                textViews.get(i).setTextColor(getResources().getColor(R.color.color_fff));
                            } else {
                                textViews.get(i).setTextColor(getResources().getColor(R.color.color_f77));
                            }
                        }

                        // Maps the index to a letter; for example, the third option (tag 2)
                        // becomes "C". Later options continue through the alphabet.
                        if ((Integer) v.getTag() == 0) {
                            userAnswer = "A";
                        } else if ((Integer) v.getTag() == 1) {
                            userAnswer = "B";
                        } else if ((Integer) v.getTag() == 2) {
                            userAnswer = "C";
                        } else if ((Integer) v.getTag() == 3) {
                            userAnswer = "D";
                        } else {
                            userAnswer = String.valueOf((char) ('A' + (Integer) v.getTag()));
                        }

                        answerThreeBean.setUanswer(userAnswer);
                        // Calling equals on userAnswer means a null stored answer gives isright
                        // "0" instead of throwing.
                        if (userAnswer.equals(answerThreeBean.getAnswer())) {
                            answerThreeBean.setIsright("1");
                        } else {
                            answerThreeBean.setIsright("0");
                        }

                        if(StringUtils.isEmpty(isShow)){
                            ((PrimaryWorkActivity) mContext).setSel();
                        }else{
                            recommend_text_commit_rela.setVisibility(View.VISIBLE);  // 提交
                        }
                    }
                });
                textViews.add(tv);
                choiceLlChoice.addView(inflate);
            }

            // Restores an earlier choice by mapping "A" through "D" back to rows 0 through 3.
            if (!StringUtils.isEmpty(userAnswer)) {
                //有答案显示答案
                if ("A".equals(userAnswer)) {
                    textViews.get(0).setSelected(true);
                } else if ("B".equals(userAnswer)) {
                    textViews.get(1).setSelected(true);
                } else if ("C".equals(userAnswer)) {
                    textViews.get(2).setSelected(true);
                } else if ("D".equals(userAnswer)) {
                    textViews.get(3).setSelected(true);
                }
            }

        } else if (optionLists != null && optionLists.size() == 1) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_option, null);
            TextView tv = inflate.findViewById(R.id.item_option_tv);
            View line = inflate.findViewById(R.id.item_option_line);
            // A lone row has no divider and uses the single-option background.
            line.setVisibility(View.GONE);
            tv.setText(optionLists.get(0));
            tv.setBackgroundResource(R.drawable.choice_once_do);

            //恢复答案
            if (!StringUtils.isEmpty(userAnswer)) {
                tv.setSelected(true);
            }

            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single option always records "A" and isright "1" without comparing against
                    // the stored answer.
                    v.setSelected(true);
                    userAnswer = "A";
                    answerThreeBean.setUanswer(userAnswer);
                    answerThreeBean.setIsright("1");
                    if(StringUtils.isEmpty(isShow)){
                        ((PrimaryWorkActivity) mContext).setSel();
                    }else{
                        recommend_text_commit_rela.setVisibility(View.VISIBLE);  // 提交
                    }
                }
            });

            choiceLlChoice.addView(inflate);
        }
    }

    private void showSubjective() {
        // Restores the right/wrong selection from the stored letter.
        if ("A".equals(userAnswer)) {
            choiceTvRight.setSelected(true);
        } else if ("B".equals(userAnswer)) {
            choiceTvWrong.setSelected(true);
        }

        // Swaps containers so only the right/wrong pair and the analysis are visible.
        choiceAnalyze.setVisibility(View.VISIBLE);
        choiceLlChoice.setVisibility(View.GONE);

        //解析信息
        if ("0".equals(questionBean.getDetail().getAnalyzetype())) {
            //文本
            choiceTvAnalyze.setVisibility(View.VISIBLE);
            // For text analysis, both image views are hidden.
            choiceIvAnalyze1.setVisibility(View.GONE);
            choiceIvAnalyze2.setVisibility(View.GONE);
            choiceTvAnalyze.setText(questionBean.getDetail().getAnalyze());
        } else {
            //图片
            choiceTvAnalyze.setVisibility(View.GONE);
            // For image analysis, analyze is a JSON array of image addresses and analyzesize is a
            // parallel JSON array of width/height string pairs; for example, [["300","200"]] gives
            // w 300 and h 200.
            Gson gson = new Gson();
            ArrayList<String> list = gson.fromJson(questionBean.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<ArrayList<String>> list2 = gson.fromJson(questionBean.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType());
            // One entry fills only the first image view, and more than one fills both, so entries
            // past the second are not shown. Null or an empty list loads no image.
            if (list != null && list.size() == 1) {
                // An empty size string becomes 0 before FixationImageSizeUtil.getShowSizes, whose
                // first and second results become the Glide override width and height.
                int w = StringUtils.isEmpty(list2.get(0).get(0)) ? 0 : Integer.parseInt(list2.get(0).get(0));
                int h = StringUtils.isEmpty(list2.get(0).get(1)) ? 0 : Integer.parseInt(list2.get(0).get(1));
                int[] showSizes = FixationImageSizeUtil.getShowSizes(w, h);
                choiceIvAnalyze1.setVisibility(View.VISIBLE);
                choiceIvAnalyze2.setVisibility(View.GONE);
                Glide.with(mContext).load(list.get(0))
                        .override(showSizes[0],showSizes[1])
                        .into(choiceIvAnalyze1);
            } else if (list != null && list.size() > 1) {
                choiceIvAnalyze1.setVisibility(View.VISIBLE);
                choiceIvAnalyze2.setVisibility(View.VISIBLE);
                int w = StringUtils.isEmpty(list2.get(0).get(0)) ? 0 : Integer.parseInt(list2.get(0).get(0));
                int h = StringUtils.isEmpty(list2.get(0).get(1)) ? 0 : Integer.parseInt(list2.get(0).get(1));
                int[] showSizes = FixationImageSizeUtil.getShowSizes(w, h);
                Glide.with(mContext).load(list.get(0))
                        .override(showSizes[0],showSizes[1])
                        .into(choiceIvAnalyze1);
                // The second image uses the second size pair.
                int ww = StringUtils.isEmpty(list2.get(1).get(0)) ? 0 : Integer.parseInt(list2.get(1).get(0));
                int hh = StringUtils.isEmpty(list2.get(1).get(1)) ? 0 : Integer.parseInt(list2.get(1).get(1));
                int[] showSizes2 = FixationImageSizeUtil.getShowSizes(ww, hh);
                Glide.with(mContext).load(list.get(1))
                        .override(showSizes2[0],showSizes2[1])
                        .into(choiceIvAnalyze2);
            }
        }
    }
}
