/*
 * MVP view contract for loading, content and error states with SetVip content.
 */
package com.belvitro.chinesestudy.newpay;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface VipInformView extends MvpLceView<SetVip> {
}
