/*
 * Result screen contract: Mosby's load, content and error states, with TestResultBean as the
 * model.
 */
package com.belvitro.homework.evaluation.evaluationresult;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.testlist.testresult.TestResultBean;

public interface EvaluationResultView extends MvpLceView<TestResultBean> {
}
