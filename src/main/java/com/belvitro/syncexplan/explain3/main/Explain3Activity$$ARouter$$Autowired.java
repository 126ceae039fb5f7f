/*
 * ARouter injector for Explain3Activity. inject() reads each string extra into the field of the
 * same name, and a missing extra yields null. The unit list is the one field needing the
 * SerializationService: it is parsed from a JSON extra when the service exists, and otherwise only
 * an error is logged. The activity's fields must be package-visible for this class to set them.
 */
package com.belvitro.syncexplan.explain3.main;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belvitro.base.entity.Unitlist;

/**
 * Copies the intent extras into Explain3Activity's fields; "unitlist" arrives as JSON and needs
 * the serialization service.
 */
public class Explain3Activity$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up again on every inject, so it holds whatever service is registered at that time, or
   * null.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // navigation returns null when the app registers no SerializationService, which sends unitlist
    // down the logging branch.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Explain3Activity substitute = (Explain3Activity)target;
    substitute.vid = substitute.getIntent().getStringExtra("vid");
    substitute.classname = substitute.getIntent().getStringExtra("classname");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.c_seid = substitute.getIntent().getStringExtra("c_seid");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type Unitlist at runtime for the
      // parser; a missing "unitlist" extra gives the parser a null string.
      substitute.unitlist = serializationService.parseObject(substitute.getIntent().getStringExtra("unitlist"), new TypeWrapper<Unitlist>(){}.getType());
    } else {
      // In this branch unitlist is left as it was, so the activity's setUnitList later fills it
      // from the presenter.
      Log.e("ARouter::", "You want automatic inject the field 'unitlist' in class 'Explain3Activity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // The later fields are read even when unitlist could not be injected.
    substitute.hwid = substitute.getIntent().getStringExtra("hwid");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.se_name = substitute.getIntent().getStringExtra("se_name");
    substitute.un_name = substitute.getIntent().getStringExtra("un_name");
    substitute.typename = substitute.getIntent().getStringExtra("typename");
  }
}
