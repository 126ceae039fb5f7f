/*
 * Extends the load-content-error view with a submit progress dialog, a success callback and an
 * inline validation message, all driven by AddaddressPresenter.
 */
package com.belvitro.chinesestudy.store.address;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.DefaultAddress;

public interface AddaddressView extends MvpLceView<DefaultAddress> {

    public void showProgress();

    public void hidProgress();

    public void commitSuccess();

    public void showErrorTips(String errorTips);
}
