/*
 * Extends the load-content-error view with setBook, which fills the textbook header before the
 * unit list arrives.
 */
package com.belvitro.chinesestudy.reference.dictation;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;

public interface DictationView extends MvpLceView<Dictation> {
    void setBook(BookInfo bookInfo);
}
