/*
 * Builds the ViewPager pages that review a test's wrong questions, one page per entry of the
 * question list. instantiateItem picks one of two layouts. A question with no children gets a full
 * single-question page: choice options or a judgement and analysis panel, its title and stem as
 * text or image, and the user's and correct answers found by matching question_id in the answer
 * list. A question with children gets a ListView whose header shows the parent's title and stem
 * and whose rows come from ItemTestJuniorErrorInfoAdapter. Each page view is its own key, added to
 * the pager in instantiateItem and removed in destroyItem.
 */
package com.belvitro.homework.testjunior.testjuniorerrorinfo;

import android.content.Context;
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
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;
import com.belvitro.homework.work.result.BaseWrongPagerAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the context field and the setImage helper inherited from BaseWrongPagerAdapter; the
 * constructor only assigns context and does not declare it.
 */
public class TestJuniorErrorInfoAdapter extends BaseWrongPagerAdapter {
    /**
     * One page per element; each element's getChild result decides which of the two page layouts
     * it gets.
     */
    private List<TestJuniorErrorInfo.QuestionsBean> lists;
    /**
     * The user's answers, matched to questions by question_id; the same list is also handed to the
     * child-row adapter for multi-part questions.
     */
    private List<AnswerTestBean> answerBeanList;

    /**
     * Stores both references as given. Neither may be null: getCount reads lists, and the
     * single-question branch of instantiateItem always loops over answerBeanList.
     */
    public TestJuniorErrorInfoAdapter(Context context, List<TestJuniorErrorInfo.QuestionsBean> lists, List<AnswerTestBean> answerBeanList) {
        this.context = context;
        this.lists = lists;
        this.answerBeanList = answerBeanList;
    }

