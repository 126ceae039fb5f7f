/*
 * Adds the two activity routes of the "base" group, dialog/eye and tencentx5/webview, to the
 * router's path map; neither route declares extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.base.dialog.EyeActivity;
import com.belvitro.base.tencentx5.X5WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$base implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base/dialog/eye", RouteMeta.build(RouteType.ACTIVITY, EyeActivity.class, "/base/dialog/eye", "base", null, -1, Integer.MIN_VALUE));
    // Key, stored path and the group "base" match, so the meta's path equals the string used to
    // find it.
    atlas.put("/base/tencentx5/webview", RouteMeta.build(RouteType.ACTIVITY, X5WebViewActivity.class, "/base/tencentx5/webview", "base", null, -1, Integer.MIN_VALUE));
  }
}
