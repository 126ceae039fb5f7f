/*
 * Puts the single "/book/book" route, an activity with no declared extras, into the path map under
 * group "book"; the key and the meta's path are identical.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.book.BookActivity;

import java.util.Map;

public class ARouter$$Group$$book implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/book/book", RouteMeta.build(RouteType.ACTIVITY, BookActivity.class, "/book/book", "book", null, -1, Integer.MIN_VALUE));
  }
}
