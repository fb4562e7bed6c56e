/*
 * Plays back the first script fetched for a user, one line at a time, on the main thread. Each
 * line goes to the callback and is also stored in local chat storage under that user. The next
 * line is then posted after a random delay. One handler and one disposable set serve all scripts,
 * so starting a new script or calling release cancels any lines still waiting.
 */
package com.lanrevel.live.module.helper

import android.os.Handler
import android.os.Looper
import com.lanrevel.live.data.api.ApiCalls
import com.lanrevel.live.data.model.other.FakeScript
import com.lanrevel.live.util.RandomUtils
import com.lanrevel.live.util.log.Logger
import com.tencent.imsdk.v2.V2TIMManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

object FakeScriptHelper {

    private val handler = Handler(Looper.getMainLooper())

    private val disposables = CompositeDisposable()

    fun release() {
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
    }

    fun startScript(userId: String, callback: (msg: String) -> Unit) {
        // Drops lines still waiting from an earlier script before the new fetch starts.
        handler.removeCallbacksAndMessages(null)
        disposables.add(ApiCalls.fetchFakeScripts(userId) { scripts ->
            if (scripts.isNullOrEmpty()) return@fetchFakeScripts
            val script = scripts[0]
            // The first line goes out sooner than the following ones
            scheduleLine(userId, 0, script, callback, RandomUtils.randomInRange(2, 5).toLong())
        })
    }

    /**
     * When the caller gives no delay, a new randomInRange(4, 9) value is drawn on every call, so
     * each later line waits 4 to 9 seconds.
     */
    private fun scheduleLine(
        userId: String,
        index: Int,
        fakeScript: FakeScript,
        callback: (msg: String) -> Unit,
        delaySec: Long = RandomUtils.randomInRange(4, 9).toLong()
    ) {
        // Ends the chain once index passes the last line, so an empty text list sends nothing.
        if (index !in fakeScript.text.indices) return
        handler.postDelayed({
            sendScriptLine(fakeScript, index, callback, userId)
        }, TimeUnit.SECONDS.toMillis(delaySec))
    }

    private fun sendScriptLine(
        fakeScript: FakeScript,
        index: Int,
        callback: (msg: String) -> Unit,
        userId: String
    ) {
        val msg: String = fakeScript.text[index]
        callback(msg)
        sendTextMessage(msg, userId)
        Logger.d("FakeScriptHelper", "sendMsgDelay $msg")
        // Each line schedules the next only after it has been sent, so lines never overlap.
        scheduleLine(userId, index + 1, fakeScript, callback)
    }

    private fun sendTextMessage(text: String, userId: String) {
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        // Sender and conversation are both userId, so the text is stored in the chat with that
        // user as a message from them.
        V2TIMManager.getMessageManager()
            .insertC2CMessageToLocalStorage(message, userId, userId, null)
    }
}
