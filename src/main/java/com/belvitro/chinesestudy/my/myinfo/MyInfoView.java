/*
 * Adds to Mosby's load/content/error view the callbacks MyInfoPresenter needs for progress
 * messages and applied avatar, birthday and sex updates.
 */
package com.belvitro.chinesestudy.my.myinfo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.HomeMy;

import java.util.Date;

public interface MyInfoView extends MvpLceView<HomeMy> {
    void setIcon();

    void updateBirthtime(Date date);

    void showProgress(String s);

    void hidProgress();

    void updateSexName(String name,String sex);
}
