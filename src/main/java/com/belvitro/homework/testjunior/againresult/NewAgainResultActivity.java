/*
 * Shows the score screen after questions are redone. onCreate reads the title, the question list
 * and a map of answers as JSON from the launching intent. setData then counts the top-level
 * answers marked right, fills the totals, the percentage and the progress bar, and lists those
 * answers in a grid. A pre-draw listener records the progress bar width once it has been laid out,
 * and then initchuan places the fish, boat and percentage views along the bar. Tapping a grid cell
 * opens PrimaryAnalyzeActivity with the same JSON. Showing the screen also sends an addFlower_new
 * request, and onDestroy cancels that subscription.
 */
package com.belvitro.homework.testjunior.againresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.belvitro.homework.testjunior.TestJunior;
import com.belvitro.homework.work.primary.AnswerThreeBean;
import com.belvitro.homework.work.primary.PrimaryWork;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;
import com.belvitro.homework.work.result.WorkAgainResultAdapter;
import com.belvitro.homework.work.result.WorkResult;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAgainResultActivity extends BaseActivityN {

  private AgainResultAdapter adapter;
  private ScrollGridView gridView;
  private String answers;
  private List<AnswerTestBean> beans;
  private List<PrimaryWork.QuestionBean> questionBeans;

  /**
   * Percentage of right answers, from 0 to 100. setData writes it and initchuan reads it, so it
   * must be set before the views are positioned.
   */
  private double accuracy;
  private TextView workresult_accuracy;
  private ImageView workresult_chuan, workresult_yu;
  private TextView tv_wrong, tv_right;
  private String title;
  /**
   * Stays 0 until the pre-draw listener reads a real width. It therefore works as a flag that lets
   * the listener run initchuan only once.
   */
  private int progressbarWidth;
  private int count = 0;

  /**
   * Kept in a field so that onDestroy can cancel a request that is still running.
   */
  private RxSubscriber subscriber;

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_new_again_result);
    ButterKnife.bind(this);
    tvTitle.setText("重做结果");

    Gson gson = new Gson();

    title = getIntent().getStringExtra("title");

    String questions = getIntent().getStringExtra("questions");
    String uanswerMap = getIntent().getStringExtra("uanswerMap");

    this.beans = new Gson().fromJson(answers, new TypeToken<ArrayList<AnswerTestBean>>() {
    }.getType());

    this.questionBeans = gson.fromJson(questions, new TypeToken<List<PrimaryWork.QuestionBean>>() {
    }.getType());
    // If the extra is absent, Gson returns null for a null string, and setData then treats the map
    // as empty and shows zero answers.
    this.uanswerMap = gson.fromJson(uanswerMap, new TypeToken<Map<String, AnswerThreeBean>>() {
    }.getType());

    tv_total = (TextView) findViewById(R.id.item_workhead_tv_total);
    item_workhead_progressbar = (ProgressBar) findViewById(R.id.item_workhead_progressbar);
    workresult_accuracy = (TextView) findViewById(R.id.workresult_accuracy);
    workresult_chuan = (ImageView) findViewById(R.id.workresult_chuan);
    workresult_yu = (ImageView) findViewById(R.id.workresult_yu);
    tv_wrong = (TextView) findViewById(R.id.item_workhead_tv_wrong);
    tv_right = (TextView) findViewById(R.id.item_workhead_tv_right);
    gridView = (ScrollGridView) findViewById(R.id.item_workhead_gv);
    gridView.setHorizontalSpacing(com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(58));

    // Views have no size during onCreate, so the width is read just before a draw. The listener
    // stays registered and fires before every draw. It only acts while progressbarWidth is 0, so
    // it retries if the width is still 0 and does nothing after that. Returning true lets each
    // draw go ahead.
    item_workhead_progressbar.getViewTreeObserver()
        .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
          @Override public boolean onPreDraw() {
            if (progressbarWidth == 0) {
              progressbarWidth = item_workhead_progressbar.getWidth();
              //进行适配
              initchuan(progressbarWidth);
            }
            return true;
          }
        });

    // At this point progressbarWidth is still 0, so setData skips positioning and leaves that to
    // the pre-draw listener.
    setData();
  }

  private void setData() {
    List<AnswerThreeBean> resultLists = new ArrayList<>();
    if (uanswerMap != null) {
      for (AnswerThreeBean bean : uanswerMap.values()) {
        // Only entries whose pid is empty or "0" are counted and shown. Entries with any other pid
        // are left out of both the totals and the grid.
        if (StringUtils.isEmpty(bean.getPid()) || "0".equals(bean.getPid())) {
          resultLists.add(bean);
        }
      }
    }

    int count = 0;
    for (int i = 0; i < resultLists.size(); i++) {
      // Only the exact string "1" counts as right. Any other value, including null, is counted as
      // wrong.
      if ("1".equals(resultLists.get(i).getIsright())) {
        count++;
      }
    }
    tv_total.setText("答题卡 (" + resultLists.size() + ")");
    tv_right.setText(count + " 正确");
    tv_wrong.setText((resultLists.size() - count) + " 错误");

    // With no answers the percentage is set to 0 directly, which avoids dividing by zero.
    if (resultLists.size() <= 0) {
      accuracy = 0;
    } else {
      String right = count + "";
      if (StringUtils.isEmpty(right)) {
        right = "0";
      }

      // For example, 3 right out of 4 gives 75.0. The int casts below truncate, so 2 out of 3
      // (66.67) shows as 66%.
      accuracy= ((Double.parseDouble(right)/resultLists.size())*100);
    }
    item_workhead_progressbar.setProgress((int) accuracy);
    workresult_accuracy.setText((int) accuracy + "%");

    if (progressbarWidth > 0) {
      //进行适配
      initchuan(progressbarWidth);
    }

    if (null == gvAdapter) {
      gvAdapter = new WorkAgainResultAdapter(this, resultLists);
      gridView.setAdapter(gvAdapter);
    } else {
      gvAdapter.notifyDataSetChanged();
    }

    // position is the index in the filtered resultLists. The analysis screen still receives the
    // full question list and the full answer map.
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(NewAgainResultActivity.this, PrimaryAnalyzeActivity.class);
        intent.putExtra("questions", new Gson().toJson(questionBeans));
        intent.putExtra("title", title);
        intent.putExtra("uanswerMap", new Gson().toJson(uanswerMap));
        intent.putExtra("position", position);
        startActivity(intent);
      }
    });


    // Every call to setData sends one addFlower_new request with this label.
    addGold("错题本");
  }

  private ProgressBar item_workhead_progressbar;
  private AutoRelativeLayout.LayoutParams yuParams, chuanParams, ziParams;
  private TextView tv_total;

  // 按正确率把鱼、船和百分比文字移到进度条对应的位置
  private void initchuan(int progressbarWidth) {
    // The bar's left edge, shifted left by a screen-scaled 14. It is the x-origin for all three
    // margins below.
    int padding =
        item_workhead_progressbar.getLeft() - com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(
            14);
    yuParams = (AutoRelativeLayout.LayoutParams) workresult_yu.getLayoutParams();
    chuanParams = (AutoRelativeLayout.LayoutParams) workresult_chuan.getLayoutParams();
    ziParams = (AutoRelativeLayout.LayoutParams) workresult_accuracy.getLayoutParams();
    // Each left margin is padding + accuracy% of the bar width − accuracy% of scaled 166. That
    // runs from padding at 0% to padding + width − 166 at 100%. The fish is moved a further scaled
    // 130 to the left, and the text a further scaled 40. For example, with padding 20, width 600,
    // accuracy 50 and scaling 1:1, the boat is at 20+300−83=237, the fish at 107 and the text at
    // 197.
    yuParams.setMargins((int) ((padding + (accuracy * progressbarWidth) / 100)
        - com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(130)
        - (accuracy * com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(166)) / 100), 0, 0,
        0);

    chuanParams.setMargins((int) ((padding + (accuracy * progressbarWidth) / 100)
        - (accuracy * com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(166)) / 100), 0, 0,
        0);

    ziParams.setMargins((int) ((padding + (accuracy * progressbarWidth) / 100)
        - com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(40)
        - (accuracy * com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(166)) / 100), 0, 0,
        0);

    // Setting the params back requests a new layout, so the changed margins take effect.
    workresult_yu.setLayoutParams(yuParams);
    workresult_chuan.setLayoutParams(chuanParams);
    workresult_accuracy.setLayoutParams(ziParams);
  }

  private List<TestJunior.QuestionBean> lists;
  private WorkAgainResultAdapter gvAdapter;
  private List<WorkResult.QuestionBean> resultLists;
  private Map<String, AnswerThreeBean> uanswerMap;

  @OnClick(R.id.ib_back) public void onBack() {
    finish();
  }

  /**
   * Sends addFlower_new with the given label. The request runs on the io scheduler and its result
   * is delivered on the main thread after ResultMap has unwrapped it.
   */
  public void addGold(String units) {
    subscriber = new RxSubscriber<AddGoldBean>() {
      @Override public void _onNext(AddGoldBean addGoldBean) {
        // On success an AddFlowerEvent is posted on RxBus so that listeners elsewhere can react.
        // Errors are ignored.
        RxBus.getInstance().post(new AddFlowerEvent());
      }

      @Override public void _onError(Throwable throwable, String code) {
      }
    };
    BaseApiClient.getInstance()
        .create(ApiService.class)
        .addFlower_new(units)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .map(new ResultMap<AddGoldBean>())
        .subscribe(subscriber);
  }

  /**
   * Unsubscribing here stops a response that arrives late from posting an event after the screen
   * has closed.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (subscriber != null && !subscriber.isUnsubscribed()) {
      subscriber.unsubscribe();
    }
    subscriber = null;
  }
}
