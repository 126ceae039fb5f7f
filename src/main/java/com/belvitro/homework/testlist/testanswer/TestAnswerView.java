/*
 * Loading-content-error view contract for a PrimaryWork; it adds no methods of its own.
 */
package com.belvitro.homework.testlist.testanswer;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.work.primary.PrimaryWork;

public interface TestAnswerView extends MvpLceView<PrimaryWork> {
}
