/*
 * Registers the three activity routes of the "app" group into the path-keyed map the router passes
 * in. A navigation request for one of these paths then resolves to its activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.article.ArticleActivity;
import com.belvitro.chinesestudy.dialog.PaySuccessDialogActivity;
import com.belvitro.chinesestudy.practice.PracticeActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key, stored path and group agree on each entry, and none declares extras (null map). The
    // last two arguments, -1 and Integer.MIN_VALUE, fill the priority and extra slots of
    // RouteMeta.build, with the same values on every route here.
    atlas.put("/app/article/article", RouteMeta.build(RouteType.ACTIVITY, ArticleActivity.class, "/app/article/article", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/dialog/paysuccessdialog", RouteMeta.build(RouteType.ACTIVITY, PaySuccessDialogActivity.class, "/app/dialog/paysuccessdialog", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/practice/practice", RouteMeta.build(RouteType.ACTIVITY, PracticeActivity.class, "/app/practice/practice", "app", null, -1, Integer.MIN_VALUE));
  }
}
