/*
 * Renders each sub-question of a junior test result as one list row, pairing the questions in
 * lists with the student's answer records in answerBeanList by question id. getView reuses rows
 * through a ViewHolder and first resets the state a previous question left behind. It then fills
 * either a strip of choice options or an analysis block, followed by the title, the stem and the
 * your-answer/correct-answer lines. Image-typed title, stem and analysis content go to setImage
 * with their size strings and two target image views. Only the last row can show a video button
 * built from Vid.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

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
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;
import com.belvitro.homework.work.result.BaseWrongWorkAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ItemTestJuniorWrongAdapter  extends BaseWrongWorkAdapter {

    /**
     * Questions shown one per row; position i indexes this list directly, and getCount treats null
     * the same as empty.
     */
    private  List<TestJuniorResult.QuestionsBean.ChildBean> lists;
    private LayoutInflater inflater;

    /**
     * Video id used only on the last row; null, empty or "0" means no video is shown.
     */
    private String Vid;
    /**
     * Student answer records; each row scans the whole list for entries whose question id equals
     * the row's question id, so a question with no matching entry keeps the reset defaults.
     */
    List<AnswerTestBean> answerBeanList;


    /**
     * The lists are kept as passed, and the inflater is created once here for every row.
     */
    public ItemTestJuniorWrongAdapter(Context context, List<TestJuniorResult.QuestionsBean.ChildBean> lists, List<AnswerTestBean> answerBeanList, String vid) {
        this.context=context;
        this.lists=lists;
        Vid = vid;
        this.answerBeanList = answerBeanList;
        inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so no rows are requested in that case.
        return lists!=null && lists.size()>0 ?lists.size():0;
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds or reuses the row for position i. A recycled row still carries the previous
     * question's selection, colours, texts and visibility, so each of these is reset or set again
     * on every call before the question-specific branches run.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder ;
        View view1;
        // A new row is inflated and its views are looked up once and kept in the tag; a recycled
        // row gets the same holder back from getTag, so findViewById runs once per row view.
        if (view==null){
            holder=new ViewHolder();
            view1=inflater.inflate(R.layout.item_item_showhomework,null);
            holder.showhomework_tv_title = (TextView) view1.findViewById(R.id.item_item_showhomework_tv_title);
            holder.showhomework_tv_stem = (TextView) view1.findViewById(R.id.item_item_showhomework_tv_stem);
            holder.showhomework_iv_title1 = (ImageView) view1.findViewById(R.id.item_item_showhomework_iv_title1);
            holder.showhomework_iv_title2 = (ImageView) view1.findViewById(R.id.item_item_showhomework_iv_title2);
            holder.showhomework_iv_stem1 = (ImageView) view1.findViewById(R.id.item_item_showhomework_iv_stem1);
            holder.showhomework_iv_stem2 = (ImageView) view1.findViewById(R.id.item_item_showhomework_iv_stem2);
            holder.dohomework_work_correction = (ImageView) view1.findViewById(R.id.dohomework_work_correction);
            holder.showhomework_iv_video = (ImageView) view1.findViewById(R.id.item_item_showhomework_video);
            holder.showhomework_tv_you = (TextView) view1.findViewById(R.id.item_item_showhomework_tv_you);
            holder.showhomework_tv_right = (TextView) view1.findViewById(R.id.item_item_showhomework_tv_right);
            holder.item_analysis = (TextView) view1.findViewById(R.id.item_analysis);
            holder.jiexi_tv = (TextView) view1.findViewById(R.id.jiexi_tv);
            holder.ll_choice = (AutoLinearLayout) view1.findViewById(R.id.item_item_showhomework_ll_choice);
            holder.ll_bg = (AutoLinearLayout) view1.findViewById(R.id.item_item_showhomework_ll_bg);
            holder.ll_analyze = (AutoLinearLayout) view1.findViewById(R.id.item_item_showhomework_ll_analyze);
            holder.tv_analyze = (TextView) view1.findViewById(R.id.item_item_showhomework_tv_analyze);
            holder.iv_analyze1 = (ImageView) view1.findViewById(R.id.item_item_showhomework_iv_analyze1);
            holder.iv_analyze2 = (ImageView) view1.findViewById(R.id.item_item_showhomework_iv_analyze2);
            holder.sel_tv_right = (TextView) view1.findViewById(R.id.item_item_showhomework_sel_tv_right);
            holder.sel_tv_wrong = (TextView) view1.findViewById(R.id.item_item_showhomework_sel_tv_wrong);
            view1.setTag(holder);
        }else{
            view1=view;
            holder= (ViewHolder) view1.getTag();
        }
        // The listener is replaced on each bind, and because i is final it captures this call's
        // position, so the correction dialog opens for the question now shown rather than the one
        // the view first held.
        holder.dohomework_work_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CorrectionDialog(context,R.style.dialog_notitle, lists.get(i).getQuestion_id()).show();
            }
        });
        // Defaults for a wrong answer: both judgement markers off, empty answer texts, red answer
        // colour (0xffee5757) and the wrong background; the answer loop near the end overwrites
        // them when it finds a matching record.
        holder.sel_tv_right.setSelected(false);
        holder.sel_tv_wrong.setSelected(false);
        holder.showhomework_tv_you.setText("");
        holder.showhomework_tv_right.setText("");
        holder.showhomework_tv_you.setTextColor(0xffee5757);
        holder.ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);

        //选择题
        if ("1".equals(lists.get(i).getQuestion_type())) {
            holder.ll_analyze.setVisibility(View.GONE);
            holder.ll_choice.setVisibility(View.VISIBLE);
            holder.ll_bg.setVisibility(View.VISIBLE);
            Gson gson=new Gson();
            // question_option holds a JSON array of option strings; for example ["x","y","z"]
            // gives three option cells.
            List<String> list = gson.fromJson(lists.get(i).getQuestion_option(), new TypeToken<ArrayList<String>>(){}.getType());
            // Clearing first matters on recycled rows; otherwise the new options would be appended
            // after the previous question's ones.
            holder.ll_choice.removeAllViews();
            for (int j = 0; j < list.size(); j++) {
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                TextView tv_choice = (TextView) inflate.findViewById(R.id.item_option_tv);
                View line = inflate.findViewById(R.id.item_option_line);
                line.setVisibility(View.VISIBLE);
                tv_choice.setText(list.get(j));
                tv_choice.setTag(j);
                // With two or more options the cells form a joined strip. The first cell gets the
                // start shape, the last gets the end shape with its divider hidden, and all others
                // get the center shape. With 3 options, j=0 is start, j=1 is center and j=2 is
                // end.
                if (list.size() > 1) {
                    if (j == 0) {
                        tv_choice.setBackgroundResource(R.drawable.choice_start_do);
                    } else {
                        if (j == list.size() - 1) {
                            tv_choice.setBackgroundResource(R.drawable.choice_end_do);
                            line.setVisibility(View.GONE);
                        } else {
                            tv_choice.setBackgroundResource(R.drawable.choice_center_do);
                        }
                    }
                    // Letters map to positions A=0, B=1, C=2, D=3. The student's answer is styled
                    // as an error first, then the correct answer as right, so when both name the
                    // same cell the right style wins. For example, uanswer "B" and qanswer "B"
                    // with 3 options leave cell 1 with choice_center_background. A always uses the
                    // start shape and D the end shape, while B and C use the end shape only when
                    // they are the last cell.
                    for (AnswerTestBean bean :answerBeanList) {
                        if (bean.getQuestion_id().equals(lists.get(i).getQuestion_id())) {
                            /**
                             * 错的
                             */
                            if ("A".equals(bean.getUanswer()) && j == 0) {
                                tv_choice.setSelected(true);
                                tv_choice.setBackgroundResource(R.drawable.choice_start_background_error);
                            } else if ("B".equals(bean.getUanswer()) && j == 1) {
                                tv_choice.setSelected(true);
                                if (j == list.size() - 1) {
                                    tv_choice.setBackgroundResource(R.drawable.choice_end_background_error);
                                } else {
                                    tv_choice.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                }
                            } else if ("C".equals(bean.getUanswer()) && j == 2) {
                                tv_choice.setSelected(true);
                                if (j == list.size() - 1) {
                                    tv_choice.setBackgroundResource(R.drawable.choice_end_background_error);
                                } else {
                                    tv_choice.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                }
                            } else if ("D".equals(bean.getUanswer()) && j == 3) {
                                tv_choice.setSelected(true);
                                tv_choice.setBackgroundResource(R.drawable.choice_end_background_error);
                            }
                            /**
                             * 对的
                             */
                            if ("A".equals(bean.getQanswer()) && j == 0) {
                                tv_choice.setSelected(true);
                                tv_choice.setBackgroundResource(R.drawable.choice_start_background);
                            } else if ("B".equals(bean.getQanswer()) && j == 1) {
                                tv_choice.setSelected(true);
                                if (j == list.size() - 1) {
                                    tv_choice.setBackgroundResource(R.drawable.choice_end_background);
                                } else {
                                    tv_choice.setBackgroundResource(R.drawable.choice_center_background);
                                }
                            } else if ("C".equals(bean.getQanswer()) && j == 2) {
                                tv_choice.setSelected(true);
                                if (j == list.size() - 1) {
                                    tv_choice.setBackgroundResource(R.drawable.choice_end_background);
                                } else {
                                    tv_choice.setBackgroundResource(R.drawable.choice_center_background);
                                }
                            } else if ("D".equals(bean.getQanswer()) && j == 3) {
                                tv_choice.setSelected(true);
                                tv_choice.setBackgroundResource(R.drawable.choice_end_background);
                            }
                        }
                    }
                } else {
                    // A lone option uses the single-cell shape, is selected, and both answer lines
                    // are set to option A without consulting answerBeanList; a matching record in
                    // the loop near the end still replaces those texts.
                    tv_choice.setBackgroundResource(R.drawable.choice_once_do);
                    tv_choice.setSelected(true);
                    holder.showhomework_tv_you.setText("你的答案：A");
                    holder.showhomework_tv_right.setText("正确答案：A");
                }
                holder.ll_choice.addView(inflate);
            }
        }else{
            holder.ll_analyze.setVisibility(View.VISIBLE);
            holder.ll_choice.setVisibility(View.GONE);
            holder.ll_bg.setVisibility(View.GONE);
            // With parse type "2" the text view is hidden and the analysis goes to setImage with
            // its size string; any other value renders question_parse as HTML in tv_analyze.
            if ("2".equals(lists.get(i).getQuestion_parse_type())) {
                holder.tv_analyze.setVisibility(View.GONE);
                setImage(lists.get(i).getQuestion_parse(),lists.get(i).getQuestion_parse_image_size(),holder.iv_analyze1,holder.iv_analyze2);
            }else{
                holder.tv_analyze.setVisibility(View.VISIBLE);
                holder.tv_analyze.setText(Html.fromHtml(lists.get(i).getQuestion_parse()));
            }

            // The judgement markers follow isright: "1" selects right, "0" selects wrong, and
            // anything else clears both. If several records share the id, the last one decides.
            for (AnswerTestBean bean : answerBeanList) {
                if (bean.getQuestion_id().equals(lists.get(i).getQuestion_id())) {
                        if("1".equals(bean.getIsright())){
                            holder.sel_tv_right.setSelected(true);
                            holder.sel_tv_wrong.setSelected(false);
                        }else if("0".equals(bean.getIsright())){
                            holder.sel_tv_wrong.setSelected(true);
                            holder.sel_tv_right.setSelected(false);
                        }else{
                            holder.sel_tv_right.setSelected(false);
                            holder.sel_tv_wrong.setSelected(false);
                        }
                }
            }
        }
        // An empty title hides the title text and both images. Type "1" shows it as
        // underline-formatted text, and type "2" shows the first image and lets setImage fill both
        // image views. Any other type leaves visibility as last set on this view.
        if(StringUtils.isEmpty(lists.get(i).getQuestion_title())){
            holder.showhomework_tv_title.setVisibility(View.GONE);
            holder.showhomework_iv_title1.setVisibility(View.GONE);
            holder.showhomework_iv_title2.setVisibility(View.GONE);
        }else{
            if("1".equals(lists.get(i).getQuestion_title_type())){
                holder.showhomework_tv_title.setVisibility(View.VISIBLE);
                holder.showhomework_iv_title1.setVisibility(View.GONE);
                holder.showhomework_iv_title2.setVisibility(View.GONE);
                holder.showhomework_tv_title.setText(StringUtils.getUnderLineText(lists.get(i).getQuestion_title()));
            }else if("2".equals(lists.get(i).getQuestion_title_type())){
                holder.showhomework_tv_title.setVisibility(View.GONE);
                holder.showhomework_iv_title1.setVisibility(View.VISIBLE);
                setImage(lists.get(i).getQuestion_title(),lists.get(i).getQusetion_title_image_size(),holder.showhomework_iv_title1,holder.showhomework_iv_title2);
            }
        }
        // The stem follows the same rules as the title: empty hides it, "1" shows
        // underline-formatted text, and "2" shows images through setImage.
        if(StringUtils.isEmpty(lists.get(i).getQuestion_content())){
            holder.showhomework_tv_stem.setVisibility(View.GONE);
            holder.showhomework_iv_stem1.setVisibility(View.GONE);
            holder.showhomework_iv_stem2.setVisibility(View.GONE);
        }else {
            if ("1".equals(lists.get(i).getQuestion_content_type())) {
                holder.showhomework_tv_stem.setVisibility(View.VISIBLE);
                holder.showhomework_iv_stem1.setVisibility(View.GONE);
                holder.showhomework_iv_stem2.setVisibility(View.GONE);
                // The &nbsp; entities are turned into plain spaces before the underline formatting
                // is applied.
                holder.showhomework_tv_stem.setText(StringUtils.getUnderLineText(lists.get(i).getQuestion_content().replace("&nbsp;"," ")));
            } else if ("2".equals(lists.get(i).getQuestion_content_type())) {
                holder.showhomework_tv_stem.setVisibility(View.GONE);
                holder.showhomework_iv_stem1.setVisibility(View.VISIBLE);
                setImage(lists.get(i).getQuestion_content(),lists.get(i).getQuestion_content_image_size(),holder.showhomework_iv_stem1,holder.showhomework_iv_stem2);
            }
        }

        // The video button, its label and the analysis note start hidden on every bind; only a
        // matching record on the last row can show the first two.
        holder.jiexi_tv.setVisibility(View.GONE);
        holder.showhomework_iv_video.setVisibility(View.GONE);
        holder.item_analysis.setVisibility(View.GONE);
        // For a matching record, isright "1" gives green answer text (0xff39a436) and the normal
        // background; any other value, null included, gives red text and the wrong background.
        for (AnswerTestBean bean : answerBeanList) {
            if (bean.getQuestion_id().equals(lists.get(i).getQuestion_id())) {
                if(!"1".equals(bean.getIsright())){
                    holder.showhomework_tv_you.setTextColor(0xffee5757);
                    holder.ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);
                }else{
                    holder.showhomework_tv_you.setTextColor(0xff39a436);
                    holder.ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_backgroud);
                }
                // Both texts are built by string concatenation, so a null answer appears as "null"
                // after the label.
                holder.showhomework_tv_you.setText("你的答案："+bean.getUanswer());
                holder.showhomework_tv_right.setText("正确答案："+bean.getQanswer());
                //如果有视频
                if (i == lists.size() - 1) {
                    // The video button and its label appear only when i is the last position and
                    // Vid is non-empty and not "0"; with 5 questions, only position 4 qualifies.
                    if (!StringUtils.isEmpty(Vid)&&!"0".equals(Vid)) {
                        holder.showhomework_iv_video.setVisibility(View.VISIBLE);
                        holder.jiexi_tv.setVisibility(View.VISIBLE);
                        holder.showhomework_iv_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the ARouter route "/play/playvideo", passing the video id
                                // and type "4".
                                ARouter.getInstance().build("/play/playvideo").withString("vid", Vid).withString("type", "4").navigation();
                            }
                        });
                    } else {
                        holder.showhomework_iv_video.setVisibility(View.GONE);
                        holder.jiexi_tv.setVisibility(View.GONE);
                        holder.item_analysis.setVisibility(View.GONE);
                        holder.item_analysis.setText("该题暂无讲解");
                    }
                }
            }
        }
        return view1;
    }

    /**
     * Caches one inflated row's view references; one instance is stored in each row's tag.
     */
    static class ViewHolder{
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
        private TextView jiexi_tv;

        private AutoLinearLayout ll_choice;
        private AutoLinearLayout ll_bg;

        private AutoLinearLayout ll_analyze;
        private TextView tv_analyze;
        private ImageView iv_analyze1;
        private ImageView iv_analyze2;

        private TextView sel_tv_right;
        private TextView sel_tv_wrong;
    }



}
