/*
 * Registers the "/followread/followread" activity route and declares the extras seid and name with
 * code 8 each, the same pair and codes as the explain3 group's explainfollowread route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.followread.FollowReadActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$followread implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/followread/followread", RouteMeta.build(RouteType.ACTIVITY, FollowReadActivity.class, "/followread/followread", "followread", new HashMap<String, Integer>() {{put("seid", 8); put("name", 8); }}, -1, Integer.MIN_VALUE));
  }
}
