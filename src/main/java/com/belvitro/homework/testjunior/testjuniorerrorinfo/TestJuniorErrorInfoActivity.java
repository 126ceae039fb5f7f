/*
 * Shows a user's wrong-answered questions for one record, one per ViewPager page, and lets the
 * user clear or redo a chosen subset. init reads mwr_id from the launching Intent, loadData asks
 * the presenter for data with it, and setData fills the pager and page counter. Both actions open
 * CleanDialog with the question count and turn the chosen indices into a comma-separated id
 * string. Clearing goes through presenter.clean and returns via cleanSuccess, while redo hands the
 * ids to AgainActivity and closes this screen.
 */
package com.belvitro.homework.testjunior.testjuniorerrorinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.TestJuniorErrorEvent;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.CleanDialog;
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;

import java.util.List;

/**
 * ARouter route path for this screen; whoever opens it must supply the mwr_id extra.
 */
@Route(path = "/testjunior/testjuniorerrorinfo/testjuniorerrorinfo")
public class TestJuniorErrorInfoActivity extends BaseActivity<LinearLayout, TestJuniorErrorInfo, TestJuniorErrorInfoView, TestJuniorErrorInfoPresenter> implements TestJuniorErrorInfoView {


    @BindView(R.id.wrong_tv_index)
    TextView wrongTvIndex;
    @BindView(R.id.wrong_tv_has)
    TextView wrongTvHas;
    @BindView(R.id.wrong_tv_total)
    TextView wrongTvTotal;
    @BindView(R.id.workresult_vp)
    ViewPager workresultVp;
    @BindView(R.id.workresult_ll_vp)
    LinearLayout workresultLlVp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Record id taken from the Intent and sent with every fetch, clean and redo. It is null if the
     * extra was missing.
     */
    private String mwr_id;
    private List<TestJuniorErrorInfo.QuestionsBean> lists;
    private List<AnswerTestBean> uanswer;
    private TestJuniorErrorInfoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testjuniorerrorinfo);

    }

    @Override
    protected void init() {
        mwr_id = getIntent().getStringExtra("mwr_id");
    }

    @NonNull
    @Override
    public TestJuniorErrorInfoPresenter createPresenter() {
        return new TestJuniorErrorInfoPresenter();
    }

    @Override
    public void setData(TestJuniorErrorInfo data) {
        // setData runs again after every partial clean through loadData, so the adapter is
        // replaced rather than updated.
        lists = data.getQuestions();
        uanswer = data.getUanswer();
        adapter = new TestJuniorErrorInfoAdapter(mContext, lists, uanswer);
        workresultVp.setAdapter(adapter);
        // Removes the listener left by any earlier setData call. Without this, each reload would
        // stack another listener and the header would be set once per stale copy.
        workresultVp.clearOnPageChangeListeners();
        workresultVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The header and counter follow the selected page: selecting page 2 shows question
                // 3's question_info and "3".
                wrongTvIndex.setText(lists.get(position).getQuestion_info());
                wrongTvHas.setText("" + (position + 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager starts on page 0 without firing onPageSelected, so the first header is set by
        // hand here.
        wrongTvIndex.setText(lists.get(0).getQuestion_info());
        wrongTvHas.setText("1");
        // With 5 questions the counter reads "1" next to "/5".
        wrongTvTotal.setText("/" + lists.size());
    }

    @Override
    public void loadData(boolean isLoadMore) {
        presenter.getData(mwr_id);
    }


    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.tv_clear_error, R.id.tv_do_again})
    public void OnClick(final View view) {
        if (view.getId() == R.id.tv_clear_error) {
            // The dialog receives only the count, so the indices it returns are positions in
            // lists.
            CleanDialog dialog = new CleanDialog(this, R.style.dialog_notitle4, "清除错题", lists.size());
            dialog.show();
            dialog.setOnCommintListener(new CleanDialog.OnCommintListener() {
                @Override
                public void onCommint(List<Integer> list, boolean isAll) {
                    TipDialog dialog = new TipDialog(TestJuniorErrorInfoActivity.this, R.style.dialog_notitle4, "取消", "确定");
                    dialog.show();
                    dialog.hideTitle();
                    dialog.setTip("看来你已经掌握了知识点哦，是否把该题从错题集中清除？");
                    dialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                        @Override
                        public void onClickListening(TipDialog dialog) {
                            // Joining indices [0, 2] whose ids are "12" and "30" builds "12,30,",
                            // and the substring drops the trailing comma. At least one index must
                            // be selected; otherwise the substring end becomes -1.
                            StringBuffer sb = new StringBuffer();
                            for (int i = 0; i < list.size(); i++) {
                                sb.append(lists.get(list.get(i)).getQuestion_id() + ",");
                            }
                            presenter.clean(sb.toString().substring(0, (sb.toString().length() - 1)), mwr_id, isAll);
                        }
                    });
                }
            });
        } else if (view.getId() == R.id.tv_do_again) {
            CleanDialog dialog = new CleanDialog(this, R.style.dialog_notitle4, "重做", lists.size());
            dialog.show();
            dialog.setOnCommintListener(new CleanDialog.OnCommintListener() {
                @Override
                public void onCommint(List<Integer> list, boolean isAll) {
                    //选中的需要重做的题目 传入下一页面
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(lists.get(list.get(i)).getQuestion_id() + ",");
                    }
                    // Only the joined ids and mwr_id travel as extras. Finishing right after
                    // removes this screen from the back stack.
                    Intent intent = new Intent(TestJuniorErrorInfoActivity.this, AgainActivity.class);
                    intent.putExtra("ids", sb.toString().substring(0, (sb.toString().length() - 1)));
                    intent.putExtra("wr_id", mwr_id);
                    startActivity(intent);
                    TestJuniorErrorInfoActivity.this.finish();
                }
            });
        }
    }

    @Override
    public void cleanSuccess(boolean isAll) {
        // Clearing every question leaves nothing to show, so the screen closes. A partial clear
        // refetches, which runs setData again.
        if (isAll) {
            finish();
        } else {
            loadData(false);
        }
        // Posted on both paths, so any RxBus subscriber to TestJuniorErrorEvent hears of every
        // successful clean.
        RxBus.getInstance().post(new TestJuniorErrorEvent());
    }
}
