/*
 * Presenter for EvaluationView that adds nothing to BasePresenter.
 */
package com.example.examination.evaluation;

import com.belvitro.base.base.BasePresenter;

public class EvaluationPresenter extends BasePresenter<EvaluationView, EvaluationBean> {
}
