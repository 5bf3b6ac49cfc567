package com.appsdk.core.ui.kit.config

/**
 * 用户协议和隐私政策的地址
 */
object AgreementUrls {
    /** The H5 site's root, its default the site's address; the setting yszx.h5.url points it at another host. */
    val root: String get() = System.getProperty("yszx.h5.url", "https://h5.webapp.example/")

    /** 用户协议 */
    fun getFirstUrl(): String = root + "agreement/service"

    /** 隐私政策 */
    fun getSecondUrl(): String = root + "agreement/privacy"
}
