package com.belvitro.homework.question;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.question.dialog.DaKuoHaoWriteDialog;
import com.belvitro.homework.question.dialog.PinCiWriteDialog;
import com.belvitro.homework.question.dialog.PinyinWriteDialog;
import com.belvitro.homework.question.dialog.TianCiWriteDialog;
import com.belvitro.homework.question.dialog.WriteDialog;
import com.belvitro.homework.question.dialog.ZuCiWriteDialog;
import com.belvitro.homework.work.photo.judge.Record;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.choice.ChoiceThreeBean;
import com.belvitro.homework.work.primary.question.drag.adapter.DragHorizontalQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragSortQuestionAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragGroupQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragSortQuestion;
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciBean;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciBean;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciBean;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciBean;
import com.belvitro.homework.work.primary.question.judge.duicuopanduan.DuicuoPanduanBean;
import com.belvitro.homework.work.primary.question.judge.duoxuanpanduan.DuoxuanPanduanBean;
import com.belvitro.homework.work.primary.question.match.MatchQuestion;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Multi-type list adapter for primary-school work questions; routes each question type to its handler.
 */
public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {

    private List<PrimaryWork.QuestionBean> primaryWorkList;

    /**
     * Keyed by question id, so rows that share a qsid share one answer object; insertion order
     * follows the order in which questions were first bound.
     */
    private Map<String, AnswerThreeBean> uanswerMap = new LinkedHashMap<>();//存储每道题的答案类

    private int check_num = 0;//选中个数

    private List<Record> recordList = new ArrayList<>();
    Record record;

    private ChoiceRecyclerAdapter choiceRecyclerAdapter;
    private ZhuguanRecyAdapter zhuguanRecyAdapter;




    private Activity views;

    private int select_type;//题干适配分类

    private boolean isRecommend;//是否推荐

    private DragQuestionAdapter finalQuestionAdapter2;
    private DragHorizontalQuestionAdapter finalQuestionAdapter1;
    private DragSortQuestionAdapter finalQuestionAdapter;

    private Context mContext;



    public interface OnDeleteClick{
        void getPosition(int position);
    }

    private OnDeleteClick onDeleteClick;
    /**
     * Item types 0 and 17 share one layout, 20 to 22 are footer rows and 23 is the recommend row;
     * every type must be registered here, since nothing else calls addItemType.
     */
    public NewQuestionAdapter(Context context, int select_type,List<PrimaryWork.QuestionBean> list) {
        super(list);
        this.select_type = select_type;
        this.primaryWorkList = list;
        addItemType(0, R.layout.recy_fragment_match_question_1);//连线题
        addItemType(17, R.layout.recy_fragment_match_question_1);//连线不定项题
        addItemType(16, R.layout.recy_fragment_match_question_2);//连线上下三  无点
        // Layouts for types 1 to 4 are chosen from select_type once, at construction;
        // setSelect_type later only rebinds rows and does not swap these layouts.
        if (select_type==1) {
            addItemType(1, R.layout.recy_drag_question); //拖拽
        }else {
            addItemType(1, R.layout.recy_fragment_drag_question); //拖拽
        }
        if (select_type==1) {
            addItemType(2, R.layout.recy_drag_horizontal_question); //水平拖拽
        }else {
            addItemType(2, R.layout.recy_fragment_drag_horizontal_question); //水平拖拽
        }
        if (select_type==1) {
            addItemType(3, R.layout.recy_drag_sort_question); //排序题
        }else {
            addItemType(3, R.layout.recy_fragment_drag_sort_question); //排序题
        }
        if (select_type==1) {
            addItemType(4, R.layout.recy_drag_group_question); //分组题
        }else {
            addItemType(4, R.layout.recy_fragment_drag_group_question); //分组题
        }
        addItemType(5,R.layout.recy_fragment_tianci);  //填词练习
        addItemType(6,R.layout.recy_fragment_imgtianci);  //带图片填词
        addItemType(7,R.layout.recy_fragment_pinyintianzi);  //拼音填空
        addItemType(8,R.layout.recy_fragment_pinci);  //辨词连线
        addItemType(9,R.layout.recy_fragment_pinyintiancida);  //拼音填词搭
        addItemType(10,R.layout.recy_fragment_tiancizuci);  //固定写法填词
        addItemType(11,R.layout.recy_fragment_panduan_img);  //图片判断
        addItemType(12,R.layout.recy_fragment_panduan_str);  //文字判断
        addItemType(13,R.layout.recy_fragment_panduan_duoxuan);  //多选判断题
        addItemType(14,R.layout.recy_fragment_panduan_duicuo);  //对错判断
        addItemType(15,R.layout.recy_fragment_choice_three);  //题干为3个选项的选择题
        addItemType(18,R.layout.recy_fragment_choicelist);  //选择列表题
        addItemType(19,R.layout.recy_fragment_zhuguanlist);  //主观列表题
        addItemType(23,R.layout.recy_recommend_type);  //推荐
        addItemType(20,R.layout.layout_footer_item_work_question);
        addItemType(21,R.layout.work_layout_footer_item_work_question_offline);
        addItemType(22,R.layout.work_layout_footer_item_work_question_online);
        mContext = context;
    }

    /**
     * Each of these setters calls notifyDataSetChanged, so every visible row is bound again with
     * the new value.
     */
    public void setCheck_num(int check_num){
        this.check_num = check_num;
        notifyDataSetChanged();
    }

    public void setSelect_type(int select_type){
        this.select_type = select_type;
        notifyDataSetChanged();
    }

    public void setRecommend(boolean isRecommend){
        this.isRecommend = isRecommend;
        notifyDataSetChanged();
    }

    /**
     * A null or empty list is ignored and the previous one kept; only this field is replaced, and
     * the base adapter's data list is not touched here.
     */
    public void setList(List<PrimaryWork.QuestionBean> list){
        if (list!=null &&list.size()!=0) {
            this.primaryWorkList = list;
        }
        notifyDataSetChanged();
    }

    private View popview;//popwindow
    private PinyinWriteDialog pinyinWriteDialog;
    private DaKuoHaoWriteDialog daKuoHaoWriteDialog;
    WriteDialog writeDialog;

    private TianCiWriteDialog tianCiWriteDialog;
    private ZuCiWriteDialog zuCiWriteDialog;
    private PinCiWriteDialog pinCiWriteDialog;
    private View rootView;
    private ViewGroup parent1;
    @Override
    public BaseViewHolder onCreateViewHolder( ViewGroup parent0, int i) {
        // A new dialog_write view is inflated for every holder created and overwrites popview, so
        // only the latest one is kept; with no parent, its root layout params are dropped.
        this.popview = LayoutInflater.from(mContext).inflate(R.layout.dialog_write,null,false);
        return super.onCreateViewHolder(parent0, i);
    }

    private String qsid;

    private int layout_position;

    @Override
    protected void convert(BaseViewHolder helper, PrimaryWork.QuestionBean item) {
        // Footer types 20, 21 and 22 get no common title.
        if(helper.getItemViewType()!=20 && helper.getItemViewType()!=21 && helper.getItemViewType()!=22){
            setCommonTitle(helper,item,layout_position);
        }
        List<PrimaryWork.QuestionBean> childqs = item.getChildqs();
        // Any item with child questions is bound as a choice list here, whatever its view type;
        // this is why case 18 in the switch below does nothing.
        if (childqs != null ) {//选择列表
            record = new Record();
            //取出已经赋值过的保存的bean。继续赋值，防止覆盖答案
            AnswerThreeBean answer;
            // Reusing the stored answer on each rebind, such as when scrolling, keeps what the
            // user already entered.
            if (uanswerMap!=null && uanswerMap.get(item.getQsid())!=null) {
                answer = uanswerMap.get(item.getQsid());
            }else {
                answer = new AnswerThreeBean();
                answer.setType(item.getDetail().getTpname());
                answer.setQlevel(item.getQlevel());
                answer.setQid(item.getQsid());
                answer.setPid(item.getQpid());
            }
            uanswerMap.put(item.getQsid(),answer);

            //小题数据
            List<AnswerThreeBean<String>> childAnsList = new ArrayList<>();//存储三级
            List<AnswerThreeBean<List<String>>> childAnsList1 = new ArrayList<>();//存储主观三级
            // If a child's answer is already in the map, both lists get that same instance;
            // otherwise each list gets its own fresh bean, and only one of them is stored below.
            for (int i = 0; i < childqs.size(); i++) {
                AnswerThreeBean answerChildc;
                if (uanswerMap!=null && uanswerMap.get(childqs.get(i).getQsid())!=null) {
                    answerChildc = uanswerMap.get(childqs.get(i).getQsid());
                }else {
                    answerChildc = new AnswerThreeBean();
                    answerChildc.setType(item.getDetail().getTpname());
                    answerChildc.setQlevel(item.getQlevel());
                    answerChildc.setQid(item.getQsid());
                    answerChildc.setPid(item.getQpid());
                }
                childAnsList.add(answerChildc);

                AnswerThreeBean answerChildz;
                if (uanswerMap!=null && uanswerMap.get(childqs.get(i).getQsid())!=null) {
                    answerChildz = uanswerMap.get(childqs.get(i).getQsid());
                }else {
                    answerChildz = new AnswerThreeBean();
                    answerChildz.setType(item.getDetail().getTpname());
                    answerChildz.setQlevel(item.getQlevel());
                    answerChildz.setQid(item.getQsid());
                    answerChildz.setPid(item.getQpid());
                }
                childAnsList1.add(answerChildz);

                //将每个小题的id+答案传到map中
                if (!childqs.get(i).getDetail().getTpname().equals("主观题")){//防止主观题被替换成单选用
                    uanswerMap.put(childqs.get(i).getQsid(),answerChildc);
                }else {
                    uanswerMap.put(childqs.get(i).getQsid(),answerChildz);
                }
            }
            handleChoiceListQuestion(helper, childqs, childAnsList, answer, childAnsList1);
            // A non-empty isright counts the question as selected in its record.
            if(StringUtils.isEmpty(answer.getIsright())) {
                record.setSel(false);
            }else {
                record.setSel(true);
            }
            // One record is appended per bind, not per question.
            recordList.add(record);

        }else if (item.getDetail()==null) {
            // With no detail, only the recommend row binds content; other types show nothing
            // beyond the title.
            if (helper.getItemViewType()==23) {//推荐
                recommend(helper);
            }
        }else if (!StringUtils.isEmpty(item.getDetail().getTpname()) || !StringUtils.isEmpty(item.getDetail().getQtid())) {
            //取出已经赋值过的保存的bean。继续赋值，防止覆盖答案
            record = new Record();
            // Reached only when tpname or qtid is non-empty; a row with both empty binds only its
            // title.
            AnswerThreeBean answer;
            if (uanswerMap!=null && uanswerMap.get(item.getQsid())!=null) {
                answer = uanswerMap.get(item.getQsid());
            }else {
                answer = new AnswerThreeBean();
                answer.setType(item.getDetail().getTpname());
                answer.setQlevel(item.getQlevel());
                answer.setQid(item.getQsid());
                answer.setPid(item.getQpid());
                // Stored only when new; a stored answer is already in the map and is updated in
                // place.
                uanswerMap.put(item.getQsid(),answer);//将每个小题的id+答案传到map中
            }

            // getQscons() must hold the class cast for its view type, or the cast throws
            // ClassCastException.
            switch (helper.getItemViewType()) {
                case 1:
                    handleDragQuestion(helper, (DragQuestion) item.getDetail().getQscons(),answer,item);
                    break;
                case 2:
                    handleDragHorizontalQuestion(helper, (DragHorizontalQuestion) item.getDetail().getQscons(),answer,item);
                    break;
                case 3:
                    handleDragSortQuestion(helper, (DragSortQuestion) item.getDetail().getQscons(),answer);
                    break;
                case 4:
                    handleDragGroupQuestion(helper, (DragGroupQuestion) item.getDetail().getQscons(),answer);
                    break;
                case 15:
                    handleNormalChoiceQuestion(helper, (ChoiceThreeBean) item.getDetail().getQscons(),item,answer);
                    break;
                case 16:
                    handleMatchQuestion(helper, (MatchQuestion) item.getDetail().getQscons(), answer,item);
                    break;
                case 17:
                    handleMatchQuestion(helper, (MatchQuestion) item.getDetail().getQscons(), answer,item);
                    break;
                case 5:
                    // Holds the id of the most recently bound type-5 row, not necessarily the one
                    // on screen.
                    qsid = item.getQsid();
                    handleNormalWriteQuestion(helper, (TianciBean) item.getDetail().getQscons(),answer);
                    break;
                case 6:
                    handlePictureWriteQuestion(helper, (ImgTianciBean) item.getDetail().getQscons(),answer);
                    break;
                case 7:
                    handlePinyinWriteQuestion(helper, (List) item.getDetail().getQscons(),answer);
                    break;
                case 8:
                    handleConnectWriteQuestion(helper, (PinciBean) item.getDetail().getQscons(),answer);
                    break;
                case 10:
                    handleFixedWriteQuestion(helper, (TianciZuciBean) item.getDetail().getQscons(),answer);
                    break;
                case 11:
                    handlePictureJudgeQuestion(helper, (List) item.getDetail().getQscons(),answer);
                    break;
                case 12:
                    handleTextJudgeQuestion(helper, (List) item.getDetail().getQscons(),answer);
                    break;
                case 13:
                    handleMultiChoiceQuestion(helper, (DuoxuanPanduanBean) item.getDetail().getQscons(),answer);
                    break;
                case 14:
                    handleNormalJudgeQuestion(helper, (DuicuoPanduanBean) item.getDetail().getQscons(),answer);
                    break;
                case 9:
                    handlePinyinBracketsWriteQuestion(helper, (List) item.getDetail().getQscons(),answer);
                    break;
                case 18:
                    break;
                case 19:
                    handleZhuguanQuestion(helper, (ZhuGuanBean) item.getDetail().getQscons(),answer,item);
                    break;
                case 20:
                    helper.addOnClickListener(R.id.btn_add_or_remove)
                            .addOnClickListener(R.id.iv_parsing)
                            .addOnClickListener(R.id.btn_report_error)
                    ;
                    Button add_or_remove_btn = helper.getView(R.id.btn_add_or_remove);
                    // The button's selected state mirrors item.isSelected(), and its text shows
                    // the action a tap would take: "移除－" when selected, "选入＋" otherwise.
                    add_or_remove_btn.setSelected(item.isSelected());
                    if (add_or_remove_btn.isSelected())
                        add_or_remove_btn.setText("移除－");
                    else
                        add_or_remove_btn.setText("选入＋");
                    break;
                case 21:
                    // The offline and online footers only expose the parsing click.
                    helper.addOnClickListener(R.id.iv_parsing);
                    break;
                case 22:
                    helper.addOnClickListener(R.id.iv_parsing);
                    break;
            }


        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden recommend row takes no space.
     */
    private void recommend(BaseViewHolder helper) {
        RelativeLayout recy_recommend_type_lin = helper.getView(R.id.recy_recommend_type_lin);
        if (isRecommend) {
            recy_recommend_type_lin.setVisibility(View.VISIBLE);
        }else {
            recy_recommend_type_lin.setVisibility(View.GONE);
        }
    }
}
