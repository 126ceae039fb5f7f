/*
 * Binds one homework question per row of a results screen, showing the title, the options or
 * blanks with the correct answer, the user's answer and any analysis. The constructor copies each
 * user answer and right/wrong verdict out of the two answer lists; convert then reads the
 * question's raw qscons map and sends the row to one of three displays: initRecy for questions
 * whose tpname is "主观题", showSubjective when the detail's subjective flag is "1", and showChoice
 * otherwise. The answer lists, userAnswers and the verdict map are indexed by adapter position, so
 * all of them must line up with the question list.
 */
package com.belvitro.homework.question.zhuguanresult;

import android.content.Context;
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
import com.belvitro.base.utils.ConvertUtil;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.choice.ChoiceThreeBean;
import com.belvitro.homework.work.primary.question.match.RecyDegreeAdapter;
import com.belvitro.homework.work.primary.question.match.RecyPointAdapter;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChoiceRecyclerResultAdapter extends BaseQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {
    private Context context;
    private List<PrimaryWork.QuestionBean> childs;
    /**
     * Objective answers, one per question position; convert reads uanswer from them and, when it
     * is empty, writes the correct answer into the bean.
     */
    private List<AnswerThreeBean<String>> childAnswerbeans;
    private LayoutInflater inflater;//布局装载器对象
    private List<List<String>> list_zhuguan;
    private Map<Integer, List<String>> zhuguan_map = new LinkedHashMap<>();
    private int select_type;
    /**
     * Bean of the row bound most recently, replaced on each objective bind.
     */
    private AnswerThreeBean<String> answerThreeBean;
    /**
     * User answers by position, seeded in the constructor and refreshed in convert from the bean's
     * uanswer when it is not empty.
     */
    private List<String> userAnswers;//用户答案
    private List<AnswerThreeBean<List<String>>> zhuguan_list;
    /**
     * Fill-in answer bean of the row bound most recently; initRecy reads it straight after
     * assigning it.
     */
    private AnswerThreeBean<List<String>> listAnswerThreeBean;
    /**
     * Shared across calls: initRecy overwrites it while checking each blank, so it only reflects
     * the blank being checked.
     */
    private boolean isOk = false;
    /**
     * Verdict per position: "1", "0" or "" while unanswered; saveUserAnswer reports completion
     * only once no entry is "".
     */
    private Map<Integer, String> map = new LinkedHashMap<>();//正确的记录
    /**
     * One false flag per question index, kept in ascending key order by the TreeMap.
     */
    private Map<Integer, Boolean> selMap = new TreeMap<>();

    /**
     * Sizes every per-position structure from the answer lists, so both lists need an entry at
     * each index convert or initRecy will look up.
     */
    public ChoiceRecyclerResultAdapter(Context context, List<PrimaryWork.QuestionBean> childs,
                                       List<AnswerThreeBean<String>> childAnswerbeans, List<AnswerThreeBean<List<String>>> zhuguan_list) {
        super(R.layout.item_choicelist, childs);
        this.context = context;
        this.childs = childs;
        this.childAnswerbeans = childAnswerbeans;
        this.zhuguan_list = zhuguan_list;
        userAnswers = new ArrayList<>();
        list_zhuguan = new ArrayList<>();
        // Non-String uanswer values become null so userAnswers always has one slot per objective
        // answer, and an empty isright becomes "" to mark the question unanswered.
        for (int i = 0; i < childAnswerbeans.size(); i++) {
            Object uanswer = childAnswerbeans.get(i).getUanswer();
            userAnswers.add(uanswer instanceof String ? (String) uanswer : null);
            //记录的集合
            if (StringUtils.isEmpty(childAnswerbeans.get(i).getIsright())) {
                map.put(i, "");
            } else {
                map.put(i, childAnswerbeans.get(i).getIsright());
            }
        }
        // Fill-in verdicts share the same index space and replace the objective entry at that
        // index, but only when they are not empty, so an empty fill-in verdict leaves the earlier
        // entry in place.
        for (int i = 0; i < zhuguan_list.size(); i++) {
            if (!StringUtils.isEmpty(zhuguan_list.get(i).getIsright())) {
                map.put(i, zhuguan_list.get(i).getIsright());
            }
        }
        // One flag per question, all starting false.
        for (int j = 0; j < childs.size(); j++) {
            selMap.put(j, false);
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * 完成题目的监听
     */
    public interface OnDoFinishListener {
        /**
         * Receives "0" if any recorded verdict is "0", otherwise "1".
         */
        void doFinish(String isright);
    }

    /**
     * Optional; saveUserAnswer checks it for null before calling it.
     */
    private ChoiceRecyclerResultAdapter.OnDoFinishListener onDoFinishListener;

    public void setOnDoFinishListener(ChoiceRecyclerResultAdapter.OnDoFinishListener onDoFinishListener) {
        this.onDoFinishListener = onDoFinishListener;
    }

    /**
     * Rebuilds every part of the row on each bind, setting visibility both ways so a recycled row
     * never keeps state from the question it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, final PrimaryWork.QuestionBean item) {
        // Position indexes childAnswerbeans, zhuguan_list and userAnswers, so those lists must
        // follow the adapter's data order.
        int position = helper.getLayoutPosition();
        // Looked up afresh on each bind; BaseViewHolder caches the views, so repeated getView
        // calls stay cheap.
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
        holder.result_not_done_text = helper.getView(R.id.result_not_done_text);
        holder.result_iv_degree_recy = helper.getView(R.id.result_iv_degree_recy);
        holder.result_iv_point_recy = helper.getView(R.id.result_iv_point_recy);
        holder.result_iv_number = helper.getView(R.id.result_iv_number);
        holder.result_iv_number_yes = helper.getView(R.id.result_iv_number_yes);
        holder.lin_point = helper.getView(R.id.lin_point);
        holder.lin_degree = helper.getView(R.id.lin_degree);
        holder.lin_number = helper.getView(R.id.lin_number);
        holder.lin_view = helper.getView(R.id.lin_view);
        holder.result_lin_video = helper.getView(R.id.result_lin_video);
        holder.result_iv_play_video = helper.getView(R.id.result_iv_play_video);
        holder.resultRlAnalyze = helper.getView(R.id.result_rl_analyze);
        holder.resultTvAnalyze = helper.getView(R.id.result_tv_analyze);
        holder.choice_bottom_text_yes = helper.getView(R.id.choice_bottom_text_yes);
        holder.choice_bottom = helper.getView(R.id.choice_bottom);
        holder.fragment_zhuguan_recy_result_yes = helper.getView(R.id.fragment_zhuguan_recy_result_yes);
        holder.item_choicelist_recy = helper.getView(R.id.item_choicelist_recy);
        // Gson turns an untyped JSON object into a LinkedTreeMap, which the casts below depend on;
        // a null qscons leaves both beans empty.
        Object zguan_map = item.getDetail().getQscons();
        //选择题的Bean
        ChoiceThreeBean zhuguan_three_bean = new ChoiceThreeBean();
        ZhuGuanBean zhuguanTwoBean = new ZhuGuanBean();
        if (zguan_map != null) {
            if ("主观题".equals(item.getDetail().getTpname())) {
                // Fill-in content: "words" holds each blank's accepted keywords and "ans" holds
                // the answers to display.
                zhuguanTwoBean.setWords((List<String>) ((LinkedTreeMap) zguan_map).get("words"));
                zhuguanTwoBean.setAns((List) ((LinkedTreeMap) zguan_map).get("ans"));
            } else {
                // Objective content: "ans" is the correct letter and "cons" the option texts.
                answerThreeBean = childAnswerbeans.get(position);
                zhuguan_three_bean.setAns((String) ((LinkedTreeMap) zguan_map).get("ans"));
                zhuguan_three_bean.setCons((List<String>) ((LinkedTreeMap) zguan_map).get("cons"));
                // A stored user answer wins; with none, the correct answer is stored as the bean's
                // answer, which saveUserAnswer later compares against.
                if (!StringUtils.isEmpty(answerThreeBean.getUanswer())) {
                    userAnswers.set(position, answerThreeBean.getUanswer());
                } else {
                    answerThreeBean.setAnswer(zhuguan_three_bean.getAns());
                }
            }
        }

        // Tags record which question each judge button belongs to.
        holder.choiceTvRight.setTag(position);
        holder.choiceTvWrong.setTag(position);
        //设置标题
        setComment(item, holder);
        //展示选择
        if ("主观题".equals(item.getDetail().getTpname())) {
            // Questions whose tpname is "主观题" are graded blank by blank; the rest split on the
            // subjective flag into a right/wrong judgement or a lettered option list.
            initRecy(position, zhuguanTwoBean.getWords(), holder, item, zhuguanTwoBean);
        } else {
            //是不是主观题
            if ("1".equals(item.getDetail().getSubjective())) {
                //主观
                showSubjective(position, holder, item);
            } else {
                //客观
                //获取选项
                showChoice(position, holder, zhuguan_three_bean.getCons(), zhuguan_three_bean.getAns());
            }
        }
        //视频
        if (StringUtils.isEmpty(item.getQrid()) || "0".equals(item.getQrid())) {
            holder.result_lin_video.setVisibility(View.GONE);
        } else {
            // A qrid that is empty or "0" means there is no video; otherwise tapping play routes
            // to the player with the qrid as vid and type "2".
            holder.result_lin_video.setVisibility(View.VISIBLE);
            //界面跳转
            holder.result_iv_play_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/play/playvideo")
                            .withString("vid", item.getQrid())
                            .withString("type", "2")
                            .navigation();
                }
            });
        }
        List degrees = item.getTag2();
        //任一集合为空时，下方view不显示
        if (item.getTag1() == null || item.getTag1().size() == 0 || degrees == null || degrees.size() == 0) {
            // The divider shows only when both the tag1 list and the tag2 list have entries.
            holder.lin_view.setVisibility(View.GONE);
        } else {
            holder.lin_view.setVisibility(View.VISIBLE);
        }
        //为空时隐藏
        if (item.getTag1() == null || item.getTag1().size() == 0) {
            holder.lin_point.setVisibility(View.GONE);
        } else {
            holder.lin_point.setVisibility(View.VISIBLE);
            // Each bind gives the list a new horizontal layout manager and adapter, so no adapter
            // is shared between rows.
            LinearLayoutManager layout_ManagerRecy1 = new LinearLayoutManager(context);
            layout_ManagerRecy1.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.result_iv_point_recy.setLayoutManager(layout_ManagerRecy1);
            RecyPointAdapter recypoin = new RecyPointAdapter(context);
            holder.result_iv_point_recy.setAdapter(recypoin);
            recypoin.setList(item.getTag1());
        }
        //为空时隐藏
        if (degrees == null || degrees.size() == 0) {
            holder.lin_degree.setVisibility(View.GONE);
        } else {
            holder.lin_degree.setVisibility(View.VISIBLE);
            LinearLayoutManager layout_ManagerRecy2 = new LinearLayoutManager(context);
            layout_ManagerRecy2.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.result_iv_degree_recy.setLayoutManager(layout_ManagerRecy2);
            RecyDegreeAdapter degreePoin = new RecyDegreeAdapter(context);
            holder.result_iv_degree_recy.setAdapter(degreePoin);
            degreePoin.setList(item.getTag2());
        }


        //显示做题人数
        if (item.getMake_number() == null || item.getRight_number() == null) {
            holder.lin_number.setVisibility(View.GONE);
        } else {
            // The count row needs both the make and right numbers, which are numeric strings.
            holder.lin_number.setVisibility(View.VISIBLE);
            holder.result_iv_number.setText(item.getMake_number());
            // The ratio is computed only when neither count is "0", so the division never has a
            // zero divisor.
            if (!"0".equals(item.getMake_number()) && !"0".equals(item.getRight_number())) {
                //答对人数和总人数的比（保留两位小数）
                Double it = Double.valueOf(item.getMake_number());
                double string_num = Double.valueOf(item.getRight_number());
                // If div returns the quotient rounded to two places, as the comment above says, 7
                // right out of 9 gives 0.78, times 100 is 78.0, shown as "78%"; Math.round absorbs
                // float noise such as 28.999999 to 29.
                int rate = (int) Math.round(ConvertUtil.div(Double.valueOf(string_num), it, 2) * 100);
                holder.result_iv_number_yes.setText(rate + "%");
            } else {
                // With a zero count the right number is shown as the rate: "0" right gives "0%",
                // and zero attempts with any right count shows that count followed by "%".
                holder.result_iv_number_yes.setText(item.getRight_number() + "%");
            }
        }

        //显示解析
        if (item.getPaper_analyze() == null || "".equals(item.getPaper_analyze())) {
            // An analysis that is null or "" hides the analysis block.
            holder.resultRlAnalyze.setVisibility(View.GONE);
        } else {
            holder.resultRlAnalyze.setVisibility(View.VISIBLE);
            holder.resultTvAnalyze.setText(item.getPaper_analyze());
        }
    }

    /**
     * Grades each blank against its keyword list, then fills two vertical lists: the user's
     * answers with a verdict per blank, and the correct answers.
     */
    private void initRecy(int position, List<String> words, ViewHolder holder, final PrimaryWork.QuestionBean item, ZhuGuanBean zhuguanTwoBean) {
        holder.choice_bottom.setVisibility(View.VISIBLE);
        holder.fragment_zhuguan_recy_result_yes.setVisibility(View.VISIBLE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        holder.choiceAnalyze.setVisibility(View.GONE);
        // A null zhuguan_list leaves listAnswerThreeBean from the previous bind in place.
        if (zhuguan_list != null) {
            listAnswerThreeBean = zhuguan_list.get(position);
        }
        // With no stored answers the user sees a toast and both answer lists keep whatever
        // adapters they had before.
        if (listAnswerThreeBean.getUanswer() == null) {
            ToastUtil.show("本题没有解析内容");
            return;
        }
        List<String> uAnswer = listAnswerThreeBean.getUanswer();
        // Parallel to uAnswer: entry i is "1" or "0" for blank i.
        List<String> verdicts = new ArrayList<>();
        for (int i = 0; i < uAnswer.size(); i++) {//判断对错
            // Keywords are "$"-separated, so words needs an entry for every answered blank; e.g.
            // "3$三" must both appear in the answer.
            String answerArr[] = zhuguanTwoBean.getWords().get(i).split("\\$");
            for (int j = 0; j < answerArr.length; j++) {
                // Containment, not equality: the answer "3 (三)" passes for "3$三", while "3" fails
                // on the second keyword and the loop stops early.
                if (uAnswer.get(i).contains(answerArr[j])) {
                    isOk = true;
                } else {
                    isOk = false;
                    break;
                }
            }

            // isOk holds the outcome of the last keyword checked, which is false if any keyword
            // was missing.
            if (isOk) {
                // One verdict per blank, in blank order, goes to the answer adapter.
                verdicts.add("1");
            } else {
                verdicts.add("0");
            }
        }

        // The adapter gets the answers and verdicts as two parallel lists, so their sizes match.
        ZhuguanResultNoRecyAdapter noRecyAdapter = new ZhuguanResultNoRecyAdapter(context, uAnswer, verdicts);
        LinearLayoutManager no_linearLayoutManager = new LinearLayoutManager(context);
        holder.item_choicelist_recy.setLayoutManager(no_linearLayoutManager);
        holder.item_choicelist_recy.setAdapter(noRecyAdapter);

        // The correct answers are shown unchanged from the "ans" entry.
        ZhuguanResultYesRecyAdapter resultYesRecyAdapter = new ZhuguanResultYesRecyAdapter(context, zhuguanTwoBean.getAns());
        LinearLayoutManager yes_linearLayoutManager = new LinearLayoutManager(context);
        holder.fragment_zhuguan_recy_result_yes.setLayoutManager(yes_linearLayoutManager);
        holder.fragment_zhuguan_recy_result_yes.setAdapter(resultYesRecyAdapter);
    }

    /**
     * 显示选择项
     *
     * @param position
     * @param mChoices
     */
    private void showChoice(final int position, ViewHolder holder, List<String> mChoices, String mAnswers) {
        // Draws the options as a segmented row, marks the correct letter as selected and, if the
        // user chose another letter, paints that option with an error background.
        holder.choiceAnalyze.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.VISIBLE);
        holder.fragment_zhuguan_recy_result_yes.setVisibility(View.GONE);
        holder.choice_bottom.setVisibility(View.VISIBLE);
        // Rows are recycled, so the previous question's options must be removed before new ones
        // are added; with a null or empty list the row stays empty.
        holder.choiceLlChoice.removeAllViews();
        // Two or more options get start, center and end segments; a single option takes the branch
        // further down.
        if (mChoices != null && mChoices.size() > 1) {
            List<TextView> list = new ArrayList<>();
            for (int i = 0; i < mChoices.size(); i++) {
                View choiceItem = LayoutInflater.from(context).inflate(com.belvitro.homework.R.layout.item_option, null);
                TextView optionTv = (TextView) choiceItem.findViewById(R.id.item_option_tv);
                View choiceLine = choiceItem.findViewById(R.id.item_option_line);
                choiceLine.setVisibility(View.VISIBLE);
                optionTv.setText(mChoices.get(i));
                optionTv.setTag(i);
                //背景设置
                if (i == 0) {
                    // The first option gets the start shape, the last gets the end shape with its
                    // divider hidden, and any option in between gets the center shape.
                    optionTv.setBackgroundResource(R.drawable.choice_start_do);
                } else if (i == mChoices.size() - 1) {
                    optionTv.setBackgroundResource(R.drawable.choice_end_do);
                    choiceLine.setVisibility(View.GONE);
                } else {
                    optionTv.setBackgroundResource(R.drawable.choice_center_do);
                }
                list.add(optionTv);
                holder.choiceLlChoice.addView(choiceItem);
            }
            //正确答案的显示
            if (!StringUtils.isEmpty(mAnswers)) {
                // Letters map to positions A=0 through D=3; any other letter selects nothing.
                if ("A".equals(mAnswers)) {
                    list.get(0).setSelected(true);
                } else if ("B".equals(mAnswers)) {
                    list.get(1).setSelected(true);
                } else if ("C".equals(mAnswers)) {
                    list.get(2).setSelected(true);
                } else if ("D".equals(mAnswers)) {
                    list.get(3).setSelected(true);
                }
                holder.choice_bottom_text_yes.setText("正确答案：" + mAnswers);
                // The error shape must match where the chosen option sits: B is the last segment
                // when there are exactly two options, C when there are three.
                if (!mAnswers.equals(userAnswers.get(position))) {
                    if ("A".equals(userAnswers.get(position))) {
                        list.get(0).setBackgroundResource(R.drawable.choice_start_background_error);
                    } else if ("B".equals(userAnswers.get(position))) {
                        // list.size() - 1 is the index of the last option, so this compares B's
                        // index against it.
                        if (list.size() - 1 == 1) {
                            list.get(1).setBackgroundResource(R.drawable.choice_end_background_error);
                        } else {
                            list.get(1).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                        }
                    } else if ("C".equals(userAnswers.get(position))) {
                        if (list.size() - 1 == 2) {
                            list.get(2).setBackgroundResource(R.drawable.choice_end_background_error);
                        } else {
                            list.get(2).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                        }
                    } else if ("D".equals(userAnswers.get(position))) {
                        // D is only painted when at least four options exist, and always with the
                        // end shape.
                        if (list.size() > 3) {
                            list.get(3).setBackgroundResource(R.drawable.choice_end_background_error);
                        }
                    }
                }
            }

        } else if (mChoices != null && mChoices.size() == 1) {
            // A lone option is drawn selected with the one-piece background, and the label names A
            // whatever mAnswers holds.
            View choiceItem2 = LayoutInflater.from(context).inflate(com.belvitro.homework.R.layout.item_option, null);
            TextView optionTv2 = (TextView) choiceItem2.findViewById(R.id.item_option_tv);
            optionTv2.setText(mChoices.get(0));
            optionTv2.setBackgroundResource(R.drawable.choice_once_do);
            optionTv2.setSelected(true);
            holder.choiceLlChoice.addView(choiceItem2);
            holder.choice_bottom_text_yes.setText("正确答案：A");
        }
    }


    /**
     * 主观
     *
     * @param position
     */
    private void showSubjective(int position, ViewHolder holder, PrimaryWork.QuestionBean item) {
        // Shows right/wrong buttons reflecting the user's judgement, then the analysis as text or
        // as one or two images.
        holder.choiceIvLook.setVisibility(View.GONE);
        holder.choiceLlAnalyze.setVisibility(View.VISIBLE);
        holder.fragment_zhuguan_recy_result_yes.setVisibility(View.GONE);
        holder.choice_bottom.setVisibility(View.VISIBLE);
        holder.choice_bottom.setVisibility(View.VISIBLE);
        // "A" marks the right button and "B" the wrong one; any other value clears both, which
        // matters when the row is recycled.
        if ("A".equals(userAnswers.get(position))) {
            holder.choiceTvRight.setSelected(true);
            holder.choiceTvWrong.setSelected(false);
        } else if ("B".equals(userAnswers.get(position))) {
            holder.choiceTvRight.setSelected(false);
            holder.choiceTvWrong.setSelected(true);
        } else {
            holder.choiceTvRight.setSelected(false);
            holder.choiceTvWrong.setSelected(false);
        }
        //判断
        holder.choiceAnalyze.setVisibility(View.VISIBLE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        // Analyze type "0" is plain text; every other type is a JSON array of image URLs with a
        // parallel JSON array of [width, height] string pairs in analyzesize.
        if ("0".equals(item.getDetail().getAnalyzetype())) {
            holder.choiceTvAnalyze.setVisibility(View.VISIBLE);
            holder.choiceIvAnalyze1.setVisibility(View.GONE);
            holder.choiceIvAnalyze2.setVisibility(View.GONE);
            holder.choiceTvAnalyze.setText(item.getDetail().getAnalyze());
        } else {
            holder.choiceTvAnalyze.setVisibility(View.GONE);
            Gson ansGson = new Gson();
            // Both arrays are parsed with Gson; each image needs a matching size pair, or the get
            // calls below run past the size list.
            ArrayList<String> choiceWords = ansGson.fromJson(item.getDetail().getAnalyze(),
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            ArrayList<ArrayList<String>> choiceWordsize = ansGson.fromJson(item.getDetail().getAnalyzesize(),
                    new TypeToken<ArrayList<ArrayList<String>>>() {
                    }.getType());
            // One URL fills the first image; two or more fill both images and ignore the rest; a
            // null or empty array shows no image.
            if (choiceWords != null && choiceWords.size() == 1) {
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.GONE);
                // An empty size string counts as 0; a non-numeric one makes Integer.parseInt throw
                // NumberFormatException.
                int width = !StringUtils.isEmpty(choiceWordsize.get(0).get(0)) ?
                        Integer.parseInt(choiceWordsize.get(0).get(0)) : 0;
                int height = !StringUtils.isEmpty(choiceWordsize.get(0).get(1)) ?
                        Integer.parseInt(choiceWordsize.get(0).get(1)) : 0;
                // getShowSizes turns the stored size into the display size handed to Glide's
                // override, so the image loads at that size.
                int[] sizes = FixationImageSizeUtil.getShowSizes(width, height);
                Glide.with(context).load(choiceWords.get(0)).override(sizes[0], sizes[1])
                        .into(holder.choiceIvAnalyze1);

            } else if (choiceWords != null && choiceWords.size() > 1) {
                // Each of the two images is sized from its own pair: index 0 for the first image,
                // index 1 for the second.
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.VISIBLE);
                int width = !StringUtils.isEmpty(choiceWordsize.get(0).get(0)) ?
                        Integer.parseInt(choiceWordsize.get(0).get(0)) : 0;
                int height = !StringUtils.isEmpty(choiceWordsize.get(0).get(1)) ?
                        Integer.parseInt(choiceWordsize.get(0).get(1)) : 0;
                int[] sizes = FixationImageSizeUtil.getShowSizes(width, height);
                Glide.with(context).load(choiceWords.get(0)).override(sizes[0], sizes[1])
                        .into(holder.choiceIvAnalyze1);

                int width1 = !StringUtils.isEmpty(choiceWordsize.get(1).get(0)) ?
                        Integer.parseInt(choiceWordsize.get(1).get(0)) : 0;
                int height1 = !StringUtils.isEmpty(choiceWordsize.get(1).get(1)) ?
                        Integer.parseInt(choiceWordsize.get(1).get(1)) : 0;
                int[] sizes1 = FixationImageSizeUtil.getShowSizes(width1, height1);
                Glide.with(context).load(choiceWords.get(1)).override(sizes1[0], sizes1[1])
                        .into(holder.choiceIvAnalyze2);
            }
        }

    }

    /**
     * Same analysis display as showSubjective, but it does not touch the judge buttons.
     */
    private void subjective(int position, ViewHolder holder, PrimaryWork.QuestionBean item) {
        // Hides the option row and shows the analysis with the same text-or-image rules as
        // showSubjective, leaving the judge buttons and choiceAnalyze visibility untouched.
        holder.choiceIvLook.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.GONE);
        //判断
        if ("0".equals(item.getDetail().getAnalyzetype())) {
            holder.choiceTvAnalyze.setVisibility(View.VISIBLE);
            holder.choiceIvAnalyze1.setVisibility(View.GONE);
            holder.choiceIvAnalyze2.setVisibility(View.GONE);
            holder.choiceTvAnalyze.setText(item.getDetail().getAnalyze());
        } else {
            holder.choiceTvAnalyze.setVisibility(View.GONE);
            Gson ansGson = new Gson();
            // Same URL array and size-pair array as showSubjective; image i takes its size from
            // pair i.
            ArrayList<String> choiceWords = ansGson.fromJson(item.getDetail().getAnalyze(),
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            ArrayList<ArrayList<String>> choiceWordsize = ansGson.fromJson(item.getDetail().getAnalyzesize(),
                    new TypeToken<ArrayList<ArrayList<String>>>() {
                    }.getType());
            if (choiceWords != null && choiceWords.size() == 1) {
                int width = !StringUtils.isEmpty(choiceWordsize.get(0).get(0)) ?
                        Integer.parseInt(choiceWordsize.get(0).get(0)) : 0;
                int height = !StringUtils.isEmpty(choiceWordsize.get(0).get(1)) ?
                        Integer.parseInt(choiceWordsize.get(0).get(1)) : 0;
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.GONE);
                int[] sizes = FixationImageSizeUtil.getShowSizes(width, height);
                Glide.with(context).load(choiceWords.get(0)).override(sizes[0], sizes[1])
                        .into(holder.choiceIvAnalyze1);

            } else if (choiceWords != null && choiceWords.size() > 1) {
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.VISIBLE);
                int width = !StringUtils.isEmpty(choiceWordsize.get(0).get(0)) ?
                        Integer.parseInt(choiceWordsize.get(0).get(0)) : 0;
                int height = !StringUtils.isEmpty(choiceWordsize.get(0).get(1)) ?
                        Integer.parseInt(choiceWordsize.get(0).get(1)) : 0;
                int[] sizes = FixationImageSizeUtil.getShowSizes(width, height);
                Glide.with(context).load(choiceWords.get(0)).override(sizes[0], sizes[1])
                        .into(holder.choiceIvAnalyze1);

                int width1 = !StringUtils.isEmpty(choiceWordsize.get(1).get(0)) ?
                        Integer.parseInt(choiceWordsize.get(1).get(0)) : 0;
                int height1 = !StringUtils.isEmpty(choiceWordsize.get(1).get(1)) ?
                        Integer.parseInt(choiceWordsize.get(1).get(1)) : 0;
                int[] sizes1 = FixationImageSizeUtil.getShowSizes(width1, height1);
                Glide.with(context).load(choiceWords.get(1)).override(sizes1[0], sizes1[1])
                        .into(holder.choiceIvAnalyze2);
            }
        }

    }

    /**
     * 设置文本或者图片
     *
     * @param item
     * @param holder
     */
    private void setComment(final PrimaryWork.QuestionBean item, ViewHolder holder) {
        // Shows the title, then the optional subtitle, each as underlined text or one or two sized
        // images, chosen by its type value.
        String type = item.getTitletype();
        if ("0".equals(type)) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleIv1.setVisibility(View.GONE);
            holder.titleIv2.setVisibility(View.GONE);
            // Type "0" is text; getUnderLineText formats it before display.
            holder.titleTv.setText(StringUtils.getUnderLineText(item.getQstitle()));
        } else if ("1".equals(type)) {
            Gson imageSizeGson = new Gson();
            // Type "1" stores the title as a JSON array of image URLs and qstitlesize as matching
            // [width, height] string pairs.
            ArrayList<String> words = imageSizeGson.fromJson(item.getQstitle(),
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
            ArrayList<List<String>> imageSize = imageSizeGson.fromJson(item.getQstitlesize(),
                    new TypeToken<ArrayList<List<String>>>() {
                    }.getType());
            // A null or empty URL array hides every title view; a list of more than two URLs
            // changes no title view.
            if (words != null && words.size() != 0) {
                if (words.size() == 1) {
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.GONE);
                    //根据屏幕宽高比，确定显示的图片大小
                    int showWidth = !StringUtils.isEmpty(imageSize.get(0).get(0)) ?
                            Integer.parseInt(imageSize.get(0).get(0)) : 0;
                    int showHeight = !StringUtils.isEmpty(imageSize.get(0).get(1)) ?
                            Integer.parseInt(imageSize.get(0).get(1)) : 0;
                    // Blank sizes fall back to 0 before getShowSizes scales them for display.
                    int[] sizes = FixationImageSizeUtil.getShowSizes(showWidth, showHeight);
                    Glide.with(context)
                            .load(words.get(0))
                            .override(sizes[0], sizes[1])
                            .into(holder.titleIv1);
                } else if (words.size() == 2) {
                    // Two URLs fill both title images, each sized from the pair at its own index.
                    holder.titleTv.setVisibility(View.GONE);
                    holder.titleIv1.setVisibility(View.VISIBLE);
                    holder.titleIv2.setVisibility(View.VISIBLE);
                    //根据屏幕宽高比，确定显示的图片大小
                    int showWidth = !StringUtils.isEmpty(imageSize.get(0).get(0)) ?
                            Integer.parseInt(imageSize.get(0).get(0)) : 0;
                    int showHeight = !StringUtils.isEmpty(imageSize.get(0).get(1)) ?
                            Integer.parseInt(imageSize.get(0).get(1)) : 0;
                    int[] sizes = FixationImageSizeUtil.getShowSizes(showWidth, showHeight);
                    Glide.with(context)
                            .load(words.get(0))
                            .override(sizes[0], sizes[1])
                            .into(holder.titleIv1);

                    int showWidth1 = !StringUtils.isEmpty(imageSize.get(1).get(0)) ?
                            Integer.parseInt(imageSize.get(1).get(0)) : 0;
                    int showHeight1 = !StringUtils.isEmpty(imageSize.get(1).get(1)) ?
                            Integer.parseInt(imageSize.get(1).get(1)) : 0;
                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(showWidth1, showHeight1);
                    Glide.with(context)
                            .load(words.get(1))
                            .override(sizes1[0], sizes1[1])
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
        //副标题
        if (!StringUtils.isEmpty(item.getQsvicetitle())) {
            // The subtitle block is shown only for a non-empty subtitle, then split on vicetype in
            // the same way as the title.
            holder.subheadRl.setVisibility(View.VISIBLE);
            if ("0".equals(item.getVicetype())) {
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadIv1.setVisibility(View.GONE);
                holder.subheadIv2.setVisibility(View.GONE);
                holder.subheadTv.setText(StringUtils.getUnderLineText(item.getQsvicetitle()));
            } else if ("1".equals(item.getVicetype())) {
                // Subtitle images use qsvicetitlesize for their size pairs, parsed the same way as
                // the title's.
                Gson imageSizeGson = new Gson();
                ArrayList<String> words = imageSizeGson.fromJson(item.getQsvicetitle(),
                        new TypeToken<ArrayList<String>>() {
                        }.getType());
                ArrayList<List<String>> vicetitlesize = imageSizeGson.fromJson(item.getQsvicetitlesize(),
                        new TypeToken<ArrayList<List<String>>>() {
                        }.getType());
                if (words != null && words.size() != 0) {
                    if (words.size() == 1) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.GONE);
                        //根据屏幕宽高比，确定显示的图片大小
                        int showWidth = !StringUtils.isEmpty(vicetitlesize.get(0).get(0)) ?
                                Integer.parseInt(vicetitlesize.get(0).get(0)) : 0;
                        int showHeight = !StringUtils.isEmpty(vicetitlesize.get(0).get(1)) ?
                                Integer.parseInt(vicetitlesize.get(0).get(1)) : 0;
                        int[] sizes = FixationImageSizeUtil.getShowSizes(showWidth, showHeight);
                        Glide.with(context)
                                .load(words.get(0))
                                .override(sizes[0], sizes[1])
                                .into(holder.subheadIv1);
                    } else if (words.size() == 2) {
                        holder.subheadTv.setVisibility(View.GONE);
                        holder.subheadIv1.setVisibility(View.VISIBLE);
                        holder.subheadIv2.setVisibility(View.VISIBLE);
                        //根据屏幕宽高比，确定显示的图片大小
                        int showWidth = !StringUtils.isEmpty(vicetitlesize.get(0).get(0)) ?
                                Integer.parseInt(vicetitlesize.get(0).get(0)) : 0;
                        int showHeight = !StringUtils.isEmpty(vicetitlesize.get(0).get(1)) ?
                                Integer.parseInt(vicetitlesize.get(0).get(1)) : 0;
                        int[] sizes = FixationImageSizeUtil.getShowSizes(showWidth, showHeight);
                        Glide.with(context)
                                .load(words.get(0))
                                .override(sizes[0], sizes[1])
                                .into(holder.subheadIv1);

                        int showWidth1 = !StringUtils.isEmpty(vicetitlesize.get(1).get(0)) ?
                                Integer.parseInt(vicetitlesize.get(1).get(0)) : 0;
                        int showHeight1 = !StringUtils.isEmpty(vicetitlesize.get(1).get(1)) ?
                                Integer.parseInt(vicetitlesize.get(1).get(1)) : 0;
                        int[] sizes1 = FixationImageSizeUtil.getShowSizes(showWidth1, showHeight1);
                        Glide.with(context)
                                .load(words.get(1))
                                .override(sizes1[0], sizes1[1])
                                .into(holder.subheadIv2);
                    }
                } else {
                    holder.subheadTv.setVisibility(View.GONE);
                    holder.subheadIv1.setVisibility(View.GONE);
                    holder.subheadIv2.setVisibility(View.GONE);
                }
            } else {
                // Any vicetype other than "0" or "1" shows the placeholder text in the subtitle
                // text view.
                holder.subheadTv.setVisibility(View.VISIBLE);
                holder.subheadTv.setText("没有标题");
            }
        } else {
            // An empty subtitle hides the whole subtitle block.
            holder.subheadRl.setVisibility(View.GONE);
        }
    }

    /**
     * 保存用户答案，全部作答后回调完成监听
     */
    private void saveUserAnswer(int position, String answer) {
        // Needs a position inside userAnswers and a non-null answer on the bean; convert sets that
        // answer when the user had none stored.
        userAnswers.set(position, answer);
        childAnswerbeans.get(position).setUanswer(userAnswers.get(position));
        // Exact string match against the bean's answer sets the verdict "1" or "0"; the if/else
        // below sets the same verdict again.
        childAnswerbeans.get(position).setIsright(childAnswerbeans.get(position).getAnswer().equals(userAnswers.get(position)) ? "1" : "0");
        if (childAnswerbeans.get(position).getAnswer().equals(userAnswers.get(position))) {
            childAnswerbeans.get(position).setIsright("1");
        } else {
            childAnswerbeans.get(position).setIsright("0");
        }
        // Recording the verdict clears this position's "" marker.
        map.put(position, childAnswerbeans.get(position).getIsright());
        // Fires on each save made once every position has a verdict; e.g. verdicts {0:"1", 1:"0"}
        // report "0", and all "1" reports "1".
        if (!map.containsValue("") && onDoFinishListener != null) {
            onDoFinishListener.doFinish(map.containsValue("0") ? "0" : "1");
        }
    }


    /**
     * Plain holder for the row's views, filled field by field in convert and passed to each
     * display method.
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
        AutoLinearLayout choiceAnalyze;
        RecyclerView item_choicelist_recy;
        RecyclerView fragment_zhuguan_recy_result_yes;
        TextView result_not_done_text;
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
        TextView choice_bottom_text_yes;
        LinearLayout choice_bottom;

    }


}
