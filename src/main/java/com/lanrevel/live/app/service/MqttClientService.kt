/*
 * Keeps an MQTT connection open for bound clients and turns anchor state messages into listener
 * callbacks on the main thread. Binding creates the client, installs the callback handler and
 * starts an asynchronous connect; unbinding disconnects. Connect, disconnect and subscribe calls
 * run on a small scheduled thread pool, so the blocking client calls stay off the caller's thread.
 * Incoming messages and connect notices arrive on the client's own thread and are posted to the
 * main looper before they reach the listener. Failed initial connects are retried after a random
 * delay.
 */
package com.lanrevel.live.app.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.lanrevel.live.data.model.anchor.AnchorStateMsg
import com.lanrevel.live.util.log.Logger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.eclipse.paho.client.mqttv3.MqttClient

class MqttClientService : Service() {
    interface AnchorStateListener {
        fun onAnchorStateChanged(msg: AnchorStateMsg)
        fun onReconnected()
    }

    /**
     * Read only when each posted callback runs, so setting or clearing it later still affects
     * callbacks that are already queued.
     */
    var anchorStateListener: AnchorStateListener? = null

    private var mqttClient: MqttClient? = null
    private val binder = LocalBinder()
    /**
     * Tasks can run in parallel across the three threads, so the order of submission does not make
     * a connect finish before a later subscribe runs.
     */
    private val executor: ScheduledExecutorService = Executors.newScheduledThreadPool(3)
    private val mainHandler = Handler(Looper.getMainLooper())

    inner class LocalBinder : Binder() {
        fun getService(): MqttClientService = this@MqttClientService
    }

    override fun onBind(intent: Intent?): IBinder? {
        // A new client is built on every bind. The broker URL comes from a system property when
        // one is set, the client id is generated, and persistence is in memory only.
        mqttClient = MqttClient(System.getProperty("lanrevel.mqtt.url", "tcp://127.0.0.1:1883"), MqttClient.generateClientId(), MemoryPersistence())
        mqttClient?.setCallback(MqttCallbackHandler())
        connect()
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops callbacks still queued for the main thread, so none reach a listener after the
        // service is gone.
        mainHandler.removeCallbacksAndMessages(null)
        executor.shutdown()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        disconnect()
        return super.onUnbind(intent)
    }

    private fun connect() {
        val conOpt = MqttConnectOptions()
        conOpt.setUserName("")
        conOpt.setPassword("".toCharArray())
        conOpt.setConnectionTimeout(15)
        conOpt.setKeepAliveInterval(30)
        // Automatic reconnect covers connections lost after a successful connect; a failed first
        // connect is handled by the retry in connectClient.
        conOpt.setAutomaticReconnect(true)
        executor.execute { connectClient(conOpt) }
    }

    private fun disconnect() {
        executor.execute {
            try {
                mqttClient?.disconnect()
                mqttClient = null
                Logger.debug("MqttClientService", "disconnect@success")
            } catch (e: MqttException) {
                Logger.error("MqttClientService", "disconnect@error(${e.reasonCode})")
                // Tries again while the client still reports a connection; otherwise it just drops
                // the reference.
                if (mqttClient?.isConnected == true) disconnect() else mqttClient = null
            }
        }
    }

    private fun connectClient(conOpt: MqttConnectOptions) {
        try {
            // Blocks a pool thread until the client connects or the 15-second connection timeout
            // passes; each retry goes back through connect, which builds fresh options.
            mqttClient?.connect(conOpt)
        } catch (e: MqttException) {
            // retry after a random delay of 3 to 6 seconds
            executor.schedule(
                { connect() },
                (3000L..6000L).random(),
                TimeUnit.MILLISECONDS
            )
            Logger.error("MqttClientService", "doConnect@error(${e.reasonCode})")
        }
    }

    /** Subscribe with QoS 2. */
    fun subscribe(topic: String) {
        // QoS 2 requests exactly-once delivery for this topic.
        executor.execute {
            try {
                mqttClient?.subscribe(topic, 2)
                Logger.debug("MqttClientService", "doSubscribe@success => $topic")
            } catch (e: MqttException) {
                Logger.error("MqttClientService", "doSubscribe@error(${e.reasonCode}) => $topic")
            }
        }
    }

    fun subscribeTopic(topic: String) {
        executor.execute {
            try {
                // Uses the client's default QoS rather than the explicit QoS 2 that subscribe
                // passes.
                mqttClient?.subscribe(topic)
                Logger.debug("MqttClientService", "doSubscribe@success => $topic")
            } catch (e: MqttException) {
                Logger.error("MqttClientService", "doSubscribe@error(${e.reasonCode}) => $topic")
            }
        }
    }

    // ------------------------------------------------------------------ //
    //  MQTT Callback
    // ------------------------------------------------------------------ //
    inner class MqttCallbackHandler : MqttCallbackExtended {
        override fun messageArrived(string: String?, conmessage: MqttMessage?) {
            // Messages with no topic or an empty payload are ignored, and so, further down, is an
            // empty topic.
            if (string == null || conmessage == null) return
            val bytes = conmessage.payload
            if (bytes.isEmpty()) return
            try {
                val payload = String(conmessage.payload, Charsets.UTF_8)
                if (string.isEmpty()) return
                when {
                    string.startsWith("anchor/state/") -> {
                        val parts = string.split("/")
                        // For topic anchor/state/U1 the split gives [anchor, state, U1], so
                        // unionCode is U1; only the third segment is taken, even when more
                        // segments follow.
                        val unionCode = if (parts.size >= 3) parts[2] else null
                        val msg = JSON.parseObject(payload, AnchorStateMsg::class.java)
                        // A payload that parses to null or has no anchorId is dropped here.
                        val anchorId = msg?.anchorId ?: return
                        msg.unionCode = unionCode
                        // Posting moves the listener call from the client's callback thread to the
                        // main thread.
                        mainHandler.post {
                            anchorStateListener?.onAnchorStateChanged(msg)
                        }
                    }
                }
            } catch (e: Exception) { }
        }

        override fun deliveryComplete(iMqttDeliveryToken: IMqttDeliveryToken?) { }
        /**
         * A lost connection is only logged here; recovery is left to the automatic reconnect set
         * in connect.
         */
        override fun connectionLost(throwable: Throwable?) {
            Logger.debug("MqttClientService", "connectionLost ${throwable?.message}")
        }
        /**
         * Runs after the first connect as well as after each automatic reconnect, so onReconnected
         * also fires once the initial connection is made.
         */
        override fun connectComplete(reconnect: Boolean, string: String?) {
            Logger.debug("MqttClientService", "connectComplete, isReconnect => $reconnect")
            mainHandler.post {
                anchorStateListener?.onReconnected()
            }
        }
    }

}
