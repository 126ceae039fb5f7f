/*
 * Binds a list of graded homework questions, one row per question after a header row, showing each
 * stem, the user's answer against the correct one, and per-question stats. The constructor turns
 * two parallel lists of stored answer records into userAnswers and a position-to-correctness map.
 * convert then reads the row's position, fills the stem through setComment, and hands the answer
 * area to initRecy, showSubjective or showChoice by question type. It then sets the video, tags,
 * accuracy and analysis parts. userAnswers, map and the answer records are shared by position
 * across these methods; saveUserAnswer updates them and notifies OnDoFinishListener once every
 * position has been judged.
 */
package com.belvitro.homework.question.zhuguanresult;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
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

/**
 * BaseQuickAdapter inflates item_choicelist for each QuestionBean in childs and calls convert to
 * bind it; mContext, used in changeColor, is inherited from that base class.
 */
public class ChoiceRecyclerFragmentResultAdapter extends BaseQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {


    /**
     * The same list handed to the base adapter; its size also sets how many selMap entries the
     * constructor creates.
     */
    private List<PrimaryWork.QuestionBean> childs;
    /**
     * Per-question answer records holding a single String answer, read by position in convert and
     * written by saveUserAnswer.
     */
    private List<AnswerThreeBean<String>> childAnswerbeans;
    /**
     * Per-question answer records whose answer is a list of strings, read by position in initRecy;
     * their non-empty isright values override those of childAnswerbeans in map.
     */
    private List<AnswerThreeBean<List<String>>> zhuguan_list;
    private List<List<String>> list_zhuguan;
    private Map<Integer, List<String>> zhuguan_map = new LinkedHashMap<>();
    /**
     * User answers parallel to childAnswerbeans: index i holds the stored answer if it was a
     * String, else null, so showChoice and showSubjective can compare letters with equals on a
     * constant without failing on a missing answer.
     */
    private List<String> userAnswers;
    private LayoutInflater inflater;
    private Context context;
    private int select_type;
    /**
     * Position to correctness flag: "1" right, "0" wrong, "" not yet judged. saveUserAnswer
     * reports completion only once no value is "".
     */
    private Map<Integer, String> map = new LinkedHashMap<Integer, String>();
    /**
     * Filled with false for every position of childs in the constructor.
     */
    private Map<Integer, Boolean> selMap = new TreeMap<Integer, Boolean>();
    private OnDoFinishListener onDoFinishListener;
    /**
     * Answer record of the most recently bound choice row; overwritten on each convert of a
     * non-list-answer question.
     */
    private AnswerThreeBean<String> answerThreeBean;
    /**
     * Answer record of the most recently bound list-answer row, set in initRecy.
     */
    private AnswerThreeBean<List<String>> listAnswerThreeBean;
    /**
     * Scratch result of the keyword check in initRecy, carried across loop iterations.
     */
    private boolean isOk;
    /**
     * User answers, or fallback words, of the last list-answer row, passed to
     * ZhuguanResultNoRecyAdapter.
     */
    private List<String> list;

    /**
     * Precondition: childAnswerbeans and zhuguan_list are non-null and indexed by the same
     * question positions as childs. The two loops fill map from both lists, so for a position
     * present in both, a non-empty isright from zhuguan_list wins.
     */
    public ChoiceRecyclerFragmentResultAdapter(Context context, List<PrimaryWork.QuestionBean> childs, List<AnswerThreeBean<String>> childAnswerbeans, List<AnswerThreeBean<List<String>>> zhuguan_list) {
        super(R.layout.item_choicelist,childs);
        this.context = context;
        this.childs = childs;
        this.childAnswerbeans = childAnswerbeans;
        this.zhuguan_list = zhuguan_list;

        userAnswers = new ArrayList<>();
        list_zhuguan = new ArrayList<>();

        for (int i = 0; i < this.childAnswerbeans.size(); i++) {
            Object uanswer = this.childAnswerbeans.get(i).getUanswer();
            // Non-String answers, such as list answers, are stored as null so userAnswers keeps
            // exactly one slot per record.
            userAnswers.add(uanswer instanceof String ? (String) uanswer : null);
            // An empty or missing isright becomes "" so the position counts as unjudged in
            // saveUserAnswer's completion check.
            if (StringUtils.isEmpty(this.childAnswerbeans.get(i).getIsright())){
                map.put(i,"");
            }else {
                map.put(i,this.childAnswerbeans.get(i).getIsright());
            }
        }
        // Runs after the first loop, so a filled-in list-answer flag replaces whatever the string
        // record put at the same index; empty ones leave it unchanged.
        for (int i = 0; i < this.zhuguan_list.size(); i++) {
            if (!StringUtils.isEmpty(this.zhuguan_list.get(i).getIsright())){
                map.put(i,this.zhuguan_list.get(i).getIsright());
            }
        }

        for (int i = 0; i < childs.size(); i++) {
            selMap.put(i, false);
        }
        inflater = LayoutInflater.from(context);
    }

    /**
     * Optional; without a listener saveUserAnswer still updates state but reports nothing.
     */
    public void setOnDoFinishListener(OnDoFinishListener onDoFinishListener){
        this.onDoFinishListener = onDoFinishListener;
    }

