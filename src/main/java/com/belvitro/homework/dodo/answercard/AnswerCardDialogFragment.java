/*
 * Pops up a dialog showing a five-column grid of question numbers, built from a serialized
 * TestQuestion passed in the arguments, with an answered-count line and a commit button.
 * onCreateView inflates and binds the layout and fills the grid. onResume then sizes the window
 * from the count stored there, so it relies on onCreateView having run first. Tapping a number
 * posts an AnswerEvent with its zero-based index and closes the dialog. The commit button posts a
 * save event only when its text shows every question is answered.
 */
package com.belvitro.homework.dodo.answercard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.base.evententity.AnswerEvent;
import com.belvitro.base.evententity.AnswerSaveEvent;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AnswerCardDialogFragment extends DialogFragment {
    public static final String TAG = "AnswerCardDialogFragment";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_question_num)
    RecyclerView recyclerviewQuestionNum;
    @Nullable
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @Nullable
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    private Unbinder unbinder;
    private View mRootView;
    private int from;
    private Context mContext;
    private AnswerCardAdapter mCardAdapter;
    /**
     * finishCount counts questions whose finish status is true; count is the total from
     * TestQuestion and also sets the window height in onResume.
     */
    private int finishCount, count;
    private TestQuestion mTestQuestion;
    @Nullable
    @BindView(R.id.dialog_tip_tv_one)
    TextView dialogTipTvOne;
    @Nullable
    @BindView(R.id.dialog_tip_tv_two)
    TextView dialogTipTvTwo;
    @Nullable
    @BindView(R.id.linear_commit)
    LinearLayout linearCommit;
    @Nullable
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @Nullable
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private String title;

    /**
     * Arguments travel in a Bundle so the system can rebuild the fragment with the same data;
     * putSerializable requires TestQuestion to be Serializable.
     */
    public static AnswerCardDialogFragment newInstance(TestQuestion mTestQuestion, int from, String title) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mTestQuestion", mTestQuestion);
        bundle.putInt("from", from);
        bundle.putString("title", title);
        AnswerCardDialogFragment fragment = new AnswerCardDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public AnswerCardDialogFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initEvent(inflater, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return mRootView;
    }

    private void initEvent(LayoutInflater inflater, @Nullable ViewGroup container) {
        if (getArguments() != null) {
            mTestQuestion = (TestQuestion) getArguments().getSerializable("mTestQuestion");
            from = getArguments().getInt("from");
            title = getArguments().getString("title");
        }

        // The layout is inflated only once; a later onCreateView call reuses the same root view.
        if (mRootView == null) {
            //设置视图
            mRootView = inflater.inflate(getLayoutRes(), container, false);
        }

        unbinder = ButterKnife.bind(this, mRootView);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Five columns per row, matching the row calculation in onResume.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerviewQuestionNum.setLayoutManager(mLayoutManager);

        List<Boolean> mSatusList = new ArrayList<>();

        for (TestQuestion.QuestionBean questionsBean:mTestQuestion.getQuestion()  ) {
            mSatusList.add(questionsBean.isFinishStatus());
        }
        List<Answer> mAnswerList = new ArrayList<>();
        finishCount = 0;
        // Labels start at 1 while the status list is indexed from 0, hence i - 1. The question
        // list must hold at least getCount entries, or get throws IndexOutOfBoundsException.
        for (int i = 1; i < mTestQuestion.getCount() + 1; i++) {
            Answer answer = new Answer();
            answer.setStr(i + "");
            answer.setFinish(mSatusList.get(i - 1));
            if (mSatusList.get(i - 1)) {
                finishCount++;
            }
            mAnswerList.add(answer);
        }
        tvTitle.setText(R.string.answercard);
        count = mTestQuestion.getCount();
        // tvProgress and btnCommit are optional bindings but are dereferenced here, so the layout
        // must contain both.
        tvProgress.setText(getString(R.string.answered) + finishCount + "/" + count);
        // Setting the commit text here is what onClick later checks to decide whether to submit.
        if (finishCount == count) {
            btnCommit.setText(R.string.commitAnswer);

        }

        mCardAdapter = new AnswerCardAdapter(R.layout.item_fragment_answercard_list_2, mAnswerList);
        recyclerviewQuestionNum.setAdapter(mCardAdapter);

        recyclerviewQuestionNum.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is zero-based, so tapping the label "1" posts index 0.
                EventBus.getDefault().post(new AnswerEvent(position));
                dismiss();
            }
        });

    }

    private int getLayoutRes() {
        return R.layout.fragment_answercard_list;
    }


    @Optional
    @OnClick(R.id.btn_commit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // The button text acts as the state. Only when it equals the commit string are an
                // AnswerSaveEvent of type "2" posted and the write status recorded before closing;
                // otherwise the tap just closes the dialog.
                if (getString(R.string.commitAnswer).equals(btnCommit.getText())) {
                    EventBus.getDefault().post(new AnswerSaveEvent("2",null));
                    SharedObj.setWriteStatus(mContext, true);
                    dismiss();
                } else {
                    dismiss();
                }
                break;
        }
    }

    /**
     * 设置宽高
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        //宽度沿用窗口当前宽度
        int width = window.getAttributes().width;
        //每行5个，按行数计算高度
        int height = (count + 4) / 5 * 190;
        height = 700 + height;
        // AutoUtils scales the computed design height to this screen before it is applied to the
        // window.
        window.setLayout(width, AutoUtils.getPercentHeightSize(height));
        window.setGravity(Gravity.CENTER);
    }
}
