/*
 * Fills PrimaryAnalyzeActivity's mHwKey and mTitle from the launching intent's "thid" and "name"
 * string extras when ARouter runs injection on the activity.
 */
package com.belvitro.homework.work.primary.result;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrimaryAnalyzeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up again on each inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PrimaryAnalyzeActivity, or this cast throws ClassCastException.
    PrimaryAnalyzeActivity substitute = (PrimaryAnalyzeActivity)target;
    substitute.mHwKey = substitute.getIntent().getStringExtra("thid");
    substitute.mTitle = substitute.getIntent().getStringExtra("name");
  }
}
