/*
 * Registers the two activity routes of the "contribute" group, whose target classes both come from
 * the article contribute packages rather than a contribute module of their own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvitro.article.contribute.ArticleContributeActivity;
import com.belvitro.article.contribute.userinfo.ArticleContributeSetInfoActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$contribute implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/contribute/article/contribute", RouteMeta.build(RouteType.ACTIVITY, ArticleContributeActivity.class, "/contribute/article/contribute", "contribute", null, -1, Integer.MIN_VALUE));
    // The setinfo route declares articleTitle, articleId and articleContent, each with code 8.
    // This is the same name set and the same codes as the article group's UserUploadingActivity
    // route.
    atlas.put("/contribute/userinfo/setinfo", RouteMeta.build(RouteType.ACTIVITY, ArticleContributeSetInfoActivity.class, "/contribute/userinfo/setinfo", "contribute", new HashMap<String, Integer>() {{put("articleTitle", 8); put("articleId", 8); put("articleContent", 8); }}, -1, Integer.MIN_VALUE));
  }
}
