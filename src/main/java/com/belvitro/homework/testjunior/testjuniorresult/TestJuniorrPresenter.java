/*
 * Presenter for TestJuniorrActivity that only passes the Context on to BasePresenterA.
 */
package com.belvitro.homework.testjunior.testjuniorresult;

import android.content.Context;

import com.belvitro.base.base.BasePresenterA;

/**
 * 试卷查看
 */

public class TestJuniorrPresenter extends BasePresenterA {
    public TestJuniorrPresenter(Context context) {
        super(context);
    }
}
