/*
 * Binds homework questions into RecyclerView rows. Each row shows a text or image title and
 * subtitle, and then, depending on the question type and mode, an option strip, a right/wrong
 * pair, a nested list of sub-answers, or only the analysis. Answers live in lists indexed by row
 * position: childAnswerbeans and userAnswers hold lettered answers, and zhuguan_list holds the
 * list answers of "主观题" rows. Correctness per row goes into the shared map, and once no entry
 * there is blank the listener gets "1" or "0"; edits to sub-answers can also report "-1". The
 * select_type fixed at construction decides whether taps are accepted, and selMap keeps a revealed
 * analysis open across rebinds.
 */
package com.belvitro.homework.question;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.choice.ChoiceThreeBean;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Every row uses the item_choicelist layout; convert() switches parts of it on and off instead of
 * using separate view types.
 */
public class ChoiceRecyclerAdapter extends BaseQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {
    /**
     * Context handed in by the caller, used for inflating option views and for Glide loads; other
     * calls use the base adapter's mContext.
     */
    private Context context;
    private Map<Integer, List<String>> zhuguan_map = new LinkedHashMap<>();
    /**
     * Answer bean of the row most recently bound as a non-"主观题" question; only convert() reads it,
     * right after assigning it.
     */
    private AnswerThreeBean<String> answerThreeBean;
    /**
     * Correctness per row position: "" means unanswered or incomplete, "1" right, "0" wrong. Every
     * finish callback is decided from this map, and containsValue only sees keys that were
     * actually put, so the constructor must seed one key per row.
     */
    private Map<Integer, String> map = new LinkedHashMap<>();


    /**
     * Same list the base adapter displays, so row positions and indexes into it agree.
     */
    private List<PrimaryWork.QuestionBean> childs;//题
    /**
     * Indexed by row position for lettered questions, so it must have an entry for every such row.
     */
    private List<AnswerThreeBean<String>> childAnswerbeans;//答案
    /**
     * Indexed by row position for "主观题" rows; each entry's uanswer is a list with one string per
     * blank.
     */
    private List<AnswerThreeBean<List<String>>> zhuguan_list;//主观题答案
    /**
     * Reassigned on every bind of a "主观题" row, so it only refers to the nested adapter created
     * last.
     */
    private ZhuguanRecyAdapter zhuguanRecyAdapter;
    /**
     * Receives the overall result: "1" when every row is right, "0" when any is wrong, "-1" when a
     * sub-answer edit leaves something unfinished.
     */
    private OnDoFinishListener onDoFinishListener;
    private LayoutInflater inflater;
    /**
     * Letter answer per row ("A", "B", ...), kept parallel to childAnswerbeans; "A"/"B" also
     * encode the right/wrong buttons.
     */
    private List<String> userAnswers;//保存答案
    /**
     * Only mode 1 attaches or honours click handlers. Any other value renders the rows read-only.
     */
    private int select_type; // 做题状态（0,1,2）  0: 还没没有做题  1: 老师做题   2: 老师看结果


    /**
     * Row position to whether its analysis has been revealed; entries start false and are only
     * ever set true.
     */
    private Map<Integer, Boolean> selMap = new TreeMap<>();
    private List<List<String>> list_zhuguan;//还原主观答案

    /**
     * All three lists are indexed by the same row positions. Construction copies saved answers
     * into userAnswers and seeds map from the saved correctness, so results already stored count
     * towards the finish callback.
     */
    public ChoiceRecyclerAdapter(Context context, List<PrimaryWork.QuestionBean> childs, List<AnswerThreeBean<String>> childAnswerbeans, List<AnswerThreeBean<List<String>>> zhuguan_list, int select_type) {
        super(R.layout.item_choicelist, childs);
        this.context = context;
        this.childs = childs;
        this.childAnswerbeans = childAnswerbeans;
        this.select_type = select_type;
        this.zhuguan_list = zhuguan_list;
        userAnswers = new ArrayList<>();
        list_zhuguan = new ArrayList<>();

        // One key per childAnswerbeans index; an empty isright becomes "", marking the row as
        // still open.
        for (int i = 0; i < childAnswerbeans.size(); i++) {
            userAnswers.add(childAnswerbeans.get(i).getUanswer());
            AnswerThreeBean<String> bean = childAnswerbeans.get(i);
            if (StringUtils.isEmpty(bean.getIsright())) {
                map.put(i, "");
            } else {
                map.put(i, childAnswerbeans.get(i).getIsright());
            }

        }

        // Uses the same index space as the loop above, so a non-empty isright here overwrites the
        // entry for that position. For example, a "主观题" at index 2 with isright "0" replaces
        // whatever was stored for index 2.
        for (int i = 0; i < zhuguan_list.size(); i++) {
            AnswerThreeBean<List<String>> zhuguan_bean = zhuguan_list.get(i);

            // Empty values are skipped, so a row keeps the value from the first loop, and indexes
            // beyond childAnswerbeans get no key at all.
            if (!StringUtils.isEmpty(zhuguan_bean.getIsright())) {

                map.put(i, zhuguan_list.get(i).getIsright());
            }

        }

        // Seeds a key for every row so the unboxing of selMap.get(position) in convert() always
        // finds a value.
        for (int i = 0; i < childs.size(); i++) {
            selMap.put(i, false);
        }

        inflater = LayoutInflater.from(context);
    }

