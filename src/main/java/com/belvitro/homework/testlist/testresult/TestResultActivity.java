/*
 * Shows the result of a finished test paper: a header with the user's avatar, name, score
 * percentage and a per-question summary, above a question list. loadData reads paper_id from the
 * intent and asks TestResultPresenter for the result. setData fills the header and builds the
 * summary in initRestShow. It then either requests the recommended paper, which comes back through
 * getRecommend and fills the lower list, or shows an empty list. The header view inflated in init
 * is reused as the header of each NewQuestionAdapter set on the outer list. EventBus registration
 * in init and removal in onDestroy let event mark a recommended question as done.
 */
package com.belvitro.homework.testlist.testresult;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.glide.GlideCircleTransform;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.R2;
import com.belvitro.homework.question.NewQuestionAdapter;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.recommend.PrimaryRecommendActivity;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestResultActivity extends BaseActivity<RelativeLayout, TestResultBean, TestResultView, TestResultPresenter> implements TestResultView {
    /**
     * Scratch buffer for the comma-joined answer detail of a multi-entry question; initRestShow
     * resets it at the start of each such question.
     */
    private String detail = "";
    @BindView(R2.id.test_result_recy)
    RecyclerView test_result_recy;
    /**
     * Per-blank result while scoring drag questions in initRestShow: true when every entry of the
     * blank is non-empty and not "-1".
     */
    boolean is_fen_show;
    @BindView(R2.id.ib_back)
    ImageView ib_back;
    /**
     * Result passed to setData; initRestShow and the summary click handler read questions, answers
     * and the paper name from it.
     */
    private TestResultBean testResultBean;
    private ImageView result_image_head;
    private RelativeLayout result_header_text_recommend;
    private RecyclerView result_header_recy;
    /**
     * Header layout inflated in init; it becomes the header of whichever NewQuestionAdapter is
     * installed on test_result_recy.
     */
    private View view;
    private TextView result_header_text_again;
    private TextView result_text_score;
    private TextView result_text_name;
    private TextView toobar_name;
    private RelativeLayout toolBar;
    /**
     * Set from the intent in loadData and forwarded when retaking the paper or opening the
     * analysis screen.
     */
    private String paper_id;
    /**
     * Questions of the recommended paper, indexed by the positions that event receives.
     */
    private List<PrimaryWork.QuestionBean> questionBeanList;
    /**
     * Answer map of the recommended paper, keyed by question id.
     */
    private Map<String, AnswerThreeBean> uanswerMap;
    private NewQuestionAdapter newQuestionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);

    }

    @NonNull
    @Override
    public TestResultPresenter createPresenter() {
        return new TestResultPresenter();
    }

    /**
     * Registers for EventBus events and inflates the header without a parent, so it can later be
     * handed to an adapter as a header view. Its child views are looked up once here and reused by
     * setData and initRestShow.
     */
    @Override
    protected void init() {
        super.init();

        EventBus.getDefault().register(this);
        view = LayoutInflater.from(this).inflate(R.layout.test_result_header, null);
        toolBar = view.findViewById(R.id.toolBar);
        toobar_name = view.findViewById(R.id.toobar_name);
        result_image_head = view.findViewById(R.id.result_image_head);
        result_text_name = view.findViewById(R.id.result_text_name);
        result_text_score = view.findViewById(R.id.result_text_score);
        result_header_recy = view.findViewById(R.id.result_header_recy);
        result_header_text_again = view.findViewById(R.id.result_header_text_again);
        result_header_text_recommend = view.findViewById(R.id.result_header_text_recommend);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Fills the header from the result. When the result names a recommended paper, the recommend
     * section is shown and the presenter fetches that paper, whose questions arrive later in
     * getRecommend. Otherwise an adapter with an empty question list is installed so the header
     * still appears.
     */
    @Override
    public void setData(final TestResultBean data) {
        if (data.getRecommond_paper_id() != null) {//这是推荐试卷的话
            result_header_text_recommend.setVisibility(View.VISIBLE);
            presenter.getRecommend(data.getRecommond_paper_id(), true);
        } else {
            result_header_text_recommend.setVisibility(View.GONE);
            List<PrimaryWork.QuestionBean> quesrbean = new ArrayList<>();
            test_result_recy.setLayoutManager(new LinearLayoutManager(this));
            newQuestionAdapter = new NewQuestionAdapter(this, 15, quesrbean);
            newQuestionAdapter.setHeaderView(view);
            test_result_recy.setAdapter(newQuestionAdapter);
        }
        // Stored before initRestShow, which reads the questions and answers from it.
        testResultBean = data;

        toobar_name.setText(data.getPaper_name());
        result_text_name.setText(data.getUser_name());
        // The percentage gets a percent sign appended, e.g. 80 is shown as "80%".
        result_text_score.setText(data.getRpercent() + "%");
        // The avatar is loaded with a circular transform.
        Glide.with(mContext)
                .load(data.getUser_img())
                .transform(new GlideCircleTransform(mContext))
                .into(result_image_head);
        initRestShow();


        /**
         * 再次做题
         */
        result_header_text_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retake opens the primary work route with this paper's id and "is" under isagain,
                // then closes this result screen.
                ARouter.getInstance().build("/work/primary/primarywork")
                        .withString("paper_id", paper_id)
                        .withString("name", "我的组卷")
                        .withString("isagain", "is").navigation();
                finish();
            }
        });
        // Taps on items of the outer list open the recommendation screen with the recommended
        // paper id and the tapped position passed as a string.
        test_result_recy.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TestResultActivity.this, PrimaryRecommendActivity.class);
                intent.putExtra("recommond_paper_id", data.getRecommond_paper_id());
                intent.putExtra("position", "" + position);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds one summary row per kept question and shows the rows in the header list. Each row
     * carries a title "第n题", the answer detail text, the question index, and list_fen. list_fen
     * holds one "1" or "0" mark per blank or sub-answer, where "1" means the blank holds a
     * non-empty answer other than "-1". Questions are removed while looping, and the index steps
     * back each time so the next question, now at the same index, is not skipped.
     */
    private void initRestShow() {
        List<TestResultShowBean> list = new ArrayList<>();
        List<PrimaryWork.QuestionBean> question = testResultBean.getQuestion();
        Map<String, AnswerThreeBean> uanswer = testResultBean.getUanswer();
        // The label lets the combination branches abandon the whole question from inside the child
        // loop.
        questionLoop:
        for (int i = 0; i < question.size(); i++) {
            List<String> list_fen = new ArrayList<>();
            // The title number comes from the index after earlier removals, so kept questions are
            // numbered 1, 2, 3 without gaps.
            int j = i + 1;
            AnswerThreeBean answerThreeBean = uanswer.get(question.get(i).getQsid());
            // Questions with no answer entry are dropped from the summary.
            if (answerThreeBean == null) {
                question.remove(i);
                i--;
                continue;
            }
            // For a question without children, a typed answer whose type differs from the
            // question's tpname is also dropped.
            if (question.get(i).getChildqs() == null) {
                if(answerThreeBean.getType()!=null) {
                    if (!question.get(i).getDetail().getTpname().equals(answerThreeBean.getType())) {
                        question.remove(i);
                        i--;
                        continue;
                    }
                }
            }
            List<String> detail = answerThreeBean.getDetail();

            // A single detail entry that contains commas stands for several blanks, e.g. "a,b"
            // splits into two parts. A single entry without commas is a one-blank question or a
            // combination question.
            if (detail.size() == 1) {
                if(detail.get(0).split(",").length>1){//表示的是多个空(拖拽中和多个空的填空中)
                    if(answerThreeBean.getType()!=null) {
                        // Drag types store each blank's answer as a list of strings, so the answer
                        // is cast to a list of lists.
                        if(answerThreeBean.getType().equals("分组拖拽") || answerThreeBean.getType().equals("拖拽横线")) {
                            List<List<String>> uanswer1 = (List<List<String>>) answerThreeBean.getUanswer();
                            if(uanswer1!=null && uanswer1.size()!=0) {//uanser不为空
                                // One mark per blank: [["A","B"],[""],[]] gives "1","0","0". An
                                // empty or "-1" entry stops the inner loop with false, and an
                                // empty blank counts as false.
                                for (int k = 0; k < uanswer1.size(); k++) {//给空赋值
                                    if(uanswer1.get(k).size()!=0){
                                        //第一层循环循环每个空里面的个数 第二层循环每个空里面有个数
                                        for(int m =0;m<uanswer1.get(k).size();m++){
                                            if(StringUtils.isEmpty(uanswer1.get(k).get(m))){
                                                is_fen_show = false;
                                                break;
                                            }else {
                                                is_fen_show = true;
                                                if("-1".equals(uanswer1.get(k).get(m))){
                                                    is_fen_show  =false;
                                                    break;
                                                }else {
                                                    is_fen_show  =true;
                                                }
                                            }
                                        }
                                    }else {
                                        is_fen_show = false;
                                    }
                                    if(is_fen_show ){
                                        list_fen.add("1");
                                    }else {//为空的情况
                                        list_fen.add("0");
                                    }
                                }
                            }else {//用户未做这一道题
                                // With no user answer, one "0" is added per entry of the correct
                                // answer list.
                                List<String> word = (List<String>) answerThreeBean.getAnswer();
                                for (int k = 0; k < word.size(); k++) {
                                    list_fen.add("0");
                                }
                            }
                        }else {
                            // Other multi-blank types hold one string per blank, so ["x","-1",""]
                            // marks as "1","0","0".
                            List<String> uanswer1 = (List<String>) answerThreeBean.getUanswer();
                            if(uanswer1!=null && uanswer1.size()!=0) {//uanser不为空
                                for (int k = 0; k < uanswer1.size(); k++) {//给空赋值
                                    if (!StringUtils.isEmpty(uanswer1.get(k))) {
                                        if ("-1".equals(uanswer1.get(k))) {//看这个空做没做
                                            list_fen.add("0");
                                        } else {
                                            list_fen.add("1");
                                        }
                                    } else {
                                        list_fen.add("0");
                                    }
                                }
                            }else {//用户未做这一道题
                                List<String> word = (List<String>) answerThreeBean.getAnswer();
                                for (int k = 0; k < word.size(); k++) {
                                    list_fen.add("0");
                                }
                            }
                        }
                    }
                }else {//表示为单个空（选择，判断，填空，主观题）
                    // A combination question is scored per child, from each child's own answer
                    // entry.
                    if (question.get(i).getChildqs() != null) {//组合题
                        List<PrimaryWork.QuestionBean> childqs = question.get(i).getChildqs();
                        for (int k = 0; k < childqs.size(); k++) {
                            AnswerThreeBean answerThreeBean_k = uanswer.get(childqs.get(k).getQsid());
                            // A missing child answer drops the whole parent question, discarding
                            // marks already gathered for its children, and the loop resumes with
                            // the next question.
                            if (answerThreeBean_k == null) {
                                list_fen.add("0");
                                question.remove(i);
                                i--;
                                continue questionLoop;
                            }
                            if (answerThreeBean_k.getType() != null) {
                                // Choice children hold a single string, and a null, empty or "-1"
                                // value counts as unanswered.
                                if (answerThreeBean_k.getType().equals("选择题")) {
                                    if ((String) answerThreeBean_k.getUanswer() == null || "".equals((String) answerThreeBean_k.getUanswer())) {
                                        list_fen.add("0");
                                    } else {
                                        if ("-1".equals((String) answerThreeBean_k.getUanswer())) {
                                            list_fen.add("0");
                                        } else {
                                            list_fen.add("1");
                                        }
                                    }
                                } else {
                                    // Other children hold a list marked per entry. With no
                                    // entries, one "0" is added per item of the child's word list.
                                    List<String> uanswer1 = (List<String>) answerThreeBean_k.getUanswer();
                                    if (uanswer1 != null && uanswer1.size() != 0) {
                                        for (int n = 0; n < uanswer1.size(); n++) {
                                            if (!StringUtils.isEmpty(uanswer1.get(n))) {
                                                if ("-1".equals(uanswer1.get(n))) {
                                                    list_fen.add("0");
                                                } else {
                                                    list_fen.add("1");
                                                }
                                            } else {
                                                list_fen.add("0");
                                            }
                                        }
                                    } else {
                                        List<String> word = answerThreeBean_k.getWord();
                                        for (int n = 0; n < word.size(); n++) {
                                            list_fen.add("0");
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        if (answerThreeBean.getType() != null) {
                            // Subjective answers are lists marked per entry; a null or empty list
                            // adds no mark.
                            if (answerThreeBean.getType().equals("主观题")) {
                                List<String> uanswer1 = (List<String>) answerThreeBean.getUanswer();
                                if (uanswer1 != null && uanswer1.size() != 0) {
                                    for (int k = 0; k < uanswer1.size(); k++) {
                                        if (!StringUtils.isEmpty(uanswer1.get(k))) {
                                            if ("-1".equals(uanswer1.get(k))) {//看这个空做没做
                                                list_fen.add("0");
                                            } else {
                                                list_fen.add("1");
                                            }
                                        } else {
                                            list_fen.add("0");
                                        }
                                    }
                                }
                            } else {
                                // Other single answers are one string, marked "1" unless it is
                                // empty or "-1".
                                if (!StringUtils.isEmpty((String) answerThreeBean.getUanswer())) {
                                    if ("-1".equals((String) answerThreeBean.getUanswer())) {
                                        list_fen.add("0");
                                    } else {
                                        list_fen.add("1");
                                    }
                                } else {
                                    list_fen.add("0");
                                }
                            }
                        }

                    }
                }

                // For single-entry detail, the row shows that entry unchanged.
                list.add(new TestResultShowBean("第" + j + "题", detail.get(0), i, list_fen));

            } else {
                // Several detail entries are each followed by a comma, and an empty entry becomes
                // a space: ["a","","b"] gives "a, ,b,".
                this.detail = "";
                for (int k = 0; k < detail.size(); k++) {
                    if ("".equals(detail.get(k))) {
                        this.detail = this.detail + " " + ",";
                    } else {
                        this.detail = this.detail + detail.get(k) + ",";
                    }
                }
                PrimaryWork.QuestionBean questionBean = question.get(i);
                // Only combination questions get per-child marks here, using the same rules as the
                // single-entry branch; any other question gets a single "0".
                if (questionBean.getChildqs() != null) {
                    List<PrimaryWork.QuestionBean> childqs = questionBean.getChildqs();
                    for (int k = 0; k < childqs.size(); k++) {
                        AnswerThreeBean answerThreeBean_k = uanswer.get(childqs.get(k).getQsid());
                        if (answerThreeBean_k == null) {
                            list_fen.add("0");
                            question.remove(i);
                            i--;
                            continue questionLoop;
                        }
                        if (answerThreeBean_k.getType() != null) {
                            if (answerThreeBean_k.getType().equals("选择题")) {
                                if ((String) answerThreeBean_k.getUanswer() == null || "".equals((String) answerThreeBean_k.getUanswer())) {
                                    list_fen.add("0");
                                } else {
                                    if ("-1".equals((String) answerThreeBean_k.getUanswer())) {
                                        list_fen.add("0");
                                    } else {
                                        list_fen.add("1");
                                    }
                                }
                            } else {
                                List<String> uanswer1 = (List<String>) answerThreeBean_k.getUanswer();
                                if (uanswer1 != null && uanswer1.size() != 0) {
                                    for (int n = 0; n < uanswer1.size(); n++) {
                                        if (!StringUtils.isEmpty(uanswer1.get(n))) {
                                            if ("-1".equals(uanswer1.get(n))) {
                                                list_fen.add("0");
                                            } else {
                                                list_fen.add("1");
                                            }
                                        } else {
                                            list_fen.add("0");
                                        }
                                    }
                                } else { //表示这一道题用户都没有做
                                    List<String> word = answerThreeBean_k.getWord();
                                    for (int n = 0; n < word.size(); n++) {
                                        list_fen.add("0");
                                    }
                                }
                            }
                        }

                    }
                } else {
                    list_fen.add("0");
                }
                list.add(new TestResultShowBean("第" + j + "题", this.detail, i, list_fen));

            }

        }

        // Vertical scrolling is turned off so the summary list does not scroll on its own inside
        // the header.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        result_header_recy.setLayoutManager(linearLayoutManager);
        TestResultAdapter testResultAdapter = new TestResultAdapter(this);
        result_header_recy.setAdapter(testResultAdapter);
        testResultAdapter.setList(list);
        // Tapping a summary row opens the analysis screen with the questions and the answer map
        // serialized to JSON, plus the tapped row position.
        testResultAdapter.setOnItemClcik(new TestResultAdapter.OnItemClcik() {
            @Override
            public void getData(int position) {
                Intent intent = new Intent(mContext, PrimaryAnalyzeActivity.class);
                intent.putExtra("questions", new Gson().toJson(testResultBean.getQuestion()));
                intent.putExtra("uanswerMap", new Gson().toJson(testResultBean.getUanswer()));
                intent.putExtra("hwkey", "qw");
                intent.putExtra("paper_id", paper_id);
                intent.putExtra("title", testResultBean.getPaper_name());
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });


    }

    /**
     * paper_id is read here, before the presenter call, because the retake and analysis actions
     * use it later.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        paper_id = getIntent().getStringExtra("paper_id");
        presenter.getPaperResult(pullToRefresh, paper_id);
    }

    /**
     * Makes the status bar translucent over the title view and pushes the header toolbar down by
     * the status bar height so it is not drawn beneath it.
     */
    @Override
    protected void setStatusbarColor() {
        super.setStatusbarColor();
        StatusBarUtil.setTranslucentForImageViewNormal(this, 0, findViewById(R.id.app_title));
        setOffsetViewParams(toolBar);
    }

    /**
     * Adds the status bar height to the view's existing top margin, e.g. 10 plus 24 gives 34. A
     * null view is left alone.
     */
    private void setOffsetViewParams(View view) {
        if (view != null) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(lp.leftMargin, lp.topMargin + statusBarHeight, lp.rightMargin, lp.bottomMargin);
        }
    }

    /**
     * Receives the recommended paper and numbers its questions from 1 in constitute_position. A
     * question is marked done (commend true) when its answer entry exists and has a non-null user
     * answer; for combination questions only the first child's entry is checked. When the paper
     * has no answer map, no question is marked. The list then replaces the outer list's adapter,
     * keeping the same header.
     */
    @Override
    public void getRecommend(PrimaryWork data) {
        questionBeanList = new ArrayList<>();
        uanswerMap = data.getUanswer();
        for (int i = 0; i < data.getQuestion().size(); i++) {
            // questionBeanList.get(i) below is this same question, since one item is added per
            // index.
            PrimaryWork.QuestionBean questionBean = (PrimaryWork.QuestionBean) data.getQuestion().get(i);
            questionBean.setConstitute_position(i + 1);
            questionBeanList.add(questionBean);
            if (uanswerMap != null) {
                if (questionBean.getChildqs() != null) {
                    List<PrimaryWork.QuestionBean> constitute_ids = questionBean.getChildqs();
                    AnswerThreeBean answerThreeBean = uanswerMap.get(constitute_ids.get(0).getQsid());
                    if (answerThreeBean != null) {
                        if (answerThreeBean.getUanswer() != null) {//表示用户做了题目
                            questionBeanList.get(i).setCommend(true);
                        } else {
                            questionBeanList.get(i).setCommend(false);
                        }
                    } else {
                        questionBeanList.get(i).setCommend(false);
                    }
                } else {
                    AnswerThreeBean answerThreeBean = uanswerMap.get(questionBeanList.get(i).getQsid());
                    if (answerThreeBean != null) {
                        if (answerThreeBean.getUanswer() != null) {//表示用户做了题目
                            questionBeanList.get(i).setCommend(true);
                        } else {
                            questionBeanList.get(i).setCommend(false);
                        }
                    } else {
                        questionBeanList.get(i).setCommend(false);
                    }
                }
            }
        }

        //题目数据渲染
        test_result_recy.setLayoutManager(new LinearLayoutManager(this));
        newQuestionAdapter = new NewQuestionAdapter(this, 15, questionBeanList);
        newQuestionAdapter.setHeaderView(view);
        test_result_recy.setAdapter(newQuestionAdapter);
    }

    /**
     * Handles the "primary_recommend" event on the main thread. obj is a position into
     * questionBeanList as built by getRecommend; that question is marked done and the list is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBean bean) {
        if ("primary_recommend".equals(bean.getFlag())) {
            int position = (int) bean.getObj();
            questionBeanList.get(position).setCommend(true);
            newQuestionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unregistering balances the registration made in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
