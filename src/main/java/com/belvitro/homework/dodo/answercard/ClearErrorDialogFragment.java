/*
 * Shows a grid of numbered question buttons and, depending on the from mode, either reports
 * selected wrong questions for clearing, replaces the work screen to redo them, or acts as a plain
 * answer card with progress. Arguments packed by newInstance are read in onCreateView, which
 * builds one Answer per question up to the count and wires the adapter, the select-all checkbox
 * and item clicks. Selections are mirrored into selectedQidList, which onClick joins into a
 * comma-separated id string for a ClearErrorEvent on EventBus or for a WorkFragment. onResume
 * sizes the window from the question count.
 */
package com.belvitro.homework.dodo.answercard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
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
import com.belvitro.base.evententity.ClearErrorEvent;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.WorkFragment;
import com.zhy.autolayout.config.AutoLayoutConifg;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 清除练习题错误以及重做练习
 */

public class ClearErrorDialogFragment extends DialogFragment {

    public final static String TAG = "ClearErrorDialogFragment";
    private Context mContext;
    private View mRootView;
    private Unbinder unbinder;
    private TestQuestion mTestQuestion;
    /**
     * Mode: 0 clears wrong questions, 1 redoes them, any other value shows the answer card; it
     * picks the layout, the titles and the confirm behaviour.
     */
    private int mFrom;
    private String wr_id;

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.recyclerview_question_num) RecyclerView recyclerviewQuestionNum;
    @Nullable
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @Nullable @BindView(R.id.btn_commit) Button btnAnswer;
    @Nullable @BindView(R.id.dialog_tip_tv_one) TextView dialogTipTvOne;
    @Nullable @BindView(R.id.dialog_tip_tv_two) TextView dialogTipTvTwo;
    @Nullable @BindView(R.id.linear_commit) LinearLayout linearCommit;
    @Nullable @BindView(R.id.checkbox_all) CheckBox checkboxAll;
    @Nullable @BindView(R.id.tv_confirm) TextView tvConfirm;

    /**
     * Question ids in grid order, so flag x in the adapter belongs to qidList.get(x).
     */
    private ArrayList<String> qidList;
    /**
     * Ids currently selected, rebuilt on every toggle and joined in onClick.
     */
    private ArrayList<String> selectedQidList;
    private ClearErrorAdapter mCardAdapter;
    /**
     * Whether select-all is on; kept in step with the checkbox and sent with the clear event.
     */
    private boolean isChecked;
    /**
     * Finished questions among the first mCount, shown in the progress text.
     */
    private int finishCount;
    /**
     * How many buttons to build; each index below it is read from the question list.
     */
    private int mCount;

    /**
     * Everything goes through the arguments Bundle, so a fragment recreated by the framework gets
     * the same values back.
     */
    public static ClearErrorDialogFragment newInstance(ArrayList<String> qidList,String wr_id,TestQuestion testQuestion,int from,int mCount) {

        Bundle args = new Bundle();
        args.putStringArrayList("qidList",qidList);
        args.putInt("from",from);
        args.putString("wr_id",wr_id);
        args.putSerializable("mTestQuestion",testQuestion);
        args.putInt("count",mCount);
        ClearErrorDialogFragment fragment = new ClearErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the GridLayoutManager.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets only the inflated layout's own shape show.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Bundle bundle = getArguments();
        if (bundle != null){
            mTestQuestion = (TestQuestion)bundle.getSerializable("mTestQuestion");
            mFrom = bundle.getInt("from");
            wr_id = bundle.getString("wr_id");
            qidList = bundle.getStringArrayList("qidList");
            // Selection starts empty each time the view is created.
            selectedQidList = new ArrayList<>();
            mCount = bundle.getInt("count");
        }
        // Inflated only after mFrom is read, because getLayoutRes picks the layout from it; a view
        // kept from an earlier call is reused as is.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutRes(), container, false);
        }
        // Removes the dialog's title bar.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        unbinder = ButterKnife.bind(this, mRootView);
        // Five buttons per row; the height formula in onResume counts rows of five as well.
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        recyclerviewQuestionNum.setLayoutManager(manager);

        // Finish flags in question order, used to mark each answer and to count progress.
        List<Boolean> statusList = new ArrayList<>();
        for (TestQuestion.QuestionBean question : mTestQuestion.getQuestion()) {
            statusList.add(question.isFinishStatus());
        }
        List<Answer> answers = new ArrayList<>();
        finishCount = 0;
        // Numbers buttons from 1 to mCount: with mCount 3 and flags [true,false,true] the labels
        // are "1","2","3" and finishCount becomes 2.
        for (int i = 1; i < mCount + 1; i++) {
            Answer answer = new Answer();
            answer.setStr(i + "");
            answer.setFinish(statusList.get(i - 1));
            if (statusList.get(i - 1)) {
                finishCount++;
            }
            answers.add(answer);
        }
        // Titles depend on the mode; in the answer-card mode progress is finished against the
        // test's count, e.g. "已答 2/3".
        switch (mFrom){
            case 0:
                tvTitle.setText("清除错题");
                tvConfirm.setText("清除错题");
                break;
            case 1:
                tvTitle.setText("重做错题");
                tvConfirm.setText("确定重做");
                break;
            default:
                tvTitle.setText("答题卡");
                tvProgress.setText("已答 " + finishCount + "/" + mTestQuestion.getCount());
                break;
        }
        // The adapter starts with one false flag per answer, in the same order as qidList.
        mCardAdapter = new ClearErrorAdapter(R.layout.item_fragment_answercard_list_2, answers);
        recyclerviewQuestionNum.setAdapter(mCardAdapter);
        // checkboxAll is optional in the bound layout.
        if (checkboxAll != null) {
            checkboxAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles its own flag instead of reading the checkbox, then selects or clears
                    // every id at once.
                    isChecked = !isChecked;
                    mCardAdapter.checkedAllOrNone(isChecked);
                    if (isChecked) {
                        selectedQidList = new ArrayList<>();
                        selectedQidList.addAll(qidList);
                    }else {
                        selectedQidList = new ArrayList<>();
                    }
                }
            });
        }
        // Clicks on the numbered button, registered in the adapter's convert, arrive here with the
        // row position.
        recyclerviewQuestionNum.addOnItemTouchListener(new OnItemChildClickListener(){

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // After the flag flips, the whole id selection is recomputed from the flags rather
                // than patched.
                mCardAdapter.updateButton(position);
                List<Boolean> ifCheckedList = mCardAdapter.getSelectedList();
                selectedQidList = new ArrayList<>();
                for (int x = 0 ; x < ifCheckedList.size() ; x++){
                    if (ifCheckedList.get(x)){
                        selectedQidList.add(qidList.get(x));
                    }
                }
                // Keeps select-all in step: any unselected question unchecks it, and a full
                // selection checks it.
                if(ifCheckedList.contains(false)){
                    checkboxAll.setChecked(false);
                    isChecked = false;
                }else {
                    checkboxAll.setChecked(true);
                    isChecked = true;
                }
            }
        });
        return mRootView;
    }

    /**
     * Modes 0 and 1 share one layout; other values use the answer-card layout.
     */
    private int getLayoutRes() {
        switch (mFrom){
            case 0:
                return R.layout.fragment_answercard_list_2;
            case 1:
                return R.layout.fragment_answercard_list_2;
            default:
                return R.layout.fragment_answercard_list;
        }
    }

    @OnClick({R.id.btn_commit,R.id.tv_dismiss,R.id.tv_confirm})
    @Optional
    public void onClick(View v) {
        // Joins the selected ids with commas and no trailing comma, e.g. ["12","15"] becomes
        // "12,15".
        StringBuilder str =new StringBuilder();
        for (int i = 0 ; i < selectedQidList.size(); i++){
            if(i==(selectedQidList.size()-1)){
                str.append(selectedQidList.get(i));
            }else {str.append(selectedQidList.get(i) + ",");}
        }

        FragmentManager fm = getActivity().getSupportFragmentManager();

        // Both close buttons only dismiss, whatever the mode.
        if (v.getId() == R.id.btn_commit || v.getId() == R.id.tv_dismiss) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {

//                两种情况。
//                1、是清错题
//                2、是重做
            if (mFrom == 0){//清错题
                if (selectedQidList.size() != 0){
                    // wr_id must be a decimal integer string for parseInt; the event carries the
                    // joined ids and whether everything was selected.
                    EventBus.getDefault().post(new ClearErrorEvent(Integer.parseInt(wr_id),
                            str.toString(),
                            "clearError",isChecked));
                    dismiss();
                }else {ToastUtil.show("请选择题号");}

            }else if (mFrom == 1){//重做
                if (selectedQidList.size() != 0){
                    // Replaces the container with a WorkFragment limited to the chosen ids, then
                    // closes the dialog.
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.fragmentContainer,
                            WorkFragment.newInstance(wr_id,
                                    str.toString(),0,null));
                    transaction.commit();
                    dismiss();
                }else {ToastUtil.show("请选择题号");}

            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Full screen width; the height grows with rows of five: for a count of 12, (12+4)/5 = 3
        // rows, so 190*3+830 = 1400 units scaled by AutoUtils.
        window.setLayout(AutoLayoutConifg.getInstance().getScreenWidth(), AutoUtils.getPercentHeightSize((190 * ((mTestQuestion.getCount()+4)/5) + 830)));
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
