/*
 * Renders a list of junior test questions as rows and keeps each row's answer in memory. The
 * constructor seeds three structures, all keyed by row index: a choice of -1 in map, an analysis
 * flag of -1 in showOrHideMap, and a default AnswerTestBean marked not right. getView binds click
 * handlers that read and write this shared state for the row's position. Rows of type "1" draw
 * option buttons, and every other type shows a right/wrong pair plus a hidden analysis. Each
 * answering click passes the row's bean to doOnce. Once no index holds -1, each further click
 * regrades the rows and calls doOverListener with a running count.
 */
package com.belvitro.homework.testjunior;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CorrectionDialog;
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;
import com.belvitro.homework.work.result.BaseWrongWorkAdapter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The context field assigned in the constructor and the setImage helper used for image titles come
 * from the base adapter. This class fills in the list-adapter methods and the answer bookkeeping.
 */
public class ItemTestJuniorAdapter extends BaseWrongWorkAdapter {

    /**
     * Questions in row order. A row's index here is the key into map, showOrHideMap and
     * answerBeanList, so all four are built to the same length and order.
     */
    private List<TestJunior.QuestionBean.ChildBean> lists;
    private LayoutInflater inflater;
    /**
     * Chosen option per row. It is -1 until answered, 0..n-1 on a multi-option row, 0 on a
     * single-option row, and 0 for right or 1 for wrong on analysis rows. Completion means no
     * value is -1.
     */
    private Map<Integer, Integer> map;
    /**
     * Number of doOverListener reports made so far. It is passed before being incremented, so the
     * first report gets 0 and each later report gets the next value.
     */
    private int count = 0;

    private OnDoOverListener onDoOverListener;
    /**
     * One bean per row, prefilled in the constructor and changed in place by click handlers. This
     * same list instance is what doOverListener receives.
     */
    private List<AnswerTestBean> answerBeanList;
    /**
     * Analysis visibility per row: 1 once the look button was tapped, -1 otherwise. getView reads
     * it so a recycled row keeps the analysis open.
     */
    private Map<Integer, Integer> showOrHideMap;

    /**
     * Handed back unchanged in the defDoOver and doOverListener callbacks and not used otherwise
     * here.
     */
    private int retrunPosition;
    /**
     * Copied into every default AnswerTestBean built in the constructor.
     */
    private String pid;

