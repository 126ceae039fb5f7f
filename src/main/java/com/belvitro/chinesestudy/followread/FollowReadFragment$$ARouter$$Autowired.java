/*
 * Fills the @Autowired fields of a FollowReadFragment: inject casts the target, looks up the
 * SerializationService through ARouter, then copies the "seid" and "name" string arguments into
 * mSectionId and mSectionName, so the fragment must already hold an arguments bundle.
 */
package com.belvitro.chinesestudy.followread;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowReadFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowReadFragment substitute = (FollowReadFragment)target;
    substitute.mSectionId = substitute.getArguments().getString("seid");
    substitute.mSectionName = substitute.getArguments().getString("name");
  }
}
