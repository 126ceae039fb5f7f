/*
 * Screen contract for the analyze presenter: load, content and error states for PrimaryWork, plus
 * re-practice data and deletion callbacks.
 */
package com.belvitro.homework.work.primary.result;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.work.primary.PrimaryWork;

public interface PrimaryAnalyzeView extends MvpLceView<PrimaryWork> {
    void setAgainData(PrimaryWork primaryWork);

    void cleanSuccess(boolean isAll);
}
