/*
 * Callbacks the park presenter uses to deliver each result, on top of Mosby's
 * loading/content/error view for ChinesePark data.
 */
package com.belvitro.syncexplan.explain3.park;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.mode.SuccessAddGoldBean;

public interface ChineseParkView extends MvpLceView<ChinesePark> {
    void getParkVideo(ParkVideoBean bean);
    void getParkNo();
    void getNumberSuccess(int number);
    void getvGradeInfo(GardenInfo gardenInfo);
    void setSuccessAddGold(SuccessAddGoldBean bean);
}
