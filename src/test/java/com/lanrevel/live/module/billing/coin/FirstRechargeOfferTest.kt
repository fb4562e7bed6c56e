/*
 * Checks that CoinStoreViewModel puts the first-recharge SKU ahead of the coin SKUs only while the
 * shared CountDownManager is counting. An unpaid user logs in on the local stub server through
 * Retrofit, and the countdown singleton is started. The same placement map then goes to
 * onSkuItemsLoaded twice, once while counting and once after stopCountDown. The view model must
 * therefore read the countdown state at each load, not once when it is built.
 */
package com.lanrevel.live.module.billing.coin

import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.billing.bi.iab.model.SkuType
import com.lanrevel.live.module.billing.purchase.RechargeBroadcaster
import com.lanrevel.live.module.billing.purchase.SkuItem
import com.lanrevel.live.module.billing.purchase.SkuPlacement
import com.lanrevel.live.module.helper.CountDownManager
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** The first-recharge offer joins the coin store only while the server's countdown runs. */
@RunWith(RobolectricTestRunner::class)
class FirstRechargeOfferTest {

    /**
     * The stub server is started once for the class and stopped after its last test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    /**
     * Builds an active in-app SKU with only its product id set; these are the only fields the test
     * gives it.
     */
    private fun sku(id: String) = SkuItem().apply {
        productId = id
        isActive = true
        type = SkuType.INAPP
    }

    @Test
    fun offerShownWhileCountingOnly() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // An unpaid user: the server still runs the first-recharge countdown for them.
        SessionManager.getInstance().setLoginUser(api.login("100002", "secret2", "1").blockingFirst().data)
        val items = mapOf(
            SkuPlacement.COINS_STORE.value to listOf(sku("coins_100")),
            SkuPlacement.FIRST_RECHARGE.value to listOf(sku("first_100"))
        )
        val vm = CoinStoreViewModel()
        val countDown = CountDownManager.getInstance()

        countDown.start(1) // it counts three seconds after the server's answer
        // Loading before the countdown runs would leave the offer out, so isCounting is polled
        // until it turns true.
        HomeTestHost.waitFor({ countDown.isCounting }, Duration.ofSeconds(1)) { it }
        vm.onSkuItemsLoaded(items)
        // The null entry is an item with no product id that the view model adds after the SKUs.
        assertEquals(listOf("first_100", "coins_100", null), vm.itemsLiveData.value!!.map { it.productId })

        // A successful purchase stops the countdown, and the offer leaves the store.
        countDown.stopCountDown()
        // The same map is loaded again, now with the countdown stopped.
        vm.onSkuItemsLoaded(items)
        assertEquals(listOf("coins_100", null), vm.itemsLiveData.value!!.map { it.productId })
        RechargeBroadcaster.getInstance().unregister(vm.broadcastReceiver) // never set up: no pay results for it
    }
}
