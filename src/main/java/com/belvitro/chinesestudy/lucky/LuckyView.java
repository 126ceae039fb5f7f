package com.belvitro.chinesestudy.lucky;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * The lottery screen: the prizes and draws left, then the result of a draw.
 */
public interface LuckyView extends MvpLceView<Lucky> {
    void showResult(LuckyResult result);
}
