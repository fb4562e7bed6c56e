/*
 * Tests two billing view models directly, with no screens. The coin store's ordering of loaded
 * SKUs is checked, and the VIP plan flags are checked before and after the account becomes a
 * lifetime VIP. Each test feeds onSkuItemsLoaded a map from placement value to SKUs built by the
 * sku helper, then reads the LiveData result. The account in SessionManager is reset to an empty
 * one before every test.
 */
package com.lanrevel.live.module.billing

import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.model.account.UserAccount
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.billing.bi.iab.model.SkuType
import com.lanrevel.live.module.billing.coin.CoinStoreViewModel
import com.lanrevel.live.module.billing.purchase.RechargeBroadcaster
import com.lanrevel.live.module.billing.purchase.SkuItem
import com.lanrevel.live.module.billing.purchase.SkuPlacement
import com.lanrevel.live.module.billing.vip.VipSubViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Coin store order and VIP plan gates. */
@RunWith(RobolectricTestRunner::class)
class BillingGatesTest {

    @Before
    fun setUp() {
        // The view models read app context and channel, so both are set before any model is
        // created.
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        // An empty account owns no plan, which is the starting case for the VIP test.
        SessionManager.getInstance().setAccount(UserAccount())
    }

    @After
    fun closeScreens() = HomeTestHost.closeAll()

    /**
     * Builds an active in-app SKU in USD. priceMicros 990000 is 0.99 in millionths of the currency
     * unit, so only id, discount, months and selection vary.
     */
    private fun sku(id: String, discount: Float = 0f, months: Int = 0, selected: Boolean = false) = SkuItem().apply {
        productId = id
        isActive = true
        this.discount = discount
        this.months = months
        isSelected = selected
        type = SkuType.INAPP
        currency = "USD"
        priceMicros = 990000
    }

    /** Best offer (discount -1) first and a placeholder row last; no first-recharge offer without its countdown. */
    @Test
    fun coinStoreListsBestOfferFirst() {
        val vm = CoinStoreViewModel()
        // The first-recharge placement gets an item, but no countdown runs in this test, so that
        // item must not appear.
        vm.onSkuItemsLoaded(
            mapOf(
                SkuPlacement.COINS_STORE.value to listOf(sku("coins_100", 0.1f), sku("coins_600", -1f)),
                SkuPlacement.FIRST_RECHARGE.value to listOf(sku("first_100"))
            )
        )
        // coins_600 has discount -1, so it leads even though it was listed second. The null id is
        // the placeholder row added last.
        assertEquals(listOf("coins_600", "coins_100", null), vm.itemsLiveData.value!!.map { it.productId })
        // The view model's receiver is removed from the process-wide broadcaster, so it does not
        // outlive the test.
        RechargeBroadcaster.getInstance().unregister(vm.broadcastReceiver) // never set up: no pay results for it
    }

    /** Without an owned plan every plan can be bought and the selected one is highlighted; a lifetime VIP can buy none. */
    @Test
    fun vipPlansFollowOwnedPlan() {
        val vm = VipSubViewModel()
        val plans = mapOf(
            SkuPlacement.SUBSCRIBE.value to listOf(sku("vip_month", months = 1, selected = true), sku("vip_year", months = 12))
        )
        // vip_month is the selected plan, so it alone is recommended, while both plans are checked
        // as buyable.
        vm.onSkuItemsLoaded(plans)
        assertEquals(listOf(true, true), vm.skuData.value!!.map { it.checked })
        assertEquals(listOf(true, false), vm.skuData.value!!.map { it.recommended })

        // The same plans are loaded again after the account changes, so only the owned lifetime
        // plan changes the result.
        SessionManager.getInstance().setAccount(UserAccount().apply { isLifetimeVip = true })
        vm.onSkuItemsLoaded(plans)
        assertEquals(listOf(false, false), vm.skuData.value!!.map { it.checked })
        RechargeBroadcaster.getInstance().unregister(vm.broadcastReceiver)
    }
}
