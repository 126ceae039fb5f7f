/*
 * Shows a junior test result: a header with correct and wrong counts, a percentage bar whose
 * marker slides to the score, and a grid of answers, above a list of score sorts, plus a pager of
 * questions with a position counter. initEvent reads the se_id, un_name and se_name arguments and
 * builds the header. loadData asks the presenter for the result, and the presenter calls back
 * setData to fill the views and setWrong with the wrong-question list. The grid and the analyse
 * button open TestJuniorrActivity with the questions and parsed answers, and an EventBus event
 * hides the pager panel.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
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
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.evententity.RefreshTestJuniorResultEvent;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered with ARouter under this path, so other modules can open the fragment by that string.
 */
@Route(path = "/homework/fragment/testjunior/testjuniorresult/testjuniorresult")
public class TestJuniorResultFragment extends BaseFragment<LinearLayout, TestJuniorResult, TestJuniorResultView, TestJuniorResultPresenter> implements TestJuniorResultView {


    @BindView(R.id.testjuniorresult_lv)
    ListView listView;
    private ScrollGridView gridView;
    private TestJuniorGVAdapter gvAdapter;
    private TestJuniorResultAdapter adapter;
    private View headView;
    private ProgressBar progressbar_conclude;//进度条
    private RelativeLayout correct_penguin;//进度条移动的企鹅，用来跟踪获得的正确率
    private TextView tv_correct_percent;//正确率是多少分
    private TextView tv_answer_status;//正确率，表情
    /**
     * Starting bar width, scaled from 610 design units by AutoUtils; it is replaced by the
     * measured width on the first pre-draw, so a penguin placed before then uses this estimate.
     */
    private int progressbarWidth = AutoUtils.getPercentWidthSize(610);
    /**
     * Guards the pre-draw listener so the bar width is captured only once.
     */
    private boolean isMeasured = false;
    private int c = 2;
    private TestJuniorWrongAdapter wrongAdapterall, wrongAdapter;
    @BindView(R.id.wrong_tv_index)  TextView wrongTvIndex;//题干
    @BindView(R.id.wrong_tv_has)  TextView wrongTvHas;//题目序号
    @BindView(R.id.wrong_tv_total)  TextView wrongTvTotal;//题目总数
    @BindView(R.id.workresult_vp)  ViewPager workresultVp;
    @BindView(R.id.workresult_ll_vp)  LinearLayout workresultLlVp;
    @BindView(R.id.linear_analyze)  LinearLayout linearAnalyze;//答题解析底部

