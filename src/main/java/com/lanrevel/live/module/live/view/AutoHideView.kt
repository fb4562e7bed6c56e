/*
 * A banner that drops in from above and slides back up. showThenAutoHide animates it in over 400
 * ms and posts AutoHideRunnable on the view's handler. hide(), reached from that runnable or from
 * the close button, removes the pending post and animates the banner out, setting GONE at the end.
 */
package com.lanrevel.live.module.live.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.lanrevel.live.R
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.UiUtils

class AutoHideView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // The layout is attached to this view, so inflate returns this view itself. contentView and
    // every animation below therefore act on the AutoHideView, not on an inflated child.
    private val contentView = inflate(context, R.layout.layout_auto_hide, this)?.also { view ->
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener(this::onCloseClicked)
    }

    private val hideRunnable = AutoHideRunnable()

    init {
        visibility = GONE
    }

    private fun onCloseClicked(view: View) {
        hide()
    }

    fun hide() {
        // handler is null while the view is detached, and then no pending hide is removed. The
        // method also returns early unless the view is VISIBLE.
        handler?.removeCallbacks(hideRunnable)
        if (visibility != VISIBLE) return
        val animatorSet = AnimatorSet()
        // The one-value translation starts from the current translationY and ends 64 dp above the
        // top, while alpha goes from 1 to 0.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(
                contentView,
                View.TRANSLATION_Y.name,
                -ResourceUtils.dpToPx(64F).toFloat()
            )
            .setDuration(400),
            ObjectAnimator.ofFloat(contentView, View.ALPHA.name, 1F, 0F)
            .setDuration(400)
        )
        animatorSet.addListener(object : Animator.AnimatorListener{
            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // onAnimationEnd also runs when the set is cancelled, so the view ends GONE either
                // way.
                visibility = GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        animatorSet.start()
    }

    fun showThenAutoHide(delay: Long) {
        val animatorSet = AnimatorSet()
        // Enters from 100 dp above the top down to the status bar height, overshooting slightly
        // before it settles.
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(
                contentView,
                View.TRANSLATION_Y.name,
                -ResourceUtils.dpToPx(100f).toFloat(),
                UiUtils.getStatusBarHeightSafe(context).toFloat()
            )
            .setDuration(400)
            .apply {
                interpolator = OvershootInterpolator()
            },
            ObjectAnimator.ofFloat(contentView, View.ALPHA.name, 0F, 1F)
            .setDuration(400)
        )
        animatorSet.start()
        // Made visible right after start so that the animated frames are drawn.
        visibility = VISIBLE
        // While the view is detached, handler is null and nothing is posted, so the banner stays
        // until hide() is called. Posts from earlier calls are not removed here.
        handler?.postDelayed(hideRunnable, delay)
    }

    private inner class AutoHideRunnable : Runnable {
        override fun run() {
            hide()
            handler?.removeCallbacks(this)
        }
    }

}
