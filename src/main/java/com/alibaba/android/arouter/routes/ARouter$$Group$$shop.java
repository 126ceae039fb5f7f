/*
 * Registers a fragment route and an activity route in the "shop" group; only the fragment declares
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.shopping.main.ShoppingActivity;
import com.belvitro.shopping.main.ShoppingFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$shop implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "isShow" has code 8 and "tagDefaultIndexs" has code 3, so the two parameters are declared
    // with different kinds.
    atlas.put("/shop/shopping", RouteMeta.build(RouteType.FRAGMENT, ShoppingFragment.class, "/shop/shopping", "shop", new HashMap<String, Integer>(){{put("isShow", 8); put("tagDefaultIndexs", 3); }}, -1, Integer.MIN_VALUE));
    // The key "/shop/shoppingActivity" keeps a capital A, but the stored path is lower case.
    // Lookups must use the key's spelling.
    atlas.put("/shop/shoppingActivity", RouteMeta.build(RouteType.ACTIVITY, ShoppingActivity.class, "/shop/shoppingactivity", "shop", null, -1, Integer.MIN_VALUE));
  }
}
