/*
 * Mosby list states for LiveList results, plus cart count, search history and delete-done
 * callbacks.
 */
package com.belvitro.shopping.main.search;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.shopping.main.live.LiveList;

import java.util.List;

public interface ShopSearchView extends MvpLceView<List<LiveList>> {
    void getShoppingNum(String shopNum);

    void getSearchRecord(List<SearchRecordBean> searchRecordBeen);

    void deleteSuccess();
}
