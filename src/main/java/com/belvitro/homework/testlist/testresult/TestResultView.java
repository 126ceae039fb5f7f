/*
 * Extends the Mosby loading/content/error view for TestResultBean with one callback that receives
 * a PrimaryWork.
 */
package com.belvitro.homework.testlist.testresult;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.homework.work.primary.PrimaryWork;

public interface TestResultView extends MvpLceView<TestResultBean> {
    void getRecommend(PrimaryWork primaryWork);
}
