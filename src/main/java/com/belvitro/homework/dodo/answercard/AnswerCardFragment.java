/*
 * Shows a test's answer card as a five-column grid of numbered buttons, marks which questions are
 * finished, and submits all answers once every one is done. loadData calls setData, which reads
 * the TestQuestion from the arguments. setData then runs getAnswerAndStatus to build the answer
 * string, finished and correct counts, and elapsed time, all kept in fields. commitAnswer hands
 * those fields to the presenter, and jump2Conclude stacks a ConcludeFragment over this one.
 * Tapping a number posts an AnswerEvent with the zero-based question index.
 */
package com.belvitro.homework.dodo.answercard;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.AnswerEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.TimeUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.conclude.ConcludeFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题卡
 *
 */

public class AnswerCardFragment extends BaseFragment<LinearLayout, List<Answer>, AnswerCardView, AnswerCardPresenter>
        implements AnswerCardView {
    public static final String TAG = "AnswerCardFragment";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_commit)
    Button buttonCommit;
    @BindView(R.id.tv_progress)
    TextView tvProgress;

    private ProgressDialog mProgressDialog;

    private AnswerCardAdapter mCardAdapter;
    private int finishCount, mPageIndex;
    private TestQuestion mTestQuestion;

    private int mCount;

    /**
     * JSON-style map from question id to the user's answer, built in getAnswerAndStatus and sent
     * on commit. It stays null if no finished question added an entry.
     */
    private String mAnswerStr;

    private List<Answer> mLiveUserList, answerArrayList;
    private String title;

    private TipDialog dialog;


    public static AnswerCardFragment newInstance(TestQuestion mTestQuestion, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mTestQuestion", mTestQuestion);
        bundle.putString("title", title);
        AnswerCardFragment fragment = new AnswerCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {

        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));

    }

    @Override
    public AnswerCardPresenter createPresenter() {
        return new AnswerCardPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_answer_card;
    }

    /**
     * The data argument is ignored; everything comes from the arguments bundle.
     */
    @Override
    public void setData(List<Answer> data) {
        tvTitle.setText(R.string.answercard);
        mTestQuestion = (TestQuestion) getArguments().getSerializable("mTestQuestion");
        title = getArguments().getString("title");
        getAnswerAndStatus();
        tvProgress.setText(getString(R.string.answered) + finishCount + "/" + mCount);

        mCardAdapter = new AnswerCardAdapter(R.layout.item_fragment_answercard_list, answerArrayList);
        mRecyclerView.setAdapter(mCardAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EventBus.getDefault().post(new AnswerEvent(position));
            }
        });
    }

    @Override
    public void loadData(boolean isRefresh) {
        setData(null);
        showContent();
    }

    /**
     * Walks the question list once. For each finished question it appends a "qs_id":answer entry
     * with a trailing comma, and it records finish and correctness flags in list order.
     */
    private void getAnswerAndStatus() {

        StringBuilder ChoiceAnswer = new StringBuilder();
        ChoiceAnswer.append("{");
        List<Boolean> mSatusList = new ArrayList<>();
        List<Boolean> isCorrectList = new ArrayList<>();

        Iterator<TestQuestion.QuestionBean> iterator = mTestQuestion.getQuestion().iterator();

        while (iterator.hasNext()) {
            TestQuestion.QuestionBean questionBean = iterator.next();
            if (questionBean.isFinishStatus()){
                // A matching question is included only when its expected answer list and the
                // user's list have equal size. Its pairs are then encoded by getAnswer and wrapped
                // in quotes.
                if ("lianxian".equals(questionBean.getQtype())){
                    if (((List) questionBean.getAnswer()).size()==questionBean.getLianxianUsAnswer().size()) {
                        ChoiceAnswer.append("\"" + questionBean.getQs_id() + "\":\"");
                        ChoiceAnswer.append(getAnswer(questionBean.getLianxianUsAnswer()));
                        ChoiceAnswer.append("\",");
                    }
                }else if ("choice".equals(questionBean.getQtype())) {
                    // Choice and true/false answers are appended exactly as their getters return
                    // them, with no added quotes.
                    ChoiceAnswer.append("\"" + questionBean.getQs_id() + "\":");
                    ChoiceAnswer.append(questionBean.getChoiceUsAnswer());
                    ChoiceAnswer.append(",");
                } else if ("panduan".equals(questionBean.getQtype())) {
                    ChoiceAnswer.append("\"" + questionBean.getQs_id() + "\":");
                ChoiceAnswer.append(questionBean.getPanduanUsAnswer());
                ChoiceAnswer.append(",");
            }
            }
            mSatusList.add(questionBean.isFinishStatus());
            isCorrectList.add(questionBean.isCorrect());
        }

        // A length above 1 means at least one entry follows "{". The last trailing comma is cut
        // and "}" closes the string, so {"9":"0-1|1-0", becomes {"9":"0-1|1-0"}.
        if (ChoiceAnswer.length() > 1) {
            mAnswerStr = ChoiceAnswer.substring(0, ChoiceAnswer.lastIndexOf(",")) + "}";
        }

        finishCount = 0;
        int correctCount = 0;

        answerArrayList = new ArrayList<>();
        mCount = mTestQuestion.getCount();

        // Indexing the flag lists with i - 1 requires at least getCount questions in the list;
        // labels start at 1.
        for (int i = 1; i < mCount + 1; i++) {
            Answer answer = new Answer();
            answer.setStr(i + "");
            answer.setFinish(mSatusList.get(i - 1));
            if (mSatusList.get(i - 1)) {
                finishCount++;
            }
            if (isCorrectList.get(i - 1)) {
                correctCount++;
            }
            answerArrayList.add(answer);
        }

        // Elapsed milliseconds since the recorded start time are divided by 1000 into whole
        // seconds before formatting; for example, 125000 ms gives 125.
        time = TimeUtil.formatTimeToHourMinSecFix((System.currentTimeMillis() - mTestQuestion.getStartTime()) / 1000);

        mTestQuestion.setConsumeTime(time);
        mTestQuestion.setCorrectCount(correctCount);
        // Float division gives a fraction from 0 to 1; for example, 7 correct of 10 gives 0.7, and
        // a count of 0 yields NaN.
        mTestQuestion.setCorrectPercent((float) correctCount / mCount);
    }


    @Override
    public void showError(Throwable e, boolean isRefresh) {
        super.showError(e, isRefresh);

    }

    private String primaryKey;
    /**
     * Set by getAnswerAndStatus and read by commitAnswer, so a commit must come after setData.
     */
    private String time;

    @OnClick(R.id.btn_commit)
    public void commitAnswer() {
        // Only when every question is finished are the write status recorded and the answers sent
        // with type "2"; otherwise the not-complete tip is shown.
        if (finishCount >= mCount) {
            SharedObj.setWriteStatus(mContext, true);
            presenter.commitAnswer(mTestQuestion.getUs_seid(), time,
                    mAnswerStr, "2");

        } else {
            showDialog(getString(R.string.tip_question_not_complete));
        }
    }

    public void showDialog(String score) {
        // A new dialog with cancel and confirm buttons is built on each call; the passed text
        // becomes its title and the tip line is blank.
        dialog = new TipDialog(mContext, R.style.dialog_notitle4, getString(R.string.concel), getString(R.string.confirm));
        dialog.show();
        dialog.setTitle(score);
        dialog.setTip("");
    }

    @Override
    public void jump2Conclude() {
        // ConcludeFragment is added into fl_answercard and this fragment is hidden rather than
        // replaced, so its state survives. The back-stack entry lets back return to the card.
        FragmentTransaction manager = getActivity().getSupportFragmentManager().beginTransaction();
        ConcludeFragment concludeFragment = ConcludeFragment.newInstance(mTestQuestion.getUs_seid(), 0, title, false);
        manager.add(R.id.fl_answercard, concludeFragment, ConcludeFragment.TAG).addToBackStack(ConcludeFragment.TAG);
        manager.show(concludeFragment);
        manager.hide(this);
        manager.commit();
    }

    @Override
    public void showDialogLoading() {
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCanceledOnTouchOutside(true);
        mProgressDialog.setMessage(getString(R.string.load_dialog_string));
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideDialogLoading() {
        // The reference is cleared only after a showing dialog is dismissed.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    /**
     * Turns a list of 1-based target numbers into index pairs, so ["2","1"] gives 0-1|1-0. An
     * empty list gives an empty string, and a non-numeric entry throws NumberFormatException.
     */
    public static String getAnswer(List<String> list) {
        StringBuilder answer = new StringBuilder();

        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            int number = Integer.parseInt(str) - 1;
            String pair = i + "-" + number;
            answer.append(pair + "|");

        }
        int index = answer.lastIndexOf("|");
        if (index == -1) {
            return answer.toString();
        } else {
            return answer.substring(0, index);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still showing, so it does not outlive the fragment.
        hideDialogLoading();
    }
}
