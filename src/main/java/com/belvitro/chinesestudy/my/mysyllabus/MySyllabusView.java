package com.belvitro.chinesestudy.my.mysyllabus;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

/**
 * Loading, content and error contract for the week's syllabus.
 */
public interface MySyllabusView extends MvpLceView<MySyllabus> {
}
