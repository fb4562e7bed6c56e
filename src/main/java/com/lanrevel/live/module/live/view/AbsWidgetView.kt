/*
 * Base for widgets that inflate a data-binding layout into themselves and then slide down and out,
 * or up and in, by their own height while fading. The constructor inflates getLayoutId() into
 * mBinding and then calls initView(). Every showView and hideView overload goes through
 * updateViewVision, which keeps one AnimatorSet at a time and attaches a
 * VisibilityAnimatorListener to it. That listener sets visibility at the edges of the animation,
 * reports to visibilityListener when it starts and to the caller's callback when it ends.
 */
package com.lanrevel.live.module.live.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.lanrevel.live.R
import com.lanrevel.live.callback.ItemClickListener
import com.lanrevel.live.callback.ValueCallback
import com.lanrevel.live.module.helper.ShowNotifier
import com.lanrevel.live.module.live.listener.CallStateListener
import com.lanrevel.live.util.ViewAnimator

abstract class AbsWidgetView<D, T : ViewDataBinding>
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var clickListener: ItemClickListener<D>? = null
    var animatorSet: AnimatorSet? = null
    @JvmField
    var mFragmentManager: FragmentManager? = null
    var isVideoView: Boolean = false
    var visibilityListener: CallStateListener? = null

    companion object {
        const val DURATION_NORMAL: Int = 300
        const val DURATION_SHORT: Int = 200
    }

    /**
     * This runs from the base constructor, so a subclass's getLayoutId and initView run before
     * that subclass's own property initializers and must not rely on them.
     */
    init {
        this.init()
    }

    lateinit var mBinding: T

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun initView()

    private fun init() {
        // attachToRoot is true, so the layout's root becomes a child of this ConstraintLayout, and
        // mBinding is set before initView reads it.
        this.mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(getContext()),
            this.getLayoutId(),
            this,
            true
        )
        this.initView()
    }

    open fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.mFragmentManager = fragmentManager
    }

    fun setOnItemClickListener(clickListener: ItemClickListener<D>?) {
        this.clickListener = clickListener
    }

    fun setOnVisionChangeListener(visibilityListener: CallStateListener?) {
        this.visibilityListener = visibilityListener
    }

    open fun showView(): Boolean {
        return this.updateViewVision(true, null, false)
    }

    open fun showView(callback: ValueCallback<Boolean?>?): Boolean {
        return this.updateViewVision(true, callback, false)
    }

    open fun hideView(): Boolean = hideView(null, false)

    open fun hideView(callback: ValueCallback<Boolean?>?): Boolean = hideView(callback, false)

    open fun hideView(callback: ValueCallback<Boolean?>?, force: Boolean): Boolean {
        return this.updateViewVision(false, callback, force)
    }

    /**
     * Returns false when the widget already has the target translation and visibility, and true
     * otherwise. Example with height 400: a show goes from translationY 400 and alpha 0 to 0 and
     * 1, and a hide goes from 0 to 400 and from alpha 1 to 0, over 300 ms on a linear curve.
     */
    private fun updateViewVision(
        visible: Boolean,
        callback: ValueCallback<Boolean?>?,
        force: Boolean,
    ): Boolean {
        var startTranslationPx = if (visible) this.height else 0
        val targetVisibility = if (visible) VISIBLE else GONE
        var endTranslationPx = if (visible) 0.0f else this.getHeight().toFloat()
        // Already in the requested state: nothing to animate
        if (this.getTranslationY() == endTranslationPx && this.getVisibility() == targetVisibility) {
            return false
        }

        val startAlpha = if (visible) 0.0f else 1.0f
        val endAlpha = if (visible) 1.0f else 0.0f

        // The start values are applied at once, so a widget caught mid-animation jumps to the
        // start position instead of continuing from where it was.
        this.setTranslationY(startTranslationPx.toFloat())
        this.setAlpha(startAlpha)

        // Only one set runs at a time. cancel() on a started AnimatorSet also calls its listeners'
        // onAnimationEnd, so a replaced animation's callback still receives true and a replaced
        // hide still sets GONE.
        if (this.animatorSet != null && this.animatorSet!!.isRunning) {
            this.animatorSet!!.cancel()
        }
        animatorSet = ViewAnimator.playTogether(
            ViewAnimator.fadeAnimator(this, 300, LinearInterpolator(),
                null, startAlpha, endAlpha),
            ViewAnimator.translateYWithListener(this, 300, LinearInterpolator(),
                null, startTranslationPx.toFloat(), endTranslationPx)
        )?.apply {
            addListener(VisibilityAnimatorListener(visible, callback, force, endTranslationPx))
        }
        animatorSet?.start()
        return true
    }

    /**
     * force and endTranslation are only forwarded to visibilityListener and do not change the
     * animation.
     */
    private inner class VisibilityAnimatorListener(
        private val visible: Boolean,
        private val callback: ValueCallback<Boolean?>?,
        private val force: Boolean,
        private val endTranslation: Float,
    ) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)

            // A hide ends with GONE and a ShowNotifier call with the fixed key "RechargeView". A
            // show changes nothing here because its visibility was already set at start.
            if (!visible) {
                this@AbsWidgetView.visibility = GONE
                ShowNotifier.getInstance().notifyShow("RechargeView")
            }

            callback?.accept(true)
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            // A show turns visible at start so that the slide is drawn, while a hide stays visible
            // until the end.
            if (visible) {
                this@AbsWidgetView.visibility = VISIBLE
            }
            // The end translation is truncated to Int, e.g. 400 for a hide of a 400 px tall widget
            // and 0 for a show.
            this@AbsWidgetView.visibilityListener?.onStateChanged(visible, force, endTranslation.toInt())
        }
    }

    override fun onClick(v: View) {
        // Only the view_confirm id is handled. This class never registers itself as a click
        // listener, so clicks arrive here only where some view's listener is set to it.
        if (v.id == R.id.view_confirm) {
            hideView()
        }
    }

    /**
     * Hands the current set, which may be null, to ViewAnimator.cancelAnimator when the owner
     * tears the widget down.
     */
    fun onDestroy() {
        ViewAnimator.cancelAnimator(animatorSet)
    }
}
