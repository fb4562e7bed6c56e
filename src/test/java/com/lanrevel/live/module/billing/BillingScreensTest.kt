/*
 * Drives the billing screens end to end from the home screen against the local server. Each test
 * signs in as an unpaid user and opens the home screen. It then follows the app's own clicks into
 * the coin store, pay-channel sheet, web checkout, VIP page, restore and first-recharge offer.
 * Activities the app starts are picked up from the shadow application and opened through
 * HomeTestHost, so closeAll destroys them after each test. Sheets are found by searching nested
 * fragment managers. The coin balance is read straight from the server to show nothing was
 * granted.
 */
package com.lanrevel.live.module.billing

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.local.db.DBHelper
import com.lanrevel.live.data.local.db.Order
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.billing.coin.CoinStoreViewModel
import com.lanrevel.live.module.billing.channel.PayChannelsFragment
import com.lanrevel.live.module.billing.invoke.InvokeDialog
import com.lanrevel.live.module.billing.purchase.PurchaseRestorer
import com.lanrevel.live.module.billing.vip.VipSubViewModel
import com.lanrevel.live.module.billing.web.WebPaymentActivity
import com.lanrevel.live.module.helper.CountDownManager
import com.lanrevel.live.util.network.RetrofitClient
import com.lanrevel.live.widget.dialog.LoadingDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** Coin store, pay channels and web order, VIP plans and the first-recharge offer, from the home screen. */
@RunWith(RobolectricTestRunner::class)
class BillingScreensTest {

    /**
     * The server starts once for the class and is stopped, with sign-out, after the last test.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = HomeTestHost.stop()
    }

    /**
     * This class's own record of opened controllers. The first entry is always the home screen
     * opened in openHome.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private lateinit var home: HomeActivity

    @Before
    fun openHome() {
        // The session must be filled before the home screen is created, because the screen reads
        // it while starting up.
        HomeTestHost.signIn("100002", "secret2") // unpaid: the first-recharge offer runs for this user
        home = open(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)) as HomeActivity
    }

    @After
    fun closeScreens() {
        HomeTestHost.closeAll()
        // HomeTestHost.closeAll has already destroyed these controllers, so only this class's list
        // is emptied.
        opened.clear()
    }

    /**
     * Opens through HomeTestHost, so closeAll destroys the screen, and also records it here.
     */
    private fun open(type: Class<out Activity>, intent: Intent): Activity =
        HomeTestHost.open(type, intent).also { opened += it }.get()

