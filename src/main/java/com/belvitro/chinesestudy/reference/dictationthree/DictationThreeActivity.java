/*
 * Shows the dictation level list for a book and reloads it whenever the data may have changed.
 * init subscribes to DictationEvent on the RxBus, and each event calls loadData(true); the
 * presenter answers through setData, which rebuilds everything on screen from one DictationThree
 * reply. That includes the gold count, a timed wrong-word banner, the level rows and the current
 * row, the book picker and the gold dialog. Choosing a book in the picker stores its id in book_id
 * and calls loadData(false), so each later request carries that book. Clicks reach onClick through
 * the binding class, and onDestroy ends the bus subscription.
 */
package com.belvitro.chinesestudy.reference.dictationthree;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.api.RxSubscriber;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.utils.AnimatorUtil;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.base.utils.StringUtils;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.DictationBookDialog;
import com.belvitro.chinesestudy.dialog.DictationGoldDialog;
import com.belvitro.chinesestudy.model.event.DictationEvent;
import com.belvitro.chinesestudy.reference.dictationthree.dictationresult.DictationResultActivity;
import com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong.DictationWrongActivity;
import com.belvitro.chinesestudy.reference.dictationthree.dictationwrite.DictationWriteActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other screens can open it by path instead of by
 * class.
 */
@Route(path = "/reference/dictationthree/dictationthree")
public class DictationThreeActivity extends BaseActivity<LinearLayout, DictationThree, DictationThreeView, DictationThreePresenter> implements DictationThreeView {
    @BindView(R.id.total)
    AutoRelativeLayout total;

