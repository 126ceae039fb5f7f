/*
 * Adds setBanner to the Mosby LCE view for PrizeInfo, so the presenter can deliver the loaded ads.
 */
package com.belvitro.chinesestudy.store.list;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.AdvertisementNew;
import com.belvitro.chinesestudy.model.PrizeInfo;

import java.util.List;

public interface PrizeListView extends MvpLceView<PrizeInfo> {
    /**
     * 设置banner
     * @param data
     */
    void setBanner(List<AdvertisementNew> data);
}
