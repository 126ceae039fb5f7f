/*
 * Adds unit and lesson list callbacks to the load-content-error view for TagsBean.
 */
package com.belvitro.homework.examination.fragment;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;

import java.util.List;

public interface TagView extends MvpLceView<TagsBean> {

    void getUnit(List<UnitBean> bean);

    void getLessons(List<LessonsBean> bean);

}
