/*
 * Registers one fragment route and two activity routes in the "testjunior" group. The paths mirror
 * the subpackages testjuniorerror and testjuniorerrorinfo.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.homework.testjunior.testjuniorerror.TestJuniorErrorFragment;
import com.belvitro.homework.testjunior.testjuniorerrorinfo.AgainActivity;
import com.belvitro.homework.testjunior.testjuniorerrorinfo.TestJuniorErrorInfoActivity;

import java.util.Map;

public class ARouter$$Group$$testjunior implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // As a fragment route, the router returns an instance rather than starting an activity.
    atlas.put("/testjunior/testjuniorerror/testjuniorerror", RouteMeta.build(RouteType.FRAGMENT, TestJuniorErrorFragment.class, "/testjunior/testjuniorerror/testjuniorerror", "testjunior", null, -1, Integer.MIN_VALUE));
    // "again" is the only last segment here that differs from its subpackage name. Both activities
    // share the testjuniorerrorinfo segment because they share that package.
    atlas.put("/testjunior/testjuniorerrorinfo/again", RouteMeta.build(RouteType.ACTIVITY, AgainActivity.class, "/testjunior/testjuniorerrorinfo/again", "testjunior", null, -1, Integer.MIN_VALUE));
    atlas.put("/testjunior/testjuniorerrorinfo/testjuniorerrorinfo", RouteMeta.build(RouteType.ACTIVITY, TestJuniorErrorInfoActivity.class, "/testjunior/testjuniorerrorinfo/testjuniorerrorinfo", "testjunior", null, -1, Integer.MIN_VALUE));
  }
}
