/*
 * Copies the launching Intent's string extras into the routed fields of the PrimaryWorkActivity
 * passed to inject. thid goes to mHwKey and name goes to mTitle; ids, from, time, type and isagain
 * go to fields of the same name. It also looks up the serialization service, which none of these
 * string fields use.
 */
package com.belvitro.homework.work.primary.question;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PrimaryWorkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PrimaryWorkActivity substitute = (PrimaryWorkActivity)target;
    substitute.mHwKey = substitute.getIntent().getStringExtra("thid");
    substitute.ids = substitute.getIntent().getStringExtra("ids");
    substitute.mTitle = substitute.getIntent().getStringExtra("name");
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.time = substitute.getIntent().getStringExtra("time");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.isagain = substitute.getIntent().getStringExtra("isagain");
  }
}
