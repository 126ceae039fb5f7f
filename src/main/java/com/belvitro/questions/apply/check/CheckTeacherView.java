/*
 * Loading, content and error view for CheckTeacher, plus a status-change callback.
 */
package com.belvitro.questions.apply.check;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface CheckTeacherView extends MvpLceView<CheckTeacher> {
    void changeSucc();
}
