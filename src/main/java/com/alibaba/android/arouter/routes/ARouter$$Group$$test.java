/*
 * Registers the one activity route of the "test" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.homework.test.error.MistakenCollectionsActivity;

import java.util.Map;

public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path follows the package test.error and ends in the class name, lower-cased and without
    // "Activity"; no parameters are declared.
    atlas.put("/test/error/mistakencollections", RouteMeta.build(RouteType.ACTIVITY, MistakenCollectionsActivity.class, "/test/error/mistakencollections", "test", null, -1, Integer.MIN_VALUE));
  }
}
