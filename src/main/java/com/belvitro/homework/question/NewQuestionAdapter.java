/*
 * Binds a mixed list of homework questions, registering one row layout per item type and routing
 * each row in convert to a handler for that type. Question rows that reach a handler get an
 * AnswerThreeBean stored in uanswerMap by question id, and getMap exposes that live map to the
 * caller. Handlers write the correct answer, the user's answer and a correctness flag into that
 * bean; most wire input and grading only when select_type is 1 and otherwise just display the
 * question. Handwriting types share one cycle: tap a cell, write in a dialog, save and upload the
 * image, then selNextTian moves to the next unwritten cell.
 */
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.homework.work.primary.question.match.MatchQuestionAdapter;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.belvitro.base.utils.Logger;
import com.belvitro.homework.widget.BaseDragLinearLayout;
import com.belvitro.homework.widget.DragLinearLayout;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.adapter.DragGroupQuestionAdapter;
import java.util.Arrays;
import android.util.SparseArray;
import com.belvitro.homework.widget.DragHorizontalLinearLayout;
import com.belvitro.homework.widget.DragSortLinearLayout;
import java.util.Collections;
import android.graphics.Bitmap;
import android.support.annotation.RequiresApi;
import android.util.Log;
import com.belvitro.base.BaseApplication;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.entity.ImageBean;
import com.belvitro.base.utils.RetryWithDelay;
import com.belvitro.base.utils.SDCardUtils;
import com.belvitro.base.utils.SaveBitmapUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.api.IHomeworkApi;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.widget.DragGroupLinearLayout;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciAdapter;
import com.zhy.autolayout.utils.AutoUtils;
import java.io.File;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziBean;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaBean;
import com.belvitro.homework.listener.OnPanduanWaiResultListener;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciAdapter;
import com.belvitro.homework.work.primary.question.judge.PanduanItem;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanBean;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanBean;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Multi-type list adapter for primary-school work questions; routes each question type to its handler.
 * 作业题目；作业问题的多布局的adapter
 * Binds question rows for several modes held in select_type: 0 view, 1 layout, 2 select, 3
 * assembled paper, plus 15, which only changes the title button and numbering.
 * Binds each PrimaryWork.QuestionBean by its item type. The drag handlers below fill the row and
 * write the user's answer and its correctness into an AnswerThreeBean.
 * Binds question items. Picture and pinyin handwriting questions lay out one cell per expected
 * word or answer. Cells are indexed flatly across all groups, and userAnswers, imgurls and the
 * upload position all use that same flat index.
 * Multi-type adapter over homework questions. In teacher-assigned mode (select_type 1) it writes
 * the user's choices back into each question's AnswerThreeBean and grades them there.
 */
