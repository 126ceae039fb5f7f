/*
 * Shows the score screen for a redone practice. It reads the title, the questions and the answer
 * map from intent JSON. It counts the top-level answers marked right and shows totals, a
 * percentage, a progress bar and a grid of those answers. Once the bar has a laid-out width, a
 * pre-draw listener has initchuan place the boat and percentage views along it. Tapping a grid
 * cell opens PrimaryAnalyzeActivity at that position. The screen sends one addFlower_new request,
 * whose subscription is cancelled in onDestroy, and sets its own status bar color.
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
import com.belvitro.base.utils.StatusBarUtil;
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

public class PracticeAgainResultActivity extends BaseActivityN {

  private ScrollGridView gridView;
  private String answers;
  private List<AnswerTestBean> beans;
  private List<PrimaryWork.QuestionBean> questionBeans;

  /**
   * The right-answer percentage, from 0 to 100, shared by setData and initchuan.
   */
  private double accuracy;
  private TextView workresult_accuracy;
  private ImageView workresult_chuan, workresult_yu;
  private TextView tv_wrong, tv_right;
  private String title;
  /**
   * 0 means the bar has not been measured yet. The pre-draw listener fills it in once, and setData
   * only repositions the views when it is non-zero.
   */
  private int progressbarWidth;
  private int count = 0;

  private RxSubscriber subscriber;

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_practice_again_result);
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
    // Gson returns null for a missing extra. setData checks for null, so an absent map shows as
    // zero answers rather than failing.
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

    // The width is not known during onCreate. This listener runs before each draw but calls
    // initchuan only on the first draw that reports a width, and returning true lets the frame
    // draw as usual.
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

    // Runs before layout, so the positioning step inside setData is skipped on this first call.
    setData();
  }

  private void setData() {
    List<AnswerThreeBean> resultLists = new ArrayList<>();
    if (uanswerMap != null) {
      for (AnswerThreeBean bean : uanswerMap.values()) {
        // Entries with a pid other than empty or "0" are left out, so only top-level answers are
        // counted and listed.
        if (StringUtils.isEmpty(bean.getPid()) || "0".equals(bean.getPid())) {
          resultLists.add(bean);
        }
      }
    }

    int count = 0;
    for (int i = 0; i < resultLists.size(); i++) {
      // Any isright value other than "1", null included, counts as wrong.
      if ("1".equals(resultLists.get(i).getIsright())) {
        count++;
      }
    }
    tv_total.setText("答题卡 (" + resultLists.size() + ")");
    tv_right.setText(count + " 正确");
    tv_wrong.setText((resultLists.size() - count) + " 错误");

    // An empty list gives 0% rather than dividing by zero.
    if (resultLists.size() <= 0) {
      accuracy = 0;
    } else {
      String right = count + "";
      if (StringUtils.isEmpty(right)) {
        right = "0";
      }

      // For example, 5 right out of 8 gives 62.5. The int casts below show this as 62 on the bar
      // and as "62%".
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

    // The launched screen gets the full questions and map as JSON, plus the grid index in the
    // filtered list.
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(PracticeAgainResultActivity.this, PrimaryAnalyzeActivity.class);
        intent.putExtra("questions", new Gson().toJson(questionBeans));
        intent.putExtra("title", title);
        intent.putExtra("uanswerMap", new Gson().toJson(uanswerMap));
        intent.putExtra("position", position);
        startActivity(intent);
      }
    });


    // This request is repeated each time setData runs.
    addGold("错题本");
  }

  private ProgressBar item_workhead_progressbar;
  private AutoRelativeLayout.LayoutParams yuParams, chuanParams, ziParams;
  private TextView tv_total;

  // 按正确率把船和百分比文字移到进度条对应的位置
  private void initchuan(int progressbarWidth) {
    // The origin for both margins is the bar's left edge moved left by a scaled 14.
    int padding =
        item_workhead_progressbar.getLeft() - com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(
            14);
    chuanParams = (AutoRelativeLayout.LayoutParams) workresult_chuan.getLayoutParams();
    ziParams = (AutoRelativeLayout.LayoutParams) workresult_accuracy.getLayoutParams();

    // The boat's margin is padding + accuracy% of (bar width − scaled 166), so it moves from
    // padding at 0% to padding + width − 166 at 100%. For example, with padding 20, width 600 and
    // accuracy 25 at 1:1 scaling, it is 20+150−41.5=128.5, which becomes 128.
    chuanParams.setMargins((int) ((padding + (accuracy * progressbarWidth) / 100)
        - (accuracy * com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(166)) / 100), 0, 0,
        0);

    // The same position as the boat, moved a further scaled 40 to the left. In the example above
    // the text sits at 88.
    ziParams.setMargins((int) ((padding + (accuracy * progressbarWidth) / 100)
        - com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(40)
        - (accuracy * com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(166)) / 100), 0, 0,
        0);

    // Assigning the params again triggers a relayout, so the new margins are applied.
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
   * Posts the label through addFlower_new on an io thread and handles the result on the main
   * thread. ResultMap converts the response before the subscriber sees it.
   */
  public void addGold(String units) {
    subscriber = new RxSubscriber<AddGoldBean>() {
      @Override public void _onNext(AddGoldBean addGoldBean) {
        // Success only posts AddFlowerEvent on the bus, and _onError deliberately does nothing.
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
   * Cancelling the subscription keeps a response that arrives after the screen closes from posting
   * an event.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (subscriber != null && !subscriber.isUnsubscribed()) {
      subscriber.unsubscribe();
    }
    subscriber = null;
  }

  /**
   * Calls the base behavior first and then sets color_f8 through StatusBarUtil, so this color is
   * applied last.
   */
  @Override protected void setStatusbarColor() {
    super.setStatusbarColor();
    StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f8), 0);
  }
}
