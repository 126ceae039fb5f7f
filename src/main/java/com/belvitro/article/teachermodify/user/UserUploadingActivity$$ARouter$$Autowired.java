/*
 * Copies the articleTitle, articleContent and articleId string extras from the target activity's
 * launching intent into its fields of the same names; an absent extra leaves the field null.
 */
package com.belvitro.article.teachermodify.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserUploadingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserUploadingActivity substitute = (UserUploadingActivity)target;
    substitute.articleTitle = substitute.getIntent().getStringExtra("articleTitle");
    substitute.articleContent = substitute.getIntent().getStringExtra("articleContent");
    substitute.articleId = substitute.getIntent().getStringExtra("articleId");
  }
}
