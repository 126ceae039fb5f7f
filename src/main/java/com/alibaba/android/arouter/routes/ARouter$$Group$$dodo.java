/*
 * Adds the "dodo" group's two activity routes, work and conclude/conclude, with no declared
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.homework.dodo.WorkActivity;
import com.belvitro.homework.dodo.conclude.ConCludeActivity;

import java.util.Map;

public class ARouter$$Group$$dodo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The homework group registers fragment routes under "/homework/fragment/dodo/..." for classes
    // in these same homework.dodo packages. Those are different keys in a different group, so
    // these activity paths and those fragment paths do not clash.
    atlas.put("/dodo/conclude/conclude", RouteMeta.build(RouteType.ACTIVITY, ConCludeActivity.class, "/dodo/conclude/conclude", "dodo", null, -1, Integer.MIN_VALUE));
    atlas.put("/dodo/work", RouteMeta.build(RouteType.ACTIVITY, WorkActivity.class, "/dodo/work", "dodo", null, -1, Integer.MIN_VALUE));
  }
}
