/*
 * Extends the load-content-error view with setBook, which the presenter calls to show the textbook
 * header.
 */
package com.belvitro.chinesestudy.reference.readaloud;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;

public interface ReadaloudView extends MvpLceView<Readaloud> {
    void setBook(BookInfo book);
}