    /**
     * Optional; every call site checks it for null, so without it answers are still recorded but
     * nothing is reported.
     */
    public void setOnDoFinishListener(OnDoFinishListener onDoFinishListener) {
        this.onDoFinishListener = onDoFinishListener;
    }

    /**
     * Plain holder of view lookups, rebuilt on every bind and not stored on the row, so it carries
     * no state between binds.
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
    }


    @Override
    protected void convert(BaseViewHolder helper, PrimaryWork.QuestionBean item) {
        // The layout position is used directly as the index into childAnswerbeans, zhuguan_list,
        // userAnswers and selMap, so those lists must line up with the adapter's positions.
        int position = helper.getLayoutPosition();

        ViewHolder holder = new ViewHolder();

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
        // Always hidden on bind, because rows are recycled and may come back with it showing.
        holder.resolve_linear.setVisibility(View.GONE);

        // Gson turns an untyped JSON object into a LinkedTreeMap, with JSON arrays as lists and
        // strings as String, which the casts below rely on.
        LinkedTreeMap qscons = (LinkedTreeMap) item.getDetail().getQscons();

        ChoiceThreeBean mqc = new ChoiceThreeBean();
        ZhuGuanBean zhuGuanBean = new ZhuGuanBean();

        // With no qscons, both beans stay empty and the later branches receive null options or
        // answers.
        if (null != qscons) {
            // "主观题" rows carry the prompts in "words" and the expected answers in "ans", one per
            // blank; other rows carry the option texts in "cons" and a single answer letter in
            // "ans".
            if ("主观题".equals(item.getDetail().getTpname())) {
                zhuGuanBean.setWords((List<String>) qscons.get("words"));
                zhuGuanBean.setAns((List<String>) qscons.get("ans"));
            } else {
                // Only non-"主观题" rows touch childAnswerbeans, so its index must be valid for each
                // such position.
                answerThreeBean = childAnswerbeans.get(position);
                mqc.setAns((String) qscons.get("ans"));
                mqc.setCons((List<String>) qscons.get("cons"));
                // A stored user answer is copied back into userAnswers so the option strip or the
                // right/wrong pair can reselect it.
                if (!StringUtils.isEmpty(answerThreeBean.getUanswer())) {
                    userAnswers.set(position, answerThreeBean.getUanswer());
                } else {
                    // The expected answer is written to the bean only when no user answer is
                    // stored yet; saveUserAnswer later compares against it.
                    answerThreeBean.setAnswer(mqc.getAns());
                }
            }
        }

        // The tags carry the row position into the click handlers below, which read it back with
        // view.getTag().
        holder.choiceTvRight.setTag(position);
        holder.choiceTvWrong.setTag(position);

        //设置题目描述
        setComment(item, holder);


        holder.choiceTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Outside mode 1 the buttons are display-only. The listener is still replaced on
                // each bind, so a recycled row never keeps a handler from another position.
                if (select_type != 1) {
                    return;
                }
                if (!holder.choiceTvRight.isSelected()) {
                    holder.choiceTvRight.setSelected(true);
                }
                holder.choiceTvWrong.setSelected(false);
                // Taken from the tag set on this bind rather than captured, which keeps it equal
                // to the row the view now shows.
                int pos = (int) view.getTag();
                // The right button is recorded as "A" and the wrong one as "B". showSubjective
                // maps these letters back to the selection state.
                saveUserAnswer(pos, "A");
            }
        });

        holder.choiceTvWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (select_type != 1) {
                    return;
                }
                if (!holder.choiceTvWrong.isSelected()) {
                    holder.choiceTvWrong.setSelected(true);
                }
                holder.choiceTvRight.setSelected(false);
                int pos = (int) view.getTag();
                saveUserAnswer(pos, "B");
            }
        });


        // A revealed analysis stays open when the row scrolls away and comes back, because selMap
        // outlives the recycled views.
        if (selMap.get(position)) {
            holder.choiceIvLook.setVisibility(View.GONE);
            holder.choiceLlAnalyze.setVisibility(View.VISIBLE);
        } else {
            holder.choiceIvLook.setVisibility(View.VISIBLE);
            holder.choiceLlAnalyze.setVisibility(View.GONE);
        }


        // select_type never changes after construction, so in other modes the look icon never
        // receives a listener.
        if (select_type == 1) {//老师做题
            holder.choiceIvLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bind-time position is recorded so the next bind of this row shows the
                    // analysis straight away.
                    selMap.put(position, true);
                    holder.choiceIvLook.setVisibility(View.GONE);
                    holder.choiceLlAnalyze.setVisibility(View.VISIBLE);

                }
            });
        }


        // Outside mode 1 and without paper_display "1", only the analysis is shown. In mode 1, or
        // when paper_display is "1", the question is drawn; taps are still gated by select_type.
        if (select_type != 1 && !"1".equals(item.getPaper_display())) {//老师看结果  //展示解析  不展示内容
            subjective(position, holder, item);
        } else {//老师做题
            // The check on tpname comes first, so a "主观题" always gets the nested list even if its
            // subjective flag is "1".
            if ("主观题".equals(item.getDetail().getTpname())) { //主观题

                initRecy(position, zhuGuanBean.getWords(), holder, item, zhuGuanBean);

            } else {
                // A subjective flag of "1" swaps the option strip for the right/wrong pair,
                // answered with "A" or "B".
                if ("1".equals(item.getDetail().getSubjective())) {//主观题直接显示正确错误按钮
                    showSubjective(position, holder, item);
                } else {//显示选项
                    showChoice(position, holder, mqc.getCons(), mqc.getAns(), item.getQrid());
                }
            }
        }

    }


    /**
     * 主观题
     *
     * @param position
     * @param holder
     * @param list
     */
    private void initRecy(int position, List<String> list, final ViewHolder holder, final PrimaryWork.QuestionBean item, ZhuGuanBean zhuGuanBean) {

        // The local map shadows the field of the same name; the callbacks reach the field through
        // ChoiceRecyclerAdapter.this.map.
        final List<String> list_data;
        final Map<Integer, String> map;
        // The entry for this position holds the sub-answers for the blanks of this question.
        AnswerThreeBean<List<String>> answerThreeBean1 = zhuguan_list.get(position);

        // A stored answer list is reused as list_data itself, so edits in the callbacks write
        // straight into the saved uanswer.
        if (null != answerThreeBean1.getUanswer()) {

            answerThreeBean1.setAnswer(zhuGuanBean.getAns());

            // The expected answers are set on both paths, so the comparison in the callbacks
            // always has a value to compare against.
            list_data = answerThreeBean1.getUanswer();

            map = new LinkedHashMap<>();

            for (int i = 0; i < list_data.size(); i++) {
                map.put(i, list_data.get(i));
            }
        } else {
            answerThreeBean1.setAnswer(zhuGuanBean.getAns());

            // One empty string per expected answer. For example, three answers give ["", "", ""],
            // so each blank index maps to a slot.
            list_data = new ArrayList<>();
            for (String str : zhuGuanBean.getAns()) {
                list_data.add("");
            }
            map = null;
        }


        // With no saved answers, the nested adapter gets a fresh map with "" for every blank. The
        // other branch passes the saved answers keyed by index.
        if (map == null) {
            Map<Integer, String> map_ = new LinkedHashMap<>();

            for (int i = 0; i < zhuGuanBean.getAns().size(); i++) {
                map_.put(i, "");
            }

            holder.choiceAnalyze.setVisibility(View.GONE);
            holder.choiceLlChoice.setVisibility(View.GONE);
            holder.item_choicelist_recy.setVisibility(View.VISIBLE);
            holder.item_choicelist_recy.setLayoutManager(new LinearLayoutManager(mContext));
            // The nested adapter receives the prompts, the per-blank answer map and the mode. It
            // reports each edit back through OnZhuGuanClick.
            zhuguanRecyAdapter = new ZhuguanRecyAdapter(mContext, list, map_, select_type);
            holder.item_choicelist_recy.setAdapter(zhuguanRecyAdapter);

            zhuguanRecyAdapter.setOnZhuGuanClick(new ZhuguanRecyAdapter.OnZhuGuanClick() {
                @Override
                public void getData(int pos, String msgStr) {


                    // A null entry is stored as "", so the list keeps its size and compares as
                    // unanswered.
                    if (msgStr == null) {
                        list_data.set(pos, "");
                    } else {
                        list_data.set(pos, msgStr);
                    }

                    // Storing the same list on every edit keeps zhuguan_list current even when it
                    // started with no answer list.
                    zhuguan_list.get(position).setUanswer(list_data);

                    // Completion is judged from the map handed to the nested adapter, not from
                    // list_data.
                    if (!map_.containsValue("")) {//判断 主观题 里面的小选项是否全部做完


                        // Lists are compared by their string form, so both order and every element
                        // must match. For example, ["3", "5"] against ["3", "5"] gives "[3, 5]" on
                        // both sides and "1"; ["5", "3"] gives "0".
                        if (zhuguan_list.get(position).getAnswer().toString().equals(list_data.toString())) {
                            zhuguan_list.get(position).setIsright("1");
                        } else {
                            zhuguan_list.get(position).setIsright("0");
                        }

                        // This row's result is now counted in the shared map that decides the
                        // overall result.
                        ChoiceRecyclerAdapter.this.map.put(position, zhuguan_list.get(position).getIsright());

                        // Only when no row is blank is the overall result sent. A single "0"
                        // anywhere makes it "0", otherwise it is "1".
                        if (!ChoiceRecyclerAdapter.this.map.containsValue("")) {

                            if (onDoFinishListener != null) {
                                if (ChoiceRecyclerAdapter.this.map.containsValue("0")) {
                                    onDoFinishListener.doFinish("0");//错误
                                } else {
                                    onDoFinishListener.doFinish("1");//正确
                                }

                            }

                        } else if (onDoFinishListener != null) {
                            onDoFinishListener.doFinish("-1");//未做完
                        }

                    } else {
                        zhuguan_list.get(position).setIsright(null);
                        // The check runs before this row is reset to "", so "-1" is sent only when
                        // every row, this one included, was filled before the edit. If another row
                        // was still blank, nothing is sent.
                        if (!ChoiceRecyclerAdapter.this.map.containsValue("")) {

                            if (onDoFinishListener != null) {
                                onDoFinishListener.doFinish("-1");
                            }

                        }
                        // Marks the row open again, so later calls to saveUserAnswer hold back the
                        // finish callback until the row is complete.
                        ChoiceRecyclerAdapter.this.map.put(position, "");
                    }

                }
            });
        } else {

            holder.choiceAnalyze.setVisibility(View.GONE);
            holder.choiceLlChoice.setVisibility(View.GONE);
            holder.item_choicelist_recy.setVisibility(View.VISIBLE);
            holder.item_choicelist_recy.setLayoutManager(new LinearLayoutManager(mContext));
            // The map rebuilt from saved answers lets the nested adapter show what was entered
            // before.
            zhuguanRecyAdapter = new ZhuguanRecyAdapter(mContext, list, map, select_type);
            holder.item_choicelist_recy.setAdapter(zhuguanRecyAdapter);

            // Same handling as the branch above, except that completion is read from the map built
            // from the saved answers.
            zhuguanRecyAdapter.setOnZhuGuanClick(new ZhuguanRecyAdapter.OnZhuGuanClick() {
                @Override
                public void getData(int pos, String msgStr) {


                    if (msgStr == null) {
                        list_data.set(pos, "");
                    } else {
                        list_data.set(pos, msgStr);
                    }

                    zhuguan_list.get(position).setUanswer(list_data);//保存主观题答案

                    // This is the map passed to the nested adapter, so completion depends on how
                    // that adapter updates it.
                    if (!map.containsValue("")) {//判断 主观题 里面的小选项是否全部做完


                        if (zhuguan_list.get(position).getAnswer().toString().equals(list_data.toString())) {
                            zhuguan_list.get(position).setIsright("1");
                        } else {
                            zhuguan_list.get(position).setIsright("0");
                        }

                        ChoiceRecyclerAdapter.this.map.put(position, zhuguan_list.get(position).getIsright());
                        if (!ChoiceRecyclerAdapter.this.map.containsValue("")) {

                            if (onDoFinishListener != null) {
                                if (ChoiceRecyclerAdapter.this.map.containsValue("0")) {
                                    onDoFinishListener.doFinish("0");//错误
                                } else {
                                    onDoFinishListener.doFinish("1");//正确
                                }
                            }

                        } else if (onDoFinishListener != null) {
                            onDoFinishListener.doFinish("-1");//未做完
                        }

                    } else {
                        // Clearing isright to null marks the question as not evaluated while a
                        // blank is empty.
                        zhuguan_list.get(position).setIsright(null);
                        if (!ChoiceRecyclerAdapter.this.map.containsValue("")) {

                            if (onDoFinishListener != null) {
                                onDoFinishListener.doFinish("-1");
                            }

                        }
                        ChoiceRecyclerAdapter.this.map.put(position, "");
                    }


                }
            });
        }
    }

