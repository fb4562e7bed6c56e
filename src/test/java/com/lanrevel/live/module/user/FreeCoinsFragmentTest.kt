package com.lanrevel.live.module.user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.sdks.TopOnSdk
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Free coins: with no ad fill nothing is granted; a filled reward video, watched, credits the server balance. */
@RunWith(RobolectricTestRunner::class)
class FreeCoinsFragmentTest {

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
    fun watchedRewardVideoRaisesTheBalanceOnTheServer() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)
        val coins = { api.balance.execute().body()!!.data.gemsBalance }
        val from = HomeTestHost.open(Activity::class.java).get()
        HostActivity.launch(from, HostActivity.FREE_COINS, FreeCoinsFragment.createBundle())
        val host = HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
        waitFor({ TopOnSdk.getAdConfig() }) { it != null } // the reward-ad config the page asked for
        val watch = host.findViewById<View>(R.id.cl_container)

        watch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(500L, coins())

        ATRewardVideoAd.setTestFill(true)
        try {
            watch.performClick()
        } finally {
            ATRewardVideoAd.setTestFill(false)
        }
        // the reward's answer: the page counts one chance less, and the server's balance has the reward
        val left = host.getString(R.string.free_coins_get_coins_desc, 10, 2)
        assertEquals(left, waitFor({ host.findViewById<TextView>(R.id.tv_desc).text.toString() }) { it == left })
        assertEquals(510L, coins())
    }
}
