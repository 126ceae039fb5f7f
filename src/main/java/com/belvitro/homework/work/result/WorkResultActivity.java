/*
 * Shows the result of a homework or exercise: an answer card with right and wrong counts, an
 * accuracy bar with a boat, fish and percentage label slid along it, a ranking list, and
 * per-question analysis. init reads the intent extras and wires the views. loadData picks one
 * presenter request from from, se_id and thid. The presenter then calls back setData for counts
 * and accuracy, and setPrimaryWork for the questions and the student's answers. Clicks go through
 * analytical, which reads the shared line and type fields to choose between opening
 * PrimaryAnalyzeActivity and paging through the questions in this screen.
 */
package com.belvitro.homework.work.result;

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
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CleanDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 单次或者多次作业列表结果
 */
@Route(path = "/work/result/workresult")
public class WorkResultActivity extends BaseActivity<LinearLayout, WorkResult, WorkResultView, WorkResultPresenter> implements WorkResultView {


    /**
     * Inflated once in init and added as the ranking list's header, so the answer card, accuracy
     * bar and images scroll above the ranking rows.
     */
    private View headView;

    private WorkResultAdapter adapter;
    private List<WorkResult.SortBean> rankLists;
    private List<WorkResult.QuestionBean> resultLists;

    private TextView tv_total;
    private ProgressBar item_workhead_progressbar;
    private TextView tv_wrong;
    private TextView tv_right;
    private ScrollGridView gridView;
    private WorkResultGvAdapter gvAdapter;
    private String se_id;

    /**
     * Stays zero until the bar has a measured width, so it also acts as a "measured yet" flag. The
     * pre-draw listener only captures a width while it is zero, and setData only repositions the
     * images when it is above zero.
     */
    private int progressbarWidth;

    private ImageView workresult_chuan;//船图片
    private ImageView workresult_yu;//鱼图片
    private TextView workresult_accuracy;//正确率文字

    private AutoRelativeLayout.LayoutParams yuParams;//鱼布局参数，改变左上右下
    private AutoRelativeLayout.LayoutParams chuanParams;//船布局参数，改变左上右下
    private AutoRelativeLayout.LayoutParams ziParams;//字的布局参数，改变左上右下

    /**
     * Percentage from 0 to 100 computed in setData as right answers over question count. It drives
     * the bar progress, the label text, the image offsets and the practicesure event.
     */
    private double accuracy;
    private String from;
    private String title;
    private String thid;

    /**
     * "1" sends analysis to PrimaryAnalyzeActivity; any other value shows the in-page ViewPager
     * instead. setData overwrites it from the server data, and loadData forces "2" in offwrong
     * mode.
     */
    private String line = "1";
    //错题列表
    private List<PrimaryWork.QuestionBean> questionBeanWrong = new ArrayList<>();
    //错题列表或 全部列表
    @BindView(R.id.workresult_lv_list)
    ListView workresultLvList;
    /**
     * Question texts for the list adapters, filled in setPrimaryWork in the same loop that fills
     * the bean lists.
     */
    private List<String> showWroneList = new ArrayList<>();
    private List<String> showAllList = new ArrayList<>();
    //列表相关按钮
    @BindView(R.id.workresult_tv_wrong_has)
    TextView tv_wrong_has;
    @BindView(R.id.workresult_tv_wrong_total)
    TextView tv_wrong_total;
    @BindView(R.id.workresult_tv_wrong_index)
    TextView tv_wrong_index;
    //线上作业基本单个页面显示
    @BindView(R.id.workresult_vp)
    ViewPager workresultVp;
    //全部列表
    private List<PrimaryWork.QuestionBean> questionBeanAll;
    /**
     * Keyed by question qsid. The same instance is cleared and refilled on every setPrimaryWork,
     * then handed to analysis as JSON or to the pager adapter.
     */
    private Map<String, AnswerThreeBean> uanswerMap;

    /**
     * In analytical, "2" selects questionBeanAll and any other value, including the initial null,
     * selects questionBeanWrong.
     */
    private String type;

