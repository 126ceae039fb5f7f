/*
 * View contract for the check-in screen; loading, content, error and setData with MyPunch all come
 * from MvpLceView.
 */
package com.belvitro.chinesestudy.my.mypunch;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface MyPunchView extends MvpLceView<MyPunch> {
}
