/*
 * Sets a YszxClassRoomFragment's pushEntity from its arguments bundle, reading the serializable
 * value stored under "classRoomPushData".
 */
package com.jz.yunszixi.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.jz.yunszixi.data.YszxClassRoomPushEntity

class `YszxClassRoomFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The target's arguments must already be set, or the !! throws; a missing key leaves
        // pushEntity null.
        val yszxClassRoomFragment = target as YszxClassRoomFragment

        val arguments = yszxClassRoomFragment.arguments

        yszxClassRoomFragment.pushEntity =
            arguments!!.getSerializable("classRoomPushData") as YszxClassRoomPushEntity?
    }
}
