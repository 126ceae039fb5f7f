/*
 * Load-content-error view contract for the evaluation screen, typed on EvaluationBean.
 */
package com.example.examination.evaluation;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface EvaluationView extends MvpLceView<EvaluationBean> {
}
