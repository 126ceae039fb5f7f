/*
 * When ARouter injection runs, copies the "section" string extra of the launching intent into
 * ChineseParkActivity.mSectionId. The target must be a ChineseParkActivity, or the cast throws.
 */
package com.belvitro.syncexplan.explain3.park;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChineseParkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChineseParkActivity substitute = (ChineseParkActivity)target;
    // getStringExtra returns null when the intent has no "section" extra.
    substitute.mSectionId = substitute.getIntent().getStringExtra("section");
  }
}
