/*
 * Binds a list of answered homework questions to result rows, one row per entry in childs. Each
 * row shows a title and subtitle (text or up to two images) and then one of three bodies. A
 * fill-in body lists the user's entries with per-entry match flags, a right/wrong body shows the
 * judged pair plus an analysis, and an option strip marks the correct and the chosen letter. The
 * row then adds an optional video entry, tag strips, the attempt count with right rate, and a
 * paper analysis. The constructor seeds userAnswers and map from answer beans index-aligned with
 * childs; getView reads them, and saveUserAnswer updates them and reports to the finish listener.
 */
package com.belvitro.homework.work.primary.result.choice;

import android.content.Context;
import android.graphics.Color;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.ConvertUtil;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.question.zhuguanresult.ZhuguanResultNoRecyAdapter;
import com.belvitro.homework.question.zhuguanresult.ZhuguanResultYesRecyAdapter;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.choice.ChoiceListAdapter;
import com.belvitro.homework.work.primary.question.choice.ChoiceThreeBean;
import com.belvitro.homework.work.primary.question.match.RecyDegreeAdapter;
import com.belvitro.homework.work.primary.question.match.RecyPointAdapter;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ChoiceListResultAdapter extends BaseAdapter {
    /**
     * Answer bean of the fill-in row being bound, taken from zhuguan_list in initRecy; if
     * zhuguan_list is null it keeps whatever an earlier bind left here.
     */
    private AnswerThreeBean<List<String>> listAnswerThreeBean;
    /**
     * Answer bean of the row currently being bound for non-fill-in types, reassigned on each such
     * bind in getView.
     */
    private AnswerThreeBean<String> answerThreeBean;
    private Context context;
    private List<PrimaryWork.QuestionBean> childs;
    /**
     * Index-aligned with childs: getView and saveUserAnswer look up entries by row position.
     */
    private List<AnswerThreeBean<String>> childAnswerbeans;
    /**
     * The user's answer per row, seeded from each bean's uanswer; showChoice and showSubjective
     * compare against it by row index, and saveUserAnswer overwrites it.
     */
    private List<String> userAnswers;
    /**
     * Row index to correctness: "1" right, "0" wrong, "" not yet judged. saveUserAnswer fires the
     * finish callback only when no "" value remains.
     */
    private Map<Integer, String> map = new LinkedHashMap<>();
    /**
     * Result of the last entry check in initRecy; kept as a field, so it carries over between
     * entries and between binds until reassigned.
     */
    private boolean isOk;
    private LayoutInflater inflater;
    /**
     * Typed as ChoiceListAdapter's listener, not the nested interface below; saveUserAnswer is the
     * only caller.
     */
    private ChoiceListAdapter.OnDoFinishListener onDoFinishListener;
    /**
     * May be null; when present, initRecy indexes it by row position and the constructor merges
     * its correctness values into map.
     */
    private List<AnswerThreeBean<List<String>>> zhuguan_list;
    public void setOnDoFinishListener(ChoiceListAdapter.OnDoFinishListener onDoFinishListener) {
        this.onDoFinishListener = onDoFinishListener;
    }

    /**
     * Same shape as ChoiceListAdapter.OnDoFinishListener, which is the type the setter and
     * saveUserAnswer actually use.
     */
    public interface OnDoFinishListener {
        void doFinish(String result);
    }


    /**
     * childAnswerbeans must be non-null, and its size sets how many entries userAnswers and map
     * start with. getView indexes userAnswers by row, so option and right/wrong rows need a bean
     * at their position.
     */
    public ChoiceListResultAdapter(Context context, List<PrimaryWork.QuestionBean> childs, List<AnswerThreeBean<String>> childAnswerbeans,List<AnswerThreeBean<List<String>>> zhuguan_list) {
        this.context = context;
        this.childs = childs;
        this.childAnswerbeans = childAnswerbeans;
        this.zhuguan_list = zhuguan_list;
        userAnswers = new ArrayList<>();
        for (int i = 0; i < childAnswerbeans.size(); i++) {
            userAnswers.add(childAnswerbeans.get(i).getUanswer());
            // An empty isright is stored as "" rather than skipped, so the row counts as
            // unanswered and holds back the finish callback until saveUserAnswer judges it.
            if (StringUtils.isEmpty(childAnswerbeans.get(i).getIsright())) {
                map.put(i, "");
            } else {
                map.put(i, childAnswerbeans.get(i).getIsright());
            }
        }
        // Non-empty fill-in results overwrite map at the same index, and empty ones leave the
        // earlier value. Example: a bean at index 0 with isright "" and zhuguan_list[0] with "1"
        // leave map {0:"1"}.
        if (zhuguan_list != null) {
            for (int i = 0; i < zhuguan_list.size(); i++) {
                if (StringUtils.isEmpty(zhuguan_list.get(i).getIsright())) {
                } else {
                    map.put(i, this.zhuguan_list.get(i).getIsright());
                }
            }
        }

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count comes from childs, not from the answer lists, so those lists must be at least
        // this long for the rows that read them.
        return childs.size();
    }

    @Override
    public Object getItem(int i) {
        return childs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids are not stable if childs is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and each child view is looked up once here; recycled rows reuse
        // the cached holder.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_choicelist, parent, false);
            holder.titleTv = (TextView) view.findViewById(R.id.dowork_title_tv);
            holder.titleIv1 = (ImageView) view.findViewById(R.id.dowork_title_iv1);
            holder.titleIv2 = (ImageView) view.findViewById(R.id.dowork_title_iv2);
            holder.subheadRl = (RelativeLayout) view.findViewById(R.id.dowork_subhead_rl);
            holder.subheadTv = (TextView) view.findViewById(R.id.dowork_subhead_tv);
            holder.subheadIv1 = (ImageView) view.findViewById(R.id.dowork_subhead_iv1);
            holder.subheadIv2 = (ImageView) view.findViewById(R.id.dowork_subhead_iv2);
            holder.choiceIvLook = (ImageView) view.findViewById(R.id.item_choice_iv_look);
            holder.choiceTvAnalyze = (TextView) view.findViewById(R.id.item_choice_tv_analyze);
            holder.choiceIvAnalyze1 = (ImageView) view.findViewById(R.id.item_choice_iv_analyze1);
            holder.choiceIvAnalyze2 = (ImageView) view.findViewById(R.id.item_choice_iv_analyze2);
            holder.choiceTvRight = (TextView) view.findViewById(R.id.item_choice_tv_right);
            holder.choiceTvWrong = (TextView) view.findViewById(R.id.item_choice_tv_wrong);
            holder.choiceLlAnalyze = (LinearLayout) view.findViewById(R.id.item_choice_ll_analyze);
            holder.choiceAnalyze = (LinearLayout) view.findViewById(R.id.item_choice_analyze);
            holder.choiceLlChoice = (AutoLinearLayout) view.findViewById(R.id.item_choice_ll_item_choice);
            holder.item_choice_ll_item_analyze = (AutoLinearLayout) view.findViewById(R.id.item_choice_ll_item_analyze);

            holder.item_showhomework_ll_bg = (AutoLinearLayout) view.findViewById(R.id.item_showhomework_ll_bg);
            holder.item_showhomework_tv_you = (TextView) view.findViewById(R.id.item_showhomework_tv_you);
            holder.item_showhomework_tv_right = (TextView) view.findViewById(R.id.item_showhomework_tv_right);
            holder.item_analysis = (TextView) view.findViewById(R.id.item_analysis);
            holder.tv_analyze_tips = (TextView) view.findViewById(R.id.tv_analyze_tips);
            holder.item_showhomework_video = (ImageView) view.findViewById(R.id.item_showhomework_video);
            holder.result_iv_degree_recy = (RecyclerView)view.findViewById(R.id.result_iv_degree_recy);
            holder.result_iv_point_recy = (RecyclerView)view.findViewById(R.id.result_iv_point_recy);
            holder.result_iv_number = (TextView)view.findViewById(R.id.result_iv_number);
            holder.result_iv_number_yes = (TextView)view.findViewById(R.id.result_iv_number_yes);
            holder.lin_point = (LinearLayout)view.findViewById(R.id.lin_point);
            holder.lin_degree = (LinearLayout)view.findViewById(R.id.lin_degree);
            holder.lin_number = (LinearLayout)view.findViewById(R.id.lin_number);
            holder.lin_view =view.findViewById(R.id.lin_view);
            holder.result_lin_video = (LinearLayout)view.findViewById(R.id.result_lin_video);
            holder.result_iv_play_video = (ImageView)view.findViewById(R.id.result_iv_play_video);

            holder.resultRlAnalyze = (RelativeLayout) view.findViewById(R.id.result_rl_analyze);
            holder.resultTvAnalyze = (TextView) view.findViewById(R.id.result_tv_analyze);
            holder.choice_bottom_text_yes = (TextView) view.findViewById(R.id.choice_bottom_text_yes);
            holder.choice_bottom = (LinearLayout) view.findViewById(R.id.choice_bottom);
            holder.fragment_zhuguan_recy_result_yes = (RecyclerView) view.findViewById(R.id.fragment_zhuguan_recy_result_yes);
            holder.item_choicelist_recy = (RecyclerView) view.findViewById(R.id.item_choicelist_recy);
            holder.resolve_linear = (LinearLayout) view.findViewById(R.id.resolve_linear);
            // Storing the holder in the tag lets later binds skip the findViewById calls.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Hidden on every bind; none of the body paths below shows it again.
        holder.resolve_linear.setVisibility(View.GONE);
        final PrimaryWork.QuestionBean questionBean = childs.get(i);
        // The Gson-parsed qscons object is expected to be a LinkedTreeMap; any other runtime type
        // makes this cast throw ClassCastException.
        LinkedTreeMap<String, Object> cons = (LinkedTreeMap<String, Object>) questionBean.getDetail().getQscons();
        final ChoiceThreeBean choiceThreeBean = new ChoiceThreeBean();
        ZhuGuanBean zhuGuanBean = new ZhuGuanBean();
        // With null cons both beans stay empty, so showChoice gets null options and adds no option
        // views.
        if (cons != null) {
            // For this type name, cons holds "words" (per-entry key pieces) and "ans" (correct
            // answers), both as lists.
            if ("主观题".equals(questionBean.getDetail().getTpname())) {
                zhuGuanBean.setWords((List) cons.get("words"));
                zhuGuanBean.setAns((List) cons.get("ans"));
            } else {
                // For every other type, cons holds "ans" as a single string and "cons" as the
                // option list.
                answerThreeBean = childAnswerbeans.get(i);
                choiceThreeBean.setAns((String) cons.get("ans"));
                choiceThreeBean.setCons((List<String>) cons.get("cons"));
                // A stored user answer refreshes userAnswers. Without one, the correct answer is
                // copied into the bean's answer field, which saveUserAnswer later compares the
                // user's pick against.
                if (!StringUtils.isEmpty(answerThreeBean.getUanswer())) {
                    userAnswers.set(i, answerThreeBean.getUanswer());
                } else {
                    answerThreeBean.setAnswer(choiceThreeBean.getAns());
                }
            }
        }
        // Both judge buttons carry the row position as their tag.
        holder.choiceTvRight.setTag(i);
        holder.choiceTvWrong.setTag(i);
        setComment(questionBean, holder);
        // The type name is checked first, then the subjective flag "1"; anything else is shown as
        // an option strip.
        if ("主观题".equals(questionBean.getDetail().getTpname())) {
            initRecy(i, zhuGuanBean.getWords(),holder,questionBean,zhuGuanBean);
        } else {
            if ("1".equals(questionBean.getDetail().getSubjective())) {
                showSubjective(i, holder, questionBean);
            } else {
                showChoice(i, holder, choiceThreeBean.getCons(), choiceThreeBean.getAns());
            }
        }

        // A qrid that is non-empty and not "0" turns on the video entry. Both play views open the
        // same ARouter path with the qrid as "vid" and type "2". The else branch hides these
        // views, so recycled rows do not keep a stale entry.
        if (!StringUtils.isEmpty(questionBean.getQrid())&&!"0".equals(questionBean.getQrid())){
            holder.item_analysis.setVisibility(View.GONE);
            holder.tv_analyze_tips.setVisibility(View.VISIBLE);
            holder.item_showhomework_video.setVisibility(View.VISIBLE);
            holder.result_lin_video.setVisibility(View.VISIBLE);
            holder.result_iv_play_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/play/playvideo").withString("vid",questionBean.getQrid()).withString("type","2").navigation();
                }
            });
            holder.item_showhomework_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/play/playvideo").withString("vid",questionBean.getQrid()).withString("type","2").navigation();
                }
            });

        }else {
            holder.item_analysis.setVisibility(View.GONE);
            holder.tv_analyze_tips.setVisibility(View.GONE);
            holder.item_showhomework_video.setVisibility(View.GONE);
            holder.result_lin_video.setVisibility(View.GONE);
        }
        // The divider is shown only when both tag lists have entries.
        List tag2 = questionBean.getTag2();
        if (questionBean.getTag1() != null&&questionBean.getTag1().size()!=0&&tag2!=null&&tag2.size()!=0){
            holder.lin_view.setVisibility(View.VISIBLE);
        }else {
            holder.lin_view.setVisibility(View.GONE);
        }
        // The knowledge-point strip gets a new horizontal layout manager and adapter on each bind,
        // so a recycled row never keeps the previous row's tags.
        if (questionBean.getTag1() == null||questionBean.getTag1().size()==0){
            holder.lin_point.setVisibility(View.GONE);
        }else {
            holder.lin_point.setVisibility(View.VISIBLE);
            //知识点
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.result_iv_point_recy.setLayoutManager(manager);
            RecyPointAdapter pointAdapter = new RecyPointAdapter(context);
            holder.result_iv_point_recy.setAdapter(pointAdapter);
            pointAdapter.setList(questionBean.getTag1());
        }

        // Same handling for the tag2 strip.
        if (tag2 == null||tag2.size()==0){
            holder.lin_degree.setVisibility(View.GONE);
        }else {
            holder.lin_degree.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.result_iv_degree_recy.setLayoutManager(manager);
            RecyDegreeAdapter degreeAdapter = new RecyDegreeAdapter(context);
            holder.result_iv_degree_recy.setAdapter(degreeAdapter);
            degreeAdapter.setList(questionBean.getTag2());
        }

        // Both counts must be present; otherwise the whole count row is hidden.
        if (questionBean.getMake_number()==null||questionBean.getRight_number() ==null){
            holder.lin_number.setVisibility(View.GONE);
        }else {
            holder.lin_number.setVisibility(View.VISIBLE);
            holder.result_iv_number.setText(questionBean.getMake_number());
            // If either count is "0", right_number is shown as-is with "%", and the division below
            // is skipped, which also avoids dividing by a zero attempt count.
            if ("0".equals(questionBean.getMake_number())||"0".equals(questionBean.getRight_number())){
                holder.result_iv_number_yes.setText(questionBean.getRight_number()+"%");
            }else {
                // Double.valueOf throws NumberFormatException for non-numeric counts. The
                // ConvertUtil.div result is scaled by 100 and rounded: a result of 0.67 gives
                // Math.round(67.0) = 67, shown as "67%".
                Double a = Double.valueOf(questionBean.getMake_number());
                Double b = Double.valueOf(questionBean.getRight_number());
                int c = (int) Math.round(ConvertUtil.div(b,a,2) * 100);
                holder.result_iv_number_yes.setText(c+"%");
            }

        }

        // A null or empty paper analysis hides its block, so a recycled row does not show the
        // previous row's text.
        if (questionBean.getPaper_analyze()==null||"".equals(questionBean.getPaper_analyze())){
            holder.resultRlAnalyze.setVisibility(View.GONE);
        }else {
            holder.resultRlAnalyze.setVisibility(View.VISIBLE);
            holder.resultTvAnalyze.setText(questionBean.getPaper_analyze());
        }
        return view;
    }


    /**
     * Fills the fill-in body with two lists: the user's entries with a "1"/"0" flag each, and the
     * correct answers. Entry j counts as right only if it contains every "$"-separated piece of
     * words[j]. Example: words[j] "cat$dog" with entry "dog and cat" gives "1"; entry "cat" gives
     * "0". words must have at least as many items as the user's list.
     */
    private void initRecy(final int i, List<String> words, ViewHolder holder, PrimaryWork.QuestionBean questionBean, ZhuGuanBean zhuGuanBean) {
        holder.choice_bottom.setVisibility(View.VISIBLE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        holder.item_showhomework_ll_bg.setVisibility(View.GONE);
        holder.fragment_zhuguan_recy_result_yes.setVisibility(View.VISIBLE);
        // With zhuguan_list null, listAnswerThreeBean keeps its earlier value, and it must already
        // be non-null when getUanswer is called.
        if (zhuguan_list!= null){
            listAnswerThreeBean = zhuguan_list.get(i);
        }
        List<String> list = listAnswerThreeBean.getUanswer();
        List<String> flags = new ArrayList<>();
        for (int j = 0; j < list.size(); j++) {
            // "$" is a regex end anchor, so it is escaped to split on the literal character. A
            // words item made only of separators splits into no pieces, and then isOk keeps its
            // previous value.
            String[] split = zhuGuanBean.getWords().get(j).split("\\$");
            for (int z = 0; z < split.length; z++) {
                // Substring match, case-sensitive. The break on the first missing piece keeps isOk
                // false for this entry.
                if (list.get(j).contains(split[z])){
                    isOk = true;
                } else {
                    isOk = false;
                    break;
                }
            }

            // These flags are collected per bind in a list of their own, index-aligned with the
            // user entries of this row.
            if (isOk) {
                flags.add("1");
            } else {
                flags.add("0");
            }
        }
        //当回答错误的答案
        ZhuguanResultNoRecyAdapter adapter = new ZhuguanResultNoRecyAdapter(context, list,flags);
        holder.item_choicelist_recy.setLayoutManager(new LinearLayoutManager(context));
        holder.item_choicelist_recy.setAdapter(adapter);
        //正确答案
        ZhuguanResultYesRecyAdapter yesRecyAdapter = new ZhuguanResultYesRecyAdapter(context,zhuGuanBean.getAns());
        holder.fragment_zhuguan_recy_result_yes.setLayoutManager(new LinearLayoutManager(context));
        holder.fragment_zhuguan_recy_result_yes.setAdapter(yesRecyAdapter);

    }

    /**
     * Builds one option view per entry of cons and marks the result. Letters "A" to "D" map to
     * indices 0 to 3. An answer letter outside that range styles no option, though the answer
     * texts are still set.
     */
    private void showChoice(final int i, ViewHolder holder, List<String> cons, String ans) {
        holder.choiceAnalyze.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.VISIBLE);
        holder.fragment_zhuguan_recy_result_yes.setVisibility(View.GONE);
        holder.choice_bottom.setVisibility(View.VISIBLE);
        holder.item_showhomework_ll_bg.setVisibility(View.VISIBLE);
        holder.choice_bottom_text_yes.setVisibility(View.VISIBLE);
        // Clearing first is required because the holder is recycled; otherwise options from
        // earlier rows would pile up in the strip.
        holder.choiceLlChoice.removeAllViews();
        // Two or more options use the shaped strip and exactly one uses the single-option branch.
        // Null or empty cons adds nothing and leaves the answer texts as an earlier bind set them.
        if (cons != null && cons.size() > 1) {
            List<TextView> views = new ArrayList<>();
            for (int j = 0; j < cons.size(); j++) {
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                TextView choiceTv = (TextView) view1.findViewById(R.id.item_option_tv);
                View view0 = view1.findViewById(R.id.item_option_line);
                view0.setVisibility(View.VISIBLE);
                choiceTv.setText(cons.get(j));
                choiceTv.setTag(j);
                // Shapes follow position: the first option gets the start shape, the last gets the
                // end shape with its divider hidden, and the rest get the center shape. With two
                // options, index 0 is start and index 1 is end.
                if (j == 0) {
                    choiceTv.setBackgroundResource(R.drawable.choice_start_do);
                } else if (j == cons.size() - 1) {
                    choiceTv.setBackgroundResource(R.drawable.choice_end_do);
                    view0.setVisibility(View.GONE);
                } else {
                    choiceTv.setBackgroundResource(R.drawable.choice_center_do);
                }
                views.add(choiceTv);
                holder.choiceLlChoice.addView(view1);
            }
            // With an empty correct answer the options are listed but no answer text, color or
            // highlight is applied.
            if (!StringUtils.isEmpty(ans)) {
                holder.item_showhomework_tv_you.setText("你的答案：" + userAnswers.get(i));
                holder.item_showhomework_tv_right.setText("正确答案：" + ans);
                holder.choice_bottom_text_yes.setText("正确答案：" + ans);
                // On a match, only the correct option is selected and its text turned white, and
                // both answer texts and the background use the right-answer styling.
                if (ans.equals(userAnswers.get(i))) {
                    if ("A".equals(ans)) {
                        views.get(0).setSelected(true);
                        changeColor(views, 0);
                    } else if ("B".equals(ans)) {
                        views.get(1).setSelected(true);
                        changeColor(views, 1);
                    } else if ("C".equals(ans)) {
                        views.get(2).setSelected(true);
                        changeColor(views, 2);
                    } else if ("D".equals(ans)) {
                        views.get(3).setSelected(true);
                        changeColor(views, 3);
                    }
                    holder.item_showhomework_tv_you.setTextColor(context.getResources().getColor(R.color.color_f7d));
                    holder.item_showhomework_tv_right.setTextColor(context.getResources().getColor(R.color.color_f7d));
                    holder.item_showhomework_ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_backgroud);
                } else {
                    holder.item_showhomework_tv_you.setTextColor(Color.parseColor("#ee5757"));
                    holder.item_showhomework_tv_right.setTextColor(Color.parseColor("#ee5757"));
                    holder.item_showhomework_ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_wrong_backgroud);
                    if ("A".equals(userAnswers.get(i))) {
                        views.get(0).setBackgroundResource(R.drawable.choice_start_background_error);
                        changeColor(views, 0);
                    } else if ("B".equals(userAnswers.get(i))) {
                        // "B" is the last option only when there are exactly two, so it takes the
                        // end error shape; with more options it takes the center one.
                        if (views.size() - 1 == 1) {
                            views.get(1).setBackgroundResource(R.drawable.choice_end_background_error);
                        } else {
                            views.get(1).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                        }
                        changeColor(views, 1);
                    } else if ("C".equals(userAnswers.get(i))) {
                        // "C" is the last option only when there are exactly three.
                        if (views.size() - 1 == 2) {
                            views.get(2).setBackgroundResource(R.drawable.choice_end_background_error);
                        } else {
                            views.get(2).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                        }
                        changeColor(views, 2);
                    } else if ("D".equals(userAnswers.get(i))) {
                        // "D" exists only with more than three options and always takes the end
                        // error shape. With fewer options the pick is left unstyled instead of
                        // indexing past the list.
                        if (views.size() > 3) {
                            views.get(3).setBackgroundResource(R.drawable.choice_end_background_error);
                            changeColor(views, 3);
                        }

                    }
                }
            }
        } else {
            //只有一个选项时
            if (cons != null && cons.size() == 1) {
                // One option is always shown selected with the single shape, and both answer texts
                // read "A" whatever userAnswers holds, with the right-answer background.
                View optionView = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                TextView textView = (TextView) optionView.findViewById(R.id.item_option_tv);
                textView.setText(cons.get(0));
                textView.setBackgroundResource(R.drawable.choice_once_do);
                textView.setSelected(true);
                holder.choiceLlChoice.addView(optionView);

                holder.item_showhomework_tv_you.setText("你的答案：A");
                holder.item_showhomework_tv_right.setText("正确答案：A");
                holder.choice_bottom_text_yes.setText("正确答案：A");
                holder.item_showhomework_ll_bg.setBackgroundResource(R.drawable.homework_analyze_btn_backgroud);
            }
        }
    }

    /**
     * Sets white text on the option at id; id must be below views.size(), or get throws
     * IndexOutOfBoundsException.
     */
    public void changeColor(List<TextView> views, int id) {
        views.get(id).setTextColor(context.getResources().getColor(R.color.color_fff));
    }

    /**
     * Shows the right/wrong pair for a judged item: "A" selects right, "B" selects wrong, and any
     * other value clears both. It then shows the analysis as text when analyzetype is "0", or else
     * as up to two images parsed from JSON.
     */
    private void showSubjective(int i, ViewHolder holder, PrimaryWork.QuestionBean questionBean) {
        holder.choiceIvLook.setVisibility(View.GONE);
        holder.choiceLlAnalyze.setVisibility(View.VISIBLE);
        holder.fragment_zhuguan_recy_result_yes.setVisibility(View.GONE);
        holder.choice_bottom.setVisibility(View.VISIBLE);
        holder.choice_bottom.setVisibility(View.VISIBLE);
        holder.item_showhomework_ll_bg.setVisibility(View.GONE);
        holder.choice_bottom_text_yes.setVisibility(View.GONE);
        if ("A".equals(userAnswers.get(i))) {
            holder.choiceTvRight.setSelected(true);
            holder.choiceTvWrong.setSelected(false);

        } else if ("B".equals(userAnswers.get(i))) {
            holder.choiceTvRight.setSelected(false);
            holder.choiceTvWrong.setSelected(true);

        } else {
            holder.choiceTvRight.setSelected(false);
            holder.choiceTvWrong.setSelected(false);
        }
        holder.choiceAnalyze.setVisibility(View.VISIBLE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        if ("0".equals(questionBean.getDetail().getAnalyzetype())) {
            holder.choiceTvAnalyze.setVisibility(View.VISIBLE);
            holder.choiceIvAnalyze1.setVisibility(View.GONE);
            holder.choiceIvAnalyze2.setVisibility(View.GONE);
            holder.choiceTvAnalyze.setText(questionBean.getDetail().getAnalyze());
        } else {
            holder.choiceTvAnalyze.setVisibility(View.GONE);
            // Each analyzesize item is a [width, height] pair of strings. An empty string counts
            // as 0, while non-numeric text makes parseInt throw. The size list needs an item for
            // each image loaded.
            Gson gson = new Gson();
            ArrayList<String> analyze = gson.fromJson(questionBean.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<ArrayList<String>> size = gson.fromJson(questionBean.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType());
            // Only the first one or two images are shown; any further entries in analyze are
            // ignored.
            if (analyze != null && analyze.size() == 1) {
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.GONE);
                int w1 = StringUtils.isEmpty(size.get(0).get(0)) ? 0 : Integer.parseInt(size.get(0).get(0));
                int h1 = StringUtils.isEmpty(size.get(0).get(1)) ? 0 : Integer.parseInt(size.get(0).get(1));
                int[] showSize1 = FixationImageSizeUtil.getShowSizes(w1, h1);
                // Glide is asked for the exact size returned by FixationImageSizeUtil.getShowSizes
                // for the stored width and height.
                Glide.with(context).load(analyze.get(0)).override(showSize1[0], showSize1[1]).into(holder.choiceIvAnalyze1);
            } else if (analyze != null && analyze.size() > 1) {
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.VISIBLE);

                int w1 = StringUtils.isEmpty(size.get(0).get(0)) ? 0 : Integer.parseInt(size.get(0).get(0));
                int h1 = StringUtils.isEmpty(size.get(0).get(1)) ? 0 : Integer.parseInt(size.get(0).get(1));
                int[] showSize1 = FixationImageSizeUtil.getShowSizes(w1, h1);
                Glide.with(context).load(analyze.get(0)).override(showSize1[0], showSize1[1]).into(holder.choiceIvAnalyze1);

                int w2 = StringUtils.isEmpty(size.get(1).get(0)) ? 0 : Integer.parseInt(size.get(1).get(0));
                int h2 = StringUtils.isEmpty(size.get(1).get(1)) ? 0 : Integer.parseInt(size.get(1).get(1));
                int[] showSize2 = FixationImageSizeUtil.getShowSizes(w2, h2);
                Glide.with(context).load(analyze.get(1)).override(showSize2[0], showSize2[1]).into(holder.choiceIvAnalyze2);

            }

        }
    }

    /**
     * Caches the row's child views so a recycled row is rebound without searching its view tree
     * again.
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
        LinearLayout choiceLlAnalyze;
        TextView choiceTvAnalyze;
        ImageView choiceIvAnalyze1;
        ImageView choiceIvAnalyze2;
        TextView choiceTvRight;
        TextView choiceTvWrong;
        LinearLayout choiceAnalyze;
        AutoLinearLayout choiceLlChoice;
        AutoLinearLayout item_showhomework_ll_bg;
        TextView item_showhomework_tv_you;
        TextView item_showhomework_tv_right;
        TextView item_analysis;
        AutoLinearLayout item_choice_ll_item_analyze;
        TextView tv_analyze_tips;
        ImageView item_showhomework_video;
        RecyclerView result_iv_degree_recy;
        RecyclerView result_iv_point_recy;
        TextView result_iv_number;
        TextView result_iv_number_yes;
        LinearLayout lin_point;
        LinearLayout lin_degree;
        LinearLayout lin_number;
        View lin_view;
        LinearLayout result_lin_video;
        ImageView result_iv_play_video;

        RelativeLayout resultRlAnalyze;
        TextView resultTvAnalyze;

        LinearLayout choice_bottom;//底部——正确答案
        TextView choice_bottom_text_yes;//底部——正确答案
        RecyclerView fragment_zhuguan_recy_result_yes;
        RecyclerView item_choicelist_recy;

        LinearLayout resolve_linear;//解答题显示对错

    }

    /**
     * 设置题干
     */
    private void setComment(PrimaryWork.QuestionBean dataBean, ViewHolder holder) {
        // titletype "0" shows underline-formatted text, and "1" parses qstitle as a JSON list of
        // image URLs with qstitlesize as matching [width, height] pairs. Heights pass through
        // AutoUtils.getPercentHeightSize before getShowSizes, unlike the analysis images. A list
        // of three or more URLs matches neither size branch, so the title views keep their
        // previous visibility.
        if ("0".equals(dataBean.getTitletype())) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleIv1.setVisibility(View.GONE);
            holder.titleIv2.setVisibility(View.GONE);
            holder.titleTv.setText(StringUtils.getUnderLineText(dataBean.getQstitle()));
        } else if ("1".equals(dataBean.getTitletype())) {
            Gson gson = new Gson();
            ArrayList<String> questions = gson.fromJson(dataBean.getQstitle(), new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<List<String>> questionsSize = gson.fromJson(dataBean.getQstitlesize(), new TypeToken<ArrayList<List<String>>>() {
            }.getType());
            if (questions == null || questions.size() == 0) {
                holder.titleTv.setVisibility(View.GONE);
                holder.titleIv1.setVisibility(View.GONE);
                holder.titleIv2.setVisibility(View.GONE);
            } else {
                if (questions.size() == 1) {
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.GONE);
                    int w1 = StringUtils.isEmpty(questionsSize.get(0).get(0)) ? 0 : Integer.parseInt(questionsSize.get(0).get(0));
                    int h1 = StringUtils.isEmpty(questionsSize.get(0).get(1)) ? 0 : Integer.parseInt(questionsSize.get(0).get(1));
                    int[] showSize1 = FixationImageSizeUtil.getShowSizes(w1, AutoUtils.getPercentHeightSize(h1));
                    Glide.with(context).load(questions.get(0)).override(showSize1[0], showSize1[1]).into(holder.titleIv1);
                } else if (questions.size() == 2) {
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.VISIBLE);
                    int w1 = StringUtils.isEmpty(questionsSize.get(0).get(0)) ? 0 : Integer.parseInt(questionsSize.get(0).get(0));
                    int h1 = StringUtils.isEmpty(questionsSize.get(0).get(1)) ? 0 : Integer.parseInt(questionsSize.get(0).get(1));
                    int[] showSize1 = FixationImageSizeUtil.getShowSizes(w1, AutoUtils.getPercentHeightSize(h1));
                    Glide.with(context).load(questions.get(0)).override(showSize1[0], showSize1[1]).into(holder.titleIv1);
                    int w2 = StringUtils.isEmpty(questionsSize.get(1).get(0)) ? 0 : Integer.parseInt(questionsSize.get(1).get(0));
                    int h2 = StringUtils.isEmpty(questionsSize.get(1).get(1)) ? 0 : Integer.parseInt(questionsSize.get(1).get(1));
                    int[] showSize2 = FixationImageSizeUtil.getShowSizes(w2, AutoUtils.getPercentHeightSize(h2));
                    Glide.with(context).load(questions.get(1)).override(showSize2[0], showSize2[1]).into(holder.titleIv2);
                }
            }
        }else {
            // Only the text view is changed here; the image views keep whatever visibility the
            // previous bind gave them.
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText("没有标题");
        }

        // An empty subtitle hides its text and images but leaves subheadRl's visibility unchanged;
        // a non-empty one makes subheadRl visible.
        if (StringUtils.isEmpty(dataBean.getQsvicetitle())) {
            holder.subheadTv.setVisibility(View.GONE);
            holder.subheadIv1.setVisibility(View.GONE);
            holder.subheadIv2.setVisibility(View.GONE);
        } else {
            holder.subheadRl.setVisibility(View.VISIBLE);
            if ("0".equals(dataBean.getVicetype())) {
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadIv1.setVisibility(View.GONE);
                holder.subheadIv2.setVisibility(View.GONE);
                holder.subheadTv.setText(StringUtils.getUnderLineText(dataBean.getQsvicetitle()));
            } else if ("1".equals(dataBean.getVicetype())) {
                // Same scheme as the title: qsvicetitle is a JSON URL list and qsvicetitlesize
                // holds [width, height] string pairs.
                Gson gson = new Gson();
                ArrayList<String> subheads = gson.fromJson(dataBean.getQsvicetitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<List<String>> subheadSize = gson.fromJson(dataBean.getQsvicetitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());
                if (subheads == null || subheads.size() == 0) {
                    holder.subheadTv.setVisibility(View.GONE);
                    holder.subheadIv1.setVisibility(View.GONE);
                    holder.subheadIv2.setVisibility(View.GONE);
                } else {
                    if (subheads.size() == 1) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.GONE);
                        int w1 = StringUtils.isEmpty(subheadSize.get(0).get(0)) ? 0 : Integer.parseInt(subheadSize.get(0).get(0));
                        int h1 = StringUtils.isEmpty(subheadSize.get(0).get(1)) ? 0 : Integer.parseInt(subheadSize.get(0).get(1));
                        int[] showSize1 = FixationImageSizeUtil.getShowSizes(w1, AutoUtils.getPercentHeightSize(h1));
                        Glide.with(context).load(subheads.get(0)).override(showSize1[0], showSize1[1]).into(holder.subheadIv1);
                    } else if (subheads.size() == 2) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.VISIBLE);
                        int w1 = StringUtils.isEmpty(subheadSize.get(0).get(0)) ? 0 : Integer.parseInt(subheadSize.get(0).get(0));
                        int h1 = StringUtils.isEmpty(subheadSize.get(0).get(1)) ? 0 : Integer.parseInt(subheadSize.get(0).get(1));
                        int[] showSize1 = FixationImageSizeUtil.getShowSizes(w1, AutoUtils.getPercentHeightSize(h1));
                        Glide.with(context).load(subheads.get(0)).override(showSize1[0], showSize1[1]).into(holder.subheadIv1);
                        int w2 = StringUtils.isEmpty(subheadSize.get(1).get(0)) ? 0 : Integer.parseInt(subheadSize.get(1).get(0));
                        int h2 = StringUtils.isEmpty(subheadSize.get(1).get(1)) ? 0 : Integer.parseInt(subheadSize.get(1).get(1));
                        int[] showSize2 = FixationImageSizeUtil.getShowSizes(w2, AutoUtils.getPercentHeightSize(h2));
                        Glide.with(context).load(subheads.get(1)).override(showSize2[0], showSize2[1]).into(holder.subheadIv2);
                    }
                }
            }else {
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadTv.setText("没有标题");
            }
        }
    }

    /**
     * 保存用户选择的答案，全部作答后回调对错结果
     */
    private void saveUserAnswer(int seatId, String userAnswer) {
        // Records the pick and judges it by exact string equality with the bean's answer field,
        // which must be non-null. getView fills that field from the correct answer when the user
        // had none.
        userAnswers.set(seatId, userAnswer);
        childAnswerbeans.get(seatId).setUanswer(userAnswers.get(seatId));
        childAnswerbeans.get(seatId).setIsright(childAnswerbeans.get(seatId).getAnswer().equals(userAnswers.get(seatId)) ? "1" : "0");
        map.put(seatId, childAnswerbeans.get(seatId).getIsright());
        // The callback fires only once no row in map is "". It reports "0" if any row is wrong and
        // "1" otherwise, so map {0:"1", 1:"0"} reports "0".
        if (!map.containsValue("")) {
            if (onDoFinishListener != null) {
                onDoFinishListener.doFinish(map.containsValue("0") ? "0" : "1");
            }
        }

    }
}