public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {

    /**
     * Assigned in the constructor and by setList; setList keeps the previous list when handed null
     * or an empty list. Rows are bound from the base adapter's own data, which is the list given
     * to super.
     */
    private List<PrimaryWork.QuestionBean> primaryWorkList;

    /**
     * Keyed by question id, so rows that share a qsid share one answer object; insertion order
     * follows the order in which questions were first bound.
     */
    //记录是否完成的map,key是题目id，value答案
    private Map<String, AnswerThreeBean> uanswerMap = new LinkedHashMap<>();//存储每道题的答案类

    /**
     * Changed only through setCheck_num, which also rebinds every row.
     */
    private int check_num = 0;//选中个数

    /**
     * convert appends one Record for each bind of a row with child questions; its sel flag is true
     * when that parent's answer already had a correctness value at bind time.
     */
    private List<Record> recordList = new ArrayList<>();
    /**
     * Replaced by a fresh Record at the start of each bind that has child questions or a typed
     * detail, so it refers to the latest such row.
     */
    Record record;

    /**
     * Only the adapter of the most recently bound choice-list row is kept; dismissPop asks it to
     * close its dialog.
     */
    private ChoiceRecyclerAdapter choiceRecyclerAdapter;
    /**
     * Likewise the latest subjective-list adapter built by handleZhuguanQuestion, also closed by
     * dismissPop.
     */
    private ZhuguanRecyAdapter zhuguanRecyAdapter;




    private Activity views;

    /**
     * A value of 1 turns on answering: dialogs, click handlers and uploads. Any other value only
     * displays the cells.
     * Only the value 1 enables answering. Every other value is display-only.
     */
   //0查看状态 1排版状态 2选题状态 3已组卷状态
    //1是老师布置的作业
    private int select_type;//题干适配分类 选择的手写方式 是布答题预览还是答题模式

    /**
     * Read only by recommend for type 23 rows; false until setRecommend is called.
     */
    private boolean isRecommend;//是否推荐

    /**
     * Overwritten by each answering-mode bind of a type 1 row, so it holds the latest one's
     * question adapter.
     */
    private DragQuestionAdapter finalQuestionAdapter2;
    //水平拖拽题
    private DragHorizontalQuestionAdapter finalQuestionAdapter1;
    /**
     * Cleared and then reassigned by handleDragSortQuestion1 on each answering-mode bind of a type
     * 3 row.
     */
    private DragSortQuestionAdapter finalQuestionAdapter;

    /**
     * Context for inflation, layout managers, Glide loads, the handwriting dialogs and string
     * resources.
     */
    private Context mContext;



    /**
     * Callback for deletion in select_type 3; getPosition receives the holder's layout position
     * read after the row was removed.
     */
    public interface OnDeleteClick{
        void getPosition(int position);
    }

    /**
     * Optional; when null, a delete in mode 3 still removes the row and posts the EventBus event.
     */
    private OnDeleteClick onDeleteClick;
    /**
     * Registers the layout for each item type id. Types 1 to 4 use different layouts in
     * select_type 1, and since this choice is made only here, a later setSelect_type keeps the
     * layouts picked at construction. Types 0 and 17 share a layout; 20, 21 and 22 are footer rows
     * for which convert skips the common title; 23 is the recommend bar.
     */
    public NewQuestionAdapter(Context context, int select_type,List<PrimaryWork.QuestionBean> list) {
        super(list);
        this.select_type = select_type;
        this.primaryWorkList = list;
        // Layouts are keyed by the item type each QuestionBean reports; the switch in convert uses
        // the same ids to pick a handler.
        addItemType(0, R.layout.recy_fragment_match_question_1);//连线题
        addItemType(17, R.layout.recy_fragment_match_question_1);//连线不定项题
        addItemType(16, R.layout.recy_fragment_match_question_2);//连线上下三  无点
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
        // Footer layouts; convert gives these rows no common title and only registers child clicks
        // on them.
        addItemType(20,R.layout.layout_footer_item_work_question);
        addItemType(21,R.layout.work_layout_footer_item_work_question_offline);
        addItemType(22,R.layout.work_layout_footer_item_work_question_online);
        mContext = context;
    }

    /**
     * Stores the count and rebinds all rows.
     */
    public void setCheck_num(int check_num){
        this.check_num = check_num;
        notifyDataSetChanged();
    }

    /**
     * Changes the mode read by convert, setCommonTitle and every handler, then rebinds all rows so
     * titles, click handlers and answer wiring follow the new mode.
     */
    public void setSelect_type(int select_type){
        this.select_type = select_type;
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so type 23 rows show or hide the recommend bar.
     */
    public void setRecommend(boolean isRecommend){
        this.isRecommend = isRecommend;
        notifyDataSetChanged();
    }

    /**
     * Does not hand the list to the base adapter; it only replaces primaryWorkList when the list
     * has items and then rebinds the rows the base adapter already holds.
     */
    public void setList(List<PrimaryWork.QuestionBean> list){
        if (list!=null &&list.size()!=0) {
            this.primaryWorkList = list;
        }
        notifyDataSetChanged();
    }

    private View popview;//popwindow
    /**
     * Each handwriting handler creates a fresh dialog of its own kind on every answering-mode bind
     * and stores it in one of these fields, so dismissPop reaches only the dialog of the most
     * recently bound row of each kind.
     */
    private PinyinWriteDialog pinyinWriteDialog;
    private DaKuoHaoWriteDialog daKuoHaoWriteDialog;
    WriteDialog writeDialog;

    private TianCiWriteDialog tianCiWriteDialog;
    private ZuCiWriteDialog zuCiWriteDialog;
    private PinCiWriteDialog pinCiWriteDialog;// 手写
    private View rootView;
    private ViewGroup parent1;
    @Override
    public BaseViewHolder onCreateViewHolder( ViewGroup parent0, int i) {
        this.popview = LayoutInflater.from(mContext).inflate(R.layout.dialog_write,null,false);
        return super.onCreateViewHolder(parent0, i);
    }

    /**
     * Assigned only when a type 5 row is bound. Every handwriting handler reads it when naming the
     * saved stroke image and the upload file, in the form qsid-outer-inner.
     */
    private String qsid;//题目id

    private int layout_position;

    /**
     * Binds one row. Footer types 20 to 22 skip the common title. Then at most one of three
     * branches runs: a row with a child list becomes a choice list, a row without detail only
     * updates the recommend bar, and a row whose detail has a type name or type id gets its
     * AnswerThreeBean and goes to the handler for its item type.
     */
    @Override
    protected void convert(BaseViewHolder helper, PrimaryWork.QuestionBean item) {
        if(helper.getItemViewType()!=20 && helper.getItemViewType()!=21 && helper.getItemViewType()!=22){
            setCommonTitle(helper,item,layout_position);
        }
        List<PrimaryWork.QuestionBean> childqs = item.getChildqs();
        // Rows with a non-null child list take this branch whatever their item type; case 18 in
        // the switch below binds nothing, so choice-list rows depend on having children.
        if (childqs != null ) {//选择列表
            record = new Record();
            //取出已经赋值过的保存的bean。继续赋值，防止覆盖答案
            AnswerThreeBean answer;
            // A bean already stored under this qsid is reused so a rebind keeps answers the user
            // already gave; a missing one is created from the parent's type name, level, qsid and
            // pid.
            if (uanswerMap!=null && uanswerMap.get(item.getQsid())!=null) {
                answer = uanswerMap.get(item.getQsid());
            }else {
                answer = new AnswerThreeBean();
                answer.setType(item.getDetail().getTpname());
                answer.setQlevel(item.getQlevel());
                answer.setQid(item.getQsid());
                answer.setPid(item.getQpid());
            }
            // Written back even when reused; in a LinkedHashMap that keeps the key's first
            // insertion position.
            uanswerMap.put(item.getQsid(),answer);

            //小题数据
            List<AnswerThreeBean<String>> childAnsList = new ArrayList<>();//存储三级
            // Two parallel lists of child beans are built, one for objective and one for
            // subjective children, and both go to ChoiceRecyclerAdapter; a child that already has
            // a saved bean appears in both.
            List<AnswerThreeBean<List<String>>> childAnsList1 = new ArrayList<>();//存储主观三级
            for (int i = 0; i < childqs.size(); i++) {
                // A new child bean is seeded with the parent's type name, level, qsid and pid, not
                // the child's own, but it is stored under the child's qsid, so later binds find it
                // by the child id.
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

                // Looked up the same way; when no saved bean exists, answerChildc and answerChildz
                // are two separate new objects.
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
            // The child adapter's finish callback later writes the parent's correctness flag.
            handleChoiceListQuestion(helper, childqs, childAnsList, answer, childAnsList1);
            // Reflects the parent's flag at bind time; an answer finished later is counted only
            // when the row binds again and appends a new Record.
            if(StringUtils.isEmpty(answer.getIsright())) {
                record.setSel(false);
            }else {
                record.setSel(true);
            }
            recordList.add(record);

        }else if (item.getDetail()==null) {
            if (helper.getItemViewType()==23) {//推荐
                recommend(helper);
            }
        }else if (!StringUtils.isEmpty(item.getDetail().getTpname()) || !StringUtils.isEmpty(item.getDetail().getQtid())) {
            //取出已经赋值过的保存的bean。继续赋值，防止覆盖答案
            record = new Record();
            // Created and stored only on the first bind of this qsid; later binds take the stored
            // bean and leave the map as it is.
            AnswerThreeBean answer;
            if (uanswerMap!=null && uanswerMap.get(item.getQsid())!=null) {
                answer = uanswerMap.get(item.getQsid());
            }else {
                answer = new AnswerThreeBean();
                answer.setType(item.getDetail().getTpname());
                answer.setQlevel(item.getQlevel());
                answer.setQid(item.getQsid());
                answer.setPid(item.getQpid());
                uanswerMap.put(item.getQsid(),answer);//将每个小题的id+答案传到map中
            }

            // Switches on the registered item type. Each case casts getQscons() to the class its
            // handler expects, so a payload of another class fails here with a ClassCastException.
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
                    // qsid is refreshed only for type 5 rows; the other handwriting types read
                    // whatever value the last type 5 bind left.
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
                // Type 18 without a child list binds nothing beyond the title.
                case 18:
                    break;
                case 19:
                    handleZhuguanQuestion(helper, (ZhuGuanBean) item.getDetail().getQscons(),answer,item);
                    break;
                // Footer row: registers three child views for the base adapter's child-click
                // listener, then shows the add/remove button as selected or not from
                // item.isSelected() and sets its label to match.
                case 20:
                    helper.addOnClickListener(R.id.btn_add_or_remove)
                            .addOnClickListener(R.id.iv_parsing)
                            .addOnClickListener(R.id.btn_report_error)
                    ;
                    Button add_or_remove_btn = helper.getView(R.id.btn_add_or_remove);
                    // The selected state drives both the button's look and which of the two labels
                    // it shows.
                    add_or_remove_btn.setSelected(item.isSelected());
                    if (add_or_remove_btn.isSelected())
                        add_or_remove_btn.setText("移除－");
                    else
                        add_or_remove_btn.setText("选入＋");
                    break;
                // Footer types 21 and 22 only expose the parsing icon as a child click.
                case 21:
                    helper.addOnClickListener(R.id.iv_parsing);
                    break;
                case 22:
                    helper.addOnClickListener(R.id.iv_parsing);
                    break;
            }


        }
    }

    /**
     * Shows the recommend bar while isRecommend is true and removes it from layout with GONE
     * otherwise.
     */
    private void recommend(BaseViewHolder helper) {
        RelativeLayout recy_recommend_type_lin = helper.getView(R.id.recy_recommend_type_lin);
        if (isRecommend) {
            recy_recommend_type_lin.setVisibility(View.VISIBLE);
        }else {
            recy_recommend_type_lin.setVisibility(View.GONE);
        }
    }


    /**
     * 公共题目头部方法
     * @param helper 条目的ViewHolder
     * @param item 条目
     */
    protected void setCommonTitle(final BaseViewHolder helper, final PrimaryWork.QuestionBean item, int type) {
        //标题
        final TextView dowork_title_tv = (TextView) helper.getView(R.id.dowork_title_tv);
        ImageView dowork_title_iv1 = (ImageView) helper.getView(R.id.dowork_title_iv1);
        ImageView dowork_title_iv2 = (ImageView) helper.getView(R.id.dowork_title_iv2);
        final RelativeLayout dowork_subhead_rl = (RelativeLayout) helper.getView(R.id.dowork_subhead_rl);
        TextView dowork_subhead_tv = (TextView) helper.getView(R.id.dowork_subhead_tv);
        ImageView dowork_subhead_iv1 = (ImageView) helper.getView(R.id.dowork_subhead_iv1);
        ImageView dowork_subhead_iv2 = (ImageView) helper.getView(R.id.dowork_subhead_iv2);
        ImageView recy_rela_image_add = (ImageView) helper.getView(R.id.recy_rela_image_add);
        TextView title_id = (TextView) helper.getView(R.id.title_id);
        final RelativeLayout question_rela = (RelativeLayout) helper.getView(R.id.question_rela);
        // The title_id view shows the question id and question_type of every titled row.
        title_id.setText(item.getQsid()+" type= "+item.getQuestion_type());
        // Reset to the plain border first because holders are recycled; only checked rows in
        // select_type 2 switch to the highlighted border below.
        question_rela.setBackgroundResource(R.drawable.recy_question_shape);
        final LinearLayout question_linear = (LinearLayout) helper.getView(R.id.question_linear);
        //如果是排版状态，没有<checkbox>+<delete>可点击按钮
        if (select_type == 1 ) {
            // In select_type 1 the corner icon is hidden, and question_linear keeps the visibility
            // it already had.
            recy_rela_image_add.setVisibility(View.GONE);
        } else {
            // All other modes show the icon and show question_linear only when paper_display is
            // "1"; modes 3 and 15 may hide the icon again below.
            recy_rela_image_add.setVisibility(View.VISIBLE);
            //paper_display 为1时显示
            if ("1".equals(item.getPaper_display())) {
                question_linear.setVisibility(View.VISIBLE);
            } else {
                question_linear.setVisibility(View.GONE);
            }
            //如果是选题状态，给的是checkbox类型按钮
            if (select_type == 2) {
                //如果题目是选中状态
                if (item.isCheck()) {
                    // Checked rows get the selected icon and the highlighted border; unchecked
                    // ones get the unselected icon and keep the plain border set above.
                    recy_rela_image_add.setBackgroundResource(R.mipmap.icon_zujuan_xuannze);
                    question_rela.setBackgroundResource(R.drawable.recy_question_shape_yes);
                } else {
                    recy_rela_image_add.setBackgroundResource(R.mipmap.icon_zujuan_weixuan);
                }
            }
            //如果是修改组卷状态，给的是delete图标，点击可删除
            if (select_type == 3) {
                // In mode 3 only checked rows keep an icon, and it is the delete icon.
                if (item.isCheck()) {//选中状态
                    recy_rela_image_add.setBackgroundResource(R.mipmap.icon_zujuan_shanchu);
                } else {
                    recy_rela_image_add.setVisibility(View.GONE);
                }
            }
        }
        //如果是一组状态，有commend就展示主卷图标
        if (select_type == 15 ) {
            // Mode 15 also went through the else branch above, so the icon is visible here and is
            // either given the commend image or hidden.
            if (item.isCommend()) {
                recy_rela_image_add.setBackgroundResource(R.mipmap.icon_zujuan_yizu_commend);
            } else {
                recy_rela_image_add.setVisibility(View.GONE);
            }
        }

        // The listener is cleared in every other mode so a recycled holder never keeps a delete
        // handler from an earlier mode 3 bind.
        if (select_type == 3) {//给标题删除按钮，点击可删除当前题目
            recy_rela_image_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check flag is flipped on the item itself before removal, so EventBus
                    // subscribers receive the toggled state.
                    item.setCheck(!item.isCheck());
                    helper.getOldPosition();
                    // Removes the row at the holder's current layout position from the base
                    // adapter's data; the callback below then gets getLayoutPosition read after
                    // this call.
                    remove(helper.getLayoutPosition());

                    if(onDeleteClick != null){
                        onDeleteClick.getPosition(helper.getLayoutPosition());
                    }
                    // Posted whether or not the callback is set, tagged delete_question and
                    // carrying the item.
                    EventBus.getDefault().post(new EventBean("delete_question",item));
                }
            });
        } else {
            recy_rela_image_add.setOnClickListener(null);
        }

        if (item != null) {
            // Text titles: the leading number is replaced with a position from this adapter, the
            // item's layout_position in most modes and its constitute_position in modes 3 and 15,
            // so the shown number follows the list rather than the stored title.
            if ("0".equals(item.getTitletype())) {//文字标题
                dowork_title_tv.setVisibility(View.VISIBLE);
                dowork_title_iv1.setVisibility(View.GONE);
                dowork_title_iv2.setVisibility(View.GONE);
                String questionTitle = item.getQstitle();
                dowork_title_tv.setText(StringUtils.getUnderLineText(item.getQstitle()));
                //判断题头是否包含"."，如果有取后面的
                if (questionTitle.contains(".")) {//替换序号
                    // The limit of 2 splits at the first dot only. Example: "3.Read aloud" becomes
                    // ["3", "Read aloud"] and shows as position + ".Read aloud"; "Read aloud."
                    // becomes ["Read aloud", ""], takes the else branch and also shows position +
                    // ".Read aloud".
                    String[] titleSplits = questionTitle.split("\\.", 2);
                    if (titleSplits.length == 2 && !titleSplits[1].isEmpty()) {//截取序号后的内容
                        if (select_type != 3 && select_type != 15) {
                            dowork_title_tv.setText(StringUtils.getUnderLineText(item.getLayout_position() + "." + titleSplits[1]));
                        } else {//选题栏和一组页面与试卷的编号保持一致
                            dowork_title_tv.setText(StringUtils.getUnderLineText(item.getConstitute_position() + "." + titleSplits[1]));
                        }
                    } else {//截取序号一开始
                        if (select_type != 3 && select_type != 15) {
                            dowork_title_tv.setText(StringUtils.getUnderLineText(item.getLayout_position() + "." + titleSplits[0]));
                        } else {//选题栏与试卷的编号保持一致
                            dowork_title_tv.setText(StringUtils.getUnderLineText(item.getConstitute_position() + "." + titleSplits[0]));
                        }
                    }
                } else if(item.getQstitle().contains("、")) {//替换序号
                    String[] titleSplits = questionTitle.split("、");
                    if (select_type != 3 && select_type != 15) {
                        dowork_title_tv.setText(StringUtils.getUnderLineText(item.getLayout_position() + "." + titleSplits[1]));
                    } else {//选题栏和一组页面与试卷的编号保持一致
                        dowork_title_tv.setText(StringUtils.getUnderLineText(item.getConstitute_position() + "." + titleSplits[1]));
                    }
                }
            } else if ("1".equals(item.getTitletype())){//图片标题

                // Image titles: qstitle is a JSON array of image URLs and qstitlesize a JSON array
                // of [width, height] string pairs in the same order.
                Gson gson = new Gson();
                ArrayList<String> title = gson.fromJson(item.getQstitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<List<String>> titlesize = gson.fromJson(item.getQstitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());
                // A null or empty URL list hides all three title views.
                if (title == null || title.size() == 0) {
                    dowork_title_tv.setVisibility(View.GONE);
                    dowork_title_iv1.setVisibility(View.GONE);
                    dowork_title_iv2.setVisibility(View.GONE);
                } else {
                    // One or two images are shown; with three or more the views keep the
                    // visibility they already had.
                    if (title.size() == 1) {
                        dowork_title_tv.setVisibility(View.GONE);
                        dowork_title_iv1.setVisibility(View.VISIBLE);
                        dowork_title_iv2.setVisibility(View.GONE);
                        // An empty size string counts as 0 before getShowSizes turns the pair into
                        // display width and height, which Glide applies through override.
                        int w = !StringUtils.isEmpty(titlesize.get(0).get(0)) ? Integer.parseInt(titlesize.get(0).get(0)) : 0;
                        int h = !StringUtils.isEmpty(titlesize.get(0).get(1)) ? Integer.parseInt(titlesize.get(0).get(1)) : 0;
                        int[] showSizes = FixationImageSizeUtil.getShowSizes(w, h);
                        Glide.with(mContext).load(title.get(0))
                                .override(showSizes[0], showSizes[1])
                                .into(dowork_title_iv1);
                    } else if (title.size() == 2) {
                        dowork_title_tv.setVisibility(View.GONE);
                        dowork_title_iv1.setVisibility(View.VISIBLE);
                        dowork_title_iv2.setVisibility(View.VISIBLE);
                        int w = !StringUtils.isEmpty(titlesize.get(0).get(0)) ? Integer.parseInt(titlesize.get(0).get(0)) : 0;
                        int h = !StringUtils.isEmpty(titlesize.get(0).get(1)) ? Integer.parseInt(titlesize.get(0).get(1)) : 0;
                        int[] showSizes = FixationImageSizeUtil.getShowSizes(w, h);
                        Glide.with(mContext).load(title.get(0))
                                .override(showSizes[0], showSizes[1])
                                .into(dowork_title_iv1);
                        // The second image takes the second size pair, reusing w and h.
                        w = !StringUtils.isEmpty(titlesize.get(1).get(0)) ? Integer.parseInt(titlesize.get(1).get(0)) : 0;
                        h = !StringUtils.isEmpty(titlesize.get(1).get(1)) ? Integer.parseInt(titlesize.get(1).get(1)) : 0;
                        int[] showSizes2 = FixationImageSizeUtil.getShowSizes(w, h);
                        Glide.with(mContext).load(title.get(1))
                                .override(showSizes2[0], showSizes2[1])
                                .into(dowork_title_iv2);
                    }
                }
            } else {//无标题
                // Any other title type shows the fixed fallback text in the text view.
                dowork_title_tv.setVisibility(View.VISIBLE);
                dowork_title_tv.setText("没有标题");
            }
            // The subtitle follows the same rules as the title using vicetype, qsvicetitle and
            // qsvicetitlesize; only an empty qsvicetitle hides the whole subtitle block.
            if (!StringUtils.isEmpty(item.getQsvicetitle())){//有副标题
                dowork_subhead_rl.setVisibility(View.VISIBLE);
                if ("0".equals(item.getVicetype())) {//文字副标题
                    dowork_subhead_tv.setVisibility(View.VISIBLE);
                    dowork_subhead_iv1.setVisibility(View.GONE);
                    dowork_subhead_iv2.setVisibility(View.GONE);
                    dowork_subhead_tv.setText(StringUtils.getUnderLineText(item.getQsvicetitle()));

                }else if ("1".equals(item.getVicetype())){//图片副标题
                    // Same parsing as the image title: a URL list plus a size-pair list at
                    // matching indices.
                    ArrayList<String> vicetitle = new Gson().fromJson(item.getQsvicetitle(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    ArrayList<List<String>> vicetitlesize = new Gson().fromJson(item.getQsvicetitlesize(), new TypeToken<ArrayList<List<String>>>() {
                    }.getType());
                    if (vicetitle == null || vicetitle.size() == 0) {
                        dowork_subhead_tv.setVisibility(View.GONE);
                        dowork_subhead_iv1.setVisibility(View.GONE);
                        dowork_subhead_iv2.setVisibility(View.GONE);
                    } else {
                        if (vicetitle.size() == 1) {
                            dowork_subhead_tv.setVisibility(View.GONE);
                            dowork_subhead_iv1.setVisibility(View.VISIBLE);
                            dowork_subhead_iv2.setVisibility(View.GONE);
                            int w = !StringUtils.isEmpty(vicetitlesize.get(0).get(0)) ? Integer.parseInt(vicetitlesize.get(0).get(0)) : 0;
                            int h = !StringUtils.isEmpty(vicetitlesize.get(0).get(1)) ? Integer.parseInt(vicetitlesize.get(0).get(1)) : 0;
                            int[] showSizes = FixationImageSizeUtil.getShowSizes(w, h);
                            Glide.with(mContext).load(vicetitle.get(0))
                                    .override(showSizes[0], showSizes[1])
                                    .into(dowork_subhead_iv1);
                        } else if (vicetitle.size() == 2) {
                            dowork_subhead_tv.setVisibility(View.GONE);
                            dowork_subhead_iv1.setVisibility(View.VISIBLE);
                            dowork_subhead_iv2.setVisibility(View.VISIBLE);
                            int w = !StringUtils.isEmpty(vicetitlesize.get(0).get(0)) ? Integer.parseInt(vicetitlesize.get(0).get(0)) : 0;
                            int h = !StringUtils.isEmpty(vicetitlesize.get(0).get(1)) ? Integer.parseInt(vicetitlesize.get(0).get(1)) : 0;
                            int[] showSizes = FixationImageSizeUtil.getShowSizes(w, h);
                            Glide.with(mContext).load(vicetitle.get(0))
                                    .override(showSizes[0], showSizes[1])
                                    .into(dowork_subhead_iv1);
                            w = !StringUtils.isEmpty(vicetitlesize.get(1).get(0)) ? Integer.parseInt(vicetitlesize.get(1).get(0)) : 0;
                            h = !StringUtils.isEmpty(vicetitlesize.get(1).get(1)) ? Integer.parseInt(vicetitlesize.get(1).get(1)) : 0;
                            int[] showSizes2 = FixationImageSizeUtil.getShowSizes(w, h);
                            Glide.with(mContext).load(vicetitle.get(1))
                                    .override(showSizes2[0], showSizes2[1])
                                    .into(dowork_subhead_iv2);
                        }
                    }
                } else {//副标题不是文字也不是图片
                    dowork_subhead_tv.setVisibility(View.VISIBLE);
                    dowork_subhead_tv.setText("没有标题");
                }
            } else {//没有副标题
                dowork_subhead_rl.setVisibility(View.GONE);
            }
        }
    }

    //连线题：排版状态下可点击左右两侧条目进行连线
    public void handleMatchQuestion(final BaseViewHolder helper, final MatchQuestion item, final AnswerThreeBean answerThreeBean, PrimaryWork.QuestionBean questionBean) {

        // Two-column match question. Outside select_type 1 it only fills both columns. In mode 1
        // the bean's correct answer becomes the answer list's text without brackets, e.g. [2, 0]
        // gives "2, 0", and the state below is captured by the tap listeners; single-element
        // arrays are used because anonymous classes can only capture effectively final variables.
        final LineView lineview_user = (LineView) helper.getView(R.id.lineview_user);
        final RecyclerView recyclerview_match_question = (RecyclerView) helper.getView(R.id.recyclerview_match_question);
        final RecyclerView recyclerview_match_answer = (RecyclerView) helper.getView(R.id.recyclerview_match_answer);
        //左侧题目数据
        List<String> mQueData = new ArrayList<>();
        //右侧选项数据
        List<String> mMatchData = new ArrayList<>();
        //用户连线的答案数据
        final List<String> mModifyAnswer = new ArrayList<>();
        //最终用来画线的点的坐标
        final List<PointFF> mPoints = new ArrayList<>();
        //按钮是否被选中
        final boolean[] questionSelStatus = {false};
        //按钮是否被选中
        final boolean[] answerSelStatus = {false};
        //上一个点的坐标 初始化默认坐标为（-1，-1） 这个点为无效点
        final PointFF[] preClickPoint = {new PointFF(-1.0F, -1.0F)};
        //上一个点选中的是哪一个
        final int[] preClickRowOrder = {0};
        //左右两侧各条目的高度
        final List<Integer> preViewHeightQueList = new ArrayList<>();
        // Both height lists stay empty until drawUserLine measures the rows one second after
        // binding; the tap handlers sum them to find row centres.
        final List<Integer> preViewHeightAnswerList = new ArrayList<>();

        // Display branch: the same two adapters, no touch listeners, and the answer bean is left
        // untouched.
        if (select_type != 1) {//除了排版
            MatchQuestion.OptsBean optsBean = item.getOpts();
            if (item != null) {
                mQueData = optsBean.getLeft();
                mMatchData = optsBean.getRight();
            }
            final MatchQuestionAdapter queAdapter = new MatchQuestionAdapter(mQueData);
            final MatchQuestionAdapter anwswerAdapter = new MatchQuestionAdapter(mMatchData);
            LinearLayoutManager queLayoutManager = new LinearLayoutManager(mContext);
            LinearLayoutManager aAnswerLayoutManager = new LinearLayoutManager(mContext);
            aAnswerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview_match_question.setLayoutManager(queLayoutManager);
            recyclerview_match_answer.setLayoutManager(aAnswerLayoutManager);
            recyclerview_match_question.setAdapter(queAdapter);
            recyclerview_match_answer.setAdapter(anwswerAdapter);
        } else{//排版
            //重置答案
            answerThreeBean.setAnswer(item.getAnswer().toString().replace("[", "").replace("]", ""));
            //获取左右两侧的选项
            MatchQuestion.OptsBean optsBean = item.getOpts();

            if (item != null) {
                mQueData = optsBean.getLeft();
                mMatchData = optsBean.getRight();
            }
            // Captured for the listeners and the delayed draw; its size is the offset getAnswer
            // adds to right-column rows.
            final List<String> finalMatchData = mMatchData;
            final MatchQuestionAdapter queAdapter = new MatchQuestionAdapter(mQueData);
            final MatchQuestionAdapter anwswerAdapter = new MatchQuestionAdapter(finalMatchData);
            LinearLayoutManager queLayoutManager = new LinearLayoutManager(mContext);
            LinearLayoutManager aAnswerLayoutManager = new LinearLayoutManager(mContext);
            aAnswerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview_match_question.setLayoutManager(queLayoutManager);
            recyclerview_match_answer.setLayoutManager(aAnswerLayoutManager);
            recyclerview_match_question.setAdapter(queAdapter);
            recyclerview_match_answer.setAdapter(anwswerAdapter);

            //点击问题
            recyclerview_match_question.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped left row is checked before updatePoints runs; updatePoints may
                    // uncheck rows again when it breaks a line.
                    queAdapter.setButtonChecked(position);
                    PointFF point = new PointFF();
                    // The endpoint sits at x 0 and at the middle of the tapped row, found by
                    // summing the heights above it. Example: heights [100, 120, 100] and position
                    // 2 give y = 220 + 50 = 270.
                    int y = 0;
                    for (int i = 0; i < position; i++) {
                        y += preViewHeightQueList.get(i);
                    }
                    point.set(0, (float) (y + preViewHeightQueList.get(position) * 0.5));
                    // questionSelStatus[0] tells updatePoints whether the previous tap was also in
                    // this column; preClickPoint and preClickRowOrder describe that previous tap,
                    // which becomes the other end of a newly completed line.
                    updatePoints(point, questionSelStatus[0], position, mPoints, false,
                            preClickPoint, anwswerAdapter, queAdapter, preClickRowOrder[0], mModifyAnswer);

                    // Recorded after updatePoints so the next tap sees this one as the previous
                    // tap.
                    preClickPoint[0] = point;
                    preClickRowOrder[0] = position;

                    // The line view redraws from the whole point list each time.
                    lineview_user.updatePointList(mPoints);
                    lineview_user.postInvalidate();
                    // A left tap makes the next right tap count as a tap in the other column.
                    questionSelStatus[0] = true;
                    answerSelStatus[0] = false;
                    // Grades only when the index list holds two entries per expected line, that is
                    // when every line is drawn; before that the answer string is still saved but
                    // the flag is cleared.
                    if (mModifyAnswer.size() == item.getAnswer().size() * 2) {
                        answerThreeBean.setUanswer(getAnswer(mModifyAnswer, finalMatchData));
                        // getAnswerStr lists, for left rows 0, 1, ..., the partner's right row,
                        // such as "[2, 0]", and that text is compared with the answer list's
                        // toString.
                        if (item.getAnswer().toString().equals(getAnswerStr(mModifyAnswer))) {
                            //答案正确
                            answerThreeBean.setIsright("1");
                        } else {
                            //答案错误
                            answerThreeBean.setIsright("0");
                        }
                    } else {
                        answerThreeBean.setUanswer(getAnswer(mModifyAnswer, finalMatchData));
                        answerThreeBean.setIsright("");
                    }
                }
            });
            //点击答案
            recyclerview_match_answer.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Right taps mirror left taps: the point sits on the line view's right edge
                    // and the row is passed as position + 90, so updatePoints and updateButton can
                    // tell the columns apart by value.
                    anwswerAdapter.setButtonChecked(position);
                    PointFF point = new PointFF();
                    int y = 0;
                    for (int i = 0; i < position; i++) {
                        y += preViewHeightAnswerList.get(i);
                    }
                    point.set(lineview_user.getWidth(), (float) (y + preViewHeightAnswerList.get(position) * 0.5));
                    updatePoints(point, answerSelStatus[0], position + 90, mPoints, false,
                            preClickPoint, anwswerAdapter, queAdapter, preClickRowOrder[0], mModifyAnswer);
                    preClickPoint[0] = point;
                    preClickRowOrder[0] = position + 90;

                    lineview_user.updatePointList(mPoints);
                    lineview_user.postInvalidate();
                    answerSelStatus[0] = true;
                    questionSelStatus[0] = false;
                    if (mModifyAnswer.size() == item.getAnswer().size() * 2) {
                        answerThreeBean.setUanswer(getAnswer(mModifyAnswer, finalMatchData));
                        if (item.getAnswer().toString().equals(getAnswerStr(mModifyAnswer))) {
                            //答案正确
                            answerThreeBean.setIsright("1");
                        } else {
                            //答案错误
                            answerThreeBean.setIsright("0");
                        }
                    } else {
                        answerThreeBean.setUanswer(getAnswer(mModifyAnswer, finalMatchData));
                        answerThreeBean.setIsright("");
                    }
                }
            });

            //1000毫秒后在主线程绘制用户连线
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Waits one second after binding so both lists have had a chance to
                            // lay out; drawUserLine measures their view holders and restores saved
                            // lines. In this call the answer-column adapter goes in as
                            // finalLeftAdapter and the question-column adapter as
                            // finalRightAdapter and leftAdapter.
                            drawUserLine(answerThreeBean, finalMatchData, recyclerview_match_question, recyclerview_match_answer, preViewHeightAnswerList, preClickPoint[0], preClickRowOrder, lineview_user, questionSelStatus, anwswerAdapter, queAdapter, preViewHeightQueList, answerSelStatus, queAdapter, mPoints, mModifyAnswer);
                        }
                    });

        }

    }


    /**
     * 连线题界面设计
     */
    private void drawUserLine(final AnswerThreeBean answerThreeBean, List<String> left, RecyclerView _vertical_left, RecyclerView _vertical_right, final List<Integer> RightHeights, final PointFF l, final int[] currentSelected,
                              final LineView lineView, final boolean[] isLeft, final MatchQuestionAdapter finalLeftAdapter, final MatchQuestionAdapter finalRightAdapter,
                              List<Integer> LeftHeights, final boolean[] isRight, MatchQuestionAdapter leftAdapter, final List<PointFF> _list, final List<String> mAnswerData) {

        // Seeds one (-1, -1) placeholder pair per entry of left, which is the right-column data
        // here, so restored lines can be written by index: line i uses slots 2i and 2i + 1.
        for (int i = 0; i < left.size() * 2; i++) {
            _list.add(new PointFF(-1, -1));
        }


        /**
         * 画线部分
         */
        try {
            // Each row's height includes its top and bottom margins. Both columns are measured for
            // as many rows as left has. A row with no laid-out holder makes
            // findViewHolderForAdapterPosition return null, and the failure ends in the catch
            // below.
            for (int itemLeft = 0; itemLeft < left.size(); itemLeft++) {
                View leftHoder = _vertical_left.findViewHolderForAdapterPosition(itemLeft).itemView;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) leftHoder.getLayoutParams();
                LeftHeights.add(leftHoder.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin);

            }

            for (int itemRight = 0; itemRight < left.size(); itemRight++) {
                View rightHoder = _vertical_right.findViewHolderForAdapterPosition(itemRight).itemView;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightHoder.getLayoutParams();

                RightHeights.add(rightHoder.getHeight() + layoutParams.topMargin + layoutParams.bottomMargin);

            }

            List<Integer> xuhao = new ArrayList<>();
            // Turns the saved string back into mResult, one entry per left row holding the right
            // index plus one or "", and appends the matching index pairs to mAnswerData so later
            // taps can edit the restored lines.
            List<String> mResult = getLianxianAnswer(((String) answerThreeBean.getUanswer()), mAnswerData, left);

            // xuhao just holds 0 to n - 1, so xuhao.get(i) equals i.
            if (mResult != null) {
                for (int j = 0; j < mResult.size(); j++) {
                    xuhao.add(j);
                }
            }
            if (mResult != null) {
                // Left endpoints go into even slots at x 0, centred on their row, and the
                // question-column row is shown as checked.
                for (int itenLeft1 = 0; itenLeft1 < mResult.size(); itenLeft1++) {
                    if (!StringUtils.isEmpty(mResult.get(itenLeft1))) {
                        PointFF l1 = new PointFF();
                        int h = 0;
                        for (int j = 0; j < xuhao.get(itenLeft1); j++) {
                            h = h + LeftHeights.get(j);
                        }
                        l1.set(0, (float) (h + LeftHeights.get(xuhao.get(itenLeft1)) * 0.5));
                        // Slot 2i pairs this row's left end with slot 2i + 1, filled by the
                        // right-end loop below.
                        _list.set((itenLeft1) * 2, l1);
                        currentSelected[0] = xuhao.get(itenLeft1);
                        lineView.updatePointList(_list);
                        lineView.postInvalidate();
                        isLeft[0] = true;
                        isRight[0] = false;
                        leftAdapter.setButtonChecked(xuhao.get(itenLeft1));

                    }
                }
            }

            if (mResult != null) {
                for (int itemRight = 0; itemRight < mResult.size(); itemRight++) {

                    PointFF p2 = new PointFF();
                    if (!StringUtils.isEmpty(mResult.get(itemRight))) {
                        int h = 0;
                        for (int j = 0; j < Integer.parseInt(mResult.get(itemRight)) - left.size() - 1; j++) {
                            h = h + RightHeights.get(j);
                        }
                        p2.set(lineView.getWidth(), (float) (h + RightHeights.get(Integer.parseInt(mResult.get(itemRight)) - left.size() - 1) * 0.5));
                        _list.set((itemRight) * 2 + 1, p2);
                        // Ends as the last restored right row plus 90, the same encoding the tap
                        // handlers use for the previous tap.
                        currentSelected[0] = Integer.parseInt(mResult.get(itemRight)) - left.size() - 1 + 90;
                        lineView.updatePointList(_list);
                        lineView.postInvalidate();
                        isRight[0] = true;
                        isLeft[0] = false;
                        finalLeftAdapter.setButtonChecked(Integer.parseInt(mResult.get(itemRight)) - left.size() - 1);
                    }
                }
                // A final redraw after all slots are set; rows without a saved line keep their
                // (-1, -1) placeholders.
                lineView.updatePointList(_list);
                lineView.postInvalidate();
                final ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
                // Stretches the line view to the question list's height so lines can reach every
                // row.
                layoutParams.height = _vertical_left.getHeight();
                lineView.setLayoutParams(layoutParams);


            }
        } catch (Exception e) {
            // Any failure, such as an unmeasured row or a missing or unparsable saved answer, is
            // logged and the selection lists are replaced with all-false lists, one entry per item
            // of left.
            Logger.e(e.getMessage());
            List<String> mResult = new ArrayList<String>();
            List<Boolean> data = new ArrayList<Boolean>();
            List<Boolean> data2 = new ArrayList<Boolean>();
            for (int itemLeft = 0; itemLeft < left.size(); itemLeft++) {
                data.add(false);
                data2.add(false);
            }
            finalRightAdapter.setmSelectedList(data2);
            leftAdapter.setmSelectedList(data);
        }

    }

    //monitor click
    private void updatePoints(PointFF l1, boolean isLeft, int xuhao, List<PointFF> _list, boolean isRight, PointFF[] currentSelected, MatchQuestionAdapter leftAdapter, MatchQuestionAdapter rightAdapter, int currentSelectedIndex, List<String> mAnswerData) {


        // Tapping an endpoint of a finished line while nothing is pending breaks that line and
        // makes the tapped point the pending start.
        if (_list.contains(l1) && _list.size() % 2 == 0) {

            deleteConnectLine(l1, xuhao, _list, isRight, leftAdapter, rightAdapter, mAnswerData, currentSelectedIndex);
            return;

        }
        // Tap in the other column on a free point: it becomes pending if nothing was pending,
        // otherwise it completes a line with the pending point.
        if ((!isLeft && !_list.contains(l1))) {
            if (isRight && _list.contains(currentSelected) && _list.size() % 2 == 0) {
                removePoints(currentSelected[0], currentSelectedIndex, _list, mAnswerData, leftAdapter, rightAdapter);
                _list.add(currentSelected[0]);
            }

            _list.add(l1);

            // Odd size: this point waits for a partner, so its row is marked current in its own
            // column's adapter.
            if (_list.size() % 2 != 0) {
                if (xuhao >= 90)
                    leftAdapter.setCurrentSelectedIndex(xuhao - 90);
                else
                    rightAdapter.setCurrentSelectedIndex(xuhao);
            } else {
                // Even size: the line is complete, so the previous tap's index and this one are
                // appended as a pair and both rows are checked.
                mAnswerData.add(currentSelectedIndex + "");
                mAnswerData.add(xuhao + "");
                updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);

            }

        } else if (isLeft && !_list.contains(l1)) {
            // Tap in the same column on a free point: a pending point is dropped and its row
            // unchecked, then the new point becomes the pending one.
            if (_list.size() % 2 != 0) {
                _list.remove(currentSelected[0]);
                if (currentSelectedIndex >= 90) {
                    leftAdapter.updateButton(currentSelectedIndex - 90);
                } else {
                    rightAdapter.updateButton(currentSelectedIndex);
                }

            }
            _list.add(l1);
            if (_list.size() % 2 != 0) {
                if (xuhao >= 90)
                    leftAdapter.setCurrentSelectedIndex(xuhao - 90);
                else
                    rightAdapter.setCurrentSelectedIndex(xuhao);
            } else {
                mAnswerData.add(currentSelectedIndex + "");
                mAnswerData.add(xuhao + "");
                updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);
            }


        } else if (isLeft && _list.contains(l1)) {

            // Tap in the same column on a connected point while another point is pending: the
            // pending one is dropped, the tapped point's line is broken, and the tapped point
            // becomes pending. Tapping the pending point itself changes nothing.
            if (!currentSelected[0].equals(l1) && _list.contains(currentSelected[0]) && _list.size() % 2 != 0) {
                _list.remove(currentSelected[0]);
                if (currentSelectedIndex >= 90) {
                    leftAdapter.updateButton(currentSelectedIndex - 90);
                } else {
                    rightAdapter.updateButton(currentSelectedIndex);
                }
                deleteConnectLine(l1, xuhao, _list, isRight, leftAdapter, rightAdapter, mAnswerData, currentSelectedIndex);
            }
        } else if ((!isLeft && _list.contains(l1))) {

            // Tap in the other column on a connected point while a point is pending: the tapped
            // point's old line is removed and it is linked to the pending point, so that line
            // moves.
            deleteConnectLine(l1, xuhao, _list, isRight, leftAdapter, rightAdapter, mAnswerData, currentSelectedIndex);
            if (_list.size() % 2 == 0 && isRight) {
                removePoints(l1, xuhao, _list, mAnswerData, leftAdapter, rightAdapter);
                if (_list.contains(currentSelected[0])) {
                    removePoints(currentSelected[0], currentSelectedIndex, _list, mAnswerData, leftAdapter, rightAdapter);
                }
                _list.add(l1);
                _list.add(currentSelected[0]);

                mAnswerData.add(currentSelectedIndex + "");
                mAnswerData.add(xuhao + "");
                updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);
                return;
            } else {
                if (_list.size() % 2 != 0 && isRight) {
                    removePoints(l1, xuhao, _list, mAnswerData, leftAdapter, rightAdapter);
                    _list.add(l1);
                    mAnswerData.add(currentSelectedIndex + "");
                    mAnswerData.add(xuhao + "");
                    updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
                    updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);
                    return;
                }
            }
        }
        // With every line complete, neither column has a current row.
        if (_list.size() % 2 == 0) {
            leftAdapter.setCurrentSelectedIndex(-1);
            rightAdapter.setCurrentSelectedIndex(-1);
        }

    }

    /**
     * Removes the line through l1, then adds l1 back as a fresh endpoint: an odd count leaves it
     * pending, an even count closes a line from currentSelectedIndex to xuhao and checks both
     * rows.
     */
    private void deleteConnectLine(PointFF l1, int xuhao, List<PointFF> _list, boolean isRight, MatchQuestionAdapter leftAdapter, MatchQuestionAdapter rightAdapter, List<String> mAnswerData, int currentSelectedIndex) {
        removePoints(l1, xuhao, _list, mAnswerData, leftAdapter, rightAdapter);
        _list.add(l1);
        if (_list.size() % 2 != 0) {
            if (xuhao >= 90)
                leftAdapter.setCurrentSelectedIndex(xuhao - 90);
            else
                rightAdapter.setCurrentSelectedIndex(xuhao);
        } else {
            mAnswerData.add(currentSelectedIndex + "");
            mAnswerData.add(xuhao + "");
            updateButton(mAnswerData.indexOf(currentSelectedIndex + ""), true, mAnswerData, leftAdapter, rightAdapter);
            updateButton(mAnswerData.indexOf(xuhao + ""), true, mAnswerData, leftAdapter, rightAdapter);
        }
    }


    /**
     * Deletes one whole line. Endpoints sit at indices 2k and 2k + 1, so an even hit removes the
     * same index twice and an odd hit removes index then index - 1. The index list is trimmed the
     * same way after both rows are unchecked.
     */
    private void removePoints(PointF p, int l,
                              List<PointFF> _list, List<String> mAnswerData, MatchQuestionAdapter leftAdapter, MatchQuestionAdapter rightAdapter) {
        int pointIndex = _list.indexOf(p);
        int mAnswerDataIndex = mAnswerData.indexOf(l + "");

        if (pointIndex != -1) {

            if (pointIndex % 2 == 0) {
                _list.remove(pointIndex);
                _list.remove(pointIndex);//remove掉两次同一个位置
            } else {
                _list.remove(pointIndex);
                pointIndex -= 1;
                _list.remove(pointIndex);
            }
        }


        // updateButton reads the entries, so the rows are unchecked before the entries are
        // removed. Example: mAnswerData ["0","92","1","90"] and l = 90 finds index 3, unchecks the
        // rows named by entries 3 and 2, then removes them, leaving ["0","92"].
        if (mAnswerDataIndex != -1) {
            if (mAnswerDataIndex % 2 == 0) {
                updateButton(mAnswerDataIndex, false, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerDataIndex + 1, false, mAnswerData, leftAdapter, rightAdapter);
                mAnswerData.remove(mAnswerDataIndex);
                mAnswerData.remove(mAnswerDataIndex);

            } else {

                updateButton(mAnswerDataIndex, false, mAnswerData, leftAdapter, rightAdapter);
                updateButton(mAnswerDataIndex - 1, false, mAnswerData, leftAdapter, rightAdapter);
                mAnswerData.remove(mAnswerDataIndex);
                mAnswerData.remove(mAnswerDataIndex - 1);
            }
        }
    }


    /**
     * Reads the index stored at position and routes it by value: 90 or more goes, minus 90, to
     * leftAdapter (the answer column in the match handler's calls), smaller values to
     * rightAdapter. update true checks the row; false calls the adapter's updateButton for it.
     */
    private void updateButton(int position, boolean update, List<String> mAnswerData, MatchQuestionAdapter leftAdapter, MatchQuestionAdapter rightAdapter) {
        int index = Integer.parseInt(mAnswerData.get(position));
        if (update) {
            if (index >= 90) {
                leftAdapter.setButtonChecked(index - 90);
            } else {
                rightAdapter.setButtonChecked(index);
            }
        } else {
            if (index >= 90) {
                leftAdapter.updateButton(index - 90);
            } else {
                rightAdapter.updateButton(index);
            }
        }
    }

    /**
     * Builds the saved form "left-right|left-right" ordered by left row, where right row r is
     * written as r + right.size(). The first loop turns each pair, which may be stored
     * right-first, into left then right. Example: right has 4 items and mAnswerData is
     * ["92","1","0","90"]: mData2 becomes ["1","6","0","4"] and the result is "0-4|1-6".
     */
    public String getAnswer(List<String> mAnswerData, List<String> right) {
        List<String> mData2 = new ArrayList<>();
        for (int i = 0; i < mAnswerData.size(); i++) {
            int xuhao = Integer.parseInt(mAnswerData.get(i));
            if (xuhao >= 90) {
                i++;
                mData2.add(mAnswerData.get(i));
                mData2.add((xuhao - 90 + right.size()) + "");
            } else {
                mData2.add(xuhao + "");
                i++;
                mData2.add((Integer.parseInt(mAnswerData.get(i)) - 90 + right.size()) + "");
            }
        }
        Logger.i("============before" + mData2);
        List<Integer> mData = new ArrayList<Integer>();

        // Walks left rows 0, 1, 2, ... and copies the pair whose first entry is that row; when a
        // row has no line, i is stepped back so the same pair slot is tried with the next row
        // number.
        int snum = 0;
        for (int i = 0; i < mAnswerData.size(); i += 2) {
            int position = mData2.indexOf(snum + "");
            if (position == -1) {
                i -= 2;
            } else {
                mData.add(Integer.parseInt(mData2.get(position)));
                mData.add(Integer.parseInt(mData2.get(position + 1)));
            }
            snum++;
        }
        Logger.i("============after" + mData);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            if (i % 2 == 0) {
                sb.append(mData.get(i) + "-");
            } else
                sb.append(mData.get(i) + "|");
        }

        // Drops the trailing separator; with no lines the builder is empty and "" is returned.
        int i1 = sb.lastIndexOf("|");
        if (i1 == -1) {
            return sb.toString();
        } else {

            return sb.substring(0, i1);
        }

    }

    /**
     * Inverse of getAnswer. Each "a-b" pair sets mResult[a] to b + 1 and appends a and b -
     * left.size() + 90 to mAnswerData. Example: left size 4 and "0-6|1-4" give mResult
     * ["7","5","",""] and mAnswerData ["0","92","1","90"]. A null, empty or malformed string
     * throws, which drawUserLine catches.
     */
    public List<String> getLianxianAnswer(String savedAnswer, List<String> mAnswerData, List<String> left) {
        List<String> mResult = new ArrayList<>();
        List<String> mData = Arrays.asList(savedAnswer.split("\\|"));
        for (int i = 0; i < left.size(); i++) {
            mResult.add("");
        }
        for (int i = 0; i < mData.size(); i++) {
            String[] pair = mData.get(i).split("-");
            // drawUserLine subtracts this extra 1 again together with the size of left.
            mResult.set(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]) + 1 + "");
            mAnswerData.add(pair[0]);
            mAnswerData.add((Integer.parseInt(pair[1]) - left.size() + 90) + "");
        }
        Logger.i("==========mResult" + mResult);
        Logger.i("==========mAnswerData" + mAnswerData);
        return mResult;
    }

    /**
     * For each left row 0 to n - 1, with n half the index-list size, finds the row's position in
     * mAnswerData and takes its partner minus 90, the right row. Example: ["0","92","1","90"]
     * gives "[2, 0]". Rows without a line are skipped.
     */
    public String getAnswerStr(List<String> mAnswerData) {
        ArrayList<Integer> mAnswerStr = new ArrayList<>();
        for (int i = 0; i < mAnswerData.size() / 2; i++) {
            int index = mAnswerData.indexOf(i + "");
            if (index != -1) {
                if (index % 2 == 0) {
                    mAnswerStr.add(Integer.parseInt(mAnswerData.get(index + 1)) - 90);
                } else {
                    mAnswerStr.add(Integer.parseInt(mAnswerData.get(index - 1)) - 90);
                }
            }
        }
        return mAnswerStr.toString();
    }


    /**
     * 拖拽
     *
     * @param helper
     * @param item
     * @param answerThreeBean
     */
    private void handleDragQuestion(BaseViewHolder helper, DragQuestion item, AnswerThreeBean answerThreeBean, PrimaryWork.QuestionBean questionBean) {
        // Mode 1 gets the draggable, graded version; every other mode a static preview built from
        // the question alone.
        if (select_type == 1) {
            handleDragQuestion1(helper, item, answerThreeBean);
        } else {
            handleDragQuestion2(helper, item, questionBean);
        }

    }


    /**
     * 拖拽
     *
     * @param helper
     * @param dragQuestion
     * @param item
     */
    private void handleDragQuestion1(BaseViewHolder helper, DragQuestion dragQuestion, AnswerThreeBean item) {

        // The layout hosts both the draggable option chips and the fill-in rows; setData rebuilds
        // its children, so the old ones are cleared first.
        DragLinearLayout dragLinearLayout = helper.getView(R.id.drag_draglinear);
        dragLinearLayout.removeAllViews();
        // The correct answer is the question's ans list of option-index strings, compared later
        // with the user's index strings.
        item.setAnswer(dragQuestion.getAns());


        List<DragAnswerAdapter.DragQuestionDragString> mDragStrings3 = new ArrayList<>();
        List<String> tuocons = dragQuestion.getTuocons();
        for (String line : tuocons) {
            // Every option becomes an unselected chip.
            DragAnswerAdapter.DragQuestionDragString dragQuestionDragString = new DragAnswerAdapter.DragQuestionDragString(false, line);
            mDragStrings3.add(dragQuestionDragString);
        }

        //设置每个答案的答案文字
        List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> _DragGroupQuestionAdapterBeans = new ArrayList<>();
        // A saved answer is read as a list of option-index strings, one per row; a failed cast
        // leaves it null and all rows start empty.
        List<String> mOldAnswer = null;
        try {
            mOldAnswer = (List<String>) item.getUanswer();
        } catch (Exception _e) {

        }
        // One row per wordcons entry; the saved answer is indexed by the same position.
        for (int i = 0; i < dragQuestion.getWordcons().size(); i++) {


            String trim = dragQuestion.getWordcons().get(i);
            String mOldAnswerStr = null;
            try {
                // Turns a saved index back into option text; a bad or out-of-range entry leaves
                // the row empty. For optype "1" only the first character is kept, matching the
                // listener's first-character lookup.
                if (mOldAnswer != null)
                    mOldAnswerStr = tuocons.get(Integer.parseInt(mOldAnswer.get(i)));
            } catch (Exception _e) {

            }
            if (mOldAnswerStr != null && "1".equals(dragQuestion.getOptype())) {
                if (mOldAnswerStr != null)
                    mOldAnswerStr = mOldAnswerStr.substring(0, 1);
            }


            // A row counts as finished exactly when saved text was found for it.
            _DragGroupQuestionAdapterBeans.add(new DragGroupQuestionAdapter.DragGroupQuestionAdapterBean(trim, mOldAnswerStr, mOldAnswerStr == null ? false : true));
        }
        // Called by the layout with the view under the pointer. A drop counts only when
        // findChildView is true and a question row is hit; the row then shows the dragged text,
        // keeps it as its answer, and the whole user answer is rebuilt.
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
            @Override
            public boolean findSelectRVItem(float x, float y, View imgView, boolean findChildView) {
                boolean isTarget = false;
                // A drag that has not ended, or ended over nothing, is rejected.
                if (imgView == null || !findChildView) {
                    isTarget = false;
                } else {
                    //取得该子元素的索引，从间接布局的角度出发，根据该布局间接的布局管理器标识符可以取得该布局管理器的对象的实例
                    int pos = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(imgView);
                    DragQuestionAdapter _DragQuestionAdapter = (DragQuestionAdapter) dragLinearLayout.getQuestionRecyclerView().getAdapter();
                    DragGroupQuestionAdapter.DragGroupQuestionAdapterBean _item = _DragQuestionAdapter.getData().get(pos);
                    // combineQuestongAndAnswer merges the dragged text into the row's display
                    // text, while setAnswer keeps the raw text used for grading.
                    _item.setQuestion(StringUtils.combineQuestongAndAnswer(_item.getQuestion(), dragLinearLayout.getmDragHelperView().getText()));
                    _item.setAnswer(dragLinearLayout.getmDragHelperView().getText());
                    _item.setHasFinished(true);
                    _DragQuestionAdapter.getData().set(pos, _item);
                    // Redraws the question rows with the new text.
                    dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                    //判断对错
                    isTarget = true;
                    // True only when no row is still unfinished.
                    boolean hasFinished = true;
                    for (DragGroupQuestionAdapter.DragGroupQuestionAdapterBean _DragGroupQuestionAdapterBean : _DragQuestionAdapter.getData()) {
                        if (_DragGroupQuestionAdapterBean.isHasFinished()) {


                        } else {
                            hasFinished = false;
                        }
                    }
                    // Each row's answer is the index of its text in the options, or in the
                    // options' first characters for optype "1", as a string; text not found gives
                    // "".
                    List<String> mStrings2 = new ArrayList<>();
                    for (int i = 0; i < _DragQuestionAdapter.getData().size(); i++) {
                        DragGroupQuestionAdapter.DragGroupQuestionAdapterBean _DragGroupQuestionAdapterBean = _DragQuestionAdapter.getData().get(i);
                        int index;
                        if ("1".equals(dragQuestion.getOptype())) {
                            List<String> mOptions = new ArrayList<String>();
                            for (String line : dragQuestion.getTuocons()) {
                                mOptions.add(line.subSequence(0, 1).toString());
                            }
                            index = mOptions.indexOf(_DragGroupQuestionAdapterBean.getAnswer());
                        } else {
                            index = dragQuestion.getTuocons().indexOf(_DragGroupQuestionAdapterBean.getAnswer());
                        }
                        if (index == -1) {
                            mStrings2.add("");
                        } else {
                            mStrings2.add(index + "");
                        }
                    }
                    // Grading compares index strings position by position with ans; one mismatch
                    // makes the flag "0". A drop that leaves rows unfinished does not touch the
                    // flag.
                    if (hasFinished) {
                        List<String> ans = dragQuestion.getAns();
                        for (int i = 0; i < ans.size(); i++) {
                            List<String> ans2 = dragQuestion.getAns();
                            boolean isRight = true;
                            for (int j = 0; j < ans2.size(); j++) {
                                if (!ans2.get(j).equals(mStrings2.get(j))) {
                                    isRight = false;
                                    break;
                                }

                            }
                            item.setIsright(isRight ? "1" : "0");
                        }
                    }
                    // Saved on every accepted drop, finished or not.
                    item.setUanswer(mStrings2);

                }
                return isTarget;
            }
        });
        DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(mDragStrings3);

        DragQuestionAdapter finalQuestionAdapter = new DragQuestionAdapter(_DragGroupQuestionAdapterBeans);
        this.finalQuestionAdapter2 = finalQuestionAdapter;
        //这里的是解决答案过宽时候动态解决固定显示的方案
        String maxWordsString = "";
        // Chooses the grid width: the longest option text is merged into each row to estimate its
        // widest form, and if any row measures 18 or more with getChineseLength the rows use one
        // column, otherwise two.
        for (DragAnswerAdapter.DragQuestionDragString _s : dragAnswerAdapter.getData()) {
            if (_s.getWords().length() > maxWordsString.length())
                maxWordsString = _s.getWords();
        }
        int maxQuestionLength = 0;
        for (DragGroupQuestionAdapter.DragGroupQuestionAdapterBean s : finalQuestionAdapter.getData()) {
            int currentFullStringLength = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(s.getQuestion()), maxWordsString));
            if (currentFullStringLength > maxQuestionLength) {
                maxQuestionLength = currentFullStringLength;
            }

        }
        //判斷字符数动态選擇格子个数
        dragLinearLayout.setData(dragAnswerAdapter, finalQuestionAdapter, "1".equals(dragQuestion.getOptype()), true, maxQuestionLength >= 18 ? 1 : 2);
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        dragLinearLayout.setCanDrag(false);
                    }
                });
    }

    /**
     * Preview: options as wrapping horizontal chips and rows in a two-column grid, none filled,
     * with no drag handling.
     */
    private void handleDragQuestion2(BaseViewHolder helper, DragQuestion item, PrimaryWork.QuestionBean bean) {


        List<DragAnswerAdapter.DragQuestionDragString> mDragStrings = new ArrayList<>();
        for (String line : item.getTuocons()) {
            DragAnswerAdapter.DragQuestionDragString dragQuestionDragString = new DragAnswerAdapter.DragQuestionDragString(false, line);
            mDragStrings.add(dragQuestionDragString);
        }
        List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> _DragGroupQuestionAdapterBeans = new ArrayList<>();
        for (int i = 0; i < item.getWordcons().size(); i++) {
            String trim = item.getWordcons().get(i);
            _DragGroupQuestionAdapterBeans.add(new DragGroupQuestionAdapter.DragGroupQuestionAdapterBean(trim, null, false));
        }
        DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(mDragStrings);

        DragQuestionAdapter finalQuestionAdapter = new DragQuestionAdapter(_DragGroupQuestionAdapterBeans);
        RecyclerView _answer = helper.getView(R.id.recyclerview_answer);
        RecyclerView _question = helper.getView(R.id.recyclerview_question);

        // The answer chips wrap horizontally.
        _answer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        _question.setLayoutManager(new GridLayoutManager(mContext, 2));
        _answer.setAdapter(dragAnswerAdapter);
        _question.setAdapter(finalQuestionAdapter);

    }


    /**
     * Mode 1 gets interactive grading; other modes a static preview.
     */
    private void handleDragHorizontalQuestion(BaseViewHolder helper, DragHorizontalQuestion item, AnswerThreeBean answerThreeBean, PrimaryWork.QuestionBean bean) {
        if (select_type == 1) {
            handleDragHorizontalQuestion1(helper, item, answerThreeBean);
        } else {
            handleDragHorizontalQuestion2(helper, item, answerThreeBean, bean);
        }


    }

    /**
     * 处理水平拖拽题
     *
     * @param holder
     * @param dragQuestion
     * @param answerThreeBean
     */
    private void handleDragHorizontalQuestion1(BaseViewHolder holder, final DragHorizontalQuestion dragQuestion, final AnswerThreeBean answerThreeBean) {
        final DragHorizontalLinearLayout dragLinearLayout = holder.getView(R.id.fragment_work_drag_draglinear);
        dragLinearLayout.removeAllViews();
        //初始化
        finalQuestionAdapter1 = null;
        // Holds, per row index, the option texts dropped on that row. The listener edits it and
        // rebuilds the user answer from it, so it is the single record of placements.
        final SparseArray<List<String>> finalSparseArray = new SparseArray<>();
        List<DragAnswerAdapter.DragQuestionDragString> answerDatas = new ArrayList<>();
        List<List<String>> answerlist = new ArrayList<>();
        // The correct answer is one list per row of option-index strings, taken from each row's
        // ans.
        for (int i = 0; i < dragQuestion.getCons().size(); i++) {
            answerlist.add(dragQuestion.getCons().get(i).getAns());
        }
        answerThreeBean.setAnswer(answerlist);

        List<String> opts = dragQuestion.getOpts();
        for (String s : opts) {
            answerDatas.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }
        //问题 对应的数据
        List<DragHorizontalQuestion.ConsBean> cons = dragQuestion.getCons();
        //答案
        List<List<String>> uanswerlist = null;
        // Saved answers have the same shape as the correct answer; empty entries are skipped when
        // restoring.
        try {
            uanswerlist = (List<List<String>>) answerThreeBean.getUanswer();
        } catch (Exception e) {

        }
        //初始化cons
        for (int i = 0; i < cons.size(); i++) {
            //对应的问题
            DragHorizontalQuestion.ConsBean consBean = cons.get(i);
            // Every row gets an entry, even an empty one, so valueAt(i) in the listener lines up
            // with row i.
            List<String> strings = finalSparseArray.get(i);
            if (strings == null) {
                strings = new ArrayList<>();
            }
            if (uanswerlist != null) { //填入对应的答案
                //对应的答案
                List<String> uans = uanswerlist.get(i);
                List<String> searchtext = new ArrayList<>();
                for (String s : uans) {
                    if (StringUtils.isEmpty(s)) {
                        continue;
                    }
                    // Restoring turns each index back into option text, first character only for
                    // optype "1", shows it on the row and records it in the sparse array without
                    // duplicates.
                    int dataPosition = Integer.parseInt(s);
                    String string = opts.get(dataPosition);
                    if ("1".equals(dragQuestion.getOptype())) {
                        string = string.substring(0, 1);
                    }
                    searchtext.add(string);
                    if (!strings.contains(string)) {
                        strings.add(string);
                    }
                }
                consBean.setQuestion(searchtext);
            }
            finalSparseArray.put(i, strings);
        }
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
            @Override
            public boolean findSelectRVItem(float rootX, float rootY, View view, boolean isStop) {
                // Only a finished drag over a row is accepted.
                if (view != null && isStop) {
                    int position = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(view);
                    DragHorizontalQuestionAdapter questionAdapter1 = (DragHorizontalQuestionAdapter) dragLinearLayout.getQuestionRecyclerView().getAdapter();
                    List<String> strings = finalSparseArray.get(position);
                    if (strings == null) {
                        strings = new ArrayList<>();
                    }
                    // An option can sit on one row only: if the dragged text is new to the target
                    // row, it is first removed from every other row, and a row left empty becomes
                    // unfinished. Dropping text the row already has only marks the row finished.
                    if (!strings.contains(dragLinearLayout.getmDragHelperView().getText())) {
                        for (int i = 0; i < finalSparseArray.size(); i++) {
                            List<String> all = finalSparseArray.get(i);
                            if (all != null && all.contains(dragLinearLayout.getmDragHelperView().getText())) {
                                all.remove(dragLinearLayout.getmDragHelperView().getText());
                                //移除
                                finalSparseArray.put(i, all);
                                DragHorizontalQuestion.ConsBean item = questionAdapter1.getData().get(i);
                                item.setQuestion(all);
                                // A row that lost its last option is unfinished again.
                                item.setHasFinished(all.size() == 0 ? false : true);
                                questionAdapter1.getData().set(i, item);
                            }
                        }
                        strings.add(dragLinearLayout.getmDragHelperView().getText().toString());
                    }
                    finalSparseArray.put(position, strings);
                    DragHorizontalQuestion.ConsBean item = questionAdapter1.getData().get(position);
                    item.setQuestion(strings);
                    //是否已完成
                    item.setHasFinished(true);
                    questionAdapter1.getData().set(position, item);
                    dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                    //检测是否已经完成
                    boolean isfinsh = true;
                    for (DragHorizontalQuestion.ConsBean bean : questionAdapter1.getData()) {
                        if (!bean.isHasFinished()) {
                            isfinsh = false;
                        }
                    }
                    //用户的回答
                    List<List<String>> realuanswer = new ArrayList<>();
                    // Turns the placements back into option-index strings in row order, using the
                    // first-character list for optype "1"; text not found gives "".
                    for (int i = 0; i < finalSparseArray.size(); i++) {
                        List<String> strs = finalSparseArray.valueAt(i);
                        List<String> intstrs = new ArrayList<>();
                        for (int j = 0; j < strs.size(); j++) {
                            int index;
                            if ("1".equals(dragQuestion.getOptype())) {
                                List<String> arrings = new ArrayList<>();
                                List<String> opts1 = dragQuestion.getOpts();
                                for (String s : opts1) {
                                    arrings.add(s.subSequence(0, 1).toString());
                                }
                                index = arrings.indexOf(strs.get(j));
                            } else {
                                List<String> opts1 = dragQuestion.getOpts();
                                index = opts1.indexOf(strs.get(j));
                            }
                            if (index == -1) {
                                intstrs.add("");
                            } else {
                                intstrs.add(index + "");
                            }
                        }
                        realuanswer.add(intstrs);
                    }
                    answerThreeBean.setUanswer(realuanswer);
                    // With every row finished, each row's user list and expected list are sorted
                    // and compared, so order within a row does not matter. Example: expected
                    // ["2","0"] and placed ["0","2"] both sort to ["0","2"] and count as right.
                    // The sorts act in place on the question's ans lists and on the list already
                    // saved in the bean.
                    if (isfinsh) {
                        boolean isright = true;
                        List<List<String>> all = new ArrayList<>();
                        for (int i = 0; i < dragQuestion.getCons().size(); i++) {
                            List<String> ans = dragQuestion.getCons().get(i).getAns();
                            all.add(ans);
                            List<String> list = realuanswer.get(i);
                            Collections.sort(list);
                            Collections.sort(ans);
                            if (list.size() != ans.size() || !ans.equals(list)) {
                                isright = false;
                                break;
                            }
                        }
                        answerThreeBean.setIsright(isright ? "1" : "0");
                    } else {
                        // Any unfinished row clears the flag.
                        answerThreeBean.setIsright("");
                    }
                    return true;
                }

                return false;
            }
        });
        // The listener reads the adapter from its own question list when a drop happens, so it
        // uses this question's adapter.
        dragLinearLayout.setData(new DragAnswerAdapter(answerDatas), finalQuestionAdapter1 = new DragHorizontalQuestionAdapter(cons), "1".equals(dragQuestion.getOptype()), true);
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                dragLinearLayout.setCanDrag(false);
            }
        });

    }


    /**
     * 书写题版水平拖拽
     *
     * @param holder
     * @param question
     * @param answerThreeBean
     */
    private void handleDragHorizontalQuestion2(BaseViewHolder holder, DragHorizontalQuestion question, AnswerThreeBean answerThreeBean, final PrimaryWork.QuestionBean data) {

        // Preview: options as chips and rows in a vertical list, with no drag handling.
        List<DragAnswerAdapter.DragQuestionDragString> answerDatas = new ArrayList<>();

        List<String> opts = question.getOpts();
        for (String s : opts) {
            answerDatas.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }
        //问题 对应的数据
        List<DragHorizontalQuestion.ConsBean> cons = question.getCons();

        DragAnswerAdapter answerAdapter = new DragAnswerAdapter(answerDatas);
        DragHorizontalQuestionAdapter questionAdapter = new DragHorizontalQuestionAdapter(cons);


        RecyclerView recyclerView_answer = holder.getView(R.id.recyclerview_answer);
        RecyclerView recyclerView_question = holder.getView(R.id.recyclerview_question);

        recyclerView_answer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        recyclerView_question.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView_answer.setAdapter(answerAdapter);
        recyclerView_question.setAdapter(questionAdapter);

    }


    /**
     * Mode 1 gets draggable rank labels with grading; other modes a static list.
     */
    private void handleDragSortQuestion(BaseViewHolder holder, DragSortQuestion question, AnswerThreeBean answerThreeBean) {
        if (select_type == 1) {
            handleDragSortQuestion1(holder, question, answerThreeBean);
        } else {
            handleDragSortQuestion2(holder, question, answerThreeBean);
        }
    }

    /**
     * 处理拖拽排序题
     *
     * @param holder
     * @param dragQuestion
     */
    private void handleDragSortQuestion1(BaseViewHolder holder, final DragSortQuestion dragQuestion, final AnswerThreeBean answerThreeBean) {
        final DragSortLinearLayout dragLinearLayout = (DragSortLinearLayout) holder.getView(R.id.fragment_work_drag_draglinear);
        dragLinearLayout.removeAllViews();
        finalQuestionAdapter = null;
        // Holds, per row, the 1-based label dropped on it as a string; "-1" marks a row whose
        // label was moved elsewhere.
        final SparseArray<String> finalSparseArray = new SparseArray<>(dragQuestion.getCons().size());
        List<DragAnswerAdapter.DragQuestionDragString> answerDatas = new ArrayList<>();
        // nums is the correct answer: per row, the expected 0-based rank as a string.
        List<String> answerlist = dragQuestion.getNums();
        answerThreeBean.setAnswer(answerlist);
        List<String> sortquestions = dragQuestion.getCons();
        // The chips are the labels "1" to "n" for n = nums.size().
        for (int i = 1; i <= dragQuestion.getNums().size(); i++) {
            answerDatas.add(new DragAnswerAdapter.DragQuestionDragString(false, i + ""));
        }
        List<DragSortQuestionAdapter.DragSortQuestionAdapterBean> questiondatas = new ArrayList<>();
        //答案
        List<String> uanswer = null;
        try {
            uanswer = (List<String>) answerThreeBean.getUanswer();
        } catch (Exception e) {

        }
        // Saved answers are 0-based strings shown as 1-based labels, e.g. saved "2" appears as
        // "3"; a non-number leaves the row blank.
        for (int i = 0; i < sortquestions.size(); i++) {
            String question = sortquestions.get(i);
            String selecttext = null;
            if (uanswer != null) {
                try {
                    selecttext = uanswer.get(i);

                    // The same 1-based label goes into the sparse array so moves and the rebuilt
                    // answer see it.
                    selecttext = (Integer.parseInt(selecttext) + 1) + "";
                    finalSparseArray.put(i, selecttext);
                } catch (Exception e) {
                    // 无效的答案不预先填入
                }
            }
            questiondatas.add(new DragSortQuestionAdapter.DragSortQuestionAdapterBean(selecttext, question, false));
        }
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {
            @Override
            public boolean findSelectRVItem(float rootX, float rootY, View view, boolean isStop) {
                if (view != null && isStop) {
                    int position = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(view);
                    int removeposition = -1;
                    // A label can sit on one row only: the loop finds the row already holding the
                    // dragged label, the last match winning, and that row is blanked and marked
                    // "-1" before the target gets the label.
                    for (int i = 0; i < dragLinearLayout.getQuestionRecyclerView().getAdapter().getItemCount(); i++) {
                        if (dragLinearLayout.getmDragHelperView().getText().equals(finalSparseArray.get(i))) {
                            removeposition = i;
                        }
                    }
                    DragSortQuestionAdapter dragSortQuestionAdapter = (DragSortQuestionAdapter) dragLinearLayout.getQuestionRecyclerView().getAdapter();
                    if (removeposition != -1) {
                        DragSortQuestionAdapter.DragSortQuestionAdapterBean item = dragSortQuestionAdapter.getData().get(removeposition);
                        // The row that gave up the label shows two spaces and counts as
                        // unfinished.
                        item.setIndex("  ");
                        item.setHasFinished(false);
                        dragSortQuestionAdapter.getData().set(removeposition, item);
                        finalSparseArray.put(removeposition, "-1");
                    }
                    // The target row's previous label, if any, is overwritten and is no longer on
                    // any row.
                    finalSparseArray.put(position, dragLinearLayout.getmDragHelperView().getText().toString());
                    DragSortQuestionAdapter.DragSortQuestionAdapterBean item = dragSortQuestionAdapter.getData().get(position);
                    item.setIndex(dragLinearLayout.getmDragHelperView().getText());
                    item.setHasFinished(true);
                    dragSortQuestionAdapter.getData().set(position, item);
                    dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                    //检测是否已经完成
                    boolean isfinsh = true;
                    for (DragSortQuestionAdapter.DragSortQuestionAdapterBean bean : dragSortQuestionAdapter.getData()) {
                        if (!bean.isHasFinished()) {
                            isfinsh = false;
                        }
                    }
                    //用户的回答
                    List<String> realuanswer = new ArrayList<>();
                    // Labels are turned back to 0-based strings. Empty or "-1" slots become "",
                    // and the count comes from this question's adapter.
                    for (int i = 0; i < dragSortQuestionAdapter.getData().size(); i++) {
                        String index = finalSparseArray.get(i);
                        if (index == null || "-1".equals(index)) {
                            realuanswer.add("");
                        } else {
                            realuanswer.add((Integer.parseInt(index) - 1) + "");
                        }
                    }
                    answerThreeBean.setUanswer(realuanswer);
                    // Grades only when every row has a label, comparing row by row with nums.
                    // Example: nums ["1","0"] and labels "2" then "1" give ["1","0"], which is
                    // right.
                    if (isfinsh) {
                        int isright = 1;
                        for (int i = 0; i < dragQuestion.getCons().size(); i++) {
                            if (!dragQuestion.getNums().get(i).equals(realuanswer.get(i))) {
                                isright = 0;
                                break;
                            }
                        }
                        answerThreeBean.setIsright(isright == 1 ? "1" : "0");
                    } else {
                        answerThreeBean.setIsright("");
                    }
                    return true;
                }

                return false;
            }
        });
        // The listener reads the adapter from its own question list, so it refers to this
        // question's adapter.
        dragLinearLayout.setData(new DragAnswerAdapter(answerDatas), finalQuestionAdapter = new DragSortQuestionAdapter(questiondatas), false, true);
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                dragLinearLayout.setCanDrag(false);
            }
        });

    }

    /**
     * 书写题版拖拽排序
     *
     * @param holder
     * @param question
     * @param answerThreeBean
     */
    private void handleDragSortQuestion2(BaseViewHolder holder, DragSortQuestion question, AnswerThreeBean answerThreeBean) {

        // Preview: labels 1 to n as chips and every row without a label.
        List<DragAnswerAdapter.DragQuestionDragString> answerDatas = new ArrayList<>();
        List<String> sortquestions = question.getCons();
        for (int i = 1; i <= question.getNums().size(); i++) {
            answerDatas.add(new DragAnswerAdapter.DragQuestionDragString(false, i + ""));
        }
        List<DragSortQuestionAdapter.DragSortQuestionAdapterBean> questiondatas = new ArrayList<>();
        for (int i = 0; i < sortquestions.size(); i++) {
            String s = sortquestions.get(i);
            questiondatas.add(new DragSortQuestionAdapter.DragSortQuestionAdapterBean(null, s, false));
        }
        DragAnswerAdapter answerAdapter = new DragAnswerAdapter(answerDatas);
        DragSortQuestionAdapter questionAdapter = new DragSortQuestionAdapter(questiondatas);

        RecyclerView recyclerView_answer = holder.getView(R.id.recyclerview_answer);
        RecyclerView recyclerView_question = holder.getView(R.id.recyclerview_question);

        recyclerView_answer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        recyclerView_question.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView_answer.setAdapter(answerAdapter);
        recyclerView_question.setAdapter(questionAdapter);


    }

    /**
     * 组合拖拽
     *
     * @param holder
     * @param question
     * @param answerThreeBean
     */
    private void handleDragGroupQuestion(BaseViewHolder holder, final DragGroupQuestion question, AnswerThreeBean answerThreeBean) {

        // Mode 1 uses the interactive group layout; other modes a preview.
        if (select_type == 1) {
            handleDragGroupQuestion1(holder, question, answerThreeBean);
        } else {
            handleDragGroupQuestion2(holder, question);
        }
    }

    /**
     * Interactive group drag. Each group is a row of the outer list with its own inner
     * RecyclerView of blanks. Correct answers in gpans are 1-based option numbers as strings, per
     * group, and the user answer is built in the same form, so the two compare directly.
     */
    private void handleDragGroupQuestion1(BaseViewHolder helper, DragGroupQuestion item, AnswerThreeBean answerThreeBean) {
        // Stays true and is passed to setData as the drag flag.
        final boolean[] _dragEnabled = {true};
        final LinearLayout contentView = helper.getView(R.id.contentView);
        final DragGroupLinearLayout dragLinearLayout = helper.getView(R.id.fragment_work_drag_draglinear);

        dragLinearLayout.removeAllViews();
        // The correct answer is gpans as given.
        answerThreeBean.setAnswer(item.getGpans());

        dragLinearLayout.removeAllViews();
        List<DragAnswerAdapter.DragQuestionDragString> answer = new ArrayList<>();
        List<String> tuocons = item.getTuocons();
        for (String s : tuocons) {
            answer.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }
        final DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(answer);
        List<List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean>> data = new ArrayList<>();
        List<List<String>> pawordsuaser = null;
        // Saved answers restore each blank's 1-based number to its option text (first character
        // for optype "1"), but the blank stays unfinished, so grading waits until a drop lands on
        // it again.
        try {
            pawordsuaser = (List<List<String>>) answerThreeBean.getUanswer();
        } catch (Exception e) {
        }
        for (int i = 0; i < item.getGpwords().size(); i++) {
            List<String> words = item.getGpwords().get(i);
            List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> question = new ArrayList<>();
            for (int j = 0; j < words.size(); j++) {
                String question_ =words.get(j);
                String answer_=null;
                if (pawordsuaser!=null) {
                    try {
                        // Saved numbers are 1-based, so one is subtracted to index tuocons; a bad
                        // entry leaves the blank empty.
                        answer_ = tuocons.get(Integer.parseInt(pawordsuaser.get(i).get(j)) - 1);
                    }catch (Exception e){

                    }
                }
                if(answer_!=null&&"1".equals(item.getOptype())){
                    answer_=answer_.substring(0,1);
                }
                DragGroupQuestionAdapter.DragGroupQuestionAdapterBean bean = new DragGroupQuestionAdapter.DragGroupQuestionAdapterBean(question_, answer_,  false);
                question.add(bean);
            }
            data.add(question);
        }
        final DragGroupQuestionAdapter mQuestionAdapter = new DragGroupQuestionAdapter(data);
        dragLinearLayout.setFindItemListener(new BaseDragLinearLayout.FindItemListener() {

            @Override
            public boolean findSelectRVItem(float downX, float downY, View foundChildView, boolean found) {
                boolean flag = false;
                // Pointer coordinates come relative to the layout. They are shifted by the outer
                // list's margins, then by the found row's y and by the inner list's x and left
                // margin, so findChildViewUnder gets coordinates in the inner list's frame. A
                // pointer above the row's top is clamped to y 0.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dragLinearLayout.getQuestionRecyclerView().getLayoutParams();
                downY -= params.topMargin;
                downX -= params.leftMargin;
                int position = -1;
                int position2 = -1;
                if (foundChildView != null && found) {
                    position = dragLinearLayout.getQuestionRecyclerView().getChildLayoutPosition(foundChildView);
                    RecyclerView rv = foundChildView.findViewById(R.id.recyclerview_question_item);
                    String answer = "";
                    if (downY - foundChildView.getY() < 0) {
                        downY = 0;
                    } else {
                        downY -= foundChildView.getY();
                    }
                    ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) rv.getLayoutParams();
                    downX -= rv.getX();
                    downX -= params1.leftMargin;

                    // Only a hit on a blank inside the group counts; a drop on empty space in the
                    // row returns false.
                    foundChildView = rv.findChildViewUnder(downX, downY);
                    if (foundChildView != null) {
                        flag = true;
                        answer = dragLinearLayout.getmDragHelperView().getText();
                        // rv.getChildAdapterPosition() 获取tag在recyclerview中位置
                        position2 = rv.getChildAdapterPosition(foundChildView);
                    }
                    if (position2 != -1) {
                        DragGroupQuestionAdapter qa = (DragGroupQuestionAdapter) dragLinearLayout.getQuestionRecyclerView().getAdapter();
                        List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> questionList = qa.getData().get(position);
                        DragGroupQuestionAdapter.DragGroupQuestionAdapterBean dragGroupQuestionAdapterBean = questionList.get(position2);
                        // The blank shows the dragged text merged into its question and keeps the
                        // raw text as its answer.
                        dragGroupQuestionAdapterBean.setQuestion(StringUtils.combineQuestongAndAnswer(dragGroupQuestionAdapterBean.getQuestion(),answer));
                        dragGroupQuestionAdapterBean.setAnswer(answer);
                        dragGroupQuestionAdapterBean.setHasFinished(true);
                        qa.getData().set(position, questionList);
                        // Redraws all groups with the updated blank.
                        dragLinearLayout.getQuestionRecyclerView().getAdapter().notifyDataSetChanged();
                        //是否全部填完，填完后自动判断答案
                        boolean selAll = true;
                        for (List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> l : qa.getData()) {
                            for (DragGroupQuestionAdapter.DragGroupQuestionAdapterBean be : l) {
                                if (!be.isHasFinished()) {
                                    selAll = false;
                                }
                            }
                        }
                        //填入用户答案
                        List<List<String>> uaswir = new ArrayList<>();
                        // Each blank's text is looked up in the options, or their first characters
                        // for optype "1", and stored as a 1-based number, or "" when not found.
                        // Example: options ["A apple", "B pear"], optype "1" and a blank holding
                        // "B" give "2".
                        for (int i = 0; i < mQuestionAdapter.getData().size(); i++) {
                            List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> list = mQuestionAdapter.getData().get(i);
                            List<String> answerTmp = new ArrayList<>();
                            for (int j = 0; j < list.size(); j++) {
                                int pos=-1;
                                if("1".equals(item.getOptype())) {
                                    List<String> tuocontmp=new ArrayList<>();
                                    List<String> tuocons1 = item.getTuocons();
                                    for (String s:tuocons1){
                                        tuocontmp.add(s.subSequence(0,1).toString());
                                    }
                                    pos = tuocontmp.indexOf(list.get(j).getAnswer());
                                }else{
                                    pos = item.getTuocons().indexOf(list.get(j).getAnswer());
                                }
                                if (pos == -1) {
                                    answerTmp.add("");
                                } else {
                                    answerTmp.add((pos + 1) + "");
                                }
                            }
                            uaswir.add(answerTmp);
                        }
                        // Saved on every accepted drop, finished or not.
                        answerThreeBean.setUanswer(uaswir);
                        //检测正确答案
                        if (selAll) {
                            boolean isRight = true;
                            for (int i = 0; i < item.getGpans().size(); i++) {
                                List<String> answerItem = item.getGpans().get(i);
                                List<String> userItem = uaswir.get(i);
                                for (int j = 0; j < answerItem.size(); j++) {
                                    String rightAnswer = answerItem.get(j);
                                    String userAnswer = userItem.get(j);
                                    if (!rightAnswer.equals(userAnswer)) {
                                        isRight = false;
                                        break;
                                    }
                                }
                            }
                            answerThreeBean.setIsright(isRight?"1":"0");
                        }else {
                            answerThreeBean.setIsright("");
                        }

                    }
                }
                return flag;
            }
        });

        // Column count: for each group the widest of its first three blanks is measured with the
        // longest option merged in; a widest value of 14 or more gives one column, otherwise two.
        String widthString = "";
        for (DragAnswerAdapter.DragQuestionDragString dragQuestionDragString : dragAnswerAdapter.getData()) {
            if (dragQuestionDragString.getWords().length() > widthString.length()) {
                widthString = dragQuestionDragString.getWords();
            }
        }
        int maxWidth = 0;
        //计算整体宽度，确认用几列
        for (List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> questions : mQuestionAdapter.getData()) {
            int length0 = 0;
            int length1 = 0;
            int length2 = 0;
            length0 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(questions.get(0).getQuestion()), widthString));
            if (questions.size() > 2) {
                length2 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(questions.get(2).getQuestion()), widthString));
                length1 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(questions.get(1).getQuestion()), widthString));
            } else if (questions.size() > 1) {
                length1 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(questions.get(1).getQuestion()), widthString));
            }
            if (length0 > maxWidth) {
                maxWidth = length0;
            }
            if (maxWidth > length1) {

            } else {
                maxWidth = length1;
            }
            if (maxWidth > length2) {

            } else {
                maxWidth = length2;
            }
        }
        // The last argument is the column count computed above.
        dragLinearLayout.setData(dragAnswerAdapter, mQuestionAdapter, "1".equals(item.getOptype()), _dragEnabled[0], maxWidth >= 14 ? 1 : 2);

        //延迟后关闭拖动
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                dragLinearLayout.setCanDrag(false);

            }
        });

    }


    /**
     * Preview: option chips and the groups in a two-column grid, every blank empty.
     */
    private void handleDragGroupQuestion2(BaseViewHolder helper, DragGroupQuestion item) {
        List<DragAnswerAdapter.DragQuestionDragString> answer = new ArrayList<>();
        for (String s : item.getTuocons()) {
            answer.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }
        final DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(answer);
        List<List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean>> data = new ArrayList<>();
        for (int i = 0; i < item.getGpwords().size(); i++) {
            List<String> words = item.getGpwords().get(i);
            List<DragGroupQuestionAdapter.DragGroupQuestionAdapterBean> question = new ArrayList<>();
            for (int j = 0; j < words.size(); j++) {
                String s = words.get(j);
                DragGroupQuestionAdapter.DragGroupQuestionAdapterBean bean = new DragGroupQuestionAdapter.DragGroupQuestionAdapterBean(s, null, false);
                question.add(bean);
            }
            data.add(question);
        }
        final DragGroupQuestionAdapter questionAdapter = new DragGroupQuestionAdapter(data);
        RecyclerView answerRecyclerview = helper.getView(R.id.recyclerview_answer);
        RecyclerView questionRecyclerview = helper.getView(R.id.recyclerview_question);

        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext).setOrientation(ChipsLayoutManager.HORIZONTAL).build();
        questionRecyclerview.setLayoutManager(new GridLayoutManager(mContext, 2));
        answerRecyclerview.setLayoutManager(chipsLayoutManager);

        answerRecyclerview.setAdapter(dragAnswerAdapter);
        questionRecyclerview.setAdapter(questionAdapter);
    }

    /**
     * Type 5. Outside mode 1 it only lists the words. In mode 1 each cell is a HandItem in
     * tianciItems whose waiPosition and position index words[outer][inner]; the flat cell index is
     * shared by finalSelPosition, userAnswers, imgurls and imgmap. A tap opens writeDialog on the
     * cell, and a finished stroke is saved, uploaded and, on success, followed by selection of the
     * next unwritten cell.
     */
    private void handleNormalWriteQuestion(BaseViewHolder helper, final TianciBean item, final AnswerThreeBean answerThreeBean) {
        FlowTagLayout fl = helper.getView(R.id.tianci_ftl);
        if (select_type != 1) {
            final ArrayList<HandItem> tianciItems = new ArrayList<>();
            TianciAdapter flowAdapter = new TianciAdapter(mContext, tianciItems);
            // Preview cells use the same adapter with no dialog or listeners.
            fl.setTagCheckedMode(1);
            fl.setAdapter(flowAdapter);
            flowAdapter.onlyAddAll(item);

        } else {
            // Passed to TianciAdapter; the callbacks read cells from this same list, not from the
            // callback argument.
            final List<HandItem> tianciItems = new ArrayList<>();
            // A new dialog per bind replaces the field.
            writeDialog = new WriteDialog(mContext, R.style.DialogTheme);
            final Map<Integer, String> imgmap = new LinkedHashMap<>();
            final List<String> imgurls = new ArrayList<>();
            // Single-element arrays let the listeners share and change this state; -1 means no
            // cell is selected.
            final int[] finalSelPosition = {-1};
            final int[] itemheight = {0};
            final boolean[] isUpdating = {false};
            final List userAnswers = new ArrayList<>();
            final String[] nowWord = {null};
            // Keeps the first height reported by the layout.
            fl.setOnItemHeightListener(new FlowTagLayout.OnItemHeightListener() {
                @Override
                public void onItemHeight(int height) {
                    if (itemheight[0] == 0) {
                        itemheight[0] = height;
                    }
                }
            });
            // A bean with img set was answered before: selection starts at the first cell without
            // an uploaded image, and user answers and image URLs are copied from the bean. If
            // every cell has an image the selection stays -1.
            if (answerThreeBean.getImg() != null) {
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                        finalSelPosition[0] = i;
                        break;
                    }
                }
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    userAnswers.add(((List) answerThreeBean.getUanswer()).get(i));
                    imgmap.put(i, answerThreeBean.getImg().get(i));
                    imgurls.add(answerThreeBean.getImg().get(i));
                }
            } else {
                //初始化数据userAnswers，imgmap
                finalSelPosition[0] = 0;
                // First answer: words are flattened row by row into the correct answer, with one
                // empty user answer, URL and map entry per cell. Example: words [["a","b"],["c"]]
                // give answer ["a","b","c"] and cells 0, 1, 2. The first row must have at least
                // one word.
                List<String> answer = new ArrayList<>();
                for (int i = 0; i < item.getWords().size(); i++) {
                    for (int j = 0; j < item.getWords().get(i).size(); j++) {
                        answer.add(item.getWords().get(i).get(j));
                        userAnswers.add("");
                        imgurls.add("");
                        // imgmap keys match the flat cell index.
                        imgmap.put(imgurls.size() - 1, "");
                    }
                }
                answerThreeBean.setAnswer(answer);
                nowWord[0] = item.getWords().get(0).get(0);
            }
            // On restore nowWord is still null here; a tap sets it.
            writeDialog.setNowWord(nowWord[0]);
            TianciAdapter flowAdapter = new TianciAdapter(mContext, tianciItems);
            // Runs once the adapter reports its cells: highlights the selected cell, gives every
            // cell a tap handler and shows images already uploaded, marking those cells written so
            // selNextTian skips them.
            flowAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> tianciItemsout) {
                    // Nothing to wire when no cells exist.
                    if (tianciItems == null || tianciItems.size() <= 0) {
                        return;
                    }

                    if (finalSelPosition[0] != -1) {
                        tianciItems.get(finalSelPosition[0]).getTianImageView().setImageResource(R.mipmap.tian_sel);
                    }
                    for (int i = 0; i < tianciItems.size(); i++) {
                        final int finalI = i;
                        tianciItems.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @RequiresApi(api = 19)
                            @Override
                            public void onClick(View v) {
                                // A tap selects that cell, opens the dialog if needed, highlights
                                // only it, clears the canvas and loads the dialog's target word
                                // from the cell's outer and inner positions.
                                finalSelPosition[0] = finalI;
                                if (!writeDialog.isShowing()) {
                                    writeDialog.show();
                                }
                                for (int i = 0; i < tianciItems.size(); i++) {
                                    if (finalSelPosition[0] == i) {
                                        // Only the tapped cell gets the selected frame; all others
                                        // are reset to the plain one.
                                        Glide.with(mContext).load(R.mipmap.tian_sel).into(tianciItems.get(i).getTianImageView());
                                        writeDialog.clearCanvas();
                                        tianciItems.get(finalSelPosition[0]).getWaiPosition();
                                        if (itemheight[0] == 0) {
                                            itemheight[0] = AutoUtils.getPercentHeightSize(296);
                                        }
                                        nowWord[0] = item.getWords().get(tianciItems.get(finalSelPosition[0]).getWaiPosition()).get(tianciItems.get(finalSelPosition[0]).getPosition());
                                        writeDialog.setNowWord(nowWord[0]);
                                    } else {
                                        Glide.with(mContext).load(R.mipmap.tian).into(tianciItems.get(i).getTianImageView());
                                    }
                                }
                            }
                        });
                        if (answerThreeBean.getImg() != null) {
                            if (!StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                                // Cells with an uploaded image show it and count as written.
                                tianciItems.get(i).setWrite(true);
                                Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(tianciItems.get(i).getResultImageView());
                            }
                        }
                    }
                }
            });
            fl.setTagCheckedMode(1);
            fl.setAdapter(flowAdapter);
            flowAdapter.onlyAddAll(item);
            writeDialog.setOnWriteListener(new WriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, final String ans) {
                    isUpdating[0] = true;
                    // With no cell selected, every cell was written, so the stroke is discarded
                    // and the dialog closed.
                    if (finalSelPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (writeDialog != null && writeDialog.isShowing()) {
                            writeDialog.dismiss();
                        }
                        isUpdating[0] = false;
                    } else if (bitmap != null) {
                        Bitmap bitmapnew = null;
                        // Only writes when external storage is present; otherwise the stroke is
                        // dropped and the canvas cleared below.
                        if (SDCardUtils.ExistSDCard()) {
                            try {
                                // The cell's outer and inner positions name the saved file.
                                final int waiPosition = tianciItems.get(finalSelPosition[0]).getWaiPosition();
                                final int position = tianciItems.get(finalSelPosition[0]).getPosition();
                                bitmapnew = SaveBitmapUtil.getCustomBitmap(bitmap);
                                // The cell shows the stroke image and counts as written before
                                // saving; both failure paths below mark it unwritten again.
                                tianciItems.get(finalSelPosition[0]).getResultImageView().setImageBitmap(bitmapnew);
                                tianciItems.get(finalSelPosition[0]).setWrite(true);
                                // Saved under qsid-outer-inner; the upload then reads <external
                                // cache dir>/qsid-outer-inner.png.
                                boolean issave = SaveBitmapUtil.saveBitmapToSDCard(bitmapnew, qsid + "-" + waiPosition + "-" + position);
                                if (issave) {
                                    // The recognised text goes into the user answer now; the image
                                    // URL only after the upload succeeds.
                                    userAnswers.set(finalSelPosition[0], ans);
                                    answerThreeBean.setUanswer(userAnswers);
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                                            new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + waiPosition + "-" + position + ".png"));
                                    // The flat cell index is sent with the image; the request runs
                                    // on the IO scheduler, delivers on the main thread, retries
                                    // through RetryWithDelay(3, 3000) and unwraps the response
                                    // with ResultMap.
                                    BaseApiClient.getInstance().create(IHomeworkApi.class).uploadwrite(requestBody, finalSelPosition[0] + "")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean imageBean) {
                                                    // The returned path is stored under the selected
                                                    // cell, and imgmap keys 0 to size - 1 are copied
                                                    // into imgurls before the list is saved on the bean.
                                                    imgmap.put(finalSelPosition[0], imageBean.getImgpath());
                                                    for (int i = 0; i < imgmap.size(); i++) {
                                                        imgurls.set(i, imgmap.get(i));
                                                    }
                                                    answerThreeBean.setImg(imgurls);
                                                    // Moves to the next unwritten cell, wrapping to the
                                                    // start; with none left it grades the question and
                                                    // returns -1.
                                                    finalSelPosition[0] = selNextTian(answerThreeBean, finalSelPosition[0], tianciItems, false, userAnswers, itemheight[0] ,nowWord);
                                                    isUpdating[0] = false;
                                                }

                                                @Override
                                                public void _onError(Throwable e, String message) {
                                                    Log.i("TianciFragment", "上传手写轨迹error:" + message);
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));
                                                    // Without an uploaded image the blank counts as unwritten again.
                                                    tianciItems.get(finalSelPosition[0]).setWrite(false);
                                                    isUpdating[0] = false;
                                                }
                                            });
                                } else {
                                    // Nothing was saved, so the blank counts as unwritten again.
                                    tianciItems.get(finalSelPosition[0]).setWrite(false);
                                    isUpdating[0] = false;
                                }
                            } catch (Exception ex) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + ex.getMessage());
                                isUpdating[0] = false;
                            }

                        }
                        if (bitmapnew != null) {
                            bitmapnew.isRecycled();
                        }
                    }
                    // The canvas is cleared after every result.
                    writeDialog.clearCanvas();
                }
            });
        }
    }
    /**
     * Scans forward from selPosition for a cell that is not written and selects it. Passing the
     * end restarts the scan at 0, and if no cell is unwritten doFinish grades and returns -1.
     * Example: 4 cells, selPosition 1, cell 1 just written, cell 2 unwritten: n = 1 is written so
     * selPosition becomes 2, and 2 is returned. With 3 cells, selPosition 2 and only cell 0
     * unwritten, the scan wraps and returns 0.
     */
    private int selNextTian(AnswerThreeBean AnswerThreeBean,int selPosition,List<HandItem> item,boolean isReset,List<String> answer,int finalItemheight,String[] nowword) {
        for (int n =selPosition; n < item.size(); n++) {
            if (!item.get(n).isWrite()) {
                selPosition = TianciItemSel(n,item, n,nowword[0]);
                break;
            }
            selPosition++;
            if(selPosition>=item.size()){
                boolean needSel=false;
                for(int c=0;c<item.size();c++){
                    if(!item.get(c).isWrite()){
                        selPosition = TianciItemSel(c,item, n,nowword[0]);
                        needSel=true;
                        break;
                    }
                }
                if(!needSel){
                    selPosition=doFinish(AnswerThreeBean,selPosition,item,answer,finalItemheight,nowword[0]);
                }
                break;
            }

        }
        return selPosition;
    }

    /**
     * Clears every highlight and grades by comparing the toString forms of the user answers and
     * the correct answers, so order and exact text must match. Example: ["a","b"] against
     * ["a","b"] gives "1"; ["b","a"] gives "0".
     */
    private int doFinish(com.belvitro.homework.work.primary.AnswerThreeBean answerThreeBean, int selPosition, List<HandItem> tianciItems, List<String> userAnswers, int finalItemheight, String nowword) {
        selPosition = TianciItemSel(-1, tianciItems,finalItemheight,nowword);
        if (userAnswers.toString().equals(answerThreeBean.getAnswer().toString())) {
            answerThreeBean.setIsright("1");
        } else {
            answerThreeBean.setIsright("0");
        }
        return selPosition;
    }

    /**
     * Shows the selected frame on cell selection and the plain frame on all others, then returns
     * selection; -1 unhighlights every cell. The height default is applied only to the local
     * parameter.
     */
    private int TianciItemSel(int selection, List<HandItem> item,int finalItemheight,String nowword) {
        int selPosition = selection;
        for (int t = 0; t < item.size(); t++) {
            if (selection == t) {
                Glide.with(mContext).load(R.mipmap.tian_sel).into(item.get(t).getTianImageView());
                item.get(selPosition).getWaiPosition();
                if(finalItemheight==0){
                    finalItemheight = AutoUtils.getPercentHeightSize(296);
                }

            } else {
                Glide.with(mContext).load(R.mipmap.tian).into(item.get(t).getTianImageView());
            }
        }
        return selPosition;
    }
    /**
     * Type 6 follows the type 5 flow with TianCiWriteDialog and ImgTianciAdapter, which also
     * receives the starting selection. Outside mode 1 the cells are only shown, with no selection.
     */
    private void handlePictureWriteQuestion(BaseViewHolder helper, ImgTianciBean imgTianciBean, com.belvitro.homework.work.primary.AnswerThreeBean answerThreeBean) {
        FlowTagLayout imgtianci_ftl = helper.getView(R.id.imgtianci_ftl);
        if (select_type == 1) {
            List<HandItem> tianciItems = new ArrayList<>();
            tianCiWriteDialog = new TianCiWriteDialog(mContext, R.style.DialogTheme);
            Map<Integer, String> imgMap = new LinkedHashMap<>();
            List<String> imgurls = new ArrayList<>();
            int[] selPosition = {-1};
            final int[] finalItemheight = {0};
            final boolean[] isUpdating = {false};
            List<String> userAnswers = new ArrayList<>();
            final String[] nowword = {null};
            // Restore: selection starts at the first cell without an image; answers and URLs come
            // from the bean.
            if (answerThreeBean.getImg() != null) {
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                        selPosition[0] = i;
                        break;
                    }
                }
                for (int t = 0; t < answerThreeBean.getImg().size(); t++) {
                    // uanswer must hold at least as many entries as img.
                    userAnswers.add((String) ((List) answerThreeBean.getUanswer()).get(t));
                    imgMap.put(t, answerThreeBean.getImg().get(t));
                    imgurls.add(answerThreeBean.getImg().get(t));
                }
            } else {
                // First answer: words flatten into the correct answer with one empty user answer
                // and URL per cell. imgMap is seeded with one empty entry per outer row; uploads
                // then add entries at cell indices.
                List<String> rightAnswers = new ArrayList<>();
                for (int i = 0; i < imgTianciBean.getWords().size(); i++) {
                    for (int t = 0; t < imgTianciBean.getWords().get(i).size(); t++) {
                        imgMap.put(i, "");
                        userAnswers.add("");
                        imgurls.add("");
                        rightAnswers.add(imgTianciBean.getWords().get(i).get(t));
                    }
                }
                answerThreeBean.setAnswer(rightAnswers);
                nowword[0] = imgTianciBean.getWords().get(0).get(0);
                selPosition[0] = 0;
            }
            // The adapter receives the selection value as it is now; later changes stay in
            // selPosition only.
            ImgTianciAdapter imgworld = new ImgTianciAdapter(mContext,selPosition[0], tianciItems);
            imgworld.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> item) {
                    // Runs when the adapter reports its cells: highlights the selected cell, wires
                    // a tap handler on every cell and shows uploaded images, marking those cells
                    // written.
                    if(tianciItems!=null&&tianciItems.size()>0) {
                        if (selPosition[0] != -1) {
                            Glide.with(mContext).load(R.mipmap.tian_sel).into(tianciItems.get(selPosition[0]).getTianImageView());
                        }

                        for (int n = 0; n < tianciItems.size(); n++) {
                            int finalI = n;
                            tianciItems.get(n).getTianImageView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //用选中的坐标获取字
                                    selPosition[0] = finalI;
                                    if (!tianCiWriteDialog.isShowing()) {
                                        tianCiWriteDialog.show();
                                    }
                                    for (int t = 0; t < tianciItems.size(); t++) {
                                        if (selPosition[0] == t) {
                                            Glide.with(mContext).load(R.mipmap.tian_sel).into(tianciItems.get(t).getTianImageView());
                                            tianCiWriteDialog.clearCanvas();
                                            tianciItems.get(selPosition[0]).getWaiPosition();
                                            if (finalItemheight[0] == 0) {
                                                finalItemheight[0] = AutoUtils.getPercentHeightSize(296);
                                            }
                                            // The target word is words[outer][inner] of the tapped
                                            // cell.
                                            nowword[0] = imgTianciBean.getWords().get(tianciItems.get(selPosition[0]).getWaiPosition()).get(tianciItems.get(selPosition[0]).getPosition());
                                            tianCiWriteDialog.setNowWord(nowword[0]);
                                        } else {
                                            Glide.with(mContext).load(R.mipmap.tian).into(tianciItems.get(t).getTianImageView());
                                        }
                                    }
                                }
                            });
                            if (answerThreeBean.getImg() != null) {
                                if (!StringUtils.isEmpty(answerThreeBean.getImg().get(n))) {
                                    // Uploaded cells show their image and count as written.
                                    tianciItems.get(n).setWrite(true);
                                    Glide.with(mContext).load(answerThreeBean.getImg().get(n)).into(tianciItems.get(n).getResultImageView());
                                }
                            }

                        }
                    }
                }
            });
            imgtianci_ftl.setTagCheckedMode(1);
            imgtianci_ftl.setAdapter(imgworld);
            imgworld.onlyAddAll(imgTianciBean);

            tianCiWriteDialog.setOnWriteListener(new TianCiWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String answer) {
                    isUpdating[0] = true;
                    //通过selPosition找到位置
                    if (selPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (tianCiWriteDialog != null && tianCiWriteDialog.isShowing())
                            tianCiWriteDialog.dismiss();
                        isUpdating[0] = false;
                        tianCiWriteDialog.clearCanvas();
                    } else {
                        // A null bitmap only clears the canvas.
                        if (bitmap == null) {
                            tianCiWriteDialog.clearCanvas();
                            return;
                        }
                        if (SDCardUtils.ExistSDCard()) {//如果SD卡存在
                            Bitmap customBitmap = null;
                            try {
                                //指定对那道作了修改，修改后的答案是多少
                                int m = tianciItems.get(selPosition[0]).getWaiPosition();
                                int n = tianciItems.get(selPosition[0]).getPosition();
                                customBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);
                                //显示图片
                                tianciItems.get(selPosition[0]).getResultImageView().setImageBitmap(customBitmap);
                                // Marked written before saving; both failure paths below undo it.
                                tianciItems.get(selPosition[0]).setWrite(true);
                                //保存图片到本地
                                boolean isupload = SaveBitmapUtil.saveBitmapToSDCard(customBitmap, qsid + "-" + m + "-" + n);
                                // 上传手写轨迹
                                if (isupload) {
                                    // The recognised text is stored now and the URL after the
                                    // upload succeeds.
                                    userAnswers.set(selPosition[0], answer);
                                    answerThreeBean.setUanswer(userAnswers);
                                    // Uploads the file saved just above, qsid-outer-inner.png in
                                    // the external cache directory, along with the flat cell
                                    // index.
                                    RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(),qsid + "-" + m + "-" + n + ".png"));
                                    BaseApiClient.getInstance().create(IHomeworkApi.class)
                                            .uploadwrite(imgBody,selPosition[0]+"")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean ImageBean) {//上传成功
                                                    // Stores the returned path for the current cell. It
                                                    // then copies every imgMap entry into imgurls
                                                    // at its key.
                                                    imgMap.put(selPosition[0], ImageBean.getImgpath());
                                                    for (Map.Entry<Integer, String> entry : imgMap.entrySet()) {
                                                        imgurls.set(entry.getKey(), entry.getValue());
                                                    }
                                                    answerThreeBean.setImg(imgurls);
                                                    // Selects the next unwritten cell or, with none
                                                    // left, grades and returns -1.
                                                    selPosition[0] = selNextTian(answerThreeBean, selPosition[0],tianciItems,false,userAnswers, finalItemheight[0],nowword);
                                                    isUpdating[0] = false;

                                                }

                                                @Override
                                                public void _onError(Throwable e, String msg) {
                                                    Log.i("ImgTianciFragment", "上传手写轨迹error:" + msg);
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));
                                                    // Without an uploaded image the blank counts as unwritten again.
                                                    tianciItems.get(selPosition[0]).setWrite(false);
                                                    isUpdating[0] = false;
                                                }
                                            });


                                } else {
                                    // Nothing was saved, so the blank counts as unwritten again.
                                    tianciItems.get(selPosition[0]).setWrite(false);
                                    isUpdating[0] = false;
                                }

                            } catch (Exception e) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                                isUpdating[0] = false;
                            }
                            if (customBitmap != null && !customBitmap.isRecycled()) {
                                customBitmap.isRecycled();
                            }
                        }
                        tianCiWriteDialog.clearCanvas();
                    }
                }
            });
        } else {
            ArrayList<HandItem> tianciItems = new ArrayList<>();
            ImgTianciAdapter imgworld = new ImgTianciAdapter(mContext, -1, tianciItems);
            imgtianci_ftl.setTagCheckedMode(1);
            imgtianci_ftl.setAdapter(imgworld);
            imgworld.onlyAddAll(imgTianciBean);
        }
    }
    /**
     * Type 7 with PinyinWriteDialog; correct answers come from each bean's ans list. The cell list
     * sits in a one-element array because onWaiResult replaces it with the list the adapter
     * reports, and the tap and write listeners must see the replacement.
     */
    private void handlePinyinWriteQuestion(BaseViewHolder helper, List<PinyinTianziBean> pinyinTianziBeanList, com.belvitro.homework.work.primary.AnswerThreeBean answerThreeBean) {
        FlowTagLayout pinyintianzi_ftl = helper.getView(R.id.pinyintianzi_ftl);
        if (select_type == 1) {
            pinyinWriteDialog = new PinyinWriteDialog(mContext, R.style.DialogTheme);
            List<HandItem>[] pinyinTianziItems = new List[]{new ArrayList<>()};
            int[] selPosition = {-1};//-1表示没有选中的格子
            List<String> userAnswers = new ArrayList<>();
            Map<Integer, String> imgMap = new LinkedHashMap<>();
            List<String> imgurls = new ArrayList<>();
            userAnswers.clear();
            imgMap.clear();
            imgurls.clear();
            final String[] nowword = {null};
            final boolean[] isUpdating = {false};
            List<String> rightAnswers = new ArrayList<>();
            // Restore: selection starts at the first cell without an image, and imgMap, answers
            // and URLs come from the bean.
            if (answerThreeBean.getImg() != null) {//对于已做题的看
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                        selPosition[0] = i;
                        break;
                    }
                }
                for (int t = 0; t < answerThreeBean.getImg().size(); t++) {
                    imgMap.put(t, answerThreeBean.getImg().get(t));
                    userAnswers.add((String) ((List) answerThreeBean.getUanswer()).get(t));
                    imgurls.add(answerThreeBean.getImg().get(t));
                }
            } else {//做题-初始页面就直接选中第一个格子
                // First answer: each bean's ans entries flatten into cells with empty answers and
                // URLs; imgMap starts empty and gains entries only as uploads succeed. The first
                // bean must have an ans entry.
                selPosition[0] = 0;
                for (int n = 0; n < pinyinTianziBeanList.size(); n++) {
                    for (int m = 0; m < pinyinTianziBeanList.get(n).getAns().size(); m++) {
                        rightAnswers.add(pinyinTianziBeanList.get(n).getAns().get(m));
                        userAnswers.add("");
                        imgurls.add("");
                    }
                }
                answerThreeBean.setAnswer(rightAnswers);
                nowword[0] = pinyinTianziBeanList.get(0).getAns().get(0);
            }
            pinyintianzi_ftl.setTagCheckedMode(1);
            final int[] finalItemheight = {0};
            PinyinTianziAdapter pinyinworld = new PinyinTianziAdapter(mContext, pinyinTianziItems[0]);
            pinyinworld.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> item) {
                    // The reported list becomes the cell list for later taps and writes.
                    pinyinTianziItems[0] = item;
                    if (selPosition[0] != -1) {
                        if (pinyinTianziItems[0] != null && pinyinTianziItems[0].size() > 0) {
                            // The initial selection uses the tian_kuohao image; after a tap the
                            // selected cell uses tian_sel.
                            Glide.with(mContext).load(R.mipmap.tian_kuohao).into(pinyinTianziItems[0].get(selPosition[0]).getTianImageView());
                        }
                    }
                    for (int n = 0; n < pinyinTianziItems[0].size(); n++) {
                        int finalI = n;
                        pinyinTianziItems[0].get(n).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                selPosition[0] = finalI;
                                if (!pinyinWriteDialog.isShowing()) {
                                    pinyinWriteDialog.show();
                                }
                                for (int m = 0; m < pinyinTianziItems[0].size(); m++) {
                                    if (selPosition[0] == m) {
                                        Glide.with(mContext).load(R.mipmap.tian_sel).into(pinyinTianziItems[0].get(m).getTianImageView());
                                        pinyinWriteDialog.clearCanvas();
                                        pinyinTianziItems[0].get(selPosition[0]).getWaiPosition();
                                        if (finalItemheight[0] == 0) {
                                            finalItemheight[0] = AutoUtils.getPercentHeightSize(296);
                                        }
                                        // The target word is ans[inner] of the bean at the cell's
                                        // outer position.
                                        nowword[0] = pinyinTianziBeanList.get(pinyinTianziItems[0].get(selPosition[0]).getWaiPosition()).getAns().get(pinyinTianziItems[0].get(selPosition[0]).getPosition());
                                        pinyinWriteDialog.setNowWord(nowword[0]);
                                    } else {
                                        Glide.with(mContext).load(R.mipmap.tian).into(pinyinTianziItems[0].get(m).getTianImageView());
                                    }
                                }
                            }
                        });
                        if (answerThreeBean.getImg() != null) {
                            if (!StringUtils.isEmpty(answerThreeBean.getImg().get(n))) {
                                pinyinTianziItems[0].get(n).setWrite(true);
                                // Uploaded cells show their image and count as written.
                                Glide.with(mContext).load(answerThreeBean.getImg().get(n)).into(pinyinTianziItems[0].get(n).getResultImageView());
                            }
                        }
                    }

                }
            });
            pinyintianzi_ftl.setAdapter(pinyinworld);
            pinyinworld.onlyAddAll(pinyinTianziBeanList);

            //界面选填的结果监听事件
            pinyinWriteDialog.setOnWriteListener(new PinyinWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String answer) {
                    isUpdating[0] = true;
                    //通过selPosition找到位置
                    if (selPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (pinyinWriteDialog != null && pinyinWriteDialog.isShowing())
                            pinyinWriteDialog.dismiss();
                        isUpdating[0] = false;
                        pinyinWriteDialog.clearCanvas();
                    } else {
                        // A null bitmap only clears the canvas.
                        if (bitmap == null) {
                            pinyinWriteDialog.clearCanvas();
                            return;
                        }
                        if (SDCardUtils.ExistSDCard()) {//如果SD卡存在
                            Bitmap customBitmap = null;
                            try {
                                //指定对那道作了修改，修改后的答案是多少
                                int m = pinyinTianziItems[0].get(selPosition[0]).getWaiPosition();
                                int n = pinyinTianziItems[0].get(selPosition[0]).getPosition();
                                customBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);
                                //显示图片
                                pinyinTianziItems[0].get(selPosition[0]).getResultImageView().setImageBitmap(customBitmap);
                                pinyinTianziItems[0].get(selPosition[0]).setWrite(true);
                                //保存图片到本地
                                boolean isupload = SaveBitmapUtil.saveBitmapToSDCard(customBitmap, qsid + "-" + m + "-" + n);
                                // 上传手写轨迹
                                if (isupload) {
                                    // Text now, URL after a successful upload, then the next cell
                                    // through selNextTian.
                                    userAnswers.set(selPosition[0], answer);
                                    answerThreeBean.setUanswer(userAnswers);
                                    // Uploads the saved file with the flat cell index, as in type
                                    // 5.
                                    RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + m + "-" + n + ".png"));
                                    BaseApiClient.getInstance().create(IHomeworkApi.class)
                                            .uploadwrite(imgBody,selPosition[0]+"")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean ImageBean) {//上传成功
                                                    // The path goes under the selected cell and every
                                                    // map entry is copied into imgurls at its key.
                                                    imgMap.put(selPosition[0], ImageBean.getImgpath());
                                                    for (Map.Entry<Integer, String> entry : imgMap.entrySet()) {
                                                        imgurls.set(entry.getKey(), entry.getValue());
                                                    }
                                                    answerThreeBean.setImg(imgurls);
                                                    selPosition[0] = selNextTian(answerThreeBean, selPosition[0],pinyinTianziItems[0],false,userAnswers, finalItemheight[0],nowword);
                                                    isUpdating[0] = false;

                                                }

                                                @Override
                                                public void _onError(Throwable e, String msg) {
                                                    Log.i("TianciFragment", "上传手写轨迹error:" + msg);
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));
                                                    // Without an uploaded image the blank counts as unwritten again.
                                                    pinyinTianziItems[0].get(selPosition[0]).setWrite(false);
                                                    isUpdating[0] = false;
                                                }
                                            });


                                } else {
                                    // Nothing was saved, so the blank counts as unwritten again.
                                    pinyinTianziItems[0].get(selPosition[0]).setWrite(false);
                                    isUpdating[0] = false;
                                }

                            } catch (Exception e) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                                isUpdating[0] = false;
                            }
                            if (customBitmap != null && !customBitmap.isRecycled()) {
                                customBitmap.isRecycled();
                            }
                        }
                        pinyinWriteDialog.clearCanvas();
                    }
                }
            });
        } else {
            ArrayList<HandItem> pinyinTianziItems = new ArrayList<>();
            pinyintianzi_ftl.setTagCheckedMode(1);
            PinyinTianziAdapter pinyinworld = new PinyinTianziAdapter(mContext, pinyinTianziItems);
            pinyintianzi_ftl.setAdapter(pinyinworld);
            pinyinworld.onlyAddAll(pinyinTianziBeanList);
        }
    }
