package com.belvitro.chinesestudy.totalpay;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * 会员权限的View,展示具体的信息
 */
public interface TotalPayView extends MvpLceView<TotalPayBean> {
}
