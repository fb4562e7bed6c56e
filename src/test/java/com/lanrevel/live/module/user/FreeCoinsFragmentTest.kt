/*
 * Signs in with HomeTestHost, works from the DASHBOARD tab's MineFragment, and opens free coins in
 * a HostActivity from the recorded Intent. The ad's fill is switched with
 * ATRewardVideoAd.setTestFill, so the same tap first gets a no-ad toast and then a granted reward.
 * After each step the server balance is read synchronously and compared with the numbers on Me and
 * in the coin store, starting from 500.
 */
package com.lanrevel.live.module.user

import android.view.View
import android.widget.TextView
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.sdks.TopOnSdk
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.billing.coin.CoinStoreFragment
import com.lanrevel.live.util.network.RetrofitClient
import com.lanrevel.live.widget.dialog.LoadingDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Free coins (Me -> Free coins): with no ad fill nothing is granted; a filled reward video, watched, credits the
 * server balance, and Me and the coin store show the new balance.
 */
@RunWith(RobolectricTestRunner::class)
class FreeCoinsFragmentTest {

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

    @Test
    fun watchedRewardVideoRaisesTheBalanceOnTheServerAndOnMe() {
        HomeTestHost.signIn("100001", "secret1")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // Runs a synchronous execute on every call, so each check sees the server's current
        // balance rather than a value kept from before.
        val coins = { api.balance.execute().body()!!.data.gemsBalance }
        val mine = HomeTestHost.openTab("DASHBOARD").getCurrentFragment() as MineFragment
        val myCoins = mine.requireView().findViewById<TextView>(R.id.my_coins)
        assertEquals("500", myCoins.text.toString())

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clearing earlier starts makes nextStartedActivity below return the Intent from this tap.
        app.clearNextStartedActivities()
        mine.requireView().findViewById<View>(R.id.ll_free_coins).performClick()
        val host = HomeTestHost.open(HostActivity::class.java, app.nextStartedActivity).get()
        assertNotNull(waitFor({ TopOnSdk.getAdConfig() }) { it != null }) // the chances the tap checks
        val watch = host.findViewById<View>(R.id.cl_container)
        // True while any LoadingDialog is still showing. It is checked after the toast to prove
        // the spinner went away with the ad's answer.
        val spinner = { ShadowDialog.getShownDialogs().any { it is LoadingDialog && it.isShowing } }

        // no fill: the spinner shown on the tap goes with the ad's answer, which the toast tells
        watch.performClick()
        val noAd = host.getString(R.string.error_there_is_no_ad)
        assertEquals(noAd, waitFor({ ShadowToast.getTextOfLatestToast() }) { it == noAd })
        assertEquals(false, spinner())
        // Still 500, so the missing ad granted nothing on the server.
        assertEquals(500L, coins())

        // Fill is on only for the duration of the click, so the ad must be served within it. The
        // finally block turns fill off even if the click throws, so later taps and tests see no
        // fill.
        ATRewardVideoAd.setTestFill(true)
        try {
            watch.performClick()
        } finally {
            ATRewardVideoAd.setTestFill(false)
        }
        // the reward's answer: the page counts one chance less, and the server's balance has the reward
        val left = host.getString(R.string.free_coins_get_coins_desc, 10, 2)
        assertEquals(left, waitFor({ host.findViewById<TextView>(R.id.tv_desc).text.toString() }) { it == left })
        // 500 before the video plus the reward gives 510.
        assertEquals(510L, coins())

        // back on Me, the balance is the server's, and so in the coin store
        host.finish()
        // Finishing the host returns to Me, and its label is polled until it shows the new server
        // balance.
        assertEquals("510", waitFor({ myCoins.text.toString() }) { it == "510" })
        mine.requireView().findViewById<View>(R.id.ll_coins).performClick()
        // The coin store opens as a child fragment of MineFragment; its view is polled until it
        // exists.
        val store = waitFor({ mine.childFragmentManager.fragments.filterIsInstance<CoinStoreFragment>().firstOrNull()?.view }) { it != null }
        assertEquals("510", store!!.findViewById<TextView>(R.id.coins_num).text.toString())
    }
}
