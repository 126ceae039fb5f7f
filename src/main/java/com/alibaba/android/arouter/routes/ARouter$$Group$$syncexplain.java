/*
 * Registers an activity route and a fragment route in the "syncexplain" group, both with classes
 * from the syncexplan package.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.syncexplan.catalogue.CatalogueActivity;
import com.belvitro.syncexplan.explainnew.ExplainNewFragment;

import java.util.Map;

public class ARouter$$Group$$syncexplain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "syncexplain" is a different group from "syncexplan"; a path must start with the exact group
    // spelling to reach this table.
    atlas.put("/syncexplain/catalogue/catalogue", RouteMeta.build(RouteType.ACTIVITY, CatalogueActivity.class, "/syncexplain/catalogue/catalogue", "syncexplain", null, -1, Integer.MIN_VALUE));
    // As a fragment route, the router returns an instance rather than starting a screen.
    atlas.put("/syncexplain/explainnew/explainnew", RouteMeta.build(RouteType.FRAGMENT, ExplainNewFragment.class, "/syncexplain/explainnew/explainnew", "syncexplain", null, -1, Integer.MIN_VALUE));
  }
}
