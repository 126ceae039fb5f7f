/*
 * Fills the "shopping" group with eleven routes: nine activities and two fragments. Keys are
 * grouped by a feature segment (addcart, address, confirm, detail, fragment, info, order, pay).
 * Each put replaces any earlier value stored under the same key. Two routes declare a parameter
 * map, and three keys keep capitals that their stored paths lower-case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.shopping.addcart.AddCartActivity;
import com.belvitro.shopping.address.AddressActivity;
import com.belvitro.shopping.confirm.ConfirmActivity;
import com.belvitro.shopping.detail.LiveDetailActivity;
import com.belvitro.shopping.info.ShopInfoActivity;
import com.belvitro.shopping.order.book.BookOrderActivity;
import com.belvitro.shopping.order.live.LiveOrderActivity;
import com.belvitro.shopping.order.main.UserOrderActivity;
import com.belvitro.shopping.order.main.list.OrderListFragment;
import com.belvitro.shopping.pay.book.BookPayFragment;
import com.belvitro.shopping.pay.live.LivePayActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$shopping implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // For the first three entries, the key ends in the class name with capitals
    // (".../AddCartActivity"), while the path inside RouteMeta is lower case. Callers must use the
    // capitalised key.
    atlas.put("/shopping/addcart/AddCartActivity", RouteMeta.build(RouteType.ACTIVITY, AddCartActivity.class, "/shopping/addcart/addcartactivity", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/address/AddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/shopping/address/addressactivity", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/confirm/ConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmActivity.class, "/shopping/confirm/confirmactivity", "shopping", null, -1, Integer.MIN_VALUE));
    // LiveDetailActivity and ShopInfoActivity are the only routes here that declare a parameter,
    // each "type" with code 8.
    atlas.put("/shopping/detail/livedetail", RouteMeta.build(RouteType.ACTIVITY, LiveDetailActivity.class, "/shopping/detail/livedetail", "shopping", new HashMap<String, Integer>(){{put("type", 8); }}, -1, Integer.MIN_VALUE));
    // The two fragment paths use a fragment/order prefix that does not follow their packages;
    // BookPayFragment, for example, is in pay.book. As fragments, they come back from the router
    // as instances.
    atlas.put("/shopping/fragment/order/book/bookpay", RouteMeta.build(RouteType.FRAGMENT, BookPayFragment.class, "/shopping/fragment/order/book/bookpay", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/fragment/order/main/orderlist", RouteMeta.build(RouteType.FRAGMENT, OrderListFragment.class, "/shopping/fragment/order/main/orderlist", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/info/shopinfo", RouteMeta.build(RouteType.ACTIVITY, ShopInfoActivity.class, "/shopping/info/shopinfo", "shopping", new HashMap<String, Integer>(){{put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/order/book/bookorder", RouteMeta.build(RouteType.ACTIVITY, BookOrderActivity.class, "/shopping/order/book/bookorder", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/order/live/liveorder", RouteMeta.build(RouteType.ACTIVITY, LiveOrderActivity.class, "/shopping/order/live/liveorder", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/pay/live/livepay", RouteMeta.build(RouteType.ACTIVITY, LivePayActivity.class, "/shopping/pay/live/livepay", "shopping", null, -1, Integer.MIN_VALUE));
    // This route comes last, after livepay, outside the key order of the rest; the order of the
    // puts does not change lookup.
    atlas.put("/shopping/order/main/userorder", RouteMeta.build(RouteType.ACTIVITY, UserOrderActivity.class, "/shopping/order/main/userorder", "shopping", null, -1, Integer.MIN_VALUE));
  }
}
