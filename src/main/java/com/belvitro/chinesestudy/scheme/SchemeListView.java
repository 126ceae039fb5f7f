/*
 * Adds showEmpty to the load-content-error view contract, for when later pages run out.
 */
package com.belvitro.chinesestudy.scheme;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface SchemeListView extends MvpLceView<SchemeListActivity.Plan> {

    void showEmpty(String msg);
}
