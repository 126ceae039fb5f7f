/*
 * Mosby load-content-error view whose content is a list of LiveList items.
 */
package com.belvitro.shopping.main.video;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.shopping.main.live.LiveList;

import java.util.List;

public interface VideoListView extends MvpLceView<List<LiveList>> {
}
