package com.belvitro.base.evententity;

/**
 * Carries a player action code from the shop's audio and video panels to the detail screen.
 */
public class ShopPlayVideoEvent {
    private int action;

    public ShopPlayVideoEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
