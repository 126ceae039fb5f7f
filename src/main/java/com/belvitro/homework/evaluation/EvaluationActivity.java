/*
 * Runs an evaluation paper: loadData reads the class name and type from the launching intent and
 * asks the presenter for the paper, setData builds the question list behind a header view, and the
 * two bottom buttons either skip to ExaminationActivity or check and submit the answers. Answers
 * live in the adapter's map keyed by question id and are serialized to JSON for the presenter. A
 * successful submit opens EvaluationResultActivity with the same paper id and class extras and
 * closes this screen.
 */
package com.belvitro.homework.evaluation;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.evaluation.evaluationresult.EvaluationResultActivity;
import com.belvitro.homework.examination.ExaminationActivity;
import com.belvitro.homework.question.NewQuestionAdapter;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/homework/evaluation")
public class EvaluationActivity extends BaseActivity<RelativeLayout,PrimaryWork,EvaluationView,EvaluationPresenter> implements EvaluationView{
    private RelativeLayout toolBar;
    /**
     * Header row inflated in init and handed to the adapter in setData; toolBar is looked up
     * inside it.
     */
    private View view;
    @BindView(R.id.evaluation_recy)
    RecyclerView evaluation_recy;
    @BindView(R.id.evaluation_lin)
    LinearLayout evaluation_lin;
    @BindView(R.id.ib_back)
    ImageView ib_back;
    private int check_num=0;
    private NewQuestionAdapter newQuestionAdapter;
    private String paper_id;
    private PrimaryWork primaryWork;
    private List<PrimaryWork.QuestionBean> questionBeanList;
    private String class_name;
    private String class_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
    }

    @Override
    protected void init() {
        super.init();
        // Inflated without a parent, so the header root's own layout attributes are not applied
        // here; if toolBar is still null when setStatusbarColor runs, its margin offset is
        // skipped.
        view= LayoutInflater.from(this).inflate(R.layout.recy_evaluation_header,null);
        toolBar=(RelativeLayout)view.findViewById(R.id.toolBar);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }

    @NonNull
    @Override
    public EvaluationPresenter createPresenter() {
        return new EvaluationPresenter();
    }
    /**
     * False until the first scroll callback arrives; afterwards every scroll closes the adapter's
     * popup.
     */
    private boolean isDimiss;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setData(PrimaryWork primaryWork) {
        this.primaryWork=primaryWork;
        paper_id=primaryWork.getPaper_id();
       // Each question is copied into a fresh list; its size is later the count of top-level
       // questions that must have an entry in the answer map.
       questionBeanList = new ArrayList<PrimaryWork.QuestionBean>();
        for (int i=0;i<primaryWork.getQuestion().size();i++){
            PrimaryWork.QuestionBean questionBean=(PrimaryWork.QuestionBean) primaryWork.getQuestion().get(i);
            questionBeanList.add(questionBean);
        }
        evaluation_recy.setLayoutManager(new LinearLayoutManager(this));
        newQuestionAdapter = new NewQuestionAdapter(this,1,questionBeanList);
        newQuestionAdapter.setSelect_type(1);
        newQuestionAdapter.setHeaderView(view);
        evaluation_recy.setAdapter(newQuestionAdapter);
        // Added on each setData call, so a second call would leave two listeners on the same
        // RecyclerView.
        evaluation_recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // the first scroll callback comes from the initial layout, so it is skipped
                if (!isDimiss) {
                    isDimiss = true;
                } else {
                    newQuestionAdapter.dismissPop();
                }
            }
        });

    }
    @OnClick({R.id.evaluation_lin_text_jump,R.id.evaluation_lin_text_ok})
    public void onclick(View view){
        int id = view.getId();
        // Skipping marks the paper through the presenter, posts the same change_evaluation event
        // as submitting, then opens ExaminationActivity with the class extras and finishes so Back
        // does not return here.
        if (id == R.id.evaluation_lin_text_jump) {

                Intent intent=new Intent(this,ExaminationActivity.class);
                intent.putExtra("class_name",class_name);
                intent.putExtra("class_type",class_type);
                presenter.setJumpCheck(paper_id);
                EventBus.getDefault().post(new EventBean("change_evaluation"));
                startActivity(intent);
                finish();
        } else if (id == R.id.evaluation_lin_text_ok) {
                // Submission is checked in steps and any failure shows the same toast and returns
                // without committing: the map must have at least as many entries as top-level
                // questions, so 5 questions with 4 entries stops here; then every answer must have
                // a non-null isright, looked up by each child's qsid when a question has children
                // and by the question's own qsid otherwise.
                Map<String,AnswerThreeBean> map = newQuestionAdapter.getMap();
                if (questionBeanList.size()>map.size()){
                    ToastUtil.show("您还有未答完的题目");
                    return;
                }
                if (map.containsValue("")){
                    ToastUtil.show("您还有未答完的题目");
                    return;
                }else {
                    for (int i = 0; i < questionBeanList.size(); i++) {
            if (questionBeanList.get(i).getChildqs()!=null){
                List<PrimaryWork.QuestionBean> childqs = questionBeanList.get(i).getChildqs();
                for (int j = 0; j <childqs.size() ; j++) {
                    AnswerThreeBean bean = map.get(childqs.get(j).getQsid());
                    if (bean.getIsright()==null){
                        ToastUtil.show("您还有未答完的题目");
                        return;
                    }
                }
            }else {
                AnswerThreeBean bean = map.get(questionBeanList.get(i).getQsid());
                if (bean.getIsright()==null){
                    ToastUtil.show("您还有未答完的题目");
                    return;
                }
            }
                    }
                }
                // Posted before the commit request, so listeners hear of the change whether or not
                // the commit later succeeds.
                EventBus.getDefault().post(new EventBean("change_evaluation"));
                // The whole answer map goes as one JSON string; the other arguments are fixed
                // strings passed straight through to the presenter.
                presenter.commitPaper("2",new Gson().toJson(map),paper_id,"1","0");
        }
    }

    @Override
    public void loadData(boolean is_Refresh) {
        // Stored here so the same class name and type can be forwarded to ExaminationActivity or
        // EvaluationResultActivity later.
        class_name=getIntent().getStringExtra("class_name");
        class_type=getIntent().getStringExtra("class_type");
        presenter.getEvaluation(is_Refresh,class_name,class_type);
    }

    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        StatusBarUtil.setTranslucentForImageViewNormal(this, 0, findViewById(R.id.app_title));
        setOffsetViewParams(toolBar);
    }
    /**
     * Adds the status bar height to the view's existing top margin, for example 0 plus a 24 pixel
     * bar gives 24; a second call would add it again.
     */
    private void setOffsetViewParams(View v) {
        if (v != null) {
            ViewGroup.MarginLayoutParams _lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            _lp.setMargins(_lp.leftMargin, _lp.topMargin + StatusBarUtil.getStatusBarHeight(this), _lp.rightMargin, _lp.bottomMargin);
        }
    }

    @Override
    public void commitPaperSuccess(String code, String msg) {
        Intent intent=new Intent(this,EvaluationResultActivity.class);
        intent.putExtra("paper_id",paper_id);
        intent.putExtra("class_name",class_name);
        intent.putExtra("class_type",class_type);
        startActivity(intent);
        finish();
    }
}
