/*
 * Mosby load-content-error contract, plus errorTblx for the fragment's own failure panel.
 */
package com.belvitro.chinesestudy.practice;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface PracticeErrorView extends MvpLceView<PracticeErrorBean>{
    void errorTblx();
}
