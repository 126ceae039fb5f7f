/*
 * Callbacks for the judge screen: one after answers are committed, and one carrying whether the
 * flower award succeeded.
 */
package com.belvitro.homework.work.photo.judge;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface JudgeView extends MvpLceView<Judge> {
    void comminSucceed();
    void Jump(boolean flag);
}