    @Override
    public int getCount() {
        // Multi-part questions still count as one page, since their children share a single
        // ListView page.
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a view matches its key
        // only by identity.
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A null or empty child list marks a standalone question, which gets the full
        // single-question layout; otherwise the else branch builds a list of sub-questions.
        if (lists.get(position).getChild() == null || lists.get(position).getChild().size() == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_showhomework, null);
            TextView tv_title = (TextView) view.findViewById(R.id.item_showhomework_tv_title);
            TextView tv_stem = (TextView) view.findViewById(R.id.item_showhomework_tv_stem);
            final ImageView iv_showhomework_iv_title1 = (ImageView) view.findViewById(R.id.item_showhomework_iv_title1);
            final ImageView iv_showhomework_iv_title2 = (ImageView) view.findViewById(R.id.item_showhomework_iv_title2);
            final ImageView iv_showhomework_iv_stem1 = (ImageView) view.findViewById(R.id.item_showhomework_iv_stem1);
            final ImageView iv_showhomework_iv_stem2 = (ImageView) view.findViewById(R.id.item_showhomework_iv_stem2);
            ImageView iv_work_correction = (ImageView) view.findViewById(R.id.dohomework_work_correction);
            ImageView iv_video = (ImageView) view.findViewById(R.id.item_showhomework_video);
            TextView tv_analysis = (TextView) view.findViewById(R.id.item_analysis);

            TextView tv_you = (TextView) view.findViewById(R.id.item_showhomework_tv_you);
            TextView tv_true = (TextView) view.findViewById(R.id.item_showhomework_tv_right);
            // ll_choice holds the option rows, ll_bg the answer bar and ll_analyze the analysis
            // panel; the question-type check below shows one group and hides the other.
            AutoLinearLayout ll_showhomework_ll_choice = (AutoLinearLayout) view.findViewById(R.id.item_showhomework_ll_choice);
            AutoLinearLayout ll_showhomework_ll_bg = (AutoLinearLayout) view.findViewById(R.id.item_showhomework_ll_bg);
            AutoLinearLayout ll_showhomework_ll_analyze = (AutoLinearLayout) view.findViewById(R.id.item_showhomework_ll_analyze);
            TextView tv_showhomework_tv_analyze = (TextView) view.findViewById(R.id.item_showhomework_tv_analyze);
            ImageView iv_showhomework_iv_analyze1 = (ImageView) view.findViewById(R.id.item_showhomework_iv_analyze1);
            ImageView iv_showhomework_iv_analyze2 = (ImageView) view.findViewById(R.id.item_showhomework_iv_analyze2);
            TextView tv_right = (TextView) view.findViewById(R.id.item_showhomework_sel_tv_right);
            TextView tv_wrong = (TextView) view.findViewById(R.id.item_showhomework_sel_tv_wrong);

            //纠错
            iv_work_correction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured from instantiateItem, so each page's dialog reports its
                    // own question id.
                    CorrectionDialog correctionDialog = new CorrectionDialog(context, R.style.dialog_notitle, lists.get(position).getQuestion_id());
                    correctionDialog.show();
                }
            });

            // Question type "1" is a choice question: the analysis panel is hidden and the options
            // and answer bar are shown. Every other type takes the judgement and analysis path in
            // the else branch.
            if ("1".equals(lists.get(position).getQuestion_type())) {

                ll_showhomework_ll_analyze.setVisibility(View.GONE);
                ll_showhomework_ll_choice.setVisibility(View.VISIBLE);
                ll_showhomework_ll_bg.setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                // question_option must hold a JSON array of option strings. Each element becomes
                // one option row in array order, and the row is tagged with its index.
                List<String> arrayStrings = gson.fromJson(lists.get(position).getQuestion_option(), new TypeToken<ArrayList<String>>() {
                }.getType());
                for (int i = 0; i < arrayStrings.size(); i++) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                    TextView item_option_tv = (TextView) inflate.findViewById(R.id.item_option_tv);
                    View item_option_line = inflate.findViewById(R.id.item_option_line);
                    item_option_line.setVisibility(View.VISIBLE);
                    item_option_tv.setText(arrayStrings.get(i));
                    item_option_tv.setTag(i);
                    // With two or more options, the first, middle and last rows get the start,
                    // center and end backgrounds, and the divider under the last row is hidden. A
                    // single option takes the else branch.
                    if (arrayStrings.size() > 1) {
                        if (i == 0) {
                            item_option_tv.setBackgroundResource(R.drawable.choice_start_do);
                        } else if (i == arrayStrings.size() - 1) {
                            item_option_tv.setBackgroundResource(R.drawable.choice_end_do);
                            item_option_line.setVisibility(View.GONE);
                        } else {
                            item_option_tv.setBackgroundResource(R.drawable.choice_center_do);
                        }
                        // For a matching answer, the user's choice is painted first with an error
                        // background and the correct choice second, so the correct-answer
                        // background wins when both letters name the same row. Letters A to D map
                        // to rows 0 to 3. Example with three options, user "B" and correct "C":
                        // row 1 gets choice_center_backgroung_wrong, and row 2, being last, gets
                        // choice_end_background.
                        for (AnswerTestBean answerBean : answerBeanList) {
                            if (answerBean.getQuestion_id().equals(lists.get(position).getQuestion_id())) {
                                // 显示用户做的答案
                                if ("A".equals(answerBean.getUanswer()) && i == 0) {
                                    item_option_tv.setSelected(true);
                                    item_option_tv.setBackgroundResource(R.drawable.choice_start_background_error);
                                } else if ("B".equals(answerBean.getUanswer()) && i == 1) {
                                    item_option_tv.setSelected(true);
                                    if (i == arrayStrings.size() - 1) {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background_error);
                                    } else {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                    }
                                } else if ("C".equals(answerBean.getUanswer()) && i == 2) {
                                    item_option_tv.setSelected(true);
                                    if (i == arrayStrings.size() - 1) {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background_error);
                                    } else {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                    }
                                } else if ("D".equals(answerBean.getUanswer()) && i == 3) {
                                    item_option_tv.setSelected(true);
                                    item_option_tv.setBackgroundResource(R.drawable.choice_end_background_error);
                                }

                                //在显示正确答案
                                if ("A".equals(answerBean.getQanswer()) && i == 0) {
                                    item_option_tv.setSelected(true);
                                    item_option_tv.setBackgroundResource(R.drawable.choice_start_background);
                                } else if ("B".equals(answerBean.getQanswer()) && i == 1) {
                                    item_option_tv.setSelected(true);
                                    if (i == arrayStrings.size() - 1) {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background);
                                    } else {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_center_background);
                                    }
                                } else if ("C".equals(answerBean.getQanswer()) && i == 2) {
                                    item_option_tv.setSelected(true);
                                    if (i == arrayStrings.size() - 1) {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background);
                                    } else {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_center_background);
                                    }
                                } else if ("D".equals(answerBean.getQanswer()) && i == 3) {
                                    item_option_tv.setSelected(true);
                                    item_option_tv.setBackgroundResource(R.drawable.choice_end_background);
                                }
                            }
                        }
                    } else {
                        // A single option is always shown as selected with the once background,
                        // and both labels start at A. The answer loop further down overwrites both
                        // labels when a matching answer exists.
                        item_option_tv.setBackgroundResource(R.drawable.choice_once_do);
                        item_option_tv.setSelected(true);
                        tv_you.setText("你的答案：A");
                        tv_true.setText("正确答案：A");
                    }
                    // Rows are appended, so their on-screen order follows the parsed option order.
                    ll_showhomework_ll_choice.addView(inflate);
                }

            } else {

                // Non-choice questions show the analysis panel and hide both the option rows and
                // the answer bar.
                ll_showhomework_ll_analyze.setVisibility(View.VISIBLE);
                ll_showhomework_ll_choice.setVisibility(View.GONE);
                ll_showhomework_ll_bg.setVisibility(View.GONE);
                // For parse type "2", the parse value and its image size go to setImage with the
                // two analysis image views. Any other value is rendered as HTML text.
                if ("2".equals(lists.get(position).getQuestion_parse_type())) {
                    tv_showhomework_tv_analyze.setVisibility(View.GONE);
                    setImage(lists.get(position).getQuestion_parse(), lists.get(position).getQuestion_parse_image_size(), iv_showhomework_iv_analyze1, iv_showhomework_iv_analyze2);
                } else {
                    tv_showhomework_tv_analyze.setVisibility(View.VISIBLE);
                    //去掉\r\n并换行
                    String str = lists.get(position).getQuestion_parse().replace("\r\n", "<br />");
                    // Html.fromHtml folds raw line breaks into spaces, which is why the CRLF pairs
                    // became <br /> tags first. getQuestion_parse must not be null at this point.
                    tv_showhomework_tv_analyze.setText(Html.fromHtml(str));
                }
                // 展示判断题对错
                for (AnswerTestBean answerBean : answerBeanList) {
                    if (answerBean.getQuestion_id().equals(lists.get(position).getQuestion_id())) {
                        // isright "1" selects the right label, "0" selects the wrong label, and
                        // any other value clears both. With no matching answer, both labels keep
                        // whatever state the layout gives them.
                        if ("1".equals(answerBean.getIsright())) {
                            tv_right.setSelected(true);
                            tv_wrong.setSelected(false);
                        } else if ("0".equals(answerBean.getIsright())) {
                            tv_wrong.setSelected(true);
                            tv_right.setSelected(false);
                        } else {
                            tv_right.setSelected(false);
                            tv_wrong.setSelected(false);
                        }
                    }
                }
            }
            //显示题干
            if (StringUtils.isEmpty(lists.get(position).getQuestion_title())) {
                tv_title.setVisibility(View.GONE);
                iv_showhomework_iv_title1.setVisibility(View.GONE);
                iv_showhomework_iv_title2.setVisibility(View.GONE);
            } else if ("1".equals(lists.get(position).getQuestion_title_type())) {
                tv_title.setVisibility(View.VISIBLE);
                iv_showhomework_iv_title1.setVisibility(View.GONE);
                iv_showhomework_iv_title2.setVisibility(View.GONE);
                tv_title.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_title()));
            } else if ("2".equals(lists.get(position).getQuestion_title_type())) {
                tv_title.setVisibility(View.GONE);
                iv_showhomework_iv_title1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_title(), lists.get(position).getQusetion_title_image_size(), iv_showhomework_iv_title1, iv_showhomework_iv_title2);
            }
            //显示题是
            if (StringUtils.isEmpty(lists.get(position).getQuestion_content())) {
                tv_stem.setVisibility(View.GONE);
                iv_showhomework_iv_stem1.setVisibility(View.GONE);
                iv_showhomework_iv_stem2.setVisibility(View.GONE);
            } else if ("1".equals(lists.get(position).getQuestion_content_type())) {
                //显示题干文字
                tv_stem.setVisibility(View.VISIBLE);
                iv_showhomework_iv_stem1.setVisibility(View.GONE);
                iv_showhomework_iv_stem2.setVisibility(View.GONE);
                // &nbsp; entities are replaced with plain spaces before the underline markup is
                // applied.
                tv_stem.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_content().replace("&nbsp;", " ")));
            } else if ("2".equals(lists.get(position).getQuestion_content_type())) {
                //显示题干图片
                tv_stem.setVisibility(View.GONE);
                iv_showhomework_iv_stem1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_content(), lists.get(position).getQuestion_content_image_size(), iv_showhomework_iv_stem1, iv_showhomework_iv_stem2);
            }

            //动画讲解
            for (AnswerTestBean answerBean : answerBeanList) {
                // Runs for every answer whose question_id matches, so the labels and the video
                // button end up with the values from the last match. An isright other than "1",
                // including null, turns the answer label opaque red and gives the bar the
                // wrong-answer background.
                if (lists.get(position).getQuestion_id().equals(answerBean.getQuestion_id())) {
                    if (!"1".equals(answerBean.getIsright())) {
                        tv_you.setTextColor(0xffee5757);
                        ll_showhomework_ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);
                    }
                    tv_you.setText("你的答案：" + answerBean.getUanswer());
                    tv_true.setText("正确答案：" + answerBean.getQanswer());
                    // A vid that is empty or "0" counts as no video: the play icon is hidden and a
                    // no-explanation notice is shown. Otherwise tapping the icon routes to
                    // /play/playvideo with this vid and type "4". Without a matching answer none
                    // of this runs, so the icon keeps its layout state and has no listener.
                    if (!StringUtils.isEmpty(lists.get(position).getVid()) && !"0".equals(lists.get(position).getVid())) {
                        iv_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ARouter.getInstance().build("/play/playvideo").withString("vid", lists.get(position).getVid()).withString("type", "4").navigation();
                            }
                        });
                    } else {
                        iv_video.setVisibility(View.GONE);
                        tv_analysis.setVisibility(View.VISIBLE);
                        tv_analysis.setText("该题暂无讲解");
                    }
                }
            }
            ((ViewPager) container).addView(view, 0);
            return view;
        } else {
            // Multi-part question: a ListView page whose header carries the parent's title and
            // stem and whose rows are the children.
            View view = LayoutInflater.from(context).inflate(R.layout.item_showhomework_listview, null);
            ListView item_showhomework_lv = (ListView) view.findViewById(R.id.item_item_showhomework_lv);
            // This is the parent question itself, the same object as lists.get(position); the
            // setImage calls below read it again through lists.
            TestJuniorErrorInfo.QuestionsBean QuestionsBeanChildBean = lists.get(position);
            List<TestJuniorErrorInfo.QuestionsBean.ChildBean> child = lists.get(position).getChild();

            View inflate = LayoutInflater.from(context).inflate(R.layout.item_showhomework_listview_head, null);
            TextView tv_title = (TextView) inflate.findViewById(R.id.item_head_showhomework_tv_title);
            TextView tv_stem = (TextView) inflate.findViewById(R.id.item_head_showhomework_tv_stem);
            ImageView iv_title1 = (ImageView) inflate.findViewById(R.id.item_head_showhomework_iv_title1);
            ImageView iv_title2 = (ImageView) inflate.findViewById(R.id.item_head_showhomework_iv_title2);
            ImageView iv_stem1 = (ImageView) inflate.findViewById(R.id.item_head_showhomework_iv_stem1);
            ImageView iv_stem2 = (ImageView) inflate.findViewById(R.id.item_head_showhomework_iv_stem2);
            //显示题干
            if (StringUtils.isEmpty(QuestionsBeanChildBean.getQuestion_title())) {
                tv_title.setVisibility(View.GONE);
                iv_title1.setVisibility(View.GONE);
                iv_title2.setVisibility(View.GONE);
            } else if ("1".equals(QuestionsBeanChildBean.getQuestion_title_type())) {
                tv_title.setVisibility(View.VISIBLE);
                iv_title1.setVisibility(View.GONE);
                iv_title2.setVisibility(View.GONE);
                tv_title.setText(StringUtils.getUnderLineText(QuestionsBeanChildBean.getQuestion_title()));
            } else if ("2".equals(QuestionsBeanChildBean.getQuestion_title_type())) {
                tv_title.setVisibility(View.GONE);
                iv_title1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_title(), lists.get(position).getQusetion_title_image_size(), iv_title1, iv_title2);
            }
            //显示题是
            if (StringUtils.isEmpty(QuestionsBeanChildBean.getQuestion_content())) {
                tv_stem.setVisibility(View.GONE);
                iv_stem1.setVisibility(View.GONE);
                iv_stem2.setVisibility(View.GONE);
            } else if ("1".equals(QuestionsBeanChildBean.getQuestion_content_type())) {
                //显示题干文字
                tv_stem.setVisibility(View.VISIBLE);
                iv_stem1.setVisibility(View.GONE);
                iv_stem2.setVisibility(View.GONE);
                tv_stem.setText(StringUtils.getUnderLineText(QuestionsBeanChildBean.getQuestion_content().replace("&nbsp;", " ")));
            } else if ("2".equals(QuestionsBeanChildBean.getQuestion_content_type())) {
                //显示题干图片
                tv_stem.setVisibility(View.GONE);
                iv_stem1.setVisibility(View.VISIBLE);
                setImage(lists.get(position).getQuestion_content(), lists.get(position).getQuestion_content_image_size(), iv_stem1, iv_stem2);
            }

            // The header is added before setAdapter, as ListView requires on older Android
            // versions. The child adapter receives the children, the shared answer list and the
            // parent's vid.
            item_showhomework_lv.addHeaderView(inflate);
            item_showhomework_lv.setAdapter(new ItemTestJuniorErrorInfoAdapter(context, child, answerBeanList, lists.get(position).getVid()));
            ((ViewPager) container).addView(view, 0);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view that instantiateItem returned as the key.
        container.removeView(((View) object));
    }
}
