/*
 * Builds one ViewPager page per question for the result screen, and each page shows the learner's
 * answer next to the correct one. A question with children gets a header with its title and stem
 * above a ListView handled by ItemAgainResultAdapter. Any other question gets a single layout that
 * shows either choice options with marked answers or an analysis with right/wrong markers. Answers
 * are tied to a question by comparing question_id against every entry of the answer list. Type
 * codes "1" and "2" choose text or image, and images go through the inherited setImage.
 */
package com.belvitro.homework.testjunior.againresult;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CorrectionDialog;
import com.belvitro.homework.testjunior.TestJunior;
import com.belvitro.homework.work.result.BaseWrongPagerAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AgainResultAdapter extends BaseWrongPagerAdapter {
    /**
     * One page per entry; the list order is the page order.
     */
    private List<TestJunior.QuestionBean> lists;
    /**
     * Answers for every question, top-level and child; each page scans the whole list.
     */
    private List<AnswerTestBean> answerBeanList;

    /**
     * context belongs to the base class and is set here, before any page is inflated.
     */
    public AgainResultAdapter(Context context, List<TestJunior.QuestionBean> lists, List<AnswerTestBean> answerBeanList) {
        this.context = context;
        this.lists = lists;
        this.answerBeanList = answerBeanList;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view, so the key and the view are the same
        // object.
        return view == (View) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A non-null, non-empty child list selects the header-plus-list page; null or empty falls
        // through to the single-question layout.
        if (lists.get(position).getChild()!=null&&lists.get(position).getChild().size()!=0){
            //是含有listview的
            View view = LayoutInflater.from(context).inflate(R.layout.item_showhomework_listview, null);
            ListView listView = view.findViewById(R.id.item_item_showhomework_lv);
            TestJunior.QuestionBean bean = lists.get(position);
            List<TestJunior.QuestionBean.ChildBean> childList = lists.get(position).getChild();
            // The header is added to the ListView rather than placed above it, so it scrolls
            // together with the child rows.
            View headView = LayoutInflater.from(context).inflate(R.layout.item_showhomework_listview_head, null);
            TextView tv_title =  headView.findViewById(R.id.item_head_showhomework_tv_title);
            TextView tv_stem = headView.findViewById(R.id.item_head_showhomework_tv_stem);
            ImageView titleImage1 = headView.findViewById(R.id.item_head_showhomework_iv_title1);
            ImageView titleImage2 = headView.findViewById(R.id.item_head_showhomework_iv_title2);
            ImageView stemImage1 = headView.findViewById(R.id.item_head_showhomework_iv_stem1);
            ImageView stemImage2 = headView.findViewById(R.id.item_head_showhomework_iv_stem2);
            // An empty title hides the text and both title images. A non-empty title whose type is
            // neither "1" nor "2" changes no visibility and keeps the layout's defaults.
            if (StringUtils.isEmpty(bean.getQuestion_title())) {
                tv_title.setVisibility(View.GONE);
                titleImage1.setVisibility(View.GONE);
                titleImage2.setVisibility(View.GONE);

            } else if ("1".equals(bean.getQuestion_title_type())) {
                tv_title.setVisibility(View.VISIBLE);
                titleImage1.setVisibility(View.GONE);
                titleImage2.setVisibility(View.GONE);
                tv_title.setText(StringUtils.getUnderLineText(bean.getQuestion_title()));
            } else if ("2".equals(bean.getQuestion_title_type())) {
                // Only the first image is made visible here; the second image's visibility is left
                // to setImage along with the image size.
                tv_title.setVisibility(View.GONE);
                titleImage1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_title(), lists.get(position).getQusetion_title_image_size(), titleImage1, titleImage2);
            }
            // Follows the same three-way rule as the title, using the content and content type.
            if (StringUtils.isEmpty(bean.getQuestion_content())){
                tv_stem.setVisibility(View.GONE);
                stemImage1.setVisibility(View.GONE);
                stemImage2.setVisibility(View.GONE);

            }else if ("1".equals(bean.getQuestion_content_type())) {
                tv_stem.setVisibility(View.VISIBLE);
                stemImage1.setVisibility(View.GONE);
                stemImage2.setVisibility(View.GONE);
                // "&nbsp;" entities are turned into plain spaces before the underline conversion.
                tv_stem.setText(StringUtils.getUnderLineText(bean.getQuestion_content().replace("&nbsp;", " ")));
            } else if ("2".equals(bean.getQuestion_content_type())) {
                tv_stem.setVisibility(View.GONE);
                stemImage1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_content(), lists.get(position).getQuestion_content_image_size(), stemImage1, stemImage2);
            }
            // The header is added before setAdapter, which older Android versions require for
            // ListView headers.
            listView.addHeaderView(headView);
            // The children are passed with the full answer list so that each child row can find
            // its own answer.
            listView.setAdapter(new ItemAgainResultAdapter(context,childList,answerBeanList));
            ((ViewPager) container).addView(view,0);
            // Inserted at index 0 of the pager; the returned view is also the key that
            // isViewFromObject compares.
            return view;
        }else {
            //不含listview的
            View view = LayoutInflater.from(context).inflate(R.layout.item_showhomework, null);
            TextView tv_title = view.findViewById(R.id.item_showhomework_tv_title);
            TextView tv_stem = view.findViewById(R.id.item_showhomework_tv_stem);
            ImageView titleImage1 = view.findViewById(R.id.item_showhomework_iv_title1);
            ImageView titleImage2 = view.findViewById(R.id.item_showhomework_iv_title2);
            ImageView stemImage1 = view.findViewById(R.id.item_showhomework_iv_stem1);
            ImageView stemImage2 = view.findViewById(R.id.item_showhomework_iv_stem2);
            // The correction button opens a CorrectionDialog for this page's question id.
            ImageView dohomework_work_correction=view.findViewById(R.id.dohomework_work_correction);
            ImageView item_showhomework_video=view.findViewById(R.id.item_showhomework_video);
            TextView item_analysis=view.findViewById(R.id.item_analysis);
            TextView item_showhomework_you = view.findViewById(R.id.item_showhomework_tv_you);
            TextView item_showhomework_right = view.findViewById(R.id.item_showhomework_tv_right);
            AutoLinearLayout item_showhomework_ll_choice = view.findViewById(R.id.item_showhomework_ll_choice);
            AutoLinearLayout item_showhomework_ll_bg = view.findViewById(R.id.item_showhomework_ll_bg);
            AutoLinearLayout item_showhomework_ll_analyze = view.findViewById(R.id.item_showhomework_ll_analyze);
            TextView item_showhomework_tv_analyze = view.findViewById(R.id.item_showhomework_tv_analyze);
            ImageView item_showhomework_iv_analyze1 = view.findViewById(R.id.item_showhomework_iv_analyze1);
            ImageView item_showhomework_iv_analyze2 = view.findViewById(R.id.item_showhomework_iv_analyze2);
            TextView item_showhomework_sel_tv_right = view.findViewById(R.id.item_showhomework_sel_tv_right);
            TextView item_showhomework_sel_tv_wrong = view.findViewById(R.id.item_showhomework_sel_tv_wrong);

            //纠错
            dohomework_work_correction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CorrectionDialog correctionDialog=new CorrectionDialog(context,R.style.dialog_notitle,lists.get(position).getQuestion_id());
                    correctionDialog.show();
                }
            });
            // Type "1" is a choice question; any other type, including null, is drawn as a
            // written-answer question with an analysis.
            if ("1".equals(lists.get(position).getQuestion_type())) {
                //是选择题
                item_showhomework_ll_choice.setVisibility(View.VISIBLE);
                item_showhomework_ll_bg.setVisibility(View.VISIBLE);
                item_showhomework_ll_analyze.setVisibility(View.GONE);

                // question_option is a JSON array of option strings, and each string becomes one
                // row: index 0 for A, 1 for B, and so on.
                List<String> optionList = new Gson().fromJson(lists.get(position).getQuestion_option(), new TypeToken<ArrayList<String>>() {
                }.getType());
                for (int i = 0; i < optionList.size(); i++) {
                    View optionView = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                    TextView item_option_tv = optionView.findViewById(R.id.item_option_tv);
                    View item_option_line = optionView.findViewById(R.id.item_option_line);
                    item_option_line.setVisibility(View.VISIBLE);
                    item_option_tv.setText(optionList.get(i));
                    // The tag records the zero-based option index.
                    item_option_tv.setTag(i);

                    // With two or more options, the first row gets a start shape, the last gets an
                    // end shape and loses its divider, and the rest get a center shape.
                    if (optionList.size() > 1) {

                        if (i == 0) {
                            item_option_tv.setBackgroundResource(R.drawable.choice_start_do);
                        } else if (i == optionList.size() - 1) {
                            item_option_tv.setBackgroundResource(R.drawable.choice_end_do);
                            item_option_line.setVisibility(View.GONE);
                        } else {
                            item_option_tv.setBackgroundResource(R.drawable.choice_center_do);
                        }
                            // 选择题的处理
                            for (AnswerTestBean bean : answerBeanList){
                                // Only answers with this page's question_id affect the row; if
                                // several match, later ones are painted on top.
                                if (bean.getQuestion_id().equals(lists.get(position).getQuestion_id())){
                                    // The learner's letter is painted with an error background
                                    // first, and the correct-answer block below paints over it.
                                    // When both letters are the same, the row ends up in the
                                    // correct style. Example with four options, answer "B" and
                                    // correct "C": row 1 gets the center wrong shape and row 2 the
                                    // center correct shape.
                                    if ("A".equals(bean.getUanswer())&&i==0){
                                        // 错误的背景色显示
                                        item_option_tv.setSelected(true);
                                        item_option_tv.setBackgroundResource(R.drawable.choice_start_background_error);
                                    }else if("B".equals(bean.getUanswer())&&i==1){
                                        item_option_tv.setSelected(true);
                                        // B or C may be the last row, so their shape depends on
                                        // whether i is the final index; A and D always get fixed
                                        // start and end shapes.
                                        if (i == optionList.size() - 1) {
                                            item_option_tv.setBackgroundResource(R.drawable.choice_end_background_error);
                                        } else {
                                            item_option_tv.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                        }
                                    }else if("C".equals(bean.getUanswer())&&i==2){
                                        item_option_tv.setSelected(true);
                                        if (i == optionList.size() - 1) {
                                            item_option_tv.setBackgroundResource(R.drawable.choice_end_background_error);
                                        } else {
                                            item_option_tv.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                        }
                                    }else if("D".equals(bean.getUanswer())&&i==3){
                                        item_option_tv.setSelected(true);
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background_error);
                                    }

                                    // Runs after the learner's marking for the same row, so for a
                                    // given answer the correct letter's style wins on that row.
                                    if ("A".equals(bean.getQanswer())&&i==0){
                                        item_option_tv.setSelected(true);
                                        item_option_tv.setBackgroundResource(R.drawable.choice_start_background);
                                    }else if ("B".equals(bean.getQanswer())&&i==1){
                                        item_option_tv.setSelected(true);
                                        if (i == optionList.size() - 1) {
                                            item_option_tv.setBackgroundResource(R.drawable.choice_end_background);
                                        } else {
                                            item_option_tv.setBackgroundResource(R.drawable.choice_center_background);
                                        }
                                    }else if ("C".equals(bean.getQanswer())&&i==2){
                                        item_option_tv.setSelected(true);
                                        if (i == optionList.size() - 1) {
                                            item_option_tv.setBackgroundResource(R.drawable.choice_end_background);
                                        } else {
                                            item_option_tv.setBackgroundResource(R.drawable.choice_center_background);
                                        }
                                    }else if ("D".equals(bean.getQanswer())&&i==3){
                                        item_option_tv.setSelected(true);
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background);
                                    }
                                }
                            }
                    } else {
                        // A lone option uses the single-shape background and is marked selected,
                        // with both answer labels preset to "A"; the answer loop further down
                        // overwrites those labels when an answer matches.
                        item_option_tv.setBackgroundResource(R.drawable.choice_once_do);
                        item_option_tv.setSelected(true);
                        item_showhomework_you.setText("你的答案：" + "A");
                        item_showhomework_right.setText("正确答案：" + "A");
                    }

                    // Rows are appended in loop order, so the display order follows the JSON
                    // array.
                    item_showhomework_ll_choice.addView(optionView);
                }
            } else {//是解答题
                // Written-answer pages hide the option area and the answer background box and show
                // the analysis instead.
                item_showhomework_ll_analyze.setVisibility(View.VISIBLE);
                item_showhomework_ll_choice.setVisibility(View.GONE);
                item_showhomework_ll_bg.setVisibility(View.GONE);

                // Parse type "2" means the analysis is an image; any other value is treated as
                // HTML text.
                if ("2".equals(lists.get(position).getQuestion_parse_type())) {
                    item_showhomework_tv_analyze.setVisibility(View.GONE);
                    setImage(lists.get(position).getQuestion_parse(),lists.get(position).getQuestion_parse_image_size(),item_showhomework_iv_analyze1,item_showhomework_iv_analyze2);
                } else {
                    item_showhomework_tv_analyze.setVisibility(View.VISIBLE);
                    // "\r\n" is turned into <br /> before parsing, because Html.fromHtml treats
                    // raw line breaks as plain whitespace.
                    item_showhomework_tv_analyze.setText(Html.fromHtml(lists.get(position).getQuestion_parse().replace("\r\n", "<br />")));
                }
                for (AnswerTestBean bean : answerBeanList){
                    if (bean.getQuestion_id().equals(lists.get(position).getQuestion_id())){
                        // isright "1" selects the right marker, "0" selects the wrong marker, and
                        // any other value clears both.
                        if ("1".equals(bean.getIsright())){
                            item_showhomework_sel_tv_right.setSelected(true);
                            item_showhomework_sel_tv_wrong.setSelected(false);
                        }else if ("0".equals(bean.getIsright())){
                            item_showhomework_sel_tv_wrong.setSelected(true);
                            item_showhomework_sel_tv_right.setSelected(false);
                        }else {
                            item_showhomework_sel_tv_wrong.setSelected(false);
                            item_showhomework_sel_tv_right.setSelected(false);
                        }
                    }
                }
            }
            // title 的显示
            if (StringUtils.isEmpty(lists.get(position).getQuestion_title())) {
                // For both question kinds, title and stem are set after the answer part, with the
                // same rules as the header of child pages.
                tv_title.setVisibility(View.GONE);
                titleImage1.setVisibility(View.GONE);
                titleImage2.setVisibility(View.GONE);
            } else if ("1".equals(lists.get(position).getQuestion_title_type())) {
                tv_title.setVisibility(View.VISIBLE);
                titleImage1.setVisibility(View.GONE);
                titleImage2.setVisibility(View.GONE);
                tv_title.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_title()));
            } else if ("2".equals(lists.get(position).getQuestion_title_type())) {
                tv_title.setVisibility(View.GONE);
                titleImage1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_title(),lists.get(position).getQusetion_title_image_size() ,titleImage1, titleImage2);
            }

            // stem 的显示
            if (StringUtils.isEmpty(lists.get(position).getQuestion_content())) {
                tv_stem.setVisibility(View.GONE);
                stemImage1.setVisibility(View.GONE);
                stemImage2.setVisibility(View.GONE);
            } else if ("1".equals(lists.get(position).getQuestion_content_type())) {
                tv_stem.setVisibility(View.VISIBLE);
                stemImage1.setVisibility(View.GONE);
                stemImage2.setVisibility(View.GONE);
                tv_stem.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_content().replace("&nbsp;", " ")));
            } else if ("2".equals(lists.get(position).getQuestion_content_type())) {
                tv_stem.setVisibility(View.GONE);
                stemImage1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_content(),lists.get(position).getQuestion_content_image_size(), stemImage1,stemImage2);
            }
            // This loop fills the answer labels and sets up the video control for both choice and
            // written questions.
            for (AnswerTestBean bean:answerBeanList){
                if (lists.get(position).getQuestion_id().equals(bean.getQuestion_id())){
                    // Any isright other than "1", including null, turns the learner's answer red
                    // and switches the answer box to the wrong background; a right answer keeps
                    // the layout's own colours.
                    if (!"1".equals(bean.getIsright())){
                        item_showhomework_you.setTextColor(Color.rgb(238,87,87));
                        item_showhomework_ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);
                    }
                    // The stored answer strings are shown exactly as they are, after the fixed
                    // labels.
                    item_showhomework_you.setText("你的答案："+bean.getUanswer());
                    item_showhomework_right.setText("正确答案："+bean.getQanswer());
                    // A vid that is empty or "0" means there is no explanation video: the play
                    // button is hidden and a notice is shown instead.
                    if (!StringUtils.isEmpty(lists.get(position).getVid())&&!"0".equals(lists.get(position).getVid())){
                        item_showhomework_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The "/play/playvideo" route receives the video id and type "4";
                                // vid is read from lists again at click time.
                                ARouter.getInstance().build("/play/playvideo")
                                        .withString("vid",lists.get(position).getVid())
                                        .withString("type","4")
                                        .navigation();
                            }
                        });
                    }else {
                        item_showhomework_video.setVisibility(View.GONE);
                        item_analysis.setVisibility(View.VISIBLE);
                        item_analysis.setText("该题暂无讲解");
                    }
                }
            }

            ((ViewPager) container).addView(view, 0);
            // Uses the same insertion point and key as the child-list page.
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, so removing it from the
        // container frees the page.
        container.removeView((View) object);
    }
}
