/*
 * Fills a YszxClassRoomDetailFragment's classRoom and classRoomName from its arguments Bundle when
 * inject is called with it.
 */
package com.jz.yunszixi.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.yunszixi.network.yszx.data.ClassRoomListEntity

class `YszxClassRoomDetailFragment$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // The cast throws for any other target type, and each lookup's !! throws if the fragment
        // has no arguments.
        target as YszxClassRoomDetailFragment
        target.classRoom = target.arguments!!.getSerializable("classRoomDetailData") as ClassRoomListEntity?
        target.classRoomName = target.arguments!!.getString("classRoomName")
    }

}
