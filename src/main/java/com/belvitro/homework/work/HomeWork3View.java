/*
 * Callbacks HomeWork3Presenter uses to drive HomeWork3Fragment beyond MvpLceView's loading,
 * content and error states.
 */
package com.belvitro.homework.work;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.widget.MessageNum;

import java.util.List;

public interface HomeWork3View extends MvpLceView<List<HomeWork3>> {

    void setDiColor(int color);

    void setMsgNum(MessageNum num);

    void successDelete();

    void successAll();

    void faildData(String msg);

}
