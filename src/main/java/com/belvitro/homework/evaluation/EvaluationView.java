/*
 * Mosby loading-content-error view for PrimaryWork data, plus a callback for a successful paper
 * submission.
 */
package com.belvitro.homework.evaluation;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.work.primary.PrimaryWork;

public interface EvaluationView extends MvpLceView<PrimaryWork> {

    void commitPaperSuccess(String isdone, String result);

}
