/*
 * When ARouter injects an ExplainFollowReadActivity, copies the launching Intent's "seid" and
 * "name" string extras into its mSectionId and mSectionName, after first looking up the
 * SerializationService through ARouter.
 */
package com.belvitro.syncexplan.explain3.followread;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExplainFollowReadActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ExplainFollowReadActivity substitute = (ExplainFollowReadActivity)target;
        substitute.mSectionId = substitute.getIntent().getStringExtra("seid");
        substitute.mSectionName = substitute.getIntent().getStringExtra("name");
    }
}
