/*
 * Renders the analysis of a finished primary-school homework, one row per question bean, with the
 * layout picked by the bean's item type and the student's answer shown beside the correct one.
 * convert draws the title, looks up the student's AnswerThreeBean in userAnswerMap by question id,
 * and passes it with the question content to the handler for its type. It then fills the shared
 * bottom block: video link, knowledge points, difficulty, statistics and analysis text.
 * Handwriting and judging rows mark cells in callbacks from child adapters. Match rows draw their
 * lines after RxJava timers whose subscription is kept on the row view.
 */
package com.belvitro.homework.question;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.ConvertUtil;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.CustomListView;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.base.widget.flowtab.FlowTagLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.listener.OnHandWriteWaiResultListener;
import com.belvitro.homework.listener.OnPanduanWaiResultListener;
import com.belvitro.homework.question.zhuguanresult.ChoiceRecyclerResultAdapter;
import com.belvitro.homework.question.zhuguanresult.ZhuguanResultNoRecyAdapter;
import com.belvitro.homework.question.zhuguanresult.ZhuguanResultYesRecyAdapter;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.choice.ChoiceThreeBean;
import com.belvitro.homework.work.primary.question.drag.adapter.DragAnswerAdapter;
import com.belvitro.homework.work.primary.question.drag.entity.DragGroupQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragHorizontalQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragQuestion;
import com.belvitro.homework.work.primary.question.drag.entity.DragSortQuestion;
import com.belvitro.homework.work.primary.question.handwriting.HandItem;
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.imgtianci.ImgTianciBean;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinci.PinciBean;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintianci.PinyinTianziBean;
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaAdapter;
import com.belvitro.homework.work.primary.question.handwriting.pinyintiancidakuohao.PinyinTianciDaBean;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.tianci.TianciBean;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciAdapter;
import com.belvitro.homework.work.primary.question.handwriting.tiancizuci.TianciZuciBean;
import com.belvitro.homework.work.primary.question.judge.PanduanItem;
import com.belvitro.homework.work.primary.question.judge.duicuopanduan.DuicuoPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.duicuopanduan.DuicuoPanduanBean;
import com.belvitro.homework.work.primary.question.judge.duoxuanpanduan.DuoxuanPanduanBean;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.imgpanduan.ImgPanduanBean;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanAdapter;
import com.belvitro.homework.work.primary.question.judge.strpanduan.StrPanduanBean;
import com.belvitro.homework.work.primary.question.match.MatchQuestion;
import com.belvitro.homework.work.primary.question.match.MatchQuestionAdapter;
import com.belvitro.homework.work.primary.question.match.RecyDegreeAdapter;
import com.belvitro.homework.work.primary.question.match.RecyPointAdapter;
import com.belvitro.homework.work.primary.question.zhuguan.ZhuGuanBean;
import com.belvitro.homework.work.primary.result.drag.adapter.DragGroupResultAdapter;
import com.belvitro.homework.work.primary.result.drag.adapter.DragHorizontalResultAdapter;
import com.belvitro.homework.work.primary.result.drag.adapter.DragResultAdapter;
import com.belvitro.homework.work.primary.result.drag.adapter.DragSortResultAdapter;
import com.belvitro.homework.work.primary.result.match.MatchResultAdapter;
import com.belvitro.homework.work.primary.result.match.MatchResultFragment;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 小学解析结果页面
 */

public class NewResultAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean, BaseViewHolder> {
    /**
     * Student answers keyed by question id (qsid). Each AnswerThreeBean carries the student's
     * answer (getUanswer), the correct answer (getAnswer) and, for handwriting, image URLs
     * (getImg). The shape of these values differs per question type, so each handler casts them
     * itself. The map may be null, which convert checks, and case 18 reads each child's entry by
     * the child's own id.
     */
    Map<String, AnswerThreeBean> userAnswerMap;
    /**
     * Context used to inflate option rows, read colours and dimensions, and start Glide loads; set
     * once in the constructor.
     */
    private Context mContext;