    /**
     * Robolectric only records a startActivity call. This waits for the recorded intent and then
     * builds and resumes the activity class it names.
     */
    private fun openStarted(): Activity {
        val next = waitFor({ shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }) { it != null }!!
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(next.component!!.className) as Class<out Activity>, next)
    }

    /**
     * Collects every TextView's text under the view depth-first, in child order.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Searches each fragment and then its child fragments depth-first, and returns the first
     * instance of the type, or null.
     */
    private fun dialog(fm: FragmentManager, type: Class<out DialogFragment>): DialogFragment? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) it as DialogFragment else dialog(it.childFragmentManager, type) }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * A blocking call to the server's balance, so the value reflects what the server has granted.
     */
    private fun coins() = RetrofitClient.getRetrofit().create(ApiService::class.java).balance.execute().body()!!.data.gemsBalance

    @Test
    fun storeListsPackagesAndAWebPurchaseKeepsItsOrderUnpaid() {
        // The coin entry sits on the DASHBOARD tab, so that tab is selected and the looper idled
        // before clicking it.
        val bar = home.findViewById<com.lanrevel.live.module.home.view.BottomBar>(R.id.home_bar)
        bar.getChildAt(bar.indexOfKey("DASHBOARD")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.ll_coins).performClick()
        // More than one row means at least one package has loaded beside the store's trailing
        // placeholder row.
        val store = HomeTestHost.waitFor({ dialog(home.supportFragmentManager, com.lanrevel.live.module.billing.coin.CoinStoreFragment::class.java) }) {
            it?.view?.findViewById<RecyclerView>(R.id.recycle_view)?.childCount ?: 0 > 1
        }!!
        val storeModel = ViewModelProvider(store).get(CoinStoreViewModel::class.java)
        // The Play purchase below needs the billing client connected first.
        assertTrue(HomeTestHost.waitFor({ storeModel.isConnected() }) { it }) // Play's billing
        val packages = rows(store.requireView().findViewById(R.id.recycle_view))
        // The failure message lists every row's texts.
        assertTrue(packages.map(::texts).toString(), packages.any { texts(it).containsAll(listOf("100", "$0.99")) })

        packages.first { "100" in texts(it) }.performClick()
        val channels = HomeTestHost.waitFor({ dialog(home.supportFragmentManager, PayChannelsFragment::class.java) }) { it?.view != null }!!
        var picks = rows(channels.requireView().findViewById(R.id.recycle_view))
        // The sheet's channels here are Google Play, Card, Pix QR and PayPal, one row each.
        assertEquals(4, picks.size) // Google Play, Card, Pix QR, PayPal
        assertEquals(listOf("$0.99", "$0.99", "R$4.99", "$0.99"), picks.map { it.findViewById<TextView>(R.id.tv_price).text.toString() })

        // Google Play, chosen first: the store's sheet is closed unpaid and nothing is granted
        val before = coins()
        channels.requireView().findViewById<View>(R.id.pay_now).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pending SKU shows the purchase went to Play for the clicked package.
        assertEquals("coins_100", storeModel.billingPresent.pendingSkuItem.skuDetails.sku) // bought through Play
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && (it is InvokeDialog || it is LoadingDialog) }) // channels and spinner closed
        assertEquals(before, coins())

        // The package is clicked again to open a fresh channel sheet, since the earlier one was
        // closed.
        packages.first { "100" in texts(it) }.performClick()
        val again = HomeTestHost.waitFor({ dialog(home.supportFragmentManager, PayChannelsFragment::class.java) }) { it?.view != null }!!
        picks = rows(again.requireView().findViewById(R.id.recycle_view))
        (picks[1] as ViewGroup).getChildAt(0).performClick() // the row's own touch area: Card
        again.requireView().findViewById<View>(R.id.pay_now).performClick()

        // The Card channel starts the web checkout, which is opened from its recorded intent.
        val web = openStarted() as WebPaymentActivity
        val orderId = web.intent.getStringExtra("order_id")!!
        // The checkout page is fetched from the local server, and the server reports the order
        // unpaid.
        assertTrue(URL(web.intent.getStringExtra("web_url")).readText().contains("Status: unpaid"))
        web.onBackPressed() // leaving the checkout asks the server: still unpaid
        // The test waits for the server's answer to be handled and the screen to finish inside
        // this test.
        assertTrue(waitFor({ web.isFinishing }) { it }) // its answer is handled here, not in a later test's screens
        var order: Order? = null
        // getOrder answers through a callback, so the result is captured and then waited for.
        DBHelper.getInstance().getOrder(orderId) { order = it }
        // Status 0 is the unpaid state the order keeps in the database.
        assertEquals(0, waitFor({ order }) { it != null }!!.status) // kept in Room for a later restore
    }

    @Test
    fun vipPageListsItsPlans() {
        // launch only records the start intent, and openStarted then opens the VIP page from it.
        com.lanrevel.live.module.billing.vip.VipSubActivity.launch(home, "MineFragment") // Me -> Become VIP
        val vip = openStarted()
        val plans = HomeTestHost.waitFor({ vip.findViewById<RecyclerView>(R.id.sub_item) }) { it.childCount > 0 }
        assertTrue(texts(plans).containsAll(listOf("VIP month", "$9.99")))

        // the plan through Google Play: the store's sheet is closed unpaid, and the user is no VIP
        val model = ViewModelProvider(vip as FragmentActivity).get(VipSubViewModel::class.java)
        assertTrue(HomeTestHost.waitFor({ model.isConnected() }) { it })
        plans.getChildAt(0).findViewById<View>(R.id.parent).performClick() // the plan's card
        vip.findViewById<View>(R.id.real_sub).performClick()
        val channels = HomeTestHost.waitFor({ dialog(vip.supportFragmentManager, PayChannelsFragment::class.java) }) { it?.view != null }!!
        channels.requireView().findViewById<View>(R.id.pay_now).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pending SKU shows the monthly plan was sent to Play.
        assertEquals("vip_month", model.billingPresent.pendingSkuItem.skuDetails.sku)
        assertFalse(vip.isFinishing)
        // The server still reports the user as not VIP, so the closed Play purchase granted
        // nothing.
        assertFalse(RetrofitClient.getRetrofit().create(ApiService::class.java).balance.execute().body()!!.data.isVip)
    }

    /** Me -> Restore purchases: a purchase Play still reports, but whose signature fails the app's check, grants nothing. */
    @Test
    fun restorePurchasesFindsNothingNew() {
        // Play is given one purchase whose signature field is "unsigned". The finally block clears
        // it, so later tests see no test purchase.
        BillingClient.setTestPurchase(Purchase("""{"orderId":"GPA.1","productId":"coins_600","purchaseToken":"unissued"}""", "unsigned"))
        try {
            val bar = home.findViewById<com.lanrevel.live.module.home.view.BottomBar>(R.id.home_bar)
            bar.getChildAt(bar.indexOfKey("DASHBOARD")).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val before = coins()
            // The restorer's result is cleared first, so a non-null value later can only come from
            // this restore.
            PurchaseRestorer.getInstance().restoredPurchases = null
            home.findViewById<View>(R.id.ll_restore_purchase).performClick()
            assertNotNull(HomeTestHost.waitFor({ PurchaseRestorer.getInstance().restoredPurchases }) { it != null }) // Play has answered
            // Coins are unchanged after Play has answered, so the reported purchase granted
            // nothing.
            assertEquals(before, coins())
        } finally {
            BillingClient.setTestPurchase(null)
        }
    }

    @Test
    fun offerPageShowsCoinsAndPriceAndBuyOffersThePayChannels() {
        // A one-second step lets the three-second delay pass in a few rounds.
        assertTrue(waitFor({ CountDownManager.getInstance().isCounting }, java.time.Duration.ofSeconds(1)) { it }) // three seconds after the server's answer
        // The deep link is delivered as a new intent to the home screen already open, and the
        // offer screen it starts is picked up next.
        opened.first().newIntent(Intent(home, HomeActivity::class.java).setData(Uri.parse("haku://first_recharge")))
        val offer = openStarted() as FragmentActivity
        // The price text is empty until the offer loads, so the test waits for it before reading
        // coins and price.
        HomeTestHost.waitFor({ offer.findViewById<TextView>(R.id.tv_price).text.toString() }) { it.isNotEmpty() }
        assertEquals("120", offer.findViewById<TextView>(R.id.tv_coins).text.toString())
        assertEquals("$0.49", offer.findViewById<TextView>(R.id.tv_price).text.toString())
        offer.findViewById<View>(R.id.layout_buy).performClick()
        val channels = HomeTestHost.waitFor({ dialog(offer.supportFragmentManager, PayChannelsFragment::class.java) }) { it?.view != null }
        // The offer's buy button opens the same four-channel sheet as the coin store.
        assertEquals(4, channels!!.requireView().findViewById<RecyclerView>(R.id.recycle_view).childCount)
    }
}
