/*
 * Shows the score and per-question results of one test paper. loadData reads the paper id from the
 * launching Intent and asks EvaluationResultPresenter to fetch the result, which comes back
 * through setData. setData colours the header by score band, shows the score as a whole percentage
 * and fills the list through NewResultAdapter, with the header inflated in init as its first row.
 * Tapping the bound image opens ExaminationActivity on the recommended paper and closes this
 * screen. setData needs init to have run first, and click needs a result to have been loaded.
 */
package com.belvitro.homework.evaluation.evaluationresult;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.examination.ExaminationActivity;
import com.belvitro.homework.question.NewResultAdapter;
import com.belvitro.homework.testlist.testresult.TestResultBean;

/**
 * 测评---成绩
 */

public class EvaluationResultActivity extends BaseActivity<RelativeLayout,TestResultBean,EvaluationResultView,EvaluationResultPresenter> implements EvaluationResultView{

    @BindView(R.id.activity_evaluation_recy)
    RecyclerView activity_evaluation_recy;
    @BindView(R.id.activity_evaluation_image)
    ImageView activity_evaluation_image;

    private ImageView ib_back;
    private TextView header_evaluation_result_text_score;
    private ImageView header_evaluation_result_image_comment,header_evaluation_result_image_score;
    /**
     * Header layout inflated in init without a parent. It is not placed in the content view but is
     * handed to the adapter in setData, so its children are reachable only through these fields.
     */
    private View view;
    RelativeLayout toolBar;                                                                         //标题栏的布局

    /**
     * Stored by setData so click can read the recommended paper id; it is null until the first
     * result arrives.
     */
    private TestResultBean testResultBean;
    private String class_name;
    private String class_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_result);
    }

    @Override
    protected void init() {
        super.init();
        view = LayoutInflater.from(this).inflate(R.layout.header_evaluation_result, null);
        toolBar = view.findViewById(R.id.toolBar);
        ib_back = view.findViewById(R.id.ib_back);
        header_evaluation_result_image_comment = view.findViewById(R.id.header_evaluation_result_image_comment);
        header_evaluation_result_image_score = view.findViewById(R.id.header_evaluation_result_image_score);
        header_evaluation_result_text_score = view.findViewById(R.id.header_evaluation_result_text_score);

        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @NonNull
    public EvaluationResultPresenter createPresenter() {
        return new EvaluationResultPresenter();
    }

    @Override
    public void setData(TestResultBean data) {
        testResultBean =  data;

        // rpercent arrives as a string; it is parsed as a double and then truncated, so "87.9"
        // becomes 87.
        int rpercent = new Double(Double.parseDouble(data.getRpercent())).intValue();
        //  设置背景  1级0-60
        if (rpercent>=0&&rpercent<60){
            header_evaluation_result_image_comment.setBackgroundResource(R.mipmap.xuexijianyi_0_bg);
            //   设置背景  2级60-80
        }else if (rpercent>59 && rpercent<80){
            header_evaluation_result_image_comment.setBackgroundResource(R.mipmap.xuexijianyi_60_bg);
            //   设置背景  3级80-95
        }else if (rpercent>79 && rpercent<95){
            header_evaluation_result_image_comment.setBackgroundResource(R.mipmap.xuexijianyi_80_bg);
            //   设置背景  4级95-100
        }else if (rpercent>94){
            header_evaluation_result_image_comment.setBackgroundResource(R.mipmap.xuexijianyi_100_bg);
        }

        header_evaluation_result_text_score.setText(rpercent+"%");

        activity_evaluation_recy.setLayoutManager(new LinearLayoutManager(this));
        NewResultAdapter adapter = new NewResultAdapter(EvaluationResultActivity.this, data.getQuestion(),data.getUanswer());
        // The inflated header becomes the adapter's header row, placing the score and comment
        // image above the question list.
        adapter.setHeaderView(view);
        activity_evaluation_recy.setAdapter(adapter);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        class_name = getIntent().getStringExtra("class_name");
        class_type = getIntent().getStringExtra("class_type");
        String paper_id = getIntent().getStringExtra("paper_id");
        presenter.getPaperResult(pullToRefresh, paper_id);
    }

    @OnClick({R.id.activity_evaluation_image})
    public void click(View v){
        switch (v.getId()){
            case R.id.activity_evaluation_image:
                Intent intent = new Intent(EvaluationResultActivity.this, ExaminationActivity.class);
                // Hands the recommended paper id from the last loaded result to the next exam;
                // finish then removes this screen from the back stack.
                intent.putExtra("recommond_paper_id",testResultBean.getRecommond_paper_id());// 把系统推荐的paper_id传递给ExaminationActivity
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        StatusBarUtil.setTranslucentForImageViewNormal(this, 0, findViewById(R.id.app_title));
        // toolBar comes from the header inflated in init, so it is still null if init has not run
        // yet, and setOffsetViewParams then does nothing.
        setOffsetViewParams(toolBar);
    }
    private void setOffsetViewParams(View view) {
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Adds the status bar height to the current top margin, so each call pushes the view
            // down again. The cast needs margin-type layout params.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(this), layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
