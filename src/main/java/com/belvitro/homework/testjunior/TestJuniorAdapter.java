/*
 * Builds one pager page per question and records the learner's answers as AnswerTestBean entries.
 * A question with no children is shown in a scroll view as a choice list or as a right/wrong
 * self-assessment with a hidden analysis. A question with children is shown as a header in a
 * ListView whose rows come from ItemTestJuniorAdapter, which reports back through callbacks. Every
 * tap handler looks up answerBeanList by question_id and updates that entry, or appends a new one
 * if none is found, so callers read a single answer per question through getAnswerBeanList. The
 * optional OnDoHomeWorkListener is told the page position whenever an answer is made.
 */
package com.belvitro.homework.testjunior;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CorrectionDialog;
import com.belvitro.homework.listener.OnDoHomeWorkListener;
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;
import com.belvitro.homework.work.result.BaseWrongPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a fixed question list, where page index equals list index; answer state lives
 * here and not in the page views.
 */
public class TestJuniorAdapter extends BaseWrongPagerAdapter {
    /**
     * Questions shown by the pager; getCount and every click handler index into this same list, so
     * it must not shrink while pages are live.
     */
    private List<TestJunior.QuestionBean> lists;
    /**
     * Accumulated answers; handlers search by question_id before adding, so a question answered
     * again is updated in place rather than duplicated.
     */
    private List<AnswerTestBean> answerBeanList;
    /**
     * Shared field that is reassigned each time a choice page is built, so it holds the options of
     * the most recently instantiated choice page only.
     */
    private List<String> optionLists;
    private List<AnswerTestBean> onceAnswerBean;
    /**
     * Both fields are overwritten by every instantiateItem call, so they refer to the last page
     * built, not to the page currently on screen.
     */
    View view;
    ListView listView;

    /**
     * Optional callback; every use below checks for null first, so leaving it unset only
     * suppresses notifications.
     */
    private OnDoHomeWorkListener onDoHomeWorkListener;

    public OnDoHomeWorkListener getOnDoHomeWorkListener() {
        return onDoHomeWorkListener;
    }

    public void setOnDoHomeWorkListener(OnDoHomeWorkListener onDoHomeWorkListener) {
        this.onDoHomeWorkListener = onDoHomeWorkListener;
    }

    /**
     * Stores the caller's list directly and the context on the inherited field used by all
     * inflations; the answer list starts empty for each adapter.
     */
    public TestJuniorAdapter(Context context, List<TestJunior.QuestionBean> lists) {
        this.context = context;
        this.lists = lists;
        answerBeanList = new ArrayList<>();
        onceAnswerBean = new ArrayList<>();
    }