//选择的手写方式

    private void handleConnectWriteQuestion(BaseViewHolder helper, PinciBean pinciBean, final AnswerThreeBean answerThreeBean) {
        FlowTagLayout pinci_ftl = helper.getView(R.id.pinci_ftl);
        if (select_type != 1) {//不能手写
            ArrayList<HandItem> handItems = new ArrayList<>();
            PinciAdapter pinciAdapter = new PinciAdapter(mContext, handItems);
            pinci_ftl.setTagCheckedMode(1);
            pinci_ftl.setAdapter(pinciAdapter);
            pinciAdapter.onlyAddAll(pinciBean);
        } else {
            final List<HandItem> tianciItems = new ArrayList<>();
            pinCiWriteDialog = new PinCiWriteDialog(mContext, R.style.DialogTheme);
            final int[] finalSelPosition = {-1};
            final Map<Integer, String> imgMap = new LinkedHashMap<>();
            final List<String> imgurls = new ArrayList<>();
            final int[] itemheight = {0};
            final boolean[] isUpdating = {false};
            final List<String> userAnswers = new ArrayList<>();
            final String[] nowWord = {null};
            //找出未写的选项
            if (answerThreeBean.getImg() != null) {//判断是否写过
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {//循环问号
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {//判断是否未写
                        finalSelPosition[0] = i;//获取未写的问号的item位置
                        break;
                    }
                }
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {//循环全部item
                    //初始化后台返回的手写连接
                    imgMap.put(i, answerThreeBean.getImg().get(i));
                    // uanswer must hold at least as many entries as img.
                    userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                    imgurls.add(answerThreeBean.getImg().get(i));
                }
            } else {//只给正确答案集
                // Example: ans [["x","*"],["y"]] gives the correct answer ["x","y"] and two cells;
                // imgMap stays empty until uploads succeed.
                final List<String> list = new ArrayList<>();
                for (int i = 0; i < pinciBean.getAns().size(); i++) {//获取每个item
                    for (int j = 0; j < pinciBean.getAns().get(i).size(); j++) {//获取item中每个单词
                        if (!"*".equals(pinciBean.getAns().get(i).get(j))) {//跳过"*"占位
                            list.add(pinciBean.getAns().get(i).get(j));//将正确答案集放入数据
                            imgurls.add("");
                            userAnswers.add("");//将本地记录数据清空
                        }
                    }
                }
                answerThreeBean.setAnswer(list);
                finalSelPosition[0] = 0;//获取未写试题的索引
                // The first target word is words[0][0].
                nowWord[0] = pinciBean.getWords().get(0).get(0);//获取第一个字
            }

            final PinciAdapter pinciAdapter = new PinciAdapter(mContext, tianciItems);
            pinciAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> tianciItems1) {
                    if (tianciItems != null || tianciItems.size() > 0) {
                        if (finalSelPosition[0] != -1) {//选中未写的
                            tianciItems.get(finalSelPosition[0]).getTianImageView().setImageResource(R.mipmap.tian_sel);
                        }
                        // Every cell gets a tap handler, and cells with an uploaded image show it
                        // and count as written.
                        for (int i = 0; i < tianciItems.size(); i++) {
                            final int finalI = i;
                            tianciItems.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finalSelPosition[0] = finalI;//选中的项
                                    if (!pinCiWriteDialog.isShowing()) {
                                        pinCiWriteDialog.show();
                                    }

                                    //将选中状态值为当前项
                                    for (int i = 0; i < tianciItems.size(); i++) {
                                        if (finalSelPosition[0] == i) {
                                            Glide.with(mContext).load(R.mipmap.tian_sel).into(tianciItems.get(i).getTianImageView());
                                            //清除画板
                                            pinCiWriteDialog.clearCanvas();//清除画板

                                            tianciItems.get(finalSelPosition[0]).getWaiPosition();
                                            // 取字  //根据选择的位置动态获取字
                                            if (itemheight[0] == 0) {
                                                itemheight[0] = AutoUtils.getPercentHeightSize(296);
                                            }
                                            // The target word comes from words at the tapped
                                            // cell's outer and inner positions.
                                            nowWord[0] = pinciBean.getWords().get(tianciItems.get(finalSelPosition[0]).getWaiPosition()).get(tianciItems.get(finalSelPosition[0]).getPosition());
                                            pinCiWriteDialog.setNowWord(nowWord[0]);// 取字
                                        } else {
                                            Glide.with(mContext).load(R.mipmap.tian).into(tianciItems.get(i).getTianImageView());
                                        }
                                    }
                                }
                            });

                            if (answerThreeBean.getImg() != null) {
                                if (!StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                                    tianciItems.get(i).setWrite(true);//为手写状态
                                    Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(tianciItems.get(i).getResultImageView());
                                }
                            }
                        }
                    }
                }
            });

            pinci_ftl.setTagCheckedMode(1);
            pinci_ftl.setAdapter(pinciAdapter);
            pinciAdapter.onlyAddAll(pinciBean);


            //点击画布后事件
            pinCiWriteDialog.setOnWriteListener(new PinCiWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String uanswer) {
                    isUpdating[0] = true;
                    if (finalSelPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (pinCiWriteDialog != null && pinCiWriteDialog.isShowing()) {
                            pinCiWriteDialog.dismiss();
                        }
                        isUpdating[0] = false;//将正在上传的标志变为false
                    } else {
                        // A null bitmap or missing external storage skips saving; the canvas is
                        // still cleared at the end.
                        if (bitmap == null || !SDCardUtils.ExistSDCard()) {
                            //缺失提交信息
                        } else {
                            Bitmap resultBitmap = null;
                            try {
                                int waiPosition = tianciItems.get(finalSelPosition[0]).getWaiPosition();//记录外层position位置
                                int position = tianciItems.get(finalSelPosition[0]).getPosition(); //本提position

                                resultBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);//裁切出有笔迹的图片
                                tianciItems.get(finalSelPosition[0]).getResultImageView().setImageBitmap(resultBitmap);//展示图片
                                tianciItems.get(finalSelPosition[0]).setWrite(true);//为手写状态
                                boolean saveBitmap = SaveBitmapUtil.saveBitmapToSDCard(resultBitmap, qsid + "-" + waiPosition + "-" + position);
                                if (saveBitmap) {//存到本地成功
                                    userAnswers.set(finalSelPosition[0], uanswer);//将作答结果传到本地
                                    answerThreeBean.setUanswer(userAnswers);//上传本地
                                    // Uploads the saved file with the flat cell index.
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + waiPosition + "-" + position + ".png"));
                                    BaseApiClient.getInstance().create(IHomeworkApi.class)
                                            .uploadwrite(requestBody, "" + finalSelPosition[0])
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean bean) {//缺失异常情况处理
                                                    imgMap.put(finalSelPosition[0], bean.getImgpath());
                                                    // 按位置写回链接
                                                    for (Map.Entry<Integer, String> entry : imgMap.entrySet()) {
                                                        imgurls.set(entry.getKey(), entry.getValue());
                                                    }
                                                    answerThreeBean.setImg(imgurls);//将返回来链接赋值

                                                    //选择下一个
                                                    finalSelPosition[0] = selNextTian(answerThreeBean, finalSelPosition[0], tianciItems, false, userAnswers, itemheight[0], nowWord);

                                                    isUpdating[0] = false;//将正在上传的标志变为false
                                                }

                                                @Override
                                                public void _onError(Throwable e, String msg) {
                                                    Log.i("ImgTianciFragment", "上传手写轨迹error:" + msg);
                                                    //缺失上传接口失败的弹窗
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));

                                                    // Without an uploaded image the blank counts as unwritten again.
                                                    tianciItems.get(finalSelPosition[0]).setWrite(false);
                                                    isUpdating[0] = false;//将正在上传的标志变为false
                                                }
                                            });
                                } else {
                                    // Nothing was saved, so the blank counts as unwritten again.
                                    tianciItems.get(finalSelPosition[0]).setWrite(false);
                                    isUpdating[0] = false;//将正在上传的标志变为false
                                }
                            } catch (Exception e) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                                isUpdating[0] = false;//将正在上传的标志变为false
                            }
                            if (resultBitmap != null) {
                                resultBitmap.isRecycled();
                            }
                        }
                    }
                    pinCiWriteDialog.clearCanvas();//清除画板
                }
            });
        }
    }

    /**
     * Type 9 with DaKuoHaoWriteDialog over PinyinTianciDaBean rows. Cells come from each bean's
     * ans list, the flow layout uses show mode 4, and as in type 7 the cell list is replaced by
     * the one the adapter reports.
     */
    private void handlePinyinBracketsWriteQuestion(BaseViewHolder helper, List<PinyinTianciDaBean> pinyintianciDaBeans, final AnswerThreeBean answerThreeBean) {
        FlowTagLayout pintiandakuohao_ftl = helper.getView(R.id.pinyintiancidakuohao_ftl);
        if (select_type != 1) {//选择不能手写
            ArrayList<HandItem> handItems = new ArrayList<>();
            PinyinTianciDaAdapter daAdapter = new PinyinTianciDaAdapter(mContext, handItems);
            pintiandakuohao_ftl.setAdapter(daAdapter);
            daAdapter.onlyAddAll(pinyintianciDaBeans);
        } else {
            final List<HandItem>[] tianciItems = new List[]{new ArrayList<>()};
            daKuoHaoWriteDialog = new DaKuoHaoWriteDialog(mContext, R.style.DialogTheme);
            final Map<Integer, String> imgMap = new LinkedHashMap<>();
            final List<String> imgurls = new ArrayList<>();
            final int[] itemheight = {0};
            final boolean[] isUpdating = new boolean[]{false};
            final List<String> userAnswers = new ArrayList<>();
            final String[] nowWord = {null};
            final int[] finalSelPosition = new int[]{-1};
            //找出未写的选项
            if (answerThreeBean.getImg() != null) {//判断是否写过
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {//循环问号
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {//判断是否未写
                        finalSelPosition[0] = i;//获取未写的问号的item位置
                        break;
                    }
                }
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {//循环全部item
                    //初始化后台返回的手写连接
                    imgMap.put(i, answerThreeBean.getImg().get(i));
                    // uanswer must hold at least as many entries as img.
                    userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                    imgurls.add(answerThreeBean.getImg().get(i));
                }
            } else {//只给正确答案集
                // First answer: each bean's ans entries flatten into cells with empty answers and
                // URLs; the first bean must have an ans entry.
                finalSelPosition[0] = 0;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < pinyintianciDaBeans.size(); i++) {
                    for (int j = 0; j < pinyintianciDaBeans.get(i).getAns().size(); j++) {
                        list.add(pinyintianciDaBeans.get(i).getAns().get(j));
                        userAnswers.add("");
                        imgurls.add("");
                    }
                }
                answerThreeBean.setAnswer(list);
                nowWord[0] = pinyintianciDaBeans.get(0).getAns().get(0);//记录第一个字
            }
            pintiandakuohao_ftl.setTagCheckedMode(1);
            pintiandakuohao_ftl.setTagShowMode(4);//设置子布局显示的类型
            final PinyinTianciDaAdapter daAdapter = new PinyinTianciDaAdapter(mContext, tianciItems[0]);
            daAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(final List<HandItem> tianciItems1) {
                    // Later taps and writes use the reported list.
                    tianciItems[0] = tianciItems1;
                    if (tianciItems[0] != null && tianciItems[0].size() > 0 && finalSelPosition[0] != -1) {
                        Glide.with(mContext).load(R.mipmap.tian_kuohao).into(tianciItems[0].get(finalSelPosition[0]).getTianImageView());
                    }
                    for (int i = 0; i < tianciItems[0].size(); i++) {
                        final int finalI = i;
                        tianciItems[0].get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finalSelPosition[0] = finalI;
                                if (!daKuoHaoWriteDialog.isShowing()) {
                                    daKuoHaoWriteDialog.show();
                                }

                                //将选中状态值为当前项
                                for (int i = 0; i < tianciItems[0].size(); i++) {
                                    if (finalSelPosition[0] == i) {
                                        Glide.with(mContext).load(R.mipmap.tian_sel).into(tianciItems[0].get(i).getTianImageView());

                                        //清除画板
                                        daKuoHaoWriteDialog.clearCanvas();//清除画板
                                        tianciItems[0].get(finalSelPosition[0]).getWaiPosition();
                                        // 取字  //根据选择的位置动态获取字
                                        if (itemheight[0] == 0) {
                                            itemheight[0] = AutoUtils.getPercentHeightSize(296);
                                        }
                                        // Positions are read from tianciItems1, the list passed to
                                        // this callback, which is the object stored in
                                        // tianciItems[0] just above.
                                        nowWord[0] = pinyintianciDaBeans.get(tianciItems1.get(finalSelPosition[0]).getWaiPosition()).getAns().get(tianciItems1.get(finalSelPosition[0]).getPosition());
                                        daKuoHaoWriteDialog.setNowWord(nowWord[0]);// 取字

                                    } else {
                                        Glide.with(mContext).load(R.mipmap.tian).into(tianciItems[0].get(i).getTianImageView());
                                    }
                                }
                            }
                        });

                        if (answerThreeBean.getImg() != null) {
                            if (!StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                                tianciItems[0].get(i).setWrite(true);//为手写状态
                                // Uploaded cells show their image and count as written.
                                Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(tianciItems[0].get(i).getResultImageView());
                            }
                        }
                    }
                }
            });
            pintiandakuohao_ftl.setAdapter(daAdapter);
            daAdapter.onlyAddAll(pinyintianciDaBeans);

            daKuoHaoWriteDialog.setOnWriteListener(new DaKuoHaoWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String uanswer) {
                    isUpdating[0] = true;
                    if (finalSelPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (daKuoHaoWriteDialog != null && daKuoHaoWriteDialog.isShowing()) {
                            daKuoHaoWriteDialog.dismiss();
                        }
                        isUpdating[0] = false;//将正在上传的标志变为false
                    } else {
                        // A null bitmap or missing external storage skips saving; the canvas is
                        // still cleared below.
                        if (bitmap == null || !SDCardUtils.ExistSDCard()) {
                            //缺失提交信息
                        } else {
                            Bitmap resultBitmap = null;
                            try {
                                int waiPosition = tianciItems[0].get(finalSelPosition[0]).getWaiPosition();//记录外层position位置
                                int position = tianciItems[0].get(finalSelPosition[0]).getPosition(); //本提position

                                resultBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);//裁切出有笔迹的图片
                                tianciItems[0].get(finalSelPosition[0]).getResultImageView().setImageBitmap(resultBitmap);//展示图片
                                tianciItems[0].get(finalSelPosition[0]).setWrite(true);//为手写状态
                                boolean saveBitmap = SaveBitmapUtil.saveBitmapToSDCard(resultBitmap, qsid + "-" + waiPosition + "-" + position);
                                if (saveBitmap) {//存到本地成功
                                    userAnswers.set(finalSelPosition[0], uanswer);//将作答结果传到本地
                                    answerThreeBean.setUanswer(userAnswers);//上传本地
                                    // Uploads the saved file with the flat cell index.
                                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + waiPosition + "-" + position + ".png"));
                                    BaseApiClient.getInstance().create(IHomeworkApi.class)
                                            .uploadwrite(requestBody, "" + finalSelPosition[0])
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .retryWhen(new RetryWithDelay(3, 3000))
                                            .map(new ResultMap<ImageBean>())
                                            .subscribe(new RxSubscriber<ImageBean>() {
                                                @Override
                                                public void _onNext(ImageBean bean) {//缺失异常情况处理
                                                    imgMap.put(finalSelPosition[0], bean.getImgpath());
                                                    // 按位置写回链接
                                                    for (Map.Entry<Integer, String> entry : imgMap.entrySet()) {
                                                        imgurls.set(entry.getKey(), entry.getValue());
                                                    }
                                                    answerThreeBean.setImg(imgurls);//将返回来链接赋值
                                                    finalSelPosition[0] = selNextTian(answerThreeBean, finalSelPosition[0], tianciItems[0], false, userAnswers, itemheight[0], nowWord);
                                                    isUpdating[0] = false;//将正在上传的标志变为false
                                                }

                                                @Override
                                                public void _onError(Throwable e, String msg) {
                                                    Log.i("ImgTianciFragment", "上传手写轨迹error:" + msg);
                                                    //缺失上传接口失败的弹窗
                                                    ToastUtil.show(mContext.getResources().getString(R.string.network_error));

                                                    // Without an uploaded image the blank counts as unwritten again.
                                                    tianciItems[0].get(finalSelPosition[0]).setWrite(false);
                                                    isUpdating[0] = false;//将正在上传的标志变为false
                                                }
                                            });
                                } else {
                                    // Nothing was saved, so the blank counts as unwritten again.
                                    tianciItems[0].get(finalSelPosition[0]).setWrite(false);
                                    isUpdating[0] = false;//将正在上传的标志变为false
                                }
                            } catch (Exception e) {
                                Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                                isUpdating[0] = false;//将正在上传的标志变为false
                            }

                            if (resultBitmap != null) {
                                resultBitmap.isRecycled();
                            }
                        }
                    }
                    daKuoHaoWriteDialog.clearCanvas();//清除画板
                }
            });
        }
    }
