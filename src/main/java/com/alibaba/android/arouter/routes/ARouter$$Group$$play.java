/*
 * Registers one activity route, "/play/playvideo", together with its declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.play.PlayVideoActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$play implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Declares seven parameters (name, vid, type, vurl, from, se_id, class_type), each with code
    // 8, in one double-brace HashMap.
    atlas.put("/play/playvideo", RouteMeta.build(RouteType.ACTIVITY, PlayVideoActivity.class, "/play/playvideo", "play", new HashMap<String, Integer>(){{put("name", 8); put("vid", 8); put("type", 8); put("vurl", 8); put("from", 8); put("se_id", 8); put("class_type", 8); }}, -1, Integer.MIN_VALUE));
  }
}
