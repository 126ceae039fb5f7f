/*
 * Registers the single "/invite/invite" activity route in group "invite", with no declared extras
 * and a key equal to the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.invite.InviteActivity;

import java.util.Map;

public class ARouter$$Group$$invite implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/invite/invite", RouteMeta.build(RouteType.ACTIVITY, InviteActivity.class, "/invite/invite", "invite", null, -1, Integer.MIN_VALUE));
  }
}
