/*
 * Fragment contract: the load, content and error view, plus a wrong-question list callback.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface TestJuniorResultView extends MvpLceView<TestJuniorResult> {
    void setWrong( List<TestJuniorResult.QuestionsBean> questionsBeen);
}
