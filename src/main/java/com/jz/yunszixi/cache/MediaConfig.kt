/*
 * Supplies the Glide-backed image engine that PictureSelector uses to load pictures; both getters
 * return whatever createGlideEngine gives.
 */
package com.jz.yunszixi.cache

import com.jz.yunszixi.media.GlideEngine
import com.luck.picture.lib.engine.ImageEngine

/**
 * 图片选择配置：PictureSelector 使用的图片加载引擎
 */
object MediaConfig {

    fun getImageEngine(): ImageEngine = GlideEngine.createGlideEngine()

    /** The same engine, under the name the note page calls. */
    fun getConfig(): ImageEngine = getImageEngine()
}
