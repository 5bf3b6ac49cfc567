/*
 * Shows the app name with the version read from this package's own info, in the form "name vX",
 * and closes when the back icon is tapped.
 */
package com.jz.yunszixi

import android.os.Bundle
import android.widget.TextView
import com.mm.pp.vv.ui.utils.CMBaseActivity

/**
 * 关于我们：应用名和版本号
 */
class YszxAboutUsAct : CMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_about_us)
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.app_name) + " v" + version
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
    }
}
