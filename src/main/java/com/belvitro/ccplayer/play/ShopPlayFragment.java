package com.belvitro.ccplayer.play;

/**
 * The shop's name for the player at /ccplayer/fragment/play/shopplay, which is ParkPlayFragment.
 */
public class ShopPlayFragment extends ParkPlayFragment {
}
