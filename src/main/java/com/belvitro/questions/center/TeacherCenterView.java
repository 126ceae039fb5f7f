/*
 * A load-content-error view for the teacher centre list, with an extra hook for the 404 state.
 */
package com.belvitro.questions.center;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface TeacherCenterView extends MvpLceView<List<TeacherCenter>> {
	void set404Bg(String msg);
}
