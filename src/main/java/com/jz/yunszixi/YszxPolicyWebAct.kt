/*
 * Opens the page given in the url extra inside this screen. Setting a WebViewClient keeps followed
 * links in the WebView, and with no url the view stays blank.
 */
package com.jz.yunszixi

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mm.pp.vv.ui.utils.CMBaseActivity

/**
 * 协议页面：显示"url"参数指定的网页
 */
class YszxPolicyWebAct : CMBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_secrets)
        val webView = findViewById<WebView>(R.id.webview)
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
