/*
 * Declares the screen's contract: Mosby's loading, content and error view for PrimaryWork data.
 */
package com.belvitro.homework.examination;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.work.primary.PrimaryWork;

public interface ExaminationView extends MvpLceView<PrimaryWork> {
}
