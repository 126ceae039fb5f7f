/*
 * Shows the result of a true/false question. initView reads the bean and an origin code from the
 * arguments. With code 3, the options go in a vertical list and an analysis panel is inflated from
 * a ViewStub; any other code uses a two-column grid with no panel. loadData then builds two
 * two-entry Boolean lists plus an isError flag: one list feeds the option adapter and the other
 * feeds the error-tag adapter. tvAnaLyze, tv_correct and recyclerviewErrorTag stay null outside
 * mode 3, so loadData checks them before use.
 */
package com.belvitro.homework.dodo.analyze;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.question.BaseWorkFragment;
import com.belvitro.homework.dodo.question.adapter.JudgeQuestionAdapter;
import com.belvitro.homework.dodo.question.adapter.MatchErrorTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断题结果
 */
public class JudgeResultFragment extends BaseWorkFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_judge_content)
    RecyclerView recyclerviewJudgeContent;
    /**
     * This view and the stub are not annotated; they are looked up by hand only in mode 3.
     */
    RecyclerView recyclerviewErrorTag;
    ViewStub mViewStub;

    public static final String TAG = "JudgeResultFragment";

    private TestQuestion.QuestionBean panduanBean;
    private JudgeQuestionAdapter judgeQuestionAdapter;
    private int mFrom;
    private View inflateViewStub;
    private TextView tvAnaLyze;
    private TextView tv_correct;

    /**
     * The keys "panduanBean" and "from" must match the ones initView reads.
     */
    public static JudgeResultFragment newInstance(TestQuestion.QuestionBean bean, int from) {
        Bundle args = new Bundle();
        args.putSerializable("panduanBean", bean);
        args.putInt("from", from);
        JudgeResultFragment fragment = new JudgeResultFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_question_judge_result;
    }

    private ImageView ivPlayVideo;
    @Override
    protected void initView() {
        super.initView();

        Bundle arguments = getArguments();
        // Without arguments, panduanBean stays null and loadData throws on its first access.
        if (arguments != null) {
            panduanBean = (TestQuestion.QuestionBean) arguments.getSerializable("panduanBean");
            mFrom = arguments.getInt("from");
        }


        if (mFrom == 3) {
            recyclerviewJudgeContent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerviewErrorTag = (RecyclerView) mRootView.findViewById(R.id.recyclerview_error_tag);

            mViewStub = (ViewStub) mRootView.findViewById(R.id.viewstub_judge_analyze);

            // inflate replaces the stub with the panel layout. The null check skips the panel when
            // the root has no stub with this id.
            if (mViewStub != null) {
                inflateViewStub = mViewStub.inflate();

                tvAnaLyze = (TextView) inflateViewStub.findViewById(R.id.tv_analyze);
                tv_correct = (TextView) inflateViewStub.findViewById(R.id.tv_correct);
                ivPlayVideo = (ImageView) inflateViewStub.findViewById(R.id.iv_play_video);
                if (StringUtils.isEmpty(panduanBean.getVurl())){
                    ivPlayVideo.setVisibility(View.GONE);
                }else{
                    ivPlayVideo.setVisibility(View.VISIBLE);
                }
                ivPlayVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/play/playvideo")
                                .withString("vid",panduanBean.getQs_id()+"")
                                .withString("name","解析视频")
                                .withString("type","1")
                                .navigation();
                    }
                });
            }

        } else {
            // Two columns, one for each of the two options.
            recyclerviewJudgeContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }

        // loadData writes to tvAnaLyze and tv_correct only when they were assigned in the mode 3
        // branch above.
        loadData();

    }

    private List<Boolean> statusList;

    private void loadData() {

        tvTitle.setText(panduanBean.getQtitle());
        // Only runs when the panel exists. With analysis text, the text is shown. Without it, the
        // label shows "暂无解析" when there is no video, or is hidden (keeping its space) when there
        // is one.
        if (tvAnaLyze != null && StringUtils.isEmpty(panduanBean.getAnalyze())){
            if (StringUtils.isEmpty(panduanBean.getAnalyze())){
                if (StringUtils.isEmpty(panduanBean.getVurl())){
                    tvAnaLyze.setText("暂无解析");
                }else{
                    tvAnaLyze.setVisibility(View.INVISIBLE);
                }
            }else{
                tvAnaLyze.setText(panduanBean.getAnalyze());
            }
        }else if (tvAnaLyze != null){
            tvAnaLyze.setText(panduanBean.getAnalyze());
        }



        // Index 0 is true when the value is "1". In mode 3 with a matching answer of "1", both
        // lists are [true,false] and isError is false. If the user answered "1" but the answer
        // differs, statusList is [true,false] (the user's pick), list is [false,true] and isError
        // is true. In other modes statusList is [false,false] and list stays empty. A null user
        // answer throws in mode 3.
        statusList = new ArrayList<>();
        boolean isError = false;
        List<Boolean> list = new ArrayList<>();
        if (mFrom == 3 && panduanBean.getPanduanUsAnswer().equals(panduanBean.getPanduanAnswer()+"")) {
            if ("1".equals(panduanBean.getPanduanAnswer())) {
                statusList.add(true);
                statusList.add(false);
            } else {
                statusList.add(false);
                statusList.add(true);
            }
            // From here on, list refers to the same object as statusList.
            list = statusList;
        } else if (mFrom == 3 && !panduanBean.getPanduanUsAnswer().equals(panduanBean.getPanduanAnswer()+"")) {

            if ("1".equals(panduanBean.getPanduanUsAnswer())) {
                statusList.add(true);
                statusList.add(false);
                list.add(false);
                list.add(true);
            } else {
                statusList.add(false);
                statusList.add(true);
                list.add(true);
                list.add(false);
            }
            isError = true;
        } else {
            statusList.add(false);
            statusList.add(false);

        }
        judgeQuestionAdapter = new JudgeQuestionAdapter(statusList, isError);


        recyclerviewJudgeContent.setAdapter(judgeQuestionAdapter);
        if (recyclerviewErrorTag != null)
            recyclerviewErrorTag.setAdapter(new MatchErrorTagAdapter(R.layout.item_fragment_question_judge_error_tag, list, isError ? 2 : 1));

        if (tv_correct != null) {
            // The correct answer is shown as an icon after the label: the correct icon when the
            // answer is "1", otherwise the incorrect icon.
            if ("1".equals(panduanBean.getPanduanAnswer())) {
                tv_correct.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.homework_judge_correct_green), null);
            } else {
                tv_correct.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.homework_judge_incorrect_green), null);
            }
            tv_correct.setText("正确答案是：");
        }
    }


}
