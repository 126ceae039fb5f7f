/*
 * Registers three activity routes in the "main" group by putting one RouteMeta per path into the
 * map the router passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.main.MainActivity;
import com.belvitro.chinesestudy.main.WebViewActivity;
import com.belvitro.chinesestudy.newpay.VipInformActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path are the same string, and the group argument repeats the first
    // path segment; priority -1 and extra Integer.MIN_VALUE recur on every entry.
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/vip", RouteMeta.build(RouteType.ACTIVITY, VipInformActivity.class, "/main/vip", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/webview", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/main/webview", "main", null, -1, Integer.MIN_VALUE));
  }
}
