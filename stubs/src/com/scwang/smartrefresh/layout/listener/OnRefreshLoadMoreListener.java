// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served for the support
// library: told when a pull down asks for a refresh and a pull up asks for more.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
