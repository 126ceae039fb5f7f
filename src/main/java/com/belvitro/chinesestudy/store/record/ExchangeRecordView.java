/*
 * Loading, content and error view contract whose data is the full exchange record list.
 */
package com.belvitro.chinesestudy.store.record;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.ExchangeRecord;

import java.util.List;

public interface ExchangeRecordView extends MvpLceView<List<ExchangeRecord>> {
}
