/*
 * Downloads an image through Glide as a Bitmap on the IO dispatcher and writes it as a
 * full-quality JPEG into the shared Pictures collection. downloadImage waits on Glide's future,
 * then passes the bitmap and a timestamped name to saveBitmapJpeg. That method inserts a
 * MediaStore entry on Android Q and later, or writes a file directly into the public Pictures
 * directory on older versions. Failures are caught, printed and returned as false rather than
 * thrown.
 */
package com.jz.yunszixi.image

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片保存工具类
 */
object ImageSaver {

    /**
     * 保存 Bitmap 到相册
     * @return 是否保存成功
     */
    private fun saveBitmapJpeg(context: Context, bitmap: Bitmap, name: String): Boolean {
        val fileName = "$name.jpg"
        var outputStream: OutputStream? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = context.contentResolver
                // insert can return null, which leaves outputStream null and makes the method
                // return false at the end.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                outputStream = uri?.let { resolver.openOutputStream(it) }
            } else {
                val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs()
                }
                // A file with the same name in this directory is overwritten.
                val file = File(picturesDir, fileName)
                outputStream = FileOutputStream(file)
            }

            if (outputStream != null) {
                try {
                    // use closes the stream even when compress throws; a failed encoding is not a save.
                    return outputStream.use {
                        // The Boolean from compress becomes the result, so a bitmap that fails to
                        // encode reports false even though the stream opened.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 下载图片并保存
     */
    suspend fun downloadImage(context: Context, url: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val requestBuilder = Glide.with(context)
                .asBitmap()
            requestBuilder.load(url)

            // get() blocks the calling thread until Glide finishes loading, which is why this runs
            // on Dispatchers.IO. A load failure throws and falls into the catch below.
            val bitmap = requestBuilder.submit().get()
            if (bitmap != null) {
                // The millisecond timestamp gives each save in a different millisecond its own
                // name, for example cdp_image_<millis>.jpg.
                saveBitmapJpeg(context, bitmap, "cdp_image_" + System.currentTimeMillis())
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
