/*
 * Registers one fragment route under the "practice" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.practice.PracticeErrorFragment;

import java.util.Map;

public class ARouter$$Group$$practice implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Because the type is RouteType.FRAGMENT, the router returns an instance rather than starting
    // a screen. The key keeps the class name's capitals and must be matched exactly.
    atlas.put("/practice/PracticeErrorFragment", RouteMeta.build(RouteType.FRAGMENT, PracticeErrorFragment.class, "/practice/PracticeErrorFragment", "practice", null, -1, Integer.MIN_VALUE));
  }
}
