/*
 * Declares the item page's content-loading view contract, adding nothing to MvpLceView over
 * LiveDetail.
 */
package com.belvitro.shopping.info;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.utils.LiveDetail;

public interface ShopInfoView extends MvpLceView<LiveDetail> {

}
