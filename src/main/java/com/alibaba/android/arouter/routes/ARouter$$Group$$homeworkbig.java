/*
 * Registers the "homeworkbig" group's two activity routes, the main homeworkbig screen and
 * otherwork/otherwork, neither with declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.homework.homeworkbig.HomeWorkBigActivity;
import com.belvitro.homework.homeworkbig.otherwork.OtherWorkActivity;

import java.util.Map;

public class ARouter$$Group$$homeworkbig implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homeworkbig/homeworkbig", RouteMeta.build(RouteType.ACTIVITY, HomeWorkBigActivity.class, "/homeworkbig/homeworkbig", "homeworkbig", null, -1, Integer.MIN_VALUE));
    // Both keys equal their stored paths and carry the group "homeworkbig", so the meta's path and
    // group agree with the key's first segment.
    atlas.put("/homeworkbig/otherwork/otherwork", RouteMeta.build(RouteType.ACTIVITY, OtherWorkActivity.class, "/homeworkbig/otherwork/otherwork", "homeworkbig", null, -1, Integer.MIN_VALUE));
  }
}
