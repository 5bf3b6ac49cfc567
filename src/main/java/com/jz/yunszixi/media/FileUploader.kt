/*
 * Sends a local file's bytes to a given address with an HTTP PUT and reports the outcome through
 * two callbacks. The call runs asynchronously on the base OkHttp client. Every result, whether
 * success, HTTP failure or I/O failure, is posted to the main thread.
 */
package com.jz.yunszixi.media

import android.os.Handler
import android.os.Looper
import com.jz.yunszixi.network.ApiHolder
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * 文件上传：把文件内容 PUT 到上传地址（如预签名地址），结果回到主线程
 */
object FileUploader {

    /**
     * Bound to the main looper, so onSuccess and onError can touch views directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * onSuccess gets the url the file was put to; onError gets the reason of the failure.
     */
    fun uploadFile(file: File, url: String, onSuccess: (String) -> Unit, onError: (String) -> Unit) {
        val request = Request.Builder()
            .url(url)
            .put(file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            .build()
        // The base client carries no app headers, so the upload address gets only the file.
        ApiHolder.INSTANCE.baseClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onError(e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response even when a callback post throws, so the connection is
                // released.
                response.use {
                    if (it.isSuccessful) {
                        mainHandler.post { onSuccess(url) }
                    } else {
                        // Any non-2xx status counts as a failure and is reported as its code, for
                        // example "HTTP 403".
                        mainHandler.post { onError("HTTP ${it.code}") }
                    }
                }
            }
        })
    }
}
