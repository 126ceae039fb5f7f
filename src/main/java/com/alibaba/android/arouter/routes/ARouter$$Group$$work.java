/*
 * Fills the "work" group with seven activity routes, two of which declare a parameter map. Paths
 * broadly follow the packages under homework.work, but not one to one, so copy each key literally.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.homework.work.photo.PhotoWorkActivity;
import com.belvitro.homework.work.photo.judge.JudgeActivity;
import com.belvitro.homework.work.photo.photoselect.PhotoSelActivity;
import com.belvitro.homework.work.practiceresult.PracticeWorkResultActivity;
import com.belvitro.homework.work.primary.question.PrimaryWorkActivity;
import com.belvitro.homework.work.primary.result.PrimaryAnalyzeActivity;
import com.belvitro.homework.work.result.WorkResultActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$work implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The judge route nests under photo, as its package photo.judge does. The photoselect route
    // ends in "photosel" rather than repeating the package name.
    atlas.put("/work/photo/judge/judge", RouteMeta.build(RouteType.ACTIVITY, JudgeActivity.class, "/work/photo/judge/judge", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/photo/photoselect/photosel", RouteMeta.build(RouteType.ACTIVITY, PhotoSelActivity.class, "/work/photo/photoselect/photosel", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/photo/photowork", RouteMeta.build(RouteType.ACTIVITY, PhotoWorkActivity.class, "/work/photo/photowork", "work", null, -1, Integer.MIN_VALUE));
    // PrimaryAnalyzeActivity declares two parameters, thid and name, both with code 8. Its package
    // is primary.result, but the path drops "result".
    atlas.put("/work/primary/primaryanalyze", RouteMeta.build(RouteType.ACTIVITY, PrimaryAnalyzeActivity.class, "/work/primary/primaryanalyze", "work", new HashMap<String, Integer>() {{put("thid", 8); put("name", 8); }}, -1, Integer.MIN_VALUE));
    // PrimaryWorkActivity declares seven parameters (thid, ids, name, from, isagain, time, type),
    // all with code 8. Because the map is a HashMap, the order in the initializer carries no
    // meaning.
    atlas.put("/work/primary/primarywork", RouteMeta.build(RouteType.ACTIVITY, PrimaryWorkActivity.class, "/work/primary/primarywork", "work", new HashMap<String, Integer>() {{put("thid", 8); put("ids", 8); put("name", 8); put("from", 8); put("isagain", 8); put("time", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    // PracticeWorkResultActivity lives in work.practiceresult, but its path uses the middle
    // segment "result", the same as WorkResultActivity; only the last segment tells the two apart.
    atlas.put("/work/result/practiceworkresult", RouteMeta.build(RouteType.ACTIVITY, PracticeWorkResultActivity.class, "/work/result/practiceworkresult", "work", null, -1, Integer.MIN_VALUE));
    atlas.put("/work/result/workresult", RouteMeta.build(RouteType.ACTIVITY, WorkResultActivity.class, "/work/result/workresult", "work", null, -1, Integer.MIN_VALUE));
  }
}
