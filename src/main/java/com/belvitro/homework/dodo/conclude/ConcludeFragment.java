/*
 * Shows a finished homework result: it scores each question, fills a grid of numbered answer
 * cells, places an icon and a percentage label along a progress bar, lists a ranking, and opens
 * WorkActivity for analysis. The newInstance factories store arguments, and loadData reads them.
 * loadData then either asks the presenter to fetch by hwId (from 0) or prepares the passed
 * TestQuestion itself and calls setData (from 1). initEvent wires up the lists and the cell
 * clicks. The click handlers read mTestQuestion, so they depend on setData having stored it first.
 */
package com.belvitro.homework.dodo.conclude;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.WorkActivity;
import com.belvitro.homework.dodo.answercard.Answer;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 作业完成结果fragment
 */
@Route(path = "/homework/fragment/dodo/conclude")
public class ConcludeFragment extends BaseFragment<LinearLayout, TestQuestion, ConcludeView, ConcludePresenter> implements ConcludeView {
    public static final String TAG = ConcludeFragment.class.getSimpleName();
    @BindView(R.id.ib_back)
    RelativeLayout ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ib_notify)
    ImageButton ibNotify;
    @BindView(R.id.ib_tip)
    TextView ibTip;
    @BindView(R.id.toolBar)
    AutoRelativeLayout toolBar;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_correct_percent)
    TextView tvCorrectPercent;
    @BindView(R.id.progressbar_conclude)
    ProgressBar progressbarConclude;
    @BindView(R.id.iv_correct_percent)
    ImageView ivCorrectPercent;
    @BindView(R.id.linear_head)
    LinearLayout linearHead;
    @BindView(R.id.view_divider_1)
    View viewDivider1;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.tv_answer_status)
    TextView tvAnswerStatus;
    @BindView(R.id.recyclerview_question_num)
    RecyclerView recyclerviewQuestionNum;
    @BindView(R.id.cardview_answer_card)
    LinearLayout cardviewAnswerCard;
    @BindView(R.id.view_divider_2)
    View viewDivider2;
    @BindView(R.id.tv_ranklist)
    TextView tvRanklist;
    @BindView(R.id.recyclerview_rank_list)
    RecyclerView recyclerviewRankList;
    @BindView(R.id.cardview_rank_list)
    LinearLayout cardviewRankList;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.btn_all_question_analyze)
    Button btnAllQuestionAnalyze;
    @BindView(R.id.btn_error_list)
    Button btnErrorList;
    @BindView(R.id.linear_analyze)
    LinearLayout linearAnalyze;
    @BindView(R.id.frame_btn_container)
    FrameLayout frameBtnContainer;


    private ConcludeAdapter mCardAdapter;

    private int progressbarConcludeWidth;
    /**
     * Fraction of correct answers, from 0 to 1. It stays 1 until setData computes it.
     */
    private float mCorrectPercent = 1;
    /**
     * Filled from the arguments in loadData and replaced in setData. Both the grid-cell click and
     * the analysis button read it.
     */
    private TestQuestion mTestQuestion;
    /**
     * Chooses the loading path in loadData: 0 fetches through the presenter, 1 uses the
     * TestQuestion passed in the arguments.
     */
    private int mFrom;
    private String title;
    private String hwId;
    /**
     * Any non-null value hides the analysis buttons and the ranking header.
     */
    private String flag;
    Unbinder unbinder;
    private boolean isNeedHideTitle;
    private String se_name;
    private String un_name;

    /**
     * Puts no TestQuestion in the arguments, so mTestQuestion starts null. This form suits from 0,
     * where the presenter loads the data by hwId.
     */
    public static ConcludeFragment newInstance(String hwId, int from, String title, boolean isNeedHideTitle) {
        ConcludeFragment fragment = new ConcludeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hwId", hwId);
        bundle.putString("title", title);
        bundle.putInt("from", from);
        bundle.putBoolean("isNeedHideTitle", isNeedHideTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The two extra names are read in initEvent. A non-empty se_name makes ll visible and fills
     * both name labels.
     */
    public static ConcludeFragment newInstance(String hwId, int from, String title, boolean isNeedHideTitle, String un_name, String se_name) {
        ConcludeFragment fragment = new ConcludeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hwId", hwId);
        bundle.putString("title", title);
        bundle.putString("un_name", un_name);
        bundle.putString("se_name", se_name);
        bundle.putInt("from", from);
        bundle.putBoolean("isNeedHideTitle", isNeedHideTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Serializes a ready TestQuestion. With from 1, loadData shows it without a request.
     * isNeedHideTitle is not stored, so it reads as false and the toolbar stays visible.
     */
    public static ConcludeFragment newInstance(TestQuestion testQuestion, int from, String title) {
        ConcludeFragment fragment = new ConcludeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mTestQuestion", testQuestion);
        bundle.putString("title", title);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Adds flag; any non-null flag hides the analysis and ranking parts in loadData.
     */
    public static ConcludeFragment newInstance(TestQuestion testQuestion, int from, String title, String flag) {
        ConcludeFragment fragment = new ConcludeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mTestQuestion", testQuestion);
        bundle.putString("title", title);
        bundle.putString("flag", flag);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_conclude;
    }

    @Override
    public ConcludePresenter createPresenter() {
        return new ConcludePresenter(mContext);
    }

    @Override
    protected void initEvent() {
        se_name = getArguments().getString("se_name", "");
        un_name = getArguments().getString("un_name", "");
        // Here the names arrive and ll is shown. The analysis button loses its background only in
        // this case.
        if (!StringUtils.isEmpty(se_name)) {
            ll.setVisibility(View.VISIBLE);
            tvUnitName.setText(se_name);
            tvGroupName.setText(un_name);
            btnAllQuestionAnalyze.setBackground(null);
        } else {
            ll.setVisibility(View.GONE);
        }

        scrollview.smoothScrollTo(0, 0);
        // Keeps the button container drawn above the scrolling content.
        frameBtnContainer.bringToFront();//放在前端
        //试卷的缩略信息
        recyclerviewQuestionNum
                .setLayoutManager(new GridLayoutManager(mContext, 5));
        // Opens one question in analysis mode (from 3). The cell position indexes mTestQuestion's
        // question list directly, because setData builds the cells in question order. For example,
        // tapping cell "3" is position 2 and sends questions.get(2).
        recyclerviewQuestionNum.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, WorkActivity.class);
                intent.putExtra("showAllOrNot", true);
                intent.putExtra("title", "解析");
                List<TestQuestion.QuestionBean> questions = mTestQuestion.getQuestion();
                try {
                    // setQuestion is called on the copy, so the copy is reduced to the single
                    // question while mTestQuestion keeps its whole list.
                    TestQuestion tempTestQuestion = (TestQuestion) mTestQuestion.clone();

                    List<TestQuestion.QuestionBean> quesList = new ArrayList<>();
                    quesList.add(questions.get(position));
                    tempTestQuestion.setQuestion(quesList);
                    intent.putExtra("homeWork", tempTestQuestion);
                    intent.putExtra("from", 3);
                    startActivity(intent);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

            }
        });
        //作业排行榜
        recyclerviewRankList
                .setLayoutManager(new LinearLayoutManager(mContext));
        // Records the bar width once its first layout is done. The listener removes itself on its
        // first call, so later layout passes do not run it again.
        progressbarConclude.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                progressbarConclude.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                progressbarConcludeWidth = progressbarConclude.getWidth();
            }
        });
    }

    @Override
    public void setData(TestQuestion dataList) {
        // A null title falls back to the default result heading.
        tvTitle.setText(title == null ? "作业结果" : title);

        mTestQuestion = dataList;
        // One entry per question, in question order. Only lianxian, panduan and choice questions
        // add an entry; any other qtype adds none.
        List<Boolean> answers = new ArrayList<>();
        for (TestQuestion.QuestionBean question : mTestQuestion.getQuestion()) {
            switch (question.getQtype()) {
                case "lianxian"://连线
                    // The two answer lists are compared by their toString text, so equal elements
                    // in the same order count as correct. If either list is null, the answer
                    // scores false.
                    if (question.getLianxianAnswer() != null && question.getLianxianUsAnswer() != null) {
                        answers.add(question.getLianxianAnswer().toString().equals(question.getLianxianUsAnswer().toString()));
                    } else {
                        answers.add(false);
                    }
                    break;
                case "panduan"://判断
                    String panduanAnswer = question.getPanduanAnswer();
                    String panduanUsAnswer = question.getPanduanUsAnswer();
                    // The user's string must match the stored answer exactly.
                    answers.add(panduanUsAnswer.equals(panduanAnswer));
                    break;
                case "choice":
                    String answer = question.getChoiceAnswer();
                    // unknown letters count as option 0
                    int correctIndex = 0;
                    // Letters map to zero-based option indexes, and the user's answer is parsed as
                    // a number string. For example, answer "C" gives 2, so a user answer of "2"
                    // scores true and "1" scores false.
                    switch (answer) {
                        case "A":
                            correctIndex = 0;
                            break;
                        case "B":
                            correctIndex = 1;
                            break;
                        case "C":
                            correctIndex = 2;
                            break;
                        case "D":
                            correctIndex = 3;
                            break;
                        default:
                            break;
                    }
                    // An empty user answer scores false.
                    String us_answer = question.getChoiceUsAnswer();
                    answers.add(!StringUtils.isEmpty(us_answer) && correctIndex == Integer.parseInt(us_answer));
                    break;
            }
        }

        // Cells are labelled 1 to getCount. Cell i takes answers.get(i - 1), and each true value
        // adds to correctCount.
        List<Answer> data = new ArrayList<>();
        int correctCount = 0;
        for (int i = 1; i < mTestQuestion.getCount() + 1; i++) {
            Answer answer = new Answer();
            answer.setStr(i + "");
            answer.setCorrect(answers.get(i - 1));
            if (answers.get(i - 1)) {
                correctCount++;
            }
            data.add(answer);
        }
        // Float division, then truncated for display. For example, 7 correct out of 9 gives
        // 0.777…, shown as "77%".
        mCorrectPercent = (float) correctCount / (float) mTestQuestion.getCount();
        tvCorrectPercent.setText((int) (mCorrectPercent * 100) + "%");
        // The wrong count is derived as the total minus the correct count, so the two numbers
        // always sum to getCount.
        tvAnswerStatus.setText(correctCount + " 正确    " + (mTestQuestion.getCount() - correctCount) + " 错误");
        mCardAdapter = new ConcludeAdapter(R.layout.item_fragment_answercard_list_3, data);
        recyclerviewQuestionNum.setAdapter(mCardAdapter);

        List<Rank.SortBean> sortBeanList = new ArrayList<>();

        // The ranking stays empty when sort is null or has no testsort entries. An adapter is
        // still set, so the list shows nothing instead of old rows.
        if (mTestQuestion.getSort() != null && mTestQuestion.getSort().getTestsort().size() != 0) {
            List<TestQuestion.SortBean.TestsortBean> testsort = mTestQuestion.getSort().getTestsort();

            for (TestQuestion.SortBean.TestsortBean testsortBean : testsort) {
                Rank.SortBean sortBean = new Rank.SortBean();
                // Each percent value gets a "%" suffix for display.
                sortBean.setRpercent(testsortBean.getRpercent() + "%");
                sortBean.setU_headerimg(testsortBean.getU_headerimg());
                sortBean.setU_realname(testsortBean.getU_realname());
                sortBeanList.add(sortBean);
            }
        }

        RankAdapter rankAdapter = new RankAdapter(sortBeanList);
        recyclerviewRankList.setAdapter(rankAdapter);

        // Uses the same truncated percent as the label, so the bar and the text agree.
        progressbarConclude.setProgress((int) (mCorrectPercent * 100));

        // Posting waits until the views have been laid out, so getWidth returns a real size and is
        // not 0.
        ivCorrectPercent.post(new Runnable() {
            @Override
            public void run() {
                int width = progressbarConclude.getWidth();
                int padding = progressbarConclude.getPaddingLeft() + progressbarConclude.getPaddingRight();
                // Example with a 614 px bar, 20 px padding on each side and max 100: 614 - 40 = 574. At progress
                // 77, 574 * 77 / 100 = 441, so pointStart = 461. The icon goes to x 421 and the
                // label to x 485.
                int backgroundLength = (width - padding);
                // Multiplying before dividing keeps the integer result. 574 * 77 / 100 is 441,
                // whereas 77 / 100 alone would be 0.
                int pointLength = backgroundLength * progressbarConclude.getProgress()
                        / progressbarConclude.getMax();
                int pointStart = progressbarConclude.getPaddingLeft() + pointLength;
                // Fixed pixel offsets put the icon to the left of the fill end and the label to
                // its right.
                ivCorrectPercent.setX(pointStart - 40);
                tvCorrectPercent.setX(pointStart + 24);
                tvCorrectPercent.setY(ivCorrectPercent.getY());//设置高度y点和ivCorrectPercent一样
                // The label is tilted 6 degrees counter-clockwise.
                tvCorrectPercent.setRotation(-6);
            }
        });
    }

    @Override
    public void loadData(boolean lazy) {
        // The arguments must be set through one of the newInstance factories before this runs.
        Bundle arguments = getArguments();
        mFrom = arguments.getInt("from", 0);
        title = arguments.getString("title");
        hwId = arguments.getString("hwId");
        flag = arguments.getString("flag");
        if (flag != null) {
            linearAnalyze.setVisibility(View.GONE);
            tvRanklist.setVisibility(View.GONE);
        }
        isNeedHideTitle = arguments.getBoolean("isNeedHideTitle", false);
        if (isNeedHideTitle) {
            toolBar.setVisibility(View.GONE);
        } else {
            toolBar.setVisibility(View.VISIBLE);
        }
        // This is null for the hwId factories; it is only used on the from 1 path.
        mTestQuestion = (TestQuestion) arguments.getSerializable("mTestQuestion");
        // A from value other than 0 or 1 takes neither branch, so nothing is loaded.
        if (mFrom == 0) {
            presenter.getTestQuestion(hwId);
        } else if (mFrom == 1) {
            //预览
            Observable.just(mTestQuestion)
                    .map(new Func1<TestQuestion, TestQuestion>() {
                        @Override
                        public TestQuestion call(TestQuestion data) {
                            for (TestQuestion.QuestionBean questionBean : data.getQuestion()) {

                                // Here qcontent is a list of two lists. Item 0 becomes the
                                // question side and item 1 the answer side. The answer list
                                // becomes the correct matching, and the question is marked
                                // finished unconditionally.
                                if ("lianxian".equals(questionBean.getQtype())) {
                                    //1.值赋给qContentQuestion、qContentQAnswer
                                    questionBean.setqContentQuestion((List) ((List) questionBean.getQcontent()).get(0));
                                    questionBean.setqContentQAnswer((List) ((List) questionBean.getQcontent()).get(1));
                                    questionBean.setLianxianAnswer((List) questionBean.getAnswer());
                                    questionBean.setFinishStatus(true);
                                } else if ("choice".equals(questionBean.getQtype())) {
                                    // The whole qcontent list holds the options. The question
                                    // counts as finished when us_answer is a non-null Double or
                                    // String.
                                    questionBean.setqContentQuestion((List) questionBean.getQcontent());
                                    questionBean.setChoiceAnswer((String) questionBean.getAnswer());
                                    if (questionBean.getUs_answer() != null && questionBean.getUs_answer() instanceof Double) {
                                        questionBean.setFinishStatus(true);
                                    } else if (questionBean.getUs_answer() != null && questionBean.getUs_answer() instanceof String) {
                                        questionBean.setFinishStatus(true);
                                    }
                                } else {
                                    // Other types count as finished only when us_answer is a
                                    // Double.
                                    if (questionBean.getUs_answer() != null && questionBean.getUs_answer() instanceof Double) {
                                        questionBean.setFinishStatus(true);
                                    }
                                }
                            }
                            return data;
                        }
                    })
                    .subscribe(new Subscriber<TestQuestion>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any exception thrown while preparing the data in map arrives here,
                            // and setData is not called.
                            showError(e, false);
                        }

                        @Override
                        public void onNext(TestQuestion HWPracticeBeen) {
                            // Passing the field works because map changes and returns the same
                            // object that mTestQuestion points to.
                            setData(mTestQuestion);
                        }
                    });
            showContent();
        }
    }

    /**
     * One handler serves three views, whose listeners are set by the binding class. The Intent is
     * built up front but used only by the analysis branch.
     */
    @OnClick({R.id.btn_all_question_analyze, R.id.btn_error_list, R.id.ib_back})
    public void jumpToQuestionAnalyze(View view) {
        Intent intent = new Intent(mContext, WorkActivity.class);

        if (view.getId() == R.id.btn_error_list) {
            // Opens the wrong-question list through an ARouter path. No data from this screen is
            // passed.
            ARouter.getInstance().build("/reference/wrongtopic/wrongtopic").navigation();
        } else if (view.getId() == R.id.btn_all_question_analyze) {
            intent.putExtra("showAllOrNot", true);//true查看所有题目
            intent.putExtra("title", "解析");
            // Sends the whole test in the same analysis mode (from 3) that the grid cell uses for
            // a single question.
            intent.putExtra("homeWork", mTestQuestion);
            intent.putExtra("from", 3);
            startActivity(intent);
        } else if (view.getId() == R.id.ib_back) {
            ((WorkActivity) mContext).onBackPressed();
        }
    }
}
