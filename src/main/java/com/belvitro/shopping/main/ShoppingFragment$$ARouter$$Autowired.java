/*
 * Fills the fragment's @Autowired fields from its arguments Bundle when ARouter injects it.
 */
package com.belvitro.shopping.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShoppingFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched but only primitive and String values are read below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShoppingFragment substitute = (ShoppingFragment)target;
    // Requires the fragment to have an arguments Bundle, because getArguments() is null otherwise.
    substitute.isShow = substitute.getArguments().getString("isShow");
    // Bundle.getInt returns 0 when the key is absent, so a fragment built without this extra
    // starts on tab 0.
    substitute.tagDefaultIndexs = substitute.getArguments().getInt("tagDefaultIndexs");
  }
}
