/*
 * Mosby load-content-error contract for PracticeBean, adding no methods.
 */
package com.belvitro.chinesestudy.practice;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface PracticeView extends MvpLceView<PracticeBean>{
}
