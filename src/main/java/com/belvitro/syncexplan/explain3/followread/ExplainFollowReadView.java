/*
 * Mosby LCE view contract whose content model is ExplainFollowRead.
 */
package com.belvitro.syncexplan.explain3.followread;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface ExplainFollowReadView extends MvpLceView<ExplainFollowRead> {
}
