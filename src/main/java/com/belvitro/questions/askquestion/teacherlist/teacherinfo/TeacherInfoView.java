/*
 * Contract for a screen that shows one teacher's details with loading, content and error states.
 */
package com.belvitro.questions.askquestion.teacherlist.teacherinfo;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

public interface TeacherInfoView extends MvpLceView<TeacherInfo> {
}
