/*
 * Shows a gift-request prompt. show() stores the message and the send callback, makes the view
 * visible and calls setupContent, which looks for the prop whose title equals the message's gift
 * name. On a match it fills in the icon, wires the send button and arms a 12 second timer that
 * fades the view out through ViewAnimator. hide() instead removes the view at once and cancels
 * that timer.
 */
package com.lanrevel.live.module.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.lanrevel.live.R
import com.lanrevel.live.data.model.chat.VPBProp
import com.lanrevel.live.databinding.ViewAskGiftBinding
import com.lanrevel.live.module.chat.helper.PropDownloadManager
import com.lanrevel.live.module.chat.helper.PropResources
import com.lanrevel.live.util.ViewAnimator
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskGiftMessage
import java.util.concurrent.TimeUnit

class AskGiftView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<ViewAskGiftBinding>(
        LayoutInflater.from(context), R.layout.view_ask_gift, this, true
    )

    private val hideRunnable = GiftHideRunnable()

    private var askGiftMessage: AskGiftMessage? = null
    internal var onSendClick: ((VPBProp) -> Unit)? = null

    init {
        isVisible = false
    }

    // Only the first matching prop is used. With no match the root stays visible, but the inner
    // askGiftView is not shown and no new timer is set, while a timer posted by an earlier show
    // stays pending. A null giftName matches only a prop whose title is also null.
    private fun setupContent() {
        for (prop in PropDownloadManager.getInstance().allProps) {
            if (!askGiftMessage?.giftName.equals(prop.title)) continue
            // Clearing the old timer before posting a new one lets a repeated show restart the
            // full 12000 ms instead of hiding early.
            removeCallbacks(hideRunnable)
            binding.askGiftView.visibility = VISIBLE
            binding.askGiftImageView.setImageURI(PropResources.getIconSource(prop))
            val sendBtn = binding.askGiftSendView
            // A new listener is built on each match, so the button sends the prop found in this
            // call.
            sendBtn.setOnClickListener(GiftSendClickListener(sendBtn, 1000, prop))
            postDelayed(hideRunnable, TimeUnit.SECONDS.toMillis(12))
            break
        }
    }

    fun hide() {
        isVisible = false
        removeCallbacks(hideRunnable)
    }

    fun show(askGiftMessage: AskGiftMessage, onSendClick: (VPBProp) -> Unit) {
        this.askGiftMessage = askGiftMessage
        this.onSendClick = onSendClick
        isVisible = true
        setupContent()
    }

    private inner class GiftHideRunnable : Runnable {
        override fun run() {
            ViewAnimator.setVisibilityAnimated(this@AskGiftView, GONE)
            // Drops any further post of this runnable that is still queued.
            removeCallbacks(this)
        }
    }

    private inner class GiftSendClickListener(
        private val targetView: View,
        private val delay: Long,
        private val prop: VPBProp
    ) : OnClickListener {

        override fun onClick(view: View) {
            // Blocks repeat taps for delay ms, which is 1000 as set in setupContent, until the
            // reset runnable posted on the button runs.
            targetView.isClickable = false
            onSendClick?.invoke(prop)
            targetView.postDelayed(GiftClickResetRunnable(targetView), delay)
        }

        private inner class GiftClickResetRunnable(private val targetView: View) : Runnable {
            override fun run() {
                targetView.isClickable = true
            }
        }
    }

}
