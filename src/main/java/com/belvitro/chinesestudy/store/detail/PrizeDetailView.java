/*
 * Adds progress and exchange-outcome callbacks to the loading, content and error contract for a
 * PrizeDetail.
 */
package com.belvitro.chinesestudy.store.detail;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.PrizeDetail;

public interface PrizeDetailView extends MvpLceView<PrizeDetail> {
    void showProgress();
    void hidProgress();
    void exchangeSuccess();
    void exchangeFail(String msg);
}
