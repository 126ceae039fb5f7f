/*
 * Contract for the privilege screen: the load, content and error states over a MyPivilegeBean,
 * with no extra methods.
 */
package com.belvitro.article.myprivilege;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface MyPrivilegeView extends MvpLceView<MyPivilegeBean> {
}
