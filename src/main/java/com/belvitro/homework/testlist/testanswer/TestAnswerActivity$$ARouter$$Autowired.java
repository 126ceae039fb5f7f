/*
 * Fills a TestAnswerActivity's routed fields from the string extras of the Intent that started it,
 * one extra per field, so the activity must already have its Intent when inject runs. An absent
 * extra leaves its field null.
 */
package com.belvitro.homework.testlist.testanswer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TestAnswerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is any other type.
    TestAnswerActivity substitute = (TestAnswerActivity)target;
    substitute.mHwKey = substitute.getIntent().getStringExtra("thid");
    substitute.ids = substitute.getIntent().getStringExtra("ids");
    substitute.mTitle = substitute.getIntent().getStringExtra("name");
    substitute.from = substitute.getIntent().getStringExtra("from");
    substitute.time = substitute.getIntent().getStringExtra("time");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
