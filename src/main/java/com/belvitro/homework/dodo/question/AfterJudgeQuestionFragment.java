/*
 * Shows one true-or-false exercise taken from a TestQuestion.QuestionBean in the fragment
 * arguments, writes the tapped option back into that bean, and then switches to an explanation
 * view. newInstance packs the bean, a mode number and a flag into a Bundle. initView unpacks them
 * and calls loadData, which builds a two-entry selection list for the two option cells and picks
 * answer mode or explanation mode (from == 3). onclick grades the stored answer, posts an EventBus
 * result and moves the fragment into explanation mode by setting mFrom to 3.
 */
package com.belvitro.homework.dodo.question;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.dodo.TestQuestion;
import com.belvitro.homework.dodo.question.adapter.AfterJudgeQuestionAdapter;
import com.belvitro.homework.dodo.question.adapter.MatchErrorTagAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 课后练习 判断题
 * from 为 3 时为解析页面
 */
public class AfterJudgeQuestionFragment extends BaseWorkFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview_judge_content)
    RecyclerView recyclerviewJudgeContent;
    @BindView(R.id.question_rela_jiexi)
    RelativeLayout question_rela_jiexi;
    @BindView(R.id.question_text_yes)
    TextView question_text_yes;
    @BindView(R.id.iv_play_video)
    ImageView iv_play_video;
    @BindView(R.id.question_text_next)
    TextView question_text_next;
    @BindView(R.id.question_image_daan)
    ImageView question_image_daan;
    @BindView(R.id.question_card_next)
    CardView question_card_next;
    @BindView(R.id.question_text_back)
    TextView question_text_back;

    RecyclerView recyclerviewErrorTag;
    ViewStub mViewStub;
    private View inflateViewStub;

    public static final String TAG = "AfterJudgeQuestionFragment";

    /**
     * Option taps and onclick write the user answer, correctness and finish status straight into
     * this bean.
     */
    private TestQuestion.QuestionBean panduanBean;

    /**
     * Mode value from the arguments, where 3 means explanation mode and option taps are ignored;
     * onclick sets it to 3 after grading.
     */
    private int mFrom;

    /**
     * When true, loadData hides the next-button card.
     */
    private boolean isshow;


    /**
     * The keys panduanBean, from and isshow must match the ones initView reads back.
     */
    public static AfterJudgeQuestionFragment newInstance(TestQuestion.QuestionBean bean, int from, boolean isshow) {
        Bundle args = new Bundle();
        args.putSerializable("panduanBean", bean);
        args.putInt("from", from);
        args.putBoolean("isshow", isshow);
        AfterJudgeQuestionFragment fragment = new AfterJudgeQuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_after_question_judge;
    }

    @Override
    protected void initView() {
        super.initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            panduanBean = (TestQuestion.QuestionBean) bundle.getSerializable("panduanBean");
            mFrom = bundle.getInt("from");
            isshow = bundle.getBoolean("isshow");
        }
        // Two columns, so the two option cells sit side by side; positions 0 and 1 stand for
        // answers 1 and 2.
        recyclerviewJudgeContent.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The arguments must carry a bean, because loadData reads it without a null check.
        loadData();
    }

    /**
     * One flag per option cell, index 0 for answer 1 and index 1 for answer 2; after any tap at
     * most one is true.
     */
    private List<Boolean> statusList;
    private AfterJudgeQuestionAdapter judgeQuestionAdapter;

    /**
     * True when the graded answer was wrong; it reaches the adapter through setStatus.
     */
    private boolean status;


    private void loadData() {
        tvTitle.setText(panduanBean.getQtitle());//设置题目

        statusList = new ArrayList<>();
        status = false;
        List<Boolean> errorlist = new ArrayList<>();
        // The list must hold exactly two entries, because tap handling clears the other index with
        // position == 0 ? 1 : 0.
        statusList.add(false);
        statusList.add(false);


        if ("1".equals(panduanBean.getPanduanAnswer())) {
            question_image_daan.setBackgroundResource(R.mipmap.icon_jiexi_zhengque);
        } else {
            question_image_daan.setBackgroundResource(R.mipmap.icon_jiexi_cuowu);
        }

        judgeQuestionAdapter = new AfterJudgeQuestionAdapter(statusList, status);
        recyclerviewJudgeContent.setAdapter(judgeQuestionAdapter);
        recyclerviewJudgeContent.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ibtn_question_content) {
                    if (mFrom == 3) {//答案解析页面点击无效

                    } else {
                        // Tapping an already selected option does nothing, so an answer can be
                        // changed but not cleared. For example, tapping position 1 sets index 1
                        // true and index 0 false, then records answer 2.
                        if (!statusList.get(position)) {//点击直接答题
                            statusList.set(position, !statusList.get(position));
                            statusList.set(position == 0 ? 1 : 0, false);
                            judgeQuestionAdapter.notifyDataSetChanged();

                            panduanBean.setFinishStatus(true);

                            // getAnswer must hold a Double here or the cast throws; its integer
                            // part is the correct option number.
                            int correctAnswer = ((Double) panduanBean.getAnswer()).intValue();

                            // Compared as strings: position 1 gives "2", and an answer of 2.0
                            // gives "2", so the bean is marked correct.
                            panduanBean.setCorrect(((position + 1) + "").equals(correctAnswer + ""));
                            panduanBean.setPanduanUsAnswer(position + 1);
                        }
                    }
                }
            }
        });

        if (recyclerviewErrorTag != null) {
            // status is still false at this point, so the adapter receives 1.
            recyclerviewErrorTag.setAdapter(new MatchErrorTagAdapter(R.layout.item_fragment_question_judge_error_tag, errorlist, status ? 2 : 1));
        }

        if (mFrom == 3) {
            // Restores the earlier choice: a stored user answer of 2 selects index 1 and clears
            // index 0. The user answer must parse to 1 or 2 to stay inside the two-entry list.
            if (!StringUtils.isEmpty(panduanBean.getPanduanAnswer()) && !"0".equals(panduanBean.getPanduanUsAnswer())) {
                statusList.set(Integer.parseInt(panduanBean.getPanduanUsAnswer()) - 1, true);
                statusList.set(Integer.parseInt(panduanBean.getPanduanUsAnswer()) - 1 == 0 ? 1 : 0, false);
                judgeQuestionAdapter.notifyDataSetChanged();
                panduanBean.setFinishStatus(true);
            }
            question_rela_jiexi.setVisibility(View.VISIBLE);
            question_text_back.setVisibility(View.VISIBLE);
            question_text_next.setVisibility(View.GONE);
            // status becomes true when the user answer differs from the key, for example key 1
            // with user answer 2.
            if (panduanBean.getPanduanAnswer().equals(panduanBean.getPanduanUsAnswer())) {
                status = false;
            } else {
                status = true;
            }

            judgeQuestionAdapter.setStatus(status);


            judgeQuestionAdapter.notifyDataSetChanged();
        } else {//答题模式
            // A leftover user answer is reset to 0, so onclick requires a fresh tap before
            // grading.
            if (!StringUtils.isEmpty(panduanBean.getPanduanAnswer()) && !"0".equals(panduanBean.getPanduanUsAnswer())) {
                question_text_back.setVisibility(View.GONE);
                question_text_next.setVisibility(View.VISIBLE);
                question_rela_jiexi.setVisibility(View.GONE);
                panduanBean.setPanduanUsAnswer(0);
            }
        }
        if (isshow) {
            question_card_next.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.iv_play_video, R.id.question_text_next, R.id.question_text_back})
    public void onclick(View view) {
        if (view.getId() == R.id.iv_play_video) {
            ARouter.getInstance().build("/play/playvideo").withString("vid", panduanBean.getQs_id() + "").withString("name", "解析视频").withString("type", "1").withString("class_type", "课前小练").navigation();
        } else if (view.getId() == R.id.question_text_next) {
            // A user answer of "0" means no option has been tapped yet, so grading is refused with
            // a toast.
            if (!"0".equals(panduanBean.getPanduanUsAnswer())) {
                question_text_next.setVisibility(View.GONE);
                question_card_next.setVisibility(View.GONE);
                question_rela_jiexi.setVisibility(View.VISIBLE);
                if (panduanBean.getPanduanAnswer().equals(panduanBean.getPanduanUsAnswer())) {
                    // Listeners of the afterwork event receive one of two payloads, depending on
                    // whether the user answer equals the key.
                    EventBus.getDefault().post(new EventBean("afterwork", "zhengque"));
                    status = false;
                } else {
                    EventBus.getDefault().post(new EventBean("afterwork", "cuowu"));
                    status = true;
                }
                judgeQuestionAdapter.setStatus(status);
                judgeQuestionAdapter.notifyDataSetChanged();
                // From here on the item listener ignores taps, so the graded answer cannot change.
                mFrom = 3;//切换为解析模式
            } else {
                ToastUtil.show("请先填写答案");
            }
        } else if (view.getId() == R.id.question_text_back) {
            // There is no local view change; the receiver of jiexiback decides what happens next.
            EventBus.getDefault().post(new EventBean("jiexiback"));
        }
    }
}