//是布答题预览还是答题模式

    private void handleFixedWriteQuestion(BaseViewHolder helper, TianciZuciBean tianciZuciBean, AnswerThreeBean answerThreeBean) {
        FlowTagLayout flowTagLayout = (FlowTagLayout) helper.getView(R.id.tiancizuci_ftl);
        if (select_type != 1) {
            List<HandItem> handItems = new ArrayList<>();
            TianciZuciAdapter tianciZuciAdapter = new TianciZuciAdapter(mContext, handItems);
            flowTagLayout.setTagCheckedMode(1);
            flowTagLayout.setAdapter(tianciZuciAdapter);
            tianciZuciAdapter.onlyAddAll(tianciZuciBean);
        } else {
            zuCiWriteDialog = new ZuCiWriteDialog(mContext, R.style.DialogTheme);
            List<HandItem> handItems = new ArrayList<>();
            // Single-element arrays shared with the listeners; hasKong stays false and is passed
            // to selNextTian as its isReset flag.
            int[] selPosition = new int[1];
            selPosition[0] = -1;
            int[] itemheight = new int[1];
            itemheight[0] = 0;
            boolean[] hasKong = new boolean[1];
            hasKong[0] = false;
            List<String> userAnswers = new ArrayList<>();
            Map<Integer, String> userImages = new LinkedHashMap<>();
            List<String> imgUrels = new ArrayList<>();
            handItems.clear();
            userAnswers.clear();
            userImages.clear();
            imgUrels.clear();
            boolean[] isupload = new boolean[1];
            isupload[0] = false;
            String[] nowWord = new String[1];
            nowWord[0] = null;
            if (answerThreeBean.getImg() != null) {
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    if (StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                        selPosition[0] = i;
                        break;
                    }
                }
                for (int i = 0; i < answerThreeBean.getImg().size(); i++) {
                    userImages.put(i, answerThreeBean.getImg().get(i));
                    // uanswer must hold at least as many entries as img.
                    userAnswers.add(((List<String>) answerThreeBean.getUanswer()).get(i));
                    imgUrels.add(answerThreeBean.getImg().get(i));
                }
            } else {
                selPosition[0] = 0;
                List<String> list = new ArrayList<>();
                // Example: ans ["a","b"] gives answer ["a","b"] and two empty cells; ans must not
                // be empty.
                for (int i = 0; i < tianciZuciBean.getAns().size(); i++) {
                    list.add(tianciZuciBean.getAns().get(i));
                    userAnswers.add("");
                    imgUrels.add("");
                }
                answerThreeBean.setAnswer(list);
                nowWord[0] = tianciZuciBean.getAns().get(0);
            }
            TianciZuciAdapter tianciZuciAdapter = new TianciZuciAdapter(mContext, handItems);
            tianciZuciAdapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(final List<HandItem> handItemList) {
                    if (handItemList == null || handItemList.size() <= 0) {
                        return;
                    }
                    // Highlights the initial selection before wiring taps.
                    if (selPosition[0] != -1) {
                        handItemList.get(selPosition[0]).getTianImageView().setImageResource(R.mipmap.tian_sel);
                    }
                    for (int i = 0; i < handItemList.size(); i++) {
                        final int finalI = i;
                        handItemList.get(i).getTianImageView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selPosition[0] = finalI;
                                if (!zuCiWriteDialog.isShowing()) {
                                    zuCiWriteDialog.show();
                                }
                                for (int k = 0; k < handItemList.size(); k++) {
                                    if (selPosition[0] == k) {
                                        Glide.with(mContext).load(R.mipmap.tian_kuohao).into(handItemList.get(k).getTianImageView());
                                        zuCiWriteDialog.clearCanvas();
                                        int waiPosition = handItemList.get(selPosition[0]).getWaiPosition();
                                        if (itemheight[0] == 0) {
                                            itemheight[0] = AutoUtils.getPercentHeightSize(296);
                                        }
                                        // Only the outer position indexes ans, matching one cell
                                        // per ans entry.
                                        nowWord[0] = tianciZuciBean.getAns().get(handItemList.get(selPosition[0]).getWaiPosition());
                                    } else {
                                        Glide.with(mContext).load(R.color.white).into(handItemList.get(k).getTianImageView());
                                    }
                                }
                            }
                        });
                        // 显示试题的答案和已经答题的答案
                        if (answerThreeBean.getImg() != null) {
                            if (!StringUtils.isEmpty(answerThreeBean.getImg().get(i))) {
                                handItemList.get(i).setWrite(true);
                                Glide.with(mContext).load(answerThreeBean.getImg().get(i)).into(handItemList.get(i).getResultImageView());
                            }
                        }
                    }
                }
            });
            flowTagLayout.setTagCheckedMode(1);
            flowTagLayout.setAdapter(tianciZuciAdapter);
            tianciZuciAdapter.onlyAddAll(tianciZuciBean);
            zuCiWriteDialog.setOnWriteListener(new ZuCiWriteDialog.OnWriteListener() {
                @Override
                public void writeResult(Bitmap bitmap, String ZiResult) {
                    isupload[0] = true;
                    if (selPosition[0] == -1) {
                        ToastUtil.show("本题所有字已经全部写完");
                        if (zuCiWriteDialog != null && zuCiWriteDialog.isShowing()) {
                            zuCiWriteDialog.dismiss();
                        }
                        isupload[0] = false;
                    } else if (bitmap != null && SDCardUtils.ExistSDCard()) {
                        Bitmap resultIamgeBitmap = null;
                        try {
                            int waiPosition = handItems.get(selPosition[0]).getWaiPosition();
                            int position = handItems.get(selPosition[0]).getPosition();
                            resultIamgeBitmap = SaveBitmapUtil.getCustomBitmap(bitmap);
                            handItems.get(selPosition[0]).getResultImageView().setImageBitmap(resultIamgeBitmap);
                            // Marked written before saving; both failure paths undo it.
                            handItems.get(selPosition[0]).setWrite(true);
                            if (SaveBitmapUtil.saveBitmapToSDCard(resultIamgeBitmap, qsid + "-" + waiPosition + "-" + position)) {
                                userAnswers.set(selPosition[0], ZiResult);
                                answerThreeBean.setUanswer(userAnswers);
                                // Uploads the file saved just above with the flat cell index.
                                RequestBody RequestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), new File(BaseApplication.getAppContext().getExternalCacheDir(), qsid + "-" + waiPosition + "-" + position + ".png"));
                                BaseApiClient.getInstance().create(IHomeworkApi.class)
                                        .uploadwrite(RequestBody1, selPosition[0] + "")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .retryWhen(new RetryWithDelay(3, 3000))
                                        .map(new ResultMap<ImageBean>())
                                        .subscribe(new RxSubscriber<ImageBean>() {
                                            @Override
                                            public void _onNext(ImageBean imageBean) {
                                                userImages.put(selPosition[0], imageBean.getImgpath());
                                                // This copies each map entry into imgUrels at its
                                                // key.
                                                for (Map.Entry<Integer, String> entry : userImages.entrySet()) {
                                                    imgUrels.set(entry.getKey(), entry.getValue());
                                                }
                                                answerThreeBean.setImg(imgUrels);
                                                // Next unwritten cell, or grading and -1 when every
                                                // cell is written.
                                                selPosition[0] = selNextTian(answerThreeBean, selPosition[0], handItems, hasKong[0], userAnswers, itemheight[0], nowWord);
                                                isupload[0] = false;
                                            }

                                            @Override
                                            public void _onError(Throwable throwable, String msg) {
                                                Log.i("TianciFragment", "上传手写轨迹error:" + msg);
                                                ToastUtil.show(mContext.getResources().getString(R.string.network_error));
                                                // Without an uploaded image the blank counts as unwritten again.
                                                handItems.get(selPosition[0]).setWrite(false);
                                                isupload[0] = false;
                                            }
                                        });
                            } else {
                                // Nothing was saved, so the blank counts as unwritten again.
                                handItems.get(selPosition[0]).setWrite(false);
                                isupload[0] = false;
                            }
                        } catch (Exception e) {
                            Log.i("TianciFragment", "TianciFragment手写时出错：" + e.getMessage());
                            isupload[0] = false;
                        }
                        if (resultIamgeBitmap != null) {
                            resultIamgeBitmap.isRecycled();
                        }
                    }
                    zuCiWriteDialog.clearCanvas();
                }
            });
        }
    }

    /**
     * Type 11 with ImgPanduanAdapter. In mode 1 it prepares the user answer list and the correct
     * answer and registers a callback for when the adapter reports its rows; other modes only show
     * the rows.
     */
    private void handlePictureJudgeQuestion(BaseViewHolder helper, List<ImgPanduanBean> panduan, AnswerThreeBean answerThreeBean) {
        FlowTagLayout flowTagLayout = (FlowTagLayout) helper.getView(R.id.panduan_img_ftl);
        List<PanduanItem> panduanItemsPanduan = new ArrayList<>();
        Map<Integer, Integer> selects = new LinkedHashMap<>();
        List<String> userAnswerList = new ArrayList<>();
        if (select_type == 1) {
            selects.clear();
            panduanItemsPanduan.clear();
            userAnswerList.clear();
            if (answerThreeBean.getUanswer() != null) {
                // A saved answer is used as the live list, so later choices edit the bean's own
                // list.
                userAnswerList = (List<String>) answerThreeBean.getUanswer();
            } else {
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < panduan.size(); i++) {
                    // Each row's ans is read as a number and truncated to int; the user answer
                    // starts at "-1" for every row.
                    list.add((int) panduan.get(i).getAns().doubleValue());
                    userAnswerList.add("-1");
                }
                // The correct answer list holds Integer values.
                answerThreeBean.setAnswer(list);
            }
            flowTagLayout.setTagCheckedMode(1);
            flowTagLayout.setTagShowMode(4);
        }
        final List<String> finalUserAnswerList = userAnswerList;
        ImgPanduanAdapter imgPanduanAdapter = new ImgPanduanAdapter(mContext, panduanItemsPanduan);
        if (select_type == 1) {
            imgPanduanAdapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
                @Override
                public void onWaiResult(List<PanduanItem> panduanItems) {
                    // Every row starts as unselected in selects.
                    for (int i = 0; i < panduan.size(); i++) {
                        selects.put(i, -1);
                    }
                    for (int i = 0; i < panduanItemsPanduan.size(); i++) {
                        final int j = i;
                        panduanItemsPanduan.get(i).getPanduanTextView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selItems(j, panduanItemsPanduan, selects, finalUserAnswerList, answerThreeBean);
                            }
                        });
                        if (answerThreeBean.getUanswer() != null) {
                            if (((List<String>) answerThreeBean.getUanswer()).get(panduanItemsPanduan.get(i).getWaiPosition()).equals(panduanItemsPanduan.get(i).getPosition() + "")) {
                                selects.put(panduanItemsPanduan.get(i).getWaiPosition(), panduanItemsPanduan.get(i).getPosition());
                                panduanItemsPanduan.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                            } else {
                                panduanItemsPanduan.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        }
        flowTagLayout.setAdapter(imgPanduanAdapter);
        imgPanduanAdapter.onlyAddAll(panduan);
    }

    /**
     * Records the tap as the chosen option for its row (waiPosition), shows the mark only on items
     * whose row choice equals their own position, and stores the choice as a string in that row's
     * slot. Grading waits until no slot holds "-1" or "", then compares each correct value as text
     * after removing ".0", so a value printed as "1.0" matches "1". Example: answer [1, 0] and
     * choices ["1","0"] give "1".
     */
    private void selItems(int j, List<PanduanItem> items, Map<Integer, Integer> selects, List<String> userAnswerList, AnswerThreeBean answerThreeBean) {
        selects.put(items.get(j).getWaiPosition(), items.get(j).getPosition());
        for (int i = 0; i < items.size(); i++) {
            if (selects.get(items.get(i).getWaiPosition()) == items.get(i).getPosition()) {
                items.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
            } else {
                items.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
            }
        }
        // The slot is indexed by row, so userAnswerList needs one entry per row.
        userAnswerList.set(items.get(j).getWaiPosition(), "" + items.get(j).getPosition());
        answerThreeBean.setUanswer(userAnswerList);

        if (userAnswerList.contains("-1")) {
        } else if (userAnswerList.contains("")) {
        } else {
            answerThreeBean.setIsright("1");
            List ls = (List) answerThreeBean.getAnswer();
            for (int i = 0; i < ls.size(); i++) {
                if (!(ls.get(i) + "").replace(".0", "").equals(userAnswerList.get(i))) {
                    answerThreeBean.setIsright("0");
                }
            }
        }
    }

    /**
     * Type 12, like type 11 with StrPanduanAdapter; the callback copies the reported rows into
     * panduanItemsPanduan and then wires each row's text to selTextItems.
     */
    private void handleTextJudgeQuestion(BaseViewHolder helper, List<StrPanduanBean> panduan, AnswerThreeBean answerThreeBean) {
        FlowTagLayout flowTagLayout = (FlowTagLayout) helper.getView(R.id.panduan_str_ftl);
        List<PanduanItem> panduanItemsPanduan = new ArrayList<>();
        Map<Integer, Integer> selects = new LinkedHashMap<>();
        List<String> userAnswerList = new ArrayList<>();
        if (select_type == 1) {
            selects.clear();
            panduanItemsPanduan.clear();
            userAnswerList.clear();
            if (answerThreeBean.getUanswer() != null) {
                userAnswerList = (List<String>) answerThreeBean.getUanswer();
            } else {
                List<Integer> list = new ArrayList<>();
                for (int i = 0; i < panduan.size(); i++) {
                    list.add((int) panduan.get(i).getAns().doubleValue());
                    userAnswerList.add("-1");
                }
                answerThreeBean.setAnswer(list);
            }
            flowTagLayout.setTagCheckedMode(1);
            flowTagLayout.setTagShowMode(4);
        }
        final List<String> finalUserAnswerStrList = userAnswerList;
        StrPanduanAdapter strPanduanAdapter = new StrPanduanAdapter(mContext, panduanItemsPanduan);
        if (select_type == 1) {
            strPanduanAdapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
                @Override
                public void onWaiResult(List<PanduanItem> panduanItems) {
                    // The reported rows go into the list the tap handlers index.
                    panduanItemsPanduan.addAll(panduanItems);
                    for (int i = 0; i < panduan.size(); i++) {
                        selects.put(i, -1);
                    }
                    for (int i = 0; i < panduanItemsPanduan.size(); i++) {
                        final int j = i;
                        panduanItemsPanduan.get(i).getPanduanTextView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selTextItems(j, selects, panduanItemsPanduan, answerThreeBean, finalUserAnswerStrList);
                            }
                        });
                        if (answerThreeBean.getUanswer() != null) {
                            // Restores a saved choice: an item is marked when the saved string for
                            // its row equals its position.
                            if (((List<String>) answerThreeBean.getUanswer()).get(panduanItemsPanduan.get(i).getWaiPosition()).equals(panduanItemsPanduan.get(i).getPosition() + "")) {
                                selects.put(panduanItemsPanduan.get(i).getWaiPosition(), panduanItemsPanduan.get(i).getPosition());
                                panduanItemsPanduan.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                            } else {
                                panduanItemsPanduan.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            });
        }
        flowTagLayout.setAdapter(strPanduanAdapter);
        strPanduanAdapter.onlyAddAll(panduan);
    }

    /**
     * Same rule as selItems with the arguments in another order: one choice per row, marks
     * redrawn, and grading once no row holds "-1" or "".
     */
    private void selTextItems(int j, Map<Integer, Integer> selects, List<PanduanItem> items, AnswerThreeBean answerThreeBean, List<String> userAnswerStrList) {
        selects.put(items.get(j).getWaiPosition(), items.get(j).getPosition());
        for (int i = 0; i < items.size(); i++) {
            if (selects.get(items.get(i).getWaiPosition()) == items.get(i).getPosition()) {
                items.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
            } else {
                items.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
            }
        }
        userAnswerStrList.set(items.get(j).getWaiPosition(), "" + items.get(j).getPosition());
        answerThreeBean.setUanswer(userAnswerStrList);

        if (userAnswerStrList.contains("-1")) {
        } else if (userAnswerStrList.contains("")) {
        } else {
            answerThreeBean.setIsright("1");
            List ls = (List) answerThreeBean.getAnswer();
            for (int i = 0; i < ls.size(); i++) {
                if (!(ls.get(i) + "").replace(".0", "").equals(userAnswerStrList.get(i))) {
                    answerThreeBean.setIsright("0");
                }
            }
        }
    }

    /**
     * Type 13. Each statement is an on/off toggle kept by row in mapDuoxuan. The correct answer is
     * ans; the user answer holds "1" for on and "" or "0" for off, and the two are compared as
     * whole list strings.
     */
    private void handleMultiChoiceQuestion(BaseViewHolder helper, DuoxuanPanduanBean duoxuanItem, AnswerThreeBean answerThreeBean) {
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.panduan_duoxuan_lv);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Map<Integer, Boolean> mapDuoxuan;
        List<String> userAnswerList = new ArrayList<>();//用户答案
        if (select_type == 1) {
            // Both paths set the correct answer; a saved user answer also presets the toggles.
            if (answerThreeBean.getUanswer() != null) {
                answerThreeBean.setAnswer(duoxuanItem.getAns());
                userAnswerList = (List<String>) answerThreeBean.getUanswer();
            } else {
                answerThreeBean.setAnswer(duoxuanItem.getAns());
                for (String s : duoxuanItem.getAns()) {
                    userAnswerList.add("");
                }
            }
            mapDuoxuan = new LinkedHashMap<>();
            // Only "1" starts a row on; "0" written by an earlier grading starts it off.
            for (int i = 0; i < userAnswerList.size(); i++) {
                if ("1".equals(userAnswerList.get(i))) {
                    mapDuoxuan.put(i, true);
                } else {
                    mapDuoxuan.put(i, false);
                }
            }
        } else {
            mapDuoxuan = new LinkedHashMap<>();
            // Preview: every statement off, no listener.
            for (int i = 0; i < duoxuanItem.getCons().size(); i++) {
                mapDuoxuan.put(i, false);
            }
        }
        recyclerView.setAdapter(new DuoxuanPanduanAdapter(mContext, duoxuanItem.getCons(), mapDuoxuan));
        if (select_type == 1) {
            final Map<Integer, Boolean> finalMapDuoxuan = mapDuoxuan;
            final List<String> finalUserAnswerList = userAnswerList;
            recyclerView.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        // The try covers a position with no map entry, where unboxing null would
                        // throw.
                        if (finalMapDuoxuan.get(position)) {
                            finalMapDuoxuan.put(position, false);
                        } else {
                            finalMapDuoxuan.put(position, true);
                        }
                    } catch (Exception e) {

                    }
                    adapter.notifyDataSetChanged();
                    //把用户的答案放入集合
                    for (int i = 0; i < finalMapDuoxuan.size(); i++) {
                        if (finalMapDuoxuan.get(i)) {
                            finalUserAnswerList.set(i, "1");
                        } else {
                            finalUserAnswerList.set(i, "");
                        }
                    }
                    answerThreeBean.setUanswer(finalUserAnswerList);

                    if (finalMapDuoxuan.containsValue(true)) {
                        for (int i = 0; i < finalUserAnswerList.size(); i++) {
                            if (StringUtils.isEmpty(finalUserAnswerList.get(i))) {
                                finalUserAnswerList.set(i, "0");
                            }
                        }
                        answerThreeBean.setIsright(answerThreeBean.getAnswer().toString().equals(finalUserAnswerList.toString()) ? "1" : "0");
                    } else {
                        answerThreeBean.setIsright("");
                    }
                }
            });
        }
    }

    /**
     * Type 14. Each statement is right (1), wrong (0) or unanswered (-1) in tsMap, which
     * DuicuoRecyclerAdapter receives; its save callback reads the map back into the user answer
     * and grades.
     */
    private void handleNormalJudgeQuestion(BaseViewHolder helper, DuicuoPanduanBean beanThree, AnswerThreeBean ans) {
        RecyclerView listview = helper.getView(R.id.panduan_duicuo_lv);
        listview.setLayoutManager(new LinearLayoutManager(mContext));

        List<String> userAnswers = new ArrayList<>();
        if (select_type == 1) {
            Map<Integer, Integer> tsMap = null;
            // No saved answer: every slot starts as "" and tsMap is built below with -1 for every
            // statement.
            if (ans.getUanswer() == null) {
                ans.setAnswer(beanThree.getAns());
                for (String an : beanThree.getAns()) {
                    userAnswers.add("");
                }
            } else {
                ans.setAnswer(beanThree.getAns());
                userAnswers = (List<String>) ans.getUanswer();
                tsMap = new LinkedHashMap<>();
                // A saved answer maps "1" to 1, "0" to 0 and anything else to -1.
                for (int i = 0; i < userAnswers.size(); i++) {
                    if ("1".equals(userAnswers.get(i))) {
                        tsMap.put(i, 1);
                    } else if ("0".equals(userAnswers.get(i))) {
                        tsMap.put(i, 0);
                    } else {
                        tsMap.put(i, -1);
                    }
                }
            }
            if (tsMap == null) {
                tsMap = new LinkedHashMap<>();
                for (int i = 0; i < beanThree.getCons().size(); i++) {
                    tsMap.put(i, -1);//-1是没有选择
                }
            }
            // The mode is passed to the adapter along with the shared map.
            DuicuoRecyclerAdapter duicuoPanduanRecyclerAdapter = new DuicuoRecyclerAdapter(mContext, tsMap, select_type);
            listview.setAdapter(duicuoPanduanRecyclerAdapter);
            duicuoPanduanRecyclerAdapter.setList(beanThree.getCons());
            duicuoPanduanRecyclerAdapter.setOnItemClick(new DuicuoRecyclerAdapter.OnItemClick() {
                @Override
                public void getData(int position) {
                    // A row tap only moves the adapter's selected row; answers are written through
                    // the save callback.
                    duicuoPanduanRecyclerAdapter.setSelPosition(position);
                }
            });
            Map<Integer, Integer> finalTsMap1 = tsMap;
            List<String> finalUserAnswers = userAnswers;
            duicuoPanduanRecyclerAdapter.setOnSaveUanswerListener(new DuicuoRecyclerAdapter.OnSaveUanswerListener() {
                @Override
                public void save() {
                    // Map values become "1", "0" or ""; grading waits until no row is -1 and
                    // compares list strings. Example: ans ["1","0"] with rows 1 then 0 gives "1".
                    for (int i = 0; i < finalTsMap1.size(); i++) {
                        if (1 == finalTsMap1.get(i)) {
                            finalUserAnswers.set(i, "1");
                        } else if (finalTsMap1.get(i) == 0) {
                            finalUserAnswers.set(i, "0");
                        } else {
                            finalUserAnswers.set(i, "");
                        }
                    }
                    ans.setUanswer(finalUserAnswers);
                    if (!finalTsMap1.containsValue(-1)) {
                        ans.setIsright(ans.getAnswer().toString().equals(finalUserAnswers.toString()) ? "1" : "0");
                    }
                }
            });

        } else {
            // Preview: DuicuoPanduanRecyclerAdapter with every row unanswered.
            Map<Integer, Integer> tsMap = new LinkedHashMap<>();
            for (int i = 0; i < beanThree.getCons().size(); i++) {
                tsMap.put(i, -1);
            }
            listview.setAdapter(new DuicuoPanduanRecyclerAdapter(mContext, beanThree.getCons(), tsMap));
        }
    }

    /**
     * 处理选择题
     *
     * @param helper
     * @param beanThree
     */
    private void handleNormalChoiceQuestion(BaseViewHolder helper, ChoiceThreeBean beanThree, PrimaryWork.QuestionBean bean, AnswerThreeBean ans) {
        List<String> ts = beanThree.getCons();
        String[] useranswer = new String[1];
        useranswer[0] = null;
        ImageView choiceLook = helper.getView(R.id.choice_iv_look);
        TextView choiceAnalyze = helper.getView(R.id.choice_tv_analyze);
        ImageView choiceTu1 = helper.getView(R.id.choice_iv_analyze1);
        ImageView choiceTu2 = helper.getView(R.id.choice_iv_analyze2);
        TextView choiceRight = helper.getView(R.id.choice_tv_right);
        TextView choiceWrong = helper.getView(R.id.choice_tv_wrong);
        LinearLayout choiceLlAnaylze = helper.getView(R.id.choice_ll_analyze);//查看解析
        LinearLayout choiceResult = helper.getView(R.id.choice_analyze);
        AutoLinearLayout choiceLlChoice = helper.getView(R.id.choice_ll_choice);

        //判断一下如果针对老师布置的作业查看详情，判断用户的答案
        if (!StringUtils.isEmpty((String) ans.getUanswer())) {
            // A non-empty saved letter is kept for display; the correct answer is set from ans
            // only when there is no saved letter.
            useranswer[0] = (String) ans.getUanswer();//用户写的答案
        } else {
            ans.setAnswer(beanThree.getAns());
        }
        // Subjective rows hide the option list and show the analysis with right and wrong
        // self-mark buttons. The marks block stays behind the look button until it is tapped, or
        // shows at once when a user answer exists.
        if ("1".equals(bean.getDetail().getSubjective())) {//主观题
            choiceLook.setVisibility(View.VISIBLE);
            choiceLlAnaylze.setVisibility(View.GONE);

            // Holders are recycled, so both buttons are cleared before a saved letter reselects
            // one.
            choiceRight.setSelected(false);
            choiceWrong.setSelected(false);
            if ((String) ans.getUanswer() != null) {
                choiceLook.setVisibility(View.GONE);
                choiceLlAnaylze.setVisibility(View.VISIBLE);
            }
            choiceLook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceLook.setVisibility(View.GONE);
                    choiceLlAnaylze.setVisibility(View.VISIBLE);
                }
            });
            choiceRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!choiceRight.isSelected()) {
                        choiceRight.setSelected(true);
                    }
                    choiceWrong.setSelected(false);
                    useranswer[0] = "A";//点击对勾就将使用者的答案设置为A，即使提交过不用考虑
                    ans.setUanswer(useranswer[0]);
                    // Grades the self mark by comparing the stored correct answer with the letter.
                    if (ans.getAnswer().equals(useranswer[0])) {
                        ans.setIsright("1");
                    } else {
                        ans.setIsright("0");
                    }
                }
            });
            choiceWrong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!choiceWrong.isSelected()) {
                        choiceWrong.setSelected(true);
                    }
                    choiceRight.setSelected(false);
                    useranswer[0] = "B";//点击叉号就将使用者的答案设置为B，即使提交过不用考虑
                    ans.setUanswer(useranswer[0]);
                    if (ans.getAnswer().equals(useranswer[0])) {
                        ans.setIsright("1");
                    } else {
                        ans.setIsright("0");
                    }
                }
            });
            // Restores the self mark from a saved letter.
            if ("A".equals(useranswer[0])) {
                choiceRight.setSelected(true);
            } else if ("B".equals(useranswer[0])) {
                choiceWrong.setSelected(true);
            }
            choiceResult.setVisibility(View.VISIBLE);
            choiceLlChoice.setVisibility(View.GONE);
            // Analysis type "0" is plain text; anything else is a JSON list of image URLs with a
            // matching size list, showing one or two images.
            if ("0".equals(bean.getDetail().getAnalyzetype())) {//为0是文本
                choiceAnalyze.setVisibility(View.VISIBLE);
                choiceTu1.setVisibility(View.GONE);
                choiceTu2.setVisibility(View.GONE);
                choiceAnalyze.setText(bean.getDetail().getAnalyze());
            } else {//否则是图片
                choiceAnalyze.setVisibility(View.GONE);
                Gson gson = new Gson();
                ArrayList<String> urls = gson.fromJson(bean.getDetail().getAnalyze(), new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<ArrayList<String>> tusize = gson.fromJson(bean.getDetail().getAnalyzesize(), new TypeToken<ArrayList<ArrayList<String>>>() {
                }.getType());
                if (urls != null && urls.size() == 1) {
                    // An empty size string counts as 0 before getShowSizes computes the display
                    // size.
                    int width = StringUtils.isEmpty(tusize.get(0).get(0)) ? 0 : Integer.parseInt(tusize.get(0).get(0));
                    int height = StringUtils.isEmpty(tusize.get(0).get(1)) ? 0 : Integer.parseInt(tusize.get(0).get(1));
                    int[] size = FixationImageSizeUtil.getShowSizes(width, height);
                    choiceTu1.setVisibility(View.VISIBLE);
                    choiceTu2.setVisibility(View.GONE);
                    Glide.with(mContext).load(urls.get(0)).override(size[0], size[1]).into(choiceTu1);
                } else if (urls != null && urls.size() > 1) {
                    choiceTu1.setVisibility(View.VISIBLE);
                    choiceTu2.setVisibility(View.VISIBLE);
                    int width = StringUtils.isEmpty(tusize.get(0).get(0)) ? 0 : Integer.parseInt(tusize.get(0).get(0));
                    int height = StringUtils.isEmpty(tusize.get(0).get(1)) ? 0 : Integer.parseInt(tusize.get(0).get(1));
                    int[] imgSize = FixationImageSizeUtil.getShowSizes(width, height);
                    Glide.with(mContext).load(urls.get(0)).override(imgSize[0], imgSize[1]).into(choiceTu1);
                    int width2 = StringUtils.isEmpty(tusize.get(1).get(0)) ? 0 : Integer.parseInt(tusize.get(1).get(0));
                    int height2 = StringUtils.isEmpty(tusize.get(1).get(1)) ? 0 : Integer.parseInt(tusize.get(1).get(1));
                    int[] imgSize2 = FixationImageSizeUtil.getShowSizes(width2, height2);
                    Glide.with(mContext).load(urls.get(1)).override(imgSize2[0], imgSize2[1]).into(choiceTu2);
                }
            }
            // Overrides the visibility set above: mode 1 shows the analysis block, other modes
            // hide both blocks.
            if (select_type == 1) {
                //老师布置的作业，显示答案，不显示选项
                choiceResult.setVisibility(View.VISIBLE);
                choiceLlChoice.setVisibility(View.GONE);
            } else {
                choiceResult.setVisibility(View.GONE);
                choiceLlChoice.setVisibility(View.GONE);
            }
        } else {//客观题
            // Objective rows show the options in mode 1 or when paper_display is "1"; showChoice
            // builds the list either way.
            if (select_type == 1 || "1".equals(bean.getPaper_display())) {
                //显示选项
                choiceResult.setVisibility(View.GONE);
                choiceLlChoice.setVisibility(View.VISIBLE);
            } else {
                choiceResult.setVisibility(View.GONE);
                choiceLlChoice.setVisibility(View.GONE);
            }
            showChoice(helper, ts, useranswer[0], ans);
        }
    }

    /**
     * Fills the options and preselects a saved letter A to D as rows 0 to 3. In mode 1 a tap on
     * row i stores the letter 'A' + i, so row 5 gives "F", and grades by comparing it with the
     * stored answer.
     */
    private void showChoice(BaseViewHolder helper, List<String> datas, String useranswer, AnswerThreeBean ans) {
        RecyclerView listview = helper.getView(R.id.choice_result_ll_choice);
        listview.setLayoutManager(new LinearLayoutManager(mContext));
        ChoiceAdapter choiceAdapter = new ChoiceAdapter(datas);
        listview.setAdapter(choiceAdapter);
        listview.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(useranswer)) {
            if ("A".equals(useranswer)) {
                choiceAdapter.setThisPosition(0);
            } else if ("B".equals(useranswer)) {
                choiceAdapter.setThisPosition(1);
            } else if ("C".equals(useranswer)) {
                choiceAdapter.setThisPosition(2);
            } else if ("D".equals(useranswer)) {
                choiceAdapter.setThisPosition(3);
            }
        }
        //如果是老师布置的作业
        if (select_type == 1) {
            choiceAdapter.setOnItemClick(new ChoiceAdapter.OnItemClick() {
                @Override
                public void getData(int itemPosition) {
                    choiceAdapter.setThisPosition(itemPosition);
                    String selectans = null;
                    if (itemPosition == 0) {
                        selectans = "A";
                    } else if (itemPosition == 1) {
                        selectans = "B";
                    } else if (itemPosition == 2) {
                        selectans = "C";
                    } else if (itemPosition == 3) {
                        selectans = "D";
                    } else {
                        selectans = String.valueOf((char) ('A' + itemPosition));
                    }
                    ans.setUanswer(selectans);
                    if (selectans.equals(ans.getAnswer())) {//答案正确
                        ans.setIsright("1");
                    } else {
                        ans.setIsright("0");
                    }
                }
            });
        }
    }

    /**
     * 处理选择题打包
     *
     * @param helper
     */
    private void handleChoiceListQuestion(BaseViewHolder helper, List<PrimaryWork.QuestionBean> questionListBeans, List<AnswerThreeBean<String>> answerList, AnswerThreeBean ans, List<AnswerThreeBean<List<String>>> parentList) {
        // Each bind creates a new ChoiceRecyclerAdapter from the child questions, both bean lists
        // and the mode, and keeps it in the field for dismissPop.
        RecyclerView listView = helper.getView(R.id.choicelist_listview);
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        choiceRecyclerAdapter = new ChoiceRecyclerAdapter(mContext, questionListBeans, answerList, parentList, select_type);
        listView.setAdapter(choiceRecyclerAdapter);
        choiceRecyclerAdapter.setOnDoFinishListener(new ChoiceRecyclerAdapter.OnDoFinishListener() {
            @Override
            public void doFinish(String result) {
                // The child adapter reports "-1" while unfinished, stored as a null flag; any
                // other string is stored as the parent's result.
                if (result.equals("-1")) {
                    ans.setIsright(null);
                } else {
                    ans.setIsright(result);//赋值是否正确
                }
            }
        });
    }

    /**
     * 处理主观题
     *
     * @param helper
     */
    private void handleZhuguanQuestion(BaseViewHolder helper, ZhuGuanBean bean, AnswerThreeBean ans, PrimaryWork.QuestionBean questionBean) {
        RecyclerView listView = helper.getView(R.id.zhuguanlist_listview);
        List<String> userAnswers = new ArrayList<>();
        Map<Integer, String> zghfMap = null;
        // A saved list is both the user answer and the seed of the position-to-text map; otherwise
        // each ans item gets an empty answer and map entry. The correct answer is ans either way.
        if (ans.getUanswer() != null) {
            ans.setAnswer(bean.getAns());
            userAnswers = (List<String>) ans.getUanswer();
            zghfMap = new LinkedHashMap<>();
            for (int i = 0; i < userAnswers.size(); i++) {
                zghfMap.put(i, userAnswers.get(i));
            }
        } else {
            ans.setAnswer(bean.getAns());
            for (String an : bean.getAns()) {
                userAnswers.add("");
            }
        }
        if (zghfMap == null) {
            zghfMap = new LinkedHashMap<>();
            for (int i = 0; i < bean.getAns().size(); i++) {
                zghfMap.put(i, "");
            }
        }
        // Only mode 1 or paper_display "1" attach an adapter; other modes attach none here.
        if (select_type == 1 || "1".equals(questionBean.getPaper_display())) {
            //1老师布置的作业
            listView.setLayoutManager(new LinearLayoutManager(mContext));
            // paper_display is passed to the adapter with the answers and the shared map.
            zhuguanRecyAdapter = new ZhuguanRecyAdapter(mContext, bean.getAns(), zghfMap, questionBean.getPaper_display());
            listView.setAdapter(zhuguanRecyAdapter);
            List<String> finalUserAnswers1 = userAnswers;
            Map<Integer, String> finalZghfMap = zghfMap;
            zhuguanRecyAdapter.setOnZhuGuanClick(new ZhuguanRecyAdapter.OnZhuGuanClick() {
                @Override
                public void getData(int position, String s) {
                    // Stores the text for the item at position, "" for null, and saves the list.
                    // finalZghfMap is the same map object handed to ZhuguanRecyAdapter.
                    if (s == null) {
                        finalUserAnswers1.set(position, "");
                    } else {
                        finalUserAnswers1.set(position, s);
                    }
                    ans.setUanswer(finalUserAnswers1);
                    if (!finalZghfMap.containsValue("")) {//如果没有为空的说明都写了，那么此时赋值答案
                        ans.setIsright(ans.getAnswer().toString().equals(finalUserAnswers1.toString()) ? "1" : "0");
                    }
                }
            });
        }
    }

    /**
     * Returns the live map, not a copy, so callers see answers as they change and their edits
     * affect later binds.
     */
    public Map<String, AnswerThreeBean> getMap() {
        return uanswerMap;
    }

    /**
     * 关闭所有弹窗
     */
    public void dismissPop() {
        // Closes whichever handwriting dialogs are showing, then asks the latest choice-list and
        // subjective adapters to close theirs.
        if (daKuoHaoWriteDialog != null && daKuoHaoWriteDialog.isShowing()) {
            daKuoHaoWriteDialog.dismiss();
        }
        if (pinCiWriteDialog != null && pinCiWriteDialog.isShowing()) {
            pinCiWriteDialog.dismiss();
        }
        if (pinyinWriteDialog != null && pinyinWriteDialog.isShowing()) {
            pinyinWriteDialog.dismiss();
        }
        if (tianCiWriteDialog != null && tianCiWriteDialog.isShowing()) {
            tianCiWriteDialog.dismiss();
        }
        if (zuCiWriteDialog != null && zuCiWriteDialog.isShowing()) {
            zuCiWriteDialog.dismiss();
        }
        if (writeDialog != null && writeDialog.isShowing()) {
            writeDialog.dismiss();
        }
        if (zhuguanRecyAdapter != null) {
            zhuguanRecyAdapter.dismissDialog();
        }
        if (choiceRecyclerAdapter != null) {
            choiceRecyclerAdapter.dismissDialog();
        }
    }

    private void showSubjective(String s) {
    }

    private void updatewrite(AnswerThreeBean bean, int i, File file, List<HandItem> list) {
    }

    /**
     * Registers the mode 3 delete callback; null turns it off.
     */
    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }
}
