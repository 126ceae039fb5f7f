/*
 * Load, content and error view contract for screens that show a MyLocus.
 */
package com.belvitro.chinesestudy.my.mylocus.Locus;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface MyLocusView extends MvpLceView<MyLocus> {
}
