/*
 * Registers the five activity routes of the "explain3" group. Three of them declare the extras
 * they accept as maps from name to integer code, built by anonymous HashMap subclasses.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.syncexplan.explain3.followread.ExplainFollowReadActivity;
import com.belvitro.syncexplan.explain3.main.Explain3Activity;
import com.belvitro.syncexplan.explain3.park.ChineseParkActivity;
import com.belvitro.syncexplan.explain3.projection.ProjectionActivity;
import com.belvitro.syncexplan.explainnew.ExplainNewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$explain3 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Like the ProjectionActivity route, the key keeps capitals ("ExplainNewActivity") while the
    // stored path is lower case, so lookups must use the key exactly as written. The target class
    // also comes from the explainnew package rather than explain3.
    atlas.put("/explain3/explainnew/ExplainNewActivity", RouteMeta.build(RouteType.ACTIVITY, ExplainNewActivity.class, "/explain3/explainnew/explainnewactivity", "explain3", null, -1, Integer.MIN_VALUE));
    atlas.put("/explain3/followread/explainfollowread", RouteMeta.build(RouteType.ACTIVITY, ExplainFollowReadActivity.class, "/explain3/followread/explainfollowread", "explain3", new HashMap<String, Integer>() {{put("seid", 8); put("name", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/explain3/main/ProjectionActivity", RouteMeta.build(RouteType.ACTIVITY, ProjectionActivity.class, "/explain3/main/projectionactivity", "explain3", null, -1, Integer.MIN_VALUE));
    // Ten extras are declared. Nine use code 8 and only unitlist uses 10, so its per-name code is
    // the one thing that sets unitlist apart from the others in the meta.
    atlas.put("/explain3/main/explain3", RouteMeta.build(RouteType.ACTIVITY, Explain3Activity.class, "/explain3/main/explain3", "explain3", new HashMap<String, Integer>() {{put("vid", 8); put("classname", 8); put("name", 8); put("c_seid", 8); put("unitlist", 10); put("hwid", 8); put("type", 8); put("se_name", 8); put("un_name", 8); put("typename", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/explain3/park/chinesepark", RouteMeta.build(RouteType.ACTIVITY, ChineseParkActivity.class, "/explain3/park/chinesepark", "explain3", new HashMap<String, Integer>() {{put("section", 8); }}, -1, Integer.MIN_VALUE));
  }
}
