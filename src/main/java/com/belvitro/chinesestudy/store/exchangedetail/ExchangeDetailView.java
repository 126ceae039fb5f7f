/*
 * Mosby's loading, content and error view contract typed to ExchangeDetailBean, adding nothing.
 */
package com.belvitro.chinesestudy.store.exchangedetail;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ExchangeDetailView extends MvpLceView<ExchangeDetailBean> {

}
