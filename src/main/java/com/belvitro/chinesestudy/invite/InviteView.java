/*
 * Mosby loading, content and error view for InviteBean; InviteActivity implements it.
 */
package com.belvitro.chinesestudy.invite;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface InviteView  extends MvpLceView<InviteBean> {
}
