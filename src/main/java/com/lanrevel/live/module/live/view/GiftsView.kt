/*
 * Gift panel view built on AbsWidgetView. reload fills a tabbed ViewPager through a new
 * WidgetsFragmentAdapter with the given categories, and the bottom area holds the coin balance, a
 * recharge button and an optional countdown. A click on the touch area hides the panel, and a
 * click on recharge reports true to the recharge callback. updateCoins either writes the new
 * balance directly or counts up to it with a shake, keeping the running animation in
 * gemCountsAnimator so the next update can cancel it.
 */
package com.lanrevel.live.module.live.view

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanrevel.live.R
import com.lanrevel.live.callback.ValueCallback
import com.lanrevel.live.data.model.chat.PropCategory
import com.lanrevel.live.data.model.chat.VPBProp
import com.lanrevel.live.databinding.VideoGiftsBinding
import com.lanrevel.live.module.live.adapter.WidgetsFragmentAdapter
import com.lanrevel.live.util.UiUtils
import com.lanrevel.live.util.ViewAnimator

class GiftsView : AbsWidgetView<VPBProp, VideoGiftsBinding>, View.OnClickListener {
    private var giftRootView: View? = null
    private var adapter: WidgetsFragmentAdapter? = null

    private var rechargeClickListener: ValueCallback<Boolean>? = null

    private var gemCountsAnimator: AnimatorSet? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, paramAttrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        paramAttrs,
        defStyleAttr
    )

    private var rechargeView = true

    fun destroy() {
        if (animatorSet != null) {
            animatorSet?.cancel()
            gemCountsAnimator = null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.video_gifts
    }

    override fun initView() {
        mBinding?.vTouch?.setOnClickListener(this)
        mBinding?.tvRecharge?.setOnClickListener(this)
        mBinding?.countDownView?.setOnClickListener { onCountDownViewClick(it) }
    }

    fun isShowCoins(visible: Int) {
        // Acts only when giftRootView is non-null; otherwise the call changes nothing.
        if (giftRootView != null) {
            mBinding?.bottomContent?.visibility = visible
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // hideView comes from the base class, so the outside touch area closes the panel.
            R.id.vTouch -> hideView()
            R.id.tvRecharge -> {
                rechargeClickListener?.accept(true)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun reload(list: List<PropCategory>?) {
        // Each call builds a fresh adapter, and the tab and page listeners below are added, not
        // replaced, on every call.
        adapter = WidgetsFragmentAdapter(mFragmentManager)
        // The video flag and item click listener must be set on the adapter before it is attached
        // and loaded.
        adapter?.isVideoView = isVideoView
        adapter?.setOnItemClickListener(clickListener)
        mBinding?.tabLayout?.setupWithViewPager(mBinding?.viewPager)
        mBinding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                mBinding?.viewPager?.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        mBinding?.viewPager?.adapter = adapter
        mBinding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                mBinding?.viewPager?.currentItem = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Tabs show only with two or more categories, while a null list or a single category hides
        // the strip.
        mBinding?.tabLayout?.visibility =
            if (list != null && list.size > 1)
                VISIBLE
            else
                GONE
        // Data goes in last, after the adapter is attached and the listeners are in place.
        adapter?.reload(list)
    }

    fun setContentFullScreen() {
        if (giftRootView != null) {
            mBinding?.vTouch?.visibility = GONE
        }
    }

    fun setCountDown(sec: Long) {
        // Zero hides the countdown, and any other value, negative included, is shown as plain
        // text.
        if (sec == 0L) {
            mBinding?.countDownView?.visibility = GONE
        } else {
            mBinding?.countDownView?.visibility = VISIBLE
            mBinding?.tvCountDown?.text = sec.toString()
        }
    }

    fun setOnRechargeClickListener(rechargeClickListener: ValueCallback<Boolean>?) {
        this.rechargeClickListener = rechargeClickListener
    }

    fun setShowRechargeView(showRechargeView: Boolean) {
        this.rechargeView = showRechargeView
        // This shares bottomContent with isShowCoins, so whichever runs last decides its
        // visibility.
        mBinding?.bottomContent?.visibility = if (showRechargeView) VISIBLE else GONE
    }

    fun updateCoins(newDiamonds: Long, animator: Boolean) {
        // Parsed from the displayed text, so the comparison is against what the user sees rather
        // than a stored balance.
        val oldDiamonds = UiUtils.getTextAsLong(mBinding?.tvCoins)
        if (oldDiamonds != newDiamonds) {
            if (animator) {
                // The running animation is cancelled first so that two animations never write
                // tvCoins at the same time.
                gemCountsAnimator?.let {
                    it.cancel()
                    gemCountsAnimator = null
                }
                // Starts from the number currently shown, so showing 120 with newDiamonds 150
                // counts 120 up to 150 over 300 ms while the label shakes.
                gemCountsAnimator = ViewAnimator.playTogetherSet(
                    ViewAnimator.animateTextNumber(
                        mBinding?.tvCoins,
                        300,
                        AccelerateDecelerateInterpolator(),
                        UiUtils.getTextAsLong(mBinding?.tvCoins).toFloat(),
                        newDiamonds.toFloat()
                    ),
                    ViewAnimator.shakeAnimator(mBinding?.tvCoins, 0.8f, 1.2f, 4f, 300)
                )
                gemCountsAnimator?.start()
            } else {
                // Without animation the text jumps straight to the new value.
                mBinding?.tvCoins?.text = newDiamonds.toString()
            }
        }
    }

    fun updateContentBg(resColor: Int) {

        if (mBinding != null) {
            // resColor goes to setBackgroundColor, so it must be a color value, not a resource id.
            mBinding?.clContainer?.setBackgroundColor(resColor)
        }

    }

    companion object {
        fun onCountDownViewClick(view: View?) {}
    }
}
