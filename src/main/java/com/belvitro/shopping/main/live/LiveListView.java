package com.belvitro.shopping.main.live;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 直播列表视图
 */
public interface LiveListView extends MvpLceView<List<LiveList>> {

}
