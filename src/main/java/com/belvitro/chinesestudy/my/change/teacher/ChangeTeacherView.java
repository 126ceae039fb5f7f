/*
 * Callbacks the presenter uses to deliver a teacher lookup and report a finished class switch.
 */
package com.belvitro.chinesestudy.my.change.teacher;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.belvitro.chinesestudy.model.TeacherInfo;

public interface ChangeTeacherView extends MvpView {

    void setData(TeacherInfo result);

    void joinClass();
}
