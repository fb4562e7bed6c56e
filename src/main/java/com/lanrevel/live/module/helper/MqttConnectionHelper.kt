/*
 * Binds HomeActivity to MqttClientService and holds both the bound service and the callback list
 * that AnchorStateDispatcher reads. When the binder arrives, the service gets a new dispatcher as
 * its anchor state listener, so state updates reach every added callback. The bound flag makes
 * repeated bind calls no-ops. reset clears that flag and the callbacks but leaves service
 * untouched.
 */
package com.lanrevel.live.module.helper

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.service.MqttClientService
import java.util.concurrent.CopyOnWriteArrayList

object MqttConnectionHelper {

    interface FragmentCallback {
        fun onAnchorStateUpdate(anchorId: String, state: Int, unionCode: String)
    }

    /**
     * Copy-on-write lets the dispatcher loop over callbacks while fragments add or remove them,
     * without a ConcurrentModificationException.
     */
    internal val callbacks: CopyOnWriteArrayList<FragmentCallback> = CopyOnWriteArrayList()

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            MqttConnectionHelper.bound = true
            // A binder of another type leaves service null, and then no listener is set.
            MqttConnectionHelper.service = (service as? MqttClientService.LocalBinder)?.getService()
            MqttConnectionHelper.service?.anchorStateListener = AnchorStateDispatcher()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            MqttConnectionHelper.service?.subscribeTopic("anchor/state/#")
            // Callbacks are dropped when the service goes away, so fragments must register again
            // after rebinding.
            MqttConnectionHelper.callbacks.clear()
            MqttConnectionHelper.bound = false
        }
    }

    fun bind(homeActivity: HomeActivity) {
        if (bound) return
        val intent = Intent(homeActivity, MqttClientService::class.java)
        intent.putExtra("clientId", SessionManager.currentLoginUser().userId)
        homeActivity.bindService(intent, connection, Context.BIND_AUTO_CREATE)
    }

    private var bound: Boolean = false

    internal var service: MqttClientService? = null

    fun addCallback(callback: FragmentCallback) {
        // Duplicates are ignored, so each callback is notified once per update.
        if (callbacks.contains(callback)) return
        callbacks.add(callback)
    }

    fun removeCallback(callback: FragmentCallback) {
        callbacks.remove(callback)
    }

    fun reset() {
        bound = false
        callbacks.clear()
    }
}
