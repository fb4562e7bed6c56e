/*
 * Checks PurchaseRestorer's pass over pending orders kept in the local database. Orders go in
 * through DBHelper, whose reads answer by callback, so they are polled with HomeTestHost.waitFor.
 * One order exists on the stub server and the other is already at its check limit. After
 * restorePendingOrders, only the first gains a check, and its status stays unchanged.
 */
package com.lanrevel.live.module.billing.purchase

import android.os.Bundle
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.api.PayApi
import com.lanrevel.live.data.local.db.DBHelper
import com.lanrevel.live.data.local.db.Order
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Restore of pending web orders kept in Room: each is re-queried on the server until checked 4 times; unpaid stays unpaid. */
@RunWith(RobolectricTestRunner::class)
class PendingOrderRestoreTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    /** The order as Room keeps it, once it is there. */
    private fun stored(id: String): Order {
        // result lives outside the polled lambda, so a callback that comes after one poll has
        // ended is still seen by the next poll.
        var result: Order? = null
        return HomeTestHost.waitFor({ DBHelper.getInstance().getOrder(id) { result = it }; result }) { it != null }!!
    }

    /**
     * Builds the Order from the Bundle keys order_id, sku and price, as the app's builder reads
     * them.
     */
    private fun order(id: String) = AppUtils.buildOrderFromBundle(Bundle().apply {
        putString("order_id", id); putString("sku", "coins_100"); putString("price", "0.99")
    })

    @Test
    fun unpaidOrderIsReQueriedAndStaysUnpaid() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100002", "secret2", "1").blockingFirst().data)
        // Prepares an order on the stub server so the restorer's query has a real trade number to
        // ask about; nothing ever pays it.
        val tradeSn = RetrofitClient.getRetrofit().create(PayApi::class.java)
            .prepareOrder(mapOf("type" to "coins", "currency" to "USD", "pid" to "1", "channel" to "card"))
            .blockingFirst().data.orderId
        DBHelper.getInstance().createOrder(order(tradeSn))
        // Already at 4 checks, the check limit, so the restorer has to leave this one alone.
        DBHelper.getInstance().createOrder(order("T-checked").apply { checkCount = 4 })
        // Waits for both inserts to land before restoring, so the pass finds both orders.
        stored(tradeSn)
        stored("T-checked")

        PurchaseRestorer.getInstance().restorePendingOrders()

        // Exactly 1: a single restore pass queries the order once.
        assertEquals(1, HomeTestHost.waitFor({ stored(tradeSn).checkCount }) { it > 0 })
        // Status stays 0 because the server holds no payment for the prepared order.
        assertEquals(0, stored(tradeSn).status)
        // Still 4: the order at the limit was not queried again.
        assertEquals(4, stored("T-checked").checkCount)
    }
}
