package com.belvitro.ccplayer.play;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * The player of the full-screen play screen (PlayMainActivity); it works as ParkPlayFragment.
 */
@Route(path = "/ccplayer/fragment/play/mediaplay")
public class MediaPlayFragment extends ParkPlayFragment {
}
