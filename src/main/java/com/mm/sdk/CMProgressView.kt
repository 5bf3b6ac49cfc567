/*
 * Fills a bar from the left in proportion to progress, which is clamped to 0–100 and redraws on
 * every change.
 */
package com.mm.sdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * 网页加载进度条：从左向右按progress（0-100）填充
 */
class CMProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF0E91D7.toInt() }

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Width 300 and progress 40 fill 300 * 40 / 100f = 120 pixels; progress 0 draws an empty
        // rectangle.
        canvas.drawRect(0f, 0f, width * progress / 100f, height.toFloat(), paint)
    }
}
