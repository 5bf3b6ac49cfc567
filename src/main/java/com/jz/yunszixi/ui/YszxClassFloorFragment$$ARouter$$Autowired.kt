/*
 * Fills YszxClassFloorFragment's @Autowired fields from its arguments Bundle when ARouter injects
 * into it.
 */
package com.jz.yunszixi.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `YszxClassFloorFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Reads the same keys as multi_class_floor: "level", "buildingName" and "floors".
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // A target of any other type throws ClassCastException here.
        val yszxClassFloorFragment = target as YszxClassFloorFragment

        val arguments = yszxClassFloorFragment.arguments

        // getInt gives 0 for a missing key and getString gives null. Absent keys therefore leave
        // level and floors at 0 and buildingName null, but the Bundle itself must exist.
        yszxClassFloorFragment.level = arguments!!.getInt("level")
        yszxClassFloorFragment.buildingName = arguments.getString("buildingName")
        yszxClassFloorFragment.floors = arguments.getInt("floors")
    }
}
