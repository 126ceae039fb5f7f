/*
 * Loading, content and error view for a list of UserOrder rows.
 */
package com.belvitro.shopping.order.main.list;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface UserOrderView extends MvpLceView<List<UserOrder>> {
}
