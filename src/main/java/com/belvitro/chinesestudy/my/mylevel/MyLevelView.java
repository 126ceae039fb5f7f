/*
 * Mosby loading, content and error contract for showing a MyLevel.
 */
package com.belvitro.chinesestudy.my.mylevel;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface MyLevelView extends MvpLceView<MyLevel> {
}
