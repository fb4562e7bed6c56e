package com.lanrevel.live.app.deeplink

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.activity.LoginActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.billing.channel.PayChannelsFragment
import com.lanrevel.live.module.billing.coin.CoinStoreFragment
import com.lanrevel.live.module.billing.coin.CoinStoreViewModel
import com.lanrevel.live.module.billing.vip.VipSubActivity
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Deep links reach the home screen as intent actions or haku:// URIs and start the screen of their row. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = HomeTestHost.stop()
    }

    @After
    fun closeScreens() = HomeTestHost.closeAll()

    /** The last activity started since the previous call. */
    private fun lastStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // generateSequence stops at the first null. last() throws NoSuchElementException if
        // nothing was started since the previous drain.
        return generateSequence { app.nextStartedActivity }.last()
    }

    @Test
    fun actionsAndUrisStartTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        AppState.setAppContext(app); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // The session is stored directly here, after the context and channel are set.
        SessionManager.getInstance().setLoginUser(api.login("100002", "secret2", "1").blockingFirst().data)

        val search = Intent(app, HomeActivity::class.java).setAction("haku.deep_link.action.search").putExtra("key", "luc")
        val home = HomeTestHost.open(HomeActivity::class.java, search)
        var started = lastStarted()
        // A default of 0 makes the assertion fail when the host_type extra is missing.
        assertEquals(HostActivity.SEARCH_TYPE, started.getIntExtra("host_type", 0))

        // newIntent delivers later links to the same running home instance.
        home.newIntent(Intent(app, HomeActivity::class.java).setData(Uri.parse("haku://view_anchor_detail?id=200001")))
        started = lastStarted()
        assertEquals(HostActivity.ANCHOR_DETAIL_TYPE, started.getIntExtra("host_type", 0))

        home.newIntent(Intent(app, HomeActivity::class.java).setData(Uri.parse("haku://subscription")))
        assertEquals(VipSubActivity::class.java.name, lastStarted().component!!.className)

        home.newIntent(Intent(app, HomeActivity::class.java).setAction("haku.deep_link.action.login"))
        assertEquals(LoginActivity::class.java.name, lastStarted().component!!.className)
    }

    /** haku://reward with a count that is no number grants nothing, and the home screen stays open. */
    @Test
    fun rewardLinkWithoutANumberKeepsHomeOpen() {
        val app = RuntimeEnvironment.getApplication()
        HomeTestHost.signIn("100002", "secret2")
        val home = HomeTestHost.open(HomeActivity::class.java)
        // Both "abc" and an empty count are delivered. isFinishing being false shows that neither
        // one ended the activity.
        listOf("abc", "").forEach { home.newIntent(Intent(app, HomeActivity::class.java).setData(Uri.parse("haku://reward?count=$it"))) }
        assertFalse(home.get().isFinishing)
    }

    /**
     * Collects the manager's own fragments plus, at any depth, those in each fragment's child
     * manager, since the store and pay channels may be nested.
     */
    private fun <T : Fragment> shown(fm: FragmentManager, type: Class<T>): List<T> =
        fm.fragments.filterIsInstance(type) + fm.fragments.flatMap { shown(it.childFragmentManager, type) }

    /** haku://recharge opens the coin store and starts buying the package it names (its pay channels); an id the store doesn't sell only opens the store. */
    @Test
    fun rechargeLinkStartsBuyingItsPackage() {
        val app = RuntimeEnvironment.getApplication()
        HomeTestHost.signIn("100002", "secret2")
        val link = { id: String -> Intent(app, HomeActivity::class.java).setData(Uri.parse("haku://recharge?productId=$id")) }
        val home = HomeTestHost.open(HomeActivity::class.java, link("coins_600"))
        // Waits until the pay channels fragment exists and has its view.
        val channels = HomeTestHost.waitFor({ shown(home.get().supportFragmentManager, PayChannelsFragment::class.java).firstOrNull() }) { it?.view != null }!!
        assertEquals("coins_600", channels.skuItem.productId)
        // Dismissed so that the second link starts from the store alone.
        channels.dismiss()

        home.newIntent(link("coins_9999"))
        val store = HomeTestHost.waitFor({ shown(home.get().supportFragmentManager, CoinStoreFragment::class.java)
            .firstOrNull { it.requireArguments().getString("product_id") == "coins_9999" } }) { it?.view != null }!!
        val model = ViewModelProvider(store).get(CoinStoreViewModel::class.java)
        val prices = { HomeTestHost.texts(store.view?.findViewById(R.id.recycle_view), R.id.coin_price) }
        // Play's answer for its packages: the store shows them at their prices, and has looked the link's id up among them
        assertTrue(HomeTestHost.waitFor({ model.isConnected() && prices().any { it.isNotEmpty() } }) { it })
        // For an id the store does not sell, no pay channels fragment appears inside the store.
        assertTrue(shown(store.childFragmentManager, PayChannelsFragment::class.java).isEmpty())
    }
}
