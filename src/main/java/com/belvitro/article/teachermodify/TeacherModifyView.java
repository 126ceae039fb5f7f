/*
 * The activity implements this contract, so the presenter can push data, content and error states
 * to it.
 */
package com.belvitro.article.teachermodify;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TeacherModifyView extends MvpLceView<TeacherModifyBean> {
}