    /**
     * Builds all per-row state up front. lists must be non-null, and onDoOverListener must be
     * non-null when lists is empty, because defDoOver is then called without a null check.
     */
    public ItemTestJuniorAdapter(Context context, List<TestJunior.QuestionBean.ChildBean> lists, int retrunPosition,
                                 String pid, OnDoOverListener onDoOverListener) {
        this.context = context;
        this.lists = lists;
        this.retrunPosition = retrunPosition;
        this.pid = pid;
        this.onDoOverListener = onDoOverListener;
        inflater = LayoutInflater.from(context);
        map = new HashMap<>();
        showOrHideMap = new HashMap<>();
        answerBeanList = new ArrayList<>();

        //存放每道题的选中情况，默认都是未操作-1
        for (int i = 0; i < this.lists.size(); i++) {
            // Example: three questions give map {0:-1, 1:-1, 2:-1}, the same in showOrHideMap, and
            // three beans with empty uanswer and isright "0".
            map.put(i, -1);
            //作用是放入默认
            AnswerTestBean answerBean = new AnswerTestBean();
            answerBean.setQuestion_id(this.lists.get(i).getQuestion_id());
            answerBean.setQlevel("2");
            answerBean.setPid(pid);
            // uanswer stays empty and isright stays "0" until a click on this row writes a letter
            // and a grade.
            answerBean.setUanswer("");
            answerBean.setQanswer(this.lists.get(i).getQuestion_answer());
            answerBean.setIsright("0");//未做,做错
            answerBeanList.add(answerBean);

            showOrHideMap.put(i, -1);
        }


        //选择题和一道主观题的做题情况
        if (!map.values().contains(-1)) {
            // Every key was just set to -1, so this check passes only for an empty question list,
            // where defDoOver is reported at once.
            onDoOverListener.defDoOver(retrunPosition);
        }

    }


    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index doubles as the item id.
        return i;
    }

    /**
     * Binds one row. Handlers are attached again on every call, because a recycled convertView
     * still holds listeners that captured an older position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated and looked up only for a fresh row. Recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_item_testjunior, null);
            holder.testjunior_tv_title = (TextView) convertView.findViewById(R.id.item_item_testjunior_tv_title);
            holder.testjunior_tv_stem = (TextView) convertView.findViewById(R.id.item_item_testjunior_tv_stem);
            holder.testjunior_iv_title1 = (ImageView) convertView.findViewById(R.id.item_item_testjunior_iv_title1);
            holder.testjunior_iv_title2 = (ImageView) convertView.findViewById(R.id.item_item_testjunior_iv_title2);
            holder.testjunior_iv_stem1 = (ImageView) convertView.findViewById(R.id.item_item_testjunior_iv_stem1);
            holder.testjunior_iv_stem2 = (ImageView) convertView.findViewById(R.id.item_item_testjunior_iv_stem2);
            holder.testjunior_work_correction = (ImageView) convertView.findViewById(R.id.item_item_testjunior_work_correction);
            holder.ll_choice = (AutoLinearLayout) convertView.findViewById(R.id.item_item_testjunior_ll_choice);
            holder.ll_analyze_all = (LinearLayout) convertView.findViewById(R.id.item_item_testjunior_analyze);
            holder.ll_analyze = (LinearLayout) convertView.findViewById(R.id.item_item_testjunior_ll_analyze);
            holder.iv_look = (ImageView) convertView.findViewById(R.id.item_item_testjunior_iv_look);
            holder.tv_analyze = (TextView) convertView.findViewById(R.id.item_item_testjunior_tv_analyze);
            holder.tv_right = (TextView) convertView.findViewById(R.id.item_item_testjunior_tv_right);
            holder.tv_wrong = (TextView) convertView.findViewById(R.id.item_item_testjunior_tv_wrong);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //纠错
        holder.testjunior_work_correction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the correction dialog for the question id at the position captured in this
                // getView call.
                new CorrectionDialog(context, R.style.dialog_notitle,
                        lists.get(position).getQuestion_id()).show();
            }
        });


        //题干
        if (StringUtils.isEmpty(lists.get(position).getQuestion_title())) {
            // With no title text, the text view and both image views are hidden whatever the title
            // type is.
            holder.testjunior_tv_title.setVisibility(View.GONE);
            holder.testjunior_iv_title1.setVisibility(View.GONE);
            holder.testjunior_iv_title2.setVisibility(View.GONE);
        } else {
            // Type "1" shows the title as text through getUnderLineText. Type "2" hides the text
            // and hands the title, its image size and both image views to setImage.
            if ("1".equals(lists.get(position).getQuestion_title_type())) {
                holder.testjunior_tv_title.setVisibility(View.VISIBLE);
                holder.testjunior_iv_title1.setVisibility(View.GONE);
                holder.testjunior_iv_title2.setVisibility(View.GONE);
                holder.testjunior_tv_title.setText(StringUtils
                        .getUnderLineText(lists.get(position).getQuestion_title()));
            } else if ("2".equals(lists.get(position).getQuestion_title_type())) {
                holder.testjunior_tv_title.setVisibility(View.GONE);
                holder.testjunior_iv_title1.setVisibility(View.VISIBLE);
                //判断是哪个Type
                setImage(lists.get(position).getQuestion_title(),
                        lists.get(position).getQusetion_title_image_size(), holder.testjunior_iv_title1, holder.testjunior_iv_title2);
            }
        }

        //题面
        if (StringUtils.isEmpty(lists.get(position).getQuestion_content())) {
            // The content follows the same rules as the title: empty hides all three views, "1" is
            // text, and "2" goes to setImage with the content image size.
            holder.testjunior_tv_stem.setVisibility(View.GONE);
            holder.testjunior_iv_stem1.setVisibility(View.GONE);
            holder.testjunior_iv_stem2.setVisibility(View.GONE);
        } else {
            if ("1".equals(lists.get(position).getQuestion_content_type())) {
                holder.testjunior_tv_stem.setVisibility(View.VISIBLE);
                holder.testjunior_iv_stem1.setVisibility(View.GONE);
                holder.testjunior_iv_stem2.setVisibility(View.GONE);
                holder.testjunior_tv_stem.setText(StringUtils
                        .getUnderLineText(lists.get(position).getQuestion_content()));
            } else if ("2".equals(lists.get(position).getQuestion_content_type())) {
                holder.testjunior_tv_stem.setVisibility(View.GONE);
                holder.testjunior_iv_stem1.setVisibility(View.VISIBLE);
                //判断是哪个Type
                setImage(lists.get(position).getQuestion_content(),
                        lists.get(position).getQuestion_content_image_size(), holder.testjunior_iv_stem1, holder.testjunior_iv_stem2);
            }
        }


        // Type "1" questions get clickable options parsed from JSON. Every other type gets the
        // right/wrong buttons and the analysis panel.
        if ("1".equals((lists.get(position).getQuestion_type()))) {
            //选项
            Gson gson = new Gson();
            // question_option is read as a JSON array of strings. A null result or an empty array
            // matches neither branch below, so no option views are built for that row.
            ArrayList<String> options = gson.fromJson(lists.get(position).getQuestion_option(), new
                    TypeToken<ArrayList<String>>() {
                    }.getType());
            // Collects this row's option views in order so a click can select the tapped one and
            // clear the rest. By the time any click happens, the loop has added all of them.
            final List<TextView> textViews = new ArrayList<>();
            if (options != null && options.size() > 1) {
                holder.ll_choice.setVisibility(View.VISIBLE);
                holder.ll_analyze_all.setVisibility(View.GONE);
                // Clears the options left by whatever row this recycled view showed before.
                holder.ll_choice.removeAllViews();
                for (int j = 0; j < options.size(); j++) {
                    View view1 = LayoutInflater.from(context).inflate(R.layout.item_option,
                            null);
                    final TextView tv = (TextView) view1.findViewById(R.id.item_option_tv);
                    View viewLine = view1.findViewById(R.id.item_option_line);
                    viewLine.setVisibility(View.VISIBLE);
                    tv.setText(options.get(j));
                    // The tag holds the option index, so the click handler knows which option was
                    // tapped.
                    tv.setTag(j);
                    // The background depends on place. The first option gets the start shape, the
                    // last gets the end shape and no divider line, and the rest get the center
                    // shape. With four options, indices 0, 1, 2, 3 get start, center, center, end.
                    if (j == 0) {
                        tv.setBackgroundResource(R.drawable.choice_start_do);
                    } else if (j == options.size() - 1) {
                        tv.setBackgroundResource(R.drawable.choice_end_do);
                        viewLine.setVisibility(View.GONE);
                    } else {
                        tv.setBackgroundResource(R.drawable.choice_center_do);
                    }

                    // Restores the stored choice. map.get unboxes an Integer, and -1 matches no
                    // index, so an unanswered row shows nothing selected.
                    if (j == map.get(position)){
                        tv.setSelected(true);
                    }else {
                        tv.setSelected(false);
                    }

                    final int finalPosition = position;
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Walks all sibling options: the tapped index is selected and graded,
                            // and every other one is deselected.
                            int position2 = (int) v.getTag();
                            for (int x = 0; x < textViews.size(); x++) {
                                if (position2 == x) {

                                    //选中
                                    map.put(finalPosition, position2);
                                    // Each option index maps to its letter in order, starting
                                    // from A.
                                    if (x == 0) {
                                        answerBeanList.get(finalPosition).setUanswer("A");
                                    } else if (x == 1) {
                                        answerBeanList.get(finalPosition).setUanswer("B");
                                    } else if (x == 2) {
                                        answerBeanList.get(finalPosition).setUanswer("C");
                                    } else if (x == 3) {
                                        answerBeanList.get(finalPosition).setUanswer("D");
                                    } else {
                                        // Past D the letter is computed from the index. For
                                        // example, x = 4 gives 'A' + 4 = 'E'.
                                        answerBeanList.get(finalPosition).setUanswer(String.valueOf((char) ('A' + x)));
                                    }
                                    //判断是否正确
                                    if (answerBeanList.get(finalPosition).getUanswer().equals(lists.get
                                            (finalPosition).getQuestion_answer())) {
                                        // Graded by plain string equality with question_answer, so
                                        // the stored answer must match the letter exactly,
                                        // including case.
                                        answerBeanList.get(finalPosition).setIsright("1");
                                    } else {
                                        answerBeanList.get(finalPosition).setIsright("0");
                                    }

                                    if (onDoOverListener != null) {
                                        // doOnce gets this row's bean on every click, before
                                        // completion is checked.
                                        onDoOverListener.doOnce(answerBeanList.get(finalPosition));
                                    }

                                    textViews.get(x).setSelected(true);
                                    // Once no row holds -1, every click, including a change to an
                                    // earlier answer, regrades all rows and reports again.
                                    if (!map.containsValue(-1)) {
                                        boolean isDefRight = true;
                                        // map.size() equals the number of questions, so j walks
                                        // every row index.
                                        for (int j = 0; j < map.size(); j++) {
                                            // A row whose bean id differs from the question at
                                            // that index is skipped and cannot lower isDefRight.
                                            if (lists.get(j).getQuestion_id().equals(answerBeanList.get(j)
                                                    .getQuestion_id())) {
                                                //遍历所有选项
                                                if (map.get(j) == 0) {
                                                    // Only choices 0 to 3 are rewritten. A higher choice
                                                    // keeps the letter its own click stored, so an
                                                    // earlier 'E' is still the value compared below.
                                                    answerBeanList.get(j).setUanswer("A");
                                                } else if (map.get(j) == 1) {
                                                    answerBeanList.get(j).setUanswer("B");
                                                } else if (map.get(j) == 2) {
                                                    answerBeanList.get(j).setUanswer("C");
                                                } else if (map.get(j) == 3) {
                                                    answerBeanList.get(j).setUanswer("D");
                                                }
                                                //判断是否正确
                                                if (answerBeanList.get(j).getUanswer().equals(
                                                        lists.get(j).getQuestion_answer())) {
                                                    answerBeanList.get(j).setIsright("1");
                                                } else {
                                                    answerBeanList.get(j).setIsright("0");
                                                    // One wrong row is enough to make the whole report
                                                    // false.
                                                    isDefRight = false;
                                                }
                                            }
                                        }
                                        // Example: with two rows, answering the second after the
                                        // first sends count 0. A later change to either row sends
                                        // count 1 with freshly regraded beans.
                                        if (onDoOverListener != null) {
                                            onDoOverListener.doOverListener(retrunPosition, answerBeanList,
                                                    count, isDefRight);
                                        }
                                        // Only ever incremented after a report and never reset for
                                        // the life of this adapter.
                                        count++;
                                    }
                                } else {
                                    textViews.get(x).setSelected(false);
                                }
                            }
                        }
                    });

                    // Added after its listener is set. The handler reads textViews only when
                    // clicked, not when it is created.
                    textViews.add(tv);
                    holder.ll_choice.addView(view1);
                }
            } else if (options != null && options.size() == 1) {
                //判断
                holder.ll_choice.setVisibility(View.VISIBLE);
                // A single option is drawn as one standalone button with the once shape and no
                // divider handling.
                holder.ll_analyze_all.setVisibility(View.GONE);
                holder.ll_choice.removeAllViews();
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_option,
                        null);
                TextView tv = (TextView) view1.findViewById(R.id.item_option_tv);
                tv.setText(options.get(0));
                tv.setBackgroundResource(R.drawable.choice_once_do);
                // Selected only when this row's stored choice is 0, the only value this branch
                // ever stores.
                tv.setSelected(map.get(position) == 0);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(true);
                        map.put(position, 0);
                        answerBeanList.get(position).setUanswer("A");
                        // Any click marks this row right without comparing it against
                        // question_answer.
                        answerBeanList.get(position).setIsright("1");

                        if (onDoOverListener != null) {
                            onDoOverListener.doOnce(answerBeanList.get(position));
                        }
                        // Unlike the multi-option handler, this completion check does not rewrite
                        // other rows. They keep the uanswer and isright their own clicks left.
                        if (!map.containsValue(-1)) {
                            boolean isDefRight = true;
                            for (int j = 0; j < map.size(); j++) {
                                // The clicked row with a matching id is forced to "A" and right
                                // here. Other rows only lower isDefRight if they are already marked
                                // "0".
                                if (j == position && lists.get(j).getQuestion_id().equals(answerBeanList.get(j)
                                        .getQuestion_id())) {
                                    answerBeanList.get(j).setUanswer("A");
                                    answerBeanList.get(j).setIsright("1");
                                } else {
                                    if ("0".equals(answerBeanList.get(j).getIsright())) {
                                        isDefRight = false;
                                    }
                                }
                            }
                            if (onDoOverListener != null) {
                                onDoOverListener.doOverListener(retrunPosition, answerBeanList, count, isDefRight);
                            }
                            count++;
                        }
                    }
                });
                holder.ll_choice.addView(view1);
            }
        } else {
            //解析
            holder.ll_choice.setVisibility(View.GONE);
            // Analysis rows hide the options container and show the panel with the look button and
            // the right/wrong pair.
            holder.ll_analyze_all.setVisibility(View.VISIBLE);
            holder.iv_look.setTag(position);
            holder.iv_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the look button swaps it for the analysis and records 1, so getView
                    // keeps the analysis open after recycling. Nothing here hides it again.
                    v.setVisibility(View.GONE);
                    holder.ll_analyze.setVisibility(View.VISIBLE);
                    showOrHideMap.put(position, 1);
                }
            });
            // Applied on every bind because the recycled view may still show another row's panel
            // state.
            if (showOrHideMap.get(position) == 1) {
                holder.ll_analyze.setVisibility(View.VISIBLE);
                holder.iv_look.setVisibility(View.GONE);
            } else {
                holder.ll_analyze.setVisibility(View.GONE);
                holder.iv_look.setVisibility(View.VISIBLE);
            }
            // "\r\n" pairs in question_parse become <br /> before HTML parsing, because
            // Html.fromHtml treats raw line breaks as plain whitespace.
            holder.tv_analyze.setText(Html.fromHtml(lists.get(position).getQuestion_parse().replace("\r\n", "<br />")));

            // These tags are set right before the handlers, so the 0 and 1 checks inside the
            // handlers pass for these views.
            holder.tv_right.setTag(0);
            holder.tv_wrong.setTag(1);
            holder.tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position1 = (int) v.getTag();
                    if (position1 == 0) {
                        if (!holder.tv_right.isSelected()) {
                            holder.tv_right.setSelected(true);
                        }

                        holder.tv_wrong.setSelected(false);
                        // Right is stored as choice 0 and answer "A". It counts as correct only
                        // when question_answer is exactly "A".
                        map.put(position, 0);
                        answerBeanList.get(position).setUanswer("A");
                        //判断是否正确
                        if (answerBeanList.get(position).getUanswer().equals(
                                lists.get(position).getQuestion_answer())) {
                            answerBeanList.get(position).setIsright("1");
                        } else {
                            answerBeanList.get(position).setIsright("0");
                        }

                        if (onDoOverListener != null) {
                            onDoOverListener.doOnce(answerBeanList.get(position));
                        }

                        // Same completion regrade as the option rows. On these rows, choice 0
                        // becomes "A" and choice 1 becomes "B".
                        if (!map.containsValue(-1)) {
                            boolean isDefRight = true;
                            for (int j = 0; j < map.size(); j++) {
                                if (lists.get(j).getQuestion_id().equals(answerBeanList.get(j)
                                        .getQuestion_id())) {
                                    //遍历所有选项
                                    if (map.get(j) == 0) {
                                        answerBeanList.get(j).setUanswer("A");
                                    } else if (map.get(j) == 1) {
                                        answerBeanList.get(j).setUanswer("B");
                                    } else if (map.get(j) == 2) {
                                        answerBeanList.get(j).setUanswer("C");
                                    } else if (map.get(j) == 3) {
                                        answerBeanList.get(j).setUanswer("D");
                                    }
                                    //判断是否正确
                                    if (answerBeanList.get(j).getUanswer().equals(
                                            lists.get(j).getQuestion_answer())) {
                                        answerBeanList.get(j).setIsright("1");
                                    } else {
                                        answerBeanList.get(j).setIsright("0");
                                        isDefRight = false;
                                    }
                                }
                            }
                            if (onDoOverListener != null) {
                                onDoOverListener.doOverListener(retrunPosition, answerBeanList,
                                        count, isDefRight);
                            }
                            count++;
                        }
                    }
                }
            });

            holder.tv_wrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position1 = (int) v.getTag();
                    if (position1 == 1) {

                        if (!holder.tv_wrong.isSelected()) {
                            holder.tv_wrong.setSelected(true);
                        }

                        holder.tv_right.setSelected(false);
                        // Wrong is stored as choice 1 and answer "B". It counts as correct only
                        // when question_answer is exactly "B".
                        map.put(position, 1);

                        answerBeanList.get(position).setUanswer("B");
                        //判断是否正确
                        if (answerBeanList.get(position).getUanswer().equals(
                                lists.get(position).getQuestion_answer())) {
                            answerBeanList.get(position).setIsright("1");
                        } else {
                            answerBeanList.get(position).setIsright("0");
                        }

                        if (onDoOverListener != null) {
                            onDoOverListener.doOnce(answerBeanList.get(position));
                        }

                        // Regrades every row and reports, in the same way as the right button.
                        if (!map.containsValue(-1)) {
                            boolean isDefRight = true;
                            for (int j = 0; j < map.size(); j++) {
                                if (lists.get(j).getQuestion_id().equals(answerBeanList.get(j)
                                        .getQuestion_id())) {
                                    //遍历所有选项
                                    if (map.get(j) == 0) {
                                        answerBeanList.get(j).setUanswer("A");
                                    } else if (map.get(j) == 1) {
                                        answerBeanList.get(j).setUanswer("B");
                                    } else if (map.get(j) == 2) {
                                        answerBeanList.get(j).setUanswer("C");
                                    } else if (map.get(j) == 3) {
                                        answerBeanList.get(j).setUanswer("D");
                                    }
                                    //判断是否正确
                                    if (answerBeanList.get(j).getUanswer().equals(
                                            lists.get(j).getQuestion_answer())) {
                                        answerBeanList.get(j).setIsright("1");
                                    } else {
                                        answerBeanList.get(j).setIsright("0");
                                        isDefRight = false;
                                    }
                                }
                            }
                            if (onDoOverListener != null) {
                                onDoOverListener.doOverListener(retrunPosition, answerBeanList,
                                        count, isDefRight);
                            }
                            count++;
                        }
                    }
                }
            });


            //判断选项
            if (map.get(position) == 0){
                // Restores the right/wrong selection from map on each bind. Any other value, such
                // as -1, clears both.
                holder.tv_right.setSelected(true);
                holder.tv_wrong.setSelected(false);
            }else if (map.get(position) == 1){
                holder.tv_right.setSelected(false);
                holder.tv_wrong.setSelected(true);
            }else {
                holder.tv_right.setSelected(false);
                holder.tv_wrong.setSelected(false);
            }

        }

        return convertView;
    }


    //做题回调
    public interface OnDoOverListener {

        /**
         * Called after any answering click once every row has a choice. It receives the full bean
         * list, the report count starting at 0, and whether every regraded row is right.
         */
        void doOverListener(int retrunPosition, List<AnswerTestBean> answerBeanList,
                            int count, boolean isDefRight);

        /**
         * Called only from the constructor, and only when the question list is empty.
         */
        void defDoOver(int retrunPosition);

        /**
         * Called on every answering click with only that row's bean, before any completion check.
         */
        void doOnce(AnswerTestBean answerBean);
    }

    /**
     * Caches the row's views in the convertView tag, so findViewById runs once per inflated row
     * rather than on every bind.
     */
    static class ViewHolder {
        private TextView testjunior_tv_title;
        private ImageView testjunior_iv_title1;
        private ImageView testjunior_iv_title2;
        private TextView testjunior_tv_stem;
        private ImageView testjunior_iv_stem1;
        private ImageView testjunior_iv_stem2;
        private ImageView testjunior_work_correction;
        private AutoLinearLayout ll_choice;
        private LinearLayout ll_analyze_all;
        private LinearLayout ll_analyze;
        private ImageView iv_look;
        private TextView tv_analyze;
        private TextView tv_right;
        private TextView tv_wrong;
    }
}
