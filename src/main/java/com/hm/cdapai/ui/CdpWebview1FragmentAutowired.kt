/*
 * Route injector that casts its target to CdpWebview1Fragment and copies the "url" string from its
 * arguments into pageUrl, replacing the field's default even when that string is null.
 */
package com.hm.cdapai.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CdpWebview1Fragment$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null


    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as CdpWebview1Fragment
        substitute.pageUrl = substitute.arguments!!.getString("url")

    }
}
