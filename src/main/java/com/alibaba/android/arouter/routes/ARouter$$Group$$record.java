/*
 * Registers one activity route in the "record" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.totalpay.privilegerecord.PrivilegeRecordActivity;

import java.util.Map;

public class ARouter$$Group$$record implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals ("PrivilegeRecordActivity"), but the path stored in RouteMeta is
    // all lower case. Map keys compare exactly, so callers must use the capitalised key.
    atlas.put("/record/PrivilegeRecordActivity", RouteMeta.build(RouteType.ACTIVITY, PrivilegeRecordActivity.class, "/record/privilegerecordactivity", "record", null, -1, Integer.MIN_VALUE));
  }
}
