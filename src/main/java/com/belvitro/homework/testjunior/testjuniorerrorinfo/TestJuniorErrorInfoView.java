/*
 * View contract for the error-info screen: load states plus a clear-success callback.
 */
package com.belvitro.homework.testjunior.testjuniorerrorinfo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TestJuniorErrorInfoView extends MvpLceView<TestJuniorErrorInfo> {
    void cleanSuccess(boolean isAll);
}
