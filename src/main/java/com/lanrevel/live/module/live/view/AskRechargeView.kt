/*
 * Builds and shows a recharge prompt whose text is a string resource with a coin icon and an
 * amount spliced into it. show() stores the message and the callback, makes the view visible and
 * calls setupContent, which composes the spanned text and arms the 12 second hide timer. hide()
 * removes the view at once and cancels the timer. The send listener is wired once in init and
 * reads askRechargeMsg and onSendClick when tapped, so it uses the values from the latest show.
 */
package com.lanrevel.live.module.live.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.lanrevel.live.R
import com.lanrevel.live.databinding.ViewAskRechargeBinding
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.ViewAnimator
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskRechargeMessage
import java.util.concurrent.TimeUnit

/**
 * Prompt with the recharge tip text, coin icon and amount; the send button passes the message's
 * productId value to onSendClick, and the view hides after 12 seconds.
 */
class AskRechargeView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<ViewAskRechargeBinding>(
        LayoutInflater.from(context), R.layout.view_ask_recharge, this, true
    )

    private val hideRunnable = RechargeHideRunnable()

    internal var askRechargeMsg: AskRechargeMessage? = null
    internal var onSendClick: ((String) -> Unit)? = null

    init {
        isVisible = false
        binding.btnSend.setOnClickListener(RechargeSendClickListener(binding.btnSend, 1000))
    }

    private fun setupContent() {
        // The earlier timer is cleared first; with a null coinCount it returns, so the view stays
        // visible with no auto-hide.
        removeCallbacks(hideRunnable)
        val count = askRechargeMsg?.coinCount ?: return
        val builder = SpannableStringBuilder()
        // The tip text is split at '%', where the coin icon and the amount are inserted
        val res = context.getText(R.string.ask_recharge_live_tips)
        // The string must contain '%', because indexOf returns -1 otherwise and subSequence(0, -1)
        // throws. Only the first '%' is used. Example: a tip "Get % free" with coinCount 50
        // becomes "Get ", a line break, the icon, "+50" and " free".
        val index1 = res.indexOf('%')
        val part1 = res.subSequence(0, index1)
        val part2 = res.subSequence(index1 + 1, res.length)
        builder.append(part1)
        builder.append('\n')

        // The placeholder bitmap is decoded on every call and scaled to a square of dpToPx(14)
        // pixels per side, whatever the drawable's own size.
        val coin1 = BitmapFactory.decodeResource(resources, R.drawable.placeholder)
        val coinSize = ResourceUtils.dpToPx(14F)
        val coinDrawableSpan1 = ImageSpan(context, Bitmap.createScaledBitmap(coin1, coinSize, coinSize, true))
        // The ImageSpan covers a single space, which is drawn as the icon.
        val coinSpannableString1 = SpannableString(" ")
        coinSpannableString1.setSpan(coinDrawableSpan1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(coinSpannableString1)

        val amountStr = "+$count"
        val amountSpannableString = SpannableString(amountStr)
        // Only the "+count" run gets the fixed highlight color. The rest of the tip keeps the
        // TextView's own color.
        amountSpannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FFF973")), 0, amountStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.append(amountSpannableString)

        builder.append(part2)

        binding.tvRecharge.text = builder

        // 12 seconds is 12000 ms. Because of the removeCallbacks at the top, only one hide is
        // pending.
        postDelayed(hideRunnable, TimeUnit.SECONDS.toMillis(12))
    }

    fun hide() {
        isVisible = false
        removeCallbacks(hideRunnable)
    }

    fun show(askRechargeMsg: AskRechargeMessage, onSendClick: (String) -> Unit) {
        this.askRechargeMsg = askRechargeMsg
        this.onSendClick = onSendClick
        isVisible = true
        setupContent()
    }

    private inner class RechargeHideRunnable : Runnable {
        override fun run() {
            // The timed hide animates to GONE through ViewAnimator, while hide() switches the view
            // off at once.
            ViewAnimator.setVisibilityAnimated(this@AskRechargeView, GONE)
            removeCallbacks(this)
        }
    }

    private inner class RechargeSendClickListener(
        private val targetView: View,
        private val delay: Long
    ) : OnClickListener {

        override fun onClick(view: View) {
            targetView.isClickable = false
            // Nothing is sent when productId is null, but the button is still blocked for the delay.
            askRechargeMsg?.productId?.let { onSendClick?.invoke(it) }
            // The button becomes clickable again after delay ms, which is 1000 as set in init.
            targetView.postDelayed(RechargeClickResetRunnable(targetView), delay)
        }

        private inner class RechargeClickResetRunnable(private val targetView: View) : Runnable {
            override fun run() {
                targetView.isClickable = true
            }
        }
    }

}
