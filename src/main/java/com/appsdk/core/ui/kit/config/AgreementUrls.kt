package com.appsdk.core.ui.kit.config

/**
 * 用户协议和隐私政策的地址
 */
object AgreementUrls {
    private val root get() = System.getProperty("yszx.h5.url", "https://h5.webapp.example/")

    /** 用户协议 */
    fun getFirstUrl(): String = root + "agreement/service"

    /** 隐私政策 */
    fun getSecondUrl(): String = root + "agreement/privacy"
}
