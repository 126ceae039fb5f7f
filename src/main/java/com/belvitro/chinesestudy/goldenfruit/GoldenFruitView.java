/*
 * Empty MVP view contract that types the web page screen's activity and presenter.
 */
package com.belvitro.chinesestudy.goldenfruit;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface GoldenFruitView extends MvpView {

}
