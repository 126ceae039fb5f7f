/*
 * Copies launch parameters into a FollowReadActivity. inject first fetches the
 * SerializationService through ARouter navigation, then casts the target and copies the Intent's
 * "seid" and "name" string extras into mSectionId and mSectionName; a missing extra gives null.
 */
package com.belvitro.chinesestudy.followread;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowReadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowReadActivity substitute = (FollowReadActivity)target;
    substitute.mSectionId = substitute.getIntent().getStringExtra("seid");
    substitute.mSectionName = substitute.getIntent().getStringExtra("name");
  }
}
