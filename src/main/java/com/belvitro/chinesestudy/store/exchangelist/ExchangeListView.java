/*
 * Loading-content-error view contract for a list of exchange records, adding no methods of its
 * own.
 */
package com.belvitro.chinesestudy.store.exchangelist;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.ExchangeRecord;

import java.util.List;

public interface ExchangeListView extends MvpLceView<List<ExchangeRecord>> {
}
