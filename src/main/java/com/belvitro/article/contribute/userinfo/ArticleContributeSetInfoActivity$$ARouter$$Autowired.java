/*
 * Copies the articleTitle, articleContent and articleId string extras from the target activity's
 * launching Intent into that activity's fields of the same names when ARouter performs field
 * injection.
 */
package com.belvitro.article.contribute.userinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ArticleContributeSetInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ArticleContributeSetInfoActivity substitute = (ArticleContributeSetInfoActivity)target;
    // A missing extra makes getStringExtra return null, so the matching field stays null.
    substitute.articleTitle = substitute.getIntent().getStringExtra("articleTitle");
    substitute.articleContent = substitute.getIntent().getStringExtra("articleContent");
    substitute.articleId = substitute.getIntent().getStringExtra("articleId");
  }
}
