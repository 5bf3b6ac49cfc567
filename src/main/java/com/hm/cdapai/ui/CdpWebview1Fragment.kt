/*
 * Hosts an H5 page in a JavaScript-bridge WebView inside a routed fragment, and answers the page's
 * bridge calls for device info, image picking and upload, image saving, app navigation and event
 * tracking. onFirstShow binds the views, starts observing the upload-address LiveData, and then
 * has setupWebView load pageUrl and register the handlers. Image upload runs as a chain:
 * chooseImage stores its callback in pendingCallback, the picker result records imagePath and asks
 * the view model for an upload address, and handleRecipePicUpdate uploads the file and answers the
 * stored callback. Both kinds of permission request share one result callback, which tells them
 * apart by request code. Load errors swap the WebView for a retry layout, and the progress client
 * swaps it back.
 */
package com.hm.cdapai.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.appsdk.core.ui.kit.config.AgreementUrls
import com.jz.yunszixi.R
import com.jz.yunszixi.data.CdpBottomSelectedEntity
import com.jz.yunszixi.media.FileUploader
import com.jz.yunszixi.media.GlideEngine
import com.jz.yunszixi.image.ImageSaver
import com.jz.yunszixi.cache.NetworkUtils
import com.jz.yunszixi.network.session.TokenStore
import com.jz.yunszixi.network.user.model.CdpRecipePicUpdateEntity
import com.jz.yunszixi.network.user.viewmodel.CdpRecipeViewModel
import com.jz.yunszixi.ui.CdpBottomSelectedDialog
import com.jz.yunszixi.ui.LoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.PictureSelector
import com.mm.pp.vv.ui.utils.CMBaseFragment
import com.mm.pp.vv.ui.utils.EventTracker
import com.mm.pp.vv.ui.utils.RouterHelper
import com.mm.pp.vv.ui.utils.Toaster
import com.mm.pp.vv.ui.utils.WebViewHelper
import com.mm.pp.vv.ui.utils.data.CMTabJumpEvent
import com.mm.sdk.CMProgressView
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import wendu.webviewjavascriptbridge.WVJBWebView

/**
 * Registered with ARouter under this path; the Autowired injector class in this package sets
 * pageUrl from the route's "url" argument.
 */
@Route(path = "/module_flavors/webview1")
class CdpWebview1Fragment : CMBaseFragment() {

    /**
     * Local path of the last picked, compressed image. The picker result sets it,
     * handleRecipePicUpdate reads it once the upload address arrives, and a successful upload
     * resets it to empty.
     */
    private var imagePath = ""

    /**
     * Request code for the storage-only permission request. Picker permission requests use the
     * chosen item id (0 or 1) instead, so onRequestPermissionsResult routes results by comparing
     * against this value.
     */
    private val permissionRequestCode = 100

