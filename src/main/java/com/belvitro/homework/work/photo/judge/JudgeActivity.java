/*
 * Lets a user mark each question of a homework set right or wrong, then submits the marks.
 * loadData parses the question list from the "works" intent extra. It fills uanswerMap with one
 * answer entry per question and per child question, and builds one Record per top-level question
 * for the answer sheet dialog. JudgeAdapter writes marks into that same map and reports each page
 * through onFinish, which flags the matching Record; the sheet dialog's commint then totals the
 * right marks and passes them to the presenter. comminSucceed and Jump handle the later steps:
 * Jump opens the result screen and closes this one.
 */
package com.belvitro.homework.work.photo.judge;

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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.evententity.HomeWorkNewEvent;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.homework.R;
import com.belvitro.homework.dialog.SheetThreeDialog;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.result.WorkResultActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/work/photo/judge/judge")
public class JudgeActivity extends BaseActivity<LinearLayout, Judge, JudgeView, JudgePresenter> implements JudgeView {


    @BindView(R.id.judge_vp)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.judge_tv_index)
    TextView judgeTvIndex;
    @BindView(R.id.judge_tv_has)
    TextView judgeTvHas;
    @BindView(R.id.judge_tv_total)
    TextView judgeTvTotal;
    /**
     * Top-level questions; index i here is pager page i and also recordData entry i.
     */
    private List<PrimaryWork.QuestionBean> works;
    /**
     * One entry per top-level question, not per child question; its sel flag says whether that
     * question has been marked.
     */
    private List<Record> recordData;
    private JudgeAdapter adapter;
    //底部提交dialog
    private SheetThreeDialog sheetDialog;

    private String imgs;
    private String thid;
    private String title;
    /**
     * Number of marked Records as tallied by the last showSheet call; commint compares it with
     * works.size().
     */
    private int count = 0;
    //提交后请求的参数
    private Map<String, AnswerThreeBean> uanswerMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judge);
    }

    @NonNull
    @Override
    public JudgePresenter createPresenter() {
        return new JudgePresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The extra must hold a JSON array of questions, and works.get(0) below needs at least one
        // element.
        String bean = getIntent().getStringExtra("works");
        Gson gson = new Gson();
        recordData = new ArrayList<>();

        works = gson.fromJson(bean, new TypeToken<List<PrimaryWork.QuestionBean>>() {
        }.getType());


        // Every question, and every child of a grouped question, gets an entry keyed by its qsid,
        // with isright empty until marked; a repeated qsid overwrites the earlier entry. The map's
        // insertion order (parent, then its children) is the order of the JSON sent on commit.
        for (PrimaryWork.QuestionBean data : works) {
            if (data.getChildqs() != null) {
                AnswerThreeBean request = new AnswerThreeBean();
                request.setPid(data.getQpid());
                request.setQid(data.getQsid());
                request.setQlevel(data.getQlevel());
                request.setType(data.getDetail().getTpname());
                request.setIsright("");
                uanswerMap.put(data.getQsid(), request);
                for (PrimaryWork.QuestionBean dataChild : (List<PrimaryWork.QuestionBean>) data.getChildqs()) {
                    request = new AnswerThreeBean();
                    request.setPid(dataChild.getQpid());
                    request.setQid(dataChild.getQsid());
                    request.setQlevel(dataChild.getQlevel());
                    request.setType(dataChild.getDetail().getTpname());
                    request.setIsright("");
                    uanswerMap.put(dataChild.getQsid(), request);
                }
            } else {
                AnswerThreeBean request = new AnswerThreeBean();
                request.setPid(data.getQpid());
                request.setQid(data.getQsid());
                request.setQlevel(data.getQlevel());
                request.setType(data.getDetail().getTpname());
                request.setIsright("");
                uanswerMap.put(data.getQsid(), request);
            }

            // A Record is added per top-level question only, so recordData stays index-aligned
            // with works and with the pager pages.
            Record record = new Record();
            record.setSel(false);
            record.setResult("错");
            recordData.add(record);
        }
        imgs = getIntent().getStringExtra("imgs");
        thid = getIntent().getStringExtra("thid");
        title = getIntent().getStringExtra("title");

        tvTitle.setText(title);

        sheetDialog = new SheetThreeDialog(JudgeActivity.this, R.style.dialog_notitle4, recordData);
        sheetDialog.setOnItemSheetClickListener(new SheetThreeDialog.OnItemSheetClickListener() {
            @Override
            public void sheetClick(int position) {
                viewPager.setCurrentItem(position, false);
            }

            @Override
            public void commint() {
                // count is refreshed only in showSheet, which is what opens this dialog, so this
                // check uses the tally from when the sheet was last shown.
                if (count == works.size()) {
                    int rightCount = 0;
                    for (int i = 0; i < works.size(); i++) {
                        // Only entries with an empty or "0" pid count toward the score, and each
                        // one whose isright is "1" adds one.
                        if (StringUtils.isEmpty(uanswerMap.get(works.get(i).getQsid()).getPid()) || "0".equals(uanswerMap.get(works.get(i).getQsid()).getPid())) {
                            if ("1".equals(uanswerMap.get(works.get(i).getQsid()).getIsright())) {
                                rightCount++;
                            }
                        }

                    }

                    // The score is an integer percent: 3 right of 4 gives 3*100/4 = 75, and 2 of 3
                    // gives 66 because the division truncates.
                    presenter.commit(works.size() + "", rightCount + "", new Gson().toJson(uanswerMap), thid, rightCount * 100 / works.size() + "", imgs);
                } else {
                    ToastUtil.show("还有未完成的作业");
                }
            }
        });

        judgeTvTotal.setText("/" + works.size());

        sheetDialog.setData(recordData);

        adapter = new JudgeAdapter(this, works, uanswerMap);

        adapter.setOnDoFinishListener(new JudgeAdapter.OnDoFinishListener() {
            @Override
            public void onFinish(int position) {
                // A page counts as done only once its entry holds "1" or "0"; the dialog's data is
                // refreshed only when a page becomes done.
                if ("1".equals(uanswerMap.get(works.get(position).getQsid()).getIsright()) || "0".equals(uanswerMap.get(works.get(position).getQsid()).getIsright())) {
                    recordData.get(position).setSel(true);
                    sheetDialog.setData(recordData);
                } else {
                    recordData.get(position).setSel(false);
                }
                // Marking the last page opens the sheet so the user can go straight to submitting.
                if (position >= works.size() - 1) {
                    showSheet();
                }
            }
        });
        viewPager.setAdapter(adapter);
        // Keeps every page alive, so the adapter's views keep their selection state while paging;
        // ViewPager raises a value below 1 to 1.
        viewPager.setOffscreenPageLimit(works.size() - 1);

        judgeTvIndex.setText(works.get(0).getQinfo());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based index, so page position 2 displays "3".
                judgeTvHas.setText((position + 1) + "");
                judgeTvIndex.setText(works.get(position).getQinfo());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        showContent();
    }

    @Override
    public void setData(Judge data) {

    }

    @OnClick({R.id.ib_back, R.id.judge_sheet})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_back) {
            back();
        } else if (view.getId() == R.id.judge_sheet) {
            showSheet();
        }


    }

    /**
     * Recounts the marked Records into count, shows the sheet if it is hidden, and tells it
     * through setIsOver whether every question is marked.
     */
    private void showSheet() {
        count = 0;
        for (int i = 0; i < recordData.size(); i++) {
            if (recordData.get(i).isSel()) {
                count++;
            }
        }
        if (sheetDialog != null && !sheetDialog.isShowing()) {
            sheetDialog.show();
        }
        if (count == works.size()) {
            sheetDialog.setIsOver(true);
        } else {
            sheetDialog.setIsOver(false);
        }
    }


    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Back first closes an open sheet and restores the title text; only when no sheet is showing
     * does it finish the activity.
     */
    private void back() {
        if (sheetDialog.isShowing()) {
            sheetDialog.dismiss();
            tvTitle.setText(title);
        } else {
            finish();
        }
    }

    @Override
    public void comminSucceed() {
        ToastUtil.show("提交作业成功");
        presenter.addFlower();
    }

    @Override
    public void Jump(boolean b) {
        Intent intent = new Intent(this, WorkResultActivity.class);
        intent.putExtra("thid", thid);
        intent.putExtra("title", title);
        startActivity(intent);
        RxBus.getInstance().post(new HomeWorkNewEvent());
        setResult(10032);
        finish();
    }
}
