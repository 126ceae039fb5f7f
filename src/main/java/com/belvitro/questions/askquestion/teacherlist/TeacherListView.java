/*
 * Contract for a screen that shows a teacher list with loading, content and error states.
 */
package com.belvitro.questions.askquestion.teacherlist;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface TeacherListView extends MvpLceView<List<TeacherList>> {
}
