/*
 * Mosby load-content-error view contract whose content model is SchemeInfo.
 */
package com.belvitro.chinesestudy.scheme.schemeinfo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface SchemeInfoView extends MvpLceView<SchemeInfo> {

}
