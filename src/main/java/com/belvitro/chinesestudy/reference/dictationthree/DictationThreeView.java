package com.belvitro.chinesestudy.reference.dictationthree;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * 听写
 */

public interface DictationThreeView extends MvpLceView<DictationThree> {
}
