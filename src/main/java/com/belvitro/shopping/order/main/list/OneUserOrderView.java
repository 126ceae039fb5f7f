/*
 * View contract for the tabbed order screen: loading, content and error states for a category
 * list, plus a callback that receives a LastClassBean.
 */
package com.belvitro.shopping.order.main.list;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.shopping.main.ShoppingType;
import com.belvitro.shopping.main.video.LastClassBean;

import java.util.List;

public interface OneUserOrderView extends MvpLceView<List<ShoppingType>> {
    void getLastClass(LastClassBean info);
}
