/*
 * Shows a web page from the "url" argument, mirroring load progress into a progress bar and the
 * page title into the toolbar. A failed main page swaps the WebView for a network error view, and
 * tapping that view retries: with a network it swaps back and reloads, otherwise it shows a toast.
 * The WebView follows the fragment's resume and pause and is destroyed with the view.
 */
package com.jz.yunszixi.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.jz.yunszixi.R
import com.jz.yunszixi.cache.NetworkUtils
import com.jz.yunszixi.databinding.YszxFragmentWebViewBinding
import com.mm.pp.vv.ui.utils.CMBaseFragment
import com.mm.pp.vv.ui.utils.WebViewHelper

/**
 * 通用网页：标题栏显示网页标题，加载"url"参数指定的网页；加载失败时显示网络错误页，点击重试
 */
@Route(path = "/module_flavors/webview")
class YszxWebviewFragment : CMBaseFragment() {
    /**
     * Set in onCreateView and used by every callback below.
     */
    private lateinit var binding: YszxFragmentWebViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = YszxFragmentWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnBackClick { router.back() }
        binding.netErrorBinding.root.setOnClickListener { onRetryClick() }

        WebViewHelper.initWebView(this, binding.webView, object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Hidden at 100 and shown at any other value, so a reload brings it back.
                binding.progressView.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                binding.progressView.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                // A null title leaves the toolbar title empty.
                binding.toolbar.setTitle(title ?: "")
            }
        })
        WebViewHelper.setWebViewClient(binding.webView, object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failed main page counts; a missing image or script keeps the page.
                if (request.isForMainFrame) {
                    showNetErrorView()
                }
            }
        })
        // The whole arguments bundle is passed along with the url.
        WebViewHelper.loadUrl(binding.webView, arguments?.getString("url"), arguments, false)
    }

    private fun showNetErrorView() {
        binding.netErrorBinding.root.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
    }

    private fun onRetryClick() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            binding.netErrorBinding.root.visibility = View.GONE
            binding.webView.visibility = View.VISIBLE
            // Shown straight away so the bar is visible before the first progress callback.
            binding.progressView.visibility = View.VISIBLE
            WebViewHelper.reload(binding.webView)
        } else {
            // Without a network the error view stays up.
            showToastResId(R.string.check_net_error)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView cannot be used again after this, so it is destroyed only when the view
        // itself goes.
        binding.webView.destroy()
    }
}
