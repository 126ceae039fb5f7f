/*
 * Renders each homework question as a list row and grades the user's answers as they are entered.
 * Both constructors copy the answer beans into a row-indexed cache of answer letters and into
 * `map`, which holds "" for ungraded, "0" for wrong and "1" for right. `convert` draws the title
 * and subtitle through `setComment`, shows an optional video link, then builds one of three
 * bodies: blank-filling inputs in a nested list (`initRecy`), right/wrong toggles with an analysis
 * (`showSubjective`), or lettered option buttons (`showChoice`). Each tap writes into the shared
 * answer beans, updates `map` and may tell `OnDoFinishListener` the overall result. Row index is
 * layout position minus one, and it indexes every list and map here.
 */
package com.belvitro.homework.work.primary.question.choice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
 * Rows use the `item_choicelist` layout. Per-row answer state lives in fields shared by every row
 * rather than in the views, so recycled rows are restored from these fields on each bind.
 */
public class ChoiceRecyAdapter extends BaseQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {
    private Context context;//上下文
    private LayoutInflater inflater;//渲染

    /**
     * Holds one entry per element of `childAnswerbeans`, at the same index: the letter chosen for
     * that row ("A", "B", …) or whatever the bean held at construction.
     */
    private List<String> userAnswers;//用户答案
    /**
     * Holds one bean per row index with the entered blank texts in `uanswer` and the expected
     * texts in `answer`; `initRecy` reads and writes it.
     */
    private List<AnswerThreeBean<List<String>>> zhuguan_list;//主观
    /**
     * These beans are updated in place by `saveUserAnswer`, so the caller that passed the list
     * sees each answer and grade as it is made.
     */
    private List<AnswerThreeBean<String>> childAnswerbeans;//所有题
    /**
     * `convert` reassigns this for every non-blank row it binds, so it only ever refers to the
     * most recently bound row.
     */
    private AnswerThreeBean<String> answerThreeBean;

    private OnDoFinishListener onDoFinishListener;//完成状态监听
    /**
     * Every completion check reads this map with `containsValue`: "" means at least one row is
     * still ungraded, and "0" means at least one row is wrong.
     */
    private Map<Integer, String> map = new LinkedHashMap<>();//保存正确与否的状态
    /**
     * Seeded with false for each data index, so `convert` always finds a value to unbox. It
     * becomes true once the user opens that row's analysis.
     */
    private Map<Integer, Boolean> selMap = new TreeMap<>();//保存点击查看的状态
    /**
     * Only the five-argument constructor can set this; while it is false, `convert` hides the
     * video link row on every bind.
     */
    private boolean resolveShow = false;

    /**
     * `data`, `childAnswerbeans` and `zhuguan_list` are all dereferenced here, so none may be
     * null. Grades are seeded in two passes: every child index first gets its grade or "", then
     * non-empty blank-filling grades overwrite the same keys. Example: child grades (null, "1",
     * "0") and a blank-filling grade "1" at index 0 give {0:"1", 1:"1", 2:"0"}.
     */
    public ChoiceRecyAdapter(Context context, @Nullable List<PrimaryWork.QuestionBean> data, List<AnswerThreeBean<String>> childAnswerbeans, List<AnswerThreeBean<List<String>>> zhuguan_list) {
        super(R.layout.item_choicelist,data);
        this.context = context;
        this.childAnswerbeans = childAnswerbeans;
        this.zhuguan_list = zhuguan_list;

        userAnswers = new ArrayList<>();
        for (int i = 0; i < childAnswerbeans.size(); i++) {
            userAnswers.add(childAnswerbeans.get(i).getUanswer());
            if (StringUtils.isEmpty(childAnswerbeans.get(i).getIsright())){
                map.put(i, "");
            } else {
                map.put(i, childAnswerbeans.get(i).getIsright());
            }
        }

        for (int i = 0; i < this.zhuguan_list.size(); i++) {
            if (!StringUtils.isEmpty(this.zhuguan_list.get(i).getIsright())){
                map.put(i, this.zhuguan_list.get(i).getIsright());
            }
        }

        for (int i = 0; i < data.size(); i++) {
            selMap.put(i, false);
        }
    }