    @BindView(R.id.dictationthree_lv)
    ListView listView;
    @BindView(R.id.app_title)
    AutoRelativeLayout appTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.dictationthree_pattern)
    TextView dictationthreePattern;
    @BindView(R.id.dictationthree_wrongnum)
    TextView dictationthreeWrongnum;
    @BindView(R.id.dictationthree_mistakes)
    ImageView dictationthreeMistakes;

    @BindView(R.id.dictationthree_golds)
    TextView dictationthreeGolds;


    /**
     * Null until a reply with a non-empty golg_list arrives; onClick checks for null before
     * showing it.
     */
    private DictationGoldDialog goldDialog;
    /**
     * Built again on every setData with the current book list; it stays null before the first
     * reply, which onClick guards against.
     */
    private DictationBookDialog bookdDialog;
    private DictationThreeAdapter adapter;
    private List<DictationThree.DataBean> datas;
    private List<DictationThree.GolgBean> golg_list;

    /**
     * Parsed gold count; 0 when the reply's value is empty, and onClick shows a toast instead of
     * the dialog while it is 0.
     */
    private int gold_fruit;
    private int wrong_number;
    /**
     * Empty until the user picks a book; sent with every loadData call, while lastBook_id holds
     * the book the server reports.
     */
    private String book_id = "";
    private List<DictationThree.BookBean> bookBeans;
    private String lastBook_id;
    private Typeface typeFace;
    // 错字提示显示时长(毫秒)
    private final int SHOWTIME = 5000;


    /**
     * Kept in a field so onDestroy can unsubscribe it from the bus.
     */
    private RxSubscriber<DictationEvent> subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictationthree);
    }

    @Override
    protected void init() {
        tvTitle.setVisibility(View.GONE);
        // Loaded once and reused; setData applies it to the pattern label on each refresh.
        typeFace = Typeface.createFromAsset(getAssets(), "fonts/dictation.ttf");
        dictationthreeGolds.setTypeface(typeFace);
        dictationthreeWrongnum.setTypeface(typeFace);
        // Every DictationEvent triggers a full reload with reget true; errors from the bus are
        // ignored.
        subscriber = new RxSubscriber<DictationEvent>() {

            @Override
            public void _onNext(DictationEvent dictationEvent) {
                loadData(true);
            }

            @Override
            public void _onError(Throwable e, String errorMsg) {

            }
        };
        RxBus.getInstance().toObserverable(DictationEvent.class).subscribe(subscriber);
        initAnimation();
    }

    // 装饰动画
    private void initAnimation() {
        // Waits for the first layout so getWidth returns the real width; the listener removes
        // itself first, so the rocking animation starts only once.
        dictationthreePattern.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                dictationthreePattern.removeOnLayoutChangeListener(this);

                AnimatorUtil.rock(dictationthreePattern, 1800, dictationthreePattern.getWidth(), 3.0f);
            }
        });
    }

    @OnClick({R.id.ib_back, R.id.dictationthree_pattern, R.id.dictationthree_mistakes, R.id.dictationthree_golds})
    public void onClick(View v) {
        if (v.getId() == R.id.ib_back) {// 返回
            onBackPressed();
        } else if (v.getId() == R.id.dictationthree_pattern) {// 听写模式
            // A dialog that is already open is left alone, and the analytics event is logged only
            // when it actually opens.
            if (bookdDialog != null && !bookdDialog.isShowing()) {
                MobclickAgent.onEvent(this, "zctx_ms");
                bookdDialog.show();
            }

        } else if (v.getId() == R.id.dictationthree_mistakes) {// 错字
            Intent intent = new Intent(DictationThreeActivity.this, DictationWrongActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.dictationthree_golds) {// 领取金果
            // With zero gold the dialog is never shown, even if golg_list had entries.
            if (gold_fruit > 0) {
                if (goldDialog != null && !goldDialog.isShowing()) {
                    goldDialog.show();
                }
            } else {
                ToastUtil.show("还未获得小金果，快去写字获得吧！");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The title bar is pushed down by the status bar height because the screen is switched to
        // fullscreen below; setMargins replaces the old margins, so repeated onStart calls do not
        // add up.
        int status_height = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) appTitle.getLayoutParams();
        layoutParams.setMargins(0, status_height, 0, 0);
        appTitle.setLayoutParams(layoutParams);
        StatusBarNavigationBarUtils.setFullscreen(this, true, true, getSupportActionBar());
    }

    @Override
    protected void changeStatusBar() {
        // Leaves room at the bottom equal to the navigation bar height when one exists; otherwise
        // it resets the margin to 0.
        if (hasNavigationBar) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) total.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, StatusBarNavigationBarUtils.getNavigationBarHeight(this));
            total.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) total.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            total.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setStatusbarColor() {
        // Only on API 19 does it apply a vendor-specific light status bar mode for two
        // manufacturers and paint the bar with the primary color; every other version gets a
        // transparent bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(Build.MANUFACTURER)) {
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(Build.MANUFACTURER)) {
                CommonUtil.StatusBarLightMode(this, 2);
            }
            StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.transparent), 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @NonNull
    @Override
    public DictationThreePresenter createPresenter() {
        return new DictationThreePresenter();
    }

    /**
     * Index of the row the list scrolls to; -1 means no row has status "0" or "1".
     */
    private int nowPosition = -1;


    @Override
    public void setData(final DictationThree dictationThree) {
        dictationthreePattern.setTypeface(typeFace);

        // Reset first so a row found in an older reply does not carry over when the new one has no
        // match.
        nowPosition = -1;
        wrong_number = dictationThree.getWrong_number();
        lastBook_id = dictationThree.getBook_id();

        // Falls back to 0 when the text is empty; otherwise, e.g. "134", it is parsed to 134 and
        // shown as "134个".
        gold_fruit = (StringUtils.isEmpty(dictationThree.getGold_fruit() + "")) ? 0 : Integer.valueOf(dictationThree.getGold_fruit());
        dictationthreeGolds.setText(gold_fruit + "个");
        if (wrong_number > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dictationthreeWrongnum.setVisibility(View.VISIBLE);
                    AnimatorUtil.zoomMoveX1(dictationthreeWrongnum, dictationthreeWrongnum.getWidth(), 300);
                }
            }, 300);
            // The text is set right away, but the view only becomes visible in the 300 ms callback
            // above, and the second callback slides it out at SHOWTIME.
            dictationthreeWrongnum.setText("报告主人，发现" + wrong_number + "个错字虫，快去消灭它！");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimatorUtil.zoomMoveX2(dictationthreeWrongnum, dictationthreeWrongnum.getWidth(), 300);
                }
            }, SHOWTIME);
        }

        // 设定列表数据
        if (datas == null) {
            // The same list instance is kept across refreshes so the adapter, which received it on
            // creation, sees the new rows.
            datas = new ArrayList<>();
        }
        datas.clear();
        datas.addAll(dictationThree.getData());

        // Scans from the end and stops at the last row whose status is "0" or "1". If no row
        // matches, nowPosition stays -1.
        for (int i = datas.size() - 1; i >= 0; i--) {
            // Example: statuses "2","1","0","2" give nowPosition 2, because index 3 is "2" and the
            // scan stops at the first match from the end.
            if ("1".equals(datas.get(i).getWrite_status()) || "0".equals(datas.get(i).getWrite_status())) {
                nowPosition = i;
                break;
            }
        }

        // The adapter, its click listener and the header image are set only on the first reply;
        // later replies only pass the new rows and nowPosition.
        if (adapter == null) {
            adapter = new DictationThreeAdapter(this, datas, nowPosition, dictationThree.getU_headerimg());
            adapter.setOnItemClickListener(new DictationThreeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A row that is not last is opened only if the next row's status is "2". For
                    // example, with statuses "2","2","0", row 0 opens the result screen, while row
                    // 1 shows the locked toast because row 2 is "0".
                    int positionNext = position + 1;
                    if (positionNext < datas.size()) {
                        if ("2".equals(datas.get(positionNext).getWrite_status())) {
                            if ("2".equals(datas.get(position).getWrite_status())) {
                                Intent intent = new Intent(DictationThreeActivity.this, DictationResultActivity.class);
                                intent.putExtra("customs_id", datas.get(position).getCustoms_id());
                                intent.putExtra("title", datas.get(position).getCustoms_name());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(DictationThreeActivity.this, DictationWriteActivity.class);
                                intent.putExtra("customs_id", datas.get(position).getCustoms_id());
                                intent.putExtra("title", datas.get(position).getCustoms_name());
                                startActivity(intent);
                            }
                        } else {
                            ToastUtil.show("本关卡还没有解锁哦！");
                        }
                    } else {
                        // The last row has no next row to check, so it always opens: the result
                        // screen if its status is "2", otherwise the writing screen.
                        if ("2".equals(datas.get(position).getWrite_status())) {
                            Intent intent = new Intent(DictationThreeActivity.this, DictationResultActivity.class);
                            intent.putExtra("customs_id", datas.get(position).getCustoms_id());
                            intent.putExtra("title", datas.get(position).getCustoms_name());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(DictationThreeActivity.this, DictationWriteActivity.class);
                            intent.putExtra("customs_id", datas.get(position).getCustoms_id());
                            intent.putExtra("title", datas.get(position).getCustoms_name());
                            startActivity(intent);
                        }
                    }
                }
            });
            listView.setAdapter(adapter);
        } else {
            adapter.setData(datas, nowPosition);
        }

        // Posted so the selection is applied after the list has taken in the new rows.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(nowPosition);
            }
        });
        // The reply must include a book list; the first entry whose id equals lastBook_id is
        // preselected, and its name is shown on the pattern label.
        bookBeans = dictationThree.getBook();
        boolean isBook = false;
        int iBookPosition = 0;
        for (int i = 0; i < bookBeans.size(); i++) {
            if (lastBook_id != null && lastBook_id.equals(bookBeans.get(i).getBook_id())) {
                iBookPosition = i;
                isBook = true;
                dictationthreePattern.setText(bookBeans.get(iBookPosition).getBook_name());
                break;
            }
        }
        if (!isBook) {
            iBookPosition = 0;
        }
        // Created again each time so the picker reflects the latest books and the preselected
        // index.
        bookdDialog = new DictationBookDialog(DictationThreeActivity.this, R.style.dialog_notitle4, bookBeans, iBookPosition);
        bookdDialog.setOnDictationBookResultListener(new DictationBookDialog.OnDictationBookResultListener() {
            @Override
            public void onResult(DictationBookDialog dialog, int iPosition) {
                // The chosen id replaces book_id before reloading, so the next setData builds a
                // new picker from the reply for that book.
                book_id = bookBeans.get(iPosition).getBook_id();
                loadData(false);
            }
        });

        if (golg_list == null) {
            golg_list = new ArrayList<>();
        }
        // Cleared and refilled on each reply; a null list in the reply leaves it empty.
        golg_list.clear();
        if (dictationThree.getGolg_list() != null) {
            golg_list.addAll(dictationThree.getGolg_list());
        }
        // An empty list sets goldDialog to null, so a gold dialog from an earlier reply is
        // dropped.
        if (golg_list == null || golg_list.size() <= 0) {
            goldDialog = null;
        } else {
            goldDialog = new DictationGoldDialog(DictationThreeActivity.this, R.style.dialog_notitle4, golg_list);
        }
        // Runs after the picker is rebuilt, so the dialog that opens already reflects this reply.
        if (dictationThree.isFirst()) {
            if (bookdDialog != null) {
                bookdDialog.show();
            }
        }
    }

    @Override
    public void loadData(boolean reget) {
        // Sends the current book_id, which is the empty string until the user has chosen a book in
        // the picker.
        presenter.getData(reget, book_id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops bus events from calling loadData after the screen is gone.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
    }
}
