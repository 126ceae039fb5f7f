/*
 * Lists the lottery prizes and the draws left, and sends one draw per tap on the draw button.
 * After a draw it shows a win or no-win dialog and reloads the lottery so the count stays current.
 * A win offers to open the address form with the draw's record id. LuckyPresenter makes both
 * requests; this class only renders their results.
 */
package com.belvitro.chinesestudy.lucky;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belvitro.base.base.BaseActivity;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.LuckyNoDialog;
import com.belvitro.chinesestudy.dialog.LuckyYesDialog;
import com.belvitro.chinesestudy.store.address.AddAddressActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽奖, reached from a level award: shows the prizes and the draws left. A won prize asks for the
 * delivery address (AddAddressActivity with from "lucky" and the draw's sweepstakelog_id); the
 * lottery is loaded again after each draw.
 */
public class LuckyActivity extends BaseActivity<LinearLayout, Lucky, LuckyView, LuckyPresenter> implements LuckyView {

    private TextView tvNumber;
    /**
     * The adapter reads this very list, and setData refills it in place, so it must stay the same
     * list object rather than be replaced.
     */
    private final List<String> prizes = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky);
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("抽奖");
        tvNumber = (TextView) findViewById(R.id.activity_lucky_tv_number);
        // simple_list_item_1 shows each prize name as a single text row.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, prizes);
        ((ListView) findViewById(R.id.activity_lucky_lv_prize)).setAdapter(adapter);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.activity_lucky_tv_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends one draw request; its outcome comes back through showResult.
                presenter.lucky();
            }
        });
    }

    @NonNull
    @Override
    public LuckyPresenter createPresenter() {
        return new LuckyPresenter();
    }

    @Override
    public void setData(Lucky data) {
        // The count is shown exactly as the server sent it, e.g. "3" gives 剩余抽奖次数：3.
        tvNumber.setText("剩余抽奖次数：" + data.getNumber());
        prizes.clear();
        // A missing prize list leaves the list empty instead of throwing.
        if (data.getPrize() != null) {
            for (Lucky.PrizeBean prize : data.getPrize()) {
                prizes.add(prize.getPrizename());
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showResult(final LuckyResult result) {
        // Only status "1" counts as a win; any other value, null included, shows the no-win
        // dialog.
        if ("1".equals(result.getStatus())) {
            LuckyYesDialog dialog = new LuckyYesDialog(this, R.style.dialog_notitle4, "恭喜您抽中" + result.getPrizename());
            dialog.setOnAddressListener(new LuckyYesDialog.OnAddressListener() {
                @Override
                public void onAddress(LuckyYesDialog dia) {
                    dia.dismiss();
                    Intent intent = new Intent(LuckyActivity.this, AddAddressActivity.class);
                    intent.putExtra("from", "lucky");
                    // The draw's record id ties the address the user enters to this particular
                    // prize.
                    intent.putExtra("sweepstakelog_id", result.getSweepstakelog_id());
                    startActivity(intent);
                }
            });
            dialog.show();
        } else {
            new LuckyNoDialog(this, R.style.dialog_notitle4).show();
        }
        // The reload starts right after the dialog opens, with pull-to-refresh on, so the
        // draws-left count updates behind the dialog.
        loadData(true);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getLucky(pullToRefresh);
    }
}
