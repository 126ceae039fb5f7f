/*
 * LCE view for a PlayVideo, plus a message-only error callback and delivery of the free-view
 * count.
 */
package com.belvitro.chinesestudy.play;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.PlayVideo;

public interface PlayVideoView extends MvpLceView<PlayVideo> {
    void showError(String s);
    void getNumberSuccess(int number);
}
