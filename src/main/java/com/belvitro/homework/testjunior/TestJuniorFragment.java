/*
 * Shows a set of questions, one per page in a ViewPager, and keeps a parallel list of Record flags
 * for which questions are answered. It submits the answers as a hand-built JSON array. The launch
 * argument from picks the mode. When it equals "again", questions come from getTestDetailAgain,
 * and submitting leads to a result screen, optionally after clearing the correctly answered ids.
 * Otherwise getTestDetail loads the questions and commint posts the answers. The presenter answers
 * with setData or setList, and both go through showData, which builds the adapter and the
 * answer-sheet records. The answer-sheet dialog drives page jumps and submission, and the answered
 * count it relies on is refreshed only in showSheet.
 */
package com.belvitro.homework.testjunior;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.dialog.TipDialog;
import com.belvitro.base.evententity.TestJuniorErrorEvent;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.base.widget.ErrorLayout;
import com.belvitro.homework.R;
import com.belvitro.homework.R2;
import com.belvitro.homework.dialog.SheetThreeDialog;
import com.belvitro.homework.listener.OnDoHomeWorkListener;
import com.belvitro.homework.testjunior.againresult.AnswerTestBean;
import com.belvitro.homework.testjunior.againresult.NewAgainResultActivity;
import com.belvitro.homework.testjunior.testjuniorerrorinfo.AgainActivity;
import com.belvitro.homework.work.photo.judge.Record;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the LCE view for TestJuniorPresenter, with a LinearLayout content view and TestJunior as
 * its model.
 */
