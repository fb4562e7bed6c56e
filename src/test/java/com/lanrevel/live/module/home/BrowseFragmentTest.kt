/*
 * Drives the browser screen through HostActivity. A plain activity launches HostActivity with
 * BROWSE_TYPE and a bundle from BrowseFragment.createBundle. The test takes the started intent
 * from the activity's shadow, opens it, and reads the WebView's shadow. That shadow exposes the
 * last loaded URL and the object registered as the "callback" JavaScript interface, which is the
 * fragment itself. The tests call that object's methods directly, as the page's script would, and
 * then check for a started anchor-detail screen or a finishing host.
 */
package com.lanrevel.live.module.home

import android.os.Looper
import android.webkit.WebView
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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Browser page (HostActivity type 12): the page's JS bridge "callback" hands a deep link to the app. */
@RunWith(RobolectricTestRunner::class)
class BrowseFragmentTest {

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
    fun jsBridgeDeepLinkStartsItsScreen() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val user = api.login("100002", "secret2", "1").blockingFirst().data
        SessionManager.getInstance().setLoginUser(user)

        // The page URL carries xxxx as its token; the fragment is expected to load it with the
        // logged-in user's token in that place.
        val page = System.getProperty("lanrevel.server.url") + "media/offer.png?token=xxxx"
        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        HostActivity.launch(from, HostActivity.BROWSE_TYPE, BrowseFragment.createBundle(page, "Offer"))
        // launch only records a started intent on the source activity's shadow; the host screen
        // exists once HomeTestHost.open builds it from that intent.
        val host = HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
        val web = shadowOf(host.findViewById<WebView>(R.id.wv_content))
        assertEquals(page.replace("xxxx", user.token), web.lastLoadedUrl)

        // What the page's script does: callback.onClickDeepLink(...)
        (web.getJavascriptInterface("callback") as BrowseFragment).onClickDeepLink("haku://view_anchor_detail?id=200001")
        // Idling the main looper lets any work the bridge call posted run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(host).nextStartedActivity
        // The started screen is identified by its host_type extra; 0 is returned when the extra is
        // missing, so a missing extra fails the comparison.
        assertEquals(HostActivity.ANCHOR_DETAIL_TYPE, started.getIntExtra("host_type", 0))
    }

    @Test
    fun jsBridgeBackFromThePageClosesIt() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        // The title passed here is null, so this test also covers a bundle without a title.
        HostActivity.launch(from, HostActivity.BROWSE_TYPE, BrowseFragment.createBundle(System.getProperty("lanrevel.server.url") + "media/a.png", null))
        val host = HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
        // What the page's script does: callback.onBack("page")
        (shadowOf(host.findViewById<WebView>(R.id.wv_content)).getJavascriptInterface("callback") as BrowseFragment).onBack("page")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.isFinishing)
    }
}
