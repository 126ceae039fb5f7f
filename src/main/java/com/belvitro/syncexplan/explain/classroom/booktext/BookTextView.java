/*
 * Extends the load-content-error contract with a callback for successAddGold's result.
 */
package com.belvitro.syncexplan.explain.classroom.booktext;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.mode.SuccessAddGoldBean;

public interface BookTextView extends MvpLceView<BookText> {
    void setSuccessAddGold(SuccessAddGoldBean bean);
}
