/*
 * Extends the loading, content and error view with callbacks for a finished paper submission and
 * for a paper reloaded through getChange.
 */
package com.belvitro.homework.work.primary.recommend;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.work.primary.PrimaryWork;

public interface PrimaryRecommendView extends MvpLceView<PrimaryWork> {
    void getCommitPaper();
    void getChange(PrimaryWork primaryWork);

}
