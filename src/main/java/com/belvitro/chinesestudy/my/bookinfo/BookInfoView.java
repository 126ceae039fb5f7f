/*
 * Loading, content and error view contract for the textbook screen, typed to BookInfo.
 */
package com.belvitro.chinesestudy.my.bookinfo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface BookInfoView extends MvpLceView<BookInfo> {

}