    @Override
    public int getCount() {
        // One page per question; an empty list gives a pager with no pages.
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the inflated page view itself
        // as the key object.
        return view == (View) o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with no parent so it can be attached to the pager manually at the end of this
        // method, at index 0.
        view = LayoutInflater.from(context).inflate(R.layout.itme_testjunior, null);

        listView = view.findViewById(R.id.item_testjunior_listview);

        ScrollView ll_monolayer = view.findViewById(R.id.item_testjunior_ll_monolayer);
        final TextView tv_title = view.findViewById(R.id.item_testjunior_tv_title);
        ImageView iv_title1 = view.findViewById(R.id.item_testjunior_iv_title1);
        ImageView iv_title2 = view.findViewById(R.id.item_testjunior_iv_title2);
        TextView tv_stem = view.findViewById(R.id.item_testjunior_tv_stem);
        ImageView iv_stem1 = view.findViewById(R.id.item_testjunior_iv_stem1);
        ImageView iv_stem2 = view.findViewById(R.id.item_testjunior_iv_stem2);

        LinearLayout analyze = view.findViewById(R.id.item_testjunior_analyze);
        ImageView iv_look = view.findViewById(R.id.item_testjunior_iv_look);
        final LinearLayout ll_analyze = view.findViewById(R.id.item_testjunior_ll_analyze);
        TextView tv_analyze = view.findViewById(R.id.item_testjunior_tv_analyze);
        ImageView iv_analyze1 = view.findViewById(R.id.item_testjunior_iv_analyze1);
        ImageView iv_analyze2 = view.findViewById(R.id.item_testjunior_iv_analyze2);
        final TextView tv_right = view.findViewById(R.id.item_testjunior_tv_right);
        final TextView tv_wrong = view.findViewById(R.id.item_testjunior_tv_wrong);
        final LinearLayout ll_choice = view.findViewById(R.id.item_testjunior_ll_choice);
        final ImageView iv_work_correction = view.findViewById(R.id.item_testjunior_work_correction);

        // Captured as final so the title/stem branches can read it; click handlers still re-read
        // lists.get(position) at tap time.
        final TestJunior.QuestionBean bean = lists.get(position);

        // Layout choice: no children (null or empty) uses the single-layer scroll view; any
        // children switch to the ListView with a header and child rows.
        if (bean.getChild() == null || bean.getChild().size() == 0) {
            ll_monolayer.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

            // The correction dialog is bound to this page's question id, read when tapped.
            iv_work_correction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CorrectionDialog correctionDialog = new CorrectionDialog(context, R.style.dialog_notitle, lists.get(position).getQuestion_id());
                    correctionDialog.show();
                }
            });

            // Empty title hides the text view; type "2" hands the title, its image size and two
            // image views to setImage and hides the text; any other type is shown as
            // underline-formatted text.
            if (StringUtils.isEmpty(bean.getQuestion_title())) {
                tv_title.setVisibility(View.GONE);
            } else {
                if ("2".equals(bean.getQuestion_title_type())) {
                    tv_title.setVisibility(View.GONE);
                    setImage(bean.getQuestion_title(), bean.getQusetion_title_image_size(), iv_title1, iv_title2);
                } else {
                    tv_title.setText(StringUtils.getUnderLineText(bean.getQuestion_title()));
                }
            }
            // Stem follows the same rule as the title: empty hides, type "2" goes to the image
            // views, anything else becomes underline-formatted text.
            if (StringUtils.isEmpty(bean.getQuestion_content())) {
                tv_stem.setVisibility(View.GONE);
            } else {
                if ("2".equals(bean.getQuestion_content_type())) {
                    tv_stem.setVisibility(View.GONE);
                    setImage(bean.getQuestion_content(), bean.getQuestion_content_image_size(), iv_stem1, iv_stem2);
                } else {
                    tv_stem.setText(StringUtils.getUnderLineText(bean.getQuestion_content()));
                }
            }
            //选择题
            if ("1".equals(bean.getQuestion_type())) {
                // Choice questions hide the analysis area and show the option container instead.
                analyze.setVisibility(View.GONE);
                ll_choice.setVisibility(View.VISIBLE);

                // Options arrive as a JSON string array, e.g. ["x","y","z"] gives three rows; Gson
                // returns null for a null string, which the size checks below treat as no options.
                optionLists = new Gson().fromJson(lists.get(position).getQuestion_option(),
                        new TypeToken<ArrayList<String>>() {
                        }.getType());
                // Filled in option order, so index j in this list equals the tag set on each
                // option view.
                final List<TextView> textViews = new ArrayList<>();
                // Two or more options get a stacked group with separators; exactly one gets a
                // single standalone row; null or empty adds no rows at all.
                if (optionLists != null && optionLists.size() > 1) {
                    for (int i = 0; i < optionLists.size(); i++) {
                        View inflate = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                        TextView tv = inflate.findViewById(R.id.item_option_tv);
                        View line = inflate.findViewById(R.id.item_option_line);
                        line.setVisibility(View.VISIBLE);

                        tv.setText(optionLists.get(i));
                        tv.setTag(i);
                        // Backgrounds depend on position: with three options index 0 gets the
                        // start shape, 1 the center shape and 2 the end shape with its separator
                        // line hidden.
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
                                // The tag is the option index stored when the row was built.
                                int tag = (int) v.getTag();
                                // The listener is notified before the answer is written, so it
                                // sees the previous answer state if it reads the list
                                // synchronously.
                                if (onDoHomeWorkListener != null) {
                                    onDoHomeWorkListener.onDoHomeWork(position);
                                }
                                // Single selection: the tapped row is selected and every other row
                                // in this page's list is deselected.
                                for (int j = 0; j < textViews.size(); j++) {
                                    if (tag == j) {
                                        textViews.get(j).setSelected(true);
                                        //循环所有答案
                                        boolean flag = false;
                                        // Linear search for an existing entry of this question;
                                        // the break below stops at the first match.
                                        for (int k = 0; k < answerBeanList.size(); k++) {
                                            //如果有对应题目答案
                                            if (lists.get(position).getQuestion_id().equals(answerBeanList.get(k).getQuestion_id())) {
                                                flag = true;
                                                //选择A
                                                if (j == 0) {
                                                    // Option index maps to a letter in order: 0→A, 1→B,
                                                    // 2→C, 3→D and so on; the letter is not taken from
                                                    // the option text.
                                                    answerBeanList.get(k).setUanswer("A");
                                                } else if (j == 1) {//选择B
                                                    answerBeanList.get(k).setUanswer("B");
                                                } else if (j == 2) {//选择C
                                                    answerBeanList.get(k).setUanswer("C");
                                                } else if (j == 3) {//选择D
                                                    answerBeanList.get(k).setUanswer("D");
                                                } else {
                                                    // Past D the letter is computed from the index, e.g.
                                                    // j = 4 gives 'A' + 4 = 'E'.
                                                    answerBeanList.get(k).setUanswer(String.valueOf((char) ('A' + j)));
                                                }
                                                // Correctness is an exact, case-sensitive string
                                                // match, e.g. stored answer "C" and tapped index 2
                                                // give "C" and isright "1".
                                                if (answerBeanList.get(k).getUanswer().equals(lists.get(position).getQuestion_answer())) {
                                                    answerBeanList.get(k).setIsright("1");
                                                } else {
                                                    answerBeanList.get(k).setIsright("0");
                                                }
                                                break;
                                            }
                                        }
                                        //如果没有对应题目答案
                                        if (!flag) {
                                            // This local shadows the outer question bean inside
                                            // the handler; it becomes the new answer entry for
                                            // this question.
                                            AnswerTestBean bean = new AnswerTestBean();
                                            bean.setQuestion_id(lists.get(position).getQuestion_id());
                                            // Top-level entries here always get qlevel "1" and pid
                                            // "0", the same values the self-assessment and
                                            // child-callback paths use.
                                            bean.setQlevel("1");
                                            bean.setPid("0");
                                            //选择A
                                            if (j == 0) {
                                                bean.setUanswer("A");
                                            } else if (j == 1) {//选择B
                                                bean.setUanswer("B");
                                            } else if (j == 2) {//选择C
                                                bean.setUanswer("C");
                                            } else if (j == 3) {//选择D
                                                bean.setUanswer("D");
                                            } else {
                                                bean.setUanswer(String.valueOf((char) ('A' + j)));
                                            }
                                            // The expected answer is copied only when the entry is
                                            // created; the update path above leaves qanswer as it
                                            // was.
                                            bean.setQanswer(lists.get(position).getQuestion_answer());
                                            if (bean.getUanswer().equals(lists.get(position).getQuestion_answer())) {
                                                bean.setIsright("1");
                                            } else {
                                                bean.setIsright("0");
                                            }
                                            answerBeanList.add(bean);
                                        }
                                    } else {
                                        textViews.get(j).setSelected(false);
                                    }
                                }
                            }
                        });
                        textViews.add(tv);
                        ll_choice.addView(inflate);
                    }
                } else if (optionLists != null && optionLists.size() == 1) {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                    TextView tv = inflate.findViewById(R.id.item_option_tv);
                    tv.setText(optionLists.get(0));
                    tv.setBackgroundResource(R.drawable.choice_once_do);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            v.setSelected(true);
                            if (onDoHomeWorkListener != null) {
                                onDoHomeWorkListener.onDoHomeWork(position);
                            }

                            boolean flag = false;
                            for (int i = 0; i < answerBeanList.size(); i++) {
                                //如果有对应题目答案
                                if (lists.get(position).getQuestion_id().equals(answerBeanList.get(i).getQuestion_id())) {
                                    flag = true;
                                    answerBeanList.get(i).setUanswer("A");
                                    answerBeanList.get(i).setIsright("1");
                                    break;
                                }
                            }
                            //如果没有对应题目答案
                            if (!flag) {
                                AnswerTestBean bean = new AnswerTestBean();
                                bean.setQuestion_id(lists.get(position).getQuestion_id());
                                bean.setQlevel("1");
                                bean.setPid("0");
                                bean.setUanswer("A");
                                bean.setQanswer(lists.get(position).getQuestion_answer());
                                bean.setIsright("1");
                                answerBeanList.add(bean);
                            }
                        }
                    });
                    ll_choice.addView(inflate);
                }
            } else {
                // Non-choice questions show a right/wrong pair and an analysis that stays hidden
                // until the look button is tapped.
                analyze.setVisibility(View.VISIBLE);
                ll_choice.setVisibility(View.GONE);
                // Analysis type "2" is passed to setImage with its size; otherwise it is rendered
                // as HTML text.
                if ("2".equals(bean.getQuestion_parse_type())) {
                    tv_analyze.setVisibility(View.GONE);
                    setImage(bean.getQuestion_parse(), bean.getQuestion_parse_image_size(), iv_analyze1, iv_analyze2);
                } else {
                    // CRLF pairs become <br /> before HTML parsing, since HTML collapses raw line
                    // breaks; "a\r\nb" renders as two lines.
                    tv_analyze.setText(Html.fromHtml(bean.getQuestion_parse().replace("\r\n", "<br />")));
                }
                // One-way reveal: the button hides itself and shows the analysis, and nothing on
                // this page hides it again.
                iv_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setVisibility(View.GONE);
                        ll_analyze.setVisibility(View.VISIBLE);
                    }
                });
                // Self-assessment is encoded as letters: right stores "A" and wrong stores "B",
                // and isright is then a comparison with question_answer, so it only holds if the
                // stored answer uses the same letters.
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!tv_right.isSelected()) {
                            tv_right.setSelected(true);
                        }
                        // Right and wrong are mutually exclusive; selecting one clears the other.
                        tv_wrong.setSelected(false);

                        if (onDoHomeWorkListener != null) {
                            onDoHomeWorkListener.onDoHomeWork(position);
                        }
                        //如果有对应题目答案
                        boolean flag = false;
                        for (int k = 0; k < answerBeanList.size(); k++) {
                            if (lists.get(position).getQuestion_id().equals(answerBeanList.get(k).getQuestion_id())) {
                                flag = true;
                                answerBeanList.get(k).setUanswer("A");
                                // The comparison runs against the just-set "A", so isright
                                // reflects whether question_answer is "A".
                                if (answerBeanList.get(k).getUanswer().equals(lists.get(position).getQuestion_answer())) {
                                    answerBeanList.get(k).setIsright("1");
                                } else {
                                    answerBeanList.get(k).setIsright("0");
                                }
                                break;
                            }
                        }
                        //如果没有对应题目答案
                        if (!flag) {
                            AnswerTestBean bean = new AnswerTestBean();
                            bean.setQuestion_id(lists.get(position).getQuestion_id());
                            bean.setQlevel("1");
                            bean.setPid("0");
                            // New entries store "A" plus the expected answer so later reads can
                            // compare them.
                            bean.setUanswer("A");
                            bean.setQanswer(lists.get(position).getQuestion_answer());
                            if (bean.getUanswer().equals(lists.get(position).getQuestion_answer())) {
                                bean.setIsright("1");
                            } else {
                                bean.setIsright("0");
                            }
                            answerBeanList.add(bean);
                        }
                    }
                });
                // Mirror of the right handler, storing "B" instead of "A".
                tv_wrong.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!tv_wrong.isSelected()) {
                            tv_wrong.setSelected(true);
                        }
                        // Clears right so only one of the pair shows as selected.
                        tv_right.setSelected(false);

                        if (onDoHomeWorkListener != null) {
                            onDoHomeWorkListener.onDoHomeWork(position);
                        }
                        //如果有对应题目答案
                        boolean flag = false;
                        for (int k = 0; k < answerBeanList.size(); k++) {
                            if (lists.get(position).getQuestion_id().equals(answerBeanList.get(k).getQuestion_id())) {
                                flag = true;
                                answerBeanList.get(k).setUanswer("B");
                                // isright is "1" only when question_answer is exactly "B".
                                if (answerBeanList.get(k).getUanswer().equals(lists.get(position).getQuestion_answer())) {
                                    answerBeanList.get(k).setIsright("1");
                                } else {
                                    answerBeanList.get(k).setIsright("0");
                                }
                                break;
                            }
                        }
                        //如果没有对应题目答案
                        if (!flag) {
                            AnswerTestBean bean = new AnswerTestBean();
                            bean.setQuestion_id(lists.get(position).getQuestion_id());
                            bean.setQlevel("1");
                            bean.setPid("0");
                            // Same entry layout as the right handler, with "B" as the learner's
                            // answer.
                            bean.setUanswer("B");
                            bean.setQanswer(lists.get(position).getQuestion_answer());
                            if (bean.getUanswer().equals(lists.get(position).getQuestion_answer())) {
                                bean.setIsright("1");
                            } else {
                                bean.setIsright("0");
                            }
                            answerBeanList.add(bean);
                        }
                    }
                });
            }
        } else {
            // Multi-level question: the parent title and stem go into a list header and each child
            // becomes a row.
            ll_monolayer.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // Same object as bean above, read again for this branch.
            final TestJunior.QuestionBean questionBean = lists.get(position);
            final List<TestJunior.QuestionBean.ChildBean> child = questionBean.getChild();

            final View inflate = LayoutInflater.from(context).inflate(R.layout.item_item_head_testjunior, null);
            TextView tv_item_head_title = inflate.findViewById(R.id.item_item_head_testjunior_tv_title);
            TextView tv_item_head_stem = inflate.findViewById(R.id.item_item_head_testjunior_tv_stem);
            ImageView iv_item_head_tile1 = inflate.findViewById(R.id.item_item_head_testjunior_iv_title1);
            ImageView iv_item_head_tile2 = inflate.findViewById(R.id.item_item_head_testjunior_iv_title2);
            ImageView iv_item_head_stem1 = inflate.findViewById(R.id.item_item_head_testjunior_iv_stem1);
            ImageView iv_item_head_stem2 = inflate.findViewById(R.id.item_item_head_testjunior_iv_stem2);

            // Header title: empty hides text and both images; type "1" shows text only; type "2"
            // shows the first image and passes the second to setImage; any other type leaves the
            // layout defaults.
            if (StringUtils.isEmpty(questionBean.getQuestion_title())) {
                tv_item_head_title.setVisibility(View.GONE);
                iv_item_head_tile1.setVisibility(View.GONE);
                iv_item_head_tile2.setVisibility(View.GONE);
            } else {
                if ("1".equals(questionBean.getQuestion_title_type())) {
                    tv_item_head_title.setVisibility(View.VISIBLE);
                    iv_item_head_tile1.setVisibility(View.GONE);
                    iv_item_head_tile2.setVisibility(View.GONE);
                    tv_item_head_title.setText(StringUtils.getUnderLineText(questionBean.getQuestion_title()));
                } else if ("2".equals(questionBean.getQuestion_title_type())) {
                    tv_item_head_title.setVisibility(View.GONE);
                    iv_item_head_tile1.setVisibility(View.VISIBLE);
                    setImage(lists.get(position).getQuestion_title(),
                            lists.get(position).getQusetion_title_image_size(),
                            iv_item_head_tile1, iv_item_head_tile2);
                }
            }

            // Header stem uses the same three-way rule as the header title.
            if (StringUtils.isEmpty(questionBean.getQuestion_content())) {
                tv_item_head_stem.setVisibility(View.GONE);
                iv_item_head_stem1.setVisibility(View.GONE);
                iv_item_head_stem2.setVisibility(View.GONE);
            } else {
                if ("1".equals(questionBean.getQuestion_content_type())) {
                    tv_item_head_stem.setVisibility(View.VISIBLE);
                    iv_item_head_stem1.setVisibility(View.GONE);
                    iv_item_head_stem2.setVisibility(View.GONE);
                    tv_item_head_stem.setText(StringUtils.getUnderLineText(questionBean.getQuestion_content()));
                } else if ("2".equals(questionBean.getQuestion_content_type())) {
                    tv_item_head_stem.setVisibility(View.GONE);
                    iv_item_head_stem1.setVisibility(View.VISIBLE);
                    setImage(lists.get(position).getQuestion_content(),
                            lists.get(position).getQuestion_content_image_size(),
                            iv_item_head_stem1, iv_item_head_stem2);
                }
            }

            // The header is added before setAdapter; on older platform versions ListView refuses
            // headers added after an adapter is set.
            listView.addHeaderView(inflate);
            // The child adapter receives the children, this page position and the parent question
            // id, and reports back through the three callbacks below.
            ItemTestJuniorAdapter itemTestJuniorAdapter = new ItemTestJuniorAdapter(context, child, position,
                    questionBean.getQuestion_id(),
                    new ItemTestJuniorAdapter.OnDoOverListener() {
                        @Override
                        public void doOverListener(int position, List<AnswerTestBean> lists, int size, boolean isCorrect) {
                            boolean flag = false;
                            for (AnswerTestBean bean : answerBeanList) {
                                if (bean.getQuestion_id().equals(TestJuniorAdapter.this.lists.get(position).getQuestion_id())) {
                                    flag = true;
                                    if (isCorrect) {
                                        bean.setIsright("1");
                                    } else {
                                        bean.setIsright("0");
                                    }
                                    break;
                                }
                            }

                            if (!flag) {
                                AnswerTestBean answerTestBean = new AnswerTestBean();
                                answerTestBean.setQuestion_id(TestJuniorAdapter.this.lists.get(position).getQuestion_id());
                                answerTestBean.setQlevel("1");
                                answerTestBean.setPid("0");
                                answerTestBean.setUanswer("");
                                answerTestBean.setQanswer("");
                                if (isCorrect) {
                                    answerTestBean.setIsright("1");
                                } else {
                                    answerTestBean.setIsright("0");
                                }
                                TestJuniorAdapter.this.answerBeanList.add(answerTestBean);
                            }
                            // Unlike the single-layer handlers, the listener is notified after the
                            // parent entry is written.
                            if (onDoHomeWorkListener != null) {
                                onDoHomeWorkListener.onDoHomeWork(position);
                            }
                        }

                        @Override
                        public void defDoOver(int position) {
                            if (onDoHomeWorkListener != null) {
                                onDoHomeWorkListener.onDefDoHomeWork(position);
                            }
                        }

                        @Override
                        public void doOnce(AnswerTestBean bean) {
                            boolean flag = false;
                            for (AnswerTestBean bean1 : answerBeanList) {
                                if (bean.getQuestion_id().equals(bean1.getQuestion_id())) {
                                    flag = true;
                                    bean1.setUanswer(bean.getUanswer());
                                    bean1.setIsright(bean.getIsright());
                                    break;
                                }
                            }

                            if (!flag) {
                                answerBeanList.add(bean);
                            }
                        }
                    });
            listView.setAdapter(itemTestJuniorAdapter);
        }

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing a page keeps its answers in answerBeanList, but a rebuilt page starts with no
        // selection because instantiateItem never reads that list.
        container.removeView((View) object);
    }

    public List<AnswerTestBean> getAnswerBeanList() {
        // Returns the live list, so later taps keep changing what the caller holds.
        return answerBeanList;
    }
}
