/*
 * Registers three activity routes in the "store" group, none with parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.store.GoldFruitStoreActivity;
import com.belvitro.chinesestudy.store.address.AddAddressActivity;
import com.belvitro.chinesestudy.store.detail.PrizeDetailActivity;

import java.util.Map;

public class ARouter$$Group$$store implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Classes in the address and detail subpackages get a matching middle segment. The class in
    // the store package itself maps to "/store/goldfruitstore" with no doubled segment. On all
    // three entries, the key and the stored path agree.
    atlas.put("/store/address/addaddress", RouteMeta.build(RouteType.ACTIVITY, AddAddressActivity.class, "/store/address/addaddress", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/detail/prizedetail", RouteMeta.build(RouteType.ACTIVITY, PrizeDetailActivity.class, "/store/detail/prizedetail", "store", null, -1, Integer.MIN_VALUE));
    atlas.put("/store/goldfruitstore", RouteMeta.build(RouteType.ACTIVITY, GoldFruitStoreActivity.class, "/store/goldfruitstore", "store", null, -1, Integer.MIN_VALUE));
  }
}
