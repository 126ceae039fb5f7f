/*
 * Registers the one activity route of the "scan" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.scan.ScanActivity;

import java.util.Map;

public class ARouter$$Group$$scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key repeats the stored path exactly, no parameters are declared (null map), and priority
    // and extra keep the shared defaults.
    atlas.put("/scan/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/scan/scan", "scan", null, -1, Integer.MIN_VALUE));
  }
}
