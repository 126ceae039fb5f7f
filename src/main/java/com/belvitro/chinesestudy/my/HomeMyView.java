/*
 * Screen contract for the "my" page: loading, content and error handling from MvpLceView, plus
 * setters for book and grade info.
 */
package com.belvitro.chinesestudy.my;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.chinesestudy.model.GradeInfo;
import com.belvitro.chinesestudy.model.HomeMy;
import com.belvitro.chinesestudy.my.bookinfo.BookInfo;

public interface HomeMyView extends MvpLceView<HomeMy> {
    void setBookInfo(BookInfo bookInfo);

    void setGrade(GradeInfo gradeInfo);

    void stopFlush();
}
