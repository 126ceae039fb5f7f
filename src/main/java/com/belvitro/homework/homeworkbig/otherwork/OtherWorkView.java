/*
 * View contract for the other-work screen: Mosby's load, content and error calls with OtherWork as
 * the data, plus delivery of the unit list.
 */
package com.belvitro.homework.homeworkbig.otherwork;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.base.entity.Unitlist;

public interface OtherWorkView  extends MvpLceView<OtherWork> {
    void setUnitlist(Unitlist unitlist);
}
