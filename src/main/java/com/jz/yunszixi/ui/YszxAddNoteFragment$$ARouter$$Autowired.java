/*
 * Copies the fragment's route arguments into its fields: key "name" to name, "duration" to
 * duration, "entity" to note, and "pushData" to pushData.
 */
package com.jz.yunszixi.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jz.yunszixi.data.YszxNoteEntity;
import com.jz.yunszixi.network.yszx.data.ExitSelfStudyEntity;

public class YszxAddNoteFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The argument keys here must match the ones the caller puts in the Bundle. The two entity
    // values are read as Serializable and then cast.
    YszxAddNoteFragment substitute = (YszxAddNoteFragment) target;
    substitute.name = substitute.getArguments().getString("name");
    substitute.duration = substitute.getArguments().getInt("duration");
    substitute.note = (YszxNoteEntity) substitute.getArguments().getSerializable("entity");
    substitute.pushData = (ExitSelfStudyEntity) substitute.getArguments().getSerializable("pushData");
  }
}
