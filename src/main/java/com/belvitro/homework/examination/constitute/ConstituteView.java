/*
 * Callbacks through which ConstitutePresenter hands server results to the screen.
 */
package com.belvitro.homework.examination.constitute;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ConstituteView  extends MvpView {

    void successAdd(String url);
    void getVipNumber(String number);


}
