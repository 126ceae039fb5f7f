/*
 * Load-content-error view contract for the examination screen, typed on ExaminationBean.
 */
package com.example.examination.examination;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ExaminationView extends MvpLceView<ExaminationBean> {
}
