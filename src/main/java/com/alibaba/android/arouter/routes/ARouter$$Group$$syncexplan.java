/*
 * Registers one fragment route, with its class from the homework package, in the "syncexplan"
 * group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.homework.afterclass.AfterClassFragment;

import java.util.Map;

public class ARouter$$Group$$syncexplan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path keeps the "syncexplan" spelling to match its group argument; a "/syncexplain/..."
    // path belongs to the other group.
    atlas.put("/syncexplan/afterclass/fragment", RouteMeta.build(RouteType.FRAGMENT, AfterClassFragment.class, "/syncexplan/afterclass/fragment", "syncexplan", null, -1, Integer.MIN_VALUE));
  }
}
