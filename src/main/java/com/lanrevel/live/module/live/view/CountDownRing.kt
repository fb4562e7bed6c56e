/*
 * Draws a stroked ring that shrinks from full to empty over durationMs and asks for a new frame
 * after each draw until the time is used up. Setting durationMs above zero starts a run at the
 * next draw. Once a run ends, both timing fields reset to zero, and the view hides itself only
 * when a stopListener is set.
 */
package com.lanrevel.live.module.live.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.lanrevel.live.util.ResourceUtils

class CountDownRing @JvmOverloads constructor(content: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(content, attrs, defStyleAttr) {

    var paint: Paint

    /**
     * Read once in init for the paint width, so changing it later only moves the inset of the arc.
     */
    var strokeWidth = ResourceUtils.dpToPx(2F)

    var durationMs = 0L

    private var startTime = 0L

    var stopListener: StopListener? = null

    init {
        // 旋转使圆弧从顶部开始
        rotation = -90F
        paint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.parseColor("#99FFFFFF")
            strokeWidth = this@CountDownRing.strokeWidth.toFloat()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (durationMs > 0) {
            // Timing starts at the first draw, not when durationMs is assigned.
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
            }
            val w = width
            val h = height
            val cost = System.currentTimeMillis() - startTime
            // 剩余圆弧随已用时间缩短
            val angle = (360 * cost / durationMs).toInt()
            // Insetting by half the stroke keeps the whole stroke inside the view bounds.
            val space = strokeWidth / 2
            val drawRect = RectF(
                space.toFloat(), space.toFloat(), (w - space).toFloat(), (h - space).toFloat()
            )
            canvas.drawArc(drawRect, 0F, (360 - angle).toFloat(), false, paint)
            if (cost < durationMs) {
                // Each frame requests the next one, which drives the animation without any timer.
                invalidate()
            } else {
                // Both fields are reset so that the next positive durationMs starts a fresh run.
                durationMs = 0L
                startTime = 0L
                if (stopListener != null) {
                    visibility = GONE
                }
            }
        }
    }

    interface StopListener {

    }
}
