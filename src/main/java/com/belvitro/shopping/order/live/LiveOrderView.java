/*
 * Screen contract for showing loading, a LiveOrder's content or an error.
 */
package com.belvitro.shopping.order.live;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface LiveOrderView extends MvpLceView<LiveOrder> {
}