    /**
     * Registers a layout per item type; BaseMultiItemQuickAdapter inflates the layout registered
     * for the value a question bean reports as its item type. Types 1, 2 and 4 share one drag
     * layout while type 3 has its own list variant. Types 16 and 17 are two match layouts bound by
     * the same code, and 20 to 22 are footer rows with no question in them. These numbers must
     * match the cases in convert's switch.
     */
    public NewResultAdapter(Context mContext, List<PrimaryWork.QuestionBean> questions, Map<String, AnswerThreeBean> userAnswerMap) {
        super(questions);
        addItemType(17, R.layout.recy_work_fragment_result_match_1);
        addItemType(16, R.layout.recy_work_fragment_result_match_2);
        addItemType(1, R.layout.recy_work_fragment_drag_result);
        addItemType(2, R.layout.recy_work_fragment_drag_result);
        addItemType(3, R.layout.recy_work_fragment_drag_result_recy);
        addItemType(4, R.layout.recy_work_fragment_drag_result);

        addItemType(5, R.layout.recy_fragment_tianciresult);
        addItemType(6, R.layout.recy_fragment_imgtianiresult);
        addItemType(7, R.layout.recy_fragment_pinyintianziresult);
        addItemType(8, R.layout.recy_fragment_pinciresult);
        addItemType(9, R.layout.recy_fragment_pinyintiancidaresult);
        addItemType(10, R.layout.recy_fragment_tiancizuciresult);

        addItemType(11, R.layout.recy_fragment_panduan_img_result);
        addItemType(12, R.layout.recy_fragment_panduan_str_result);
        addItemType(13, R.layout.recy_fragment_panduan_duoxuan_result);
        addItemType(14, R.layout.recy_fragment_panduan_duicuo_result);

        addItemType(15, R.layout.recy_fragment_choice_three_result);

        addItemType(18, R.layout.recy_result_fragment_choicelist);
        addItemType(19, R.layout.recy_fragment_zhuguan_result);

        addItemType(20, R.layout.layout_footer_item_work_question);
        addItemType(21, R.layout.work_layout_footer_item_work_question_offline);
        addItemType(22, R.layout.work_layout_footer_item_work_question_online);
        this.mContext = mContext;
        this.userAnswerMap = userAnswerMap;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrimaryWork.QuestionBean item) {
        // 20、21、22 为底部栏，不显示题干
        if (helper.getItemViewType() != 20 && helper.getItemViewType() != 21 && helper.getItemViewType() != 22) {
            setCommonTitle(helper, item);
        }
        // Stays null when the map is null or holds no entry for this id. Question rows are
        // expected to have an entry, because the handlers call its getters directly.
        AnswerThreeBean userAnswerBean = null;
        if (userAnswerMap != null) {
            if (userAnswerMap.get(item.getQsid()) != null) {
                userAnswerBean = userAnswerMap.get(item.getQsid());
            }
        }
        // Each case casts getQscons() to the content class of its type, so the item type and the
        // parsed content must agree; a mismatch throws ClassCastException during binding. The
        // casts to generic lists are unchecked and fail only when an element is read.
        switch (helper.getItemViewType()) {
            case 1:
                handleDragQuestion(helper, (DragQuestion) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 2:
                handleDragHorizontalQuestion(helper, (DragHorizontalQuestion) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 3:
                handleDragSortQuestion(helper, (DragSortQuestion) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 4:
                handleDragGroupQuestion(helper, (DragGroupQuestion) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 5:
                handleNormalWriteQuestion(helper, (TianciBean) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 6:
                handlePictureWriteQuestion( helper, (ImgTianciBean) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 7:
                handlePinyinWriteQuestion( helper, (List<PinyinTianziBean>) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 8:
                handleConnectWriteQuestion( helper, (PinciBean) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 9:
                handlePinyinBracketsWriteQuestion( helper, (List<PinyinTianciDaBean>) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 10:
                handleFixedWriteQuestion( helper, (TianciZuciBean) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 11:
                handlePictureJudgeQuestion( helper, (List<ImgPanduanBean>) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 12:
                handleTextJudgeQuestion(helper, (List<StrPanduanBean>) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 13:   // 多选判断
                handleMultiChoiceQuestion( helper, (DuoxuanPanduanBean) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 14:  // 单选判断
                handleNormalJudgeQuestion(helper, (DuicuoPanduanBean) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 15:
             handleNormalChoiceQuestion(helper, (ChoiceThreeBean) item.getDetail().getQscons(), item, userAnswerBean);
                break;
            // Types 16 and 17 differ only in the layout registered for them. Both make the
            // student's line view visible before handleMatchQuestion fills the four lists and
            // schedules the drawing.
            case 16: {
                MatchQuestion question = (MatchQuestion) item.getDetail().getQscons();
                LineView lt = helper.getView(R.id.lineview_user);
                lt.setVisibility(View.VISIBLE);
                handleMatchQuestion(helper, question, userAnswerBean);
            }
            break;
            case 17: {
                MatchQuestion question = (MatchQuestion) item.getDetail().getQscons();
                LineView lt = helper.getView(R.id.lineview_user);
                lt.setVisibility(View.VISIBLE);
                handleMatchQuestion(helper, question, userAnswerBean);
            }
            break;
            // Case 18 is a composite question whose children are either "选择题" or "主观题". Their
            // answers go, in child order, into both lists, which the part rows read by their
            // position (as PrimaryAnalyzeActivity passes them). Each child keeps its own entry in
            // userAnswerMap.
            case 18:  //选择题列表
                List<PrimaryWork.QuestionBean> beans = item.getChildqs();
                AnswerThreeBean qurstion = null;
                AnswerThreeBean zhuguan = null;
                List<AnswerThreeBean<String>> choicelists = new ArrayList<>();
                List<AnswerThreeBean<List<String>>> zhuguanlists = new ArrayList<>();

                // A child without an entry in userAnswerMap adds nothing to either list, so list
                // position equals child position only when every child has an answer. Both lists
                // receive the same AnswerThreeBean objects.
                for (int i = 0; i < beans.size(); i++) {
                    if (userAnswerMap != null && userAnswerMap.get(beans.get(i).getQsid()) != null) {
                        choicelists.add(userAnswerMap.get(beans.get(i).getQsid()));
                        zhuguanlists.add(userAnswerMap.get(beans.get(i).getQsid()));
                        if ("选择题".equals(beans.get(i).getDetail().getTpname())) {
                            qurstion = userAnswerMap.get(beans.get(i).getQsid());
                            userAnswerMap.put(beans.get(i).getQsid(), qurstion);
                        }
                    }
                    if (userAnswerMap != null && userAnswerMap.get(beans.get(i).getQsid()) != null) {
                        if ("主观题".equals(beans.get(i).getDetail().getTpname())) {
                            zhuguan = userAnswerMap.get(beans.get(i).getQsid());
                            userAnswerMap.put(beans.get(i).getQsid(), zhuguan);
                        }
                    }
                }
                // The composite item's own answer bean is passed as well. handleChoiceListQuestion
                // reads its answer type first, so a composite item needs its own entry in
                // userAnswerMap besides its children's.
                handleChoiceListQuestion( helper, beans, choicelists, zhuguanlists, userAnswerBean);
                break;
            case 19:
                handleZhuGuanQuestion( helper, (ZhuGuanBean) item.getDetail().getQscons(), userAnswerBean);
                break;
            case 20:
                // Footer of type 20. The three child views report clicks through the adapter's
                // item-child click listener. The add button's selected state mirrors the item's
                // isSelected, and its text follows it: "移除－" when selected, "选入＋" when not. Both
                // are reapplied on every bind because the row view is recycled.
                helper.addOnClickListener(R.id.btn_add_or_remove)
                        .addOnClickListener(R.id.iv_parsing)
                        .addOnClickListener(R.id.btn_report_error);

                Button btnAddOrRemove = helper.getView(R.id.btn_add_or_remove);
                btnAddOrRemove.setSelected(item.isSelected());
                if (btnAddOrRemove.isSelected()) {
                    btnAddOrRemove.setText("移除－");
                } else {
                    btnAddOrRemove.setText("选入＋");
                }
                break;
            case 21:
                // Footer rows 21 and 22 expose only the parsing button to the child click
                // listener.
                helper.addOnClickListener(R.id.iv_parsing);
                break;
            case 22:
                helper.addOnClickListener(R.id.iv_parsing);
                break;
            default:
                break;
        }
        setBottomView(helper, item, userAnswerBean);
    }

    /**
     * Fills the block below each question. Each section is either shown and filled or set to GONE,
     * so a recycled row does not keep a section from the item it showed before. Knowledge points
     * come from getTag1, difficulty from getTag2, statistics from getMake_number and
     * getRight_number, and analysis text from getPaper_analyze.
     */
    private void setBottomView(BaseViewHolder helper, PrimaryWork.QuestionBean item, AnswerThreeBean userAnswerBean) {

        RecyclerView result_iv_degree_recy = helper.getView(R.id.result_iv_degree_recy);
        RecyclerView result_iv_point_recy = helper.getView(R.id.result_iv_point_recy);
        TextView result_iv_number = helper.getView(R.id.result_iv_number);
        TextView result_iv_number_yes = helper.getView(R.id.result_iv_number_yes);
        LinearLayout lin_point = helper.getView(R.id.lin_point);
        LinearLayout lin_degree = helper.getView(R.id.lin_degree);
        LinearLayout lin_number = helper.getView(R.id.lin_number);
        View line_view = helper.getView(R.id.lin_view);
        RelativeLayout result_rl_analyze = helper.getView(R.id.result_rl_analyze);
        TextView result_tv_analyze = helper.getView(R.id.result_tv_analyze);
        LinearLayout result_lin_video = helper.getView(R.id.result_lin_video);
        ImageView result_iv_play_video = helper.getView(R.id.result_iv_play_video);

        //  视频解析
        final String vid = item.getQrid();
        // A video is offered when getQrid is neither empty nor "0". A click opens the ARouter
        // route "/play/playvideo" with the id under "vid" and "type" set to "2". A new listener is
        // set on each bind, so the captured id belongs to the current item.
        if (!StringUtils.isEmpty(vid) && !"0".equals(vid)) {
            result_lin_video.setVisibility(View.VISIBLE);
            result_iv_play_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/play/playvideo").withString("vid", vid).withString("type", "2").navigation();
                }
            });
        } else {
            result_lin_video.setVisibility(View.GONE);
        }

        //    结果统计
        List list2 = item.getTag2();
        // The divider between the two tag rows is shown only when both the knowledge-point list
        // and the difficulty list hold at least one entry. If either is null or empty, it is
        // hidden.
        if (item.getTag1() != null && item.getTag1().size() != 0 && list2 != null && list2.size() != 0) {
            line_view.setVisibility(View.VISIBLE);
        } else {
            line_view.setVisibility(View.GONE);
        }
        //  知识点 recy
        if (item.getTag1() != null && item.getTag1().size() != 0) {
            lin_point.setVisibility(View.VISIBLE);
            LinearLayoutManager point_manager = new LinearLayoutManager(mContext);
            point_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            result_iv_point_recy.setLayoutManager(point_manager);
            RecyPointAdapter point_adapter = new RecyPointAdapter(mContext);
            result_iv_point_recy.setAdapter(point_adapter);
            point_adapter.setList(item.getTag1());
        } else {
            lin_point.setVisibility(View.GONE);
        }
        //  难易度 recy
        if (list2 != null && list2.size() != 0) {
            lin_degree.setVisibility(View.VISIBLE);
            LinearLayoutManager degree_manager = new LinearLayoutManager(mContext);
            degree_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            result_iv_degree_recy.setLayoutManager(degree_manager);
            RecyDegreeAdapter degree_adapter = new RecyDegreeAdapter(mContext);
            result_iv_degree_recy.setAdapter(degree_adapter);
            degree_adapter.setList(item.getTag2());
        } else {
            lin_degree.setVisibility(View.GONE);
        }
        //    答题人数、正确率
        if (item.getMake_number() != null && item.getRight_number() != null) {
            lin_number.setVisibility(View.VISIBLE);
            result_iv_number.setText(item.getMake_number());
            if ("0".equals(item.getMake_number()) || "0".equals(item.getRight_number())) {
                result_iv_number_yes.setText(item.getRight_number() + "%");
            } else {
                Double M = Double.valueOf(item.getMake_number());
                result_iv_number_yes.setText((int) Math.round(ConvertUtil.div(Double.valueOf(Double.valueOf(item.getRight_number())), M, 2) * 100) + "%");
            }
        } else {
            lin_number.setVisibility(View.GONE);
        }
        //    解析
        if (item.getPaper_analyze() != null && !"".equals(item.getPaper_analyze())) {
            result_rl_analyze.setVisibility(View.VISIBLE);
            result_tv_analyze.setText(item.getPaper_analyze());
        } else {
            result_rl_analyze.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the title and subtitle rows. Both follow the same scheme. Type "0" is text whose
     * underline markup is applied by StringUtils.getUnderLineText. Type "1" is a JSON array of
     * image URLs with a matching JSON array of [width, height] strings. Any other type shows the
     * placeholder "没有标题". One or two images fill the two image views, and an empty list hides the
     * text and both images.
     */
    protected void setCommonTitle(BaseViewHolder helper, PrimaryWork.QuestionBean item) {
        TextView dowork_title_tv = helper.getView(R.id.dowork_title_tv);
        ImageView dowork_title_iv1 = helper.getView(R.id.dowork_title_iv1);
        ImageView dowork_title_iv2 = helper.getView(R.id.dowork_title_iv2);

        RelativeLayout dowork_subhead_rl = helper.getView(R.id.dowork_subhead_rl);
        TextView dowork_subhead_tv = helper.getView(R.id.dowork_subhead_tv);
        ImageView dowork_subhead_iv1 = helper.getView(R.id.dowork_subhead_iv1);
        ImageView dowork_subhead_iv2 = helper.getView(R.id.dowork_subhead_iv2);
        if (item != null) {
            //    题干
            if ("0".equals(item.getTitletype())) {
                dowork_title_tv.setVisibility(View.VISIBLE);
                dowork_title_iv1.setVisibility(View.GONE);
                dowork_title_iv2.setVisibility(View.GONE);
                // qs keeps the raw title for splitting. The text set just below is the one shown
                // when the title has neither a "." nor a "、" to split on.
                String qs = item.getQstitle();
                dowork_title_tv.setText(StringUtils.getUnderLineText(item.getQstitle()));
                // This replaces the title's own number with the item's layout position. With
                // layout_position 5, "3.填空" becomes "5.填空". Only the first dot splits, so
                // "3.5.x" becomes "5.5.x". The dot is escaped because
                // split takes a regex.
                if (qs.contains(".")) {
                    String[] subContent = qs.split("\\.", 2);  //  分隔题目题序
                    if (subContent.length == 2) {
                        dowork_title_tv.setText(StringUtils.getUnderLineText(item.getLayout_position() + "." + subContent[1]));
                    } else {
                        dowork_title_tv.setText(StringUtils.getUnderLineText(item.getLayout_position() + "." + subContent[0]));
                    }
                } else if (item.getQstitle().contains("、")) {
                    String[] subContent = qs.split("、");
                    dowork_title_tv.setText(StringUtils.getUnderLineText(item.getLayout_position() + "." + subContent[1]));
                }

            } else if ("1".equals(item.getTitletype())) {
                // The title is a JSON array of image URLs and qstitlesize a parallel JSON array of
                // size pairs, both parsed with Gson TypeTokens. Entry i of the sizes belongs to
                // URL i, so the size list must be at least as long as the number of images drawn.
                ArrayList<String> IMG_List = new Gson().fromJson(item.getQstitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<List<String>> IMG_Size = new Gson().fromJson(item.getQstitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());
                if (IMG_List == null || IMG_List.size() == 0) {
                    dowork_title_tv.setVisibility(View.GONE);
                    dowork_title_iv1.setVisibility(View.GONE);
                    dowork_title_iv2.setVisibility(View.GONE);
                } else if (IMG_List.size() == 1) {
                    dowork_title_tv.setVisibility(View.GONE);
                    dowork_title_iv1.setVisibility(View.VISIBLE);
                    dowork_title_iv2.setVisibility(View.GONE);
                    // Sizes are strings, and an empty one counts as 0. A pair ["300", "200"] gives
                    // w 300 and h 200. FixationImageSizeUtil.getShowSizes turns these into display
                    // dimensions, and Glide's override loads the image at that size.
                    int w = StringUtils.isEmpty(IMG_Size.get(0).get(0)) ? 0 : Integer.parseInt(IMG_Size.get(0).get(0));
                    int h = StringUtils.isEmpty(IMG_Size.get(0).get(1)) ? 0 : Integer.parseInt(IMG_Size.get(0).get(1));
                    int[] sizes = FixationImageSizeUtil.getShowSizes(w, h);
                    int w1 = sizes[0];
                    int h1 = sizes[1];
                    Glide.with(mContext).load(IMG_List.get(0)).override(w1, h1).into(dowork_title_iv1);
                } else if (IMG_List.size() == 2) {
                    dowork_title_tv.setVisibility(View.GONE);
                    dowork_title_iv1.setVisibility(View.VISIBLE);
                    dowork_title_iv2.setVisibility(View.VISIBLE);
                    int w = StringUtils.isEmpty(IMG_Size.get(0).get(0)) ? 0 : Integer.parseInt(IMG_Size.get(0).get(0));
                    int h = StringUtils.isEmpty(IMG_Size.get(0).get(1)) ? 0 : Integer.parseInt(IMG_Size.get(0).get(1));
                    int[] sizes = FixationImageSizeUtil.getShowSizes(w, h);
                    int w1 = sizes[0];
                    int h1 = sizes[1];
                    Glide.with(mContext).load(IMG_List.get(0)).override(w1, h1).into(dowork_title_iv1);
                    // The second image takes its size from the second pair, independently of the
                    // first.
                    int w2 = StringUtils.isEmpty(IMG_Size.get(1).get(0)) ? 0 : Integer.parseInt(IMG_Size.get(1).get(0));
                    int h2 = StringUtils.isEmpty(IMG_Size.get(1).get(1)) ? 0 : Integer.parseInt(IMG_Size.get(1).get(1));
                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(w2, h2);
                    int w3 = sizes1[0];
                    int h3 = sizes1[1];

                    Glide.with(mContext).load(IMG_List.get(1)).override(w3, h3).into(dowork_title_iv2);
                }
            } else {
                dowork_title_tv.setVisibility(View.VISIBLE);
                dowork_title_tv.setText("没有标题");
            }
            //    副标题
            if (!StringUtils.isEmpty(item.getQsvicetitle())) {
                dowork_subhead_rl.setVisibility(View.VISIBLE);
                if ("0".equals(item.getVicetype())) {
                    dowork_subhead_tv.setVisibility(View.VISIBLE);
                    dowork_subhead_iv1.setVisibility(View.GONE);
                    dowork_subhead_iv2.setVisibility(View.GONE);
                    dowork_subhead_tv.setText(StringUtils.getUnderLineText(item.getQsvicetitle()));
                } else if ("1".equals(item.getVicetype())) {
                    ArrayList<String> IMG_List = new Gson().fromJson(item.getQsvicetitle(), new TypeToken<ArrayList<String>>() {
                    }.getType());
                    ArrayList<List<String>> IMG_Size = new Gson().fromJson(item.getQsvicetitlesize(), new TypeToken<ArrayList<List<String>>>() {
                    }.getType());
                    if (IMG_List == null || IMG_List.size() == 0) {
                        dowork_subhead_tv.setVisibility(View.GONE);
                        dowork_subhead_iv1.setVisibility(View.GONE);
                        dowork_subhead_iv2.setVisibility(View.GONE);
                    } else if (IMG_List.size() == 1) {
                        dowork_subhead_tv.setVisibility(View.GONE);
                        dowork_subhead_iv1.setVisibility(View.VISIBLE);
                        dowork_subhead_iv2.setVisibility(View.GONE);
                        int w = StringUtils.isEmpty(IMG_Size.get(0).get(0)) ? 0 : Integer.parseInt(IMG_Size.get(0).get(0));
                        int h = StringUtils.isEmpty(IMG_Size.get(0).get(1)) ? 0 : Integer.parseInt(IMG_Size.get(0).get(1));
                        int[] sizes = FixationImageSizeUtil.getShowSizes(w, h);
                        int w1 = sizes[0];
                        int h1 = sizes[1];
                        Glide.with(mContext).load(IMG_List.get(0)).override(w1, h1).into(dowork_subhead_iv1);
                    } else if (IMG_List.size() == 2) {
                        dowork_subhead_tv.setVisibility(View.GONE);
                        dowork_subhead_iv1.setVisibility(View.VISIBLE);
                        dowork_subhead_iv2.setVisibility(View.VISIBLE);
                        int w = StringUtils.isEmpty(IMG_Size.get(0).get(0)) ? 0 : Integer.parseInt(IMG_Size.get(0).get(0));
                        int h = StringUtils.isEmpty(IMG_Size.get(0).get(1)) ? 0 : Integer.parseInt(IMG_Size.get(0).get(1));
                        int[] sizes = FixationImageSizeUtil.getShowSizes(w, h);
                        int w1 = sizes[0];
                        int h1 = sizes[1];
                        Glide.with(mContext).load(IMG_List.get(0)).override(w1, h1).into(dowork_subhead_iv1);
                        int w2 = StringUtils.isEmpty(IMG_Size.get(1).get(0)) ? 0 : Integer.parseInt(IMG_Size.get(1).get(0));
                        int h2 = StringUtils.isEmpty(IMG_Size.get(1).get(1)) ? 0 : Integer.parseInt(IMG_Size.get(1).get(1));
                        int[] sizes1 = FixationImageSizeUtil.getShowSizes(w2, h2);
                        int w3 = sizes1[0];
                        int h3 = sizes1[1];

                        Glide.with(mContext).load(IMG_List.get(1)).override(w3, h3).into(dowork_subhead_iv2);
                    }
                } else {
                    dowork_subhead_tv.setVisibility(View.VISIBLE);
                    dowork_subhead_tv.setText("没有标题");
                }

            } else {
                dowork_subhead_rl.setVisibility(View.GONE);
            }
            item.getQsid();
        }
    }

    //    连线题
    public void handleMatchQuestion(BaseViewHolder helper, MatchQuestion bean, AnswerThreeBean userAnswerBean) {
        // Binds a match question into four vertical lists: the student's left and right columns
        // with right or wrong markers, and the plain left and right columns of the correct answer.
        // The line views over each pair are filled later by drawUserLine and drawResultLine, which
        // measure the rows of these lists.
        RecyclerView recyclerview_match_user_quesiton = (RecyclerView) helper.getView(R.id.recyclerview_match_user_quesiton);
        RecyclerView recyclerview_match_user_answer = (RecyclerView) helper.getView(R.id.recyclerview_match_user_answer);
        RecyclerView recyclerview_match_result_question = (RecyclerView) helper.getView(R.id.recyclerview_match_result_question);
        RecyclerView recyclerview_match_result_answer = (RecyclerView) helper.getView(R.id.recyclerview_match_result_answer);
        LinearLayout linear_user_answer = (LinearLayout) helper.getView(R.id.linear_user_answer);
        List<String> mQuestionData = new ArrayList<>();
        List<String> mMatchData = new ArrayList<>();
        List<String> mResultData = new ArrayList<>();
        List<String> mAnswerData = new ArrayList<>();
        // Vertical scrolling is turned off on all four lists. The line drawing sums row heights
        // from row 0, and that matches the rows on screen only while a list sits at its top.
        recyclerview_match_user_quesiton.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerview_match_user_answer.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerview_match_result_answer.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerview_match_result_question.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // With a null question the data lists stay empty and no adapters are set, but the drawing
        // below is still scheduled.
        if (bean != null) {
            MatchQuestion.OptsBean opts = bean.getOpts();
            if (bean != null) {
                mQuestionData = opts.getLeft();
                mMatchData = opts.getRight();
            }
            // getLianxianAnswer turns the student's raw answer string into one right-column index
            // per left row, with "" where a row was not linked. userAnswerBean must be non-null
            // and its answer a String here. bean.getAnswer() gives the correct right index per
            // left row in the same string form, so the two lists are compared entry by entry.
            mResultData = getLianxianAnswer((String) userAnswerBean.getUanswer(), mMatchData);
            mAnswerData = bean.getAnswer();
            //  显示连线结果
            MatchQuestionAdapter adapterMatch1 = new MatchQuestionAdapter(mQuestionData, true);
            MatchQuestionAdapter adapterMatch2 = new MatchQuestionAdapter(mMatchData, true);

            List<Boolean> isRights = new ArrayList<>();
            //    学生连线结果
            List<MatchResultFragment.MatchResult> userResultData = new ArrayList<>();
            //    对比结果
            List<MatchResultFragment.MatchResult> rightAnswer = new ArrayList<>();
            try {
                // A left row is right when its correct index string equals the student's; an
                // unlinked row holds "" and so counts as wrong. The same result goes into
                // userResultData for display and into isRights, which the next loop reads for the
                // right column.
                for (int i = 0; i < mQuestionData.size(); i++) {
                    String userResultString = mQuestionData.get(i);
                    boolean userResultBoolean = mAnswerData.get(i).toString().equals(mResultData.get(i).toString()) ?
                            true : false;
                    userResultData.add(new MatchResultFragment.MatchResult(userResultString, userResultBoolean));
                    boolean isRight = mAnswerData.get(i).equals(mResultData.get(i).toString());
                    isRights.add(isRight);
                }

                // Each right cell takes the result of the left row linked to it, so the right
                // column is indexed by the student's choice, not by row. Three rows with student
                // indices ["2", "", "0"] put row 0's result at right cell 2 and row 2's at cell 0.
                // Cell 1 stays a null entry in the array handed to MatchResultAdapter. The loop
                // runs over the right column's size, which getLianxianAnswer gave to mResultData.
                MatchResultFragment.MatchResult[] rights = new MatchResultFragment.MatchResult[mMatchData.size()];
                for (int i = 0; i < mMatchData.size(); i++) {
                    // An unlinked left row holds "" and is skipped, so it marks no right cell.
                    if (StringUtils.isEmpty(mResultData.get(i))) continue;
                    int index = Integer.parseInt(mResultData.get(i));
                    String answerBeans = mMatchData.get(index);
                    boolean right = isRights.get(i);
                    rights[index] = new MatchResultFragment.MatchResult(answerBeans, right);
                }
                //        对比结果
                rightAnswer = Arrays.asList(rights);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MatchResultAdapter adapter3 = new MatchResultAdapter(mContext, userResultData, true);
            MatchResultAdapter adapter4 = new MatchResultAdapter(mContext, rightAnswer, true);

            recyclerview_match_user_quesiton.setAdapter(adapter3);
            recyclerview_match_user_answer.setAdapter(adapter4);
            recyclerview_match_result_question.setAdapter(adapterMatch1);
            recyclerview_match_result_answer.setAdapter(adapterMatch2);

        }

        // Effectively final copies for the timer's anonymous callback. They stay empty lists when
        // the question is null.
        List<String> finalMMatchData = mMatchData;
        List<String> finalMResultData = mResultData;
        List<String> finalMAnswerData = mAnswerData;
        // The pending timer subscription lives in the row view's tag under R.id.lineview_user.
        // Unsubscribing it first keeps a recycled row from running drawing scheduled for the item
        // it showed before. The 600 ms timer delivers on the main thread, where drawUserLine reads
        // view sizes. Rows not yet laid out give no view holder, and that drawing ends in the
        // caught NullPointerException.
        Object pendingDraw = helper.itemView.getTag(R.id.lineview_user);
        if (pendingDraw instanceof Subscription) {
            ((Subscription) pendingDraw).unsubscribe();
        }
        helper.itemView.setTag(R.id.lineview_user, Observable.timer(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        drawUserLine(helper, finalMMatchData, recyclerview_match_user_quesiton, recyclerview_match_user_answer, finalMResultData, finalMAnswerData,
                                recyclerview_match_result_question, recyclerview_match_result_answer);
                    }
                }));
    }

    /**
     * Builds the student's point list for the user line view and then schedules the correct-answer
     * drawing. Each left row yields a pair of points, left end then right end. Each point carries
     * a colour picked by whether that row's answer matches the correct index.
     */
    private void drawUserLine(BaseViewHolder helper, List<String> finalMMatchData, RecyclerView recyclerview_match_user_quesiton, RecyclerView recyclerview_match_user_answer,
                              List<String> finalMResultData, List<String> finalMAnswerData, RecyclerView recyclerview_match_result_question, RecyclerView recyclerview_match_result_answer) {


        List<PointFF> list1 = new ArrayList<>();
        new ArrayList<>();
        LineView lt = (LineView) helper.getView(R.id.lineview_result);
        LineView lt2 = (LineView) helper.getView(R.id.lineview_user);
        try {
            List<Integer> leftHight = new ArrayList<>();
            List<Integer> rightHight = new ArrayList<>();
            // Left ends sit at x 0, at the vertical middle of their row: the sum of the earlier
            // rows' heights with margins plus half of this row's. With rows of 80, 100 and 80
            // pixels including margins, row 2's point is at 80 + 100 + 40 = 220.
            for (int i = 0; i < finalMMatchData.size(); i++) {
                //左侧idBeans
                View childLeft = recyclerview_match_user_quesiton.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) childLeft.getLayoutParams();
                leftHight.add(childLeft.getHeight() + leftParams.topMargin + leftParams.bottomMargin);
                int h = 0;
                for (int j = 0; j < i; j++) {
                    h += leftHight.get(j);
                }
                int lineColor = mContext.getResources().getColor(R.color.work_analyze_match_line_correct);
                if (!(finalMAnswerData.get(i).toString().equals(finalMResultData.get(i).toString()))) {
                    lineColor = mContext.getResources().getColor(R.color.work_analyze_match_line_incorrect);
                }
                PointFF apoint = new PointFF(lineColor);
                apoint.set(0, (float) (h + 0.5 * (childLeft.getHeight() + leftParams.topMargin + leftParams.bottomMargin)));
                list1.add(apoint);
            }


            //右侧idAnswer
            for (int i = 0; i < finalMMatchData.size(); i++) {
                View childRight = recyclerview_match_user_answer.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) childRight.getLayoutParams();
                rightHight.add(childRight.getHeight() + rightParams.topMargin + rightParams.bottomMargin);
            }

            // Each right end is inserted at index i * 2 + 1, which turns the list of left points
            // into alternating pairs. L0 L1 L2 becomes L0 R0 L1 L2, then L0 R0 L1 R1 L2, then L0
            // R0 L1 R1 L2 R2. The loops run over the right column's size and index left-row data
            // with it, so both columns hold the same number of rows.
            for (int i = 0; i < finalMMatchData.size(); i++) {
                //右侧学生所连的答案
                Logger.e("======" + finalMResultData.get(i));
                // An unlinked left row holds "" and gets an unset end, so it draws no line.
                if (StringUtils.isEmpty(finalMResultData.get(i))) {
                    list1.add(i * 2 + 1, new PointFF(-1, -1));
                    continue;
                }
                View childRight = recyclerview_match_user_answer.findViewHolderForAdapterPosition(Integer.parseInt(finalMResultData.get(i))).itemView;
                ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) childRight.getLayoutParams();
                int lineColor = mContext.getResources().getColor(R.color.colorPrimary);
                if (!(finalMAnswerData.get(i).toString().equals(finalMResultData.get(i).toString()))) {
                    lineColor = mContext.getResources().getColor(R.color.red_ee5757_text);
                }
                PointFF apoint = new PointFF(lineColor);
                int h = 0;
                for (int j = 0; j < Integer.parseInt(finalMResultData.get(i)); j++) {
                    h += rightHight.get(j);
                }
                // The right end sits at the line view's own width, level with the middle of the
                // linked right row. Its height offset is the sum of the right rows above that
                // index.
                apoint.set(lt2.getWidth(), (float) (h + 0.5 * (childRight.getHeight() + lineParams.topMargin + lineParams.bottomMargin)));
                list1.add(i * 2 + 1, apoint);
            }
            lt2.updatePointList(list1);
            lt2.postInvalidate();
            // The line view is given the height of the student's left list, so the points,
            // measured from that list's top, fall inside it.
            ViewGroup.LayoutParams lys = lt2.getLayoutParams();
            lys.height = recyclerview_match_user_quesiton.getHeight();
            lt2.setLayoutParams(lys);
        } catch (NullPointerException e) {
            Logger.e(e.getMessage());
        }

        // The second stage replaces the tag with its own 300 ms subscription, so a rebind during
        // that wait cancels the correct-answer drawing too. It is scheduled whether or not the
        // first stage finished.
        helper.itemView.setTag(R.id.lineview_user, Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        drawResultLine(finalMMatchData, lt2, lt, recyclerview_match_result_question, recyclerview_match_result_answer, finalMAnswerData);
                    }
                }));
    }

    /**
     * Draws the correct pairs on the result line view from the question's answer indices. It uses
     * the same pairing and height sums as drawUserLine, with every point in colorPrimary. Only
     * NullPointerException is caught here, so each correct index must parse as an int and name an
     * existing right row. The x of each right end comes from the user line view's width.
     */
    private void drawResultLine(List<String> finalMMatchData, LineView lt2, LineView lt, RecyclerView recyclerview_match_result_question,
                                RecyclerView recyclerview_match_result_answer, List<String> finalMAnswerData) {
        /**
         正确结果
         */
        List<PointFF> list2 = new ArrayList<>();
        try {
            List<Integer> leftHight = new ArrayList<>();
            List<Integer> rightHight = new ArrayList<>();
            for (int i = 0; i < finalMMatchData.size(); i++) {
                //左侧idBeans
                View childLeft = recyclerview_match_result_question.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams leftParams = (ViewGroup.MarginLayoutParams) childLeft.getLayoutParams();
                leftHight.add(childLeft.getHeight() + leftParams.topMargin + leftParams.bottomMargin);
                int h = 0;
                for (int j = 0; j < i; j++) {
                    h += leftHight.get(j);
                }
                PointFF apoint = new PointFF(mContext.getResources().getColor(R.color.colorPrimary));
                apoint.set(0, (float) (h + 0.5 * (childLeft.getHeight() + leftParams.topMargin + leftParams.bottomMargin)));
                list2.add(apoint);
            }


            //右侧idAnswer
            for (int i = 0; i < finalMMatchData.size(); i++) {
                View childRight = recyclerview_match_result_answer.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams rightParams = (ViewGroup.MarginLayoutParams) childRight.getLayoutParams();
                rightHight.add(childRight.getHeight() + rightParams.topMargin + rightParams.bottomMargin);
            }

            for (int i = 0; i < finalMMatchData.size(); i++) {
                //右侧正确答案
                View childRight = recyclerview_match_result_answer.findViewHolderForAdapterPosition(Integer.parseInt(finalMAnswerData.get(i))).itemView;
                ViewGroup.MarginLayoutParams lineParams = (ViewGroup.MarginLayoutParams) childRight.getLayoutParams();
                int lineColor = mContext.getResources().getColor(R.color.colorPrimary);
                PointFF apoint = new PointFF(lineColor);
                int h = 0;
                for (int j = 0; j < Integer.parseInt(finalMAnswerData.get(i)); j++) {
                    h += rightHight.get(j);
                }
                apoint.set(lt2.getWidth(), (float) (h + 0.5 * (childRight.getHeight() + lineParams.topMargin + lineParams.bottomMargin)));
                list2.add(i * 2 + 1, apoint);
            }
            ViewGroup.LayoutParams lys2 = lt.getLayoutParams();
            lys2.height = recyclerview_match_result_question.getHeight();
            lt.setLayoutParams(lys2);

            lt.updatePointList(list2);
            lt.postInvalidate();
        } catch (NullPointerException e) {
            Logger.e(e.getMessage());
        }

    }

    /**
     * Converts the stored answer "left-right|left-right" into one right index per left row. Right
     * ids are numbered after the right column's own count, so that count is subtracted: with 3
     * right options, "0-4|1-3|2-5" gives ["1", "0", "2"]. Rows missing from the string stay "".
     * The result has one entry per right option, so each left id must be below that count. Each
     * pair needs a number on both sides of "-", or parsing throws.
     */
    public List<String> getLianxianAnswer(String matchAnswer, List<String> mRightMatchData) {

        List<String> mResult = new ArrayList<>();
        List<String> mAnswerData;
        // split takes a regex, so the bar is escaped; an unescaped "|" would match the empty
        // string.
        mAnswerData = Arrays.asList(matchAnswer.split("\\|"));

        for (int i = 0; i < mRightMatchData.size(); i++) {
            mResult.add("");
        }

        for (int i = 0; i < mAnswerData.size(); i++) {
            String[] keys = mAnswerData.get(i).split("-");
            mResult.set(Integer.parseInt(keys[0]), "" + (Integer.parseInt(keys[1]) - mRightMatchData.size()));

        }
        Logger.i("==========mResult" + mResult);
        Logger.i("==========mAnswerData" + mRightMatchData);
        return mResult;
    }

    /**
     * Fill-in-by-drag question: tuocons are the drag options shown as chips, and wordcons are
     * sentences with blanks. The student's answer holds one 0-based option index per sentence,
     * with "" for an empty blank. A sentence is right when that string equals the question's ans
     * at the same index. The correct column takes its indices from userAnswerBean.getAnswer() and
     * is always marked right.
     */
    private void handleDragQuestion(BaseViewHolder helper, DragQuestion bean, final AnswerThreeBean userAnswerBean) {
        RecyclerView mRvDragQuestionAnswer = helper.getView(R.id.recyclerview_answer);    //答案
        RecyclerView mRvDragQuestionQuestion = helper.getView(R.id.recyclerview_question);    //学生结果
        RecyclerView mRvDragQuestionResult = helper.getView(R.id.recyclerview_drag_result);    //正确结果

        LinearLayout mContentView = helper.getView(R.id.contentView); //主体

        List<DragAnswerAdapter.DragQuestionDragString> answer = new ArrayList<>();
        final List<String> tuocons = bean.getTuocons();
        for (String s : tuocons) {
            answer.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }

        DragAnswerAdapter answerAdapter = new DragAnswerAdapter(answer);//答案

        //学生答题结果
        List<DragGroupResultAdapter.DragGroupResultAdapterBean> userResult = new ArrayList<>();
        //正确答案结果
        List<DragGroupResultAdapter.DragGroupResultAdapterBean> right = new ArrayList<>();
        int qindex;
        List<String> uanswer = (List<String>) userAnswerBean.getUanswer();
        if (uanswer != null) {
            for (qindex = 0; qindex < bean.getWordcons().size(); qindex++) {
                String question = bean.getWordcons().get(qindex);
                String questionAnswer = null;
                if (!StringUtils.isEmpty(uanswer.get(qindex))) {
                    questionAnswer = tuocons.get(Integer.parseInt(uanswer.get(qindex)));
                    // With optype "1", only the first character of the chosen option goes into the
                    // blank, so an option "甲乙" shows as "甲".
                    if (questionAnswer != null && "1".equals(bean.getOptype())) {
                        questionAnswer = questionAnswer.substring(0, 1);
                    }
                }
                String structure = StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(question), questionAnswer);
                userResult.add(new DragGroupResultAdapter.DragGroupResultAdapterBean(structure, uanswer.get(qindex).equals(bean.getAns().get(qindex))));
            }
        }
        // The correct list is built whether or not the student answered, so getAnswer must hold
        // one parseable index per sentence.
        List<String> answer1 = (List<String>) userAnswerBean.getAnswer();
        for (qindex = 0; qindex < bean.getWordcons().size(); qindex++) {
            String question = bean.getWordcons().get(qindex);
            String questionAnswer = tuocons.get(Integer.parseInt(answer1.get(qindex)));
            if (questionAnswer != null && "1".equals(bean.getOptype())) {
                questionAnswer = questionAnswer.substring(0, 1);
            }
            String structure = StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(question), questionAnswer);
            right.add(new DragGroupResultAdapter.DragGroupResultAdapterBean(structure, true));
        }

        //用户结果
        DragResultAdapter userResultAdapter = new DragResultAdapter(userResult);
        //正确结果
        DragResultAdapter rightResultAdapter = new DragResultAdapter(right);

        mRvDragQuestionAnswer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        addAnswerSpacing(mRvDragQuestionAnswer);
        //得到所有的html的文字长度
        int htmlLength = 0;
        int drag_length = 18; //字符宽度
        String drag_longest = "";
        for (DragAnswerAdapter.DragQuestionDragString dragQuestionData : answerAdapter.getData()) {
            if (dragQuestionData.getWords().length() > drag_longest.length()) {
                drag_longest = dragQuestionData.getWords();
            }
        }

        for (DragGroupResultAdapter.DragGroupResultAdapterBean dragPhaseResult : userResultAdapter.getData()) {
            int q = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(dragPhaseResult.getResult()), drag_longest));
            if (q > htmlLength) {
                htmlLength = q;
            }
            if (q > htmlLength) {
                StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(dragPhaseResult.getResult()), drag_longest);
            }
        }
        boolean isMaxWidth = false;
        if (htmlLength >= drag_length) {
            isMaxWidth = true;
        }
        GridLayoutManager manager = new GridLayoutManager(mContext, isMaxWidth ? 1 : 2);
        GridLayoutManager manager1 = new GridLayoutManager(mContext, isMaxWidth ? 1 : 2);
        //分割
        mRvDragQuestionQuestion.setLayoutManager(manager);
        mRvDragQuestionResult.setLayoutManager(manager1);
        mRvDragQuestionAnswer.setAdapter(answerAdapter);
        //设置问题
        mRvDragQuestionQuestion.setAdapter(userResultAdapter);
        //设置答案结果
        mRvDragQuestionResult.setAdapter(rightResultAdapter);
    }

    //左右选择
    private void handleDragHorizontalQuestion(BaseViewHolder helper, DragHorizontalQuestion bean, final AnswerThreeBean userAnswerBean) {

        // Sort-into-categories question: opts are the options, and each ConsBean is a category
        // holding its correct option indices in getAns. The student's answer and the correct
        // answer are lists of option-index lists, one per category.
        RecyclerView mRvDragQuestionAnswer = helper.getView(R.id.recyclerview_answer);    //答案
        RecyclerView mRvDragQuestionQuestion = helper.getView(R.id.recyclerview_question);    //学生结果
        RecyclerView mRvDragQuestionResult = helper.getView(R.id.recyclerview_drag_result);    //正确结果

        LinearLayout mContentView = helper.getView(R.id.contentView); //主体
        List<DragAnswerAdapter.DragQuestionDragString> answer = new ArrayList<>();
        List<String> opts = bean.getOpts();
        for (String s : opts) {
            answer.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }
        List<DragHorizontalQuestion.ConsBean> question = bean.getCons();
        // The copies are taken before the student's picks are set on the originals below, so the
        // correct column gets beans of its own.
        List<DragHorizontalQuestion.ConsBean> question2 = new ArrayList<>();
        for (DragHorizontalQuestion.ConsBean consBean : question) {
            question2.add(new DragHorizontalQuestion.ConsBean(consBean));
        }

        List<List<String>> uanswer = (List<List<String>>) userAnswerBean.getUanswer();
        List<List<String>> answerright = (List<List<String>>) userAnswerBean.getAnswer();
        //学生答题结果
        List<DragHorizontalResultAdapter.DragHorizontalResultAdapterBean> userResult = new ArrayList<>();
        //正确答案结果
        List<DragHorizontalResultAdapter.DragHorizontalResultAdapterBean> right = new ArrayList<>();
        if (uanswer != null) {
            for (int qindex = 0; qindex < question.size(); qindex++) {
                DragHorizontalQuestion.ConsBean a = question.get(qindex);
                if (uanswer != null) {
                    List<String> questionAnswer = uanswer.get(qindex);
                    List<String> dragQuestionStringList = new ArrayList<>();
                    for (String dragQstring : questionAnswer) {
                        String qrstitle = opts.get(Integer.parseInt(dragQstring));
                        if ("1".equals(bean.getOptype()))
                            qrstitle = qrstitle.substring(0, 1);
                        dragQuestionStringList.add(qrstitle);
                    }
                    a.setQuestion(dragQuestionStringList);
                }
                // Both index lists are sorted in place before comparing, so the same options
                // picked in another order still count as right: ["2", "0"] and ["0", "2"] both
                // become ["0", "2"]. The sort is by string, which is enough for equality. Sorting
                // changes the lists held by the answer bean and by the question.
                List<String> u = uanswer.get(qindex);
                List<String> r = question.get(qindex).getAns();
                Collections.sort(u);
                Collections.sort(r);
                userResult.add(new DragHorizontalResultAdapter.DragHorizontalResultAdapterBean(a, u.equals(r)));
            }
        }

        // The correct column's option texts are filled in only when the student answered.
        // Otherwise the copied categories are shown as they came.
        for (int qindex = 0; qindex < question2.size(); qindex++) {
            DragHorizontalQuestion.ConsBean a = question2.get(qindex);
            if (uanswer != null) {
                List<String> questionAnswer = answerright.get(qindex);
                List<String> dragQuestionStringList = new ArrayList<>();
                for (String dragQString : questionAnswer) {
                    String qrTitle = opts.get(Integer.parseInt(dragQString));
                    if ("1".equals(bean.getOptype()))
                        qrTitle = qrTitle.substring(0, 1);
                    dragQuestionStringList.add(qrTitle);
                }
                a.setQuestion(dragQuestionStringList);
            }
            right.add(new DragHorizontalResultAdapter.DragHorizontalResultAdapterBean(a, true));
        }

        //答案
        DragAnswerAdapter dragAnswerAdapter = new DragAnswerAdapter(answer);
        //用户结果
        DragHorizontalResultAdapter userResultAdapter = new DragHorizontalResultAdapter(userResult);
        //正确结果
        DragHorizontalResultAdapter rightResultAdapter = new DragHorizontalResultAdapter(right);

        mRvDragQuestionAnswer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        addAnswerSpacing(mRvDragQuestionAnswer);
        mRvDragQuestionQuestion.setLayoutManager(new LinearLayoutManager(mContext));
        mRvDragQuestionResult.setLayoutManager(new LinearLayoutManager(mContext));
        mRvDragQuestionAnswer.setAdapter(dragAnswerAdapter);
        mRvDragQuestionQuestion.setAdapter(userResultAdapter);

        mRvDragQuestionResult.setAdapter(rightResultAdapter);

    }

    /**
     * Ordering question: the chips are the numbers 1 up to the count of getNums. The student's
     * answer holds a 0-based position per sentence, shown 1-based in the brackets, so "2" appears
     * as 3. A sentence is right when the student's string equals getNums at the same index. The
     * correct column uses getAnswer the same way and is always marked right.
     */
    private void handleDragSortQuestion(BaseViewHolder helper, DragSortQuestion bean, final AnswerThreeBean userAnswerBean) {

        RecyclerView mRvDragQuestionAnswer = helper.getView(R.id.recyclerview_answer);    //答案
        RecyclerView mRvDragQuestionQuestion = helper.getView(R.id.recyclerview_question);    //学生结果
        RecyclerView mRvDragQuestionResult = helper.getView(R.id.recyclerview_drag_result);    //正确结果
        LinearLayout mContentView = helper.getView(R.id.contentView); //主体
        /*答案*/
        List<DragAnswerAdapter.DragQuestionDragString> answer = new ArrayList<>();
        if (bean.getNums() != null) {
            for (int i = 1; i <= bean.getNums().size(); i++) {
                answer.add(new DragAnswerAdapter.DragQuestionDragString(false, String.valueOf(i)));

            }
        }
        mRvDragQuestionAnswer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        addAnswerSpacing(mRvDragQuestionAnswer);

        mRvDragQuestionQuestion.setLayoutManager(new LinearLayoutManager(mContext));
        mRvDragQuestionResult.setLayoutManager(new LinearLayoutManager(mContext));

        DragAnswerAdapter answerAdapter = new DragAnswerAdapter(answer);
        mRvDragQuestionAnswer.setAdapter(answerAdapter);

        //学生答题结果
        List<DragSortResultAdapter.DragSortResultAdapterBean> userResult = new ArrayList<>();
        //正确答案结果
        List<DragSortResultAdapter.DragSortResultAdapterBean> right = new ArrayList<>();
        List<String> cons = bean.getCons();
        List<String> uanswer = (List<String>) userAnswerBean.getUanswer();
        List<String> answerQs = (List<String>) userAnswerBean.getAnswer();
        int qindex;
        if (uanswer != null) {
            for (qindex = 0; qindex < bean.getCons().size(); qindex++) {
                String question = cons.get(qindex);
                String sq = uanswer != null ? "" + (Integer.parseInt(uanswer.get(qindex)) + 1) : null;
                String structure = StringUtils.combineQuestongAndAnswer("（ ）", sq);
                boolean isRight = uanswer.get(qindex).equals(bean.getNums().get(qindex));
                userResult.add(new DragSortResultAdapter.DragSortResultAdapterBean(structure, question, isRight));
            }
        }
        for (qindex = 0; qindex < bean.getCons().size(); qindex++) {
            String question = cons.get(qindex);
            String sq = answerQs != null ? "" + (Integer.parseInt(answerQs.get(qindex)) + 1) : null;
            String structure = StringUtils.combineQuestongAndAnswer("（ ）", sq);
            right.add(new DragSortResultAdapter.DragSortResultAdapterBean(structure, question, true));
        }
        //分割
        mRvDragQuestionQuestion.setAdapter(new DragSortResultAdapter(userResult));
        mRvDragQuestionResult.setAdapter(new DragSortResultAdapter(right));
    }

    //分组
    private void handleDragGroupQuestion(BaseViewHolder helper, DragGroupQuestion bean, final AnswerThreeBean userAnswerBean) {
        // Grouping question: gpwords is a list of groups, each a list of words with blanks. The
        // answers are lists of lists of option numbers that start at 1, so 1 is subtracted before
        // indexing tuocons, unlike the 0-based indices of handleDragQuestion. A student answer of
        // the wrong shape becomes null, and a blank that does not parse stays empty. A word is
        // right when its answer string equals gpans at the same group and position.
        RecyclerView mRvDragQuestionAnswer = helper.getView(R.id.recyclerview_answer);    //答案
        RecyclerView mRvDragQuestionQuestion = helper.getView(R.id.recyclerview_question);    //学生结果
        RecyclerView mRvDragQuestionResult = helper.getView(R.id.recyclerview_drag_result);    //正确结果
        LinearLayout mContentView = helper.getView(R.id.contentView); //主体

        // A null question returns before any adapter is set, so the row's lists keep what they
        // were bound to before.
        if (bean == null) return;
        //拖拽
        List<DragAnswerAdapter.DragQuestionDragString> answer = new ArrayList<>();
        final List<String> tuocons = bean.getTuocons();
        for (String s : tuocons) {
            answer.add(new DragAnswerAdapter.DragQuestionDragString(false, s));
        }

        DragAnswerAdapter answerAdapter = new DragAnswerAdapter(answer);//答案

        //学生答题结果
        List<List<String>> uanswer = null;
        List<List<DragGroupResultAdapter.DragGroupResultAdapterBean>> userResult = new ArrayList<>();
        try {
            uanswer = (List<List<String>>) userAnswerBean.getUanswer();
        } catch (Exception e) {
            uanswer = null;
        }
        // userResult gets one entry per group even without a student answer. Those entries are
        // then empty lists.
        for (int qindex = 0; qindex < bean.getGpwords().size(); qindex++) {
            List<String> question = bean.getGpwords().get(qindex);
            List<DragGroupResultAdapter.DragGroupResultAdapterBean> questionlist = new ArrayList<>();
            if (uanswer != null) {
                for (int wordIndex = 0; wordIndex < question.size(); wordIndex++) {
                    String questions = question.get(wordIndex);
                    String questionAnswer = null;
                    if (uanswer != null) {
                        try {
                            questionAnswer = tuocons.get(Integer.parseInt(uanswer.get(qindex).get(wordIndex)) - 1);
                        } catch (Exception e) {
                            questionAnswer = null;
                        }
                    }
                    if (questionAnswer != null && "1".equals(bean.getOptype()))
                        questionAnswer = questionAnswer.substring(0, 1);
                    String structure = StringUtils.combineQuestongAndAnswer(questions, questionAnswer);
                    boolean isRight = uanswer.get(qindex).get(wordIndex).equals(((List) bean.getGpans().get(qindex)).get(wordIndex));
                    questionlist.add(new DragGroupResultAdapter.DragGroupResultAdapterBean(structure, isRight));
                }
            }
            userResult.add(questionlist);
        }
        DragGroupResultAdapter userResultAdapter = new DragGroupResultAdapter(userResult);
        mRvDragQuestionAnswer.setLayoutManager(ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL).build());
        addAnswerSpacing(mRvDragQuestionAnswer);
        //得到所有的html的文字长度

        int drag_groups_length = 14; //字符宽度
        String drag_longest = "";
        for (DragAnswerAdapter.DragQuestionDragString dragQuestionData : answerAdapter.getData()) {
            if (dragQuestionData.getWords().length() > drag_longest.length()) {
                drag_longest = dragQuestionData.getWords();
            }
        }
        // Only the first three entries of each group are measured for width. Each group must hold
        // at least one entry when an answer exists. At 14 or more both lists drop to one column.
        int length0 = 0;
        int length2 = 0;
        int length1 = 0;
        int htmlLength = 0;
        if (userAnswerBean.getUanswer() != null) {
            for (List<
                    DragGroupResultAdapter.DragGroupResultAdapterBean> a : userResultAdapter.getData()) {

                length0 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(a.get(0).getResult()), drag_longest));
                if (a.size() > 2) {
                    length2 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(a.get(2).getResult()), drag_longest));
                    length1 = StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(a.get(1).getResult()), drag_longest));
                } else {
                    length1 = a.size() > 1 ? StringUtils.getChineseLength(StringUtils.combineQuestongAndAnswer(StringUtils.changHtmlTo(a.get(1).getResult()), drag_longest)) : 0;
                    length2 = 0;
                }
                if (length0 > htmlLength)
                    htmlLength = length0;
                if (htmlLength <= length1)
                    htmlLength = length1;
                if (htmlLength <= length2)
                    htmlLength = length2;
            }
        }
        boolean isMaxWidth = false;
        if (htmlLength >= drag_groups_length) {
            isMaxWidth = true;
        }
        GridLayoutManager manager1 = new GridLayoutManager(mContext, isMaxWidth ? 1 : 2);
        GridLayoutManager manager3 = new GridLayoutManager(mContext, isMaxWidth ? 1 : 2);
        //分割
        mRvDragQuestionQuestion.setLayoutManager(manager1);
        mRvDragQuestionResult.setLayoutManager(manager3);
        mRvDragQuestionAnswer.setAdapter(answerAdapter);
        mRvDragQuestionQuestion.setAdapter(userResultAdapter);

        //正确结果
        List<List<DragGroupResultAdapter.DragGroupResultAdapterBean>> right = new ArrayList<>();
        for (int qindex = 0; qindex < bean.getGpwords().size(); qindex++) {
            List<String> question = bean.getGpwords().get(qindex);
            List<DragGroupResultAdapter.DragGroupResultAdapterBean> questionlist = new ArrayList<>();
            // The correct groups come from getAnswer with the same 1-based numbering. If it is
            // null, each group is an empty list.
            List<List<String>> answerBean = (List<List<String>>) userAnswerBean.getAnswer();
            if (answerBean != null) {
                for (int wordIndex = 0; wordIndex < question.size(); wordIndex++) {
                    String questions = question.get(wordIndex);
                    String questionAnswer = tuocons.get(Integer.parseInt(answerBean.get(qindex).get(wordIndex)) - 1);

                    if (questionAnswer != null && "1".equals(bean.getOptype()))
                        questionAnswer = questionAnswer.substring(0, 1);
                    String structure = StringUtils.combineQuestongAndAnswer(questions, questionAnswer);
                    questionlist.add(new DragGroupResultAdapter.DragGroupResultAdapterBean(structure, true));
                }
            }
            right.add(questionlist);
        }

        DragGroupResultAdapter rightResultAdapter = new DragGroupResultAdapter(right);

        mRvDragQuestionResult.setAdapter(rightResultAdapter);
    }

    /**
     * Handwritten fill-in with two tag layouts over the same cells. The first shows the student's
     * handwriting images and a right or wrong frame image, the second the correct text in each
     * cell. Cell i pairs with entry i of the student's answer, the correct answer and the image
     * list. Only as many entries as there are images are copied, so the adapter must not produce
     * more cells than that. Without images, a toast says there is no analysis and nothing is
     * bound.
     */
    private void handleNormalWriteQuestion(BaseViewHolder helper, TianciBean bean, AnswerThreeBean userAnswerBean) {
        FlowTagLayout result_ftl = helper.getView(R.id.tianci_result_ftl);
        FlowTagLayout result_ftl_norm = helper.getView(R.id.tianci_result_ftl_norm);

        final List<HandItem> tianciItems = new ArrayList<>();
        final List<HandItem> normtianciItems = new ArrayList<>();
        final List userAnswer = new ArrayList();
        final List answer = new ArrayList();
        final List<String> imgurl = new ArrayList<>();
        tianciItems.clear();
        normtianciItems.clear();
        userAnswer.clear();
        answer.clear();
        imgurl.clear();

        // The copies are final locals because the listeners below read them after this method has
        // returned.
        if (userAnswerBean.getImg() != null) {
            for (int i = 0; i < userAnswerBean.getImg().size(); i++) {
                userAnswer.add(((List) userAnswerBean.getUanswer()).get(i));
                answer.add(((List) userAnswerBean.getAnswer()).get(i));
                imgurl.add(userAnswerBean.getImg().get(i));
            }
            final TianciAdapter normal_adapter = new TianciAdapter(mContext, tianciItems);
            final TianciAdapter normal_adapter_norm = new TianciAdapter(mContext, normtianciItems);
            // Runs when the adapter reports its cells. Cells whose image URL is empty are skipped.
            // The others load the handwriting image and show R.mipmap.tian when the student's
            // answer equals the correct one, and R.mipmap.tian_wrong otherwise.
            normal_adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    if (tianciItems != null || tianciItems.size() > 0) {
                        for (int i = 0; i < tianciItems.size(); i++) {
                            if (imgurl == null || StringUtils.isEmpty(imgurl.get(i))) {
                                continue;
                            } else {
                                Glide.with(mContext).load(imgurl.get(i)).into(tianciItems.get(i).getResultImageView());
                                if (userAnswer.get(i).equals(answer.get(i))) {
                                    Glide.with(mContext).load(R.mipmap.tian).into(tianciItems.get(i).getTianImageView());
                                } else {
                                    Glide.with(mContext).load(R.mipmap.tian_wrong).into(tianciItems.get(i).getTianImageView());
                                }
                            }
                        }
                    }
                }
            });

            // The second layout ignores the student's answer and writes the correct text into each
            // cell's text view.
            normal_adapter_norm.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    if (normtianciItems != null || normtianciItems.size() > 0) {
                        for (int i = 0; i < normtianciItems.size(); i++) {
                            normtianciItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                            normtianciItems.get(i).getZiTextView().setText((CharSequence) answer.get(i));
                        }
                    }
                }
            });
            // The listeners are attached before onlyAddAll hands over the question, so they are in
            // place when the adapters report their cells.
            result_ftl.setTagCheckedMode(1);
            result_ftl.setAdapter(normal_adapter);

            result_ftl_norm.setTagCheckedMode(1);
            result_ftl_norm.setAdapter(normal_adapter_norm);
            normal_adapter.onlyAddAll(bean);
            normal_adapter_norm.onlyAddAll(bean);
        } else {
            ToastUtil.show("本题没有解析内容");
        }

    }

    /**
     * Picture fill-in, with the same two-layout scheme as handleNormalWriteQuestion. Here each
     * student cell that has an image is flagged with setWrite(true) before the image is loaded.
     */
    private void handlePictureWriteQuestion(BaseViewHolder helper, ImgTianciBean bean, AnswerThreeBean userAnswerBean) {
        FlowTagLayout result_ftl = helper.getView(R.id.imgtianci_result_ftl);

        FlowTagLayout result_ftl_norm = helper.getView(R.id.imgtianci_result_ftl_norm);
        final List<HandItem> imgTianciItems = new ArrayList<>();
        final List<HandItem> normImgtianciItems = new ArrayList<>();
        final List userAnswer = new ArrayList();
        final List<String> imgurl = new ArrayList<>();
        final List answer = new ArrayList();
        imgTianciItems.clear();
        normImgtianciItems.clear();
        userAnswer.clear();
        imgurl.clear();
        answer.clear();

        if (userAnswerBean.getImg() != null) {
            for (int i = 0; i < userAnswerBean.getImg().size(); i++) {
                userAnswer.add(((List) userAnswerBean.getUanswer()).get(i));
                imgurl.add(userAnswerBean.getImg().get(i));
                answer.add(((List) userAnswerBean.getAnswer()).get(i));
            }
            final ImgTianciAdapter tool_adapter = new ImgTianciAdapter(mContext, -1, imgTianciItems);
            final ImgTianciAdapter tool_adapter_norm = new ImgTianciAdapter(mContext, -1, normImgtianciItems);

            tool_adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    // Both the cell list and the image list are checked here. A cell whose image
                    // URL is empty keeps its blank state.
                    if (imgTianciItems != null && imgTianciItems.size() > 0) {
                        if (userAnswerBean.getImg() != null) {
                            for (int i = 0; i < imgTianciItems.size(); i++) {

                                if (StringUtils.isEmpty(userAnswerBean.getImg().get(i)))
                                    continue;
                                imgTianciItems.get(i).setWrite(true);
                                Glide.with(mContext).load(userAnswerBean.getImg().get(i)).into(imgTianciItems.get(i).getResultImageView());
                                if (userAnswer.get(i).equals(answer.get(i))) {
                                    Glide.with(mContext).load(R.mipmap.tian).into(imgTianciItems.get(i).getTianImageView());
                                } else {
                                    Glide.with(mContext).load(R.mipmap.tian_wrong).into(imgTianciItems.get(i).getTianImageView());
                                }
                            }
                        }
                    }
                }
            });

            // 不显示结果
            tool_adapter_norm.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    if (normImgtianciItems != null || normImgtianciItems.size() > 0) {
                        for (int i = 0; i < normImgtianciItems.size(); i++) {
                            normImgtianciItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                            normImgtianciItems.get(i).getZiTextView().setText((CharSequence) answer.get(i));
                        }
                    }
                }
            });
            result_ftl.setTagCheckedMode(1);
            result_ftl.setAdapter(tool_adapter);
            tool_adapter.onlyAddAll(bean);

            result_ftl_norm.setTagCheckedMode(1);
            result_ftl_norm.setAdapter(tool_adapter_norm);
            tool_adapter_norm.onlyAddAll(bean);
        } else {
            ToastUtil.show("本题没有解析内容");
        }

    }


    /**
     * Pinyin fill-in with the two-layout scheme. A wrong answer is shown by the red frame
     * background work_bg_question_error_item on the cell, rather than by a frame image.
     */
    private void handlePinyinWriteQuestion(BaseViewHolder helper, List<PinyinTianziBean> bean, AnswerThreeBean userAnswerBean) {
        FlowTagLayout result_ftl = helper.getView(R.id.pinyintianzi_result_ftl);
        FlowTagLayout result_ftl_norm = helper.getView(R.id.pinyintianzi_result_ftl_norm);
        // A one-element array holds the cell list so the listener can swap in the list the adapter
        // reports; a captured local could not be reassigned from inside the anonymous class.
        final List<HandItem>[] pinyinTianziItems = new List[]{new ArrayList<>()};
        final List<HandItem> normItems = new ArrayList<>();
        final List userAnswer = new ArrayList();
        final List answer = new ArrayList();
        final List<String> imgurl = new ArrayList<>();
        pinyinTianziItems[0].clear();
        normItems.clear();
        userAnswer.clear();
        answer.clear();
        imgurl.clear();

        if (userAnswerBean.getImg() != null) {
            for (int i = 0; i < userAnswerBean.getImg().size(); i++) {
                userAnswer.add(((List) userAnswerBean.getUanswer()).get(i));
                imgurl.add(userAnswerBean.getImg().get(i));
                answer.add(((List) userAnswerBean.getAnswer()).get(i));
            }
            final PinyinTianziAdapter pinyin_adapter = new PinyinTianziAdapter(mContext, pinyinTianziItems[0]);
            final PinyinTianziAdapter pinyin_adapter_norm = new PinyinTianziAdapter(mContext, normItems);
            pinyin_adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    pinyinTianziItems[0] = list;

                    for (int index = 0; index < pinyinTianziItems[0].size(); index++) {
                        if (userAnswerBean.getImg() != null) {
                            if (StringUtils.isEmpty(userAnswerBean.getImg().get(index)))
                                continue;
                            pinyinTianziItems[0].get(index).setWrite(true);
                            Glide.with(mContext).load(userAnswerBean.getImg().get(index)).into(pinyinTianziItems[0].get(index).getResultImageView());
                            if (!userAnswer.get(index).equals(answer.get(index))) {
                                pinyinTianziItems[0].get(index).getKuang_red().setBackgroundResource(R.drawable.work_bg_question_error_item);
                            }
                        }
                    }
                }
            });
            pinyin_adapter_norm.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    if (normItems != null || normItems.size() > 0) {
                        for (int i = 0; i < normItems.size(); i++) {
                            normItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                            normItems.get(i).getZiTextView().setText((CharSequence) answer.get(i));
                        }
                    }
                }
            });
            result_ftl.setTagCheckedMode(1);
            result_ftl.setAdapter(pinyin_adapter);
            pinyin_adapter.onlyAddAll(bean);

            result_ftl_norm.setTagCheckedMode(1);
            result_ftl_norm.setAdapter(pinyin_adapter_norm);
            pinyin_adapter_norm.onlyAddAll(bean);
        } else {
            ToastUtil.show("本题没有解析内容");
        }

    }

    /**
     * Word fill-in using the same scheme and the tian and tian_wrong frame images as
     * handleNormalWriteQuestion. Cells that have an image are flagged written first.
     */
    private void handleConnectWriteQuestion(BaseViewHolder helper, PinciBean bean, AnswerThreeBean userAnswerBean) {
        FlowTagLayout result_ftl = helper.getView(R.id.pinci_result_ftl);
        FlowTagLayout result_ftl_norm = helper.getView(R.id.pinci_result_ftl_norm);
        final List<HandItem> items = new ArrayList<>();
        final List<HandItem> normItems = new ArrayList<>();
        final List userAnswer = new ArrayList();
        final List answer = new ArrayList();
        final List<String> imgurl = new ArrayList<>();
        items.clear();
        normItems.clear();
        userAnswer.clear();
        answer.clear();
        imgurl.clear();

        if (userAnswerBean.getImg() != null) {
            for (int i = 0; i < userAnswerBean.getImg().size(); i++) {
                userAnswer.add(((List) userAnswerBean.getUanswer()).get(i));
                imgurl.add(userAnswerBean.getImg().get(i));
                answer.add(((List) userAnswerBean.getAnswer()).get(i));
            }
            final PinciAdapter adapter = new PinciAdapter(mContext, items);
            final PinciAdapter adapter_norm = new PinciAdapter(mContext, normItems);
            adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    if (items != null || items.size() > 0) {
                        for (int i = 0; i < items.size(); i++) {
                            if (userAnswerBean.getImg() != null) {
                                if (StringUtils.isEmpty(userAnswerBean.getImg().get(i)))
                                    continue;
                                items.get(i).setWrite(true);
                                Glide.with(mContext).load(userAnswerBean.getImg().get(i)).into(items.get(i).getResultImageView());
                                if (userAnswer.get(i).equals(answer.get(i))) {
                                    Glide.with(mContext).load(R.mipmap.tian).into(items.get(i).getTianImageView());
                                } else {
                                    Glide.with(mContext).load(R.mipmap.tian_wrong).into(items.get(i).getTianImageView());
                                }
                            }
                        }
                    }
                }
            });
            adapter_norm.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    if (normItems != null || normItems.size() > 0) {
                        for (int i = 0; i < normItems.size(); i++) {
                            normItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                            normItems.get(i).getZiTextView().setText((CharSequence) answer.get(i));
                        }
                    }
                }
            });
            result_ftl.setTagCheckedMode(1);
            result_ftl.setAdapter(adapter);
            adapter.onlyAddAll(bean);

            result_ftl_norm.setTagCheckedMode(1);
            result_ftl_norm.setAdapter(adapter_norm);
            adapter_norm.onlyAddAll(bean);
        } else {
            ToastUtil.show("本题没有解析内容");
        }
    }

    /**
     * Pinyin-with-brackets fill-in. It marks wrong cells with the red frame as
     * handlePinyinWriteQuestion does and keeps the reported list in a one-element array for the
     * same reason. It also sets tag show mode 4 on both layouts before the adapters are attached.
     */
    private void handlePinyinBracketsWriteQuestion(BaseViewHolder helper, List<PinyinTianciDaBean> bean, AnswerThreeBean userAnswerBean) {
        FlowTagLayout flowTagLayout = helper.getView(R.id.pinyintianzida_result_ftl);
        FlowTagLayout flowTagLayout_norm = helper.getView(R.id.pinyintianzida_result_ftl_norm);
        final List<HandItem>[] bracketItems = new List[]{new ArrayList<>()};
        final List<HandItem> normItems = new ArrayList<>();
        final List userAnswer = new ArrayList();
        final List answer = new ArrayList();
        final List<String> imgurl = new ArrayList<>();
        bracketItems[0].clear();
        normItems.clear();
        userAnswer.clear();
        answer.clear();
        imgurl.clear();

        if (userAnswerBean.getImg() != null) {
            for (int i = 0; i < userAnswerBean.getImg().size(); i++) {
                userAnswer.add(((List) userAnswerBean.getUanswer()).get(i));
                imgurl.add(userAnswerBean.getImg().get(i));
                answer.add(((List) userAnswerBean.getAnswer()).get(i));
            }
            final PinyinTianciDaAdapter adapter = new PinyinTianciDaAdapter(mContext, bracketItems[0]);
            final PinyinTianciDaAdapter adapter_norm = new PinyinTianciDaAdapter(mContext, normItems);
            adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    bracketItems[0] = list;
                    for (int index = 0; index < bracketItems[0].size(); index++) {
                        if (userAnswerBean.getImg() != null) {
                            if (StringUtils.isEmpty(userAnswerBean.getImg().get(index)))
                                continue;
                            bracketItems[0].get(index).setWrite(true);
                            Glide.with(mContext).load(userAnswerBean.getImg().get(index)).into(bracketItems[0].get(index).getResultImageView());
                            if (!userAnswer.get(index).equals(answer.get(index))) {
                                bracketItems[0].get(index).getKuang_red().setBackgroundResource(R.drawable.work_bg_question_error_item);
                            }
                        }
                    }
                }
            });
            adapter_norm.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    if (normItems != null || normItems.size() > 0) {
                        for (int i = 0; i < normItems.size(); i++) {
                            normItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                            normItems.get(i).getZiTextView().setText((CharSequence) answer.get(i));
                        }
                    }
                }
            });
            flowTagLayout.setTagCheckedMode(1);
            flowTagLayout.setTagShowMode(4);
            flowTagLayout.setAdapter(adapter);
            adapter.onlyAddAll(bean);

            flowTagLayout_norm.setTagCheckedMode(1);
            flowTagLayout_norm.setTagShowMode(4);
            flowTagLayout_norm.setAdapter(adapter_norm);
            adapter_norm.onlyAddAll(bean);
        } else {
            ToastUtil.show("本题没有解析内容");
        }
    }

    /**
     * Fixed fill-in with the two-layout scheme. Its listener works directly on the list the
     * adapter reports, marking wrong written cells with the red frame background.
     */
    private void handleFixedWriteQuestion(BaseViewHolder helper, TianciZuciBean bean, AnswerThreeBean userAnswerBean) {
        FlowTagLayout ftl_tiancizuci = helper.getView(R.id.tiancizuci_result_ftl);
        FlowTagLayout ftl_tiancizuci_norm = helper.getView(R.id.tiancizuci_result_ftl_norm);
        final List<HandItem> tiancizuciItems = new ArrayList<>();
        final List<HandItem> normItems = new ArrayList<>();
        final List userAnswer = new ArrayList();
        final List answer = new ArrayList();
        final List<String> imgurl = new ArrayList<>();
        tiancizuciItems.clear();
        normItems.clear();
        userAnswer.clear();
        answer.clear();
        imgurl.clear();

        if (userAnswerBean.getImg() != null) {
            for (int i = 0; i < userAnswerBean.getImg().size(); i++) {
                userAnswer.add(((List) userAnswerBean.getUanswer()).get(i));
                imgurl.add(userAnswerBean.getImg().get(i));
                answer.add(((List) userAnswerBean.getAnswer()).get(i));
            }
            final TianciZuciAdapter adapter = new TianciZuciAdapter(mContext, tiancizuciItems);
            final TianciZuciAdapter adapter_norm = new TianciZuciAdapter(mContext, normItems);
            adapter.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    if (list != null || list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (userAnswerBean.getImg() != null) {
                                if (StringUtils.isEmpty(userAnswerBean.getImg().get(i)))
                                    continue;
                                list.get(i).setWrite(true);
                                Glide.with(mContext).load(userAnswerBean.getImg().get(i)).into(list.get(i).getResultImageView());
                                if (!userAnswer.get(i).equals(answer.get(i))) {
                                    list.get(i).getKuang_red().setBackgroundResource(R.drawable.work_bg_question_error_item);
                                }
                            }
                        }
                    }
                }
            });
            adapter_norm.setOnHandWriteWaiResultListener(new OnHandWriteWaiResultListener() {
                @Override
                public void onWaiResult(List<HandItem> list) {
                    if (normItems != null || normItems.size() > 0) {
                        for (int i = 0; i < normItems.size(); i++) {
                            normItems.get(i).getZiTextView().setVisibility(View.VISIBLE);
                            normItems.get(i).getZiTextView().setText((CharSequence) answer.get(i));
                        }
                    }
                }
            });
            ftl_tiancizuci.setTagCheckedMode(1);
            ftl_tiancizuci.setAdapter(adapter);
            adapter.onlyAddAll(bean);

            ftl_tiancizuci_norm.setTagCheckedMode(1);
            ftl_tiancizuci_norm.setAdapter(adapter_norm);
            adapter_norm.onlyAddAll(bean);
        } else {
            ToastUtil.show("本题没有解析内容");
        }
    }

    /**
     * Picture true-or-false. Each PanduanItem has a question index (getWaiPosition) and an option
     * position (getPosition). Student answers are strings, and correct answers are numbers from
     * getAns cast to int, so both are compared as strings: a student "1" matches the cell at
     * position 1. The first layout marks the student's choice and adds the red frame when it
     * differs from the correct one. The second marks the correct choice.
     */
    private void handlePictureJudgeQuestion(BaseViewHolder helper, List<ImgPanduanBean> bean, AnswerThreeBean userAnswerBean) {

        FlowTagLayout ftl = helper.getView(R.id.imgpanduan_result_ftl);  //答题结果
        FlowTagLayout ftl_norm = helper.getView(R.id.imgpanduan_result_ftl_norm); //正确答案
        new ArrayList<>();
        final List<PanduanItem>[] imgpanduanitem = new List[]{new ArrayList<>()};
        final List<PanduanItem> normpanduanitem = new ArrayList<>();
        List<String> userAnswer = new ArrayList();
        final List<Integer> answer = new ArrayList<>();
        // Correct answers are collected only when the student answered. The listeners check the
        // same condition before reading them.
        if (userAnswerBean.getUanswer() != null) {
            userAnswer = (List<String>) userAnswerBean.getUanswer();
            //正确答案
            for (int i = 0; i < bean.size(); i++) {
                answer.add((int) bean.get(i).getAns().doubleValue());
            }
        }

        ftl.setTagCheckedMode(1);
        ftl.setTagShowMode(4);
        ftl_norm.setTagCheckedMode(1);
        ftl_norm.setTagShowMode(4);
        final ImgPanduanAdapter adapter = new ImgPanduanAdapter(mContext, imgpanduanitem[0]);
        final ImgPanduanAdapter adapter_norm = new ImgPanduanAdapter(mContext, normpanduanitem);
        final List<String> finalUserAnswer = userAnswer; // 学生答题结果
        adapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> list) {
                imgpanduanitem[0] = list;
                for (int i = 0; i < imgpanduanitem[0].size(); i++) {
                    if (userAnswerBean.getUanswer() != null) {
                        if (finalUserAnswer.get(imgpanduanitem[0].get(i).getWaiPosition()).equals("" + imgpanduanitem[0].get(i).getPosition())) {
                            imgpanduanitem[0].get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            imgpanduanitem[0].get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                        if (!finalUserAnswer.get(imgpanduanitem[0].get(i).getWaiPosition()).equals("" + answer.get(imgpanduanitem[0].get(i).getWaiPosition())))
                            imgpanduanitem[0].get(imgpanduanitem[0].get(i).getWaiPosition()).getPanduanRedKuang().setBackgroundResource(R.drawable.work_bg_question_error_item);
                    }
                }
            }
        });

        adapter_norm.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> list) {
                for (int i = 0; i < list.size(); i++) {
                    if (userAnswerBean.getUanswer() != null) {
                        // The second layout compares ints directly: the mark shows on the option
                        // whose position equals its question's correct answer, and is hidden on
                        // the others.
                        if (answer.get(normpanduanitem.get(i).getWaiPosition()) == normpanduanitem.get(i).getPosition()) {
                            normpanduanitem.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            normpanduanitem.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });



        ftl.setAdapter(adapter);
        ftl_norm.setAdapter(adapter_norm);

        adapter.onlyAddAll(bean);
        adapter_norm.onlyAddAll(bean);
    }

    /**
     * Text true-or-false, handled like handlePictureJudgeQuestion. The red frame is applied only
     * when the student's list is non-empty. Each layout is invalidated after its cells are marked,
     * so the changes are redrawn.
     */
    private void handleTextJudgeQuestion(BaseViewHolder helper, List<StrPanduanBean> bean, AnswerThreeBean userAnswerBean) {

        FlowTagLayout ftl = helper.getView(R.id.strpanduan_result_ftl);
        FlowTagLayout ftl_norm = helper.getView(R.id.strpanduan_result_ftl_norm);
        new ArrayList<>();
        final List<PanduanItem>[] strpunduanitem = new List[]{new ArrayList<>()};
        final List<PanduanItem> normpanduanitem = new ArrayList<>();
        List<String> userAnswer = new ArrayList();   //学生答题结果
        final List<Integer> answer = new ArrayList<>();  //正确答案
        if (userAnswerBean.getUanswer() != null) {
            userAnswer = (List<String>) userAnswerBean.getUanswer();

            //正确答案
            for (int i = 0; i < bean.size(); i++) {
                answer.add((int) bean.get(i).getAns().doubleValue());
            }
        }
        ftl.setTagCheckedMode(1);
        ftl.setTagShowMode(4);
        ftl_norm.setTagCheckedMode(1);
        ftl_norm.setTagShowMode(4);
        final StrPanduanAdapter adapter = new StrPanduanAdapter(mContext, strpunduanitem[0]);
        final StrPanduanAdapter adapter_norm = new StrPanduanAdapter(mContext, normpanduanitem);
        final List<String> finalUserAnswer = userAnswer;
        adapter.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> list) {
                strpunduanitem[0] = list;
                for (int i = 0; i < strpunduanitem[0].size(); i++) {
                    if (userAnswerBean.getUanswer() != null) {
                        if (finalUserAnswer.get(strpunduanitem[0].get(i).getWaiPosition()).equals("" + strpunduanitem[0].get(i).getPosition())) {
                            strpunduanitem[0].get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            strpunduanitem[0].get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                    }
                    if (finalUserAnswer != null && finalUserAnswer.size() != 0) {
                        if (finalUserAnswer != null && finalUserAnswer.size() != 0 && !finalUserAnswer.get(strpunduanitem[0].get(i).getWaiPosition()).equals("" + answer.get(strpunduanitem[0].get(i).getWaiPosition()))) {
                            strpunduanitem[0].get(strpunduanitem[0].get(i).getWaiPosition()).getPanduanRedKuang().setBackgroundResource(R.drawable.work_bg_question_error_item);
                        }
                    }
                }
                ftl.invalidate();
            }
        });
        adapter_norm.setOnPanduanWaiResultListener(new OnPanduanWaiResultListener() {
            @Override
            public void onWaiResult(List<PanduanItem> list) {
                for (int i = 0; i < list.size(); i++) {
                    if (answer != null && answer.size() != 0) {
                        if (answer.get(normpanduanitem.get(i).getWaiPosition()) == normpanduanitem.get(i).getPosition()) {
                            normpanduanitem.get(i).getPanduanImageView().setVisibility(View.VISIBLE);
                        } else {
                            normpanduanitem.get(i).getPanduanImageView().setVisibility(View.INVISIBLE);
                        }
                    }
                }
                ftl_norm.invalidate();
            }
        });
        ftl.setAdapter(adapter);
        ftl_norm.setAdapter(adapter_norm);

        adapter.onlyAddAll(bean);
        adapter_norm.onlyAddAll(bean);
    }

    /**
     * Multi-choice judging. The correct answers from the question are stored on userAnswerBean
     * with setAnswer, so later reads of that bean, including through userAnswerMap, see them. A
     * student entry of "1" counts as ticked and anything else as not. An empty entry is replaced
     * by "0" in the student's own list, and an entry is right when it equals the correct string.
     * The answer line lists statements whose correct value is "1": ["1", "0", "1"] reads
     * "（1）√\t（3）√\t".
     */
    private void handleMultiChoiceQuestion(BaseViewHolder helper, DuoxuanPanduanBean bean, AnswerThreeBean userAnswerBean) {
        CustomListView dp_lv = helper.getView(R.id.panduan_duoxuan_result_lv);
        TextView result_tv = helper.getView(R.id.panduan_duoxuan_answer);
        Map<Integer, Boolean> Map_ResultState = new LinkedHashMap<>();
        List answer = new ArrayList();
        StringBuffer sb = new StringBuffer();
        if (userAnswerBean.getUanswer() != null) {
            //答案
            answer = bean.getAns();
            userAnswerBean.setAnswer(answer);
            //用户答案
            List<String> uanswer = (List<String>) userAnswerBean.getUanswer();
            //用户答案 这儿把所有用户的答案选项（bool值）都取出来
            Map<Integer, Boolean> duoxuan_BooleanMap = new LinkedHashMap<>();
            for (int i = 0; i < uanswer.size(); i++) {

                if ("1".equals(uanswer.get(i))) {
                    duoxuan_BooleanMap.put(i, true);
                } else {
                    duoxuan_BooleanMap.put(i, false);
                }
                // 用户答案没有值的话 就赋值给0（判错）
                if (StringUtils.isEmpty(uanswer.get(i)))
                    uanswer.set(i, "0");
                // 正确答案
                if (((String) ((List) userAnswerBean.getAnswer()).get(i)).equals(uanswer.get(i)))
                    Map_ResultState.put(i, true);
                else Map_ResultState.put(i, false);
                if ("1".equals(((List) userAnswerBean.getAnswer()).get(i)))
                    sb.append("（" + (i + 1) + "）√\t");
            }
            // 设置判断题是否正确
            dp_lv.setAdapter(new com.belvitro.homework.work.primary.question.judge.duoxuanpanduan.DuoxuanPanduanAdapter(mContext, bean.getCons(), duoxuan_BooleanMap, Map_ResultState, true));
            result_tv.setText(sb.toString());
        } else {
            ToastUtil.show("本题没有解析内容");
        }
    }

    /**
     * True-or-false per statement. A student "1" maps to 1, "0" to 0, and anything else, empty
     * included, to -1 for the list adapter. The correct answers are again written onto
     * userAnswerBean. The answer line marks every statement: correct values ["1", "0"] read
     * "（1）√\t（2）×\t".
     */
    private void handleNormalJudgeQuestion(BaseViewHolder helper, DuicuoPanduanBean bean, AnswerThreeBean userAnswerBean) {
        CustomListView dp_lv = helper.getView(R.id.panduan_duicuo_result_lv);
        TextView result_tv = helper.getView(R.id.panduan_duicuo_answer);

        StringBuffer sb = new StringBuffer();
        List answer = new ArrayList();
        Map<Integer, Boolean> Map_ResultState = new LinkedHashMap<>();
        if (userAnswerBean.getUanswer() != null) {
            answer = bean.getAns();
            userAnswerBean.setAnswer(answer);
            List<String> uanswer = (List<String>) userAnswerBean.getUanswer();
            Map<Integer, Integer> duicuo_stateMap = new LinkedHashMap<>();
            for (int i = 0; i < uanswer.size(); i++) {
                if ("1".equals(uanswer.get(i))) {
                    duicuo_stateMap.put(i, 1);
                } else if ("0".equals(uanswer.get(i))) {
                    duicuo_stateMap.put(i, 0);
                } else {
                    duicuo_stateMap.put(i, -1);
                }
                if (((String) ((List) userAnswerBean.getAnswer()).get(i)).equals(uanswer.get(i))) Map_ResultState.put(i, true);
                else Map_ResultState.put(i, false);
                if ("1".equals(((List) userAnswerBean.getAnswer()).get(i))) {
                    sb.append("（" + (i + 1) + "）√\t");
                } else {
                    sb.append("（" + (i + 1) + "）×\t");
                }
            }

            result_tv.setText(sb.toString());
            dp_lv.setAdapter(new DuicuoPanduanAdapter(mContext, bean.getCons(), duicuo_stateMap, Map_ResultState, true));
        } else {
            ToastUtil.show("本题没有解析内容");
        }
    }

    /**
     * Passes the options and the question's answer on to showChoice, which compares the student's
     * letter with userAnswerBean.getAnswer().
     */
    private void handleNormalChoiceQuestion(BaseViewHolder helper, ChoiceThreeBean bean, PrimaryWork.QuestionBean item, AnswerThreeBean userAnswerBean) {
        //选择题
       showChoice(helper, bean.getCons(), userAnswerBean, bean.getAns(), item);

        "0".equals(item.getDetail().getSubjective());
    }

    /**
     * Single choice. When the detail's subjective flag is "1", the row is shown as a right or
     * wrong pick. "A" selects the right button and "B" the wrong one, and the analysis appears as
     * text (analyzetype "0") or as up to two images. Otherwise each option becomes a cell in the
     * choice strip, and the correct letter is written out with it. The student's answer must be a
     * String; an empty one counts as no answer.
     */
    private void showChoice(BaseViewHolder helper, List<String> opt, AnswerThreeBean userAnswerBean, String ans, PrimaryWork.QuestionBean item) {

        final TextView result_tv = helper.getView(R.id.choice_result_tv_analyze);
        final ImageView result_iv1 = helper.getView(R.id.choice_result_iv_analyze1);
        final ImageView result_iv2 = helper.getView(R.id.choice_result_iv_analyze2);
        final TextView result_tv_right = helper.getView(R.id.choice_result_tv_right);
        final TextView result_tv_wrong = helper.getView(R.id.choice_result_tv_wrong);
        LinearLayout result_analyze = helper.getView(R.id.choice_result_analyze);
        AutoLinearLayout result_ll_choice = helper.getView(R.id.choice_result_ll_choice);
        final TextView result_yes = helper.getView(R.id.question_result_yes);

        String uanswer;
        if (!StringUtils.isEmpty((String) userAnswerBean.getUanswer())) {
            uanswer = (String) userAnswerBean.getUanswer();
        } else {
            uanswer = null;
        }
        if ("1".equals(item.getDetail().getSubjective())) {   //判断
            if ("A".equals(uanswer)) {
                result_tv_right.setSelected(true);
            } else if ("B".equals(uanswer)) {
                result_tv_wrong.setSelected(true);
            }
            result_analyze.setVisibility(View.VISIBLE);
            result_ll_choice.setVisibility(View.GONE);
            result_yes.setVisibility(View.GONE);
            if ("0".equals(item.getDetail().getAnalyzetype())) {
                result_tv.setVisibility(View.VISIBLE);
                result_iv1.setVisibility(View.GONE);
                result_iv2.setVisibility(View.GONE);
                result_tv.setText(item.getDetail().getAnalyze());
            } else {
                result_tv.setVisibility(View.GONE);
                result_iv1.setVisibility(View.VISIBLE);
                // The analysis images use the same JSON URL list and size-pair scheme as the
                // title, with empty size strings counting as 0.
                ArrayList<String> analyze_List = new Gson().fromJson(item.getDetail().getAnalyze(),
                        new TypeToken<ArrayList<String>>() {
                        }.getType());
                ArrayList<ArrayList<String>> analyze_Size = new Gson().fromJson(item.getDetail().getAnalyzesize(),
                        new TypeToken<ArrayList<ArrayList<String>>>() {
                        }.getType());
                if (analyze_List == null || analyze_List.size() == 0) {

                } else if (analyze_List.size() == 1) {

                    int w = StringUtils.isEmpty(analyze_Size.get(0).get(0)) ? 0 : Integer.parseInt(analyze_Size.get(0).get(0));
                    int h = StringUtils.isEmpty(analyze_Size.get(0).get(1)) ? 0 : Integer.parseInt(analyze_Size.get(0).get(1));
                    int[] sizes = FixationImageSizeUtil.getShowSizes(w, h);
                    int w1 = sizes[0];
                    int h1 = sizes[1];
                    Glide.with(mContext).load(analyze_List.get(0)).override(w1, h1).into(result_iv1);
                } else if (analyze_List.size() > 1) {
                    result_iv1.setVisibility(View.VISIBLE);
                    result_iv2.setVisibility(View.VISIBLE);

                    //第一张图
                    int w = StringUtils.isEmpty(analyze_Size.get(0).get(0)) ? 0 : Integer.parseInt(analyze_Size.get(0).get(0));
                    int h = StringUtils.isEmpty(analyze_Size.get(0).get(1)) ? 0 : Integer.parseInt(analyze_Size.get(0).get(1));
                    int[] sizes = FixationImageSizeUtil.getShowSizes(w, h);
                    int w1 = sizes[0];
                    int h1 = sizes[1];
                    Glide.with(mContext).load(analyze_List.get(0)).override(w1, h1).into(result_iv1);

                    //第二张图

                    int w2 = StringUtils.isEmpty(analyze_Size.get(1).get(0)) ? 0 : Integer.parseInt(analyze_Size.get(1).get(0));
                    int h2 = StringUtils.isEmpty(analyze_Size.get(1).get(1)) ? 0 : Integer.parseInt(analyze_Size.get(1).get(1));
                    int[] sizes1 = FixationImageSizeUtil.getShowSizes(w2, h2);
                    int w3 = sizes1[0];
                    int h3 = sizes1[1];

                    Glide.with(mContext).load(analyze_List.get(1)).override(w3, h3).into(result_iv2);
                }
            }
        } else {

            result_analyze.setVisibility(View.GONE);
            result_ll_choice.setVisibility(View.VISIBLE);
            result_yes.setVisibility(View.VISIBLE);
            // The strip is cleared before inflating, so a recycled row does not keep the previous
            // question's options.
            result_ll_choice.removeAllViews();

            //多个选项
            if (opt != null && opt.size() > 1) {
                //答题结果
                final List<TextView> tv_data = new ArrayList<>();
                for (int i = 0; i < opt.size(); i++) {
                    View item_view = LayoutInflater.from(mContext).inflate(R.layout.item_option, null);
                    TextView choice_item = item_view.findViewById(R.id.item_option_tv);
                    View choice_item_line = item_view.findViewById(R.id.item_option_line);
                    choice_item_line.setVisibility(View.VISIBLE);
                    choice_item.setText(opt.get(i));
                    choice_item.setTag(i);   // 设置TextView的tag作为选项ABCD
                    // The first, last and middle cells get start, end and centre backgrounds so
                    // the strip reads as one bar. The last cell also hides its divider.
                    if (i == 0) {
                        choice_item.setBackgroundResource(R.drawable.choice_start_do);
                    } else if (i == opt.size() - 1) {
                        choice_item.setBackgroundResource(R.drawable.choice_end_do);
                        choice_item_line.setVisibility(View.GONE);
                    } else {
                        choice_item.setBackgroundResource(R.drawable.choice_center_do);
                    }
                    tv_data.add(choice_item);
                    result_ll_choice.addView(item_view);
                }
                // 正确答案赋值
                String right_answer = (String) userAnswerBean.getAnswer();
                if (!StringUtils.isEmpty(right_answer)) {

                    result_yes.setText("正确答案 : " + right_answer);

                    // On a wrong answer only the student's cell is marked, with an error
                    // background and white text, and the correct letter shows in the text above. B
                    // and C take the end background when they are the last cell: with two options
                    // B is last, with three C is. A missing answer matches no letter, so no cell
                    // is marked. Letters A to D map to cells 0 to 3, and D always takes the end
                    // background.
                    if (!right_answer.equals(uanswer)) {  //作答结果不等于正确答案
                        if ("A".equals(uanswer)) {
                            tv_data.get(0).setBackgroundResource(R.drawable.choice_start_background_error);
                            changeColor(tv_data, 0);

                        } else if ("B".equals(uanswer)) {
                            if (tv_data.size() - 1 == 1) {
                                tv_data.get(1).setBackgroundResource(R.drawable.choice_end_background_error);
                            } else {
                                tv_data.get(1).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                            }
                            changeColor(tv_data, 1);

                        } else if ("C".equals(uanswer)) {
                            if (tv_data.size() - 1 == 2) {
                                tv_data.get(2).setBackgroundResource(R.drawable.choice_end_background_error);
                            } else {
                                tv_data.get(2).setBackgroundResource(R.drawable.choice_center_backgroung_wrong);
                            }
                            changeColor(tv_data, 2);

                        } else if ("D".equals(uanswer)) {
                            tv_data.get(3).setBackgroundResource(R.drawable.choice_end_background_error);
                            changeColor(tv_data, 3);
                        }
                    } else if ("A".equals(right_answer)) {
                        tv_data.get(0).setSelected(true);
                        changeColor(tv_data, 0);
                    } else if ("B".equals(right_answer)) {
                        tv_data.get(1).setSelected(true);
                        changeColor(tv_data, 1);
                    } else if ("C".equals(right_answer)) {
                        tv_data.get(2).setSelected(true);
                        changeColor(tv_data, 2);
                    } else if ("D".equals(right_answer)) {
                        tv_data.get(3).setSelected(true);
                        changeColor(tv_data, 3);
                    }
                }
            } else if (opt != null && opt.size() == 1) {
                View item_view = LayoutInflater.from(mContext).inflate(R.layout.item_option, null);
                TextView choice_item = item_view.findViewById(R.id.item_option_tv);
                View choice_item_line = item_view.findViewById(R.id.item_option_line);
                choice_item_line.setVisibility(View.GONE);
                choice_item.setText(opt.get(0));
                choice_item.setBackgroundResource(R.drawable.choice_once_do);
                choice_item.setSelected(true);
                result_ll_choice.addView(item_view);
            }
        }

    }

    /**
     * Sets the text colour of the cell at the given index to R.color.color_fff. The index must lie
     * within tv_data.
     */
    public void changeColor(List<TextView> tv_data, int position) {
        tv_data.get(position).setTextColor(mContext.getResources().getColor(R.color.color_fff));
    }

    /**
     * Adds the answer chip spacing once per RecyclerView, so a rebound holder keeps one decoration.
     */
    private void addAnswerSpacing(RecyclerView recyclerView) {
        if (recyclerView.getTag(R.id.recyclerview_answer) != null) return;
        // SpacingItemDecoration takes the horizontal gap (space_70) and the vertical gap
        // (space_10) between chips.
        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext.getResources().getDimensionPixelOffset(R.dimen.space_70),
                mContext.getResources().getDimensionPixelOffset(R.dimen.space_10)));
        recyclerView.setTag(R.id.recyclerview_answer, Boolean.TRUE);
    }

    private void handleChoiceListQuestion(BaseViewHolder helper, List<PrimaryWork.QuestionBean> list, List<AnswerThreeBean<String>> choices, List<AnswerThreeBean<List<String>>> zhuguans, AnswerThreeBean userAnswerBean) {
        if (userAnswerBean.getAnswer_type() == null) {
            //选择
            for (int i = 0; i < choices.size(); i++) {
                if (choices.get(i).getAnswer_type() != null) {
                    break;
                }
            }
            //主观
            for (int j = 0; j < zhuguans.size(); j++) {
                if (zhuguans.get(j).getAnswer_type() != null) {
                    break;
                }
                if (!(zhuguans.get(j).getUanswer() instanceof List)) continue;
                for (int s = 0; s < zhuguans.get(j).getUanswer().size(); s++) {
                    if (zhuguans.get(j).getUanswer().get(s) != null || !"".equals(zhuguans.get(j).getUanswer().get(s))) {
                        break;
                    }
                }
            }
        }
        // Each bind sets a new layout manager and a new ChoiceRecyclerResultAdapter over the child
        // questions and both answer lists.
        RecyclerView choicelist_recy = helper.getView(R.id.choicelist_listview);
        choicelist_recy.setLayoutManager(new LinearLayoutManager(mContext));
        ChoiceRecyclerResultAdapter adapter = new ChoiceRecyclerResultAdapter(mContext, list, choices, zhuguans);
        choicelist_recy.setAdapter(adapter);
    }

    /**
     * 主观作答页面答案
     */
    private void handleZhuGuanQuestion(BaseViewHolder helper, ZhuGuanBean bean, AnswerThreeBean userAnswerBean) {

        RecyclerView recy_no = helper.getView(R.id.fragment_zhuguan_recy_result_no);
        RecyclerView recy_yes = helper.getView(R.id.fragment_zhuguan_recy_result_yes);
        List<String> recyList = new ArrayList<>();

        // A missing student answer shows the no-analysis toast and leaves both lists as they were
        // bound before.
        if (userAnswerBean.getUanswer() == null) {
            ToastUtil.show("本题没有解析内容");
            return;
        }
        List<String> uanswer = (List<String>) userAnswerBean.getUanswer();
        boolean answerState = false;
        // One result per student answer, read against getWords at the same index, so getWords
        // needs at least as many entries. The keywords "光合$叶绿" mark "光合作用在叶绿体中" right and "光合作用"
        // wrong, adding "1" or "0" to recyList. The "$" is escaped in the split because it is a
        // regex anchor.
        for (int i = 0; i < uanswer.size(); i++) {
            String words = bean.getWords().get(i);
            // 关键词以 $ 分隔，全部包含才算正确
            String[] keywords = words.split("\\$");
            for (int i1 = 0; i1 < keywords.length; i1++) {
                if (!uanswer.get(i).contains(keywords[i1])) {
                    answerState = false;
                    break;
                }
                answerState = true;
            }
            if (answerState) {
                recyList.add("1");
            } else {
                recyList.add("0");
            }
        }

        // recy_no gets the student's answers with their "1" or "0" marks, and recy_yes gets the
        // correct answers from the question's getAns.
        ZhuguanResultNoRecyAdapter adapter = new ZhuguanResultNoRecyAdapter(mContext, uanswer, recyList);
        recy_no.setLayoutManager(new LinearLayoutManager(mContext));
        recy_no.setAdapter(adapter);

        ZhuguanResultYesRecyAdapter adapter2 = new ZhuguanResultYesRecyAdapter(mContext, bean.getAns());
        recy_yes.setLayoutManager(new LinearLayoutManager(mContext));
        recy_yes.setAdapter(adapter2);
    }
}