    /**
     * Kept as a separate Lazy so recipeViewModel can delegate to it. The view model is scoped to
     * this fragment and built by NewInstanceFactory, which needs a no-argument constructor.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CdpRecipeViewModel::class.java) }

    /**
     * 请求存储权限并显示加载对话框
     *
     * 显示加载对话框，然后请求存储相关权限
     * 用于保存图片等功能
     */
    private fun requestStoragePermission() {
        // 显示加载对话框
        loadingDialog = LoadingDialog(requireActivity())
        // This dialog stays up until onRequestPermissionsResult dismisses it.
        loadingDialog?.show()
        // 请求存储权限
        requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ), permissionRequestCode
        )
    }

    // 持有 Loading 弹窗引用以便在权限回调时关闭
    private var loadingDialog: LoadingDialog? = null

    private val recipeViewModel: CdpRecipeViewModel by viewModelLazy

    /**
     * JS callback of the most recent chooseImage call. Each new chooseImage call replaces it, and
     * it is answered and cleared only after an upload succeeds.
     */
    private var pendingCallback: WVJBWebView.WVJBResponseCallback<Any?>? = null

    /** The H5 site's root, the one the agreement pages come from. */
    private val h5Root = AgreementUrls.root
    /**
     * Overwritten by the route injector with the "url" argument, which may be null; setupWebView
     * then falls back to the default tab page under h5Root.
     */
    @JvmField
    @Autowired(name = "url", required = false)
    var pageUrl: String? = h5Root + "an031/tab1"

    /**
     * WebView 加载进度监听器
     *
     * 监听 WebView 加载进度变化，当进度达到 100% 时隐藏进度条，否则显示进度条并更新进度
     */
    private inner class ProgressWebChromeClient : WebChromeClient() {

        /**
         * 进度改变回调
         *
         * @param view 当前 WebView 实例
         * @param newProgress 新的进度值
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // 控制进度条显示/隐藏
            if (newProgress == 100) {
                // The bar is hidden only at exactly 100; every other value keeps it shown with the
                // new progress.
                progressView?.visibility = View.GONE
            } else {
                progressView?.visibility = View.VISIBLE
                progressView?.progress = newProgress
            }

            // WebView 与网络错误页面都被隐藏时重新显示 WebView
            if (webView != null) {
                // Both views are GONE only after retryLoad has hidden the error layout while
                // showNetErrorView still has the WebView hidden. The reload's progress events
                // therefore bring the page back.
                if (webView?.visibility == View.GONE && netErrorLayout?.visibility == View.GONE) {
                    webView?.visibility = View.VISIBLE
                }
            }

            super.onProgressChanged(view, newProgress)

        }
    }

    /**
     * WebView 加载进度视图
     *
     * 用于显示页面加载进度的进度条组件
     */
    private var progressView: CMProgressView? = null

    /**
     * WebView 实例
     *
     * 用于显示 H5 页面内容的 WebView 组件，支持 Js 桥接
     */
    private var webView: WVJBWebView? = null

    /**
     * 网络错误布局
     *
     * 当网络连接失败时显示的错误提示布局，包含重试按钮
     */
    private var netErrorLayout: ConstraintLayout? = null

    /**
     * 视图缓存映射表
     *
     * Key: 视图的资源 ID, Value: 视图实例
     */
    private val viewCache = mutableMapOf<Int, View>()


    /**
     * 是否已请求过权限的标记
     *
     * 收到权限请求结果后设置为 true，之后不再直接拉起权限请求，而是弹窗提示用户
     */
    private var permissionRequested = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so WebViewHelper can handle results of activities it started for the WebView,
        // such as file choosers.
        WebViewHelper.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    /**
     * 第一次显示时的初始化方法
     *
     * 完成视图初始化、LiveData 观察者初始化、WebView 初始化和点击事件绑定
     */
    override fun onFirstShow() {
        // Order matters: the views must be bound before setupWebView, whose error client and
        // progress client read webView, netErrorLayout and progressView.
        super.onFirstShow()

        // 1. 视图初始化
        // 初始化 WebView
        webView = view?.findViewById(R.id.webview)
        // 初始化网络错误布局
        netErrorLayout = view?.findViewById(R.id.clNetError)
        // 初始化进度条
        progressView = view?.findViewById(R.id.progressView)

        // 2. 显示基础视图（先显示再加载内容）
        webView?.visibility = View.VISIBLE
        progressView?.visibility = View.VISIBLE

        // 3. 初始化 LiveData 观察者
        observeRecipeViewModel()

        // 4. 初始化 WebView（设置设置、客户端、JS方法等）
        setupWebView()

        // 5. 绑定点击事件
        bindClickListeners()
    }

    /**
     * 设置 RecipeViewModel 的 LiveData 观察者
     *
     * 观察图片上传地址数据变化
     */
    private fun observeRecipeViewModel() {
        // 观察图片 LiveData
        recipeViewModel.picUpdateResult.observe(this) { entity ->
            handleRecipePicUpdate(entity)
        }
    }


    /**
     * 设置 WebView
     *
     * 配置 WebView，包括设置、客户端、JS 方法注册等
     */
    private fun setupWebView() {
        // Without an attached context, neither the bridge handlers nor the login and role event
        // subscriptions are set up.
        if (context == null) {
            return
        }
        val wv = webView
        if (wv != null) {
            // 设置进度条和页面加载监听
            WebViewHelper.initWebView(this, wv, ProgressWebChromeClient())

            // 配置 WebView 设置
            val settings = wv.settings
            settings.allowFileAccess = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT

            // 设置页面加载监听
            WebViewHelper.setWebViewClient(wv, object : WebViewClient() {
                // Older form of the error callback; it shows the error view for every reported
                // error.
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    showNetErrorView()
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Only the page itself failing hides it; a failed image or script does not.
                    if (request.isForMainFrame) showNetErrorView()
                }
            })
            // Covers a null injected url by loading the default path under h5Root.
            if (pageUrl == null) {
                pageUrl = h5Root + "an031/tab1"
            }
            // 加载页面
            WebViewHelper.loadUrl(wv, pageUrl, arguments, false)

            // 注册 JS 方法
            // 初始化时获取设备信息
            wv.registerHandler<Any?, Any?>("getEquipmentInformation") { data, callback -> handleGetEquipmentInformation(data, callback) }
            // 选择图片
            wv.registerHandler<Any?, Any?>("chooseImage") { data, callback -> handleChooseImage(data, callback) }
            // 跳转到APP页面
            wv.registerHandler<Any?, Any?>("goAppPage") { data, callback -> handleGoAppPage(data, callback) }
            // 埋点事件
            wv.registerHandler<Any?, Any?>("bigDataOnEvent") { data, callback -> handleBigDataEvent(data, callback) }
            // 保存图片
            wv.registerHandler<Any?, Any?>("saveImage") { data, callback -> handleSaveImage(data, callback) }
            // 保存图片到相册
            wv.registerHandler<Any?, Any?>("saveImageToPhotosAlbum") { data, callback -> handleSaveImageToAlbum(data, callback) }
        }

        // 订阅登录成功事件
        LiveEventBus.get<Any>("loginSuccess").observe(this) { onLoginSuccess(it) }

        // 注册角色变化事件
        LiveEventBus.get<Any>("updateRole").observe(this) { onRoleChange(it) }

    }


    /**
     * 绑定点击事件监听器
     *
     * 绑定重试按钮和返回按钮的点击事件
     */
    private fun bindClickListeners() {
        // Tapping anywhere on the error layout retries, but a reload only happens when the network
        // is available.
        netErrorLayout?.setOnClickListener { view -> onRetryClick(view) }
        view?.findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener { view -> onBackButtonClick(view) }
    }

    /**
     * 显示网络错误视图
     *
     * 当网络加载失败时显示错误提示视图，隐藏 WebView
     */
    private fun showNetErrorView() {
        // The WebView stays GONE until ProgressWebChromeClient sees the error layout hidden again
        // during a reload.
        netErrorLayout?.visibility = View.VISIBLE
        webView?.visibility = View.GONE
    }

    /**
     * 重试按钮点击回调
     *
     * 当用户点击重试按钮时触发，检查网络状态，如果网络可用则重新加载页面，否则显示提示
     */
    private fun onRetryClick(view: View?) {
        // When offline, the error layout stays visible and only a toast is shown.
        if (NetworkUtils.isNetworkAvailable(context)) {
            retryLoad() // 重新加载页面
        } else {
            showToastResId(R.string.check_net_error) // 显示网络错误提示
        }
    }

    /**
     * 重新加载页面
     *
     * 隐藏网络错误视图，显示加载进度条，然后重新加载页面
     */
    fun retryLoad() {
        // Only the error layout is hidden here; the progress client makes the WebView visible
        // again once the reload reports progress. Login and role-change events also call this to
        // refresh the page.
        netErrorLayout?.visibility = View.GONE // 隐藏网络错误视图
        progressView?.visibility = View.VISIBLE // 显示加载进度条
        WebViewHelper.reload(webView) // 重新加载页面
    }

    /**
     * 返回按钮点击回调
     *
     * 当用户点击返回按钮时触发
     */
    private fun onBackButtonClick(view: View?) {
        router.back() // 执行返回操作
    }

    /**
     * Fragment 恢复时调用
     *
     * 调用 WebView 的 onResume 方法，用于恢复 WebView 的 Js 执行
     */
    override fun onResume() {
        super.onResume()
        Toaster.log("自定义web tab1 onResume")
        // Pairs with webView?.onPause() in onPause.
        webView?.onResume()
    }

    /**
     * Fragment 暂停时调用
     *
     * 调用 WebView 的 onPause 方法，用于暂停 WebView 的 Js 执行
     */
    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    /**
     * 处理返回键
     *
     * 当前页面属于 H5 站点时，将返回事件交给 H5 处理并返回 true
     */
    override fun onBackPressed(): Boolean {
        // A plain prefix match against h5Root. Inside the site, the H5 clickBack handler decides,
        // and true is returned at once so the host does not also go back.
        if (webView?.url?.startsWith(h5Root) == true) {
            // 处理 "返回" 按钮点击事件
            webView!!.callHandler("clickBack", null) { data ->
                handleClickBack(data)
            }
            return true
        }
        return false
    }

    /**
     * 处理点击返回事件的回调
     *
     * 当 H5 页面触发返回事件时触发，如果数据为 "0" 则执行返回操作
     *
     * @param data 回调返回的数据
     */
    private fun handleClickBack(data: Any?) {
        // Only the string "0" navigates back. Any other reply, including a numeric 0, leaves the
        // page to handle back itself.
        if (data == "0") {
            router.back()
        }
    }

    /**
     * 销毁视图时清理资源
     *
     * 销毁 WebView，清理视图缓存
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed with the view. The next view gets its own WebView only if
        // onFirstShow runs again.
        webView?.destroy()
        clearViewCache()
    }

    /**
     * 清空视图缓存
     *
     * 清理所有缓存的视图引用
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 权限请求结果回调
     *
     * 处理权限请求结果，如果权限被授予则执行相应操作，否则显示权限拒绝提示
     *
     * @param requestCode 请求码
     * @param permissions 请求的权限数组
     * @param grantResults 权限请求结果数组
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 关闭权限加载对话框
        try {
            // Dismissal errors are ignored so the result handling below always runs.
            loadingDialog?.dismiss()
        } catch (e: Throwable) { }
        // Any result, granted or denied, sets permissionRequested. After that, missing permissions
        // lead to the settings dialog rather than a new request.
        var message = ""
        // 标记已请求过权限
        permissionRequested = true
        // 检查权限是否被授予
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限授权成功
            // 检查是否为存储权限请求
            if (requestCode == permissionRequestCode) {

                // 存储权限
                message = "授权成功，请重新点击下载"
            } else {
                // 打开图片选择器
                openPicker(requestCode)
                // A picker request carries the chosen item id as its request code; for example, a
                // granted gallery request (1) calls openPicker(1). Only the first grant result is
                // checked, which is CAMERA for these requests, and no toast is shown on this path.
                return
            }
            // A storage grant does not resume the save; the toast asks the user to tap download
            // again.
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        } else {
            // 权限授权失败
            Toast.makeText(requireActivity(), "请打开权限", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 保存图片回调
     *
     * 处理 H5 页面调用的图片保存功能，根据传入的图片 URL 下载并保存到相册
     *
     * @param data 包含图片 URL 的回调数据，格式为 JSON 字符串
     * @param callback 保存结果回调，成功返回 "1"，失败返回 "0"
     */
    private fun handleSaveImage(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any?>) {
        // Replies "1" on a successful save and "0" on every failure path, including an unparsable
        // payload or a thrown exception.
        try {
            // optString returns an empty string when "url" is missing.
            val json = JSONObject(data.toString())
            val url = json.optString("url")
            val localContext = context
            if (localContext != null) {
                // 检查存储写权限
                if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(localContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val appContext = localContext.applicationContext // 使用 Application Context 避免内存泄漏
                    // 下载出错时在主线程提示并回调 JS
                    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                        throwable.printStackTrace()
                        // The handler runs on the failing coroutine's thread, so the failure toast
                        // and the "0" reply are posted to the UI thread.
                        com.luck.picture.lib.thread.PictureThreadUtils.runOnUiThread(SaveFailureReplyRunnable(appContext, callback))
                    }

                    // 开始异步下载任务
                    GlobalScope.launch(exceptionHandler) {
                        // Runs in GlobalScope, which is not tied to the fragment's lifecycle. Only
                        // the application context and the callback are captured.
                        val result = ImageSaver.downloadImage(appContext, url)

                        // 切换到主线程更新 UI 和回调 JS
                        withContext(Dispatchers.Main) {
                            try {
                                if (result) {
                                    // Toasts and JS replies must run on the main thread, hence the
                                    // withContext switch.
                                    Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show()
                                    callback.onResult("1") // 保存成功回调 JS
                                } else {
                                    Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show()
                                    callback.onResult("0") // 保存失败回调 JS
                                }
                            } catch (e: Exception) {
                                // 防御性处理，避免 UI 线程崩溃
                            }
                        }
                    }
                    // Returning here stops the synchronous "0" below from also answering a call
                    // that the coroutine will answer.
                    return
                }
                Toast.makeText(localContext, "请开启存储权限", Toast.LENGTH_SHORT).show()
            }
            // Reached when there is no context, or after the missing-permission toast.
            callback.onResult("0") // 无上下文或未授予存储权限回调 JS
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onResult("0") // 异常回调 JS

        }
    }

    /**
     * 处理保存图片到相册的请求
     *
     * 检查存储权限，根据权限状态执行不同的操作：
     * 1. 如果有存储权限，开始下载图片
     * 2. 如果已请求过权限，提示用户授权
     * 3. 否则请求存储权限
     *
     * @param data 包含图片 URL 的 JSON 数据
     * @param callback 操作结果回调，失败返回 "0"
     */
    private fun handleSaveImageToAlbum(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any?>) {
        // 使用 runCatching 捕获可能的异常
        runCatching {
            Toaster.log("saveImageToPhotosAlbum data=$data")
            // Unlike saveImage, this handler replies to JS only on failure: a missing context or a
            // thrown exception. A started save gets no reply.
            val json = JSONObject(data.toString())
            // A payload without "url" is ignored and gets no reply.
            if (json.has("url")) {
                val url = json.getString("url")

                val localContext = context
                if (localContext != null) {
                    // If write permission is missing, the first attempt requests storage
                    // permissions with code 100. Once any permission result has arrived, the
                    // settings dialog is shown instead. Neither path starts the save.
                    if (com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(
                            localContext,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // 开始下载图片
                        startDownloadImage(url)
                    } else {
                        // 检查是否已请求过权限
                        if (permissionRequested) {
                            // 提示用户授权
                            showMessageDialog("使用保存图片功能前需要您先授权存储权限。")
                        } else {
                            // 请求存储权限
                            requestStoragePermission()
                        }
                    }
                } else {
                    callback.onResult("0")
                }
            }
        }.onFailure { e ->
            // 异常处理
            e.printStackTrace()
            callback.onResult("0")
        }
    }

    /**
     * 埋点回调
     *
     * 处理 H5 页面的埋点事件，解析事件名与子事件名并上报
     *
     * @param data 包含事件信息的 JSON 数据
     * @param callback 操作结果回调，成功时不执行任何操作，失败时返回 "0"
     */
    private fun handleBigDataEvent(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any?>) {
        try {
            Toaster.log("bigDataOnEvent data=$data")
            val json = JSONObject(data.toString())
            // An event is reported only when both "en" and "en_sub" are present. A non-string
            // value fails the cast and is answered with "0", while a successful report sends no
            // reply.
            if (json.has("en")) {
                val en = json.get("en") as String
                if (json.has("en_sub")) {
                    val en_sub = json.get("en_sub") as String
                    EventTracker.onEvent(en, en_sub, null)
                }
            }
        } catch (e: Throwable){
            e.printStackTrace()
            callback.onResult("0")
        }
    }

    /**
     * 跳转到APP页面
     *
     * 处理 H5 页面跳转到 APP 页面的请求
     *
     * @param data 包含跳转信息的 JSON 数据
     * @param callback 操作结果回调，成功时不执行任何操作，失败时返回 "0"
     */
    private fun handleGoAppPage(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any?>) {
        try {
            Toaster.log("goAppPage data=$data")
            val json = JSONObject(data.toString())
            if (json.has("type")) {
                // A missing "type" or an unknown value does nothing and sends no reply.
                val type = json.get("type") as String
                // "mine" routes to the personal page; "createOutfits" posts 1 to CMTabJumpEvent
                // instead of routing.
                if (type == "mine") {
                    // 跳转到个人中心
                    RouterHelper.navigate(router, "/module_pure/me")

                } else if (type == "createOutfits") {
                    // 跳转到 tab2 页面
                    CMTabJumpEvent.postValue(1)
                }
            }
        } catch (e: Throwable){
            e.printStackTrace()
            callback.onResult("0")
        }
    }

    /**
     * 登录成功回调
     *
     * 登录成功后重新加载页面
     *
     * @param data 事件数据
     */
    private fun onLoginSuccess(data: Any?) {
        retryLoad() // 调用封装的重试方法
    }

    /**
     * 角色切换回调
     *
     * 处理用户切换角色的事件，触发重试以刷新页面数据
     *
     * @param data 事件数据
     */
    private fun onRoleChange(data: Any?) {
        retryLoad() // 刷新页面数据
    }

    /**
     * 获取设备信息回调
     *
     * 当 H5 页面调用获取设备信息方法时触发，返回接口地址和应用 ID，当前页面属于 H5 站点时同时返回令牌
     *
     * @param data 回调数据
     * @param callback 操作结果回调，返回设备信息
     */
    private fun handleGetEquipmentInformation(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any?>) {
        val json = JSONObject()
        // The API url comes from the "yszx.h5api.url" system property when it is set, otherwise
        // from the fixed default.
        json.put("apiurl", System.getProperty("yszx.h5api.url", "https://api.webapp.example/"))
        // The bearer token is added only when the current page shares h5Root's scheme and
        // authority. Pages from other origins receive only the API url and the app id.
        if (isAppH5Page(webView?.url)) {
            json.put("token","Bearer %s".format(TokenStore.INSTANCE.getToken()))
        }
        json.put("app-id", "YOUR_APP_ID")
        // The reply is a JSON string, not a JSON object.
        callback.onResult(json.toString())
    }

    private fun isAppH5Page(url: String?): Boolean {
        // A null or empty url, for example before the first load, counts as not belonging to the
        // site.
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        val root = Uri.parse(h5Root)
        // Paths are ignored and the comparison is case-insensitive, so a url that differs from
        // h5Root only in the case of its scheme or host matches. A different port changes the
        // authority, so it does not match.
        return root.scheme.equals(uri.scheme, ignoreCase = true) && root.authority.equals(uri.authority, ignoreCase = true)
    }

    /**
     * 选择图片回调
     *
     * 处理 H5 页面调用选择图片方法时触发，弹出底部选择对话框，
     * 用户选择拍摄照片或从相册选择图片后，将图片上传并返回相关信息
     *
     * @param data 回调数据
     * @param callback 操作结果回调
     */
    private fun handleChooseImage(data: Any?, callback: WVJBWebView.WVJBResponseCallback<Any?>) {
        // 创建选择列表
        val items = mutableListOf<CdpBottomSelectedEntity>()
        // Ids 0 and 1 become selectedId, which later serves as the permission request code and as
        // the camera-or-gallery switch in openPicker. pendingCallback is stored right after the
        // dialog is shown, before the user picks anything.
        items.add(CdpBottomSelectedEntity(0, "拍摄"))
        items.add(CdpBottomSelectedEntity(1, "从相册选择"))

        // 显示底部选择对话框
        CdpBottomSelectedDialog.show(requireActivity(), items) { entity ->
            // 根据用户选择启动相应的图片选择服务
            checkPermissionsAndOpenPicker(entity.selectedId)
        }
        // 存储回调用于后续处理
        pendingCallback = callback
    }

    /**
     * 根据选择打开相应的图片选择服务
     *
     * @param selectedId 用户选择的项目ID，0表示拍摄，1表示从相册选择
     */
    private fun openPicker(selectedId: Int){
        val selector = PictureSelector.create(this)
        val mimeType = com.luck.picture.lib.config.PictureMimeType.ofImage()
        // Any id other than 1, including 0, opens the camera.
        val style = if (selectedId == 1) {
            selector.openGallery(mimeType)
        } else {
            selector.openCamera(mimeType)
        }

        style.imageEngine(GlideEngine.createGlideEngine())
        style.selectionMode(com.luck.picture.lib.config.PictureConfig.SINGLE)
        style.isEnableCrop(false)
        style.isCompress(true)
        style.isPreviewImage(true)
        // Single, uncropped and compressed selection; the listener reads the compressed path.
        // Cancelling leaves pendingCallback unanswered.
        style.forResult(PictureResultListener(selectedId))
    }

    /**
     * 图片选择结果监听器
     *
     * 处理图片选择回调，检查图片格式并请求上传地址
     */
    private inner class PictureResultListener(selectedId: Int) : com.luck.picture.lib.listener.OnResultCallbackListener<LocalMedia?> {
        /**
         * 用户取消选择回调
         */
        override fun onCancel() {
            // 用户取消选择操作，无需特殊处理
        }

        /**
         * 用户选择图片完成回调
         *
         * @param result 选择的图片结果列表
         */
        @SuppressLint("LogNotTimber")
        override fun onResult(result: MutableList<LocalMedia?>?) {
            // An empty or null result list is ignored.
            if (!result.isNullOrEmpty() && result.size > 0) {
                // 确保保存图片路径为压缩后图片
                val originalPath = result[0]!!.compressPath
                // Stored now because the upload address arrives later through LiveData, and
                // handleRecipePicUpdate reads imagePath at that point.
                setImagePath(originalPath)
                // 获取文件扩展名并检查格式
                val allowedFormats = mapOf("png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg")

                // Example: "/x/IMG_1.JPG" gives "jpg" and passes. A path without a dot gives an
                // empty extension and triggers the unsupported-format toast.
                val fileExtension = originalPath.substringAfterLast('.', "").lowercase()

                // Only png, jpg and jpeg pass. The lowercase extension is sent to the view model
                // along with the fixed string "love".
                if (fileExtension.isNotBlank() && allowedFormats.keys.contains(fileExtension) ) {
                    // 获取图片上传地址
                    recipeViewModel.uploadRecipePic(fileExtension, "love")
                } else {
                    Toast.makeText(requireContext(), "图片格式不支持", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * 检查权限并打开图片选择器
     *
     * 检查所需的存储和相机权限，如果权限已授予则打开图片选择器，
     * 否则请求相应权限或显示权限提示
     */
    private fun checkPermissionsAndOpenPicker(selectedId: Int) {
        // 检查所需权限
        val hasAllPermissions =
            com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    && com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && com.luck.picture.lib.permissions.PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)

        // READ, WRITE and CAMERA must all be granted for either choice, gallery included.
        if (hasAllPermissions) {
            openPicker(selectedId)
        } else {
            // 检查是否已请求过权限
            if(permissionRequested){
                //  提示用户授权
                showMessageDialog("使用此功能前需要您先授相机、相册、存储权限。")
                return
            }
            // Reached only before any permission result has arrived. selectedId travels as the
            // request code so the result callback can reopen the same picker.
            requestCameraPermissions(selectedId)
        }
    }

    /**
     * Uses selectedId (0 or 1) as the request code. It must differ from permissionRequestCode
     * (100) for onRequestPermissionsResult to route results correctly.
     */
    fun requestCameraPermissions(selectedId: Int){
        // 显示加载对话框
        loadingDialog = LoadingDialog(requireActivity())
        loadingDialog?.show()
        // 请求相机与存储权限
        requestPermissions(arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE), selectedId)
    }

    protected fun showMessageDialog(msg: String) {
        // Nothing is shown while the activity is finishing. The dialog cannot be closed by back or
        // an outside touch, only by its buttons.
        if (requireActivity().isFinishing) {
            return
        }

        val dialog = com.luck.picture.lib.dialog.PictureCustomDialog(context, R.layout.cdp_picture_wind_base_dialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        val btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
        val btnCommit = dialog.findViewById<Button>(R.id.btn_commit)
        val tvContent = dialog.findViewById<TextView>(R.id.tv_content)

        tvContent.text = msg

        btnCancel.setOnClickListener { view ->
            if (!requireActivity().isFinishing) {
                dialog.dismiss()
            }
        }
        btnCommit.setOnClickListener { view ->
            if (!requireActivity().isFinishing) {
                dialog.dismiss()
            }
            // Commit opens this app's system settings page so the user can grant permissions
            // manually; cancel only closes the dialog.
            com.luck.picture.lib.permissions.PermissionChecker.launchAppDetailsSettings(context)
        }
        dialog.show()
    }

    /**
     * Runs for each picUpdateResult value. It uploads the file at imagePath to presigned_url and,
     * on success, answers the pending chooseImage callback with both urls.
     */
    private fun handleRecipePicUpdate(entity: CdpRecipePicUpdateEntity) {
        Toaster.log("updateRecipePicData  ${entity.presigned_url} ----- ${entity.relative_url}")
        val localPath = File(imagePath)
        FileUploader.uploadFile(
            localPath, entity.presigned_url,
            { url ->
                val json = JSONObject()
                json.put("relative_url", entity.relative_url)
                json.put("presigned_url", entity.presigned_url)
                // If no callback is pending because it was already answered, the result is not
                // reported and imagePath is kept.
                pendingCallback?.let { callback ->
                    callback.onResult(json.toString())
                    pendingCallback = null
                    setImagePath("")
                }
            },
            { errMsg ->
                com.luck.picture.lib.thread.PictureThreadUtils.runOnUiThread {
                    // After a failed upload, pendingCallback stays set, so a later successful
                    // upload can still answer it.
                    Toast.makeText(requireContext(), "上传失败重新选择图片上传", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * Set by the picker result and cleared by a successful upload.
     */
    fun setImagePath(path: String) {
        imagePath = path
    }

    /**
     * 开始下载图片并根据结果弹 Toast
     *
     * 将图片保存到相册
     *
     * @param url 图片 URL 地址
     */
    private fun startDownloadImage(url: String?) {
        // 校验 URL 是否为空，为空则不执行下载
        if (url.isNullOrEmpty()) return

        // Returns silently when the url is empty or the fragment has no context.
        val localContext = context ?: return
        val appContext = localContext.applicationContext // 使用 Application Context 防止内存泄漏
        // If the download throws, DownloadErrorHandler shows the failure toast. Unlike saveImage,
        // no outcome here sends a JS reply.
        val exceptionHandler = DownloadErrorHandler(appContext) // 异常处理器

        GlobalScope.launch(exceptionHandler) {
            val result = ImageSaver.downloadImage(appContext, url)
            withContext(Dispatchers.Main) {
                try {
                    if (result) {
                        Toast.makeText(appContext, "保存成功", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show()
                    }
                } catch (_: Exception) {
                    // 防御性处理，避免 UI 线程崩溃
                }
            }
        }
    }
}
