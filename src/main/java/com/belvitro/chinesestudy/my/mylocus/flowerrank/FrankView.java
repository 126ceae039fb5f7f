/*
 * View contract with loading, content and error states whose content model is a single Frank
 * ranking result.
 */
package com.belvitro.chinesestudy.my.mylocus.flowerrank;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface FrankView extends MvpLceView<Frank> {


}
