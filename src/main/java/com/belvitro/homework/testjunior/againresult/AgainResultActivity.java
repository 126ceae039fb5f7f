/*
 * Shows the outcome of a redone test. It reads the question list and a JSON answer string from the
 * launching Intent, counts correct top-level answers for a percentage and right/wrong totals, and
 * lists the top-level answers in a grid answer card. Tapping a grid cell, or the view-all control,
 * reveals a ViewPager overlay in which AgainResultAdapter renders one page per question; a page
 * listener keeps the position and question-info labels in step with the pager. Back first hides
 * that overlay before leaving the screen.
 */
package com.belvitro.homework.testjunior.againresult;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;
import com.belvitro.homework.testjunior.TestJunior;

import java.util.ArrayList;
import java.util.List;

public class AgainResultActivity extends BaseActivityN {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.againresult_tv_correct_percent)
    TextView againresultTvCorrectPercent;
    @BindView(R.id.againresult_tv_question_count)
    TextView againresultTvQuestionCount;
    @BindView(R.id.againresult_tv_answer_status)
    TextView againresultTvAnswerStatus;
    @BindView(R.id.againresult_gv)
    ScrollGridView againresultGv;

//---------------------viewpager展示详情--------------------------
    @BindView(R.id.wrong_tv_has)
    TextView wrongTvHas;
    @BindView(R.id.wrong_tv_index)
    TextView wrongTvIndex;
    @BindView(R.id.wrong_tv_total)
    TextView wrongTvTotal;
    @BindView(R.id.workresult_vp)
    ViewPager workresultVp;
    @BindView(R.id.workresult_ll_vp)
    LinearLayout workresultLlVp;

    /**
     * Raw JSON from the "answers" extra; it is parsed once in onCreate into beans.
     */
    private String answers;//题目状态
    private AgainResultAdapter adapter;//详情的adapter
    private List<AnswerTestBean> beans;//做题结果集合
    private List<TestJunior.QuestionBean> lists;//题目集合
    private AgainResultGVAdapter gvAdapter;//答题卡adapter
    /**
     * Counts only top-level answers whose isright is "1", so the percentage is taken over the same
     * entries the grid shows.
     */
    private int count=0;//正确题目

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_againresult);
        tvTitle.setText("重做结果");
        // "data" must hold a serializable List of QuestionBean; the cast is unchecked, so a wrong
        // element type fails only when an element is read.
        lists = (List<TestJunior.QuestionBean>) getIntent().getSerializableExtra("data");
        answers = getIntent().getStringExtra("answers");
        //试题结果解析
        beans = new Gson().fromJson(answers,new TypeToken<ArrayList<AnswerTestBean>>(){}.getType());
        //填充给父布局使用的数据集合
        List<AnswerTestBean> fatherLists=new ArrayList<>();
        // An answer is top-level when its pid is empty or "0". For example, pids "", "0" and "12"
        // give two grid cells, and only those two can raise count.
        for (int i=0;i<beans.size();i++){
            if (StringUtils.isEmpty(beans.get(i).getPid())||"0".equals(beans.get(i).getPid())){
                fatherLists.add(beans.get(i));
                if ("1".equals(beans.get(i).getIsright())){
                    count++;
                }
            }
        }
        gvAdapter=new AgainResultGVAdapter(this,fatherLists);
        againresultGv.setAdapter(gvAdapter);
        againresultGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                workresultLlVp.setVisibility(View.VISIBLE);
                // The grid index is passed straight to the pager, so grid order is taken as page
                // order.
                workresultVp.setCurrentItem(i);
            }
        });
        // The pager gets the full question list and every parsed answer, children included; the
        // adapter matches answers to questions by question_id.
        adapter=new AgainResultAdapter(AgainResultActivity.this,lists,beans);
        workresultVp.setAdapter(adapter);
        // Clearing first leaves this listener as the only one on the pager.
        workresultVp.clearOnPageChangeListeners();
        workresultVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based and the label is one-based, so page 0 shows "1".
                wrongTvHas.setText((position+1)+"");
                wrongTvIndex.setText(lists.get(position).getQuestion_info());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        wrongTvTotal.setText("/"+lists.size());
        // ViewPager does not call onPageSelected for the initial page, so the labels for page 0
        // are set by hand here.
        wrongTvIndex.setText(lists.get(0).getQuestion_info());
        wrongTvHas.setText("1");
        // A limit of size-1 keeps every built page alive, so swiping back does not rebuild pages.
        workresultVp.setOffscreenPageLimit(lists.size()-1);
        // The multiplication runs before the division, so 2 right out of 3 gives 200 / 3 = 66%,
        // truncated rather than rounded.
        againresultTvCorrectPercent.setText(Html.fromHtml("<font color='#ffffff'>正确率<br/></font><font color='#fee900'><big><big>"
                + count * 100 / fatherLists.size() + "%</big></big></font>"));
        againresultTvAnswerStatus.setText(Html.fromHtml("<font color='#39a436'>"+count+" 正确  </font><font color='#ee5757'>"
                +(fatherLists.size()-count)+" 错误</font>"));
        againresultTvQuestionCount.setText("答题卡（"+fatherLists.size()+"道）");
    }

    @Override
    public void onBackPressed() {
        // While the detail overlay is open, back only hides it; a second back leaves the screen.
        if (workresultLlVp.getVisibility()==View.VISIBLE){
            workresultLlVp.setVisibility(View.GONE);
        }else {
            super.onBackPressed();
        }
    }





    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        // Finishes directly, without the overlay check that onBackPressed does.
        this.finish();
    }


    /**
     *
     * 看全部
     */
    @OnClick(R.id.workresult_tv_all)
    public void all() {
        workresultLlVp.setVisibility(View.VISIBLE);
        // Opens at the first question, whichever page was viewed last.
        workresultVp.setCurrentItem(0);
    }
}
