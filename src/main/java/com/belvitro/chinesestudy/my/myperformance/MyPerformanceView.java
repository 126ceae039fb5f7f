package com.belvitro.chinesestudy.my.myperformance;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Loading, content and error contract for one page of scores.
 */
public interface MyPerformanceView extends MvpLceView<MyPerformanceNew> {
}
