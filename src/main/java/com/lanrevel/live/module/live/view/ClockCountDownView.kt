/*
 * Shows a numeric countdown driven by a CountDownTimer. startCountDown replaces any earlier timer,
 * fades and scales the view in, and notifies the CountDownListener. Each tick writes the remaining
 * count to tvCountDown, fires the RemainListener at counts 30 and 20, and replays a pulse
 * animation. When the timer finishes, the view hides itself and reports onFinish2. stopCountDown
 * cancels the pulse and the timer without hiding the view or calling any listener, and the running
 * flag is raised by startCountDown and cleared only by stopCountDown.
 */
package com.lanrevel.live.module.live.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import com.lanrevel.live.databinding.ViewAlarmBinding
import com.lanrevel.live.util.ViewAnimator
import java.util.concurrent.atomic.AtomicBoolean

class ClockCountDownView : FrameLayout {
    private lateinit var viewAlarmBinding: ViewAlarmBinding

    private var countDownTimer: CountDownTimer? = null
    private var pulseAnimator: AnimatorSet? = null
    private var countDownListener: CountDownListener? = null
    private var remainListener: RemainListener? = null

    private var animDuration = 300
    /**
     * Last count written by onTick, which is the milliseconds left divided by the tick interval
     * and truncated; it can be read from outside but is written only inside the timer.
     */
    var tickCount = 0
        private set
    private val running = AtomicBoolean(false)

    inner class TickCountDownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val interval: Long,
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // A GONE view skips the whole tick, so the text, the remain callbacks and the pulse
            // all stay idle while it is hidden.
            if (visibility == GONE) return
            // Integer division truncates, so with a 1000 ms interval a tick with 29,999 ms left
            // shows 29; the count reads as whole seconds only when the interval is 1000.
            tickCount = (millisUntilFinished / interval).toInt()
            viewAlarmBinding.tvCountDown.text = tickCount.toString()
            // The callbacks fire only on an exact count match, so a run whose ticks never produce
            // 20 or 30 never calls them.
            if (tickCount == 20) {
                remainListener?.onTwentySecondsLeft()
            }
            if (tickCount == 30) {
                remainListener?.onThirtySecondsLeft()
            }
            startPulseAnimation()
        }


        override fun onFinish() {
            // The view is hidden with no exit animation before the listener is told.
            visibility = GONE
            notifyFinish()
        }
    }

    /**
     * The !! throws a NullPointerException for a null context before any binding is inflated.
     */
    constructor(context: Context?) : super(context!!) {
        initBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        initBinding()
    }

    private fun createTimer(millisInFuture: Long, interval: Long): CountDownTimer {
        // The tick interval is passed twice because it also serves as the divisor that turns
        // milliseconds left into tickCount.
        return TickCountDownTimer(millisInFuture, interval, interval)
    }

    private fun notifyStart() {
        countDownListener?.onStart()
    }

    private fun initBinding() {
        viewAlarmBinding = ViewAlarmBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun showWithAnimation() {
        // Alpha is zeroed before the view becomes visible so it does not flash at full opacity
        // before the fade-in starts.
        alpha = 0f
        visibility = VISIBLE

        // 执行缩放动画
        val scaleAnimator = ViewAnimator.scaleAnimator(
            this, animDuration, AccelerateDecelerateInterpolator(), null, 0f, 1f
        )
        val alphaAnimator = ViewAnimator.alphaAnimator(
            this, animDuration, AccelerateDecelerateInterpolator(), null, 0f, 1f
        )
        val scaleAnimator2 =
            ViewAnimator.scaleAnimator(viewAlarmBinding.tvCountDown, animDuration, OvershootInterpolator(), null, 0f, 1f)
        ViewAnimator.playTogetherSet(scaleAnimator, alphaAnimator, scaleAnimator2).start()
    }

    fun startPulseAnimation() {
        // The pulse set is built once and then reused on every tick.
        if (pulseAnimator == null) {
            var scaleAnimator: Animator = ViewAnimator.scaleAnimator(
                viewAlarmBinding.tvCountDown,
                animDuration, OvershootInterpolator(), null, 0.4f, 1f,
            )
            var alphaAnimator: Animator = ViewAnimator.alphaAnimator(
                viewAlarmBinding.tvCountDown,
                animDuration, OvershootInterpolator(), null, 0.8f, 1f,
            )
            var set1 = ViewAnimator.playTogetherSet(scaleAnimator, alphaAnimator)
            val scaleAnimator2 =
                ViewAnimator.scaleAnimator(
                    viewAlarmBinding.tvCountDown,
                    animDuration, OvershootInterpolator(), null, 1f, 2f,
                )
            val alphaAnimator2 =
                ViewAnimator.alphaAnimator(
                    viewAlarmBinding.tvCountDown,
                    animDuration, OvershootInterpolator(), null, 1f, .3f, .0f,
                )
            val set2 = ViewAnimator.playTogetherSet(scaleAnimator2, alphaAnimator2)
            // With animDuration 300 the delay is 1000 - 2 * 300 = 400 ms, so if each phase runs
            // for animDuration, the grow-in, the pause and the fade-out together fill about one
            // 1000 ms tick.
            set2.setStartDelay((1000 - animDuration * 2).toLong())
            pulseAnimator = AnimatorSet().apply {
                playSequentially(set1, set2)
            }
        }
        // 先停止之前的动画
        if (pulseAnimator?.isRunning == true) {
            // Cancelling lets start() replay from the beginning when a new tick arrives while the
            // previous pulse is still playing.
            pulseAnimator?.cancel()
        }
        pulseAnimator?.start()
    }

    fun notifyFinish() {
        countDownListener?.onFinish2()
    }

    fun startCountDown(millisInFuture: Long, interval: Long = 1000) {
        // Cancelling the old timer first keeps two timers from writing the same text, so calling
        // this again restarts the countdown.
        countDownTimer?.cancel()
        countDownTimer = createTimer(millisInFuture, interval)
        countDownTimer?.start()
        // 展示UI
        showWithAnimation()
        notifyStart()
        running.set(true)
    }

    fun isRunning(): Boolean {
        return running.get()
    }

    fun setCountDownListener(listener: CountDownListener?) {
        this.countDownListener = listener
    }

    fun setRemainListener(listener: RemainListener?) {
        this.remainListener = listener
    }

    /**
     * Leaves visibility and the shown text as they are and calls no listener.
     */
    fun stopCountDown() {
        pulseAnimator?.cancel()
        countDownTimer?.cancel()
        countDownTimer = null
        running.set(false)
    }

    interface CountDownListener {
        fun onStart()
        fun onFinish2()
    }

    interface RemainListener {
        fun onTwentySecondsLeft()
        fun onThirtySecondsLeft()
    }
}
