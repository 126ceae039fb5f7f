/*
 * Loading, content and error view contract for a list of courses.
 */
package com.belvitro.shopping.main.course;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceView;
import com.belvitro.shopping.main.live.LiveList;

import java.util.List;

public interface CourseListView  extends MvpLceView<List<LiveList>> {
}
