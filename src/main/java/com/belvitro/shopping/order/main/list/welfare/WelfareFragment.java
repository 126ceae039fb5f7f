/*
 * Shows the user's welfare deliveries in a RecyclerView and lets the user copy an express number
 * by tapping it. loadData asks WelfarePresenter for the list; the presenter then calls setData,
 * which builds a fresh WelfareAdapter with an empty-state view and a new click listener on each
 * call.
 */
package com.belvitro.shopping.order.main.list.welfare;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvitro.base.base.BaseFragment;
import com.belvitro.base.utils.ToastUtil;
import com.belvitro.shopping.R;

import java.util.List;

public class WelfareFragment extends BaseFragment<RelativeLayout, List<WelfareBean>, WelfareView, WelfarePresenter> implements WelfareView {
    @BindView(R.id.fragment_welfare_recy)
    RecyclerView fragment_welfare_recy;
    private OnItemChildClickListener itemChildClickListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_welfare;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        presenter.getMyWelfare(pullToRefresh);
    }

    @Override
    public void setData(final List<WelfareBean> data) {
        fragment_welfare_recy.setLayoutManager(new LinearLayoutManager(mContext));
        // The empty view is inflated against the list without attaching, so it gets the list's
        // layout params and is shown by the adapter when there are no rows.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.shop_layout_orderlist_empty,
                fragment_welfare_recy, false);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_error);
        textView.setText("暂无福利");
        WelfareAdapter welfareAdapter = new WelfareAdapter(data);
        fragment_welfare_recy.setAdapter(welfareAdapter);
        welfareAdapter.setEmptyView(inflate);
        // The listener from the previous setData call is removed before a new one is added;
        // otherwise each reload would stack another listener and one tap would copy and toast
        // several times.
        fragment_welfare_recy.removeOnItemTouchListener(itemChildClickListener);
        itemChildClickListener = new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Position i indexes the list passed to this setData call, which is the same list
                // the adapter displays.
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, data.get(i).getOrder_express_id()));
                ToastUtil.show("复制成功");
            }
        };
        fragment_welfare_recy.addOnItemTouchListener(itemChildClickListener);
    }

    @Override
    public WelfarePresenter createPresenter() {
        return new WelfarePresenter();
    }
}
