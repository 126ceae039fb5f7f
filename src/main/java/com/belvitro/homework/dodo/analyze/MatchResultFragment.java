package com.belvitro.homework.dodo.analyze;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.base.BaseFragmentN;
import com.belvitro.base.utils.Logger;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.LineView;
import com.belvitro.base.widget.PointFF;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.analyze.adapter.MatchResultAdapter;
import com.belvitro.homework.dodo.question.adapter.MatchErrorTagAdapter;
import com.belvitro.homework.dodo.question.adapter.MatchQuestionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MatchResultFragment extends BaseFragmentN {

    @BindView(R.id.linear_user_answer)
    LinearLayout linearUserAnswer;

    /**
     * Analysis area stub. initView looks it up by id rather than through the bindings, and
     * inflates it when found.
     */
    ViewStub mViewStub;
    View inflateViewStub;

    //连线题背景
    @BindView(R.id.lineview_result)
    LineView lineViewResult;
    //答案连线
    @BindView(R.id.lineview_user)
    LineView lineViewUser;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    //用户问题列表
    @BindView(R.id.recyclerview_match_user_quesiton)
    RecyclerView recyclerviewMatchUserQuesiton;
    //用户答案列表
    @BindView(R.id.recyclerview_match_user_answer)
    RecyclerView recyclerviewMatchUserAnswer;
    //连线题正确答案
    @BindView(R.id.recyclerview_match_result_question)
    RecyclerView recyclerviewMatchResultQuestion;
    @BindView(R.id.recyclerview_match_result_answer)
    RecyclerView recyclerviewMatchResultAnswer;
    @BindView(R.id.recyclerview_error_tag)
    RecyclerView recyclerviewErrorTag;

    //连线题问题
    private MatchQuestionAdapter mMatchQuestionAdapter;
    //连线题答案
    private MatchQuestionAdapter mMatchAnswerAdapter;

    //连线题用户问题
    private MatchResultAdapter mMatchUserQuestionAdapter;
    //连线题用户答案
    private MatchResultAdapter mMatchUserAnswerAdapter;
    //正确答案
    private List<String> correctAnswer;
    //用户答案
    private List<String> userAnswer;

    private TextView tvAnaLyze;
    private ImageView ivPlayVideo;
    /**
     * Line end points. Each list ends up ordered question point, answer point, question point,
     * answer point, and so on (see the insert at 2 * i + 1).
     */
    List<PointFF> mUserPoints;
    List<PointFF> mResultPoints;
    //问题数据集
    private List<String> mQuestionData = new ArrayList<>();
    //答案数据集
    private List<String> mMatchData = new ArrayList<>();

    private TestQuestion.QuestionBean lianxianBean;

    /**
     * Never reassigned in this class, so initView always tries to inflate the analysis stub.
     */
    private boolean mFrom = true;
    /**
     * Pending delayed draw step. drawUserLine replaces it with the follow-up step, so this field
     * always refers to the latest scheduled timer.
     */
    private Subscription mDrawSubscription;
    public final static String TAG = "MatchResultFragment";

    /**
     * Stores the bean as a Serializable under "lianxianBean", the same key loadData reads it back
     * from.
     */
    public static MatchResultFragment newInstance(TestQuestion.QuestionBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("lianxianBean",bean);
        MatchResultFragment fragment = new MatchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        if (mFrom) {
            mViewStub = (ViewStub) mRootView.findViewById(R.id.viewstub_match_analyze);
            if (mViewStub != null) {
                inflateViewStub = mViewStub.inflate();
                // The inflated analysis layout's linear_correct part is hidden on this screen.
                // Only the analysis text and the video icon are kept.
                inflateViewStub.findViewById(R.id.linear_correct).setVisibility(View.GONE);
                tvAnaLyze = (TextView) inflateViewStub.findViewById(R.id.tv_analyze);
                ivPlayVideo = (ImageView) inflateViewStub.findViewById(R.id.iv_play_video);
            }
        }
        // Every list gets a layout manager that refuses vertical scrolling, so rows stay where
        // they were laid out and the line end points computed from row heights keep matching them.
        recyclerviewMatchUserQuesiton.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerviewMatchUserAnswer.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerviewMatchResultAnswer.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerviewMatchResultQuestion.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerviewErrorTag.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Runs last because it sets adapters on the lists and uses the analysis views found above.
        loadData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_result_match;
    }

    @Override
    public void onDestroyView() {
        if (mDrawSubscription != null) {
            mDrawSubscription.unsubscribe();
            mDrawSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Fills the title and every list from the bean, picks the analysis text and video button
     * state, and starts the delayed line drawing. The code after the bundle checks dereferences
     * lianxianBean and tvAnaLyze, so it needs both to have been set.
     */
    public void loadData() {
        Bundle bundle =  getArguments();
        if(bundle != null){
            lianxianBean = (TestQuestion.QuestionBean) bundle.getSerializable("lianxianBean");
            if(lianxianBean != null){
                tvTitle.setText(lianxianBean.getQtitle());
                correctAnswer =  lianxianBean.getLianxianAnswer();
                userAnswer = lianxianBean.getLianxianUsAnswer();
                if(lianxianBean.getQcontent() != null){
                    // When qcontent is present it is read as a list whose element 0 holds the
                    // questions and element 1 holds the answers. Otherwise the two separate
                    // getters supply them.
                    mQuestionData = (List<String>) ((List) lianxianBean.getQcontent()).get(0);
                    mMatchData = (List<String>) ((List) lianxianBean.getQcontent()).get(1);
                }else {
                    mQuestionData = lianxianBean.getqContentQuestion();
                    mMatchData = lianxianBean.getqContentQAnswer();
                }

                mMatchQuestionAdapter = new MatchQuestionAdapter(mQuestionData,true);
                mMatchAnswerAdapter = new MatchQuestionAdapter(mMatchData,true);
                List<MatchResult> data =new ArrayList<>();
                List<MatchResult> userAnswerData = new ArrayList<>();
                List<Boolean> errorList = new ArrayList<Boolean>();
                try {
                    // For each question row, the answer the user chose is compared as text with
                    // the correct one. The same boolean goes into the row item and into errorList,
                    // which later feeds the tag list.
                    for(int i = 0;i<mQuestionData.size();i++){
                        data.add(new MatchResult(mQuestionData.get(i),correctAnswer.get(i).toString().equals(userAnswer.get(i).toString())));
                        errorList.add(correctAnswer.get(i).equals(userAnswer.get(i).toString()));
                    }

                    // Answer ids are numbered after the questions. With 3 answers, ids "4", "5"
                    // and "6" map to rows 4-3-1=0, 5-3-1=1 and 6-3-1=2. Each chosen answer is put
                    // at its own row and marked with the correctness of the question that chose
                    // it. A row that no question chose stays null.
                    MatchResult[] matchResults = new MatchResult[mMatchData.size()];
                    for(int i = 0;i<mMatchData.size();i++){
                        matchResults[Integer.parseInt(userAnswer.get(i)) - mMatchData.size() -1] = new MatchResult(mMatchData.get(Integer.parseInt(userAnswer.get(i)) - mMatchData.size() -1),errorList.get(i));
                    }
                    userAnswerData = Arrays.asList(matchResults);

                }catch (Exception e){
                    e.printStackTrace();
                }

                MatchErrorTagAdapter mMatchErrorTagAdapter;

                mMatchUserQuestionAdapter = new MatchResultAdapter(mContext,data, true);
                recyclerviewMatchUserQuesiton.setAdapter(mMatchUserQuestionAdapter);


                mMatchUserAnswerAdapter = new MatchResultAdapter(mContext,userAnswerData, true);
                recyclerviewMatchUserAnswer.setAdapter(mMatchUserAnswerAdapter);

                mMatchErrorTagAdapter = new MatchErrorTagAdapter(R.layout.item_fragment_question_match_error_tag,errorList);
                recyclerviewErrorTag.setAdapter(mMatchErrorTagAdapter);


                recyclerviewMatchResultQuestion.setAdapter(mMatchQuestionAdapter);
                recyclerviewMatchResultAnswer.setAdapter(mMatchAnswerAdapter);

                // Fresh point lists; the draw steps only append to or insert into them.
                mUserPoints = new ArrayList<PointFF>();
                mResultPoints = new ArrayList<PointFF>();

            }

        }

        // With no analysis text, the text view is hidden (kept INVISIBLE, not GONE) when a video
        // URL exists; otherwise it shows a "no analysis" placeholder.
        if (StringUtils.isEmpty(lianxianBean.getAnalyze())){
            if (!StringUtils.isEmpty(lianxianBean.getAnalyze())){
                tvAnaLyze.setText(lianxianBean.getAnalyze());
            }else {
                if (!StringUtils.isEmpty(lianxianBean.getVurl())){
                    tvAnaLyze.setVisibility(View.INVISIBLE);
                }else {
                    tvAnaLyze.setText("暂无解析");
                }
            }
        }else {
            tvAnaLyze.setText(lianxianBean.getAnalyze());
        }
        // The draw is delayed 300 ms because findViewHolderForAdapterPosition returns null for
        // rows that are not yet laid out.
        mDrawSubscription = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        drawUserLine();
                    }
                });

        if (StringUtils.isEmpty(lianxianBean.getVurl())){
            ivPlayVideo.setVisibility(View.GONE);
        }else {
            ivPlayVideo.setVisibility(View.VISIBLE);
        }

        ivPlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the video player route, passing the question id as "vid".
                ARouter.getInstance().build("/play/playvideo")
                        .withString("vid",lianxianBean.getQs_id()+"")
                        .withString("name","解析视频")
                        .withString("type","1")
                        .navigation();
            }
        });
    }
    /**
     * 绘制结果连线
     *
     */
    private void drawResultLine(){
        // The loops assume the question and answer lists have the same length, since both use
        // mMatchData.size(). A row that is not laid out gives a NullPointerException, which is
        // only logged.
        try {

            List<Integer> height_1 = new ArrayList<>();
            List<Integer> height_2 = new ArrayList<>();
            int height = 0;

            // The left point of each question row sits at x = 0, halfway down the row. Its y is
            // the sum of the heights (with margins) of the rows above, plus half its own height.
            // With rows of 40 and 50, row 2 of height 60 gets y = 90 + 30 = 120.
            for (int i =0;i<mMatchData.size();i++){
                View childView = recyclerviewMatchResultQuestion.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                height_1.add(childView.getHeight() + params.topMargin + params.bottomMargin);
                height = 0;

                for (int j = 0; j< i; j++){
                    height = height + height_1.get(j);
                }

                //设置线头
                PointFF pointFF = new PointFF(getResources().getColor(R.color.colorPrimary));
                pointFF.set(0, (float) (height + (childView.getHeight() + params.topMargin + params.bottomMargin) * 0.5));
                mResultPoints.add(pointFF);

            }

            // Records every answer row's full height first, so the next loop can add up the
            // heights above any row, whatever its position.
            for (int j =0;j<mMatchData.size();j++){
                View childView = recyclerviewMatchResultAnswer.findViewHolderForAdapterPosition(j).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                height_2.add(childView.getHeight() + params.topMargin + params.bottomMargin);
            }


            for (int i =0;i<mMatchData.size();i++) {
                // The correct answer id is turned into a row index the same way as in loadData (id
                // - answer count - 1).
                View childView = recyclerviewMatchResultAnswer.findViewHolderForAdapterPosition(Integer.parseInt(correctAnswer.get(i)) - mMatchData.size() -1).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();

                int height_m = 0;

                //设置线头
                PointFF pointFF = new PointFF(getResources().getColor(R.color.colorPrimary));
                for (int j = 0; j< Integer.parseInt(correctAnswer.get(i)) - mMatchData.size() -1; j++){
                    height_m = height_m + height_2.get(j);
                }
                // The right end sits at the user line view's width, so question points stay on the
                // left edge and answer points on the right.
                pointFF.set(lineViewUser.getWidth(), (float) (height_m + (childView.getHeight() + params.topMargin + params.bottomMargin) * 0.5));
                // Inserting at 2 * i + 1 pairs each answer point with its question point. For 3
                // rows, [q0,q1,q2] becomes [q0,a0,q1,q2], then [q0,a0,q1,a1,q2], then
                // [q0,a0,q1,a1,q2,a2].
                mResultPoints.add(2 * i + 1, pointFF);

            }

            lineViewResult.updatePointList(mResultPoints);
            lineViewResult.postInvalidate();


            // The canvas is set to the height of the user question list so that it covers every
            // row. The points are then handed over again, so the redraw uses the resized view.
            ViewGroup.LayoutParams params = lineViewResult.getLayoutParams();
            params.height = recyclerviewMatchUserQuesiton.getHeight();
            lineViewResult.setLayoutParams(params);

            lineViewResult.updatePointList(mResultPoints);
            lineViewResult.postInvalidate();
        } catch (NullPointerException e) {
            Logger.e(e.getMessage());
        }
    }
    /**
     * 绘制用户连线
     *
     */
    private void drawUserLine() {
        // Same position math as drawResultLine, but it uses the user's choices and the user lists.
        // Points of wrong rows are red.
        try {

            List<Integer> height_1 = new ArrayList<>();
            List<Integer> height_2 = new ArrayList<>();
            int height = 0;

            for (int i =0;i<mMatchData.size();i++){
                View childView = recyclerviewMatchUserQuesiton.findViewHolderForAdapterPosition(i).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                height_1.add(childView.getHeight() + params.topMargin + params.bottomMargin);
                height = 0;

                for (int j = 0; j< i; j++){
                    height = height + height_1.get(j);
                }

                // The left point takes the colour of its row's result, so a line and its end
                // points share one colour.
                int mCurrentColor = getResources().getColor(R.color.colorPrimary);
                if(!correctAnswer.get(i).toString().equals(userAnswer.get(i).toString())){
                    mCurrentColor = getResources().getColor(R.color.red_ee5757_text);
                }
                PointFF pointFF = new PointFF(mCurrentColor);
                //设置tag节点所在的位置
                pointFF.set(0, (float) (height + (childView.getHeight() + params.topMargin + params.bottomMargin) * 0.5));
                mUserPoints.add(pointFF);

            }

            for (int j =0;j<mMatchData.size();j++){
                View childView = recyclerviewMatchUserAnswer.findViewHolderForAdapterPosition(j).itemView;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
                height_2.add(childView.getHeight() + params.topMargin + params.bottomMargin);

            }


            for (int i = 0; i < mMatchData.size(); i++) {
                Logger.e("======" + userAnswer.get(i));
                // The row is the one the user chose, found from the answer id (id - answer count -
                // 1).
                View childView = recyclerviewMatchUserAnswer.findViewHolderForAdapterPosition(Integer.parseInt(userAnswer.get(i)) - mMatchData.size() -1).itemView;

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();


                int mCurrentColor = getResources().getColor(R.color.colorPrimary);
                if(!correctAnswer.get(i).toString().equals(userAnswer.get(i).toString())){
                    mCurrentColor = getResources().getColor(R.color.red_ee5757_text);
                }

                int height_m = 0;

                //设置线头
                PointFF pointFF = new PointFF(mCurrentColor);
                for (int j = 0; j< Integer.parseInt(userAnswer.get(i)) - mMatchData.size() -1; j++){
                    height_m = height_m + height_2.get(j);
                }
                pointFF.set(lineViewUser.getWidth(), (float) (height_m + (childView.getHeight() + params.topMargin + params.bottomMargin) * 0.5));
                mUserPoints.add(2 * i + 1, pointFF);

            }

            lineViewUser.updatePointList(mUserPoints);
            lineViewUser.postInvalidate();
            ViewGroup.LayoutParams params = lineViewUser.getLayoutParams();
            params.height = recyclerviewMatchUserQuesiton.getHeight();
            lineViewUser.setLayoutParams(params);
        } catch (NullPointerException | NumberFormatException | IndexOutOfBoundsException e) {
            Logger.e(e.getMessage());
        }

        // The second step runs 300 ms later. Reassigning the field lets onDestroyView cancel it as
        // well.
        mDrawSubscription = Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        drawResultLine();
                    }
                });
    }

    /**
     * One list row: the text shown and whether that row was answered correctly. The result
     * adapters use it as their item type.
     */
    public static class MatchResult{
        String content;

        public MatchResult(String content, boolean isCorrect) {
            this.content = content;
            this.isCorrect = isCorrect;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isCorrect() {
            return isCorrect;
        }

        public void setCorrect(boolean correct) {
            isCorrect = correct;
        }

        boolean isCorrect;
    }
}
