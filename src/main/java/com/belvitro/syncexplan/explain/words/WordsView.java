/*
 * MVP load, content and error view for WordsModel data, plus a callback that receives a
 * SuccessAddGoldBean.
 */
package com.belvitro.syncexplan.explain.words;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.mode.SuccessAddGoldBean;

public interface WordsView extends MvpLceView<WordsModel> {
    void setSuccessAddGold(SuccessAddGoldBean bean);
}
