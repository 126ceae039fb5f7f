/*
 * Registers one activity route, "/explain/words/info", in group "explain" with no declared extras;
 * its key and stored path match, so a lookup by that exact string returns this meta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.syncexplan.explain.words.info.WordInfoActivity;

import java.util.Map;

public class ARouter$$Group$$explain implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/explain/words/info", RouteMeta.build(RouteType.ACTIVITY, WordInfoActivity.class, "/explain/words/info", "explain", null, -1, Integer.MIN_VALUE));
  }
}
