/*
 * Registers the one activity route of the "welcome" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.welcome.WelcomeActivity;

import java.util.Map;

public class ARouter$$Group$$welcome implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the stored path are both "/welcome/welcome", with no parameters and the shared
    // priority and extra values.
    atlas.put("/welcome/welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/welcome/welcome", "welcome", null, -1, Integer.MIN_VALUE));
  }
}
