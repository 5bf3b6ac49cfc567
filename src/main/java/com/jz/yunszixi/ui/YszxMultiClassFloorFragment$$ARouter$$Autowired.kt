/*
 * Copies the routing arguments of YszxMultiClassFloorFragment into its @Autowired fields when
 * ARouter injects into it.
 */
package com.jz.yunszixi.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `YszxMultiClassFloorFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Reads the keys Home's openFloorPage passes: "level", "buildingName" and "floors".
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws ClassCastException for any other target.
        val yszxMultiClassFloorFragment = target as YszxMultiClassFloorFragment

        val arguments = yszxMultiClassFloorFragment.arguments

        // A missing key gives 0 for the ints and null for the name. A floors value of 0 then leads
        // buildClassEntity to build a building with no floors.
        yszxMultiClassFloorFragment.level = arguments!!.getInt("level")
        yszxMultiClassFloorFragment.buildingName = arguments.getString("buildingName")
        yszxMultiClassFloorFragment.floors = arguments.getInt("floors")
    }
}
