/*
 * Loading, content and error view contract whose content is a BookOrder.
 */
package com.belvitro.shopping.order.book;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface BookOrderView extends MvpLceView<BookOrder> {
}
