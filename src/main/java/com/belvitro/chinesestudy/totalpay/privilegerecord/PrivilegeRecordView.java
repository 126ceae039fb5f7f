/*
 * View contract the presenter drives: setData, showContent and showError for privilege records.
 */
package com.belvitro.chinesestudy.totalpay.privilegerecord;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface PrivilegeRecordView extends MvpLceView<PrivilegeRecordBean> {
}
