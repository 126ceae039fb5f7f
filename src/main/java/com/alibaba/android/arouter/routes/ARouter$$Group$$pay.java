/*
 * Registers the two activity routes of the "pay" group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.chinesestudy.newpay.NewPayActivity;
import com.belvitro.chinesestudy.totalpay.TotalPayActivity;

import java.util.Map;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/pay/newpay", RouteMeta.build(RouteType.ACTIVITY, NewPayActivity.class, "/pay/newpay", "pay", null, -1, Integer.MIN_VALUE));
    // "/pay/pay" leads to TotalPayActivity from the totalpay package, so the path alone does not
    // show which package a route's class comes from.
    atlas.put("/pay/pay", RouteMeta.build(RouteType.ACTIVITY, TotalPayActivity.class, "/pay/pay", "pay", null, -1, Integer.MIN_VALUE));
  }
}
