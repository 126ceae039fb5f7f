/*
 * Connects PrizeDetailActivity's annotated fields and click method to its views. The constructor
 * looks up each id in the source view, casts it to the declared type, and gives three views
 * debouncing listeners that forward to onViewClicked. Those three views are kept so that unbind
 * can detach their listeners after it nulls every field. unbind works once; a second call throws
 * because target is already null.
 */
package com.belvitro.chinesestudy.store.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvitro.base.widget.FlyBanner;
import com.belvitro.chinesestudy.R;

public class PrizeDetailActivity_ViewBinding implements Unbinder {
    private PrizeDetailActivity target;

    private View view2131756262;
    private View view2131756270;
    private View view2131755262;

    @UiThread
    public PrizeDetailActivity_ViewBinding(PrizeDetailActivity target) {
        // Uses the window's decor view as the source so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrizeDetailActivity_ViewBinding(final PrizeDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws, quoting the description string, when the id is missing or the view is not of the
        // requested type.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.now_toolbar, "field 'toolBar'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description names both field and method because this view fills btnExchange and also
        // sends clicks.
        view = Utils.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange' and method 'onViewClicked'");
        target.btnExchange = Utils.castView(view, R.id.btn_exchange, "field 'btnExchange'", TextView.class);
        view2131756262 = view;
        // The debouncing listener drops a click that follows too soon after a handled one, so
        // rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flybanner = Utils.findRequiredViewAsType(source, R.id.flybanner, "field 'flybanner'", FlyBanner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvRmbValue = Utils.findRequiredViewAsType(source, R.id.tv_rmb_value, "field 'tvRmbValue'", TextView.class);
        target.tvTransferStatus = Utils.findRequiredViewAsType(source, R.id.tv_transfer_status, "field 'tvTransferStatus'", TextView.class);
        target.tvExchangeCount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_count, "field 'tvExchangeCount'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.relative_address, "field 'relativeAddress' and method 'onViewClicked'");
        target.relativeAddress = Utils.castView(view, R.id.relative_address, "field 'relativeAddress'", RelativeLayout.class);
        view2131756270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.activity_detail_rela_vip_image = Utils.findRequiredViewAsType(source, R.id.activity_detail_rela_vip_image, "field 'activity_detail_rela_vip_image'", ImageView.class);
        target.detail_rela_image_virtual = Utils.findRequiredViewAsType(source, R.id.detail_rela_image_virtual, "field 'detail_rela_image_virtual'", ImageView.class);
        // ib_back has no field; only its click is bound, so the view is held only in
        // view2131755262 for unbind.
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view2131755262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeDetailActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind hits the guard above.
        this.target = null;

        target.toolBar = null;
        target.tvTitle = null;
        target.btnExchange = null;
        target.flybanner = null;
        target.tvName = null;
        target.tvValue = null;
        target.tvRmbValue = null;
        target.tvTransferStatus = null;
        target.tvExchangeCount = null;
        target.tvAddress = null;
        target.relativeAddress = null;
        target.webView = null;
        target.activity_detail_rela_vip_image = null;
        target.detail_rela_image_virtual = null;

        // Removing listeners stops these views from referencing the activity through the anonymous
        // listeners.
        view2131756262.setOnClickListener(null);
        view2131756262 = null;
        view2131756270.setOnClickListener(null);
        view2131756270 = null;
        view2131755262.setOnClickListener(null);
        view2131755262 = null;
    }
}
