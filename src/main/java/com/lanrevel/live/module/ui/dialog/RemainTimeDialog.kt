/*
 * Shows a reminder over a blurred copy of the user's avatar, with that user's per-unit price in
 * gems, the account's gem balance, and Skip and Continue buttons. It can also run a countdown that
 * ends in a skip. createContentView inflates the binding and wires the buttons; showDialog fills
 * in the text and starts a CountDownRing and a CountDownTimer of the same length. Each button, the
 * timer's end and the ring's end dismiss the dialog and report to the single clickListener,
 * passing the view that stands for the choice.
 */
package com.lanrevel.live.module.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanrevel.live.R
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.data.model.user.User
import com.lanrevel.live.databinding.RemainTimeLayoutBinding
import com.lanrevel.live.module.helper.UnitPriceCache
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.UiUtils
import com.lanrevel.live.widget.CountDownRing
import java.util.concurrent.TimeUnit

class RemainTimeDialog(
    private val context: Context,
    private val user: User,
    private val countDownSeconds: Int = 20
) : BaseReminderDialog(context) {
    /**
     * Receives both button clicks and the timer's end; the view passed, the Skip or Continue text
     * view, tells which.
     */
    var clickListener: View.OnClickListener? = null
    private var countDownEnabled = true
    /**
     * Non-null only while a countdown started by showDialog runs and no button or finish has
     * cleared it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Set only in createContentView; showDialog, the clicks and the timer all read it, so the view
     * must exist before the dialog is shown.
     */
    private lateinit var binding: RemainTimeLayoutBinding

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = RemainTimeLayoutBinding.inflate(inflater, parent, false)
        val lp = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The margin depends on the same condition showDialog uses to start the countdown, so the
        // layout matches whether a countdown appears.
        if (countDownEnabled && countDownSeconds > 0) {
            lp.topMargin = ResourceUtils.dpToPx(60f)
        } else {
            lp.topMargin = ResourceUtils.dpToPx(24f)
        }
        binding.contentLayout.layoutParams = lp
        binding.tvCoinsNum.text = AccountBalance.getInstance().gemsBalance.toString()
        binding.tvSkip.setOnClickListener { v -> onSkip(v) }
        binding.tvContinue.setOnClickListener { v -> onContinue(v) }
        return binding.root
    }

    override fun showDialog() {
        super.showDialog()
        if (countDownEnabled) {
            if (countDownSeconds > 0) {
                // The ring and the timer both end at the same time and both lead to a skip; each
                // path cancels and clears the timer so the listener normally fires once.
                // A ring cut short by an earlier dismiss keeps its old start time: clear it.
                binding.cdr.startTime = 0L
                binding.cdr.start(countDownSeconds * 1000L, object : CountDownRing.OnStopListener {
                    override fun onStop() {
                        if (countDownTimer != null) {
                            binding.tvSkip.performClick()
                        }
                    }
                })
                binding.tvCountDown.text = countDownSeconds.toString()
                countDownTimer?.cancel()
                // Example: 20 seconds gives a 20000 ms timer ticking every 1000 ms, the same
                // length as the ring's 20 * 1000 ms.
                countDownTimer = RemainCountDownTimer(TimeUnit.SECONDS.toMillis(countDownSeconds.toLong()), 1000)
                countDownTimer?.start()
            }
        }

        val uid = user.userId
        val price = UnitPriceCache.getPrice(uid)
        val priceShow = ResourceUtils.formatString(R.string.price_text, price)
        val content = ResourceUtils.formatString(R.string.meet_price_now_tip, priceShow)
        val spannableString = SpannableStringBuilder(content)
        // The formatted tip holds an "@" where the gem icon goes. The ImageSpan draws the icon
        // over that one character, and the price text is then found and colored.
        val priceIndex: Int = content.indexOf("@")
        val imageSpan = ImageSpan(context, R.drawable.ic_gems_medium)
        spannableString.setSpan(imageSpan, priceIndex, priceIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val priceTextIndex: Int = content.indexOf(priceShow)
        val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.colorSecond))
        spannableString.setSpan(
            colorSpan, priceTextIndex, priceTextIndex + priceShow.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTitle.text = spannableString
        AppUtils.loadBlurredImage(binding.remainBg, user.avatar, 25, 5)
        // Set again here so each showing displays the current balance, not the one read at
        // inflation.
        binding.tvCoinsNum.text = AccountBalance.getInstance().gemsBalance.toString()
        if (UiUtils.isRtl(AppState.getAppContext())) {
            binding.tvSkip.setBackgroundResource(R.drawable.bg_dialog_button_cancle_rtl)
            binding.tvContinue.setBackgroundResource(R.drawable.bg_dialog_button_continue_rtl_shape)
        } else {
            binding.tvSkip.setBackgroundResource(R.drawable.bg_dialog_button_cancle)
            binding.tvContinue.setBackgroundResource(R.drawable.bg_dialog_button_continue_shape)
        }
    }

    /**
     * Together with the next override, this keeps outside touches from closing the dialog, so only
     * the buttons, the timer or the ring end it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun shouldDismissOnShadowClick(): Boolean {
        return false
    }

    override fun dismissDialog() {
        // The timer is cancelled but the field is kept; onSkip and onContinue clear it after this
        // call.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        super.dismissDialog()
    }

    private fun onSkip(view: View) {
        dismissDialog()
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        clickListener?.onClick(view)
    }

    private fun onContinue(view: View) {
        dismissDialog()
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        clickListener?.onClick(view)
    }

    /**
     * Declared inner so it can reach the binding and clear the outer countDownTimer field.
     */
    inner class RemainCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            dismissDialog()
            // Clearing the field before the listener runs makes the ring's stop listener skip its
            // own click.
            countDownTimer = null
            // 当倒计时到达0时，模拟点击跳过按钮
            clickListener?.onClick(binding.tvSkip)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Shows whole seconds left, truncated: 19400 ms shows "19".
            binding.tvCountDown.text = (millisUntilFinished / 1000).toString()
        }
    }
}
