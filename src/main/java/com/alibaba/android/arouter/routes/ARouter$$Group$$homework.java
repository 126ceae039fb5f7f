/*
 * Fills the path map with the "homework" group: six fragment routes under "/homework/fragment/"
 * and three activity routes. None of the nine routes declares extras. The nine keys are distinct,
 * so the map gains nine separate entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.homework.dodo.WorkFragment;
import com.belvitro.homework.dodo.conclude.AfterConcludeFragment;
import com.belvitro.homework.dodo.conclude.ConcludeFragment;
import com.belvitro.homework.evaluation.EvaluationActivity;
import com.belvitro.homework.examination.ExaminationActivity;
import com.belvitro.homework.test.error.MistakenCollectionsFragment;
import com.belvitro.homework.testjunior.testjuniorresult.TestJuniorResultFragment;
import com.belvitro.homework.testlist.testdetail.TestDetailActivity;
import com.belvitro.homework.work.HomeWork3Fragment;

import java.util.Map;

public class ARouter$$Group$$homework implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/homework/evaluation", RouteMeta.build(RouteType.ACTIVITY, EvaluationActivity.class, "/homework/evaluation", "homework", null, -1, Integer.MIN_VALUE));
    atlas.put("/homework/examination", RouteMeta.build(RouteType.ACTIVITY, ExaminationActivity.class, "/homework/examination", "homework", null, -1, Integer.MIN_VALUE));
    // The three "/homework/fragment/dodo/" fragments come from the homework.dodo packages, whose
    // activities are registered in the separate "dodo" group. Classes from one package are
    // therefore reachable through two groups by different paths.
    atlas.put("/homework/fragment/dodo/afterconclude", RouteMeta.build(RouteType.FRAGMENT, AfterConcludeFragment.class, "/homework/fragment/dodo/afterconclude", "homework", null, -1, Integer.MIN_VALUE));
    atlas.put("/homework/fragment/dodo/conclude", RouteMeta.build(RouteType.FRAGMENT, ConcludeFragment.class, "/homework/fragment/dodo/conclude", "homework", null, -1, Integer.MIN_VALUE));
    atlas.put("/homework/fragment/dodo/work", RouteMeta.build(RouteType.FRAGMENT, WorkFragment.class, "/homework/fragment/dodo/work", "homework", null, -1, Integer.MIN_VALUE));
    atlas.put("/homework/fragment/test/error/mistakencollections", RouteMeta.build(RouteType.FRAGMENT, MistakenCollectionsFragment.class, "/homework/fragment/test/error/mistakencollections", "homework", null, -1, Integer.MIN_VALUE));
    atlas.put("/homework/fragment/testjunior/testjuniorresult/testjuniorresult", RouteMeta.build(RouteType.FRAGMENT, TestJuniorResultFragment.class, "/homework/fragment/testjunior/testjuniorresult/testjuniorresult", "homework", null, -1, Integer.MIN_VALUE));
    // The key ends in "homeworknew" while the target is HomeWork3Fragment; callers look up the
    // path, not the class name.
    atlas.put("/homework/fragment/work/homeworknew", RouteMeta.build(RouteType.FRAGMENT, HomeWork3Fragment.class, "/homework/fragment/work/homeworknew", "homework", null, -1, Integer.MIN_VALUE));
    // The key keeps "TestDetailActivity" in capitals, but the stored path is lower case. Only the
    // mixed-case string matches the map key, while the meta reports the lower-case form.
    atlas.put("/homework/testdetail/TestDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TestDetailActivity.class, "/homework/testdetail/testdetailactivity", "homework", null, -1, Integer.MIN_VALUE));
  }
}