    /**
     * Score sorts go to the list adapter; questions feeds the pager, the grid clicks and the
     * analysis screen.
     */
    private List<TestJuniorResult.UsortBean.TestsortBean> lists;
    private List<TestJuniorResult.QuestionsBean> questions, questionsWrong;
    @BindView(R.id.explain_tv_un)  TextView explain_tv_un;
    @BindView(R.id.activity_explain_tv_cname)  TextView explain_tv_se;
    private String se_id,un_name,se_name;
    /**
     * Starts empty in initEvent and is replaced by the parsed answers in setData, so a click
     * before data arrives passes an empty list.
     */
    private List<AnswerTestBean> answerList;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_testjuniorresult;
    }

    /**
     * initEvent reads these three keys; the other factory stores only "from", so with it they read
     * back as null and loadData requests with a null se_id.
     */
    public static TestJuniorResultFragment newInstance(String se_id,String un_name,String se_name) {
        TestJuniorResultFragment fragment = new TestJuniorResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("se_id", se_id);
        bundle.putString("un_name", un_name);
        bundle.putString("se_name", se_name);
        fragment.setArguments(bundle);
        return fragment;
    }
    public static TestJuniorResultFragment newInstance(String from) {
        TestJuniorResultFragment fragment = new TestJuniorResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {

        answerList=new ArrayList<>();
        se_id=getArguments().getString("se_id");
        un_name=getArguments().getString("un_name");
        se_name=getArguments().getString("se_name");

        // Inflated without a parent and added as the list header, so the score summary scrolls
        // together with the score sorts.
        headView = LayoutInflater.from(mContext).inflate(R.layout.item_head_testjuniorresult, null);

        progressbar_conclude = (ProgressBar) headView.findViewById(R.id.progressbar_conclude);
        correct_penguin = (RelativeLayout) headView.findViewById(R.id.correct_penguin);
        tv_correct_percent = (TextView) headView.findViewById(R.id.tv_correct_percent);

        tv_answer_status = (TextView) headView.findViewById(R.id.item_head_testjuniorresult_tv_answer_status);//头部 正确错误率 表情
        gridView = (ScrollGridView) headView.findViewById(R.id.item_head_testjuniorresult_gv);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position goes as a string, counted among the grid's filtered answers.
                Intent intent = new Intent(getActivity(), TestJuniorrActivity.class);
                intent.putExtra("questions", (Serializable) questions);
                intent.putExtra("answerList", (Serializable) answerList);
                intent.putExtra("position", position + "");
                intent.putExtra("one", "1");
                startActivity(intent);
            }
        });
        listView.addHeaderView(headView);
        // Records the bar's real width once it has been laid out; returning true lets the draw
        // continue.
        progressbar_conclude.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!isMeasured) {
                    progressbarWidth = progressbar_conclude.getMeasuredWidth();
                    isMeasured = true;
                }
                return true;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        explain_tv_un.setText(un_name);
        explain_tv_se.setText(se_name);

        // Paired with the unregister in onDestroyView, so fanhui receives events only while the
        // view exists.
        EventBus.getDefault().register(this);

    }

    @Override
    public TestJuniorResultPresenter createPresenter() {
        return new TestJuniorResultPresenter();
    }

    @Override
    public void setData(TestJuniorResult data) {

        //1、 做题头布局

        lists = data.getUsort().getTestsort();
        questions = data.getQuestions();
        tv_answer_status.setText(Html.fromHtml("<font color='#39a436'>" + data.getUsort().getMuqs_rnum() + " 正确  </font><font color='#ee5757'>" + data.getUsort().getMuqs_wnum() + " 错误</font>"));
        Gson json = new Gson();
        // The answers arrive as a JSON array string and become a fixed-size list; the grid shows
        // only entries whose pid is empty or "0", while the pager and the analysis screen get all
        // of them.
        answerList= Arrays.asList(json.fromJson(data.getMus_answer(), AnswerTestBean[].class));
        List<AnswerTestBean> list = new ArrayList<>();
        for (int i = 0; i < answerList.size(); i++) {
            if (StringUtils.isEmpty(answerList.get(i).getPid()) || "0".equals(answerList.get(i).getPid())) {
                list.add(answerList.get(i));
            }

        }
//        进度条
        progressbar_conclude.setMax(100);
        // The percentage string is truncated, not rounded: "75.9" gives progress 75 and the label
        // "75%".
        progressbar_conclude.setProgress((int) Double.parseDouble(data.getUsort().getRpercent()));
        tv_correct_percent.setText((int) Double.parseDouble(data.getUsort().getRpercent()) + "%");
        tv_correct_percent.setRotation(-6);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) correct_penguin.getLayoutParams();
        // The penguin's left margin is the score's share of the bar minus 88 scaled units; if
        // those come out as 610 and 88, a score of 75.5 gives 460 - 88 = 372, while a score of 10
        // gives 61 - 88 < 0 and keeps the existing margins.
        if ((int) (progressbarWidth * (Double.parseDouble(data.getUsort().getRpercent()) / 100)) - AutoUtils.getPercentWidthSize(88) > 0) {
            layoutParams.setMargins((int) (progressbarWidth * (Double.parseDouble(data.getUsort().getRpercent()) / 100)) - AutoUtils.getPercentWidthSize(88), 0, 0, AutoUtils.getPercentHeightSize(15));
        }
        correct_penguin.setLayoutParams(layoutParams);
        gvAdapter = new TestJuniorGVAdapter(mContext, list);
        gridView.setAdapter(gvAdapter);

        adapter = new TestJuniorResultAdapter(mContext, lists);
        listView.setAdapter(adapter);
//        错题列表
        wrongAdapter = new TestJuniorWrongAdapter(mContext, questions, answerList);
        workresultVp.setAdapter(wrongAdapter);
        // Clearing first stops each new setData from stacking another listener on the pager.
        workresultVp.clearOnPageChangeListeners();
        workresultVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so the counter shows position + 1 next to the "/total"
                // label.
                wrongTvHas.setText(position + 1 + "");
                wrongTvIndex.setText(questions.get(position).getQuestion_info());
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        wrongTvTotal.setText("/" + questions.size());
        wrongTvIndex.setText(questions.get(0).getQuestion_info());
        wrongTvHas.setText("1");
        // Keeps every question page alive instead of rebuilding pages while swiping.
        workresultVp.setOffscreenPageLimit(questions.size() - 1);

    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The presenter answers by calling setData and setWrong on this view.
        presenter.middleTestResult(se_id);
    }

    @OnClick({R.id.btn_all_question_wrong, R.id.btn_all_question_analyze})
    public void onViewClicked(View view) {
        // The wrong button opens the wrong-topic route; the analyse button opens the analysis
        // screen at the first question.
        if(view.getId() == R.id.btn_all_question_wrong){
            ARouter.getInstance().build("/reference/wrongtopic/wrongtopic").navigation();
        }else if(view.getId() ==R.id.btn_all_question_analyze){
            Intent intent = new Intent(getActivity(), TestJuniorrActivity.class);
            intent.putExtra("questions", (Serializable) questions);
            intent.putExtra("answerList", (Serializable) answerList);
            intent.putExtra("position", 0 + "");
            intent.putExtra("one", 2);
            startActivity(intent);
        }
    }

    @Override
    public void setWrong(List<TestJuniorResult.QuestionsBean> questionsBeen) {
        this.questionsWrong = questionsBeen;
    }

    /**
     * 关闭当前解析页面
     */
    @Subscribe
    public void fanhui(RefreshTestJuniorResultEvent data){
        // Hides the pager panel only when the bound field is still set.
        if (workresultLlVp != null) {
            workresultLlVp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
