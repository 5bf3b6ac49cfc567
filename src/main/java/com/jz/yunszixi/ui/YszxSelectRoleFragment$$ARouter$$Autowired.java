/*
 * Reads the "canBack" flag from a YszxSelectRoleFragment's arguments Bundle and writes it into
 * that fragment's public canBack field whenever ARouter calls inject on it.
 */
package com.jz.yunszixi.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class YszxSelectRoleFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YszxSelectRoleFragment substitute = (YszxSelectRoleFragment)target;
    // Assumes the arguments Bundle was set, and an absent "canBack" key reads as false.
    substitute.canBack = substitute.getArguments().getBoolean("canBack");
  }
}
