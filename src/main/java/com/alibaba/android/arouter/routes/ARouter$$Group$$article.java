/*
 * Fills the caller's route map with the ten activity routes of the "article" group. Each put binds
 * a path key to a RouteMeta built from the route type, target class, stored path, group name,
 * declared extras, priority and extra. The ten keys are distinct, so no entry overwrites another;
 * a second put with an existing key would replace the first.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.article.aimodify.AiModifyActivity;
import com.belvitro.article.contribute.userinfo.regional.RegionalActivity;
import com.belvitro.article.contribute.userinfo.school.SchoolActivity;
import com.belvitro.article.detail.ArticleDetailActivity;
import com.belvitro.article.main.ArticleMainActivity;
import com.belvitro.article.main.CompositionActivity;
import com.belvitro.article.teachermodify.TeacherModifyActivity;
import com.belvitro.article.teachermodify.user.UserUploadingActivity;
import com.belvitro.article.usercollect.UserCollectActivity;
import com.belvitro.article.usercontribute.UserContributeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$article implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals while the path stored inside the RouteMeta is lower case. The map
    // holds "/article/aimodify/AiModifyActivity", but the meta reports
    // "/article/aimodify/aimodifyactivity", so a string-keyed lookup must use the mixed-case key.
    // The same split appears on the CompositionActivity, TeacherModifyActivity and
    // UserUploadingActivity routes.
    atlas.put("/article/aimodify/AiModifyActivity", RouteMeta.build(RouteType.ACTIVITY, AiModifyActivity.class, "/article/aimodify/aimodifyactivity", "article", null, -1, Integer.MIN_VALUE));
    atlas.put("/article/detail", RouteMeta.build(RouteType.ACTIVITY, ArticleDetailActivity.class, "/article/detail", "article", null, -1, Integer.MIN_VALUE));
    atlas.put("/article/main", RouteMeta.build(RouteType.ACTIVITY, ArticleMainActivity.class, "/article/main", "article", null, -1, Integer.MIN_VALUE));
    atlas.put("/article/main/CompositionActivity", RouteMeta.build(RouteType.ACTIVITY, CompositionActivity.class, "/article/main/compositionactivity", "article", null, -1, Integer.MIN_VALUE));
    // The group follows the path's first segment, not the class's package. RegionalActivity and
    // SchoolActivity come from the contribute.userinfo packages yet are registered under
    // "/article/regist/...".
    atlas.put("/article/regist/regional/regional", RouteMeta.build(RouteType.ACTIVITY, RegionalActivity.class, "/article/regist/regional/regional", "article", null, -1, Integer.MIN_VALUE));
    atlas.put("/article/regist/school/school", RouteMeta.build(RouteType.ACTIVITY, SchoolActivity.class, "/article/regist/school/school", "article", null, -1, Integer.MIN_VALUE));
    atlas.put("/article/teachermodify/TeacherModifyActivity", RouteMeta.build(RouteType.ACTIVITY, TeacherModifyActivity.class, "/article/teachermodify/teachermodifyactivity", "article", null, -1, Integer.MIN_VALUE));
    // This is the only route in the group that declares extras: articleTitle, articleId and
    // articleContent, each mapped to code 8. They sit in a fresh anonymous HashMap subclass filled
    // by an instance initializer, and the contribute group's setinfo route repeats the same three
    // names and codes.
    atlas.put("/article/teachermodify/user/UserUploadingActivity", RouteMeta.build(RouteType.ACTIVITY, UserUploadingActivity.class, "/article/teachermodify/user/useruploadingactivity", "article", new HashMap<String, Integer>() {{put("articleTitle", 8); put("articleId", 8); put("articleContent", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/article/usercollect", RouteMeta.build(RouteType.ACTIVITY, UserCollectActivity.class, "/article/usercollect", "article", null, -1, Integer.MIN_VALUE));
    atlas.put("/article/usercontribute", RouteMeta.build(RouteType.ACTIVITY, UserContributeActivity.class, "/article/usercontribute", "article", null, -1, Integer.MIN_VALUE));
  }
}
