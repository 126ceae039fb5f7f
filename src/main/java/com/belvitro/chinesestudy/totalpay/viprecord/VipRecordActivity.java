/*
 * Shows the user's VIP purchase records and lets them cancel a monthly subscription. loadData asks
 * the presenter for page 1, and the presenter hands the list back through setData, which builds
 * the adapter. Tapping a row's clickable child view opens a two-step confirmation. Confirming
 * calls presenter.appalipay_unsign, and its success returns through cancleSucc. cancleSucc reloads
 * the records and shows a result dialog. When that dialog closes, it clears the stored signed
 * flag, broadcasts on EventBus and RxBus, and sets the activity result.
 */
package com.belvitro.chinesestudy.totalpay.viprecord;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.base.utils.EventBean;
import com.belvitro.base.api.RxBus;
import com.belvitro.base.base.BaseActivity;
import com.belvitro.base.entity.HomeEvent;
import com.belvitro.base.utils.CommonUtil;
import com.belvitro.base.utils.SharedObj;
import com.belvitro.base.utils.StatusBarNavigationBarUtils;
import com.belvitro.base.utils.StatusBarUtil;
import com.belvitro.chinesestudy.R;
import com.belvitro.chinesestudy.dialog.PayMonchCancleDialog;
import com.belvitro.chinesestudy.dialog.PayTipDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VipRecordActivity extends BaseActivity<RelativeLayout, List<VipRecordBean>, VipRecordView, VipRecordPresenter> implements VipRecordView {

    @BindView(R.id.activity_vip_record_recy)
    RecyclerView activity_vip_record_recy;

    private VipRecordAdapter vipRecordAdapter;
    private List<VipRecordBean> vipRecordBeans;
    @BindView(R.id.ib_back)
    RelativeLayout ib_back;
    @BindView(R.id.toolBar)
    RelativeLayout toolBar;

    /**
     * Adapter position of the last row whose clickable child was tapped; it is written in the
     * item-child listener.
     */
    private int  index;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_record);
    }

    /**
     * Runs on every successful load, including the reload in cancleSucc, so each call replaces the
     * layout manager and adapter with fresh ones built from the new list.
     */
    @Override
    public void setData(List<VipRecordBean> vipRecordBeans) {
        this.vipRecordBeans = vipRecordBeans;
        activity_vip_record_recy.setLayoutManager(new LinearLayoutManager(VipRecordActivity.this));
        vipRecordAdapter = new VipRecordAdapter(R.layout.recy_vip_transaction, this.vipRecordBeans);
        activity_vip_record_recy.setAdapter(vipRecordAdapter);
        // Fires for the child views the adapter registers with addOnClickListener; in
        // VipRecordAdapter that is only the cancel-subscription label.
        activity_vip_record_recy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                index = position;
                // The first dialog only leads on; its close callback is what opens the real
                // confirmation below.
                PayMonchCancleDialog payTipDialog = new PayMonchCancleDialog(VipRecordActivity.this, R.style.dialog_notitle4);
                payTipDialog.show();
                payTipDialog.setOnCloseListener(new PayMonchCancleDialog.OnCloseListener() {
                    @Override
                    public void OnClose(PayMonchCancleDialog dialog) {
                        dialog.dismiss();
                        // The two button texts mean "close reluctantly" and "think it over". Only
                        // the first-button listener is set, so only that choice starts the
                        // cancellation; the second button's behaviour is left to PayTipDialog.
                        final PayTipDialog payTipDialog = new PayTipDialog(VipRecordActivity.this, R.style.dialog_notitle,"忍痛关闭","考虑一下");
                        payTipDialog.show();
                        payTipDialog.setTitle("真的要取消包月吗？取消后下个月开始无法享受VIP权限了");
                        payTipDialog.setOnFirstClickListener(new PayTipDialog.OnFirstClickListener() {
                            @Override
                            public void onFirst(PayTipDialog dialog) {
                                // The request takes no argument, so nothing from the tapped row is
                                // sent. Success arrives in cancleSucc, and failure is shown as a
                                // toast by the presenter.
                                presenter.appalipay_unsign();
                                payTipDialog.dismiss();
                            }
                        });
                    }
                });

            }
        });
    }

    @OnClick({R.id.ib_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;

        }
    }

    @NonNull
    @Override
    public VipRecordPresenter createPresenter() {
        return new VipRecordPresenter();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Always asks for page 1. pullToRefresh is passed on only so that showError can tell a
        // refresh failure from a first-load failure.
        presenter.getVipRecord(pullToRefresh,1);
    }

    //设置栏目
    @Override
    protected void onStart() {
        // setMargins replaces the old margins rather than adding to them, so running this on every
        // onStart keeps the toolbar exactly one status-bar height down, never more.
        super.onStart();
        int statusBarHeight = StatusBarNavigationBarUtils.getStatusBarHeight(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolBar.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolBar.setLayoutParams(layoutParams);
    }

    //!!!: ---- 设置沉浸式状态栏 -------------
    @Override
    protected void setStatusbarColor() {

        // From KitKat up, two named manufacturers and any device on M or later get a white bar
        // plus a CommonUtil light-mode call, each with its own mode argument. Other
        // KitKat-to-pre-M devices get colorPrimary and no light-mode call. Below KitKat the bar is
        // just set to white.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if ("Xiaomi".equals(android.os.Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 1);
            } else if ("MEIZU".equals(android.os.Build.MANUFACTURER)) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 2);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
                CommonUtil.StatusBarLightMode(this, 3);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorPrimary), 0);
            }
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        }
    }

    @Override
    public void cancleSucc(final String validTo) {
        // The list is reloaded first, with pullToRefresh true, so the row already reflects the
        // cancellation while the dialog is up.
        presenter.getVipRecord(true,1);
        final PayTipDialog payTipDialog = new PayTipDialog(VipRecordActivity.this, R.style.dialog_notitle,"好的");
        payTipDialog.show();
        payTipDialog.setTitle("已取消包月");
        payTipDialog.showIcon();
        // validTo is concatenated as it arrives, so a null value would appear as the text "null".
        payTipDialog.setTip("下个月开始将不再自动扣费\n本次vip有限期至"+validTo);
        // The stored flag, the broadcasts and the result are all deferred until the dialog is
        // dismissed, by whatever means.
        payTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SharedObj.setIsSign(VipRecordActivity.this,false);
                EventBus.getDefault().post(new EventBean("is_sign_no"));
                // setResult only reaches a caller that started this activity for a result; 10201
                // is the code that caller receives.
                setResult(10201);
                RxBus.getInstance().post(new HomeEvent());
            }
        });
    }
}
