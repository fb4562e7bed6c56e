package com.lanrevel.live.app.deeplink

import android.content.Intent
import android.net.Uri
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.activity.LoginActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.billing.vip.VipSubActivity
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

/** Deep links reach the home screen as intent actions or haku:// URIs and start the screen of their row. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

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

    /** The last activity started since the previous call. */
    private fun lastStarted(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        return generateSequence { app.nextStartedActivity }.last()
    }

    @Test
    fun actionsAndUrisStartTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        AppState.setAppContext(app); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100002", "secret2", "1").blockingFirst().data)

        val search = Intent(app, HomeActivity::class.java).setAction("haku.deep_link.action.search").putExtra("key", "luc")
        val home = HomeTestHost.open(HomeActivity::class.java, search)
        var started = lastStarted()
        assertEquals(HostActivity.SEARCH_TYPE, started.getIntExtra("host_type", 0))

        home.newIntent(Intent(app, HomeActivity::class.java).setData(Uri.parse("haku://view_anchor_detail?id=200001")))
        started = lastStarted()
        assertEquals(HostActivity.ANCHOR_DETAIL_TYPE, started.getIntExtra("host_type", 0))

        home.newIntent(Intent(app, HomeActivity::class.java).setData(Uri.parse("haku://subscription")))
        assertEquals(VipSubActivity::class.java.name, lastStarted().component!!.className)

        home.newIntent(Intent(app, HomeActivity::class.java).setAction("haku.deep_link.action.login"))
        assertEquals(LoginActivity::class.java.name, lastStarted().component!!.className)
    }
}