    @BindView(R.id.fab_guangxi_monster)
    ImageView fabMonster;
    @BindView(R.id.rela_tv)
    RelativeLayout rela_tv;
    @BindView(R.id.linear_tb)
    LinearLayout linear_tb;
    @BindView(R.id.workresult_tv_all)//全部列表
            TextView tv_all;
    @BindView(R.id.workresult_tb_reform)//重做
            TextView tb_reform;
    @BindView(R.id.workresult_tb_all)//全部列表
            TextView tb_all;
    @BindView(R.id.workresult_rl_list)
    RelativeLayout workresultRlList;
    @BindView(R.id.ll_vp)
    LinearLayout ll_vp;
    @BindView(R.id.tv_clear_error)//清除错题
            TextView tvClean;

    @BindView(R.id.tvTitle)//标题
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workresult);
    }

    @Override
    protected void init() {
        // A non-null se_id marks an exercise result. It swaps the title row for the reform and
        // all-list toolbar, makes loadData call getExerciseResult, makes initchuan post
        // practicesure, and is sent with the reform request.
        thid = getIntent().getStringExtra("thid");
        se_id = getIntent().getStringExtra("se_id");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        if (se_id != null) {
            rela_tv.setVisibility(View.GONE);
            linear_tb.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(title)) {
            tvTitle.setText("作业结果");
        } else {
            tvTitle.setText(title);
        }
        headView = LayoutInflater.from(mContext).inflate(R.layout.item_workhead, null);
        tv_total = headView.findViewById(R.id.item_workhead_tv_total);
        item_workhead_progressbar = headView.findViewById(R.id.item_workhead_progressbar);
        workresult_accuracy = headView.findViewById(R.id.workresult_accuracy);
        workresult_chuan = headView.findViewById(R.id.workresult_chuan);
        workresult_yu = headView.findViewById(R.id.workresult_yu);

        tv_wrong = headView.findViewById(R.id.item_workhead_tv_wrong);
        tv_right = headView.findViewById(R.id.item_workhead_tv_right);
        gridView = headView.findViewById(R.id.item_workhead_gv);
        gridView.setHorizontalSpacing(AutoUtils.getPercentWidthSize(58));
        listView.addHeaderView(headView);

        // Width is zero before layout, so the bar's width is read on a pre-draw pass; while
        // getWidth still returns zero the check repeats on the next draw. Returning true lets the
        // frame draw.
        item_workhead_progressbar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                if (progressbarWidth == 0) {
                    progressbarWidth = item_workhead_progressbar.getWidth();
                    initchuan(progressbarWidth);
                }
                return true;
            }
        });

        //作业结果item种的题目点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid cells are the full answer card, so type is forced to "2" to make the
                // position index questionBeanAll.
                type = "2";
                analytical(position);
            }
        });

        // Uses whatever type is current; the all-list buttons set it to "2" before showing this
        // list.
        workresultLvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                analytical(position);
            }
        });
    }

    /**
     * Places the fish, boat and label by left margin in proportion to accuracy. Subtracting
     * accuracy times the boat width keeps the boat on the bar: at 0% its left edge sits at the bar
     * start, and at 100% its right edge sits at the bar end. Example with scaled sizes taken as
     * raw pixels, bar left 20, width 600 and accuracy 50: boat 20-14+300-83 = 223, fish 223-130 =
     * 93, label 223-40 = 183.
     */
    private void initchuan(int progressbarWidth) {
        int chuanKuan = AutoUtils.getPercentWidthSize(166);
        int leftMargin = AutoUtils.getPercentWidthSize(14);//左边剩余部分
        int left = (int) (item_workhead_progressbar.getLeft() - leftMargin + accuracy * progressbarWidth / 100.0 -
                AutoUtils.getPercentWidthSize(130) - accuracy * chuanKuan / 100.0);
        //初始化鱼图片位置
        yuParams = (AutoRelativeLayout.LayoutParams) workresult_yu.getLayoutParams();
        chuanParams = (AutoRelativeLayout.LayoutParams) workresult_chuan.getLayoutParams();
        ziParams = (AutoRelativeLayout.LayoutParams) workresult_accuracy.getLayoutParams();
        yuParams.setMargins(left, 0, 0, 0);


        //初始化船图片位置
        int chuanLeft = (int) (item_workhead_progressbar.getLeft() - leftMargin + accuracy * progressbarWidth / 100.0 - accuracy * chuanKuan / 100.0);
        chuanParams.setMargins(chuanLeft, 0, 0, 0);

        //初始化字的位置
        int ZiLeft = (int) (item_workhead_progressbar.getLeft() - leftMargin + accuracy * progressbarWidth / 100.0 - AutoUtils.getPercentWidthSize(40) - accuracy * chuanKuan / 100.0);
        ziParams.setMargins(ZiLeft, 0, 0, 0);

        workresult_yu.setLayoutParams(yuParams);
        workresult_chuan.setLayoutParams(chuanParams);
        workresult_accuracy.setLayoutParams(ziParams);

        // Relies on setData having already created the ranking adapter.
        adapter.notifyDataSetChanged();
        // Runs on every initchuan call, so the accuracy is posted again each time setData
        // repositions the images.
        if (se_id != null) {
            EventBus.getDefault().post(new EventBean("practicesure", accuracy));
        }


    }

    //解析
    private void analytical(int position) {
        //跳转解析页面
        if ("1".equals(line)) {
            //标准作业可以直接解析
            Intent intent = new Intent(mContext, PrimaryAnalyzeActivity.class);
            //集合   选择哪个集合已进入
            intent.putExtra("questions", new Gson().toJson("2".equals(type) ? questionBeanAll : questionBeanWrong));
            //学生答案
            intent.putExtra("uanswerMap", new Gson().toJson(uanswerMap));
            intent.putExtra("hwkey", thid);
            intent.putExtra("title", title);
            intent.putExtra("position", position);
            startActivity(intent);
        } else {
            //螺钉作业不能直接解析
            workresultRlList.setVisibility(View.GONE);
            ll_vp.setVisibility(View.VISIBLE);
            wrongUnLineAdapter = new WrongWorkUnLineAdapter(mContext, "2".equals(type) ? questionBeanAll : questionBeanWrong, uanswerMap);
            workresultVp.setAdapter(wrongUnLineAdapter);
            // Clearing first keeps repeated calls from stacking listeners that would all rewrite
            // the counter.
            workresultVp.clearOnPageChangeListeners();
            workresultVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The counter is 1-based, so page 0 shows "1".
                    tv_wrong_has.setText((position + 1) + "");
                    tv_wrong_index.setText(("2".equals(type) ? questionBeanAll : questionBeanWrong).get(position).getQinfo());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            tv_wrong_total.setText("/" + ("2".equals(type) ? questionBeanAll : questionBeanWrong).size());
            // Guards an empty list: offwrong mode calls analytical(0) even when no questions came
            // back, and get(0) would throw.
            if (position < ("2".equals(type) ? questionBeanAll : questionBeanWrong).size()) {
                tv_wrong_index.setText(("2".equals(type) ? questionBeanAll : questionBeanWrong).get(position).getQinfo());
            }
            tv_wrong_has.setText((position + 1) + "");
            // A limit of size minus one keeps every question page alive while the user swipes.
            workresultVp.setOffscreenPageLimit(("2".equals(type) ? questionBeanAll : questionBeanWrong).size() - 1);
            workresultVp.setCurrentItem(position, false);
        }
    }

    @BindView(2131494145)
    ListView listView;
    private WrongWorkUnLineAdapter wrongUnLineAdapter;
    private WrongWorkListAdapter wrongWorkListAdapter;

    /**
     * 错题列表
     */
    private void wrongList() {
        tvTitle.setText("错题列表");
        wrongWorkListAdapter = new WrongWorkListAdapter(mContext, showWroneList);
        workresultLvList.setAdapter(wrongWorkListAdapter);
    }

    /**
     * 全部列表
     */
    private void allList() {
        tvTitle.setText("全部列表");
        wrongWorkListAdapter = new WrongWorkListAdapter(mContext, showAllList);
        workresultLvList.setAdapter(wrongWorkListAdapter);
    }

    @NonNull
    @Override
    public WorkResultPresenter createPresenter() {
        return new WorkResultPresenter();
    }

    @Override
    public void setData(WorkResult data) {
        // Read before the offwrong check, so line is updated in every mode.
        line = data.getLine();
        if (!"offwrong".equals(from)) {
            tv_total.setText("答题卡 (" + data.getQuestion().size() + ")");
            tv_right.setText(data.getRnum() + " 正确");
            // Wrong count is question count minus rnum, with an empty rnum treated as 0. For
            // example, 10 questions with rnum "7" shows "3 错误".
            tv_wrong.setText((data.getQuestion().size() - Integer.parseInt(StringUtils.isEmpty(data.getRnum()) ? "0" : data.getRnum())) + " 错误");
            // No wrong answers triggers the 100% flower reward.
            if (((data.getQuestion().size() - Integer.parseInt(StringUtils.isEmpty(data.getRnum()) ? "0" : data.getRnum())) == 0)) {
                presenter.addFlower("正确率100%");
            }
            //加载答题卡
            resultLists = data.getQuestion();
            rankLists = data.getSort();
            // An empty question list gives 0 instead of dividing by zero.
            if (data.getQuestion().size() <= 0) {
                accuracy = 0;
            } else {
                // Example: rnum "2" with 3 questions gives 66.67, which the casts below show as
                // progress 66 and "66%".
                accuracy = Double.parseDouble(StringUtils.isEmpty(data.getRnum()) ? "0" : data.getRnum()) / (data.getQuestion().size()) * 100.0;
            }
            item_workhead_progressbar.setProgress((int) accuracy);
            workresult_accuracy.setText((int) accuracy + "%");
            // If the bar is already measured, reposition now; otherwise the pre-draw listener will
            // do it with this accuracy.
            if (progressbarWidth > 0) {
                initchuan(progressbarWidth);
            }
            // Adapters are created on the first result and only notified on later refreshes.
            if (gvAdapter == null) {
                gvAdapter = new WorkResultGvAdapter(mContext, resultLists);
                gridView.setAdapter(gvAdapter);
            } else {
                gvAdapter.notifyDataSetChanged();
            }
            if (adapter == null) {
                adapter = new WorkResultAdapter(mContext, rankLists);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            MonsterUtil.showGuangxiMonsterActivity(fabMonster, 2);
        }
    }

    @Override
    public void loadData(boolean isRefresh) {

        // Precedence is offwrong mode first, then an exercise id, then the homework id.
        if ("offwrong".equals(from)) {
            line = "2";
            presenter.getWrong(isRefresh, thid);
        } else if (se_id != null) {
            presenter.getExerciseResult(isRefresh, se_id);
        } else {
            presenter.getResult(isRefresh, thid);
        }
    }


    @OnClick({R.id.workresult_tv_all, R.id.workresult_tb_all, R.id.ib_back, R.id.tv_clear_error, R.id.workresult_tb_reform})
    public void onViewClicked(View view) {
        // Both all-list buttons show the list panel with every question and set type so clicks
        // index questionBeanAll.
        if (view.getId() == R.id.workresult_tv_all || view.getId() == R.id.workresult_tb_all) {//全部列表
            workresultRlList.setVisibility(View.VISIBLE);
            ll_vp.setVisibility(View.GONE);
            type = "2";
            allList();
        } else if (view.getId() == R.id.ib_back) {//返回
            back();
        } else if (view.getId() == R.id.workresult_tb_reform) {//重做
            showDialog();
        } else if (view.getId() == R.id.tv_clear_error) {
            // The dialog gets the full question count. Its callback returns selected indexes into
            // questionBeanAll plus a checkbox flag, and these are confirmed by a second dialog.
            CleanDialog cleanDialog = new CleanDialog(this, R.style.dialog_notitle4, "清除错题", questionBeanAll.size());
            cleanDialog.show();
            cleanDialog.setOnCommintListener(new CleanDialog.OnCommintListener() {
                @Override
                public void onCommint(List<Integer> arr, boolean isCheck) {
                    final TipDialog dialog = new TipDialog(mContext, R.style.dialog_notitle4, "取消", "确定");
                    dialog.show();
                    dialog.hideTitle();
                    dialog.setTip("看来你已经掌握了知识点哦，是否把该题从错题集中清除？");
                    dialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            // Joins the selected wid values with commas, and substring drops the
                            // trailing comma. For example, wids 12 and 15 give "12,15".
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < arr.size(); i++) {
                                sb.append(questionBeanAll.get(arr.get(i)).getWid() + ",");
                            }
                            if ("one".equals(type)) {
                                presenter.cleanPractice(sb.toString().substring(0, sb.toString().length() - 1), isCheck);
                            } else {
                                presenter.clean(sb.toString().substring(0, sb.toString().length() - 1), isCheck);
                            }

                            dialog.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Only the first button, labelled 重做, sends the reset request for se_id; reformSuccess handles
     * the reply.
     */
    private void showDialog() {
        final TipDialog tipDialog = new TipDialog(this, R.style.dialog_notitle4, "重做", "取消");
        tipDialog.show();
        tipDialog.hideTitle();
        tipDialog.setTip("该课的练习结果将被重置，是否确定重做？");
        tipDialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
            @Override
            public void onClickListening(TipDialog dialog) {
                presenter.setExercisesReform(se_id);
                tipDialog.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Back first closes an open list or pager panel and restores the title. In offwrong mode the
     * pager is the main content, so a visible pager alone does not stop finish().
     */
    private void back() {
        if ((!"offwrong".equals(from) && ll_vp.getVisibility() == View.VISIBLE) || workresultRlList.getVisibility() == View.VISIBLE) {
            tvTitle.setText(StringUtils.isEmpty(title) ? "作业结果" : title);
            ll_vp.setVisibility(View.GONE);
            workresultRlList.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * Collections are reused and cleared, so a refresh replaces old data. A null question list or
     * answer map from the server leaves them empty.
     */
    @Override
    public void setPrimaryWork(PrimaryWork primaryWork) {
        if (questionBeanAll == null) {
            questionBeanAll = new ArrayList<>();
        }
        questionBeanAll.clear();
        if (primaryWork.getQuestion() != null) {
            questionBeanAll.addAll(primaryWork.getQuestion());
        }

        if (uanswerMap == null) {
            uanswerMap = new TreeMap<>();
        }
        uanswerMap.clear();
        if (primaryWork.getUanswer() != null) {
            uanswerMap.putAll(primaryWork.getUanswer());
        }

        // The wrong-question set opens straight into the pager on the first question over all
        // questions and offers the clear button.
        if ("offwrong".equals(from)) {
            //错题集
            tvClean.setVisibility(View.VISIBLE);
            type = "2";
            analytical(0);
        } else {
            //作业结果
            if (questionBeanAll != null) {
                questionBeanWrong.clear();
                //添加错题
                for (PrimaryWork.QuestionBean questionBean : questionBeanAll) {
                    showAllList.add(questionBean.getQinfo());
                    // A question counts as wrong only if it has an answer entry, its qlevel is "1"
                    // or empty, and isright is not "1"; questions with no answer entry are left
                    // out of the wrong list.
                    if (uanswerMap != null && uanswerMap.get(questionBean.getQsid()) != null && ("1".equals(uanswerMap.get(questionBean.getQsid()).getQlevel())
                            || StringUtils.isEmpty(uanswerMap.get(questionBean.getQsid()).getQlevel())) && !"1".equals(uanswerMap.get(questionBean.getQsid()).getIsright())) {
                        showWroneList.add(questionBean.getQinfo());
                        questionBeanWrong.add(questionBean);
                    }
                }
            } else {
                Log.i("WorkResultActivity", "=============没有获取到题");
            }
            tvClean.setVisibility(View.GONE);
        }
    }

    @Override
    public void cleanSuccess(boolean isFirst) {
        ToastUtil.show("清除成功");
        RxBus.getInstance().post(new HomeWrongEvent());
        if (isFirst) {
            finish();
        } else {
            loadData(true);
        }
    }

    @Override
    public void reformSuccess() {
        EventBus.getDefault().post(new EventBean("practiceno"));
        ARouter.getInstance().build("/work/primary/primarywork").withString("se_id", se_id).withString("name", title).navigation();
        finish();
        EventBus.getDefault().post("practiceno");
    }
}
