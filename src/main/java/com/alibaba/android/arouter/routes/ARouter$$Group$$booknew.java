/*
 * Registers the lone "/booknew/booknew" activity route in group "booknew", with no declared extras
 * and a key identical to the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.booknew.BookNewActivity;

import java.util.Map;

public class ARouter$$Group$$booknew implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/booknew/booknew", RouteMeta.build(RouteType.ACTIVITY, BookNewActivity.class, "/booknew/booknew", "booknew", null, -1, Integer.MIN_VALUE));
  }
}
