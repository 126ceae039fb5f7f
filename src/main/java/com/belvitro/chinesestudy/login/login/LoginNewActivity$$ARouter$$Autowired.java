/*
 * When ARouter injects a LoginNewActivity, copies the "exit" string extra from its launch intent
 * into its exit field and looks up the SerializationService. The target passed in must be that
 * activity.
 */
package com.belvitro.chinesestudy.login.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginNewActivity substitute = (LoginNewActivity)target;
    substitute.exit = substitute.getIntent().getStringExtra("exit");
  }
}