public class TestJuniorFragment extends BaseFragment<LinearLayout, TestJunior, TestJuniorView, TestJuniorPresenter>
        implements TestJuniorView {

    @BindView(R2.id.testjunior_tv_index)
    TextView testjuniorTvIndex;
    @BindView(R2.id.testjunior_tv_has)
    TextView testjuniorTvHas;
    @BindView(R2.id.testjunior_tv_total)
    TextView testjuniorTvTotal;
    @BindView(R2.id.testjunior_sheet)
    LinearLayout testjuniorSheet;
    @BindView(R2.id.testjunior_dohomework_vp)
    ViewPager viewPager;
    @BindView(R2.id.app_title)
    RelativeLayout appTitle;
    @BindView(R2.id.testjunior)
    RelativeLayout testjunior;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.errorView)
    ErrorLayout errorLayout;

    /**
     * Filled from the launch arguments in initEvent. from equal to "again" selects the redo flow,
     * and wr_id is passed on only in that flow.
     */
    private String se_id, wr_id, from;

    private SheetThreeDialog sheetDialog;

    /**
     * Entry i is shown on ViewPager page i and matches recordList entry i.
     */
    private List<TestJunior.QuestionBean> lists;
    private TestJuniorAdapter adapter;
    /**
     * Holds one Record per question, where isSel marks it answered. The same list instance is
     * handed to sheetDialog, so both see each change.
     */
    private List<Record> recordList;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_testjunior;
    }


    /**
     * Used for the normal flow. from and wr_id are not set, so initEvent reads them as null and
     * every "again" check fails.
     */
    public static TestJuniorFragment newInstance(String se_id) {
        TestJuniorFragment fragment = new TestJuniorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("se_id", se_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static TestJuniorFragment newInstance(String from, String se_id, String wr_id) {
        TestJuniorFragment fragment = new TestJuniorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("se_id", se_id);
        bundle.putString("wr_id", wr_id);
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initEvent() {
        // Arguments must come from one of the newInstance factories. Without them getArguments()
        // returns null and this line throws.
        se_id = getArguments().getString("se_id");
        wr_id = getArguments().getString("wr_id");
        from = getArguments().getString("from");
        errorLayout.setBackgroundColor(16777215);
        // The redo flow shows its own title bar with a white background and a fixed title. Other
        // flows hide the bar.
        if ("again".equals(from)) {
            appTitle.setVisibility(View.VISIBLE);
            testjunior.setBackgroundColor(Color.parseColor("#ffffff"));
            tvTitle.setText("错题重做");
        } else {
            appTitle.setVisibility(View.GONE);
        }

        // Created before the dialog so that the dialog and showData work on one shared list.
        recordList = new ArrayList<>();
        sheetDialog = new SheetThreeDialog(mContext, R.style.dialog_notitle4, recordList);
        sheetDialog.setOnItemSheetClickListener(new SheetThreeDialog.OnItemSheetClickListener() {


            @Override
            public void sheetClick(int position) {
                // Jumps straight to the chosen question without animation.
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void commint() {
                List<AnswerTestBean> answerBeanList = adapter.getAnswerBeanList();

                // Submits only when every question is answered. The check uses count, which
                // showSheet recomputed when this dialog was opened.
                if (lists.size() == count) {
                    presenter.addGold("练习");
                    boolean hasRight = false;
                    // Kept in a field because jump2result runs later, from dialog callbacks or
                    // cleanSuccess, and sends this text to the result screen.
                    sb = new StringBuffer();
                    final StringBuffer sbnum = new StringBuffer();
                    sb.append("[");
                    // question_id, pid and isright are written without quotes, and both answers
                    // are escaped and quoted. Every element except the last gets a trailing comma,
                    // so two answers give [{...},{...}].
                    for (int i = 0; i < answerBeanList.size(); i++) {
                        if (i != answerBeanList.size() - 1) {
                            sb.append("{\"question_id\":" + answerBeanList.get(i).getQuestion_id() + "" +
                                    ",\"pid\":" + answerBeanList.get(i).getPid() + "" +
                                    ",\"isright\":" + answerBeanList.get(i).getIsright() + "" +
                                    ",\"qanswer\":" + "\"" + escapeJson(answerBeanList.get(i).getQanswer()) + "\"" +
                                    ",\"uanswer\":" + "\"" + escapeJson(answerBeanList.get(i).getUanswer()) + "\"" +
                                    "},");

                        } else {
                            sb.append("{\"question_id\":" + answerBeanList.get(i).getQuestion_id() + "" +
                                    ",\"pid\":" + answerBeanList.get(i).getPid() + "" +
                                    ",\"isright\":" + answerBeanList.get(i).getIsright() + "" +
                                    ",\"qanswer\":" + "\"" + escapeJson(answerBeanList.get(i).getQanswer()) + "\"" +
                                    ",\"uanswer\":" + "\"" + escapeJson(answerBeanList.get(i).getUanswer()) + "\"" +
                                    "}");
                        }

                        // Collects the ids of correctly answered questions as "id," pieces, so ids
                        // 5 and 9 give "5,9,".
                        if ("1".equals(answerBeanList.get(i).getIsright())) {
                            sbnum.append(answerBeanList.get(i).getQuestion_id() + ",");
                            hasRight = true;
                        }

                    }
                    sb.append("]");

                    if ("again".equals(from)) {
                        // If some answers were right, the user is asked whether to clear them. The
                        // second button calls clean, and its success reaches cleanSuccess and then
                        // the result screen. The first button goes to the result screen directly.
                        if (hasRight) {
                            TipDialog dialog = new TipDialog(mContext, R.style.dialog_notitle4, "取消", "确定");
                            dialog.show();
                            dialog.hideTitle();
                            dialog.setTip(getResources().getString(R.string.cleanwrongwork));
                            dialog.setOnSecondClickListening(new TipDialog.OnSecondClickListening() {
                                @Override
                                public void onClickListening(TipDialog tipDialog) {
                                    // Drops the trailing comma, turning "5,9," into "5,9".
                                    // hasRight guarantees sbnum is not empty here.
                                    presenter.clean(sbnum.toString().substring(0, sbnum.toString().length() - 1), wr_id);
                                }
                            });
                            dialog.setOnFirstClickListening(new TipDialog.OnFirstClickListening() {
                                @Override
                                public void onClickListening(TipDialog dialog) {
                                    jump2result();
                                }
                            });
                        } else {
                            jump2result();
                        }
                    } else {
                        // The normal flow submits to the server, and commitSuccess follows on
                        // success.
                        presenter.commint(se_id, sb.toString());
                    }
                    sheetDialog.dismiss();
                } else {
                    ToastUtil.show("还有未完成的作业");
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header in step with the page, using a 1-based position: page 0 shows
                // 1.
                testjuniorTvIndex.setText(lists.get(position).getQuestion_info());
                testjuniorTvHas.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private StringBuffer sb;

    /**
     * Escapes a value for use inside a JSON string literal. Null stays null.
     */
    private static String escapeJson(Object value) {
        if (value == null) {
            return null;
        }
        String s = value.toString();
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Opens the result screen with the JSON answers in sb and the question list, so commint must
     * have built sb first. The host is finished only when it is an AgainActivity.
     */
    private void jump2result() {
        Intent intent = new Intent(mContext, NewAgainResultActivity.class);
        intent.putExtra("answers", sb.toString());
        intent.putExtra("data", (Serializable) lists);
        startActivity(intent);
        if (mContext instanceof AgainActivity) {
            ((AgainActivity) mContext).finish();
        }
    }

    @Override
    public TestJuniorPresenter createPresenter() {
        return new TestJuniorPresenter();
    }


    @Override
    public void setData(TestJunior data) {
        // Result of a normal-flow load: the question list is taken from the model.
        lists = data.getQuestion();
        showData(lists);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Picks the load call by mode. Either one ends in setData or setList and then showContent.
        if ("again".equals(from)) {
            presenter.getTestDetailAgain(pullToRefresh, se_id, wr_id);
        } else {
            presenter.getTestDetail(pullToRefresh, se_id);
        }
    }

    @OnClick(R2.id.testjunior_sheet)
    public void sheet() {
        showSheet();
    }


    private int count = 0;

    private void showSheet() {
        // Recounts answered records each time the sheet opens, and commint reads this count. The
        // dialog is marked complete only when every question is answered, for example 10 of 10.
        count = 0;
        for (Record record : recordList) {
            if (record.isSel()) {
                count++;
            }
        }
        sheetDialog.show();
        sheetDialog.setTitle("答题卡");
        if (count == lists.size()) {
            sheetDialog.setIsOver(true);
        } else {
            sheetDialog.setIsOver(false);
        }
    }


    @Override
    public void commitSuccess() {
        ToastUtil.show("提交成功");
        // The redo flow closes its host activity. Otherwise an EventBus event with a fixed key is
        // posted.
        if ("again".equals(from)) {
            ((AgainActivity) mContext).finish();
        } else {
            EventBus.getDefault().post(new EventBean("change_chuzhong_result"));

        }
    }

    @Override
    public void setList(List<TestJunior.QuestionBean> lists) {
        // Result of a redo-flow load, which arrives as a bare list.
        this.lists = lists;
        showData(lists);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh, String msg) {
        // Drops msg and falls back to the two-argument LCE error display.
        showError(e, pullToRefresh);
    }

    @Override
    public void cleanSuccess() {
        // Announces the clearing on RxBus before moving to the results.
        RxBus.getInstance().post(new TestJuniorErrorEvent());
        jump2result();
    }

    private void showData(List<TestJunior.QuestionBean> lists) {
        // Expects a non-empty list, because the header reads item 0 and the offscreen limit is
        // size minus one.
        testjuniorTvIndex.setText(lists.get(0).getQuestion_info());
        testjuniorTvHas.setText("1");
        // Appends one unanswered Record per question to the shared recordList.
        for (int i = 0; i < lists.size(); i++) {
            Record record = new Record();
            record.setSel(false);
            recordList.add(record);
        }
        testjuniorTvTotal.setText("/" + lists.size());
        sheetDialog.setData(recordList);
        adapter = new TestJuniorAdapter(mContext, lists);
        viewPager.setAdapter(adapter);
        // Keeps every other page in memory. For 10 questions the limit is 9, so no page is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(lists.size() - 1);
        adapter.setOnDoHomeWorkListener(new OnDoHomeWorkListener() {
            @Override
            public void onDoHomeWork(int index) {
                recordList.get(index).setSel(true);
                sheetDialog.setData(recordList);
                if (index == lists.size() - 1) {
                    showSheet();
                } else {
                    viewPager.setCurrentItem(index + 1, true);
                }

            }

            @Override
            public void onDefDoHomeWork(int index) {
                recordList.get(index).setSel(true);
                sheetDialog.setData(recordList);
            }
        });
    }
}
