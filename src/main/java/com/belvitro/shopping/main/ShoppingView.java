/*
 * Extends Mosby's load/content/error view for ShopMainContent with the three callbacks
 * ShoppingPresenter uses for its other results.
 */
package com.belvitro.shopping.main;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.shopping.main.ShoppingFragment.ShopMainContent;
import com.belvitro.shopping.main.video.LastClassBean;

public interface ShoppingView extends MvpLceView<ShopMainContent> {
    void getShoppingNum(String shoppingNum);

    void getSelectClass(ClassBean classBean);

    void getLastClass(LastClassBean lastClass);
}
