// Stand-in for the UMeng share SDK share-board look (com.umeng.socialize.shareboard.ShareBoardConfig).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    private boolean indicatorVisibility = true;

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        this.indicatorVisibility = visible;
        return this;
    }
}
