/*
 * Screen contract for live course detail: Mosby loading/content/error states for LiveDetail, plus
 * payment outcome callbacks.
 */
package com.belvitro.shopping.detail;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.utils.LiveDetail;

/*
 * 把V层抽象 并提供加载中失败  显示内容的方法
 *
 *
 */
public interface LiveDetailView extends MvpLceView<LiveDetail> {
    void paySuccess(String out_trade_no);

    void payFail(String message);
    void payZero();

}
