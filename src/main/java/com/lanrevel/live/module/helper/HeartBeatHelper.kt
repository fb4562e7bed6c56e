/*
 * Sends a heartbeat request every 60 seconds through a main-thread handler that uses this object
 * as its callback. startHeartBeat schedules the first beat 10 seconds out. Each handled beat
 * disposes the previous request, fires a new one and queues the next beat. stopHeartBeat removes
 * the queued beat and disposes the request in flight.
 */
package com.lanrevel.live.module.helper

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.log.Logger
import com.lanrevel.live.util.network.RetrofitClient
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

object HeartBeatHelper : Handler.Callback {

    private const val HEARTBEAT_MSG = 0xfff1
    private const val INTERVAL_BEAT = 60L

    private var heartBeatDisposable: Disposable? = null

    private val handler = Handler(Looper.getMainLooper(), this)

    @JvmStatic
    fun stopHeartBeat() {
        handler.removeMessages(HEARTBEAT_MSG)
        heartBeatDisposable?.dispose()
    }

    private fun onHeartBeatSuccess(response: ApiResponse<String>) {
        Logger.d("HeartBeatHelper", "post heart beat success")
    }

    private fun onHeartBeatError(e: Throwable) {
        Logger.d("HeartBeatHelper", "post heart beat fail")
    }

    @JvmStatic
    fun startHeartBeat() {
        handler.removeMessages(HEARTBEAT_MSG)
        // INTERVAL_BEAT / 6 is 60 / 6 = 10 seconds before the first beat. Removing messages first
        // keeps repeated starts from stacking timers.
        handler.sendEmptyMessageDelayed(HEARTBEAT_MSG, TimeUnit.SECONDS.toMillis(INTERVAL_BEAT / 6))
    }

    override fun handleMessage(msg: Message): Boolean {
        if (HEARTBEAT_MSG == msg.what) {
            // Disposing the old request ensures that only the newest heartbeat's result is
            // delivered.
            heartBeatDisposable?.dispose()
            heartBeatDisposable = AppUtils.subscribeOnMainThread(
                RetrofitClient.getInstance().create(ApiService::class.java).sendHeartbeat(),
                this@HeartBeatHelper::onHeartBeatSuccess,
                this@HeartBeatHelper::onHeartBeatError
            )
            // Clearing first leaves exactly one queued beat, 60 seconds ahead.
            handler.removeMessages(HEARTBEAT_MSG)
            handler.sendEmptyMessageDelayed(HEARTBEAT_MSG, TimeUnit.SECONDS.toMillis(INTERVAL_BEAT))
            return true
        }
        // Returning false lets the Handler pass other message codes on to its own handleMessage.
        return false
    }
}
