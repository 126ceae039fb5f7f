/*
 * Copies the "fromExplain" boolean from a WorkFragment's arguments bundle into its mFromExplain
 * field when ARouter injects the target. It also looks up ARouter's SerializationService before
 * the copy.
 */
package com.belvitro.homework.dodo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorkFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorkFragment substitute = (WorkFragment)target;
    substitute.mFromExplain = substitute.getArguments().getBoolean("fromExplain");
  }
}
