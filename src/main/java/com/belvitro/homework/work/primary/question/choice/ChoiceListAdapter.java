/*
 * Renders a list of homework sub-questions, one row per question, in one of three forms chosen per
 * row: a fill-in list backed by ZhuguanRecyAdapter when the type name is 主观题, a pair of
 * right/wrong buttons when the subjective flag is "1", and otherwise a row of lettered options.
 * Click listeners write answers into userAnswers and into the bean lists passed to the
 * constructor. Each graded result is recorded per position in map as "" (unanswered), "1" (right)
 * or "0" (wrong). After a saved answer, if no position is left as "", the registered
 * OnDoFinishListener hears "0" when any answer is wrong or "1" when all are right; a fill-in row
 * that becomes incomplete reports "-1". selMap remembers per position whether the analysis panel
 * was opened, so recycled rows keep that state.
 */
package com.belvitro.homework.work.primary.question.choice;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.question.ZhuguanRecyAdapter;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Positions index qstions and, by the same index, childAnswerbeans, zhuguan_list, userAnswers, map
 * and selMap. Choice and self-judged rows read childAnswerbeans.get(position) and fill-in rows
 * read zhuguan_list.get(position), so each list needs an entry at every position that reads it.
 */
public class ChoiceListAdapter extends BaseAdapter {

    /**
     * Answer bean of the most recently bound choice row; getView reassigns it before each read, so
     * it carries no state between rows.
     */
    private AnswerThreeBean<String> answerThreeBean;
    private OnDoFinishListener onDoFinishListener;
    /**
     * Keys are positions; values are "" for unanswered, "1" for right and "0" for wrong. The
     * completion checks use only containsValue, so key order plays no part in them.
     */
    private Map<Integer, String> map = new LinkedHashMap<>();//用于最终选择结果的判断
    /**
     * Filled with false for every question in the constructor, so get(position) always unboxes to
     * a value for positions below qstions.size().
     */
    private Map<Integer, Boolean> selMap = new TreeMap<>();//是否查看过解析的map 用于刷新时存入
    private Context context;
    //子题题目集合
    private List<PrimaryWork.QuestionBean> qstions;
    //子题答案集合
    private List<AnswerThreeBean<String>> childAnswerbeans;
    //主观题答案集合
    private List<AnswerThreeBean<List<String>>> zhuguan_list;
    /**
     * Current letter answer per position, parallel to childAnswerbeans and seeded from each bean's
     * saved answer in the constructor.
     */
    private List<String> userAnswers;
    private LayoutInflater inflater;

