/*
 * Registers the one activity route of the "testlist" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.homework.testlist.TestListActivity;

import java.util.Map;

public class ARouter$$Group$$testlist implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group "testlist" is separate from "test", because the whole first segment names the
    // group, so this key does not fall into the "test" table.
    atlas.put("/testlist/testlist", RouteMeta.build(RouteType.ACTIVITY, TestListActivity.class, "/testlist/testlist", "testlist", null, -1, Integer.MIN_VALUE));
  }
}
