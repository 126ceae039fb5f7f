/*
 * Lists route groups by name, each mapped to the class whose loadInto fills that group's path
 * table. Values are classes, not instances, so no group table is built here; a group's routes
 * exist only after its class is created and loadInto is called. A path reaches its RouteMeta in
 * two steps: its first segment picks a group class from this map, then that group's table is
 * searched for the full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key matches the group argument used by its class's entries; for example, "main" here
    // pairs with the "main" group in "/main/main".
    routes.put("base", ARouter$$Group$$base.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("questions", ARouter$$Group$$questions.class);
    routes.put("article", ARouter$$Group$$article.class);
    routes.put("contribute", ARouter$$Group$$contribute.class);
    routes.put("teacher", ARouter$$Group$$teacher.class);
    routes.put("shop", ARouter$$Group$$shop.class);
    routes.put("shopping", ARouter$$Group$$shopping.class);
    routes.put("work", ARouter$$Group$$work.class);
    routes.put("homeworkbig", ARouter$$Group$$homeworkbig.class);
    routes.put("book", ARouter$$Group$$book.class);
    routes.put("booknew", ARouter$$Group$$booknew.class);
    routes.put("followread", ARouter$$Group$$followread.class);
    routes.put("wordlist", ARouter$$Group$$wordlist.class);
    routes.put("scan", ARouter$$Group$$scan.class);
    routes.put("syncexplain", ARouter$$Group$$syncexplain.class);
    routes.put("explain", ARouter$$Group$$explain.class);
    routes.put("explain3", ARouter$$Group$$explain3.class);
    routes.put("ccplayer", ARouter$$Group$$ccplayer.class);
    routes.put("play", ARouter$$Group$$play.class);
    routes.put("reference", ARouter$$Group$$reference.class);
    routes.put("pay", ARouter$$Group$$pay.class);
    routes.put("store", ARouter$$Group$$store.class);
    routes.put("record", ARouter$$Group$$record.class);
    routes.put("goldenfruit", ARouter$$Group$$goldenfruit.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("dodo", ARouter$$Group$$dodo.class);
    routes.put("homework", ARouter$$Group$$homework.class);
    routes.put("invite", ARouter$$Group$$invite.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("my", ARouter$$Group$$my.class);
    routes.put("practice", ARouter$$Group$$practice.class);
    routes.put("scheme", ARouter$$Group$$scheme.class);
    // "syncexplan" and "syncexplain" are two distinct keys pointing to two classes; a one-letter
    // difference is enough for the map to keep both.
    routes.put("syncexplan", ARouter$$Group$$syncexplan.class);
    routes.put("test", ARouter$$Group$$test.class);
    routes.put("testjunior", ARouter$$Group$$testjunior.class);
    routes.put("testlist", ARouter$$Group$$testlist.class);
    // The order of these puts would matter only if a key repeated, because a second put replaces
    // the first. Each of the 39 keys appears once.
    routes.put("welcome", ARouter$$Group$$welcome.class);
  }
}