    /**
     * Seeds `userAnswers`, `map` and `selMap` exactly as the four-argument constructor does, and
     * also stores whether video links may be shown.
     */
    public ChoiceRecyAdapter(Context context, @Nullable List<PrimaryWork.QuestionBean> data, List<AnswerThreeBean<String>> childAnswerbeans, List<AnswerThreeBean<List<String>>> zhuguan_list,boolean resolveShow) {
        super(R.layout.item_choicelist,data);
        this.context = context;
        this.childAnswerbeans = childAnswerbeans;
        this.zhuguan_list = zhuguan_list;
        this.resolveShow = resolveShow;
        userAnswers = new ArrayList<>();
        for (int i = 0; i < childAnswerbeans.size(); i++) {
            userAnswers.add(childAnswerbeans.get(i).getUanswer());
            if (StringUtils.isEmpty(childAnswerbeans.get(i).getIsright())){
                map.put(i, "");
            } else {
                map.put(i, childAnswerbeans.get(i).getIsright());
            }
        }

        for (int i = 0; i < this.zhuguan_list.size(); i++) {
            if (!StringUtils.isEmpty(this.zhuguan_list.get(i).getIsright())){
                map.put(i, this.zhuguan_list.get(i).getIsright());
            }
        }

        for (int i = 0; i < data.size(); i++) {
            selMap.put(i, false);
        }
    }
    /**
     * 设置结束监听
     * @param onDoFinishListener
     */
    public void setOnDoFinishListener(OnDoFinishListener onDoFinishListener) {
        // May be called after construction. Every call site checks for null, so results produced
        // before a listener is set are simply not reported.
        this.onDoFinishListener = onDoFinishListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PrimaryWork.QuestionBean questionBean) {
        // Subtracting one maps layout position 1 to data index 0. This index is used for
        // `userAnswers`, `childAnswerbeans`, `zhuguan_list`, `map` and `selMap` alike.
        final int position = helper.getLayoutPosition()-1;
        // A new holder is filled from the helper's views on every bind. It carries no state
        // between binds.
        final ViewHolder holder = new ViewHolder();
        holder.titleTv = helper.getView(R.id.dowork_title_tv);
        holder.titleIv1 = helper.getView(R.id.dowork_title_iv1);
        holder.titleIv2 = helper.getView(R.id.dowork_title_iv2);
        holder.subheadRl = helper.getView(R.id.dowork_subhead_rl);
        holder.subheadTv = helper.getView(R.id.dowork_subhead_tv);
        holder.subheadIv1 = helper.getView(R.id.dowork_subhead_iv1);
        holder.subheadIv2 = helper.getView(R.id.dowork_subhead_iv2);
        holder.choiceIvLook = helper.getView(R.id.item_choice_iv_look);
        holder.choiceTvAnalyze = helper.getView(R.id.item_choice_tv_analyze);
        holder.choiceIvAnalyze1 = helper.getView(R.id.item_choice_iv_analyze1);
        holder.choiceIvAnalyze2 = helper.getView(R.id.item_choice_iv_analyze2);
        holder.choiceTvRight = helper.getView(R.id.item_choice_tv_right);
        holder.choiceTvWrong = helper.getView(R.id.item_choice_tv_wrong);
        holder.choiceLlChoice = helper.getView(R.id.item_choice_ll_item_choice);
        holder.choiceLlAnalyze = helper.getView(R.id.item_choice_ll_analyze);
        holder.item_choicelist_recy = helper.getView(R.id.item_choicelist_recy);
        holder.choiceAnalyze = helper.getView(R.id.item_choice_analyze);


        holder.resolve_linear = helper.getView(R.id.resolve_linear);
        holder.result_iv_play_video = helper.getView(R.id.result_iv_play_video);
        holder.result_lin_video = helper.getView(R.id.result_lin_video);

        // Gson turns untyped JSON objects into `LinkedTreeMap`. If `getQscons` returns any other
        // runtime type, this cast throws `ClassCastException`.
        LinkedTreeMap<String, Object> qscons = (LinkedTreeMap<String, Object>) questionBean.getDetail().getQscons();
        // Both beans are new for each bind and are filled only when `qscons` is non-null. If it is
        // null, `cons` stays null and `showChoice` draws no options.
        final ChoiceThreeBean bean = new ChoiceThreeBean();
        ZhuGuanBean zhuGuanBean = new ZhuGuanBean();

        if (resolveShow){
            // The link is shown only for a non-empty `qrid` other than "0". Each branch sets
            // visibility explicitly so a recycled row never keeps the previous row's state.
            if (!StringUtils.isEmpty(questionBean.getQrid())&&!"0".equals(questionBean.getQrid())){
                holder.resolve_linear.setVisibility(View.VISIBLE);
                holder.resolve_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the `/play/playvideo` route with the question's `qrid` as "vid"
                        // and a fixed "type" of "2".
                        ARouter.getInstance().build("/play/playvideo").withString("vid",questionBean.getQrid()).withString("type","2").navigation();
                    }
                });
            }else {
                holder.resolve_linear.setVisibility(View.GONE);
            }
        }else {
            holder.resolve_linear.setVisibility(View.GONE);
        }



        /**
         * 解析数据
         */
        if (qscons != null) {
            // The same type-name check is used again in the dispatch below, so a row reads from
            // `zhuguan_list` or from `childAnswerbeans`, never from both.
            if ("主观题".equals(questionBean.getDetail().getTpname())) {
                zhuGuanBean.setWords((List<String>) qscons.get("words"));
                zhuGuanBean.setAns((List<String>) qscons.get("ans"));

            } else {
                // `childAnswerbeans` must have an element at this row index; otherwise `get`
                // throws.
                answerThreeBean = childAnswerbeans.get(position);
                bean.setAns((String) qscons.get("ans"));
                bean.setCons((List<String>) qscons.get("cons"));
                // A stored user answer refreshes the cached letter. Otherwise the bean receives
                // the correct answer from `qscons` "ans", and `saveUserAnswer` compares against
                // that value.
                if (!StringUtils.isEmpty(answerThreeBean.getUanswer())) {
                    userAnswers.set(position, answerThreeBean.getUanswer());
                } else {
                    answerThreeBean.setAnswer(bean.getAns());
                }
            }
        }


        // The row index is stored in the tags so the click listeners read it back from the clicked
        // view.
        holder.choiceTvRight.setTag(position);
        holder.choiceTvWrong.setTag(position);

        setComment(questionBean, holder);
        /**
         * 对错按钮的点击事件
         */
        holder.choiceTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects "right" and clears "wrong", then records "A". The wrong button mirrors
                // this and records "B". `showSubjective` later restores the toggles from these
                // same letters.
                if (!holder.choiceTvRight.isSelected()) {
                    holder.choiceTvRight.setSelected(true);
                }

                holder.choiceTvWrong.setSelected(false);
                saveUserAnswer((Integer) view.getTag(), "A");
            }
        });

        holder.choiceTvWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.choiceTvWrong.isSelected()) {
                    holder.choiceTvWrong.setSelected(true);
                }
                holder.choiceTvRight.setSelected(false);
                saveUserAnswer((Integer) view.getTag(), "B");
            }
        });

        /**
         * 显示未显示解析
         */
        if (selMap.get(position)) {
            holder.choiceIvLook.setVisibility(View.GONE);
            holder.choiceLlAnalyze.setVisibility(View.VISIBLE);
        } else {
            holder.choiceIvLook.setVisibility(View.VISIBLE);
            holder.choiceLlAnalyze.setVisibility(View.GONE);
        }

        holder.choiceIvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing here sets the flag back to false, so an opened analysis stays open when
                // the row is rebound.
                selMap.put(position, true);

                holder.choiceIvLook.setVisibility(View.GONE);
                holder.choiceLlAnalyze.setVisibility(View.VISIBLE);
            }
        });
        /**
         * 摆主观题和客观题
         */
        if ("主观题".equals(questionBean.getDetail().getTpname())) {
            initRecy(position, zhuGuanBean.getWords(), holder, questionBean, zhuGuanBean);
        } else if ("1".equals(questionBean.getDetail().getSubjective())) {
            showSubjective(position, holder, questionBean);
        } else {
            showChoice(position, holder, bean.getCons());
        }
    }
    /**
     *题干主观题
     */
    private void initRecy(final int position, List<String> words, ViewHolder holder, final PrimaryWork.QuestionBean questionBean, ZhuGuanBean zhuGuanBean) {
        // Builds or reuses this row's list of entered blanks and a map with one entry per blank.
        // When a stored list exists, that same list object is edited later, so edits go straight
        // into the bean. Example: "ans" has 3 entries and nothing is stored, which gives
        // ["","",""] and {0:"", 1:"", 2:""}.
        List<String> zhuguan_userAnswers = new ArrayList<>();
        AnswerThreeBean<List<String>> listAnswerThreeBean = zhuguan_list.get(position);
        Map<Integer, String> zhuguan_map = null;
        if (listAnswerThreeBean.getUanswer() != null) {
            // Both branches set the expected answers from the current `qscons`, so the grading in
            // the callback compares against fresh values.
            listAnswerThreeBean.setAnswer(zhuGuanBean.getAns());
            zhuguan_userAnswers = listAnswerThreeBean.getUanswer();

            zhuguan_map = new LinkedHashMap<>();
            for (int i1 = 0; i1 < zhuguan_userAnswers.size(); i1++) {
                zhuguan_map.put(i1, zhuguan_userAnswers.get(i1));
            }
        } else {
            listAnswerThreeBean.setAnswer(zhuGuanBean.getAns());
            for (String words1 : zhuGuanBean.getAns()) {
                zhuguan_userAnswers.add("");
            }
            zhuguan_list.get(position).setUanswer(zhuguan_userAnswers);
        }

        // Runs only when no stored answers existed. It sizes the map from "ans", so "ans" must be
        // non-null.
        if (zhuguan_map == null) {
            zhuguan_map = new LinkedHashMap<>();
            for (int i1 = 0; i1 < zhuGuanBean.getAns().size(); i1++) {
                zhuguan_map.put(i1, "");
            }
        }

        holder.choiceAnalyze.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        holder.item_choicelist_recy.setVisibility(View.VISIBLE);
        // A new layout manager and a new `ZhuguanRecyAdapter` are attached on every bind,
        // replacing whatever a recycled row held.
        holder.item_choicelist_recy.setLayoutManager(new LinearLayoutManager(context));
        ZhuguanRecyAdapter adapter = new ZhuguanRecyAdapter(context, words, zhuguan_map);
        holder.item_choicelist_recy.setAdapter(adapter);
        // The anonymous callback needs effectively final references, so the list and map are
        // captured through these copies.
        final List<String> finalZhuguan_userAnswers = zhuguan_userAnswers;
        final Map<Integer, String> finalZhuguan_map = zhuguan_map;
        adapter.setOnZhuGuanClick(new ZhuguanRecyAdapter.OnZhuGuanClick() {
            @Override
            public void getData(int pos, String data) {
                // A null text is stored as "", so clearing an input counts as an empty blank.
                if (data == null) {
                    finalZhuguan_userAnswers.set(pos, "");
                } else {
                    finalZhuguan_userAnswers.set(pos, data);
                }

                zhuguan_list.get(position).setUanswer(finalZhuguan_userAnswers);
                if (!finalZhuguan_map.containsValue("")) {
                    // Grading compares the `toString` forms of the expected and entered lists, so
                    // order and exact text both matter. Example: ["3","5"] against ["3","5"] gives
                    // "1"; ["3"," 5"] gives "0".
                    zhuguan_list.get(position).setIsright(zhuguan_list.get(position).getAnswer().toString().equals(finalZhuguan_userAnswers.toString()) ? "1" : "0");

                    map.put(position, zhuguan_list.get(position).getIsright());

                    // With every row graded, this sends "0" if any row is wrong and "1" otherwise.
                    // If any row is still ungraded it sends "-1", meaning incomplete.
                    if (!map.containsValue("") && onDoFinishListener != null) {
                        onDoFinishListener.doFinish( map.containsValue("0") ? "0" : "1");
                    } else if (onDoFinishListener != null) {
                        onDoFinishListener.doFinish("-1");
                    }
                } else {
                    // Clearing a blank un-grades this question in its bean, and in the shared map
                    // after the listener check below.
                    zhuguan_list.get(position).setIsright(null);
                    // "-1" is sent here only when `map` was fully graded before this clear, which
                    // signals that the whole set has become incomplete again.
                    if (!map.containsValue("")&&onDoFinishListener!=null){
                        onDoFinishListener.doFinish("-1");
                    }
                    map.put(position, "");
                }
            }
        });
    }

    /**
     * 选择题数据
     */
    private void showChoice(final int position, ViewHolder holder, final List<String> cons) {
        // The old option views are removed because a recycled row may still hold the previous
        // question's options.
        holder.choiceAnalyze.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.VISIBLE);
        holder.choiceLlChoice.removeAllViews();
        holder.item_choicelist_recy.setVisibility(View.GONE);

        // Two or more options get a selectable group. Exactly one option gets a single button. A
        // null or empty list leaves the container empty.
        if (cons != null && cons.size() > 1) {
            final List<TextView> textViews = new ArrayList<>();

            for (int i = 0; i < cons.size(); i++) {

                // Inflating with a null parent means the layout parameters of the item's root
                // element are not applied before `addView`.
                View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                final TextView textView = view.findViewById(R.id.item_option_tv);
                View line = view.findViewById(R.id.item_option_line);
                line.setVisibility(View.VISIBLE);

                textView.setText(cons.get(i));
                textView.setTag(i);

                // The first option gets the start background, the last gets the end background and
                // loses its divider line, and all others get the centre background. Example: with
                // three options, index 0 is start, index 2 is end and index 1 is centre.
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.choice_start_do);
                } else if (i == cons.size() - 1) {
                    textView.setBackgroundResource(R.drawable.choice_end_do);
                    line.setVisibility(View.GONE);
                } else
                    textView.setBackgroundResource(R.drawable.choice_center_do);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Single choice: every option is cleared, then the tapped one is selected.
                        // Text colours are reset from the selection so only the selected option
                        // uses the highlight colour.
                        for (int m = 0; m < textViews.size(); m++) {
                            textViews.get(m).setSelected(false);
                        }
                        textViews.get((Integer) view.getTag()).setSelected(true);

                        for (int x = 0; x < textViews.size(); x++) {
                            if (textViews.get(x).isSelected()) {
                                textViews.get(x).setTextColor(mContext.getResources().getColor(R.color.color_fff));
                            } else {
                                textViews.get(x).setTextColor(mContext.getResources().getColor(R.color.color_f77));
                            }
                        }

                        // Option index maps to a letter: 0→A, 1→B, 2→C, 3→D, and later options
                        // continue through the alphabet.
                        if ((Integer) view.getTag() == 0) {
                            userAnswers.set(position, "A");
                        } else if ((Integer) view.getTag() == 1) {
                            userAnswers.set(position, "B");
                        } else if ((Integer) view.getTag() == 2) {
                            userAnswers.set(position, "C");
                        } else if ((Integer) view.getTag() == 3) {
                            userAnswers.set(position, "D");
                        } else {
                            userAnswers.set(position, String.valueOf((char) ('A' + (Integer) view.getTag())));
                        }

                        childAnswerbeans.get(position).setUanswer(userAnswers.get(position));
                        saveUserAnswer(position, userAnswers.get(position));
                    }
                });
                textViews.add(textView);
                holder.choiceLlChoice.addView(view);

            }

            // Restores the selection from the cached letter. The index guards on "C" and "D" mean
            // that a stored "C" on a two-option question selects nothing.
            if (!StringUtils.isEmpty(userAnswers.get(position))) {
                if ("A".equals(userAnswers.get(position))) {
                    textViews.get(0).setSelected(true);
                    textViews.get(0).setTextColor(mContext.getResources().getColor(R.color.color_fff));
                } else if ("B".equals(userAnswers.get(position))) {
                    textViews.get(1).setSelected(true);
                    textViews.get(1).setTextColor(mContext.getResources().getColor(R.color.color_fff));
                } else if ("C".equals(userAnswers.get(position))) {
                    if (textViews.size() > 2) {
                        textViews.get(2).setSelected(true);
                        textViews.get(2).setTextColor(mContext.getResources().getColor(R.color.color_fff));
                    }
                } else if ("D".equals(userAnswers.get(position))) {
                    if (textViews.size() > 3) {
                        textViews.get(3).setSelected(true);
                        textViews.get(3).setTextColor(mContext.getResources().getColor(R.color.color_fff));
                    }
                }
            }
        } else if (cons != null && cons.size() == 1) {
            // With exactly one option, tapping it marks it selected and records "A".
            View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
            TextView textView = view.findViewById(R.id.item_option_tv);

            textView.setText(cons.get(0));
            textView.setBackgroundResource(R.drawable.choice_once_do);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setSelected(true);
                    saveUserAnswer(position, "A");
                }
            });
            holder.choiceLlChoice.addView(view);
        }
    }
    /**
     * 主观题数据
     */
    private void showSubjective(int position, ViewHolder holder, final PrimaryWork.QuestionBean questionBean) {
        // The toggles are restored from the cached letter: "A" selects right, "B" selects wrong,
        // and anything else clears both.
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

        holder.item_choicelist_recy.setVisibility(View.GONE);
        holder.choiceAnalyze.setVisibility(View.VISIBLE);
        holder.choiceLlChoice.setVisibility(View.GONE);

        // When `analyzetype` is "0", the analysis is plain text. Otherwise `analyze` is a JSON
        // array of image URLs, and `analyzesize` is a parallel array of [width, height] string
        // pairs.
        if ("0".equals(questionBean.getDetail().getAnalyzetype())) {
            holder.choiceTvAnalyze.setVisibility(View.VISIBLE);
            holder.choiceIvAnalyze1.setVisibility(View.GONE);
            holder.choiceIvAnalyze2.setVisibility(View.GONE);
            holder.choiceTvAnalyze.setText(questionBean.getDetail().getAnalyze());
        } else {
            holder.choiceTvAnalyze.setVisibility(View.GONE);

            Gson gson = new Gson();
            ArrayList<String> lists = gson.fromJson(questionBean.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<ArrayList<String>> listSize = gson.fromJson(questionBean.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType());
            //  如果是一张图片
            if (lists != null && lists.size() == 1) {
                int[] sizes;
                int width = !StringUtils.isEmpty(listSize.get(0).get(0)) ?
                        Integer.parseInt(listSize.get(0).get(0)) : 0;
                int heigth = !StringUtils.isEmpty(listSize.get(0).get(1)) ?
                        Integer.parseInt(listSize.get(0).get(1)) : 0;
                sizes = FixationImageSizeUtil.getShowSizes(width, heigth);

                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.GONE);

                Glide.with(context).load((lists).get(0))
                        .override(sizes[0], sizes[1])
                        .into(holder.choiceIvAnalyze1);
            }
            // 如果是多张图片
            else if (lists != null && lists.size() > 1) {
                int[] sizes;
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.VISIBLE);
                int width = !StringUtils.isEmpty(listSize.get(0).get(0)) ?
                        Integer.parseInt(listSize.get(0).get(0)) : 0;
                int heigth = !StringUtils.isEmpty(listSize.get(0).get(1)) ?
                        Integer.parseInt(listSize.get(0).get(1)) : 0;
                sizes = FixationImageSizeUtil.getShowSizes(width, heigth);
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                Glide.with(context).load((lists).get(0))
                        .override(sizes[0], sizes[1])
                        .into(holder.choiceIvAnalyze1);

                int[] sizes1;
                int width1 = !StringUtils.isEmpty(listSize.get(1).get(0)) ?
                        Integer.parseInt(listSize.get(1).get(0)) : 0;
                int heigth1 = !StringUtils.isEmpty(listSize.get(1).get(1)) ?
                        Integer.parseInt(listSize.get(1).get(1)) : 0;
                sizes1 = FixationImageSizeUtil.getShowSizes(width1, heigth1);
                Glide.with(context).load((lists).get(1))
                        .override(sizes1[0], sizes1[1])
                        .into(holder.choiceIvAnalyze2);
            }
        }
    }

    /**
     * 摆标题和副标题
     */
    private void setComment(PrimaryWork.QuestionBean questionBean, ViewHolder holder) {
        // A `titletype` of "0" gives underlined text, "1" gives a JSON array of image URLs sized
        // from `qstitlesize`, and any other value shows the "没有标题" placeholder text.
        if ("0".equals(questionBean.getTitletype())) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleIv1.setVisibility(View.GONE);
            holder.titleIv2.setVisibility(View.GONE);

            holder.titleTv.setText(StringUtils.getUnderLineText(questionBean.getQstitle()));
        } else if ("1".equals(questionBean.getTitletype())) {
            Gson gson = new Gson();
            ArrayList<String> lists = gson.fromJson(questionBean.getQstitle(), new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<List<String>> listSize = gson.fromJson(questionBean.getQstitlesize(), new TypeToken<ArrayList<List<String>>>() {
            }.getType());

            // A null or empty image list hides all three title views. Lists of one or two URLs
            // fill one or both image views.
            if (lists != null && lists.size() != 0) {
                // 一张图片时
                if (lists.size() == 1) {
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.GONE);

                    int[] sizes;
                    int width = !StringUtils.isEmpty(listSize.get(0).get(0)) ?
                            Integer.parseInt(listSize.get(0).get(0)) : 0;
                    int heigth = !StringUtils.isEmpty(listSize.get(0).get(1)) ?
                            Integer.parseInt(listSize.get(0).get(1)) : 0;
                    sizes = FixationImageSizeUtil.getShowSizes(width, heigth);
                    Glide.with(context).load(lists.get(0))
                            .override(sizes[0], sizes[1])
                            .into(holder.titleIv1);
                }
                // 两张图片时
                else if (lists.size() == 2) {
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.VISIBLE);

                    int[] sizes1;
                    int width1 = !StringUtils.isEmpty(listSize.get(0).get(0)) ?
                            Integer.parseInt(listSize.get(0).get(0)) : 0;
                    int heigth1 = !StringUtils.isEmpty(listSize.get(0).get(1)) ?
                            Integer.parseInt(listSize.get(0).get(1)) : 0;
                    sizes1 = FixationImageSizeUtil.getShowSizes(width1, heigth1);

                    Glide.with(context).load(lists.get(0))
                            .override(sizes1[0], sizes1[1])
                            .into(holder.titleIv1);

                    int[] sizes2;
                    int width2 = !StringUtils.isEmpty(listSize.get(1).get(0)) ?
                            Integer.parseInt(listSize.get(1).get(0)) : 0;
                    int heigth2 = !StringUtils.isEmpty(listSize.get(1).get(1)) ?
                            Integer.parseInt(listSize.get(1).get(1)) : 0;
                    sizes2 = FixationImageSizeUtil.getShowSizes(width2, heigth2);
                    Glide.with(context).load(lists.get(1))
                            .override(sizes2[0], sizes2[1])
                            .into(holder.titleIv2);
                }
            } else {
                holder.titleTv.setVisibility(View.GONE);
                holder.titleIv1.setVisibility(View.GONE);
                holder.titleIv2.setVisibility(View.GONE);
            }

        } else {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleIv1.setVisibility(View.GONE);
            holder.titleIv2.setVisibility(View.GONE);
            holder.titleTv.setText("没有标题");
        }

        // The subtitle follows the same text-or-images scheme, keyed on `vicetype` and sized from
        // `qsvicetitlesize`. Its container is shown only when `qsvicetitle` is non-empty.
        if (!StringUtils.isEmpty(questionBean.getQsvicetitle())) {
            holder.subheadRl.setVisibility(View.VISIBLE);

            if ("0".equals(questionBean.getVicetype())) {
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadIv1.setVisibility(View.GONE);
                holder.subheadIv2.setVisibility(View.GONE);

                holder.subheadTv.setText(StringUtils.getUnderLineText(questionBean.getQsvicetitle()));
            } else if ("1".equals(questionBean.getVicetype())) {
                Gson gson1 = new Gson();
                ArrayList<String> lists1 = gson1.fromJson(questionBean.getQsvicetitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<List<String>> listSize1 = gson1.fromJson(questionBean.getQsvicetitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());

                if (lists1 != null && lists1.size() != 0) {
                    if (lists1.size() == 1) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.GONE);

                        int[] sizes;
                        int width = !StringUtils.isEmpty(listSize1.get(0).get(0)) ?
                                Integer.parseInt(listSize1.get(0).get(0)) : 0;
                        int heigth = !StringUtils.isEmpty(listSize1.get(0).get(1)) ?
                                Integer.parseInt(listSize1.get(0).get(1)) : 0;
                        sizes = FixationImageSizeUtil.getShowSizes(width, heigth);

                        Glide.with(context).load(lists1.get(0))
                                .override(sizes[0], sizes[1])
                                .into(holder.subheadIv1);

                    } else if (lists1.size() == 2) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.VISIBLE);

                        int[] sizes1;
                        int width1 = !StringUtils.isEmpty(listSize1.get(0).get(0)) ?
                                Integer.parseInt(listSize1.get(0).get(0)) : 0;
                        int heigth1 = !StringUtils.isEmpty(listSize1.get(0).get(1)) ?
                                Integer.parseInt(listSize1.get(0).get(1)) : 0;
                        sizes1 = FixationImageSizeUtil.getShowSizes(width1, heigth1);

                        Glide.with(context).load(lists1.get(0))
                                .override(sizes1[0], sizes1[1])
                                .into(holder.subheadIv1);

                        int[] sizes2;
                        int width2 = !StringUtils.isEmpty(listSize1.get(1).get(0)) ?
                                Integer.parseInt(listSize1.get(1).get(0)) : 0;
                        int heigth2 = !StringUtils.isEmpty(listSize1.get(1).get(1)) ?
                                Integer.parseInt(listSize1.get(1).get(1)) : 0;
                        sizes2 = FixationImageSizeUtil.getShowSizes(width2, heigth2);

                        Glide.with(context).load(lists1.get(1))
                                .override(sizes2[0], sizes2[1])
                                .into(holder.subheadIv2);
                    }
                } else {
                    holder.subheadTv.setVisibility(View.GONE);
                    holder.subheadIv1.setVisibility(View.GONE);
                    holder.subheadIv2.setVisibility(View.GONE);
                }
            } else {
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadTv.setText("没有标题");
            }

        } else {
            holder.subheadTv.setVisibility(View.GONE);
            holder.subheadIv1.setVisibility(View.GONE);
            holder.subheadIv2.setVisibility(View.GONE);
        }
    }

    /**
     * 保存用户答案
     *
     * @param position
     * @param answer   用户选择答案
     */
    private void saveUserAnswer(int position, String answer) {
        // Writes the answer to the cache, then to the bean, then the grade to the bean and to
        // `map`. `getAnswer()` is dereferenced, so the bean's correct answer must already be set,
        // as `convert` does. Example: {0:"1", 1:""} with index 1 answered "B" against "A" becomes
        // {0:"1", 1:"0"} and reports "0".
        userAnswers.set(position, answer);

        childAnswerbeans.get(position).setUanswer(userAnswers.get(position));
        childAnswerbeans.get(position).setIsright(childAnswerbeans.get(position).getAnswer().equals(userAnswers.get(position)) ? "1" : "0");

        if (childAnswerbeans.get(position).getAnswer().equals(userAnswers.get(position))) {
            childAnswerbeans.get(position).setIsright("1");
        } else {
            childAnswerbeans.get(position).setIsright("0");
        }

        map.put(position, childAnswerbeans.get(position).getIsright());
        // The listener is told only once every row is graded. Unlike the blank-filling callback,
        // an incomplete map produces no call here.
        if (!map.containsValue("")) {
            if (onDoFinishListener != null)
                onDoFinishListener.doFinish(map.containsValue("0") ? "0" : "1");
        }
    }
    /**
     * 完成结果接口 type-0：错1：对
     */
    public interface OnDoFinishListener {
        void doFinish(String type);
    }

    /**
     * A plain container for one row's views. `convert` fills a new one from the helper on every
     * bind.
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
        AutoLinearLayout choiceLlChoice;
        LinearLayout choiceLlAnalyze;
        RecyclerView item_choicelist_recy;
        AutoLinearLayout choiceAnalyze;

        LinearLayout resolve_linear;
        ImageView result_iv_play_video;
        LinearLayout result_lin_video;
    }
}
