/*
 * Loading, content and error view for the subscription record, plus the cancel-success callback.
 */
package com.belvitro.chinesestudy.my.mouchsign;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface MouchSignView extends MvpLceView<MouchSign> {

    void cancleSucc(String validTo);
}