    public ChoiceListAdapter(Context context, List<PrimaryWork.QuestionBean> qstions,
                             List<AnswerThreeBean<String>> childAnswerbeans,
                             List<AnswerThreeBean<List<String>>> zhuguan_list) {
        this.context = context;
        this.qstions = qstions;
        this.childAnswerbeans = childAnswerbeans;
        this.zhuguan_list = zhuguan_list;
        userAnswers = new ArrayList<>();
        // Seeds map from saved results, with an empty isright stored as "" so the position counts
        // as unanswered; e.g. beans with isright "1", null and "0" give {0:"1", 1:"", 2:"0"}.
        for (int i = 0; i < childAnswerbeans.size(); i++) {
            userAnswers.add(childAnswerbeans.get(i).getUanswer());
            if (StringUtils.isEmpty(childAnswerbeans.get(i).getIsright())) {
                map.put(i, "");
            } else {
                map.put(i, childAnswerbeans.get(i).getIsright());
            }
        }
        // Fill-in results share the same position keys and overwrite an entry only when non-empty;
        // an empty fill-in result leaves whatever the choice loop stored at that index.
        for (int i = 0; i < this.zhuguan_list.size(); i++) {
            if (!StringUtils.isEmpty(this.zhuguan_list.get(i).getIsright())) {
                map.put(i, this.zhuguan_list.get(i).getIsright());
            }
        }
        for (int i = 0; i < qstions.size(); i++) {
            selMap.put(i, false);
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows qstions, not the answer lists.
        return qstions.size();
    }

    @Override
    public Object getItem(int position) {
        return qstions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Holder reuse: child views are looked up once per inflated row and cached in its tag. The
        // rest of getView must therefore reset every view it touches, because a recycled row still
        // shows the previous question's state.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_choicelist, parent, false);
            holder.titleTv = (TextView) convertView.findViewById(R.id.dowork_title_tv);
            holder.titleIv1 = (ImageView) convertView.findViewById(R.id.dowork_title_iv1);
            holder.titleIv2 = (ImageView) convertView.findViewById(R.id.dowork_title_iv2);
            holder.subheadRl = (RelativeLayout) convertView.findViewById(R.id.dowork_subhead_rl);
            holder.subheadTv = (TextView) convertView.findViewById(R.id.dowork_subhead_tv);
            holder.subheadIv1 = (ImageView) convertView.findViewById(R.id.dowork_subhead_iv1);
            holder.subheadIv2 = (ImageView) convertView.findViewById(R.id.dowork_subhead_iv2);
            holder.choiceIvLook = (ImageView) convertView.findViewById(R.id.item_choice_iv_look);
            holder.choiceTvAnalyze = (TextView) convertView.findViewById(R.id.item_choice_tv_analyze);
            holder.choiceIvAnalyze1 = (ImageView) convertView.findViewById(R.id.item_choice_iv_analyze1);
            holder.choiceIvAnalyze2 = (ImageView) convertView.findViewById(R.id.item_choice_iv_analyze2);
            holder.choiceTvRight = (TextView) convertView.findViewById(R.id.item_choice_tv_right);
            holder.choiceTvWrong = (TextView) convertView.findViewById(R.id.item_choice_tv_wrong);
            holder.choiceLlAnalyze = (LinearLayout) convertView.findViewById(R.id.item_choice_ll_analyze);
            holder.choiceAnalyze = (LinearLayout) convertView.findViewById(R.id.item_choice_analyze);
            holder.choiceLlChoice = (AutoLinearLayout) convertView.findViewById(R.id.item_choice_ll_item_choice);
            holder.item_choicelist_recy = (RecyclerView) convertView.findViewById(R.id.item_choicelist_recy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PrimaryWork.QuestionBean question = qstions.get(position);
        // Gson turns an untyped JSON object into a LinkedTreeMap, so question content is read by
        // key; the casts to String and List<String> rely on the JSON shape of each question type.
        LinkedTreeMap qscons = (LinkedTreeMap) question.getDetail().getQscons();
        ChoiceThreeBean bean = new ChoiceThreeBean();
        ZhuGuanBean zhuGuanBean = new ZhuGuanBean();
        if (qscons != null) {
            // Fill-in questions carry words and ans lists; every other type carries a single ans
            // letter and a cons option list.
            if ("主观题".equals(question.getDetail().getTpname())) {
                zhuGuanBean.setWords((List<String>) qscons.get("words"));
                zhuGuanBean.setAns((List<String>) qscons.get("ans"));
            } else {
                // Fetched only for rows that are not fill-in questions, so childAnswerbeans must
                // hold an entry at each such position.
                answerThreeBean = childAnswerbeans.get(position);
                bean.setAns((String) qscons.get("ans"));
                bean.setCons((List<String>) qscons.get("cons"));
                // A saved answer is copied into userAnswers. Without one, the correct answer is
                // written into the bean so that saveUserAnswer has something to compare the first
                // tap against.
                if (!StringUtils.isEmpty(answerThreeBean.getUanswer())) {
                    userAnswers.set(position, answerThreeBean.getUanswer());
                } else {
                    answerThreeBean.setAnswer(bean.getAns());
                }
            }
        }

        // Tags are reset on every bind because the button listeners read the position from the tag
        // rather than from the captured parameter; a recycled button would otherwise report an old
        // row.
        holder.choiceTvRight.setTag(position);
        holder.choiceTvWrong.setTag(position);
        setComment(question, holder);

        // Right saves "A" and wrong saves "B"; each listener clears the other button's selection,
        // so the two stay mutually exclusive.
        holder.choiceTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.choiceTvRight.isSelected()) {
                    holder.choiceTvRight.setSelected(true);
                }
                holder.choiceTvWrong.setSelected(false);
                saveUserAnswer((Integer) v.getTag(), "A");
            }
        });
        holder.choiceTvWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.choiceTvWrong.isSelected()) {
                    holder.choiceTvWrong.setSelected(true);
                }
                holder.choiceTvRight.setSelected(false);
                saveUserAnswer((Integer) v.getTag(), "B");
            }
        });

        //是否已查看解析
        if (selMap.get(position)) {
            holder.choiceIvLook.setVisibility(View.GONE);
            holder.choiceLlAnalyze.setVisibility(View.VISIBLE);
        } else {
            holder.choiceIvLook.setVisibility(View.VISIBLE);
            holder.choiceLlAnalyze.setVisibility(View.GONE);
        }
        // Opening the analysis only goes one way: selMap is set to true and never reset here, so
        // the panel stays open when the row is rebound.
        holder.choiceIvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selMap.put(position, true);
                holder.choiceIvLook.setVisibility(View.GONE);
                holder.choiceLlAnalyze.setVisibility(View.VISIBLE);
            }
        });

        // The type name is checked before the subjective flag, so a 主观题 row uses the fill-in list
        // even if its subjective flag is "1".
        if ("主观题".equals(question.getDetail().getTpname())) {
            initRecy(position, zhuGuanBean.getWords(), holder, question, zhuGuanBean);
        } else if ("1".equals(question.getDetail().getSubjective())) {//自判对错的题
            showSubjective(position, holder, question);
        } else {
            showChoice(position, holder, bean.getCons());
        }
        return convertView;
    }

    /**
     * 主观题的填空列表
     */
    private void initRecy(final int position, List<String> list, ViewHolder holder, PrimaryWork.QuestionBean question,
                          ZhuGuanBean bean) {
        // The correct answers are copied into the stored bean in both branches. The working list
        // of the user's entries is the saved list when one exists, otherwise one "" per expected
        // answer; e.g. three answers give ["", "", ""].
        AnswerThreeBean<List<String>> answerbean = zhuguan_list.get(position);
        List<String> final_zhuguan_userAnswers = new ArrayList<>();
        final Map<Integer, String> final_zhuguan_map = new LinkedHashMap<>();

        if (answerbean.getUanswer() != null) {//有答案
            answerbean.setAnswer(bean.getAns());

            // final_zhuguan_map receives one entry per saved answer, keyed by blank index, and is
            // the map handed to ZhuguanRecyAdapter.
            final_zhuguan_userAnswers = answerbean.getUanswer();
            for (int i = 0; i < final_zhuguan_userAnswers.size(); i++) {
                final_zhuguan_map.put(i, final_zhuguan_userAnswers.get(i));
            }

        } else {//没有答案
            answerbean.setAnswer(bean.getAns());
            // In this branch final_zhuguan_map stays empty; only the list is sized to match the
            // answers.
            for (String t : bean.getAns()) {
                final_zhuguan_userAnswers.add("");
            }
        }

        holder.choiceAnalyze.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        holder.item_choicelist_recy.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are set on each bind, so a recycled row never shows the
        // previous question's blanks.
        holder.item_choicelist_recy.setLayoutManager(new LinearLayoutManager(context));
        final ZhuguanRecyAdapter zhuguanAdapter = new ZhuguanRecyAdapter(context, list, final_zhuguan_map);
        holder.item_choicelist_recy.setAdapter(zhuguanAdapter);
        final List<String> finalZhuguan_userAnswers = final_zhuguan_userAnswers;
        zhuguanAdapter.setOnZhuGuanClick(new ZhuguanRecyAdapter.OnZhuGuanClick() {
            @Override
            public void getData(int which, String anwser) {
                // A null entry is stored as "" so the list length and the blank positions stay
                // fixed.
                if (anwser == null) {
                    finalZhuguan_userAnswers.set(which, "");
                } else {
                    finalZhuguan_userAnswers.set(which, anwser);
                }

                // The working list is written back to this position's bean on every change.
                zhuguan_list.get(position).setUanswer(finalZhuguan_userAnswers);

                // Emptiness is judged from final_zhuguan_map, the map given to ZhuguanRecyAdapter,
                // not from the list updated above. If the whole set was complete before this edit,
                // the listener is told "-1" before the position is marked ""; e.g. map {0:"1",
                // 1:"0"} with a blank cleared at position 1 gives "-1" and then {0:"1", 1:""}.
                if (final_zhuguan_map.containsValue("")) {//有为空的字段
                    zhuguan_list.get(position).setIsright(null);
                    if (!map.containsValue("")) {
                        if (onDoFinishListener != null) {
                            onDoFinishListener.doFinish("-1");//仍有未填的空
                        }
                    }
                    map.put(position, "");
                } else {//没有
                    // Grading compares the string forms of the two lists, so order and exact text
                    // must match: answers [3, 5] against entries [3, 5] give "1", while [5, 3]
                    // gives "0".
                    zhuguan_list.get(position).setIsright(zhuguan_list.get(position).getAnswer().toString().equals
                            (finalZhuguan_userAnswers.toString()) ? "1" : "0");
                    map.put(position, zhuguan_list.get(position).getIsright());

                    // This follows the same completion rule as saveUserAnswer.
                    if (!map.containsValue("")) {
                        if (onDoFinishListener != null) {
                            onDoFinishListener.doFinish(map.containsValue("0") ? "0" : "1");//0 代表有错误 1 代表全对
                        }
                    }

                }
            }
        });
    }

    /**
     * 选择题的赋值
     */
    private void showChoice(final int position, final ViewHolder holder, List<String> cons) {
        // Two or more options become a segmented row with start, middle and end backgrounds and
        // dividers between them. A single option gets its own background. A null or empty cons
        // list leaves the container empty.
        holder.choiceAnalyze.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.VISIBLE);
        holder.item_choicelist_recy.setVisibility(View.GONE);
        // Clearing first is needed because recycled rows still hold the option views added for an
        // earlier question.
        holder.choiceLlChoice.removeAllViews();
        if (cons != null && cons.size() > 1) {
            final List<TextView> textViews = new ArrayList<>();
            for (int i = 0; i < cons.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                final TextView itemOptionTv = view.findViewById(R.id.item_option_tv);
                View lineView = view.findViewById(R.id.item_option_line);
                lineView.setVisibility(View.VISIBLE);
                itemOptionTv.setText(cons.get(i));
                // The tag holds the option index, which the listener turns into a letter and uses
                // to find its TextView in textViews.
                itemOptionTv.setTag(i);
                if (i == 0) {
                    itemOptionTv.setBackgroundResource(R.drawable.choice_start_do);
                } else if (i == cons.size() - 1) {
                    itemOptionTv.setBackgroundResource(R.drawable.choice_end_do);
                    lineView.setVisibility(View.GONE);
                } else {
                    itemOptionTv.setBackgroundResource(R.drawable.choice_center_do);
                }

                itemOptionTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Single selection: every option is cleared before the tapped one is
                        // marked.
                        for (int j = 0; j < textViews.size(); j++) {
                            textViews.get(j).setSelected(false);
                        }
                        textViews.get((Integer) v.getTag()).setSelected(true);
                        // Options map to letters in order, starting at A.
                        if ((Integer) v.getTag() == 0) {
                            userAnswers.set(position, "A");
                        } else if ((Integer) v.getTag() == 1) {
                            userAnswers.set(position, "B");
                        } else if ((Integer) v.getTag() == 2) {
                            userAnswers.set(position, "C");
                        } else if ((Integer) v.getTag() == 3) {
                            userAnswers.set(position, "D");
                        } else {
                            // From the fifth option on, the letter is computed; e.g. tag 4 gives
                            // 'A' + 4 = 'E'.
                            userAnswers.set(position, String.valueOf((char) ('A' + (Integer) v.getTag())));
                        }

                        //将用户的答案和对错进行处理
                        childAnswerbeans.get(position).setUanswer(userAnswers.get(position));

                        // saveUserAnswer repeats the two assignments above, then grades the answer
                        // and checks for completion.
                        saveUserAnswer(position, userAnswers.get(position));

                    }
                });
                textViews.add(itemOptionTv);
                holder.choiceLlChoice.addView(view);
            }

            // Restores the highlight from a saved letter on rebind. Only A to D are matched, and C
            // and D are guarded by the option count.
            if (!StringUtils.isEmpty(userAnswers.get(position))) {//判断不为空时
                if ("A".equals(userAnswers.get(position))) {
                    textViews.get(0).setSelected(true);
                } else if ("B".equals(userAnswers.get(position))) {
                    textViews.get(1).setSelected(true);
                } else if ("C".equals(userAnswers.get(position))) {
                    if (textViews.size() > 2) {
                        textViews.get(2).setSelected(true);
                    }
                } else if ("D".equals(userAnswers.get(position))) {
                    if (textViews.size() > 3) {
                        textViews.get(3).setSelected(true);

                    }
                }
            }

        } else if (cons != null && cons.size() == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
            TextView itemOptionTv = view.findViewById(R.id.item_option_tv);
            itemOptionTv.setText(cons.get(0));
            itemOptionTv.setBackgroundResource(R.drawable.choice_once_do);
            // Tapping the lone option always records "A".
            itemOptionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(true);

                    saveUserAnswer(position, "A");
                }
            });
            holder.choiceLlChoice.addView(view);
        }
    }

    /**
     * Restores which button is selected from the saved letter: "A" for right, "B" for wrong,
     * neither for anything else. It then fills the analysis panel with either text or up to two
     * images.
     */
    private void showSubjective(int position, ViewHolder holder, PrimaryWork.QuestionBean question) {
        if ("A".equals(userAnswers.get(position))) {
            holder.choiceTvRight.setSelected(true);
            holder.choiceTvWrong.setSelected(false);
        } else if ("B".equals(userAnswers.get(position))) {
            holder.choiceTvWrong.setSelected(true);
            holder.choiceTvRight.setSelected(false);
        } else {
            holder.choiceTvWrong.setSelected(false);
            holder.choiceTvRight.setSelected(false);
        }
        holder.choiceAnalyze.setVisibility(View.VISIBLE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        holder.item_choicelist_recy.setVisibility(View.GONE);
        // analyzetype "0" means the analyze field is plain text. Any other value means it is a
        // JSON array of image sources, with a parallel JSON array of [width, height] string pairs
        // in analyzesize.
        if ("0".equals(question.getDetail().getAnalyzetype())) {//文字
            holder.choiceTvAnalyze.setVisibility(View.VISIBLE);
            holder.choiceIvAnalyze1.setVisibility(View.GONE);
            holder.choiceIvAnalyze2.setVisibility(View.GONE);
            holder.choiceTvAnalyze.setText(question.getDetail().getAnalyze());
        } else {//图片
            holder.choiceTvAnalyze.setVisibility(View.GONE);
            Gson gson = new Gson();
            List<String> anaList = gson.fromJson(question.getDetail().getAnalyze(),
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            List<List<String>> sizelist = gson.fromJson(question.getDetail().getAnalyzesize(),
                    new TypeToken<ArrayList<ArrayList<String>>>() {
                    }.getType());

            if (anaList != null && anaList.size() == 1) {
                // Blank size strings fall back to 0 before being passed to
                // FixationImageSizeUtil.getShowSizes, whose two results become Glide's override
                // width and height.
                int parseWidth = 0;
                int parseHeight = 0;
                if (!StringUtils.isEmpty(sizelist.get(0).get(0))) {
                    parseWidth = Integer.parseInt(sizelist.get(0).get(0));
                }
                if (!StringUtils.isEmpty(sizelist.get(0).get(1))) {
                    parseHeight = Integer.parseInt(sizelist.get(0).get(1));
                }
                int[] sizes = FixationImageSizeUtil.getShowSizes(parseWidth, parseHeight);

                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.GONE);
                Glide.with(context).load(anaList.get(0)).override(sizes[0], sizes[1]).into(holder.choiceIvAnalyze1);
            } else if (anaList != null && anaList.size() > 1) {
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.VISIBLE);
                int parseWidth1 = 0;
                int parseHeight1 = 0;
                if (!StringUtils.isEmpty(sizelist.get(0).get(0))) {
                    parseWidth1 = Integer.parseInt(sizelist.get(0).get(0));
                }
                if (!StringUtils.isEmpty(sizelist.get(0).get(1))) {
                    parseHeight1 = Integer.parseInt(sizelist.get(0).get(1));
                }
                int[] sizes1 = FixationImageSizeUtil.getShowSizes(parseWidth1, parseHeight1);

                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                Glide.with(context).load(anaList.get(0)).override(sizes1[0], sizes1[1]).into(holder.choiceIvAnalyze1);

                //第二张图片
                int parseWidth2 = 0;
                int parseHeight2 = 0;
                // The second image reads the second size pair, so analyzesize needs an entry for
                // each image shown.
                if (!StringUtils.isEmpty(sizelist.get(1).get(0))) {
                    parseWidth2 = Integer.parseInt(sizelist.get(1).get(0));
                }
                if (!StringUtils.isEmpty(sizelist.get(1).get(1))) {
                    parseHeight2 = Integer.parseInt(sizelist.get(1).get(1));
                }
                int[] sizes2 = FixationImageSizeUtil.getShowSizes(parseWidth2, parseHeight2);

                Glide.with(context).load(anaList.get(1)).override(sizes2[0], sizes2[1]).into(holder.choiceIvAnalyze2);
            }

        }
    }

    /**
     * Title and subtitle each use a type flag: "0" shows the text, and "1" parses JSON arrays of
     * image sources and sizes and shows one or two images, sized the same way as the analysis
     * images.
     */
    private void setComment(PrimaryWork.QuestionBean item, ViewHolder holder) {
        //题目题点
        if ("0".equals(item.getTitletype())) {//文字
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleIv1.setVisibility(View.GONE);
            holder.titleIv2.setVisibility(View.GONE);
            holder.titleTv.setText(item.getQstitle());
        } else if ("1".equals(item.getTitletype())) {//图片
            Gson gson = new Gson();
            List<String> titleList = gson.fromJson(item.getQstitle(),
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            List<List<String>> sizelist = gson.fromJson(item.getQstitlesize(),
                    new TypeToken<ArrayList<List<String>>>() {
                    }.getType());

            // A null or empty image list hides all three title views.
            if (titleList != null && titleList.size() != 0) {
                if (titleList.size() == 1) {
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.GONE);

                    int parseWidth1 = 0;
                    int parseHeight1 = 0;
                    if (!StringUtils.isEmpty(sizelist.get(0).get(0))) {
                        parseWidth1 = Integer.parseInt(sizelist.get(0).get(0));
                    }
                    if (!StringUtils.isEmpty(sizelist.get(0).get(1))) {
                        parseHeight1 = Integer.parseInt(sizelist.get(0).get(1));
                    }
                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(parseWidth1, parseHeight1);

                    Glide.with(context).load(titleList.get(0)).override(sizes1[0], sizes1[1]).into(holder.titleIv1);
                } else if (titleList.size() == 2) {
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.VISIBLE);

                    int parseWidth1 = 0;
                    int parseHeight1 = 0;
                    if (!StringUtils.isEmpty(sizelist.get(0).get(0))) {
                        parseWidth1 = Integer.parseInt(sizelist.get(0).get(0));
                    }
                    if (!StringUtils.isEmpty(sizelist.get(0).get(1))) {
                        parseHeight1 = Integer.parseInt(sizelist.get(0).get(1));
                    }
                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(parseWidth1, parseHeight1);

                    Glide.with(context).load(titleList.get(0)).override(sizes1[0], sizes1[1]).into(holder.titleIv1);

                    //第二张图片
                    int parseWidth2 = 0;
                    int parseHeight2 = 0;
                    if (!StringUtils.isEmpty(sizelist.get(1).get(0))) {
                        parseWidth2 = Integer.parseInt(sizelist.get(1).get(0));
                    }
                    if (!StringUtils.isEmpty(sizelist.get(1).get(1))) {
                        parseHeight2 = Integer.parseInt(sizelist.get(1).get(1));
                    }
                    int[] sizes2 = FixationImageSizeUtil.getShowSizes(parseWidth2, parseHeight2);

                    Glide.with(context).load(titleList.get(1)).override(sizes2[0], sizes2[1]).into(holder.titleIv2);
                }
            } else {
                holder.titleTv.setVisibility(View.GONE);
                holder.titleIv1.setVisibility(View.GONE);
                holder.titleIv2.setVisibility(View.GONE);
            }
        } else {
            // Any other title type shows a placeholder title text.
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleIv1.setVisibility(View.GONE);
            holder.titleIv2.setVisibility(View.GONE);
            holder.titleTv.setText("没有标题");
        }

        //副题题点
        if (!StringUtils.isEmpty(item.getQsvicetitle())) {
            // The subtitle block is shown only when there is subtitle content; its image mode
            // mirrors the title's.
            holder.subheadRl.setVisibility(View.VISIBLE);
            if ("0".equals(item.getVicetype())) {
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadIv1.setVisibility(View.GONE);
                holder.subheadIv2.setVisibility(View.GONE);
                holder.subheadTv.setText(item.getQsvicetitle());
            } else if ("1".equals(item.getVicetype())) {
                Gson gson = new Gson();
                List<String> qsvicetitle = gson.fromJson(item.getQsvicetitle(),
                        new TypeToken<ArrayList<String>>() {
                        }.getType());
                List<List<String>> qsvicetitleSize = gson.fromJson(item.getQsvicetitlesize(),
                        new TypeToken<ArrayList<List<String>>>() {
                        }.getType());

                if (qsvicetitle != null && qsvicetitle.size() != 0) {
                    if (qsvicetitle.size() == 1) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.GONE);

                        int parseWidth1 = 0;
                        int parseHeight1 = 0;
                        if (!StringUtils.isEmpty(qsvicetitleSize.get(0).get(0))) {
                            parseWidth1 = Integer.parseInt(qsvicetitleSize.get(0).get(0));
                        }
                        if (!StringUtils.isEmpty(qsvicetitleSize.get(0).get(1))) {
                            parseHeight1 = Integer.parseInt(qsvicetitleSize.get(0).get(1));
                        }
                        int[] sizes1 = FixationImageSizeUtil.getShowSizes(parseWidth1, parseHeight1);

                        Glide.with(context).load(qsvicetitle.get(0)).override(sizes1[0], sizes1[1]).into(holder.subheadIv1);
                    } else if (qsvicetitle.size() == 2) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.VISIBLE);

                        int parseWidth1 = 0;
                        int parseHeight1 = 0;
                        if (!StringUtils.isEmpty(qsvicetitleSize.get(0).get(0))) {
                            parseWidth1 = Integer.parseInt(qsvicetitleSize.get(0).get(0));
                        }
                        if (!StringUtils.isEmpty(qsvicetitleSize.get(0).get(1))) {
                            parseHeight1 = Integer.parseInt(qsvicetitleSize.get(0).get(1));
                        }
                        int[] sizes1 = FixationImageSizeUtil.getShowSizes(parseWidth1, parseHeight1);

                        Glide.with(context).load(qsvicetitle.get(0)).override(sizes1[0], sizes1[1]).into(holder.subheadIv1);

                        //第二张图片
                        int parseWidth2 = 0;
                        int parseHeight2 = 0;
                        if (!StringUtils.isEmpty(qsvicetitleSize.get(1).get(0))) {
                            parseWidth2 = Integer.parseInt(qsvicetitleSize.get(1).get(0));
                        }
                        if (!StringUtils.isEmpty(qsvicetitleSize.get(1).get(1))) {
                            parseHeight2 = Integer.parseInt(qsvicetitleSize.get(1).get(1));
                        }
                        int[] sizes2 = FixationImageSizeUtil.getShowSizes(parseWidth2, parseHeight2);

                        Glide.with(context).load(qsvicetitle.get(1)).override(sizes2[0], sizes2[1]).into(holder.subheadIv2);
                    }
                } else {
                    holder.subheadTv.setVisibility(View.GONE);
                    holder.subheadIv1.setVisibility(View.GONE);
                    holder.subheadIv2.setVisibility(View.GONE);
                }
            } else {
                // An unknown subtitle type shows the placeholder text.
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadTv.setText("没有标题");
            }
        } else {
            // Without subtitle content, the text and images are hidden.
            holder.subheadTv.setVisibility(View.GONE);
            holder.subheadIv1.setVisibility(View.GONE);
            holder.subheadIv2.setVisibility(View.GONE);
        }
    }


    /**
     * 保存该题答案
     */
    private void saveUserAnswer(int position, String UserAnswer) {
        // Records a letter answer for a choice or self-judged row, grades it against the bean's
        // stored answer and updates map; e.g. a stored answer "B" and a tap on the second option
        // give "B", so isright becomes "1".
        userAnswers.set(position, UserAnswer);

        childAnswerbeans.get(position).setUanswer(userAnswers.get(position));

        if (childAnswerbeans.get(position).getAnswer().equals(userAnswers.get(position))) {
            childAnswerbeans.get(position).setIsright("1");
        } else {
            childAnswerbeans.get(position).setIsright("0");
        }
        map.put(position, childAnswerbeans.get(position).getIsright());

        //用于检测选择题列表是否都填完
        if (!map.containsValue("")) {//如果都填完了
            // Once all positions are answered, this fires after every further answer, so the
            // listener sees each later change in the overall result.
            if (onDoFinishListener != null) {
                onDoFinishListener.doFinish(map.containsValue("0") ? "0" : "1");//0 代表有错误 1 代表全对
            }
        }

    }


    /**
     * Caches a row's child views; the fill-in RecyclerView, the option container and the analysis
     * panel are toggled per question type.
     */
    static class ViewHolder {
        TextView titleTv;
        ImageView titleIv1;
        ImageView titleIv2;

        RelativeLayout subheadRl;
        TextView subheadTv;
        ImageView subheadIv1;
        ImageView subheadIv2;

        ImageView choiceIvLook;

        TextView choiceTvAnalyze;
        ImageView choiceIvAnalyze1;
        ImageView choiceIvAnalyze2;

        TextView choiceTvRight;
        TextView choiceTvWrong;

        LinearLayout choiceLlAnalyze;
        LinearLayout choiceAnalyze;
        AutoLinearLayout choiceLlChoice;

        //主观题
        RecyclerView item_choicelist_recy;
    }

    /**
     * A null listener is allowed; every callback site checks for it.
     */
    public void setOnDoFinishListener(OnDoFinishListener onDoFinishListener) {
        this.onDoFinishListener = onDoFinishListener;

    }

    /**
     * Receives "1" when every position in map is answered and right, "0" when all are answered and
     * at least one is wrong, and "-1" when a fill-in row becomes incomplete after the set was
     * complete.
     */
    public interface OnDoFinishListener {
        void doFinish(String str);
    }
}
