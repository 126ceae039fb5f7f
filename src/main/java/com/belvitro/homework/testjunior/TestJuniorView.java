/*
 * Screen contract that extends the LCE view with a list-based load result, a messaged error and
 * callbacks for submission and clearing.
 */
package com.belvitro.homework.testjunior;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface TestJuniorView extends MvpLceView<TestJunior> {

    void commitSuccess();

    void setList(List<TestJunior.QuestionBean> cache);

    void showError(Throwable error, boolean pullToRefresh, String msg);

    void cleanSuccess();
}
