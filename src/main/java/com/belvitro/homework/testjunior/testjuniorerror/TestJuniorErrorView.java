/*
 * Standard load/content/error view contract, plus errorTblx to show a separate error panel.
 */
package com.belvitro.homework.testjunior.testjuniorerror;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * 错题集
 */
public interface TestJuniorErrorView extends MvpLceView<TestJuniorError> {

    void errorTblx();
}
