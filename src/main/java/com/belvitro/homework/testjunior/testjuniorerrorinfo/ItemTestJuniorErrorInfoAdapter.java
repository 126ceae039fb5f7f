/*
 * Builds the list rows for reviewing answered questions. Each row shows one ChildBean from lists
 * and finds its matching AnswerTestBean by question id to show the student's answer, the correct
 * answer and a right or wrong state. Question type "1" is drawn as a strip of option views parsed
 * from a JSON array. Other types show the parse text or images and right/wrong selectors instead.
 * Rows are recycled through ViewHolder, so getView first resets anything a previous bind may have
 * changed. Only the last row also gets the explanation-video area, driven by Vid.
 */
package com.belvitro.homework.testjunior.testjuniorerrorinfo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CorrectionDialog;
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;
import com.belvitro.homework.work.result.BaseWrongWorkAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemTestJuniorErrorInfoAdapter extends BaseWrongWorkAdapter {


    /**
     * Questions shown as rows, kept as passed in; null or empty yields zero rows through getCount.
     */
    private List<TestJuniorErrorInfo.QuestionsBean.ChildBean> lists;
    private LayoutInflater inflater;
    /**
     * Video id used only on the last row; empty or "0" means no video and shows the no-explanation
     * text instead.
     */
    private String Vid;
    /**
     * Answers are matched to rows by question_id; each bind scans the whole list. If several
     * entries share an id, the last one wins for the answer texts.
     */
    private List<AnswerTestBean> answerBeanList;

    /**
     * context is assigned to a field not declared here, so it is inherited from
     * BaseWrongWorkAdapter and used by the dialogs and inflaters below.
     */
    public ItemTestJuniorErrorInfoAdapter(Context context,
                                          List<TestJuniorErrorInfo.QuestionsBean.ChildBean> lists,
                                          List<AnswerTestBean> answerBeanList, String vid) {
        this.context = context;
        this.lists = lists;
        Vid = vid;
        this.answerBeanList = answerBeanList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (lists != null && lists.size() > 0) {
            return lists.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay tied to a question if the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A new row inflates the layout once and caches every child view in a ViewHolder stored as
        // the tag. The default text colors and background are captured from the fresh layout so
        // later binds can undo the wrong-answer recoloring.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_item_showhomework, null);
            vh.showhomework_tv_title = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_title);
            vh.showhomework_tv_stem = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_stem);
            vh.showhomework_iv_title1 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_title1);
            vh.showhomework_iv_title2 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_title2);
            vh.showhomework_iv_stem1 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_stem1);
            vh.showhomework_iv_stem2 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_stem2);
            vh.dohomework_work_correction = (ImageView) convertView.findViewById(R.id.dohomework_work_correction);

            vh.showhomework_iv_video = (ImageView) convertView.findViewById(R.id.item_item_showhomework_video);
            vh.showhomework_tv_you = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_you);
            vh.showhomework_tv_right = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_right);
            vh.item_analysis = (TextView) convertView.findViewById(R.id.item_analysis);
            vh.jiexi_tv = (TextView) convertView.findViewById(R.id.jiexi_tv);
            vh.ll_choice = (AutoLinearLayout) convertView.findViewById(R.id.item_item_showhomework_ll_choice);
            vh.ll_bg = (AutoLinearLayout) convertView.findViewById(R.id.item_item_showhomework_ll_bg);
            vh.ll_analyze = (AutoLinearLayout) convertView.findViewById(R.id.item_item_showhomework_ll_analyze);
            vh.tv_analyze = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_analyze);
            vh.iv_analyze1 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_analyze1);
            vh.iv_analyze2 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_analyze2);
            vh.sel_tv_right = (TextView) convertView.findViewById(R.id.item_item_showhomework_sel_tv_right);
            vh.sel_tv_wrong = (TextView) convertView.findViewById(R.id.item_item_showhomework_sel_tv_wrong);
            vh.you_default_colors = vh.showhomework_tv_you.getTextColors();
            vh.bg_default = vh.ll_bg.getBackground();
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind so it captures the current position; a recycled
        // row would otherwise open the dialog for the question it showed before.
        vh.dohomework_work_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CorrectionDialog(context, R.style.dialog_notitle, lists.get(position).getQuestion_id()).show();
            }
        });
        // Reset the state that later branches only set conditionally, since a recycled view still
        // carries the values from its previous row.
        vh.sel_tv_right.setSelected(false);
        vh.sel_tv_wrong.setSelected(false);
        vh.showhomework_tv_you.setText("");
        vh.showhomework_tv_right.setText("");
        vh.showhomework_tv_you.setTextColor(vh.you_default_colors);
        vh.ll_bg.setBackgroundDrawable(vh.bg_default);

        if ("1".equals(lists.get(position).getQuestion_type())) {//单选
            vh.ll_analyze.setVisibility(View.GONE);
            vh.ll_choice.setVisibility(View.VISIBLE);
            vh.ll_bg.setVisibility(View.VISIBLE);
            // question_option is expected to be a JSON array of option strings. Each option gets
            // its own inflated item_option view with a divider line.
            List<String> choices = new Gson().fromJson(lists.get(position).getQuestion_option(), new TypeToken<ArrayList<String>>() {
            }.getType());
            // Old option views from a recycled row are cleared before the new ones are added.
            vh.ll_choice.removeAllViews();
            for (int i = 0; i < choices.size(); i++) {
                View choiceView = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                TextView choiceTv = (TextView) choiceView.findViewById(R.id.item_option_tv);
                View line = choiceView.findViewById(R.id.item_option_line);
                line.setVisibility(View.VISIBLE);
                choiceTv.setText(choices.get(i));
                choiceTv.setTag(i);
                // With several options, the first gets the start shape, the last gets the end
                // shape with its divider hidden, and the rest get the center shape. For example,
                // with three options: i=0 start, i=1 center, i=2 end with no line.
                if (choices.size() > 1) {
                    if (i == 0) {
                        choiceTv.setBackgroundResource(R.drawable.choice_start_do);
                    } else if (i == choices.size() - 1) {
                        choiceTv.setBackgroundResource(R.drawable.choice_end_do);
                        line.setVisibility(View.GONE);
                    } else {
                        choiceTv.setBackgroundResource(R.drawable.choice_center_do);
                    }


                    // The student's letter A–D maps to index 0–3 and gets an error background. The
                    // correct letter is applied afterwards, so when both point at the same index
                    // the correct style overwrites the error one. For example, uanswer "B" and
                    // qanswer "B" with four options: i=1 is first set to the center wrong
                    // background, then to the center correct background.
                    for (AnswerTestBean answerBean : answerBeanList) {
                        if (answerBean.getQuestion_id().equals(lists.get(position).getQuestion_id())) {

                            // "A" always uses the start shape and "D" always the end shape. "B"
                            // and "C" use the end shape only when they are the last option, e.g.
                            // "B" with two options (i=1 is last).
                            if ("A".equals(answerBean.getUanswer()) && i == 0) {
                                choiceTv.setSelected(true);
                                choiceTv.setBackgroundResource(R.drawable.choice_start_background_error);
                            } else if ("B".equals(answerBean.getUanswer()) && i == 1) {
                                choiceTv.setSelected(true);
                                if (i == choices.size() - 1) {
                                    choiceTv.setBackgroundResource(R.drawable.choice_end_background_error);
                                } else {
                                    choiceTv.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                }
                            } else if ("C".equals(answerBean.getUanswer()) && i == 2) {
                                choiceTv.setSelected(true);
                                if (i == choices.size() - 1) {
                                    choiceTv.setBackgroundResource(R.drawable.choice_end_background_error);
                                } else {
                                    choiceTv.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                }
                            } else if ("D".equals(answerBean.getUanswer()) && i == 3) {
                                choiceTv.setSelected(true);
                                choiceTv.setBackgroundResource(R.drawable.choice_end_background_error);
                            }


                            if ("A".equals(answerBean.getQanswer()) && i == 0) {
                                choiceTv.setSelected(true);
                                choiceTv.setBackgroundResource(R.drawable.choice_start_background);
                            } else if ("B".equals(answerBean.getQanswer()) && i == 1) {
                                choiceTv.setSelected(true);
                                if (i == choices.size() - 1) {
                                    choiceTv.setBackgroundResource(R.drawable.choice_end_background);
                                } else {
                                    choiceTv.setBackgroundResource(R.drawable.choice_center_background);
                                }
                            } else if ("C".equals(answerBean.getQanswer()) && i == 2) {
                                choiceTv.setSelected(true);
                                if (i == choices.size() - 1) {
                                    choiceTv.setBackgroundResource(R.drawable.choice_end_background);
                                } else {
                                    choiceTv.setBackgroundResource(R.drawable.choice_center_background);
                                }
                            } else if ("D".equals(answerBean.getQanswer()) && i == 3) {
                                choiceTv.setSelected(true);
                                choiceTv.setBackgroundResource(R.drawable.choice_end_background);
                            }

                        }
                    }
                } else {
                    // A single option is drawn as one fully rounded, selected cell with fixed "A"
                    // texts. The answer loop further down replaces both texts if a matching answer
                    // exists.
                    choiceTv.setBackgroundResource(R.drawable.choice_once_do);
                    choiceTv.setSelected(true);
                    vh.showhomework_tv_you.setText("你的答案：A");
                    vh.showhomework_tv_right.setText("正确答案：A");
                }
                vh.ll_choice.addView(choiceView);
            }
        } else {
            // Non-choice questions show the analysis area instead. Parse type "2" is an image
            // rendered by setImage with its size string; any other type is parsed as HTML text.
            vh.ll_analyze.setVisibility(View.VISIBLE);
            vh.ll_choice.setVisibility(View.GONE);
            vh.ll_bg.setVisibility(View.GONE);
            if ("2".equals(lists.get(position).getQuestion_parse_type())) {
                vh.tv_analyze.setVisibility(View.GONE);
                setImage(lists.get(position).getQuestion_parse(), lists.get(position).getQuestion_parse_image_size(), vh.iv_analyze1, vh.iv_analyze2);
            } else {
                vh.tv_analyze.setVisibility(View.VISIBLE);
                vh.tv_analyze.setText(Html.fromHtml(lists.get(position).getQuestion_parse()));
            }

            // isright "1" selects the right marker and "0" the wrong marker; any other value,
            // including null, selects neither.
            for (AnswerTestBean answerBean : answerBeanList) {
                if (answerBean.getQuestion_id().equals(lists.get(position).getQuestion_id())) {
                    if ("1".equals(answerBean.getIsright())) {
                        vh.sel_tv_right.setSelected(true);
                        vh.sel_tv_wrong.setSelected(false);
                    } else if ("0".equals(answerBean.getIsright())) {
                        vh.sel_tv_wrong.setSelected(true);
                        vh.sel_tv_right.setSelected(false);
                    } else {
                        vh.sel_tv_right.setSelected(false);
                        vh.sel_tv_wrong.setSelected(false);
                    }
                }
            }
        }

        // An empty title hides the text and both image views. Type "1" shows underline-formatted
        // text, and type "2" shows images, with the second image view left to setImage. Any other
        // type value changes no visibility here.
        if (StringUtils.isEmpty(lists.get(position).getQuestion_title())) {
            vh.showhomework_tv_title.setVisibility(View.GONE);
            vh.showhomework_iv_title1.setVisibility(View.GONE);
            vh.showhomework_iv_title2.setVisibility(View.GONE);
        } else {
            if ("1".equals(lists.get(position).getQuestion_title_type())) {
                vh.showhomework_tv_title.setVisibility(View.VISIBLE);
                vh.showhomework_iv_title1.setVisibility(View.GONE);
                vh.showhomework_iv_title2.setVisibility(View.GONE);
                vh.showhomework_tv_title.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_title()));
            } else {
                if ("2".equals(lists.get(position).getQuestion_title_type())) {
                    vh.showhomework_tv_title.setVisibility(View.GONE);
                    vh.showhomework_iv_title1.setVisibility(View.VISIBLE);
                    setImage(lists.get(position).getQuestion_title(), lists.get(position).getQusetion_title_image_size(), vh.showhomework_iv_title1, vh.showhomework_iv_title2);
                }
            }

        }


        // The stem follows the same rules as the title: empty hides everything, "1" is text and
        // "2" is images through setImage.
        if (StringUtils.isEmpty(lists.get(position).getQuestion_content())) {
            vh.showhomework_tv_stem.setVisibility(View.GONE);
            vh.showhomework_iv_stem1.setVisibility(View.GONE);
            vh.showhomework_iv_stem2.setVisibility(View.GONE);
        } else {
            if ("1".equals(lists.get(position).getQuestion_content_type())) {
                vh.showhomework_tv_stem.setVisibility(View.VISIBLE);
                vh.showhomework_iv_stem1.setVisibility(View.GONE);
                vh.showhomework_iv_stem2.setVisibility(View.GONE);
                // &nbsp; entities become plain spaces before underline formatting, because this
                // text is not passed through HTML parsing.
                vh.showhomework_tv_stem.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_content().replace("&nbsp;"," ")));
            } else {
                if ("2".equals(lists.get(position).getQuestion_content_type())) {
                    vh.showhomework_tv_stem.setVisibility(View.GONE);
                    vh.showhomework_iv_stem1.setVisibility(View.VISIBLE);
                    setImage(lists.get(position).getQuestion_content(), lists.get(position).getQuestion_content_image_size(), vh.showhomework_iv_stem1, vh.showhomework_iv_stem2);
                }

            }
        }


        // The video and explanation views start hidden on every bind; only the last row with a
        // matching answer can reveal them.
        vh.jiexi_tv.setVisibility(View.GONE);
        vh.showhomework_iv_video.setVisibility(View.GONE);
        vh.item_analysis.setVisibility(View.GONE);
        for (AnswerTestBean answerBean : answerBeanList) {
            if (lists.get(position).getQuestion_id().equals(answerBean.getQuestion_id())) {

                // Any isright other than "1", null included, is treated as wrong. The answer text
                // turns red (0xffee5757) and the row gets the wrong background. The reset above
                // restores the defaults when the view is reused.
                if (!"1".equals(answerBean.getIsright())) {
                    //如果错了 文字背景变色
                    vh.showhomework_tv_you.setTextColor(0xffee5757);
                    vh.ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);

                }

                // Labels come straight from the matched answer. A null letter is printed as "null"
                // by string concatenation.
                vh.showhomework_tv_you.setText("你的答案：" + answerBean.getUanswer());
                vh.showhomework_tv_right.setText("正确答案：" + answerBean.getQanswer());


                // Only the last position shows the explanation section. A Vid that is non-empty
                // and not "0" shows the video icon; anything else shows the fixed no-explanation
                // text.
                if (position == lists.size() - 1) {
                    if (!StringUtils.isEmpty(Vid) && !"0".equals(Vid)) {//有视频ID则显示讲解视频


                        vh.showhomework_iv_video.setVisibility(View.VISIBLE);
                        vh.jiexi_tv.setVisibility(View.VISIBLE);

                        // Opens the /play/playvideo route with this adapter's Vid and type "4".
                        // Vid is read when the click happens.
                        vh.showhomework_iv_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/play/playvideo")
                                        .withString("vid", Vid)
                                        .withString("type", "4")
                                        .navigation();
                            }
                        });
                    } else {//没有讲解视频
                        vh.showhomework_iv_video.setVisibility(View.GONE);
                        vh.jiexi_tv.setVisibility(View.VISIBLE);
                        vh.item_analysis.setVisibility(View.VISIBLE);
                        vh.item_analysis.setText("该题暂无讲解");
                    }
                }

            }
        }


        return convertView;
    }

    /**
     * Caches one row's child views plus the defaults captured at inflation, so binds can avoid
     * findViewById and can restore recolored views.
     */
    static class ViewHolder {
        private ImageView showhomework_iv_title1;
        private ImageView showhomework_iv_title2;
        private TextView sel_tv_right;
        private TextView sel_tv_wrong;
        private ImageView iv_analyze1;
        private ImageView iv_analyze2;
        private TextView tv_analyze;
        private AutoLinearLayout ll_bg;
        private AutoLinearLayout ll_choice;
        private AutoLinearLayout ll_analyze;
        private ImageView showhomework_iv_stem1;
        private ImageView showhomework_iv_stem2;
        private TextView showhomework_tv_title;
        private TextView showhomework_tv_stem;
        private ImageView showhomework_iv_video;
        private TextView showhomework_tv_you;
        private TextView showhomework_tv_right;
        private ImageView dohomework_work_correction;
        private TextView item_analysis;
        private TextView jiexi_tv;
        /**
         * Text colors and background taken from the freshly inflated row. getView reapplies them
         * before each bind to undo the wrong-answer styling.
         */
        private ColorStateList you_default_colors;
        private Drawable bg_default;
    }

}
