/*
 * Adds a callback for successAddGold's result to the load-content-error view contract.
 */
package com.belvitro.syncexplan.explain.classroom.writtext;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.mode.SuccessAddGoldBean;

public interface WritTextView extends MvpLceView<WritText> {
    void setSuccessAddGold(SuccessAddGoldBean bean);
}
