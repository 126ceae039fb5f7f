/*
 * Registers the single "/goldenfruit/goldenfruit" activity route in group "goldenfruit" with no
 * declared extras; its key and stored path are the same string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.goldenfruit.GoldenFruitActivity;

import java.util.Map;

public class ARouter$$Group$$goldenfruit implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/goldenfruit/goldenfruit", RouteMeta.build(RouteType.ACTIVITY, GoldenFruitActivity.class, "/goldenfruit/goldenfruit", "goldenfruit", null, -1, Integer.MIN_VALUE));
  }
}
