// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served for the support
// library: the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
