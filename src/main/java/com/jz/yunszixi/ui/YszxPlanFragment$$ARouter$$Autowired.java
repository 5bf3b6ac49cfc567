/*
 * Reads the serializable "classRoomPushData" entry from the plan fragment's arguments bundle into
 * its field, so it needs the fragment to carry arguments.
 */
package com.jz.yunszixi.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jz.yunszixi.data.YszxClassRoomPushEntity;

public class YszxPlanFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YszxPlanFragment substitute = (YszxPlanFragment)target;
    // The fragment's arguments must be set before injection runs.
    substitute.classRoomPushData = (YszxClassRoomPushEntity)substitute.getArguments().getSerializable("classRoomPushData");
  }
}
