/*
 * LCE view contract for showing one HomeWorkBig, implemented by HomeWorkBigActivity.
 */
package com.belvitro.homework.homeworkbig;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface HomeWorkBigView extends MvpLceView<HomeWorkBig> {

}
