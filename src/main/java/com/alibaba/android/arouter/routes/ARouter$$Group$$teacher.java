/*
 * Registers the one activity route of the "teacher" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.article.teachermodify.detail.TeacherDetailActivity;

import java.util.Map;

public class ARouter$$Group$$teacher implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike most keys here, the last segment is "detail" rather than the lower-cased class name.
    // No parameters are declared.
    atlas.put("/teacher/detail", RouteMeta.build(RouteType.ACTIVITY, TeacherDetailActivity.class, "/teacher/detail", "teacher", null, -1, Integer.MIN_VALUE));
  }
}
