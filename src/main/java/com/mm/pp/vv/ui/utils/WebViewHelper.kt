/*
 * Sets up WVJBWebView pages: the settings, a chrome client that forwards progress and title to the
 * caller's client and opens the system file chooser from the fragment, and URL loading with
 * optional query parameters. One pending chooser callback is held for the whole app, and the page
 * gets its files only when the fragment's result reaches onActivityResult.
 */
package com.mm.pp.vv.ui.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * 网页容器的公共设置：WebView设置、进度回调、页面加载监听、加载与重新加载，以及网页选择文件的结果回传
 */
object WebViewHelper {

    /**
     * Marks the chooser's result, so onActivityResult ignores every other request.
     */
    private const val FILE_CHOOSER_REQUEST_CODE = 10086

    /** The page's pending file chooser, answered by onActivityResult. */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * 网页选择文件的结果回传给网页；取消时回传null
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != FILE_CHOOSER_REQUEST_CODE) {
            return
        }
        val callback = filePathCallback ?: return
        // Cleared before answering, so each result is delivered only once.
        filePathCallback = null
        callback.onReceiveValue(if (resultCode == Activity.RESULT_OK) WebChromeClient.FileChooserParams.parseResult(resultCode, data) else null)
    }

    /**
     * WebView设置，并把进度和标题交给chromeClient；网页的选择文件由fragment打开系统选择器
     */
    fun initWebView(fragment: Fragment, webView: WVJBWebView, chromeClient: WebChromeClient) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // Only progress and title reach chromeClient; its other callbacks are never called.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                chromeClient.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                chromeClient.onReceivedTitle(view, title)
            }

            override fun onShowFileChooser(
                view: WebView,
                callback: ValueCallback<Array<Uri>>,
                params: FileChooserParams
            ): Boolean {
                // An earlier chooser that was never answered is cancelled.
                filePathCallback?.onReceiveValue(null)
                filePathCallback = callback
                fragment.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST_CODE)
                // Returning true tells the WebView that the callback will be answered.
                return true
            }
        }
    }

    fun setWebViewClient(webView: WVJBWebView, client: WebViewClient) {
        webView.webViewClient = client
    }

    /**
     * 加载网页；appendExtras为true时，extras中的字符串参数（除url外）拼接为网址的查询参数
     */
    fun loadUrl(webView: WVJBWebView, url: String?, extras: Bundle?, appendExtras: Boolean) {
        // A null or empty url leaves the WebView as it is.
        if (url.isNullOrEmpty()) {
            return
        }
        var target = url
        if (appendExtras && extras != null) {
            val builder = Uri.parse(url).buildUpon()
            for (key in extras.keySet()) {
                val value = extras.get(key)
                // The url key and non-String values are skipped; for example, page?a=1 with extras
                // url, t="2" and n=5 becomes page?a=1&t=2.
                if (key != "url" && value is String) {
                    builder.appendQueryParameter(key, value)
                }
            }
            // appendQueryParameter encodes each key and value.
            target = builder.build().toString()
        }
        webView.loadUrl(target)
    }

    fun reload(webView: WVJBWebView?) {
        webView?.reload()
    }
}
