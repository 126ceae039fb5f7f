/*
 * Cart screen contract: Mosby's loading, content and error view, plus a post-delete hook.
 */
package com.belvitro.shopping.addcart;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface AddCartView extends MvpLceView<AddCartBean> {
    void deleteAddCart();
}
