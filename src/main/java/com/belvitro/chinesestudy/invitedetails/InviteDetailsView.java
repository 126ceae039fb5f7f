package com.belvitro.chinesestudy.invitedetails;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The invite poster screen.
 */
public interface InviteDetailsView extends MvpView {
    /**
     * The reward for sharing the poster was granted.
     */
    void addSuccess();
}
