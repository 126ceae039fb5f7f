/*
 * Shows the outcome of redoing questions. The incoming Intent carries the question list and a map
 * of answers as JSON. init counts the top-level answers, fills the correct-rate, right/wrong and
 * count views, and fills a grid with one cell per top-level answer. Tapping a cell or the
 * all-answers view re-serializes the same data to PrimaryAnalyzeActivity along with a start
 * position. init also starts a reward request, whose subscriber is kept in a field so onDestroy
 * can cancel it.
 */
package com.belvitro.homework.work.result;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvitro.base.api.ApiService;
import com.belvitro.base.api.BaseApiClient;
import com.belvitro.base.api.ResultMap;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivityN;
import com.belvitro.base.evententity.AddFlowerEvent;
import com.belvitro.base.mode.AddGoldBean;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.widget.ScrollGridView;
import com.belvitro.homework.R;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkAgainResultActivity extends BaseActivityN{

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.againresult_tv_correct_percent) TextView againresultTvCorrectPercent;
    @BindView(R.id.againresult_tv_question_count) TextView againresultTvQuestionCount;
    @BindView(R.id.againresult_tv_answer_status) TextView againresultTvAnswerStatus;
    @BindView(R.id.againresult_gv) ScrollGridView againresultGv;

    private WorkAgainResultAdapter adapter;
    private String title;
    /**
     * Only serialized again for PrimaryAnalyzeActivity; this screen never reads its items.
     */
    private List<PrimaryWork.QuestionBean> questionBeans;
    /**
     * Parsed from the Intent. It is null when the extra is absent, and then no statistics or grid
     * are filled.
     */
    private Map<String,AnswerThreeBean> uanswerMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_again_reuslt);
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra("title");
        tvTitle.setText("重做结果");
        Gson gson = new Gson();
        String s1 = getIntent().getStringExtra("questions");
        String stringExtra = getIntent().getStringExtra("uanswerMap");

        questionBeans = gson.fromJson(s1, new TypeToken<List<PrimaryWork.QuestionBean>>() {
        }.getType());
        uanswerMap = gson.fromJson(stringExtra, new TypeToken<Map<String, AnswerThreeBean>>() {
        }.getType());

        // Top-level answers only. Their order follows the map's iteration order and becomes both
        // the grid order and the click position.
        List<AnswerThreeBean> list = new ArrayList<>();

        if (uanswerMap != null) {
            for (AnswerThreeBean three : uanswerMap.values()) {// 找出所有大题
                // An answer is top-level when StringUtils.isEmpty accepts its pid or the pid
                // equals "0"; any other pid leaves it out of every total.
                if (StringUtils.isEmpty(three.getPid()) || "0".equals(three.getPid())) {
                    list.add(three);
                }
            }

            int rightSize = 0;
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.get(i).getIsright())) {
                    rightSize++;
                }
            }

            // Integer division truncates: 7 right of 9 gives 700 / 9 = 77%. An empty list shows 0%
            // instead of dividing by zero.
            this.againresultTvCorrectPercent.setText(Html.fromHtml("<font color='#ffffff'>正确率<br/></font><font color='#fee900'><big><big>" + (list.isEmpty() ? 0 : rightSize * 100 / list.size()) + "%" + "</big></big></font>"));
            // Wrong is the count of answers not marked "1", so a null or any other isright value
            // counts as wrong.
            this.againresultTvAnswerStatus.setText(Html.fromHtml("<font color='#39a436'>" + rightSize + " " + "正确" + "  " + "</font>" + "<font color='#ee5757'>" + (list.size() - rightSize) + " " + "错误" + "</font>"));
            this.againresultTvQuestionCount.setText("答题卡（" + list.size() + "道）");
            adapter = new WorkAgainResultAdapter(this, list);
            againresultGv.setAdapter(adapter);
            againresultGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(WorkAgainResultActivity.this, PrimaryAnalyzeActivity.class);
                    intent.putExtra("questions", new Gson().toJson(questionBeans));
                    intent.putExtra("title", title);
                    intent.putExtra("uanswerMap", new Gson().toJson(uanswerMap));
                    // position is the cell's index in the top-level list, passed on unchanged.
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }
        // Runs even when uanswerMap is null, so the reward request is sent on every init.
        addGold("错题本");
    }


    @OnClick(R.id.ib_back)public void onBack(){
        finish();
    }

    /**
     * Opens the same analysis screen as a cell tap, always starting at position 0.
     */
    @OnClick( R.id.workresult_tv_all)public void all(){
        Intent intent = new Intent(this, PrimaryAnalyzeActivity.class);
        intent.putExtra("questions", new Gson().toJson(questionBeans));
        intent.putExtra("title", title);
        intent.putExtra("uanswerMap", new Gson().toJson(uanswerMap));
        intent.putExtra("position", 0);
        startActivity(intent);
    }

    /**
     * Holds the reward request's subscriber so onDestroy can unsubscribe it; each addGold call
     * replaces it.
     */
    private RxSubscriber subscriber;
    /**
     * 增加金币
     */
    public void addGold(String type) {
        // Success posts AddFlowerEvent on RxBus for other listeners; errors are ignored, so a
        // failed request changes nothing on screen.
        subscriber = new RxSubscriber<AddGoldBean>() {
            @Override
            public void _onNext(AddGoldBean model) {
                RxBus.getInstance().post(new AddFlowerEvent());
            }

            @Override
            public void _onError(Throwable e, String msg) {
            }
        };
        // The call runs on the io scheduler and is observed on the main thread. ResultMap converts
        // the response to AddGoldBean before the subscriber sees it.
        BaseApiClient.getInstance()
                .create(ApiService.class)
                .addFlower_new(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResultMap<AddGoldBean>())
                .subscribe(subscriber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a still-pending request from delivering into a destroyed Activity.
        if(subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        subscriber = null;
    }
}
