/*
 * Builds the pages of a ViewPager, one for each question in lists, and fills them with the
 * matching records from answerBeanList. instantiateItem chooses one of two layouts for each
 * position. A question with a non-empty child list gets a ListView whose header shows the parent
 * title and stem, with rows supplied by ItemTestJuniorWrongAdapter. Any other question gets a
 * single page with options or an explanation, the user's and the correct answer, and a video
 * entry. Answers are joined to questions by question id, scanning the whole answer list every time
 * a page is built. Pages are inserted at index 0 of the container and removed again in
 * destroyItem.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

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
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;
import com.belvitro.homework.work.result.BaseWrongPagerAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TestJuniorWrongAdapter extends BaseWrongPagerAdapter {
    /**
     * Holds one page per element. getCount returns its size, so this list must be non-null before
     * the pager first asks for a count.
     */
    private List<TestJuniorResult.QuestionsBean> lists;
    /**
     * Answer records matched to questions by question_id. The list is scanned in full for every
     * page, and in the choice and analysis loops each entry's id must be non-null because equals
     * is called on it.
     */
    private List<AnswerTestBean> answerBeanList;

    public TestJuniorWrongAdapter(Context context, List<TestJuniorResult.QuestionsBean> lists,
                                  List<AnswerTestBean> answerBeanList) {
        // context is inherited from BaseWrongPagerAdapter, and every inflation, the correction
        // dialog and the nested row adapter use it.
        this.context = context;
        this.lists = lists;
        this.answerBeanList = answerBeanList;
    }

    @Override
    public int getCount() {
        // The count is read live from lists, so adding or removing questions needs the pager to be
        // notified before the new size takes effect.
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Chooses the layout. A non-null, non-empty child list means a grouped question shown as a
        // list; anything else, including an empty list, gets the single-question page.
        if (lists.get(position).getChild() != null && lists.get(position).getChild().size() != 0) {
            // Inflated with a null parent, so the layout_* attributes of the root are ignored; the
            // view is attached to the pager only at the end.
            View itemv = LayoutInflater.from(context).inflate(R.layout.item_showhomework_listview, null);
            ListView item_lv = (ListView) itemv.findViewById(R.id.item_item_showhomework_lv);
            TestJuniorResult.QuestionsBean bean = lists.get(position);
            List<TestJuniorResult.QuestionsBean.ChildBean> list = lists.get(position).getChild();
            // The header shows only the parent's title and stem; options, answers and video for
            // the children are drawn by the row adapter.
            View headview = LayoutInflater.from(context).inflate(R.layout.item_showhomework_listview_head, null);
            TextView item_head_title = (TextView) headview.findViewById(R.id.item_head_showhomework_tv_title);
            TextView item_head_stem = (TextView) headview.findViewById(R.id.item_head_showhomework_tv_stem);
            ImageView item_head_title1 = (ImageView) headview.findViewById(R.id.item_head_showhomework_iv_title1);
            ImageView item_head_title2 = (ImageView) headview.findViewById(R.id.item_head_showhomework_iv_title2);
            ImageView item_head_stem1 = (ImageView) headview.findViewById(R.id.item_head_showhomework_iv_stem1);
            ImageView item_head_stem2 = (ImageView) headview.findViewById(R.id.item_head_showhomework_iv_stem2);
            // An empty title hides the text view and both image views. A title_type other than "1"
            // or "2" leaves all three views at their XML visibility.
            if (StringUtils.isEmpty(bean.getQuestion_title())) {
                item_head_title.setVisibility(View.GONE);
                item_head_title1.setVisibility(View.GONE);
                item_head_title2.setVisibility(View.GONE);
            } else {
                if ("1".equals(bean.getQuestion_title_type())) {
                    item_head_title.setVisibility(View.VISIBLE);
                    item_head_title1.setVisibility(View.GONE);
                    item_head_title2.setVisibility(View.GONE);
                    item_head_title.setText(StringUtils.getUnderLineText(bean.getQuestion_title()));
                } else if ("2".equals(bean.getQuestion_title_type())) {
                    item_head_title.setVisibility(View.GONE);
                    // Only the first image view is made visible here. The second image view and
                    // the size string are both passed to setImage.
                    item_head_title1.setVisibility(View.VISIBLE);
                    setImage(lists.get(position).getQuestion_title(), lists.get(position).getQusetion_title_image_size(), item_head_title1, item_head_title2);
                }
            }
            if (StringUtils.isEmpty(bean.getQuestion_content())) {
                item_head_stem.setVisibility(View.GONE);
                item_head_stem1.setVisibility(View.GONE);
                item_head_stem2.setVisibility(View.GONE);
            } else {
                if ("1".equals(bean.getQuestion_content_type())) {
                    item_head_stem.setVisibility(View.VISIBLE);
                    item_head_stem1.setVisibility(View.GONE);
                    item_head_stem2.setVisibility(View.GONE);
                    // Stem text has "&nbsp;" turned into plain spaces before underline handling.
                    // Title text at 525 gets no such replacement.
                    item_head_stem.setText(StringUtils.getUnderLineText(bean.getQuestion_content().replace("&nbsp;", " ")));
                } else if ("2".equals(bean.getQuestion_content_type())) {
                    item_head_stem.setVisibility(View.GONE);
                    item_head_stem1.setVisibility(View.VISIBLE);
                    setImage(lists.get(position).getQuestion_content(), lists.get(position).getQuestion_content_image_size(), item_head_stem1, item_head_stem2);
                }
            }
            // The header is added before setAdapter, because ListView on older Android releases
            // rejects addHeaderView once an adapter is set.
            item_lv.addHeaderView(headview);
            // The row adapter receives the child questions, the whole answer list and the parent's
            // vid, because children have no vid property of their own.
            item_lv.setAdapter(new ItemTestJuniorWrongAdapter(context, list, answerBeanList,lists.get(position).getVid()));
            ((ViewPager) container).addView(itemv, 0);
            // The returned view is also the key later passed to isViewFromObject and destroyItem.
            return itemv;
        } else {
            View item = LayoutInflater.from(context).inflate(R.layout.item_showhomework, null);
            //标题
            TextView item_title = (TextView) item.findViewById(R.id.item_showhomework_tv_title);
            //问干
            TextView item_stem = (TextView) item.findViewById(R.id.item_showhomework_tv_stem);

            ImageView item_title_image1 = (ImageView) item.findViewById(R.id.item_showhomework_iv_title1);

            ImageView item_title_image2 = (ImageView) item.findViewById(R.id.item_showhomework_iv_title2);

            ImageView item_stem_image1 = (ImageView) item.findViewById(R.id.item_showhomework_iv_stem1);

            ImageView item_stem_image2 = (ImageView) item.findViewById(R.id.item_showhomework_iv_stem2);

            // Every single-question page gets a correction button, whatever the question type.
            ImageView item_correction = (ImageView) item.findViewById(R.id.dohomework_work_correction);
            //解析布局
            AutoLinearLayout item_jiexi = (AutoLinearLayout) item.findViewById(R.id.item_showhomework_jiexi);

            ImageView item_video=(ImageView)item.findViewById(R.id.item_showhomework_video);

            TextView item_video_text = (TextView) item.findViewById(R.id.item_analysis);
            //你的答案
            TextView item_your_answer = (TextView) item.findViewById(R.id.item_showhomework_tv_you);
            //正确答案
            TextView item_true_answer = (TextView) item.findViewById(R.id.item_showhomework_tv_right);

            AutoLinearLayout item_choice = (AutoLinearLayout) item.findViewById(R.id.item_showhomework_ll_choice);

            AutoLinearLayout item_bg = (AutoLinearLayout) item.findViewById(R.id.item_showhomework_ll_bg);

            AutoLinearLayout item_analyze = (AutoLinearLayout) item.findViewById(R.id.item_showhomework_ll_analyze);

            TextView item_analyze_select = (TextView) item.findViewById(R.id.item_showhomework_tv_analyze);

            ImageView item_analyze_select_image1 = (ImageView) item.findViewById(R.id.item_showhomework_iv_analyze1);

            ImageView item_analyze_select_image2 = (ImageView) item.findViewById(R.id.item_showhomework_iv_analyze2);

            TextView item_analyze_right = (TextView) item.findViewById(R.id.item_showhomework_sel_tv_right);

            TextView item_analyze_wrong = (TextView) item.findViewById(R.id.item_showhomework_sel_tv_wrong);


            item_correction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // lists.get(position) is evaluated at click time, so the dialog uses the id of
                    // whatever question sits at that index when the button is tapped.
                    CorrectionDialog dialog = new CorrectionDialog(context, R.style.dialog_notitle, lists.get(position).getQuestion_id());
                    dialog.show();
                }
            });
            // A question_type of "1" draws option rows from question_option. Any other value,
            // including null, shows the explanation block and the right and wrong markers instead.
            if ("1".equals(lists.get(position).getQuestion_type())) {
                //选择题
                item_analyze.setVisibility(View.GONE);
                item_choice.setVisibility(View.VISIBLE);
                item_bg.setVisibility(View.VISIBLE);
                //集合
                List<String> option = new Gson().fromJson(lists.get(position).getQuestion_option(), new TypeToken<ArrayList<String>>() {
                }.getType());
                // Gson returns null for null or empty JSON input, and option.size() would then
                // throw, so question_option must hold a JSON array here.
                for (int i = 0; i < option.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                    TextView item_option_tv = (TextView) view.findViewById(R.id.item_option_tv);
                    View line = view.findViewById(R.id.item_option_line);
                    line.setVisibility(View.VISIBLE);
                    item_option_tv.setText(option.get(i));
                    // The tag stores the zero-based index. The letter matching below compares
                    // against i directly, not against the option text.
                    item_option_tv.setTag(i);
                    // With two or more options, the background depends on position: the first gets
                    // the start shape, the last gets the end shape and loses its divider, and any
                    // in between get the centre shape. For example, with four options i=0 is
                    // start, i=1 and i=2 are centre, and i=3 is end.
                    if (option.size() > 1) {
                        if (i == 0) {
                            item_option_tv.setBackgroundResource(R.drawable.choice_start_do);
                        } else if (i == option.size() - 1) {
                            item_option_tv.setBackgroundResource(R.drawable.choice_end_do);
                            line.setVisibility(View.GONE);
                        } else {
                            item_option_tv.setBackgroundResource(R.drawable.choice_center_do);
                        }
                        // Only records with this question's id are applied. Letters A to D map to
                        // indices 0 to 3, so an option at index 4 or later can never be marked.
                        for (AnswerTestBean entry : answerBeanList) {
                            if (entry.getQuestion_id().equals(lists.get(position).getQuestion_id())) {
                                // The user's letter gets an error background first. A always uses
                                // the start shape and D always uses the end shape, while B and C
                                // pick end or centre depending on whether they are the last
                                // option.
                                if ("A".equals(entry.getUanswer()) && i == 0) {
                                    item_option_tv.setSelected(true);
                                    item_option_tv.setBackgroundResource(R.drawable.choice_start_background_error);
                                } else if ("B".equals(entry.getUanswer()) && i == 1) {
                                    item_option_tv.setSelected(true);
                                    if (i == option.size() - 1) {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background_error);
                                    } else {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                    }

                                } else if ("C".equals(entry.getUanswer()) && i == 2) {
                                    item_option_tv.setSelected(true);
                                    if (i == option.size() - 1) {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background_error);
                                    } else {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                                    }
                                } else if ("D".equals(entry.getUanswer()) && i == 3) {
                                    item_option_tv.setSelected(true);
                                    item_option_tv.setBackgroundResource(R.drawable.choice_end_background_error);
                                }

                                // The correct-answer check runs after the user's check, so when
                                // both letters hit the same option the normal background replaces
                                // the error one. For example, with uanswer B and qanswer B on
                                // three options, i=1 is set to choice_center_backgroung_wrong and
                                // then to choice_center_background.
                                if ("A".equals(entry.getQanswer()) && i == 0) {
                                    item_option_tv.setSelected(true);
                                    item_option_tv.setBackgroundResource(R.drawable.choice_start_background);
                                } else if ("B".equals(entry.getQanswer()) && i == 1) {
                                    item_option_tv.setSelected(true);
                                    if (i == option.size() - 1) {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background);
                                    } else {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_center_background);
                                    }

                                } else if ("C".equals(entry.getQanswer()) && i == 2) {
                                    item_option_tv.setSelected(true);
                                    if (i == option.size() - 1) {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_end_background);
                                    } else {
                                        item_option_tv.setBackgroundResource(R.drawable.choice_center_background);
                                    }
                                } else if ("D".equals(entry.getQanswer()) && i == 3) {
                                    item_option_tv.setSelected(true);
                                    item_option_tv.setBackgroundResource(R.drawable.choice_end_background);
                                }
                            }
                        }
                    } else {
                        // A single option is always shown as selected with fixed "A" answer texts,
                        // without reading answerBeanList. The answer loop near the end of this
                        // method still replaces these texts if a matching record exists.
                        item_option_tv.setBackgroundResource(R.drawable.choice_once_do);
                        item_option_tv.setSelected(true);
                        item_your_answer.setText("你的答案：A");
                        item_true_answer.setText("正确答案：A");
                    }
                    // Option rows are appended in loop order, so the on-screen order follows the
                    // JSON array.
                    item_choice.addView(view);
                }
            } else {
                item_analyze.setVisibility(View.VISIBLE);
                item_choice.setVisibility(View.GONE);
                item_bg.setVisibility(View.GONE);
                //正确答案解析
                if ("2".equals(lists.get(position).getQuestion_parse_type())) {
                    item_analyze_select.setVisibility(View.GONE);
                    setImage(lists.get(position).getQuestion_parse(), lists.get(position).getQuestion_parse_image_size(), item_analyze_select_image1, item_analyze_select_image2);
                } else {
                    item_analyze_select.setVisibility(View.VISIBLE);
                    item_analyze_select.setText(Html.fromHtml(lists.get(position).getQuestion_parse().replace("\r\n", "<br />")));
                }
                // Sets the right or wrong indicator from isright: "1" means right, "0" means
                // wrong, and anything else clears both. If several records share the id, the last
                // one wins.
                for (AnswerTestBean entry : answerBeanList) {

                    if (entry.getQuestion_id().equals(lists.get(position).getQuestion_id())) {
                        if ("1".equals(entry.getIsright())) {
                            item_analyze_right.setSelected(true);
                            item_analyze_wrong.setSelected(false);
                        } else if ("0".equals(entry.getIsright())) {
                            item_analyze_wrong.setSelected(true);
                            item_analyze_right.setSelected(false);
                        } else {
                            item_analyze_right.setSelected(false);
                            item_analyze_wrong.setSelected(false);
                        }
                    }
                }
            }
            //题的标题
            if (StringUtils.isEmpty(lists.get(position).getQuestion_title())) {
                item_title.setVisibility(View.GONE);
                item_title_image1.setVisibility(View.GONE);
                item_title_image2.setVisibility(View.GONE);
            } else {
                // Uses the same text or image switch as the grouped header; a type other than "1"
                // or "2" leaves the title views untouched.
                if ("1".equals(lists.get(position).getQuestion_title_type())) {
                    item_title.setVisibility(View.VISIBLE);
                    item_title_image1.setVisibility(View.GONE);
                    item_title_image2.setVisibility(View.GONE);
                    item_title.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_title()));
                } else if ("2".equals(lists.get(position).getQuestion_title_type())) {
                    item_title.setVisibility(View.GONE);
                    item_title_image1.setVisibility(View.VISIBLE);
                    setImage(lists.get(position).getQuestion_title(), lists.get(position).getQusetion_title_image_size(), item_title_image1, item_title_image2);
                }
            }
            //题干
            if (StringUtils.isEmpty(lists.get(position).getQuestion_content())) {
                item_stem.setVisibility(View.GONE);
                item_stem_image1.setVisibility(View.GONE);
                item_stem_image2.setVisibility(View.GONE);
            } else {
                if ("1".equals(lists.get(position).getQuestion_content_type())) {
                    item_stem.setVisibility(View.VISIBLE);
                    item_stem_image1.setVisibility(View.GONE);
                    item_stem_image2.setVisibility(View.GONE);
                    item_stem.setText(StringUtils.getUnderLineText(lists.get(position).getQuestion_content().replace("&nbsp;", " ")));
                } else if ("2".equals(lists.get(position).getQuestion_content_type())) {
                    item_stem.setVisibility(View.GONE);
                    item_stem_image1.setVisibility(View.VISIBLE);
                    setImage(lists.get(position).getQuestion_content(), lists.get(position).getQuestion_content_image_size(), item_stem_image1, item_stem_image2);
                }
            }
            //正确答案
            for (AnswerTestBean entry : answerBeanList) {
                // Here the question's id is the receiver of equals, so a null question id throws
                // while a null entry id only fails to match. This is the reverse of the earlier
                // loops.
                if (lists.get(position).getQuestion_id().equals(entry.getQuestion_id())) {
                    // Any value other than "1", including null or "0", counts as wrong: the user's
                    // answer text turns red and the answer bar takes the wrong-style background.
                    if (!"1".equals(entry.getIsright())) {
                        item_your_answer.setTextColor(Color.rgb(238, 87, 87));
                        item_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);
                    }
                    // A null uanswer or qanswer is printed as the text "null" after the label,
                    // because string concatenation converts null that way.
                    item_your_answer.setText("你的答案：" + entry.getUanswer());
                    item_true_answer.setText("正确答案：" + entry.getQanswer());
                    // A vid that is non-empty and not "0" attaches the video route to the icon.
                    // Otherwise the explanation area and the icon are hidden and a placeholder
                    // text is shown.
                    if (!StringUtils.isEmpty(lists.get(position).getVid())&&!"0".equals(lists.get(position).getVid())){
                        // The listener reads the vid again at click time and navigates with it
                        // plus a fixed type of "4".
                        item_video.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //视频解析  进入播放视频界面
                                ARouter.getInstance().build("/play/playvideo").withString("vid",lists.get(position).getVid()).withString("type","4").navigation();
                            }
                        });
                    }else {
                        // This branch runs only when a matching answer record exists, so a
                        // question with no record keeps the video icon visible but without a click
                        // listener.
                        item_jiexi.setVisibility(View.GONE);
                        item_video.setVisibility(View.GONE);
                        item_video_text.setVisibility(View.VISIBLE);
                        item_video_text.setText("该题暂无讲解");
                    }

                }

            }
            ((ViewPager) container).addView(item, 0);
            return item;
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the root view returned by instantiateItem, so the cast holds for every page
        // this adapter builds.
        container.removeView((View) object);
    }

}
