/*
 * Copies String extras of the launching Intent into PlayVideoActivity's seven @Autowired fields
 * when inject is called with the activity. Each field is read from the extra under the same key.
 */
package com.belvitro.chinesestudy.play;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PlayVideoActivity or the cast throws. An extra missing from the Intent
    // leaves its field null.
    PlayVideoActivity substitute = (PlayVideoActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.vid = substitute.getIntent().getStringExtra("vid");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.vurl = substitute.getIntent().getStringExtra("vurl");
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.se_id = substitute.getIntent().getStringExtra("se_id");
    substitute.class_type = substitute.getIntent().getStringExtra("class_type");
  }
}
