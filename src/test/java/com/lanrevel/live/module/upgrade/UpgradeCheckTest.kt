/*
 * Signs in synchronously and opens HomeActivity with a check_update deep link as its data Uri. It
 * then searches the activity starts Robolectric recorded for UpgradeDialogActivity. That Intent's
 * extras carry the server's version code and download URL, and opening the same Intent shows the
 * release notes.
 */
package com.lanrevel.live.module.upgrade

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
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

/** haku://check_update on the home screen: the server's latest public version opens the upgrade prompt. */
@RunWith(RobolectricTestRunner::class)
class UpgradeCheckTest {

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
    fun latestVersionOpensTheUpgradePrompt() {
        val app = RuntimeEnvironment.getApplication()
        AppState.setAppContext(app); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)

        HomeTestHost.open(HomeActivity::class.java,
            Intent(app, HomeActivity::class.java).setData(Uri.parse("haku://check_update")))
        // generateSequence consumes recorded starts until nextStartedActivity returns null.
        // firstOrNull stops at the upgrade dialog, so starts of other activities are skipped and
        // used up. The whole search is polled until the dialog's start appears.
        val prompt = HomeTestHost.waitFor({ generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull {
            it.component?.className == UpgradeDialogActivity::class.java.name
        } }) { it != null }

        // The 0 default means a missing extra fails the check instead of passing silently.
        assertEquals(240, prompt!!.getIntExtra("version_code", 0))
        // The expected URL is built from the client's own base URL, so it matches whatever address
        // the stub server was given.
        assertEquals(RetrofitClient.baseUrl() + "media/com.lanrevel.live-240.apk", prompt.getStringExtra("update_url"))
        // Opening the recorded Intent gives the dialog exactly the extras the home screen sent.
        val dialog = HomeTestHost.open(UpgradeDialogActivity::class.java, prompt).get()
        assertEquals("Faster calls.", dialog.findViewById<TextView>(R.id.tv_upgrade_log).text.toString())
    }
}
