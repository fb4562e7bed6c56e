/*
 * Runs a main-thread timer that checks config, gem balance and a daily counter kept in
 * ConfigStore, then fetches an anchor through ApiCalls and hands it to the registered callback.
 * scheduleNextAnchor posts the message after a delay built from the server interval, random jitter
 * and level. handleMessage does the gating, fetchAnchorInfo makes up to five attempts, and
 * onAnchorFetched raises the stored count before invoking the callback. If the attempts run out or
 * no overlay can be shown, control passes to AIAHelper.instance.scheduleNextAnchor. The pending
 * message and the set of request disposables are shared state, cleared together by
 * cancelScheduled.
 */
package com.lanrevel.live.module.helper

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.format.DateUtils
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiCalls
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.RandomUtils
import com.lanrevel.live.util.log.XLog
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class AIBHelper private constructor() : Handler.Callback {
    private var callback: ((AnchorInfo) -> Unit)? = null
    var level = 0

    private val handler = Handler(Looper.getMainLooper(), this)
    private val disposables = mutableSetOf<Disposable>()

    fun setCallback(callback: ((AnchorInfo) -> Unit)?) {
        this.callback = callback
    }

    // Retries with a growing delay until the retry count runs out, then calls fail.
    private fun fetchAnchorInfo(retry: Int, callback: ((AnchorInfo) -> Unit), fail: () -> Unit) {
        if (retry <= 0) {
            fail.invoke()
            return
        }
        // The argument is (5 - retry) * 2, so the first attempt from handleMessage passes 0 and
        // later attempts pass 2, 4, 6 and 8; a null result moves on to the next attempt.
        disposables.add(ApiCalls.fetchAutoCallAnchor((5 - retry) * 2L) {
            XLog.d("AIBHelper", "fetchAnchorInfo: userId=${it?.userId}")
            if (it != null) {
                callback.invoke(it)
            } else {
                this.fetchAnchorInfo(retry - 1, callback, fail)
            }
        })
    }


    private fun onAnchorFetched(anchor: AnchorInfo, count: Int) {
        if (AppUtils.canShowOverlay()) {
            // Stores the count captured when the message was handled, plus one, so the next
            // message in the same window sees the increase.
            ConfigStore.getInstance().putInt("aib_last_day_count", count + 1)
            callback?.invoke(anchor)
        } else {
            AIAHelper.instance.scheduleNextAnchor(sendImmediately = false)
        }
    }

    private fun disposeAll() {
        disposables.forEach {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    private fun computeDelaySeconds(): Int {
        try {
            val aibConfig = SessionManager.getInstance().chatConfig?.aibConfig
            if (aibConfig != null) {
                val split = aibConfig.interval.split("-")
                val intervalSeconds = if (split.isEmpty()) aibConfig.interval.toInt() else {
                    if (split.size == 1) split[0].toInt() else (split[0].toInt()..split[1].toInt()).random()
                }
                // Example: interval "30-90" draws from 30..90; a draw of 50, jitter 10 and level 2
                // give 50 + 10 + 60 = 120 seconds, and any sum above 300 is capped at 300.
                return (intervalSeconds + RandomUtils.randomInRange(1, 15) + level * 30).coerceAtMost(300)
            }
        } catch (ignore: Exception) {
        }
        // Reached when there is no aibConfig or when parsing throws, for example on a non-numeric
        // interval; the base is then 60 seconds.
        return ((60 + RandomUtils.randomInRange(1, 15)) + level * 30).coerceAtMost(300)
    }

    fun scheduleNextAnchor(delay: Long = computeDelaySeconds().toLong(), force: Boolean = true) {
        // With force false, a message that is already pending is kept. Otherwise the pending
        // message is removed and held requests are disposed before reposting.
        if (handler.hasMessages(MSG_AUTO_NEXT) && !force) {
            XLog.d("AIBHelper", "nextAnchor in queue")
            return
        }
        XLog.d("AIBHelper", "nextAnchor:$delay")
        cancelScheduled()
        handler.sendEmptyMessageDelayed(MSG_AUTO_NEXT, TimeUnit.SECONDS.toMillis(delay))
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == MSG_AUTO_NEXT) {
            val aibConfig = SessionManager.getInstance().chatConfig?.aibConfig
            val falseFlag = aibConfig != null && !aibConfig.isOpen
            // A missing aibConfig counts as open, and the gem floor then falls back to 60.
            if (!falseFlag && AccountBalance.getInstance().gemsBalance >= (aibConfig?.minCoins ?: 60)) {
                val now = System.currentTimeMillis()
                var dayTime = ConfigStore.getInstance().getLong("aib_last_day_time")
                var dayCount = ConfigStore.getInstance().getInt("aib_last_day_count")
                if (dayTime < 1) {
                    dayTime = now
                    ConfigStore.getInstance().putLong("aib_last_day_time", now)
                }
                // Start a new daily window once more than a day has passed
                if (now - dayTime > DateUtils.DAY_IN_MILLIS) {
                    dayCount = 0
                    ConfigStore.getInstance().putLong("aib_last_day_time", now)
                    ConfigStore.getInstance().putInt("aib_last_day_count", dayCount)
                }
                // The check is greater-than, so with maximum 3 fetches go ahead for counts 0
                // through 3. With no config the maximum is 0.
                if (dayCount > (aibConfig?.maximum ?: 0)) {
                    return true
                }
                // Disposes requests still held from an earlier run before starting a new chain of
                // five attempts.
                disposeAll()
                this.fetchAnchorInfo(5, { anchor -> onAnchorFetched(anchor, dayCount) }) {
                    AIAHelper.instance.scheduleNextAnchor(sendImmediately = false)
                }
            }
        }
        return true
    }

    fun cancelScheduled() {
        handler.removeMessages(MSG_AUTO_NEXT)
        disposeAll()
    }

    companion object {
        private const val MSG_AUTO_NEXT = 0xEE02

        val instance by lazy { AIBHelper() }
    }

    fun reset() {
        cancelScheduled()
    }
}
