package com.belvitro.homework.question;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.FixationImageSizeUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.question.match.MatchQuestion;
import com.belvitro.homework.work.primary.question.match.MatchQuestionAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Binds question rows for several modes held in select_type: 0 view, 1 layout, 2 select, 3
 * assembled paper, plus 15, which only changes the title button and numbering.
 */
public class NewQuestionAdapter extends BaseMultiItemQuickAdapter<PrimaryWork.QuestionBean,BaseViewHolder>{

    /**
     * Used for Glide loads and the match lists' layout managers.
     */
    private Context mContext;
   //0查看状态 1排版状态 2选题状态 3已组卷状态
    private int select_type;
    private OnDeleteClick onDeleteClick;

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
        title_id.setText(item.getQsid()+" type= "+item.getQuestion_type());
        // The default background is set on every bind because rows are reused. Only checked items
        // in selection mode switch to the "yes" shape, so without this reset a reused row would
        // keep its highlight.
        question_rela.setBackgroundResource(R.drawable.recy_question_shape);
        final LinearLayout question_linear = (LinearLayout) helper.getView(R.id.question_linear);
        //如果是排版状态，没有<checkbox>+<delete>可点击按钮
        if (select_type == 1 ) {
            recy_rela_image_add.setVisibility(View.GONE);
        } else {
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
                    recy_rela_image_add.setBackgroundResource(R.mipmap.icon_zujuan_xuannze);
                    question_rela.setBackgroundResource(R.drawable.recy_question_shape_yes);
                } else {
                    recy_rela_image_add.setBackgroundResource(R.mipmap.icon_zujuan_weixuan);
                }
            }
            //如果是修改组卷状态，给的是delete图标，点击可删除
            if (select_type == 3) {
                if (item.isCheck()) {//选中状态
                    recy_rela_image_add.setBackgroundResource(R.mipmap.icon_zujuan_shanchu);
                } else {
                    // In the modify-paper mode only checked items get a delete button.
                    recy_rela_image_add.setVisibility(View.GONE);
                }
            }
        }
        //如果是一组状态，有commend就展示主卷图标
        if (select_type == 15 ) {
            if (item.isCommend()) {
                recy_rela_image_add.setBackgroundResource(R.mipmap.icon_zujuan_yizu_commend);
            } else {
                recy_rela_image_add.setVisibility(View.GONE);
            }
        }

        if (select_type == 3) {//给标题删除按钮，点击可删除当前题目
            recy_rela_image_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The check flag is flipped before removal, so the item posted with
                    // "delete_question" carries its new, unchecked state.
                    item.setCheck(!item.isCheck());
                    helper.getOldPosition();
                    remove(helper.getLayoutPosition());

                    // The delete callback is optional.
                    if(onDeleteClick != null){
                        onDeleteClick.getPosition(helper.getLayoutPosition());
                    }
                    EventBus.getDefault().post(new EventBean("delete_question",item));
                }
            });
        }

        if (item != null) {
            if ("0".equals(item.getTitletype())) {//文字标题
                dowork_title_tv.setVisibility(View.VISIBLE);
                dowork_title_iv1.setVisibility(View.GONE);
                dowork_title_iv2.setVisibility(View.GONE);
                String questionTitle = item.getQstitle();
                // The full title is shown first and stays in place when it contains neither "."
                // nor "、".
                dowork_title_tv.setText(StringUtils.getUnderLineText(item.getQstitle()));
                //判断题头是否包含"."，如果有取后面的
                if (questionTitle.contains(".")) {//替换序号
                    String[] titleSplits = questionTitle.split("\\.");
                    if (titleSplits.length == 2) {//截取序号后的内容
                        // The modify-paper mode and mode 15 number by constitute position so they
                        // match the assembled paper. All other modes number by layout position.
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

                // For image titles, qstitle is a JSON array of image URLs. qstitlesize is a JSON
                // array of [width, height] string pairs in the same order.
                Gson gson = new Gson();
                ArrayList<String> title = gson.fromJson(item.getQstitle(), new TypeToken<ArrayList<String>>() {
                }.getType());
                ArrayList<List<String>> titlesize = gson.fromJson(item.getQstitlesize(), new TypeToken<ArrayList<List<String>>>() {
                }.getType());
                if (title == null || title.size() == 0) {
                    dowork_title_tv.setVisibility(View.GONE);
                    dowork_title_iv1.setVisibility(View.GONE);
                    dowork_title_iv2.setVisibility(View.GONE);
                } else {
                    // Only one or two images are laid out.
                    if (title.size() == 1) {
                        dowork_title_tv.setVisibility(View.GONE);
                        dowork_title_iv1.setVisibility(View.VISIBLE);
                        dowork_title_iv2.setVisibility(View.GONE);
                        // An empty size string counts as 0. For example, the pair "640","480"
                        // gives w = 640 and h = 480. getShowSizes turns these into the display
                        // size passed to Glide's override.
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
                        w = !StringUtils.isEmpty(titlesize.get(1).get(0)) ? Integer.parseInt(titlesize.get(1).get(0)) : 0;
                        h = !StringUtils.isEmpty(titlesize.get(1).get(1)) ? Integer.parseInt(titlesize.get(1).get(1)) : 0;
                        int[] showSizes2 = FixationImageSizeUtil.getShowSizes(w, h);
                        Glide.with(mContext).load(title.get(1))
                                .override(showSizes2[0], showSizes2[1])
                                .into(dowork_title_iv2);
                    }
                }
            } else {//无标题
                dowork_title_tv.setVisibility(View.VISIBLE);
                dowork_title_tv.setText("没有标题");
            }
            // The subtitle follows the same scheme as the title: vicetype "0" is text, "1" is
            // image JSON with a matching size array, and anything else shows the placeholder.
            if (!StringUtils.isEmpty(item.getQsvicetitle())){//有副标题
                dowork_subhead_rl.setVisibility(View.VISIBLE);
                if ("0".equals(item.getVicetype())) {//文字副标题
                    dowork_subhead_tv.setVisibility(View.VISIBLE);
                    dowork_subhead_iv1.setVisibility(View.GONE);
                    dowork_subhead_iv2.setVisibility(View.GONE);
                    dowork_subhead_tv.setText(StringUtils.getUnderLineText(item.getQsvicetitle()));

                }else if ("1".equals(item.getVicetype())){//图片副标题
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
                            // An empty size string counts as 0 before the display size is
                            // computed.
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
        final List<Integer> preViewHeightAnswerList = new ArrayList<>();

        // Outside layout mode both sides are only listed. No touch listeners are attached and no
        // lines are drawn.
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
                    queAdapter.setButtonChecked(position);
                    PointFF point = new PointFF();
                    int y = 0;
                    for (int i = 0; i < position; i++) {
                        y += preViewHeightQueList.get(i);
                    }
                    // The point sits at the vertical middle of the clicked row on the left edge (x
                    // = 0). For example, with row heights 40, 60 and 50, clicking row 2 gives y =
                    // 40 + 60 + 25 = 125.
                    point.set(0, (float) (y + preViewHeightQueList.get(position) * 0.5));
                    updatePoints(point, questionSelStatus[0], position, mPoints, false,
                            preClickPoint, anwswerAdapter, queAdapter, preClickRowOrder[0], mModifyAnswer);

                    // The previous point and row are stored only after updatePoints has run, so
                    // that call still sees the click before this one.
                    preClickPoint[0] = point;
                    preClickRowOrder[0] = position;

                    lineview_user.updatePointList(mPoints);
                    lineview_user.postInvalidate();
                    // Marking the left side as last clicked and clearing the right flag tells the
                    // next updatePoints call which side the previous tap came from.
                    questionSelStatus[0] = true;
                    answerSelStatus[0] = false;
                    // Every finished line adds two entries, so the answer is complete once the
                    // entry count is twice the number of answer pairs. For example, three pairs
                    // need six entries. Until then the user answer is still recorded, but isright
                    // stays empty.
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
            //点击答案
            recyclerview_match_answer.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                    anwswerAdapter.setButtonChecked(position);
                    PointFF point = new PointFF();
                    int y = 0;
                    for (int i = 0; i < position; i++) {
                        y += preViewHeightAnswerList.get(i);
                    }
                    // Same centring as the left side, but x is the line view's width, so each line
                    // runs from the left edge to the right edge.
                    point.set(lineview_user.getWidth(), (float) (y + preViewHeightAnswerList.get(position) * 0.5));
                    // Right-side rows are passed as position + 90 so that updatePoints and
                    // preClickRowOrder can tell them apart from left-side rows, which keep their
                    // plain index. This keeps the two ranges apart only while the left list has
                    // fewer than 90 rows.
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
                            drawUserLine(answerThreeBean, finalMatchData, recyclerview_match_question, recyclerview_match_answer, preViewHeightAnswerList, preClickPoint[0], preClickRowOrder, lineview_user, questionSelStatus, anwswerAdapter, queAdapter, preViewHeightQueList, answerSelStatus, queAdapter, mPoints, mModifyAnswer);
                        }
                    });

        }

    }
}
