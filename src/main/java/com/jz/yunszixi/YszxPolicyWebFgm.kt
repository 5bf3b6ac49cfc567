/*
 * Fragment form of the policy page: it loads the url argument into its WebView, whose
 * WebViewClient keeps followed links inside it; without arguments or a url, nothing loads.
 */
package com.jz.yunszixi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mm.pp.vv.ui.utils.CMBaseFragment

/**
 * 协议页面（Fragment路由）：显示"url"参数指定的网页
 */
class YszxPolicyWebFgm : CMBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated unattached, because the fragment manager adds the returned view to
        // the container.
        val view = inflater.inflate(R.layout.fragment_secrets, container, false)
        val webView = view.findViewById<WebView>(R.id.webview)
        webView.webViewClient = WebViewClient()
        arguments?.getString("url")?.let { webView.loadUrl(it) }
        return view
    }
}
