package com.belvitro.article.usercontribute.teacher;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

/**
 * Adds no methods; the teacher list relies only on the LCE contract for List<TeacherBean>.
 */
public interface TeacherView extends MvpLceView<List<TeacherBean>> {

}
