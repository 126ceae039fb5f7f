/*
 * Binds each child question of a reviewed test to a reusable row: title and stem as text or
 * images, then either an option strip with the user's pick and the standard answer highlighted
 * (question_type "1") or the parse with right/wrong markers. Answers are not part of the question
 * list; for each row getView scans answerBeanList for records with the same question_id and
 * applies them, so answer texts, colours and the video link depend on that match. The context
 * field and setImage come from BaseWrongWorkAdapter. Rows are recycled through ViewHolder, so
 * getView resets answer-dependent views before filling them.
 */
package com.belvitro.homework.testjunior.againresult;

import android.content.Context;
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
import com.belvitro.homework.testjunior.TestJunior;
import com.belvitro.homework.work.result.BaseWrongWorkAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ItemAgainResultAdapter extends BaseWrongWorkAdapter {
    /**
     * One row per element. Every field a row shows, except the answer data, is read from these
     * elements.
     */
    private List<TestJunior.QuestionBean.ChildBean> lists;

    private LayoutInflater inflater;
    /**
     * Searched linearly by question_id on every bind. If several records share an id, each is
     * applied in turn, so the last one's texts and colours remain.
     */
    List<AnswerTestBean> answerBeanList;

    public ItemAgainResultAdapter(Context context, List<TestJunior.QuestionBean.ChildBean> lists, List<AnswerTestBean> answerBeanList) {
        this.context = context;
        this.lists = lists;
        this.answerBeanList = answerBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        return lists != null && lists.size() > 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount there is no null guard here, so a null list throws.
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views looked up only when no recycled view is passed in.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_item_showhomework, null);
            holder.showhomework_tv_title = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_title);
            holder.showhomework_tv_stem = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_stem);

            holder.showhomework_iv_title1 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_title1);
            holder.showhomework_iv_title2 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_title2);
            holder.showhomework_iv_stem1 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_stem1);
            holder.showhomework_iv_stem2 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_stem2);
            holder.dohomework_work_correction = (ImageView) convertView.findViewById(R.id.dohomework_work_correction);
            holder.showhomework_iv_video = (ImageView) convertView.findViewById(R.id.item_item_showhomework_video);
            holder.showhomework_tv_you = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_you);
            holder.showhomework_tv_right = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_right);
            holder.item_analysis = (TextView) convertView.findViewById(R.id.item_analysis);
            holder.ll_choice = (com.zhy.autolayout.AutoLinearLayout) convertView.findViewById(R.id.item_item_showhomework_ll_choice);
            holder.ll_bg = (com.zhy.autolayout.AutoLinearLayout) convertView.findViewById(R.id.item_item_showhomework_ll_bg);

            holder.ll_analyze = (com.zhy.autolayout.AutoLinearLayout) convertView.findViewById(R.id.item_item_showhomework_ll_analyze);
            holder.tv_analyze = (TextView) convertView.findViewById(R.id.item_item_showhomework_tv_analyze);
            holder.iv_analyze1 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_analyze1);
            holder.iv_analyze2 = (ImageView) convertView.findViewById(R.id.item_item_showhomework_iv_analyze2);
            holder.sel_tv_right = (TextView) convertView.findViewById(R.id.item_item_showhomework_sel_tv_right);
            holder.sel_tv_wrong = (TextView) convertView.findViewById(R.id.item_item_showhomework_sel_tv_wrong);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every bind so that it captures the current position; a
        // recycled row would otherwise open the dialog for the question it showed before.
        holder.dohomework_work_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CorrectionDialog(context, R.style.dialog_notitle, lists.get(position).getQuestion_id()).show();
            }
        });
        // These resets are the state for a question with no matching answer record. The later
        // answer loop overrides them only when it finds a match, so they must run before any
        // branch below.
        holder.sel_tv_right.setSelected(false);
        holder.sel_tv_wrong.setSelected(false);
        holder.showhomework_tv_you.setText("");
        holder.showhomework_tv_right.setText("");
        holder.showhomework_tv_you.setTextColor(0xffEE5757);
        holder.ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);
        holder.showhomework_iv_video.setVisibility(View.GONE);
        holder.item_analysis.setVisibility(View.GONE);
        // Only question_type "1" is treated as a choice question; every other value takes the
        // parse branch.
        if ("1".equals(lists.get(position).getQuestion_type())) {
            holder.ll_analyze.setVisibility(View.GONE);
            holder.ll_choice.setVisibility(View.VISIBLE);
            holder.ll_bg.setVisibility(View.VISIBLE);
            // question_option holds a JSON array of strings, and each element becomes one option
            // view. For example, ["x","y","z"] gives three options.
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> list = gson.fromJson(lists.get(position).getQuestion_option(), type);
            // A recycled row still holds the options of its previous question, so they are cleared
            // before new ones are added.
            holder.ll_choice.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View optionView = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                TextView optionText = (TextView) optionView.findViewById(R.id.item_option_tv);
                View optionLine = optionView.findViewById(R.id.item_option_line);
                optionLine.setVisibility(View.VISIBLE);
                optionText.setText(list.get(i));
                optionText.setTag(i);
                // Backgrounds give the strip a start, middle and end shape. With 3 options, index
                // 0 gets start, index 1 gets center, and index 2 gets end with its divider line
                // hidden.
                if (list.size() > 1) {
                    if (i == 0) {
                        optionText.setBackgroundResource(R.drawable.choice_start_do);
                    } else if (i == list.size() - 1) {
                        optionText.setBackgroundResource(R.drawable.choice_end_do);
                        optionLine.setVisibility(View.GONE);
                    } else {
                        optionText.setBackgroundResource(R.drawable.choice_center_do);
                    }
                    // Letters map to indexes A=0, B=1, C=2, D=3; options past the fourth are never
                    // highlighted. The user's letter is applied first with an error background,
                    // then the standard letter with a normal one. When both name the same option,
                    // the later call wins and the correct pick shows as normal. Example with 3
                    // options, uanswer "B" and qanswer "C": index 1 gets the center wrong
                    // background and index 2 gets the end normal background.
                    for (AnswerTestBean answer : answerBeanList) {
                        if(answer.getQuestion_id().equals(lists.get(position).getQuestion_id())){
                            //处理数据

                            if ("A".equals(answer.getUanswer()) && i == 0) {
                                // A and D always use the start and end error shapes, whatever the
                                // option count.
                                optionText.setSelected(true);
                                optionText.setBackgroundResource(R.drawable.choice_start_background_error);
                            } else if ("B".equals(answer.getUanswer()) && i == 1) {
                                optionText.setSelected(true);
                                if (i == list.size() - 1) {
                                    optionText.setBackgroundResource(R.drawable.choice_end_background_error);
                                } else {
                                    optionText.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                }
                            } else if ("C".equals(answer.getUanswer()) && i == 2) {
                                optionText.setSelected(true);
                                if (i == list.size() - 1) {
                                    optionText.setBackgroundResource(R.drawable.choice_end_background_error);
                                } else {
                                    optionText.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                }
                            } else if ("D".equals(answer.getUanswer()) && i == 3) {
                                optionText.setSelected(true);
                                optionText.setBackgroundResource(R.drawable.choice_end_background_error);
                            }

                            //标准答案
                            if ("A".equals(answer.getQanswer()) && i == 0) {
                                optionText.setSelected(true);
                                // Same letter-to-index mapping as the user's answer, using the
                                // normal highlighted shapes.
                                optionText.setBackgroundResource(R.drawable.choice_start_background);
                            } else if ("B".equals(answer.getQanswer()) && i == 1) {
                                optionText.setSelected(true);
                                if (i == list.size() - 1) {
                                    optionText.setBackgroundResource(R.drawable.choice_end_background);
                                } else {
                                    optionText.setBackgroundResource(R.drawable.choice_center_background);
                                }
                            } else if ("C".equals(answer.getQanswer()) && i == 2) {
                                optionText.setSelected(true);
                                if (i == list.size() - 1) {
                                    optionText.setBackgroundResource(R.drawable.choice_end_background);
                                } else {
                                    optionText.setBackgroundResource(R.drawable.choice_center_background);
                                }
                            } else if ("D".equals(answer.getQanswer()) && i == 3) {
                                optionText.setSelected(true);
                                optionText.setBackgroundResource(R.drawable.choice_end_background);
                            }
                        }
                    }
                } else {
                    //如果只有一个选项----反正答案都是A
                    optionText.setBackgroundResource(R.drawable.choice_once_do);
                    // These fixed texts stay only when no answer record matches. Otherwise the
                    // answer loop below overwrites them with the recorded letters.
                    optionText.setSelected(true);
                    holder.showhomework_tv_you.setText("你的答案：A");
                    holder.showhomework_tv_right.setText("正确答案：A");
                }
                // Every option, highlighted or not, is added in list order.
                holder.ll_choice.addView(optionView);
            }
        } else {
            // The option strip and its coloured background are hidden for non-choice questions,
            // which show the parse instead.
            holder.ll_analyze.setVisibility(View.VISIBLE);
            holder.ll_choice.setVisibility(View.GONE);
            holder.ll_bg.setVisibility(View.GONE);
            //解析
            if ("2".equals(lists.get(position).getQuestion_parse_type())) {
                // Parse type "2" means question_parse is passed to setImage with its size string
                // for the two image views. Any other type renders it as HTML text.
                holder.tv_analyze.setVisibility(View.GONE);
                setImage(lists.get(position).getQuestion_parse(), lists.get(position).getQuestion_parse_image_size(), holder.iv_analyze1, holder.iv_analyze2);
            } else {
                holder.tv_analyze.setVisibility(View.VISIBLE);
                holder.tv_analyze.setText(Html.fromHtml(lists.get(position).getQuestion_parse()));
            }

            // isright "1" selects only the right marker and "0" only the wrong marker; any other
            // value leaves both cleared.
            for (AnswerTestBean answer : answerBeanList) {
                if(answer.getQuestion_id().equals(lists.get(position).getQuestion_id())){
                    if("1".equals(answer.getIsright())){
                        holder.sel_tv_right.setSelected(true);
                        holder.sel_tv_wrong.setSelected(false);
                    }else if("0".equals(answer.getIsright())){
                        holder.sel_tv_right.setSelected(false);
                        holder.sel_tv_wrong.setSelected(true);
                    }else{
                        holder.sel_tv_right.setSelected(false);
                        holder.sel_tv_wrong.setSelected(false);
                    }
                }
            }

        }
        // An empty title hides the text view and both image views. Type "1" shows it as text and
        // type "2" as images, where the first image view is made visible and setImage handles
        // both.
        if (StringUtils.isEmpty(lists.get(position).getQuestion_title())) {
            holder.showhomework_tv_title.setVisibility(View.GONE);
            holder.showhomework_iv_title1.setVisibility(View.GONE);
            holder.showhomework_iv_title2.setVisibility(View.GONE);
        } else {
            if ("1".equals(lists.get(position).getQuestion_title_type())) {
                holder.showhomework_tv_title.setVisibility(View.VISIBLE);
                holder.showhomework_iv_title1.setVisibility(View.GONE);
                holder.showhomework_iv_title2.setVisibility(View.GONE);
                holder.showhomework_tv_title.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_title()));
            } else if ("2".equals(lists.get(position).getQuestion_title_type())) {
                holder.showhomework_tv_title.setVisibility(View.GONE);
                holder.showhomework_iv_title1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_title(), lists.get(position).getQusetion_title_image_size(), holder.showhomework_iv_title1, holder.showhomework_iv_title2);
            }
        }

        // Same handling as the title, applied to question_content and the stem views.
        if (StringUtils.isEmpty(lists.get(position).getQuestion_content())) {
            holder.showhomework_tv_stem.setVisibility(View.GONE);
            holder.showhomework_iv_stem1.setVisibility(View.GONE);
            holder.showhomework_iv_stem2.setVisibility(View.GONE);
        } else {
            if ("1".equals(lists.get(position).getQuestion_content_type())) {
                holder.showhomework_tv_stem.setVisibility(View.VISIBLE);
                holder.showhomework_iv_stem1.setVisibility(View.GONE);
                holder.showhomework_iv_stem2.setVisibility(View.GONE);
                // &nbsp; entities become plain spaces before the underline processing.
                holder.showhomework_tv_stem.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_content().replace("&nbsp;", " ")));
            } else if ("2".equals(lists.get(position).getQuestion_content_type())) {
                holder.showhomework_tv_stem.setVisibility(View.GONE);
                holder.showhomework_iv_stem1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_content(), lists.get(position).getQuestion_content_image_size(), holder.showhomework_iv_stem1, holder.showhomework_iv_stem2);
            }
        }


        // This match sets the answer colours and texts for every question type. The text is green
        // with the normal background only when isright is "1"; "0", "" and other values get red
        // with the wrong background.
        for (AnswerTestBean answer : answerBeanList) {
            if(answer.getQuestion_id().equals(lists.get(position).getQuestion_id())){
                if ("1".equals(answer.getIsright())) {
                    //回答正确颜色
                    holder.showhomework_tv_you.setTextColor(0xff39A436);
                    holder.ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_backgroud);
                } else {
                    //回答错误颜色
                    holder.showhomework_tv_you.setTextColor(0xffEE5757);
                    holder.ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);
                }
                //--设置你的答案和标准答案
                holder.showhomework_tv_you.setText("你的答案：" + answer.getUanswer());
                holder.showhomework_tv_right.setText("正确答案：" + answer.getQanswer());
                // A vid that is empty or "0" counts as no video: the video icon stays hidden and
                // the no-explanation note is shown instead.
                if (StringUtils.isEmpty(lists.get(position).getVid()) || "0".equals(lists.get(position).getVid())) {
                    holder.showhomework_iv_video.setVisibility(View.GONE);
                    holder.item_analysis.setVisibility(View.VISIBLE);
                    holder.item_analysis.setText("该题暂无讲解");
                } else {
                    holder.showhomework_iv_video.setVisibility(View.VISIBLE);
                    holder.item_analysis.setVisibility(View.GONE);
                    holder.showhomework_iv_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list element is read again at click time, using the position
                            // captured at bind. The route receives the vid, a label made of
                            // question_info plus " 讲解", and name "4".
                            ARouter.getInstance().build("/play/playvideo").withString("vid", lists.get(position).getVid()).withString("type", lists.get(position).getQuestion_info() + " 讲解").withString("name", "4").navigation();
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Caches the child views found once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    static class ViewHolder {
        //头部题干
        private TextView showhomework_tv_title;
        private TextView showhomework_tv_stem;

        private ImageView showhomework_iv_title1;
        private ImageView showhomework_iv_title2;
        private ImageView showhomework_iv_stem1;
        private ImageView showhomework_iv_stem2;
        private ImageView dohomework_work_correction;
        private ImageView showhomework_iv_video;
        private TextView showhomework_tv_you;
        private TextView showhomework_tv_right;
        private TextView item_analysis;
        private com.zhy.autolayout.AutoLinearLayout ll_choice;
        private com.zhy.autolayout.AutoLinearLayout ll_bg;

        private com.zhy.autolayout.AutoLinearLayout ll_analyze;
        private ImageView iv_analyze1;
        private ImageView iv_analyze2;
        private TextView tv_analyze;
        private TextView sel_tv_right;
        private TextView sel_tv_wrong;
    }


}