    /**
     * Binds one row. The index i is the row's layout position minus one, so position 0 belongs to
     * a header and every list lookup by i is shifted by one. Order matters: answer data is read
     * first, setComment fills the stem, then one of three type-specific renderers runs, and the
     * shared footer parts are set last.
     */
    @Override
    protected void convert(BaseViewHolder holder, PrimaryWork.QuestionBean bean) {
        final int i= holder.getLayoutPosition()-1;

        // A fresh ViewHolder is built on every bind; it only gathers this BaseViewHolder's views
        // for the helper methods.
        final ViewHolder holderb = new ViewHolder();

        holderb.titleTv = (TextView) holder.getView(R.id.dowork_title_tv);
        holderb.titleIv1 = (ImageView) holder.getView(R.id.dowork_title_iv1);
        holderb.titleIv2 = (ImageView) holder.getView(R.id.dowork_title_iv2);
        holderb.subheadRl = (RelativeLayout) holder.getView(R.id.dowork_subhead_rl);
        holderb.subheadTv = (TextView) holder.getView(R.id.dowork_subhead_tv);
        holderb.subheadIv1 = (ImageView) holder.getView(R.id.dowork_subhead_iv1);
        holderb.subheadIv2 = (ImageView) holder.getView(R.id.dowork_subhead_iv2);
        holderb.choiceIvLook = (ImageView) holder.getView(R.id.item_choice_iv_look);
        holderb.choiceTvAnalyze = (TextView) holder.getView(R.id.item_choice_tv_analyze);
        holderb.choiceIvAnalyze1 = (ImageView) holder.getView(R.id.item_choice_iv_analyze1);
        holderb.choiceIvAnalyze2 = (ImageView) holder.getView(R.id.item_choice_iv_analyze2);
        holderb.choiceTvRight =  (TextView) holder.getView(R.id.item_choice_tv_right);
        holderb.choiceTvWrong = (TextView) holder.getView(R.id.item_choice_tv_wrong);
        holderb.choiceLlChoice = holder.getView(R.id.item_choice_ll_item_choice);
        holderb.choiceLlAnalyze = holder.getView(R.id.item_choice_ll_analyze);
        holderb.item_choicelist_recy = holder.getView(R.id.item_choicelist_recy);
        holderb.choiceAnalyze = holder.getView(R.id.item_choice_analyze);
        holderb.result_iv_degree_recy=holder.getView(R.id.result_iv_degree_recy);
        holderb.result_iv_point_recy=holder.getView(R.id.result_iv_point_recy);
        holderb.result_iv_number=holder.getView(R.id.result_iv_number);
        holderb.result_iv_number_yes=holder.getView(R.id.result_iv_number_yes);
        holderb.lin_point=holder.getView(R.id.lin_point);
        holderb.lin_degree=holder.getView(R.id.lin_degree);
        holderb.lin_number=holder.getView(R.id.lin_number);
        holderb.lin_view=holder.getView(R.id.lin_view);
        holderb.result_lin_video=holder.getView(R.id.result_lin_video);
        holderb.result_iv_play_video=holder.getView(R.id.result_iv_play_video);
        holderb.resultRlAnalyze=holder.getView(R.id.result_rl_analyze);
        holderb.resultTvAnalyze=holder.getView(R.id.result_tv_analyze);
        holderb.choice_bottom_text_yes=holder.getView(R.id.choice_bottom_text_yes);
        holderb.choice_bottom=holder.getView(R.id.choice_bottom);
        holderb.fragment_zhuguan_recy_result_yes=holder.getView(R.id.fragment_zhuguan_recy_result_yes);
        holderb.item_choicelist_recy=holder.getView(R.id.item_choicelist_recy);

        // Qscons is cast to LinkedTreeMap, the map type Gson produces for untyped JSON objects;
        // its entries hold the correct answer and the options or keywords.
        LinkedTreeMap<String, Object> cons = (LinkedTreeMap<String, Object>) bean.getDetail().getQscons();
        final ChoiceThreeBean choiceThreeBean = new ChoiceThreeBean();
        ZhuGuanBean zhuGuanBean = new ZhuGuanBean();
        if (cons != null) {
            // For the list-answer type, words are the expected keyword groups and ans the
            // reference answers; for other types ans is a single letter string and cons the option
            // texts.
            if ("主观题".equals(bean.getDetail().getTpname())){
                zhuGuanBean.setWords((List<String>) cons.get("words"));
                zhuGuanBean.setAns((List<String>) cons.get("ans"));

            }else {
                // Reading by i assumes childAnswerbeans has a record at this shifted position.
                answerThreeBean = childAnswerbeans.get(i);
                //选项
                choiceThreeBean.setAns((String) cons.get("ans"));
                choiceThreeBean.setCons((List<String>) cons.get("cons"));
                // Any exception thrown while syncing the answer is swallowed, so the row still
                // renders.
                try {
                    //获取用户答案
                    if (!StringUtils.isEmpty(answerThreeBean.getUanswer())){
                        // Refreshes the cached user answer from the record so showChoice compares
                        // against the latest value.
                        userAnswers.set(i, answerThreeBean.getUanswer());
                    }else {
                        // With no user answer, the record's answer field is set to the correct
                        // letter from qscons, which saveUserAnswer later compares against.
                        answerThreeBean.setAnswer(choiceThreeBean.getAns());
                    }
                }catch (Exception e){

                }
            }


        }
        // Both judgment buttons carry the position as their tag, tying them to this question.
        holderb.choiceTvRight.setTag(i);
        holderb.choiceTvWrong.setTag(i);
        //获取公共题干数据
        setComment(bean, holderb);

        // Dispatch: the list-answer type goes to initRecy; otherwise subjective flag "1" selects
        // the right/wrong self-judged view and anything else the option tiles.
        if ("主观题".equals(bean.getDetail().getTpname())){
            initRecy(i,zhuGuanBean.getWords(),holderb,bean,zhuGuanBean);
        }else {
            if ("1".equals(bean.getDetail().getSubjective())){
                //主观选择
                showSubjective(i, holderb, bean);
            }else{
                //选择
                showChoice(i, holderb, choiceThreeBean.getCons(), choiceThreeBean.getAns());
            }

        }


        // The video row shows only for a real resource id; empty or "0" means none. The click
        // opens the playback route with the id as vid and type "2".
        if (StringUtils.isEmpty(bean.getQrid())||"0".equals(bean.getQrid())){
            holderb.result_lin_video.setVisibility(View.GONE);
        }else {
            holderb.result_lin_video.setVisibility(View.VISIBLE);
            holderb.result_iv_play_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //知识点视频
                    ARouter.getInstance().build("/play/playvideo")
                            .withString("vid", bean.getQrid())
                            .withString("type","2")
                            .navigation();
                }
            });
        }


        // Despite its name, tag1 holds getTag2, the difficulty tags; the divider lin_view shows
        // only when both tag lists are non-empty.
        List<String> tag1 = bean.getTag2();
        if (bean.getTag1()!=null&&bean.getTag1().size()!=0&&tag1!=null&&tag1.size()!=0){
            holderb.lin_view.setVisibility(View.VISIBLE);
        }else {
            holderb.lin_view.setVisibility(View.GONE);
        }
        // Knowledge-point tags go in a three-column grid; a new adapter and layout manager are
        // created on every bind.
        if (bean.getTag1()!=null&&bean.getTag1().size()!=0){
            //知识点
            holderb.lin_point.setVisibility(View.VISIBLE);
            GridLayoutManager mLayoutManger=new GridLayoutManager(context,3);
            holderb.result_iv_point_recy.setLayoutManager(mLayoutManger);
            RecyPointAdapter pointAdapter=new RecyPointAdapter(context);
            holderb.result_iv_point_recy.setAdapter(pointAdapter);
            pointAdapter.setList(bean.getTag1());
        }else {
            holderb.lin_point.setVisibility(View.GONE);
        }
        // Difficulty tags are shown the same way, from getTag2.
        if (tag1!=null&&tag1.size()!=0){
            //难度
            holderb.lin_degree.setVisibility(View.VISIBLE);
            GridLayoutManager mLayoutManger1=new GridLayoutManager(context,3);
            holderb.result_iv_degree_recy.setLayoutManager(mLayoutManger1);
            RecyDegreeAdapter alldegreeAdapter1=new RecyDegreeAdapter(context);
            holderb.result_iv_degree_recy.setAdapter(alldegreeAdapter1);
            alldegreeAdapter1.setList(bean.getTag2());
        }else {
            holderb.lin_degree.setVisibility(View.GONE);
        }

        // Attempt count and accuracy need both numbers. If either is "0", the right number is
        // shown as is with a percent sign, which also keeps a zero attempt count out of the
        // division.
        if (bean.getMake_number()!=null&&bean.getRight_number()!=null){
            holderb.lin_number.setVisibility(View.VISIBLE);
            holderb.result_iv_number.setText(bean.getMake_number());
            if ("0".equals(bean.getMake_number())||"0".equals(bean.getRight_number())){
                holderb.result_iv_number_yes.setText(bean.getRight_number()+"%");
            }else {
                // Otherwise accuracy is right divided by attempts with scale 2, times 100,
                // rounded: 7 right of 9 attempts gives a quotient of about 0.78 and shows 78%.
                // Both strings must parse as numbers.
                Double i0= Double.valueOf(bean.getMake_number());
                int i1=(int) Math.round(ConvertUtil.div(Double.valueOf(Double.valueOf(bean.getRight_number())),i0,2)*100);
                holderb.result_iv_number_yes.setText(i1+"%");

            }
            // The stats row is hidden again when either tag list is null or both are empty, so it
            // appears only alongside at least one tag list.
            if (bean.getTag1()==null||bean.getTag2()==null){
                holderb.lin_number.setVisibility(View.GONE);
            }else if (bean.getTag1().size()==0&&tag1.size()==0){
                holderb.lin_number.setVisibility(View.GONE);
            }
        }else {
            holderb.lin_number.setVisibility(View.GONE);
        }

        // The paper-level analysis shows only when its text is non-empty.
        if (bean.getPaper_analyze()==null||"".equals(bean.getPaper_analyze())){
            holderb.resultRlAnalyze.setVisibility(View.GONE);
        }else {
            holderb.resultRlAnalyze.setVisibility(View.VISIBLE);
            holderb.resultTvAnalyze.setText(bean.getPaper_analyze());
        }

    }
    /**
     * Renders a list-answer row: the user's answers with a right/wrong flag each, and below them
     * the reference answers. position indexes zhuguan_list, and words must have at least as many
     * entries as the user gave answers.
     */
    private void initRecy(int position, List<String> words, ViewHolder holderb, PrimaryWork.QuestionBean bean, ZhuGuanBean zhuGuanBean) {
            holderb.choice_bottom.setVisibility(View.VISIBLE);
            holderb.choice_bottom_text_yes.setVisibility(View.VISIBLE);
            holderb.fragment_zhuguan_recy_result_yes.setVisibility(View.VISIBLE);
            holderb.item_choicelist_recy.setVisibility(View.VISIBLE);

            List<String> list1=new ArrayList<>();
            // If zhuguan_list is null, the record from the previous bind is reused.
            if (zhuguan_list!=null)listAnswerThreeBean = zhuguan_list.get(position);

            // Each user answer j is graded against words[j], a "$"-separated set of keywords, and
            // flagged "1" only if it contains every keyword. For words[j] = "cat$dog", the answer
            // "a dog and a cat" gives "1" and "a cat" gives "0".
            if (listAnswerThreeBean.getUanswer()!=null){
                list= listAnswerThreeBean.getUanswer();
                for (int j = 0; j < list.size(); j++) {
                    String[] split = words.get(j).split("\\$");
                    for (int i = 0; i < split.length; i++) {
                        // The first missing keyword ends the scan with isOk false.
                        if (!list.get(j).contains(split[i])){
                            isOk = false;
                            break;
                        }else {
                            isOk=true;
                        }
                    }
                    if (isOk){
                        list1.add("1");
                    }else {
                        list1.add("0");
                    }
                }
            }else {
                // With no user answer, the record's word list is shown instead and every entry is
                // flagged "0".
                list = listAnswerThreeBean.getWord();
                for (int i = 0; i < list.size(); i++) {
                    list1.add("0");
                }
            }


            // list and list1 have equal length, one flag per shown entry.
            ZhuguanResultNoRecyAdapter zhuguanResultNoRecyAdapter = new ZhuguanResultNoRecyAdapter(context,list,list1);
            holderb.item_choicelist_recy.setLayoutManager(new LinearLayoutManager(context));
            holderb.item_choicelist_recy.setAdapter(zhuguanResultNoRecyAdapter);


            // Reference answers come from qscons; getAns must not be null since its size is read
            // below.
            ZhuguanResultYesRecyAdapter zhuguanResultYesRecyAdapter = new ZhuguanResultYesRecyAdapter(context,zhuGuanBean.getAns());
            holderb.fragment_zhuguan_recy_result_yes.setLayoutManager(new LinearLayoutManager(context));
            holderb.fragment_zhuguan_recy_result_yes.setAdapter(zhuguanResultYesRecyAdapter);

            zhuguanResultYesRecyAdapter.setList_size(zhuGuanBean.getAns().size());
    }

    /**
     * 显示选择结果
     *
     * @param i
     * @param holder
     */
    private void showChoice(int i, final ViewHolder holder, List<String> cons, String ans) {
        // Renders an objective question as a column of option tiles and marks the result. Tiles
        // are rebuilt on each bind, hence removeAllViews, since a recycled row still holds the
        // previous children. Letters A to D map to tile indices 0 to 3.
        holder.choiceAnalyze.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.VISIBLE);
        holder.choice_bottom_text_yes.setVisibility(View.VISIBLE);
        holder.fragment_zhuguan_recy_result_yes.setVisibility(View.GONE);
        holder.item_choicelist_recy.setVisibility(View.GONE);
        holder.choice_bottom.setVisibility(View.VISIBLE);
        holder.choiceLlChoice.removeAllViews();


        // With two or more options, tiles get start, center or end backgrounds by position, and
        // the last tile's divider is hidden.
        if (cons != null && cons.size() > 1) {
            final List<TextView> lists = new ArrayList<>();

            for (int j = 0; j < cons.size(); j++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
                TextView tv = (TextView) view.findViewById(R.id.item_option_tv);
                View item_option_line=view.findViewById(R.id.item_option_line);
                item_option_line.setVisibility(View.VISIBLE);
                tv.setText(cons.get(j));
                tv.setTag(j);

                if (j==0){
                    tv.setBackgroundResource(R.drawable.choice_start_do);
                }else if (j==cons.size()-1){
                    tv.setBackgroundResource(R.drawable.choice_end_do);
                    item_option_line.setVisibility(View.GONE);
                }else {
                    tv.setBackgroundResource(R.drawable.choice_center_do);
                }
                lists.add(tv);
                holder.choiceLlChoice.addView(view);
            }
            // Marking needs a correct answer; when the user matched it, that tile is selected and
            // its text turned white.
            if (!StringUtils.isEmpty(ans)) {
                if (ans.equals( userAnswers.get(i))) {
                    if ("A".equals(ans)){
                        lists.get(0).setSelected(true);
                        changeColor(lists,0);
                    }else if ("B".equals(ans)){
                        lists.get(1).setSelected(true);
                        changeColor(lists,1);
                    }else if ("C".equals(ans)){
                        lists.get(2).setSelected(true);
                        changeColor(lists,2);
                    }else if ("D".equals(ans)){
                        lists.get(3).setSelected(true);
                        changeColor(lists,3);
                    }
                }
                holder.choice_bottom_text_yes.setText("正确答案："+ans);
                // On a wrong answer, the user's tile gets an error background shaped by whether it
                // is the last tile: B with exactly two options, or C with exactly three, uses the
                // end shape, otherwise the center shape. D is marked only with more than three
                // options. A null or other answer marks no tile, and the correct tile is not
                // highlighted; the correct letter shows only in the bottom text.
                if (!ans.equals(userAnswers.get(i))) {
                //错误的情况

                    if ("A".equals(userAnswers.get(i))){
                        lists.get(0).setBackgroundResource(R.drawable.choice_start_background_error);
                        changeColor(lists,0);
                    }else if ("B".equals(userAnswers.get(i))){
                        if ((lists.size()-1)==1){
                            lists.get(1).setBackgroundResource(R.drawable.choice_end_background_error);
                        }else {
                            lists.get(1).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                        }
                        changeColor(lists,1);
                    }else if ("C".equals(userAnswers.get(i))){
                        if ((lists.size()-1)==2){
                            lists.get(2).setBackgroundResource(R.drawable.choice_end_background_error);
                        }else {
                            lists.get(2).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                        }
                        changeColor(lists,2);
                    }else if ("D".equals(userAnswers.get(i))){
                        if (lists.size()>3){
                            lists.get(3).setBackgroundResource(R.drawable.choice_end_background_error);
                            changeColor(lists,3);

                        }
                    }

                }
            }
        } else if (cons != null && cons.size() == 1) {
            //一个选项
            View view = LayoutInflater.from(context).inflate(R.layout.item_option, null);
            // A single option is shown preselected with its own background, and the correct answer
            // text is fixed to A.
            TextView textView = (TextView) view.findViewById(R.id.item_option_tv);
            //一个选项，不可选
            textView.setText(cons.get(0));
            textView.setBackgroundResource(R.drawable.choice_once_do);
            textView.setSelected(true);
            holder.choiceLlChoice.addView(view);
            holder.choice_bottom_text_yes.setText("正确答案：A");

        }
    }

    /**
     * Sets the tile at index tag to the color_fff resource; tag must be within the list's bounds.
     */
    public void changeColor(List<TextView> list,int tag){
        list.get(tag).setTextColor(mContext.getResources().getColor(R.color.color_fff));
    }

    /**
     * 主观题操作
     *
     * @param i
     * @param holder
     */
    private void showSubjective(int i, final ViewHolder holder, PrimaryWork.QuestionBean bean) {
        // Renders a self-judged question: instead of options it shows right and wrong buttons,
        // where A selects right, B selects wrong, and anything else, including null, selects
        // neither. The question's own analysis is then shown as text or images.
        holder.choiceIvLook.setVisibility(View.GONE);
        holder.choiceLlAnalyze.setVisibility(View.VISIBLE);
        holder.fragment_zhuguan_recy_result_yes.setVisibility(View.GONE);
        holder.item_choicelist_recy.setVisibility(View.GONE);
        holder.choice_bottom_text_yes.setVisibility(View.GONE);

        holder.choice_bottom.setVisibility(View.VISIBLE);
        holder.choice_bottom.setVisibility(View.VISIBLE);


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


        //主观题分析
        if ("0".equals(bean.getDetail().getAnalyzetype())) {
            //文字解析
            holder.choiceTvAnalyze.setVisibility(View.VISIBLE);
            holder.choiceIvAnalyze1.setVisibility(View.GONE);
            holder.choiceIvAnalyze2.setVisibility(View.GONE);
            holder.choiceTvAnalyze.setText(bean.getDetail().getAnalyze());

        } else {
            //图片解析
            holder.choiceTvAnalyze.setVisibility(View.GONE);
            // Image analysis: analyze is a JSON array of image URLs and analyzesize a JSON array
            // of [width, height] string pairs at the same indices. An empty width or height
            // becomes 0 before FixationImageSizeUtil.getShowSizes computes the size passed to
            // Glide's override.
            ArrayList<String> analyzeList = new Gson().fromJson(bean.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<ArrayList<String>> analyzeListSize = new Gson().fromJson(bean.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType());
            // One URL fills the first image view; two or more fill both views with the first two
            // URLs, and any later ones are not shown.
            if (analyzeList != null && analyzeList.size() == 1) {
                //一张图片
                int w = StringUtils.isEmpty(analyzeListSize.get(0).get(0)) ? 0 : Integer.parseInt(analyzeListSize.get(0).get(0));
                int h = StringUtils.isEmpty(analyzeListSize.get(0).get(1)) ? 0 : Integer.parseInt(analyzeListSize.get(0).get(1));
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.GONE);
                int[] showsize = FixationImageSizeUtil.getShowSizes(w, h);
                Glide.with(context).load(analyzeList.get(0)).override(showsize[0], showsize[1]).into(holder.choiceIvAnalyze1);

            } else if (analyzeList != null && analyzeList.size() > 1) {
                //两张图片
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.VISIBLE);

                int w1 = StringUtils.isEmpty(analyzeListSize.get(0).get(0)) ? 0 : Integer.parseInt(analyzeListSize.get(0).get(0));
                int h1 = StringUtils.isEmpty(analyzeListSize.get(0).get(1)) ? 0 : Integer.parseInt(analyzeListSize.get(0).get(1));
                int[] showsize1 = FixationImageSizeUtil.getShowSizes(w1, h1);
                Glide.with(context).load(analyzeList.get(0)).override(showsize1[0], showsize1[1]).into(holder.choiceIvAnalyze1);
                int w2 = StringUtils.isEmpty(analyzeListSize.get(1).get(0)) ? 0 : Integer.parseInt(analyzeListSize.get(1).get(0));
                int h2 = StringUtils.isEmpty(analyzeListSize.get(1).get(1)) ? 0 : Integer.parseInt(analyzeListSize.get(1).get(1));
                int[] showsize2 = FixationImageSizeUtil.getShowSizes(w2, h2);
                Glide.with(context).load(analyzeList.get(1)).override(showsize2[0], showsize2[1]).into(holder.choiceIvAnalyze2);
            }
        }
    }


    /**
     * Same analysis display as showSubjective.
     */
    private void subjective(int i, ViewHolder holder, PrimaryWork.QuestionBean bean) {
        // Shows the same text or image analysis as showSubjective, but only hides the look icon
        // and option tiles; it leaves the buttons, bottom area and recyclers as they are.
        holder.choiceIvLook.setVisibility(View.GONE);
        holder.choiceLlChoice.setVisibility(View.GONE);

        //主观题分析
        if ("0".equals(bean.getDetail().getAnalyzetype())) {
            //文字解析
            holder.choiceTvAnalyze.setVisibility(View.VISIBLE);
            holder.choiceIvAnalyze1.setVisibility(View.GONE);
            holder.choiceIvAnalyze2.setVisibility(View.GONE);
            holder.choiceTvAnalyze.setText(bean.getDetail().getAnalyze());

        } else {
            //图片解析
            holder.choiceTvAnalyze.setVisibility(View.GONE);
            // Same parsing rules as in showSubjective: each shown URL needs a size pair at its
            // index.
            ArrayList<String> analyzeList = new Gson().fromJson(bean.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
            }.getType());
            ArrayList<ArrayList<String>> analyzeListSize = new Gson().fromJson(bean.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
            }.getType());
            if (analyzeList != null && analyzeList.size() == 1) {
                //一张图片
                int w = StringUtils.isEmpty(analyzeListSize.get(0).get(0)) ? 0 : Integer.parseInt(analyzeListSize.get(0).get(0));
                int h = StringUtils.isEmpty(analyzeListSize.get(0).get(1)) ? 0 : Integer.parseInt(analyzeListSize.get(0).get(1));
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.GONE);
                int[] showsize = FixationImageSizeUtil.getShowSizes(w, h);
                Glide.with(context).load(analyzeList.get(0)).override(showsize[0], showsize[1]).into(holder.choiceIvAnalyze1);

            } else if (analyzeList != null && analyzeList.size() > 1) {
                //两张图片
                holder.choiceIvAnalyze1.setVisibility(View.VISIBLE);
                holder.choiceIvAnalyze2.setVisibility(View.VISIBLE);

                int w1 = StringUtils.isEmpty(analyzeListSize.get(0).get(0)) ? 0 : Integer.parseInt(analyzeListSize.get(0).get(0));
                int h1 = StringUtils.isEmpty(analyzeListSize.get(0).get(1)) ? 0 : Integer.parseInt(analyzeListSize.get(0).get(1));
                int[] showsize1 = FixationImageSizeUtil.getShowSizes(w1, h1);
                Glide.with(context).load(analyzeList.get(0)).override(showsize1[0], showsize1[1]).into(holder.choiceIvAnalyze1);
                int w2 = StringUtils.isEmpty(analyzeListSize.get(1).get(0)) ? 0 : Integer.parseInt(analyzeListSize.get(1).get(0));
                int h2 = StringUtils.isEmpty(analyzeListSize.get(1).get(1)) ? 0 : Integer.parseInt(analyzeListSize.get(1).get(1));
                int[] showsize2 = FixationImageSizeUtil.getShowSizes(w2, h2);
                Glide.with(context).load(analyzeList.get(1)).override(showsize2[0], showsize2[1]).into(holder.choiceIvAnalyze2);

            }
        }
    }

    /**
     * Plain holder of view references, filled in convert and read by the helper methods; static,
     * so it holds no reference to the adapter.
     */
    static
    class ViewHolder {
        TextView titleTv;
        ImageView titleIv1, titleIv2;
        RelativeLayout subheadRl;
        TextView subheadTv;
        ImageView subheadIv1, subheadIv2;
        ImageView choiceIvLook;
        TextView choiceTvAnalyze;
        ImageView choiceIvAnalyze1, choiceIvAnalyze2;
        TextView choiceTvRight, choiceTvWrong;
        AutoLinearLayout choiceLlChoice;
        LinearLayout choiceLlAnalyze;
        AutoLinearLayout choiceAnalyze;
        RecyclerView item_choicelist_recy;
        RecyclerView result_iv_degree_recy,result_iv_point_recy;
        TextView result_iv_number,result_iv_number_yes;
        RecyclerView fragment_zhuguan_recy_result_yes;
        LinearLayout lin_point,lin_degree,lin_number;
        View lin_view;
        LinearLayout result_lin_video;
        ImageView result_iv_play_video;
        RelativeLayout resultRlAnalyze;
        TextView resultTvAnalyze;
        TextView choice_bottom_text_yes;
        LinearLayout choice_bottom;

    }


    /**
     * Fills the shared stem: a title and an optional subtitle, each either underline-formatted
     * text (type "0") or one or two images (type "1") sized from a parallel JSON list of [width,
     * height] strings. Any other type shows placeholder text.
     */
    private void setComment(PrimaryWork.QuestionBean bean, ViewHolder holderb) {
        //获取公共题干数据
        //公共题标题
        String tilteType = bean.getTitletype();
        if ("0".equals(tilteType)) {
            //文字标题
            holderb.titleTv.setVisibility(View.VISIBLE);
            holderb.titleIv1.setVisibility(View.GONE);
            holderb.titleIv2.setVisibility(View.GONE);
            holderb.titleTv.setText(StringUtils.getUnderLineText(bean.getQstitle()));
        } else if ("1".equals(tilteType)) {
            //图片标题
            ArrayList<String> titleList = new Gson().fromJson(bean.getQstitle(), new TypeToken<ArrayList<String>>() {
            }.getType());
            // titleSizeList must hold a size pair for every image shown, or the get calls below
            // throw.
            ArrayList<List<String>> titleSizeList = new Gson().fromJson(bean.getQstitlesize(), new TypeToken<ArrayList<List<String>>>() {
            }.getType());
            // A null or empty image list hides the whole title.
            if (titleList != null && titleList.size() != 0) {
                if (titleList.size() == 1) {
                    //一张图片
                    holderb.titleTv.setVisibility(View.GONE);
                    holderb.titleIv1.setVisibility(View.VISIBLE);
                    holderb.titleIv2.setVisibility(View.GONE);
                    int w1 = StringUtils.isEmpty(titleSizeList.get(0).get(0)) ? 0 : Integer.parseInt(titleSizeList.get(0).get(0));
                    int h1 = StringUtils.isEmpty(titleSizeList.get(0).get(1)) ? 0 : Integer.parseInt(titleSizeList.get(0).get(1));
                    int[] showsize1 = FixationImageSizeUtil.getShowSizes(w1, h1);
                    Glide.with(context).load(titleList.get(0)).override(showsize1[0], showsize1[1]).into(holderb.titleIv1);

                } else if (titleList.size() == 2) {
                    //两张图片
                    holderb.titleTv.setVisibility(View.GONE);
                    holderb.titleIv1.setVisibility(View.VISIBLE);
                    holderb.titleIv2.setVisibility(View.VISIBLE);

                    int w1 = StringUtils.isEmpty(titleSizeList.get(0).get(0)) ? 0 : Integer.parseInt(titleSizeList.get(0).get(0));
                    int h1 = StringUtils.isEmpty(titleSizeList.get(0).get(1)) ? 0 : Integer.parseInt(titleSizeList.get(0).get(1));
                    int[] showsize1 = FixationImageSizeUtil.getShowSizes(w1, h1);
                    Glide.with(context).load(titleList.get(0)).override(showsize1[0], showsize1[1]).into(holderb.titleIv1);
                    int w2 = StringUtils.isEmpty(titleSizeList.get(1).get(0)) ? 0 : Integer.parseInt(titleSizeList.get(1).get(0));
                    int h2 = StringUtils.isEmpty(titleSizeList.get(1).get(1)) ? 0 : Integer.parseInt(titleSizeList.get(1).get(1));
                    int[] showsize2 = FixationImageSizeUtil.getShowSizes(w2, h2);
                    Glide.with(context).load(titleList.get(1)).override(showsize2[0], showsize2[1]).into(holderb.titleIv2);
                }
            } else {
                holderb.titleTv.setVisibility(View.GONE);
                holderb.titleIv1.setVisibility(View.GONE);
                holderb.titleIv2.setVisibility(View.GONE);
            }
        } else {
            holderb.titleTv.setVisibility(View.VISIBLE);
            holderb.titleIv1.setVisibility(View.GONE);
            holderb.titleIv2.setVisibility(View.GONE);
            holderb.titleTv.setText("没有标题");
        }
        //公共题副标题
        if (!StringUtils.isEmpty(bean.getQsvicetitle())) {
            // The subtitle area appears only when qsvicetitle is non-empty; otherwise it is hidden
            // entirely.
            holderb.subheadRl.setVisibility(View.VISIBLE);
            String viceType = bean.getVicetype();
            if ("0".equals(viceType)) {
                //文字副标题
                holderb.subheadTv.setVisibility(View.VISIBLE);
                holderb.subheadIv1.setVisibility(View.GONE);
                holderb.subheadIv2.setVisibility(View.GONE);
                holderb.subheadTv.setText(StringUtils.getUnderLineText(bean.getQsvicetitle()));
            } else if ("1".equals(viceType)) {
                //图片副标题
                ArrayList<String> viceTitleList = new Gson().fromJson(bean.getQsvicetitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                // Same rules as the title: one size pair per shown image, and a null or empty list
                // hides the subtitle views.
                ArrayList<List<String>> viceTitleSizeList = new Gson().fromJson(bean.getQsvicetitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());
                if (viceTitleList != null && viceTitleList.size() != 0) {
                    if (viceTitleList.size() == 1) {
                        //一张图片
                        holderb.subheadTv.setVisibility(View.GONE);
                        holderb.subheadIv1.setVisibility(View.VISIBLE);
                        holderb.subheadIv2.setVisibility(View.GONE);
                        int w1 = StringUtils.isEmpty(viceTitleSizeList.get(0).get(0)) ? 0 : Integer.parseInt(viceTitleSizeList.get(0).get(0));
                        int h1 = StringUtils.isEmpty(viceTitleSizeList.get(0).get(1)) ? 0 : Integer.parseInt(viceTitleSizeList.get(0).get(1));
                        int[] showsize1 = FixationImageSizeUtil.getShowSizes(w1, h1);
                        Glide.with(context).load(viceTitleList.get(0)).override(showsize1[0], showsize1[1]).into(holderb.subheadIv1);

                    } else if (viceTitleList.size() == 2) {
                        //两张图片
                        holderb.subheadTv.setVisibility(View.GONE);
                        holderb.subheadIv1.setVisibility(View.VISIBLE);
                        holderb.subheadIv2.setVisibility(View.VISIBLE);

                        int w1 = StringUtils.isEmpty(viceTitleSizeList.get(0).get(0)) ? 0 : Integer.parseInt(viceTitleSizeList.get(0).get(0));
                        int h1 = StringUtils.isEmpty(viceTitleSizeList.get(0).get(1)) ? 0 : Integer.parseInt(viceTitleSizeList.get(0).get(1));
                        int[] showsize1 = FixationImageSizeUtil.getShowSizes(w1, h1);
                        Glide.with(context).load(viceTitleList.get(0)).override(showsize1[0], showsize1[1]).into(holderb.subheadIv1);
                        int w2 = StringUtils.isEmpty(viceTitleSizeList.get(1).get(0)) ? 0 : Integer.parseInt(viceTitleSizeList.get(1).get(0));
                        int h2 = StringUtils.isEmpty(viceTitleSizeList.get(1).get(1)) ? 0 : Integer.parseInt(viceTitleSizeList.get(1).get(1));
                        int[] showsize2 = FixationImageSizeUtil.getShowSizes(w2, h2);
                        Glide.with(context).load(viceTitleList.get(1)).override(showsize2[0], showsize2[1]).into(holderb.subheadIv2);
                    }
                }else {
                    holderb.subheadTv.setVisibility(View.GONE);
                    holderb.subheadIv1.setVisibility(View.GONE);
                    holderb.subheadIv2.setVisibility(View.GONE);
                }
            } else {
                // An unknown subtitle type shows the placeholder text in subheadTv.
                holderb.subheadTv.setVisibility(View.VISIBLE);
                holderb.subheadTv.setText("没有标题");
            }
        } else {
            holderb.subheadRl.setVisibility(View.GONE);
        }
    }


    /**
     * 选择按钮点击保存数据
     *
     * @param position
     * @param userSelect
     */
    private void saveUserAnswer(int position, String userSelect) {

        // Records a user's choice for position: stores it in userAnswers and the record, judges it
        // against the record's answer as "1" or "0", and updates map. The record's answer must be
        // non-null, since equals is called on it.
        userAnswers.set(position,userSelect);

        childAnswerbeans.get(position).setUanswer(userAnswers.get(position));
        childAnswerbeans.get(position).setIsright(childAnswerbeans.get(position).getAnswer().equals(userAnswers.get(position)) ? "1" : "0");

        // Repeats the judgment made just above, with the same result.
        if (childAnswerbeans.get(position).getAnswer().equals(userAnswers.get(position))){
            childAnswerbeans.get(position).setIsright("1");
        }else {
            childAnswerbeans.get(position).setIsright("0");
        }
        map.put(position,childAnswerbeans.get(position).getIsright());
        // Reports only once every position has a flag; the listener receives "0" if any question
        // is wrong, else "1". For map {0:"1",1:"0"} it gets "0"; with {0:"1",1:""} it is not
        // called.
        if (!map.containsValue("")){

            if (null != onDoFinishListener)
                onDoFinishListener.doFinish( map.containsValue("0") ? "0" : "1");
        }

    }

    /**
     * Callback for the all-judged event; word is "0" or "1" as computed in saveUserAnswer.
     */
    public interface OnDoFinishListener {
        void doFinish(String word);
    }




}
