/*
 * Declares the loading, content and error view for DictationWrong data plus two presenter
 * callbacks.
 */
package com.belvitro.chinesestudy.reference.dictationthree.dictationrwrong;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface DictationWrongView extends MvpLceView<DictationWrong> {
    void setTieleBg();

    void cleanSucceed();
}
