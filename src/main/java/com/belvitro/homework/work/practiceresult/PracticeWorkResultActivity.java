/*
 * Shows the result screen for a homework, a practice exercise or a set of wrong questions. It has
 * a header with an answer-card grid, right and wrong counts and an accuracy bar with a marker, a
 * ranking list below it, and list or pager panels for the questions. loadData picks one of three
 * presenter requests from the "from" and "se_id" extras. The presenter answers through setData
 * (the summary) and setPrimaryWork (the questions and answers), which fill the shared fields line,
 * questionBeanAll, questionBeanWrong and uanswerMap. A tapped question goes to analytical, which
 * either starts PrimaryAnalyzeActivity or shows the in-page pager. Back closes any open panel
 * before it finishes the activity.
 */
package com.belvitro.homework.work.practiceresult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.HomeWrongEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.MonsterUtil;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CleanDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;
import com.belvitro.homework.work.result.WorkResult;
import com.belvitro.homework.work.result.WorkResultPresenter;
import com.belvitro.homework.work.result.WorkResultView;
import com.belvitro.homework.work.result.WrongWorkListAdapter;
import com.belvitro.homework.work.result.WrongWorkUnLineAdapter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * ARouter navigates to this path; init reads the extras thid, se_id, title and from from the
 * launching intent.
 */
