/*
 * Load-content-error view for a Unitlist, plus a getLastSection callback.
 */
package com.belvitro.syncexplan.catalogue;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.Unitlist;

public interface CatalogueView extends MvpLceView<Unitlist> {
    void getLastSection();
}
