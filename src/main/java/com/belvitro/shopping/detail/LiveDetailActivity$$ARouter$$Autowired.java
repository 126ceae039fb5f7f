/*
 * Copies the "type" string extra from the launching intent into the mType field of a
 * LiveDetailActivity when ARouter injects into it. The target must be that activity, since it is
 * cast without a check.
 */
package com.belvitro.shopping.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveDetailActivity substitute = (LiveDetailActivity)target;
    substitute.mType = substitute.getIntent().getStringExtra("type");
  }
}
