package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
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
  }
}
