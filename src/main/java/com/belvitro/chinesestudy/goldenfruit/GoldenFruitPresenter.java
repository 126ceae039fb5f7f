/*
 * Presenter for the web page screen; it only passes the Context to BasePresenterA.
 */
package com.belvitro.chinesestudy.goldenfruit;

import android.content.Context;

import com.belvitro.base.base.BasePresenterA;

public class GoldenFruitPresenter extends BasePresenterA<GoldenFruitView> {

    public GoldenFruitPresenter(Context context) {
        super(context);
    }
}
