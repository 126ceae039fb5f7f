/*
 * Registers two activity routes in the "scheme" group: one for a class in the scheme package and
 * one for a class in its schemeinfo subpackage.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.scheme.SchemeListActivity;
import com.belvitro.chinesestudy.scheme.schemeinfo.SchemeInfoActivity;

import java.util.Map;

public class ARouter$$Group$$scheme implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Puts follow key order, so ".../schemeinfo/schemeinfo" comes before "/scheme/schemelist".
    // Neither route declares parameters.
    atlas.put("/scheme/schemeinfo/schemeinfo", RouteMeta.build(RouteType.ACTIVITY, SchemeInfoActivity.class, "/scheme/schemeinfo/schemeinfo", "scheme", null, -1, Integer.MIN_VALUE));
    atlas.put("/scheme/schemelist", RouteMeta.build(RouteType.ACTIVITY, SchemeListActivity.class, "/scheme/schemelist", "scheme", null, -1, Integer.MIN_VALUE));
  }
}
