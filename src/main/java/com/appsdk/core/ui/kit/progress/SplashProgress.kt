/*
 * Shared splash progress settings: a duration in milliseconds, and a drawable resource where 0
 * keeps the bar's own drawable.
 */
package com.appsdk.core.ui.kit.progress

/**
 * 启动页进度条的时长和样式
 */
object SplashProgress {
    var duration: Int = 1000
    var config: Config = Config()
        private set

    fun applyConfig(config: Config) {
        this.config = config
    }

    class Config {
        var progressDrawable: Int = 0
    }
}
