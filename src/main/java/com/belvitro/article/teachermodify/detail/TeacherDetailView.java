/*
 * Mosby load-content-error view for article data, plus callbacks reporting praise and collect
 * request outcomes.
 */
package com.belvitro.article.teachermodify.detail;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TeacherDetailView extends MvpLceView<TeacherDetailBean> {
    void praiseSuccess(boolean isPraise);

    void collectSuccess(boolean isCollect);

    void praiseFail(boolean isPraise);

    void collectFail(boolean isCollect);
}