@Route(path = "/work/result/practiceworkresult")
public class PracticeWorkResultActivity extends BaseActivity<LinearLayout,
        WorkResult, WorkResultView, WorkResultPresenter> implements WorkResultView {

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.lv_list)
    ListView lv_list; // 全部 Listview
    private View headView; //Listview 的头布局
    private TextView tv_total, tv_right, tv_wrong, workresult_accuracy;
    @BindView(R.id.workresult_tv_all)
    TextView tv_all;//查看全部
    @BindView(R.id.tv_clear_error)
    TextView tvClean;
    @BindView(R.id.rlayout_tb)
    RelativeLayout rela_tv;
    /**
     * Percentage from 0 to 100 set in setData, for example 7 right out of 10 gives 70.0; initchuan
     * uses it to place the dashed marker and the label.
     */
    private double accuracy;//正确率
    private List<WorkResult.SortBean> rankLists;//排行榜数据集合列表
    @BindView(R.id.fab_monster)
    ImageView fabMonster;//悬浮精灵

    @Override
    protected void setStatusbarColor() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f8), 0);
    }

    private WrongWorkUnLineAdapter wrongUnLineAdapter;
    /**
     * Defaults to "1", so analytical opens the separate analysis screen; loadData sets "2" for the
     * offwrong source, and setData then overwrites it with the server's value.
     */
    private String line = "1";

    private List<PrimaryWork.QuestionBean> questionBeanAll;//存放所有的题目
    /**
     * Filled in setPrimaryWork with the questions whose answer entry has qlevel "1" or empty and
     * isright not equal to "1".
     */
    private List<PrimaryWork.QuestionBean> questionBeanWrong = new ArrayList<>();

    //表头
    private ScrollGridView gridView;//查看题目gridview
    private ProgressBar item_workhead_progressbar;//正确率进度条
    /**
     * Stays 0 until the pre-draw listener first measures a nonzero bar width; after that setData
     * can reposition the marker directly.
     */
    private int progressbarWidth;
    private ImageView workresult_chuan, workresult_yu;//垂直2条虚线
    private AutoRelativeLayout.LayoutParams chuanParams, yuParams, ziParams;//2条虚线的布局属性

    //存放所有题目相关信息
    private Map<String, AnswerThreeBean> uanswerMap;

    @BindView(R.id.lv_result)
    ListView workresultLvList;
    @BindView(R.id.rl_result)
    RelativeLayout workresultRlList;
    @BindView(R.id.vp_result)
    ViewPager workresultVp;
    @BindView(R.id.ll_vp)
    LinearLayout ll_vp;
    @BindView(R.id.workresult_tb_all)
    TextView tb_all;//查看全部
    @BindView(R.id.workresult_tb_reform)
    TextView tb_reform;//重做作业
    @BindView(R.id.linear_tb)
    LinearLayout linear_tb;//重做作业 备注布局
    @BindView(R.id.tv_wrong_index)
    TextView tv_wrong_index; //题目内容
    @BindView(R.id.tv_wrong_total)
    TextView tv_wrong_total;//题目总数
    @BindView(R.id.tv_wrong_has)
    TextView tv_wrong_has;//当前题目位置
    private ImageView ib_back; //头部返回按钮
    /**
     * In analytical, "2" selects questionBeanAll and any other value, null included, selects
     * questionBeanWrong; the clean handler also checks it for "one".
     */
    private String type;//题目类型，"2"为全部题目
    private String se_id;//练习id
    private String from;
    private PracticeWorkResultAdapter adapter; //listview 适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_work_result);
    }

    private String thid;
    private String title;

    @Override
    protected void init() {
        thid = getIntent().getStringExtra("thid");
        se_id = getIntent().getStringExtra("se_id");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        // A practice exercise is identified by se_id, so rela_tv is hidden and linear_tb, with the
        // view-all and redo buttons, is shown.
        if (se_id != null) {
            rela_tv.setVisibility(View.GONE);
            linear_tb.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(title)) {
            tvTitle.setText("作业结果");
        } else {
            tvTitle.setText(title);
        }

        // Inflated without a parent and then added as a list header, so the summary scrolls
        // together with the ranking rows.
        headView = LayoutInflater.from(mContext).inflate(R.layout.item_practiceworkhead, null);

        tv_total = headView.findViewById(R.id.item_workhead_tv_total);//总数
        item_workhead_progressbar = headView.findViewById(R.id.item_workhead_progressbar);//正确进度条
        workresult_accuracy = headView.findViewById(R.id.workresult_accuracy);//正确率文字描述


        workresult_chuan = headView.findViewById(R.id.workresult_chuan);//垂直2条虚线的图片
        workresult_yu = headView.findViewById(R.id.workresult_yu);
        tv_wrong = headView.findViewById(R.id.item_workhead_tv_wrong);//错题总数
        tv_right = headView.findViewById(R.id.item_workhead_tv_right);//正确总数

        gridView = headView.findViewById(R.id.item_workhead_gv);//查看题目的集合
        ib_back = headView.findViewById(R.id.ib_back);//头部返回按钮
        tv_title_headview = headView.findViewById(R.id.tv_title);
        gridView.setHorizontalSpacing(AutoUtils.getPercentWidthSize(58));//设置GRidview的横向间隔

        // Added here in init, before setData first sets lv_list's adapter.
        lv_list.addHeaderView(headView);  //添加头布局

        ViewTreeObserver vto = item_workhead_progressbar.getViewTreeObserver();
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // This listener is never removed and runs before every frame, but the width check limits
        // initchuan to the first frame with a measured width. Returning true lets each draw go
        // ahead.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (progressbarWidth == 0) {

                    // A width of 0 (not laid out yet) leaves progressbarWidth at 0, so the next
                    // frame tries again.
                    progressbarWidth = item_workhead_progressbar.getWidth();

                    initchuan(progressbarWidth);
                }
                return true;
            }
        });

        // A grid cell indexes every question, so type is forced to "2" before the position is
        // used.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type = "2";
                analytical(position);
            }
        });

        // Rows here come from the list shown by allList or wrongList, so the current type decides
        // which question list the position indexes.
        workresultLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                analytical(position);
            }
        });
    }
    //定向计算虚线位置
    private void initchuan(int progressbarWidth) {
        // The marker is placed at accuracy% of the bar width from the bar's left minus a 14-unit
        // offset, then pulled back by accuracy% of 166 scaled units. Example with unscaled sizes:
        // accuracy 50, width 600, left 100 gives 300 + 86 − 83 = 303; the label sits 40 units
        // further left at 263.
        int leftmargin = item_workhead_progressbar.getLeft() - AutoUtils.getPercentWidthSize(14);

        chuanParams = (AutoRelativeLayout.LayoutParams) workresult_chuan.getLayoutParams();
        ziParams = (AutoRelativeLayout.LayoutParams) workresult_accuracy.getLayoutParams();

        chuanParams.setMargins((int) ((accuracy * progressbarWidth / 100) + leftmargin - (accuracy * AutoUtils.getPercentWidthSize(166) / 100)), 0, 0, 0);//动态改变虚线位置
        ziParams.setMargins((int) ((accuracy * progressbarWidth / 100) + leftmargin - AutoUtils.getPercentWidthSize(40) - (accuracy * AutoUtils.getPercentWidthSize(166) / 100)), 0, 0, 0);

        workresult_chuan.setLayoutParams(chuanParams);
        workresult_accuracy.setLayoutParams(ziParams);

        adapter.notifyDataSetChanged();

        // Only practice results broadcast "practicesure" with the accuracy, and they do so on
        // every call, from the pre-draw listener or from setData.
        if(se_id != null) {
            EventBus.getDefault().post(new EventBean("practicesure", accuracy));
        }
    }


    /**
     * 解析  跳转到解析界面
     */
    private void analytical(int position) {
        // When line is "1", the chosen list and the whole answer map go as JSON extras, with the
        // tapped position as the starting question.
        if ("1".equals(line)) {

            Intent intent = new Intent(mContext, PrimaryAnalyzeActivity.class);
            intent.putExtra("questions", new Gson().toJson("2".equals(type) ? questionBeanAll : questionBeanWrong));
            intent.putExtra("uanswerMap", new Gson().toJson(uanswerMap));
            intent.putExtra("hwkey", thid);
            intent.putExtra("title", title);
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            // Any other line value shows the in-page pager instead of the list panel. A new
            // adapter is built on each call, and old page listeners are cleared so only one
            // updates the counters.
            workresultRlList.setVisibility(View.GONE);
            ll_vp.setVisibility(View.VISIBLE);
            wrongUnLineAdapter = new WrongWorkUnLineAdapter(mContext, "2".equals(type) ? questionBeanAll : questionBeanWrong, uanswerMap);
            workresultVp.setAdapter(wrongUnLineAdapter);
            workresultVp.clearOnPageChangeListeners();
            workresultVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Counter is 1-based: page 0 shows "1", next to the "/total" text.
                    tv_wrong_has.setText((position + 1) + "");
                    tv_wrong_index.setText(("2".equals(type) ? questionBeanAll : questionBeanWrong).get(position).getQinfo());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tv_wrong_total.setText("/" + ("2".equals(type) ? questionBeanAll : questionBeanWrong).size());
            // The question text is set only when the position is within the list; the pager itself
            // is still moved to that position.
            if (position < ("2".equals(type) ? questionBeanAll : questionBeanWrong).size()) {
                tv_wrong_index.setText(("2".equals(type) ? questionBeanAll : questionBeanWrong).get(position).getQinfo());
            }
            tv_wrong_has.setText((position + 1) + "");
            // Keeps every page alive, for example 5 questions gives a limit of 4; for 0 or 1
            // questions the value falls below 1, and ViewPager uses its default of 1.
            workresultVp.setOffscreenPageLimit(("2".equals(type) ? questionBeanAll : questionBeanWrong).size() - 1);
            // Jumps straight to the tapped question, without the slide animation.
            workresultVp.setCurrentItem(position, false);
        }
    }


    private List<String> showWroneList = new ArrayList<>();
    private List<String> showAllList = new ArrayList<>();

    /**
     * Each call builds a new adapter over the stored question-text list and sets a fitting title.
     */
    private void wrongList() {
        tvTitle.setText("错题列表");
        wrongWorkListAdapter = new WrongWorkListAdapter(mContext, showWroneList);
        workresultLvList.setAdapter(wrongWorkListAdapter);
    }

    private void allList() {
        tvTitle.setText("全部列表");
        wrongWorkListAdapter = new WrongWorkListAdapter(mContext, showAllList);
        workresultLvList.setAdapter(wrongWorkListAdapter);
    }


    private List<WorkResult.QuestionBean> resultLists;//总结果集合列表
    private PracticeWorkResultGvAdapter gvAdapter;//总结果适配器
    private WrongWorkListAdapter wrongWorkListAdapter;
    private TextView tv_title_headview;//头布局顶部文字标题

    @NonNull
    @Override
    public WorkResultPresenter createPresenter() {
        return new WorkResultPresenter();
    }

    @Override
    public void setData(WorkResult result) {
        // Stored before the branch, so in offwrong mode the server's line replaces the "2" that
        // loadData set.
        line = result.getLine();
        if ("offwrong".equals(from)) {


        } else {

            tv_total.setText("答题卡 (" + result.getQuestion().size() + ")");//设置答题卡总问题数目
            tv_right.setText(result.getRnum());//正确数
            // Wrong count is the question count minus rnum, with an empty rnum read as 0; for
            // example 10 questions and rnum "7" give 3.
            tv_wrong.setText(result.getQuestion().size() - Integer.parseInt(StringUtils.isEmpty(result.getRnum()) ? "0" : result.getRnum()) + "");//错题数据
            // A result with no wrong answers asks the presenter to add a flower.
            if (result.getQuestion().size() - Integer.parseInt(StringUtils.isEmpty(result.getRnum()) ? "0" : result.getRnum()) == 0) {
                presenter.addFlower("正确率100%");
            }

            resultLists = result.getQuestion();//解析数据
            rankLists = result.getSort();

            if (result.getQuestion().size() <= 0) {
                accuracy = 0;//正确率百分比
            } else {
                // The empty-list branch above avoids dividing by zero; otherwise this is
                // floating-point division, for example 7 / 10 × 100 = 70.0.
                accuracy = (Double.parseDouble(StringUtils.isEmpty(result.getRnum()) ? "0" : result.getRnum()) / result.getQuestion().size()) * 100;//正确率百分比
            }

            // The cast truncates: 2 of 3 right gives 66.67, which shows as 66 and 66%.
            item_workhead_progressbar.setProgress((int) accuracy);//设置进度条百分比
            workresult_accuracy.setText((int) accuracy + "%");//设置正确率文字描述

            // Covers the case where the bar was measured before the data arrived; otherwise the
            // pre-draw listener places the marker later.
            if (progressbarWidth > 0) {
                initchuan(progressbarWidth);
            }
            // Both adapters are created on the first delivery; later deliveries only notify them.
            if (gvAdapter == null) {
                gvAdapter = new PracticeWorkResultGvAdapter(mContext, resultLists);
                gridView.setAdapter(gvAdapter);
            } else {
                gvAdapter.notifyDataSetChanged();
            }

            if (adapter == null) {
                adapter = new PracticeWorkResultAdapter(mContext, rankLists);
                lv_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            //悬浮显示
            MonsterUtil.showGuangxiMonsterActivity(fabMonster, 2);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // offwrong loads the wrong questions for thid and shows them in the pager; an se_id loads
        // an exercise result; otherwise a homework result is loaded by thid.
        if ("offwrong".equals(from)) {
            line = "2";
            presenter.getWrong(pullToRefresh, thid);
        } else {
            if (se_id != null) {
                presenter.getExerciseResult(pullToRefresh, se_id);
            } else {
                presenter.getResult(pullToRefresh, thid);
            }
        }
    }

    @OnClick({R.id.workresult_tv_all, R.id.workresult_tb_all, R.id.ib_back, R.id.tv_clear_error, R.id.workresult_tb_reform})
    public void onViewClicked(View view) {
        // Both view-all buttons open the list panel with every question and set type to "2", so a
        // tapped row indexes questionBeanAll.
        if (view.getId() == R.id.workresult_tv_all || view.getId() == R.id.workresult_tb_all) {
            workresultRlList.setVisibility(View.VISIBLE);
            ll_vp.setVisibility(View.GONE);
            type = "2";
            allList();
        } else if (view.getId() == R.id.ib_back) {
            back();
        } else if (view.getId() == R.id.tv_clear_error) {//清除错题
            // CleanDialog gets the question count and reports back the selected indices and
            // whether everything should be deleted.
            final CleanDialog dialog = new CleanDialog(PracticeWorkResultActivity.this, R.style.dialog_notitle4, "清除错题", questionBeanAll.size());
            dialog.show();
            dialog.setOnCommintListener(new CleanDialog.OnCommintListener() {
                @Override
                public void onCommint(final List<Integer> list, final boolean deleteall) {//deleteall 为是否删除全部
                    TipDialog tipDialog = new TipDialog(mContext, R.style.dialog_notitle4, "取消", "确定");
                    tipDialog.show();
                    tipDialog.hideTitle();
                    tipDialog.setTip("看来你已经掌握了知识点哦，是否把该题从错题集中清除？");
                    tipDialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                        @Override
                        public void onClickListening(TipDialog tip) {

                            // Joins the selected questions' wid values with commas and drops the
                            // trailing comma, for example indices [0, 2] give "wid0,wid2".
                            StringBuffer deleteId = new StringBuffer();
                            for (int i = 0; i < list.size(); i++) {
                                deleteId.append(questionBeanAll.get(list.get(i)).getWid() + ",");
                            }
                            // With type "one" the request goes to cleanPractice, otherwise to
                            // clean; both results come back through cleanSuccess.
                            if ("one".equals(type)) {
                                presenter.cleanPractice(deleteId.toString().substring(0, deleteId.toString().length() - 1), deleteall);
                            } else {
                                presenter.clean(deleteId.toString().substring(0, deleteId.toString().length() - 1), deleteall);
                            }
                            tip.dismiss();
                        }
                    });
                }
            });
        } else if (view.getId() == R.id.workresult_tb_reform) {
            showDialog();
        }
    }

    private void showDialog() {
        // The first button is "重做" (redo); it resets the exercise through the presenter, and
        // reformSuccess handles the rest.
        final TipDialog tipDialog = new TipDialog(this, R.style.dialog_notitle4, "重做", "取消");
        tipDialog.show();
        tipDialog.hideTitle();
        tipDialog.setTip("该课的练习结果将被重置，是否确定重做？");
        tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog tip) {
                presenter.setExercisesReform(se_id);
                tipDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // && binds tighter than ||: the panels close when the pager is open outside offwrong mode,
        // or when the list panel is open. In offwrong mode an open pager lets back finish the
        // activity.
        if (!"offwrong".equals(from) && ll_vp.getVisibility() == View.VISIBLE || workresultRlList.getVisibility() == View.VISIBLE) {
            tvTitle.setText(title);
            ll_vp.setVisibility(View.GONE);
            workresultRlList.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    @Override
    public void setPrimaryWork(PrimaryWork work) {
        // Both containers are created on first use, then cleared and refilled, so a new delivery
        // replaces the earlier questions and answers.
        if (questionBeanAll == null) {
            questionBeanAll = new ArrayList<>();
        }
        questionBeanAll.clear();
        if (work.getQuestion() != null) {
            questionBeanAll.addAll(work.getQuestion());
        }
        if (uanswerMap == null) {
            uanswerMap = new TreeMap<>();
        }
        uanswerMap.clear();
        if (work.getUanswer() != null) {
            uanswerMap.putAll(work.getUanswer());
        }
        // In offwrong mode every question is a wrong one, so the clean button is shown and the
        // pager opens at the first question.
        if ("offwrong".equals(from)) {
            tvClean.setVisibility(View.VISIBLE);
            type = "2";
            analytical(0);
        } else {
            if (questionBeanAll != null) {
                questionBeanWrong.clear();
                for (PrimaryWork.QuestionBean bean : questionBeanAll) {
                    showAllList.add(bean.getQinfo());
                    if (uanswerMap != null) {
                        if (uanswerMap.get(bean.getQsid()) != null) {
                            // A question counts as wrong only if it has an answer entry whose
                            // qlevel is "1" or empty and whose isright is not "1"; questions
                            // without an entry are left out.
                            if ("1".equals(uanswerMap.get(bean.getQsid()).getQlevel()) || StringUtils.isEmpty(uanswerMap.get(bean.getQsid()).getQlevel())) {
                                if (!"1".equals(uanswerMap.get(bean.getQsid()).getIsright())) {
                                    showWroneList.add(bean.getQinfo());
                                    questionBeanWrong.add(bean);
                                }
                            }
                        }
                    }
                }
            } else {
                Log.i("WorkResultActivity", "=============没有获取到题");
            }
            tvClean.setVisibility(View.GONE);
        }
    }

    @Override
    public void cleanSuccess(boolean isAll) {
        // RxBus is told that the wrong-question set changed. Clearing everything closes the
        // screen; a partial clean reloads the list.
        ToastUtil.show("清除成功");
        RxBus.getInstance().post(new HomeWrongEvent());
        if (isAll) {
            finish();
        } else {
            loadData(true);
        }
    }

    @Override
    public void reformSuccess() {
        EventBus.getDefault().post(new EventBean("practiceno"));
        ARouter.getInstance().build("/work/primary/primarywork").withString("se_id", se_id).withString("name", title).withBoolean("resolveShow", true).navigation();
        finish();
        EventBus.getDefault().post("practiceno");
    }
}
