/*
 * Copies the launching intent's "type" string extra into the given activity's type field, after
 * looking up ARouter's SerializationService and keeping it in a field.
 */
package com.belvitro.chinesestudy.reference.wrongtopic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WrongTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WrongTopicActivity substitute = (WrongTopicActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
