/*
 * Adds the cancellation callback to the list's load-content-error view contract.
 */
package com.belvitro.chinesestudy.totalpay.viprecord;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface VipRecordView extends MvpLceView <List<VipRecordBean>> {
    void cancleSucc(String validTo);
}
