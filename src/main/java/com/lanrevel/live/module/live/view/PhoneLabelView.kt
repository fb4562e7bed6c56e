/*
 * Draws a rounded green label with a small downward triangle under it, then draws the text shifted
 * up into the rounded part. onSizeChanged rebuilds the triangle path and rectangle, and draw
 * paints them, so nothing shows until the view has a size. The label starts invisible and 50 px
 * low. startAnimation fades and slides it into place, then an endless up-down jitter runs until
 * the view is detached.
 */
package com.lanrevel.live.module.live.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lanrevel.live.util.ResourceUtils

/**
 * 底部带三角指示的圆角标签
 */
class PhoneLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    private val triangleHeight = ResourceUtils.dpToPx(8f)
    private val triangleWidth = ResourceUtils.dpToPx(16f)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val path = Path()
    private val roundRect = RectF()
    private val radius = ResourceUtils.dpToPx(28f).toFloat()
    private var animator: Animator? = null

    override fun draw(canvas: Canvas?) {
        if (null == canvas) {
            return
        }
        canvas.drawPath(path, paint)

        // 绘制圆角矩形
        canvas.drawRoundRect(roundRect, radius, radius, paint)
        // 平移画布，绘制文字
        canvas.save()
        // Moves the text up by half the triangle height so it centers in the rectangle rather than
        // in the whole view.
        canvas.translate(0f, -triangleHeight / 2f)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        // Cancelling the entrance animation also skips its end action, so the jitter cannot start
        // after detach. The endless jitter must be cancelled separately.
        animate().cancel()
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        // Triangle hangs from the rectangle's bottom. For example, w=200, h=100 and a 32x16 px
        // triangle give a base from 84 to 116 at y=82 and the tip at (100, 100).
        path.moveTo(w / 2f, h.toFloat() - 2f)
        val leftX = (w - triangleWidth) / 2f
        val topY = h - triangleHeight.toFloat() - 2f
        path.lineTo(leftX, topY)
        path.lineTo(w - leftX, topY)
        path.lineTo(w / 2f, h.toFloat())
        path.close()
        roundRect.set(0f, 0f, w.toFloat(), h - triangleHeight.toFloat())
    }

    init {
        paint.color = Color.parseColor("#ff03d95c")
        paint.style = Paint.Style.FILL
        alpha = 0f
        translationY = 50f
    }

    /**
     * 开始动画
     */
    fun startAnimation(delay: Long) {
        animate()
            .alpha(1f)
            .translationY(0f)
            .setStartDelay(delay)
            .withEndAction {
                startJitterAnimation()
            }
    }

    /**
     * 开始轻微抖动动画
     */
    private fun startJitterAnimation() {
        animator?.cancel()
        val animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, 15f)
        animator.duration = 500
        // 重复模式：反向循环
        animator.repeatMode = ObjectAnimator.REVERSE
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.start()

        this.animator = animator
    }
}
