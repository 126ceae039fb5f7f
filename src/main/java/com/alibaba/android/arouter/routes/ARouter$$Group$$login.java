/*
 * Registers the three activity routes of the "login" group, forget, login and register, keyed by
 * paths whose first segment is the group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.login.forget.ForgetActivity;
import com.belvitro.chinesestudy.login.login.LoginNewActivity;
import com.belvitro.chinesestudy.login.registernew.RegistActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/forget/forget", RouteMeta.build(RouteType.ACTIVITY, ForgetActivity.class, "/login/forget/forget", "login", null, -1, Integer.MIN_VALUE));
    // Only the login route declares an extra, "exit" with code 8. Its key is "/login/login/login"
    // while the target class is LoginNewActivity, so callers must use the path, not the class
    // name.
    atlas.put("/login/login/login", RouteMeta.build(RouteType.ACTIVITY, LoginNewActivity.class, "/login/login/login", "login", new HashMap<String, Integer>() {{put("exit", 8); }}, -1, Integer.MIN_VALUE));
    // The register route's path has "registernew" as its middle segment, matching the target's
    // package.
    atlas.put("/login/registernew/register", RouteMeta.build(RouteType.ACTIVITY, RegistActivity.class, "/login/registernew/register", "login", null, -1, Integer.MIN_VALUE));
  }
}
