/*
 * Checks the native ad slot in the anchor detail header. openDetail opens the page through
 * HostActivity.launch and waits for the anchor's name, then returns flAdContainer. The page is
 * opened once with no fill and once after ATNative.setTestAd supplies a CustomNativeAd. The test
 * ad is cleared in finally so later tests get no fill.
 */
package com.lanrevel.live.module.detail

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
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

/** Native ad in the anchor detail header: with no fill the slot stays empty; a filled ad is drawn there. */
@RunWith(RobolectricTestRunner::class)
class DetailNativeAdTest {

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

    /**
     * Each call opens a new detail page, so the second call sees the ad that was set between the
     * two calls.
     */
    private fun openDetail(): ViewGroup {
        val from = HomeTestHost.open(Activity::class.java).get()
        HostActivity.launch(from, HostActivity.ANCHOR_DETAIL_TYPE, DetailFragment.createBundle("200001"))
        val host = HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
        // The header is read only once the anchor's name shows, which means the page's data has
        // arrived.
        HomeTestHost.waitFor({ host.findViewById<TextView>(R.id.tvName)?.text }) { !it.isNullOrEmpty() }
        return host.findViewById(R.id.flAdContainer)
    }

    @Test
    fun nativeAdShowsInTheDetailHeaderOnlyWhenFilled() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)

        // With no fill, the container gets no child.
        assertEquals(0, openDetail().childCount)

        ATNative.setTestAd(CustomNativeAd("2", "Ad title", "Ad text", "Install", "http://127.0.0.1/icon.png", "http://127.0.0.1/main.png"))
        try {
            val slot = openDetail()
            // The filled ad can be added after the name shows, so the child count is polled.
            assertEquals(1, HomeTestHost.waitFor({ slot.childCount }) { it > 0 })
            assertEquals("Ad title", slot.findViewById<TextView>(R.id.titleTextView).text.toString())
            // mediaViewContent holds one child, showing that the ad's media part was rendered too.
            assertEquals(1, slot.findViewById<ViewGroup>(R.id.mediaViewContent).childCount)
        } finally {
            // Cleared even when an assertion fails, because setTestAd sets static state that every
            // later test would see.
            ATNative.setTestAd(null)
        }
    }
}
