/*
 * Callbacks that Explain3Presenter invokes: the loading, content and error states from MvpLceView,
 * plus unit list, reward, remaining-count and cover results.
 */
package com.belvitro.syncexplan.explain3.main;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.Unitlist;
import com.belvitro.base.mode.SuccessAddGoldBean;

public interface Explain3View extends MvpLceView<Explain3> {
    void setUnitList(Unitlist t);
    void setSuccessAddGold(SuccessAddGoldBean successAddGoldBean);
    void getNumberSuccess(int num);
    void videoImage(VideoImageBean videoImageBean);
}
