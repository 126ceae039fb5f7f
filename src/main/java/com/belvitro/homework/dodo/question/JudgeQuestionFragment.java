/*
 * Shows a true-or-false question from a QuestionBean in the arguments as two buttons in a
 * two-column grid. It tracks which button is selected and writes the pick and its correctness into
 * the bean. statusList holds one flag per button and serves as the adapter's data, so each change
 * is followed by notifyDataSetChanged. In mode 3 no click listener is added, so the screen only
 * shows a restored pick.
 */
package com.belvitro.homework.dodo.question;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.question.adapter.JudgeQuestionAdapter;
import com.belvitro.homework.dodo.question.adapter.MatchErrorTagAdapter;

import java.util.ArrayList;
import java.util.List;

public class JudgeQuestionFragment extends BaseWorkFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_judge_content)
    RecyclerView recyclerviewJudgeContent;
    RecyclerView recyclerviewErrorTag;
    public static final String TAG = "JudgeQuestionFragment";
    private TestQuestion.QuestionBean panduanBean;
    /**
     * Two flags: index 0 is the first button and index 1 the second. At most one is true after any
     * click or restore.
     */
    private List<Boolean> statusList;
    private JudgeQuestionAdapter judgeQuestionAdapter;
    private int mFrom;
    private View inflateViewStub;
    ViewStub mViewStub;

    public static JudgeQuestionFragment newInstance(TestQuestion.QuestionBean data, int from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("panduanBean", data);
        bundle.putInt("from", from);
        JudgeQuestionFragment fragment = new JudgeQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            panduanBean = (TestQuestion.QuestionBean) arguments.getSerializable("panduanBean");
            mFrom = arguments.getInt("from");
        }
        // Two columns place the two buttons side by side.
        recyclerviewJudgeContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        loadData();
    }

    private void loadData() {
        tvTitle.setText(panduanBean.getQtitle());
        statusList = new ArrayList<>();
        List<Boolean> errorTagList = new ArrayList<>();
        statusList.add(false);
        statusList.add(false);
        judgeQuestionAdapter = new JudgeQuestionAdapter(statusList, false);
        recyclerviewJudgeContent.setAdapter(judgeQuestionAdapter);
        if (mFrom != 3) {
            recyclerviewJudgeContent.addOnItemTouchListener(new OnItemChildClickListener() {

                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                    if (view.getId() == R.id.ibtn_question_content) {
                        // Tapping the button that is already selected does nothing; otherwise that
                        // button is selected and the other is cleared.
                        if (!statusList.get(position)) {
                            statusList.set(position, !statusList.get(position));
                            statusList.set(position == 0 ? 1 : 0, false);
                            judgeQuestionAdapter.notifyDataSetChanged();
                            panduanBean.setFinishStatus(true);
                            // The stored answer must be a Double and is compared with the
                            // one-based button number. Tapping position 1 with answer 2.0 compares
                            // "2" with "2", marks the pick correct and saves 2.
                            int answer = ((Double) panduanBean.getAnswer()).intValue();
                            panduanBean.setCorrect(("" + (position + 1)).equals("" + answer));
                            panduanBean.setPanduanUsAnswer(position + 1);
                        }
                    }
                }
            });
        }

        // The error tag list is empty here, and the adapter is set only when this field holds a
        // view.
        if (recyclerviewErrorTag != null)
            recyclerviewErrorTag.setAdapter(new MatchErrorTagAdapter(R.layout.item_fragment_question_judge_error_tag, errorTagList, 1));

        // Restores a saved pick, which must be "1" or "2" to index the two-entry list. Subtracting
        // one gives the index, so "2" sets index 1 true and index 0 false.
        if (!StringUtils.isEmpty(panduanBean.getPanduanAnswer()) && !("0").equals(panduanBean.getPanduanUsAnswer())) {

            statusList.set(Integer.parseInt(panduanBean.getPanduanUsAnswer()) - 1, true);
            statusList.set(Integer.parseInt(panduanBean.getPanduanUsAnswer()) - 1 == 0 ? 1 : 0, false);
            judgeQuestionAdapter.notifyDataSetChanged();
            panduanBean.setFinishStatus(true);
        }
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_question_judge;
    }

}