    /**
     * 常规题
     *
     * @param position
     * @param holder
     * @param list
     * @param ans
     * @param qrid
     */
    private void showChoice(int position, ViewHolder holder, List<String> list, String ans, String qrid) {

        // Only the option strip is shown; the right/wrong pair and the nested list are hidden.
        holder.choiceAnalyze.setVisibility(View.GONE);
        holder.item_choicelist_recy.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.VISIBLE);
        // Recycled rows still hold the options of the previous bind, so they are cleared before
        // new ones are added.
        holder.choiceLlChoice.removeAllViews();

        // A list with two or more options is drawn as a segmented strip. One option gets a single
        // rounded cell, and null or empty lists leave the strip empty.
        if (list != null && list.size() > 1) {
            List<TextView> textViews = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {

                // Inflated without a parent, so the view takes its layout parameters only when
                // addView attaches it.
                View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                TextView option_tv = view.findViewById(R.id.item_option_tv);
                View line_v = view.findViewById(R.id.item_option_line);
                line_v.setVisibility(View.VISIBLE);
                option_tv.setText(list.get(i));
                // The tag is the option index, which the click handler turns into the answer
                // letter.
                option_tv.setTag(i);
                // The first and last cells get rounded end backgrounds and the middle ones a plain
                // background. The last one also hides its divider line.
                if (i == 0) {//第一个
                    option_tv.setBackgroundResource(R.drawable.choice_start_do);
                } else if (i == list.size() - 1) {//最后一个
                    option_tv.setBackgroundResource(R.drawable.choice_end_do);
                    line_v.setVisibility(View.GONE);
                } else {//中间
                    option_tv.setBackgroundResource(R.drawable.choice_center_do);
                }

                // Outside mode 1 the options get no listener, so they only display the restored
                // selection.
                if (select_type == 1) {//老师做题
                    option_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Clearing every option first makes the selection exclusive.
                            for (int i = 0; i < textViews.size(); i++) {
                                textViews.get(i).setSelected(false);
                            }

                            textViews.get((Integer) view.getTag()).setSelected(true);

                            // Colours follow the selection: the selected option uses color_fff and
                            // every other one color_f77.
                            for (int i = 0; i < textViews.size(); i++) {

                                if (textViews.get(i).isSelected()) {
                                    textViews.get(i).setTextColor(mContext.getResources().getColor(R.color.color_fff));
                                } else {
                                    textViews.get(i).setTextColor(mContext.getResources().getColor(R.color.color_f77));
                                }

                            }

                            // The tag index maps to a letter, 0 to "A" through 3 to "D", and
                            // later options continue through the alphabet.
                            if ((Integer) view.getTag() == 0) {
                                userAnswers.set(position, "A");
                            } else if ((Integer) view.getTag() == 1) {
                                userAnswers.set(position, "B");
                            } else if ((Integer) view.getTag() == 2) {
                                userAnswers.set(position, "C");
                            } else if ((Integer) view.getTag() == 3) {
                                userAnswers.set(position, "D");
                            } else {
                                // Index 4 becomes 'A' + 4, which is 'E'; index 5 gives 'F'.
                                userAnswers.set(position, String.valueOf((char) ('A' + (Integer) view.getTag())));
                            }

                            // The answer is also written into the bean so it survives rebinds;
                            // saveUserAnswer then evaluates it.
                            childAnswerbeans.get(position).setUanswer(userAnswers.get(position));//保存答案

                            saveUserAnswer(position, userAnswers.get(position));

                        }
                    });
                }

                // textViews fills up as the loop runs, so every option is in it before any click
                // can happen.
                textViews.add(option_tv);
                holder.choiceLlChoice.addView(view);


            }

            // Only the letters A to D are mapped back to a selected option. A saved "E" or later
            // leaves every option unselected, and restoring does not recolour the text.
            if (!StringUtils.isEmpty(userAnswers.get(position))) {//说明有保存的答案
                if ("A".equals(userAnswers.get(position))) {
                    textViews.get(0).setSelected(true);
                } else if ("B".equals(userAnswers.get(position))) {
                    textViews.get(1).setSelected(true);
                } else if ("C".equals(userAnswers.get(position))) {
                    textViews.get(2).setSelected(true);
                } else if ("D".equals(userAnswers.get(position))) {
                    textViews.get(3).setSelected(true);
                }
            }


        } else if (list != null && list.size() == 1) {
            // The single option gets no tag and no divider handling; tapping it always records
            // "A".
            View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
            TextView option_tv = view.findViewById(R.id.item_option_tv);
            option_tv.setText(list.get(0));
            option_tv.setBackgroundResource(R.drawable.choice_once_do);

            if (select_type == 1) {//老师做题
                option_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing ever clears the selection here, so the one option stays selected
                        // once tapped.
                        view.setSelected(true);
                        saveUserAnswer(position, "A");
                    }
                });
            }

            holder.choiceLlChoice.addView(view);

        }

    }

    //主观题直接显示正确错误按钮

    /**
     * 显示答案
     *
     * @param position
     * @param holder
     * @param item
     */
    private void showSubjective(int position, ViewHolder holder, PrimaryWork.QuestionBean item) {


        // The saved letter is mapped back to the pair: "A" selects right, "B" selects wrong, and
        // anything else, including empty, clears both.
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


        // Shows the right/wrong area and hides the option strip and nested list left over from a
        // recycled row.
        holder.choiceAnalyze.setVisibility(View.VISIBLE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        holder.item_choicelist_recy.setVisibility(View.GONE);


        //设置解析

        if ("0".equals(item.getDetail().getAnalyzetype())) {
            // Analysis type "0" is plain text. Any other type is read as a JSON array of image
            // URLs, with a parallel array of [width, height] string pairs.
            holder.choiceTvAnalyze.setVisibility(View.VISIBLE);

            holder.choiceIvAnalyze1.setVisibility(View.GONE);
            holder.choiceIvAnalyze2.setVisibility(View.GONE);
            holder.choiceTvAnalyze.setText(item.getDetail().getAnalyze());


        } else {
            holder.choiceTvAnalyze.setVisibility(View.GONE);

            // A null analysis yields null from Gson and nothing is drawn. Text that is not a JSON
            // array makes Gson throw.
            Gson gson = new Gson();
            ArrayList<String> memberInfos1 = gson.fromJson(item.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
            }.getType());


            Gson gson2 = new Gson();
            ArrayList<ArrayList<String>> memberInfos2 = gson2.fromJson(item.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType());

            // With one image only the first view is used. With two or more, only the first two are
            // shown, each sized from its own entry in the size array.
            if (memberInfos1 != null) {
                if (memberInfos1.size() == 1) {
                    int realWidth = 0;
                    int realHeight = 0;
                    // An empty width or height stays 0 rather than being parsed, and getShowSizes
                    // receives that 0.
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(0))) {
                        realWidth = Integer.parseInt(memberInfos2.get(0).get(0));
                    }
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(1))) {
                        realHeight = Integer.parseInt(memberInfos2.get(0).get(1));
                    }
                    holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                    holder.choiceIvAnalyze2.setVisibility(View.GONE);

                    // The returned array supplies the override width at [0] and the height at [1]
                    // for the Glide load.
                    int[] sizes = FixationImageSizeUtil.getShowSizes(realWidth, realHeight);

                    Glide.with(context)
                            .load(memberInfos1.get(0))
                            .override(sizes[0], sizes[1])
                            .into(holder.choiceIvAnalyze1);

                } else if (memberInfos1.size() > 1) {
                    // This path needs at least two entries in the size array as well, because
                    // index 1 is read below.
                    holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                    holder.choiceIvAnalyze2.setVisibility(View.VISIBLE);

                    int realWidth1 = 0;
                    int realHeight1 = 0;
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(0))) {
                        realWidth1 = Integer.parseInt(memberInfos2.get(0).get(0));
                    }
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(1))) {
                        realHeight1 = Integer.parseInt(memberInfos2.get(0).get(1));
                    }

                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(realWidth1, realHeight1);

                    Glide.with(context)
                            .load(memberInfos1.get(0))
                            .override(sizes1[0], sizes1[1])
                            .into(holder.choiceIvAnalyze1);

                    int realWidth2 = 0;
                    int realHeight2 = 0;
                    if (!StringUtils.isEmpty(memberInfos2.get(1).get(0))) {
                        realWidth2 = Integer.parseInt(memberInfos2.get(1).get(0));
                    }
                    if (!StringUtils.isEmpty(memberInfos2.get(1).get(1))) {
                        realHeight2 = Integer.parseInt(memberInfos2.get(1).get(1));
                    }

                    int[] sizes2 = FixationImageSizeUtil.getShowSizes(realWidth2, realHeight2);

                    Glide.with(context)
                            .load(memberInfos1.get(1))
                            .override(sizes2[0], sizes2[1])
                            .into(holder.choiceIvAnalyze2);

                }
            }
        }

    }

    //直接显示正确答案

    /**
     * 常规题
     *
     * @param position
     * @param holder
     * @param item
     */
    private void subjective(int position, ViewHolder holder, PrimaryWork.QuestionBean item) {

        // Read-only view: the look icon, the choices, the nested list and the right/wrong pair are
        // all hidden, and the analysis panel is forced visible regardless of selMap.
        holder.choiceIvLook.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        holder.item_choicelist_recy.setVisibility(View.GONE);
        holder.choiceAnalyze.setVisibility(View.GONE);
        holder.choiceLlAnalyze.setVisibility(View.VISIBLE);


        //设置解析

        if ("0".equals(item.getDetail().getAnalyzetype())) {
            holder.choiceTvAnalyze.setVisibility(View.VISIBLE);

            holder.choiceIvAnalyze1.setVisibility(View.GONE);
            holder.choiceIvAnalyze2.setVisibility(View.GONE);
            holder.choiceTvAnalyze.setText(item.getDetail().getAnalyze());
        } else {
            // Renders the analysis with the same rules as showSubjective: text for type "0",
            // otherwise up to two sized images.
            holder.choiceTvAnalyze.setVisibility(View.GONE);

            Gson gson = new Gson();
            ArrayList<String> memberInfos1 = gson.fromJson(item.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
            }.getType());


            Gson gson2 = new Gson();
            ArrayList<ArrayList<String>> memberInfos2 = gson2.fromJson(item.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType());

            if (memberInfos1 != null) {
                if (memberInfos1.size() == 1) {
                    int realWidth = 0;
                    int realHeight = 0;
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(0))) {
                        realWidth = Integer.parseInt(memberInfos2.get(0).get(0));
                    }
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(1))) {
                        realHeight = Integer.parseInt(memberInfos2.get(0).get(1));
                    }
                    holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                    holder.choiceIvAnalyze2.setVisibility(View.GONE);

                    int[] sizes = FixationImageSizeUtil.getShowSizes(realWidth, realHeight);

                    Glide.with(context)
                            .load(memberInfos1.get(0))
                            .override(sizes[0], sizes[1])
                            .into(holder.choiceIvAnalyze1);

                } else if (memberInfos1.size() > 1) {
                    holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                    holder.choiceIvAnalyze2.setVisibility(View.VISIBLE);

                    int realWidth1 = 0;
                    int realHeight1 = 0;
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(0))) {
                        realWidth1 = Integer.parseInt(memberInfos2.get(0).get(0));
                    }
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(1))) {
                        realHeight1 = Integer.parseInt(memberInfos2.get(0).get(1));
                    }

                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(realWidth1, realHeight1);

                    Glide.with(context)
                            .load(memberInfos1.get(0))
                            .override(sizes1[0], sizes1[1])
                            .into(holder.choiceIvAnalyze1);

                    int realWidth2 = 0;
                    int realHeight2 = 0;
                    if (!StringUtils.isEmpty(memberInfos2.get(1).get(0))) {
                        realWidth2 = Integer.parseInt(memberInfos2.get(1).get(0));
                    }
                    if (!StringUtils.isEmpty(memberInfos2.get(1).get(1))) {
                        realHeight2 = Integer.parseInt(memberInfos2.get(1).get(1));
                    }

                    int[] sizes2 = FixationImageSizeUtil.getShowSizes(realWidth2, realHeight2);

                    Glide.with(context)
                            .load(memberInfos1.get(1))
                            .override(sizes2[0], sizes2[1])
                            .into(holder.choiceIvAnalyze2);

                }
            }
        }

    }


    /**
     * 设置题标题
     *
     * @param item
     */
    private void setComment(PrimaryWork.QuestionBean item, ViewHolder holder) {
        // Title type "0" is underlined text. Type "1" is a JSON array of image URLs with a
        // parallel size array, and any other type shows the "没有标题" placeholder.
        if ("0".equals(item.getTitletype())) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleIv1.setVisibility(View.GONE);
            holder.titleIv2.setVisibility(View.GONE);

            // The raw title goes through StringUtils.getUnderLineText before display.
            holder.titleTv.setText(StringUtils.getUnderLineText(item.getQstitle()));

        } else if ("1".equals(item.getTitletype())) {//图片
            // Both arrays are parsed per bind; memberInfos2 must have one [width, height] pair per
            // image.
            Gson gson = new Gson();
            ArrayList<String> memberInfos1 = gson.fromJson(item.getQstitle(), new TypeToken<ArrayList<String>>() {
            }.getType());


            Gson gson2 = new Gson();
            ArrayList<List<String>> memberInfos2 = gson2.fromJson(item.getQstitlesize(), new TypeToken<ArrayList<List<String>>>() {
            }.getType());


            // A null or empty image list hides all three title views, so the row shows no title.
            if (memberInfos1 != null && memberInfos1.size() != 0) {
                if (memberInfos1.size() == 1) {
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.GONE);

                    int realWidth = 0;
                    int realHeight = 0;
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(0))) {
                        realWidth = Integer.parseInt(memberInfos2.get(0).get(0));
                    }
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(1))) {
                        realHeight = Integer.parseInt(memberInfos2.get(0).get(1));
                    }

                    // Sizes come from the stored dimensions and are applied through Glide's
                    // override.
                    int[] sizes = FixationImageSizeUtil.getShowSizes(realWidth, realHeight);
                    Glide.with(context).load(memberInfos1.get(0))
                            .override(sizes[0], sizes[1])
                            .into(holder.titleIv1);
                } else if (memberInfos1.size() == 2) {
                    // This branch handles exactly two images.
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.VISIBLE);

                    int realWidth1 = 0;
                    int realHeight1 = 0;
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(0))) {
                        realWidth1 = Integer.parseInt(memberInfos2.get(0).get(0));
                    }
                    if (!StringUtils.isEmpty(memberInfos2.get(0).get(1))) {
                        realHeight1 = Integer.parseInt(memberInfos2.get(0).get(1));
                    }

                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(realWidth1, realHeight1);
                    Glide.with(context).load(memberInfos1.get(0))
                            .override(sizes1[0], sizes1[1])
                            .into(holder.titleIv1);

                    int realWidth2 = 0;
                    int realHeight2 = 0;
                    if (!StringUtils.isEmpty(memberInfos2.get(1).get(0))) {
                        realWidth2 = Integer.parseInt(memberInfos2.get(1).get(0));
                    }
                    if (!StringUtils.isEmpty(memberInfos2.get(1).get(1))) {
                        realHeight2 = Integer.parseInt(memberInfos2.get(1).get(1));
                    }

                    int[] sizes2 = FixationImageSizeUtil.getShowSizes(realWidth2, realHeight2);
                    Glide.with(context).load(memberInfos1.get(1))
                            .override(sizes2[0], sizes2[1])
                            .into(holder.titleIv2);
                }
            } else {
                holder.titleTv.setVisibility(View.GONE);
                holder.titleIv1.setVisibility(View.GONE);
                holder.titleIv2.setVisibility(View.GONE);
            }
        } else {
            // Unknown title types fall back to the text view with the placeholder.
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleIv1.setVisibility(View.GONE);
            holder.titleIv2.setVisibility(View.GONE);
            holder.titleTv.setText(("没有标题"));
        }


        // An empty subtitle hides the whole subtitle block; otherwise it follows the same type
        // rules as the title.
        if (!StringUtils.isEmpty(item.getQsvicetitle())) {//有副标题
            holder.subheadRl.setVisibility(View.VISIBLE);

            // Vice type "0" is underlined text; "1" is one or two images sized like the title
            // images.
            if ("0".equals(item.getVicetype())) {
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadIv1.setVisibility(View.GONE);
                holder.subheadIv2.setVisibility(View.GONE);
                holder.subheadTv.setText(StringUtils.getUnderLineText(item.getQsvicetitle()));
            } else if ("1".equals(item.getVicetype())) {
                // The subtitle images and their sizes are stored as JSON arrays in separate
                // fields.
                Gson gson = new Gson();
                ArrayList<String> memberInfos1 = gson.fromJson(item.getQsvicetitle(), new TypeToken<ArrayList<String>>() {
                }.getType());


                Gson gson2 = new Gson();
                ArrayList<List<String>> memberInfos2 = gson2.fromJson(item.getQsvicetitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());

                // A null or empty subtitle image list hides the text and both images but keeps the
                // block visible.
                if (memberInfos1 != null && memberInfos1.size() != 0) {
                    if (memberInfos1.size() == 1) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.GONE);

                        int realWidth = 0;
                        int realHeight = 0;
                        if (!StringUtils.isEmpty(memberInfos2.get(0).get(0))) {
                            realWidth = Integer.parseInt(memberInfos2.get(0).get(0));
                        }
                        if (!StringUtils.isEmpty(memberInfos2.get(0).get(1))) {
                            realHeight = Integer.parseInt(memberInfos2.get(0).get(1));
                        }

                        int[] sizes = FixationImageSizeUtil.getShowSizes(realWidth, realHeight);
                        Glide.with(context).load(memberInfos1.get(0))
                                .override(sizes[0], sizes[1])
                                .into(holder.subheadIv1);
                    } else if (memberInfos1.size() == 2) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.VISIBLE);

                        int realWidth1 = 0;
                        int realHeight1 = 0;
                        if (!StringUtils.isEmpty(memberInfos2.get(0).get(0))) {
                            realWidth1 = Integer.parseInt(memberInfos2.get(0).get(0));
                        }
                        if (!StringUtils.isEmpty(memberInfos2.get(0).get(1))) {
                            realHeight1 = Integer.parseInt(memberInfos2.get(0).get(1));
                        }

                        int[] sizes1 = FixationImageSizeUtil.getShowSizes(realWidth1, realHeight1);
                        Glide.with(context).load(memberInfos1.get(0))
                                .override(sizes1[0], sizes1[1])
                                .into(holder.subheadIv1);

                        int realWidth2 = 0;
                        int realHeight2 = 0;
                        if (!StringUtils.isEmpty(memberInfos2.get(1).get(0))) {
                            realWidth2 = Integer.parseInt(memberInfos2.get(1).get(0));
                        }
                        if (!StringUtils.isEmpty(memberInfos2.get(1).get(1))) {
                            realHeight2 = Integer.parseInt(memberInfos2.get(1).get(1));
                        }

                        int[] sizes2 = FixationImageSizeUtil.getShowSizes(realWidth2, realHeight2);
                        Glide.with(context).load(memberInfos1.get(1))
                                .override(sizes2[0], sizes2[1])
                                .into(holder.subheadIv2);
                    }
                } else {
                    holder.subheadTv.setVisibility(View.GONE);
                    holder.subheadIv1.setVisibility(View.GONE);
                    holder.subheadIv2.setVisibility(View.GONE);
                }
            } else {
                // Unknown subtitle types show the placeholder text; the visibility of the image
                // views is not changed here.
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadTv.setText(("没有标题"));
            }


        } else {
            // Collapses the block, so recycled rows do not keep an old subtitle.
            holder.subheadRl.setVisibility(View.GONE);
        }

    }

    /**
     * 保存答案
     *
     * @param position
     * @param userAnswer
     */
    private void saveUserAnswer(int position, String userAnswer) {

        // Every answer path for lettered questions ends here: the letter buttons, the right/wrong
        // pair and the single option.
        userAnswers.set(position, userAnswer);//保存答案

        childAnswerbeans.get(position).setUanswer(userAnswers.get(position));//保存答案


        // Correctness compares the expected answer set at bind time with the chosen letter. For
        // example, expected "B" and option index 1 give "B", so the result is "1".
        childAnswerbeans.get(position).setIsright(childAnswerbeans.get(position).getAnswer().equals(userAnswers.get(position)) ? "1" : "0");


        if (childAnswerbeans.get(position).getAnswer().equals(userAnswers.get(position))) {//说明回答正确
            childAnswerbeans.get(position).setIsright("1");
        } else {
            childAnswerbeans.get(position).setIsright("0");
        }

        // Updating the shared map before the check lets this answer count towards completion.
        map.put(position, childAnswerbeans.get(position).getIsright());

        // The listener fires only when no row is blank. For example, {0:"1", 1:"1"} sends "1",
        // {0:"1", 1:"0"} sends "0", and {0:"1", 1:""} sends nothing, since this path never reports
        // "-1".
        if (!map.containsValue("")) {

            if (onDoFinishListener != null) {
                if (map.containsValue("0")) {
                    onDoFinishListener.doFinish("0");//错误
                } else {
                    onDoFinishListener.doFinish("1");//正确
                }
            }

        }


    }


    /**
     * The message is "1", "0" or "-1" as a string, built in saveUserAnswer and in the callbacks of
     * the nested lists.
     */
    public interface OnDoFinishListener {
        void doFinish(String msg);
    }

    /**
     * 关闭弹窗
     */
    public void dismissDialog() {
        // Forwards only to the nested adapter bound last, because the field is overwritten on each
        // bind of a "主观题" row.
        if (zhuguanRecyAdapter != null) {
            zhuguanRecyAdapter.dismissDialog();
        }

    }

}
