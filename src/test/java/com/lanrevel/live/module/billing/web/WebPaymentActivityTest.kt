package com.lanrevel.live.module.billing.web

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.api.PayApi
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.billing.purchase.RechargeBroadcaster
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Web pay: leaving the checkout page asks the server for the order and broadcasts its state. */
@RunWith(RobolectricTestRunner::class)
class WebPaymentActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    @After
    fun closeScreens() = HomeTestHost.closeAll()

    @Test
    fun unpaidOrderIsReportedFailed() {
        val app = RuntimeEnvironment.getApplication()
        AppState.setAppContext(app); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100002", "secret2", "1").blockingFirst().data)
        val order = RetrofitClient.getRetrofit().create(PayApi::class.java)
            .prepareOrder(mapOf("type" to "coins", "currency" to "USD", "pid" to "1", "channel" to "card"))
            .blockingFirst().data

        val results = mutableListOf<Bundle>()
        RechargeBroadcaster.getInstance().register(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                results += intent.getBundleExtra("bundle_info")!!
            }
        })
        val extras = Bundle().apply {
            putString("web_url", order.link)
            putString("order_id", order.orderId)
            putString("source", "CoinStore")
        }
        val activity = HomeTestHost.open(
            WebPaymentActivity::class.java, Intent(app, WebPaymentActivity::class.java).putExtras(extras)
        ).get()
        activity.onBackPressed()
        val end = System.currentTimeMillis() + 5000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("failed", results.single().getString("pay_result"))
        assertEquals("CoinStore", results.single().getString("source"))
        assertTrue(activity.isFinishing)
    }
}
