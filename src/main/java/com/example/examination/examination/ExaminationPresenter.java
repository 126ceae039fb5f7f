/*
 * Presenter for ExaminationView that adds nothing to BasePresenter.
 */
package com.example.examination.examination;

import com.belvitro.base.base.BasePresenter;

public class ExaminationPresenter extends BasePresenter<ExaminationView, ExaminationBean> {
}
