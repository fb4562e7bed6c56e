/*
 * Covers settings and the blacklist against the stub server. Each test signs in synchronously and
 * blocks one user through AnchorApiService, so the server blacklist holds one entry. It then
 * launches a HostActivity from a plain Activity and opens the Intent that launch recorded.
 * nextStarted takes those Intents from Robolectric's shadow application, so each step reads the
 * activity start that the previous click caused.
 */
package com.lanrevel.live.module.setting

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.activity.LoginActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings (HostActivity type 5): the blacklist row lists the server's blacklist; log out returns to login. */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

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
     * Consumes the next activity start Robolectric recorded. Opening that Intent reproduces the
     * launch the code under test asked for.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun blacklistRowListsServerBlacklistAndLogoutReturnsToLogin() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100002", "secret2", "1").blockingFirst().data)
        // Blocking 200002 before any screen opens gives the blacklist screen one server entry to
        // list.
        RetrofitClient.getRetrofit().create(AnchorApiService::class.java).blockUser("200002").blockingFirst()

        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        HostActivity.launch(from, HostActivity.SETTING_TYPE, SettingFragment.createBundle())
        val settings = HomeTestHost.open(HostActivity::class.java, nextStarted()).get()
        // The first row of the settings list is taken as the blacklist row. Its click starts
        // another HostActivity, which nextStarted then reads.
        settings.findViewById<RecyclerView>(R.id.setting_rv).getChildAt(0).performClick()
        val blacklist = HomeTestHost.open(HostActivity::class.java, nextStarted()).get()
        // Recomputed on each poll. A missing RecyclerView yields an empty list, and rows without a
        // tv_name are skipped, so the wait goes on until the fragment is inflated and bound.
        val names = { blacklist.findViewById<RecyclerView>(R.id.recycler_view)?.let { list ->
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() } }.orEmpty() }
        assertEquals(listOf("Ana"), HomeTestHost.waitFor(names) { it.isNotEmpty() })

        settings.findViewById<android.view.View>(R.id.log_out).performClick()
        // Log out asks for confirmation first. Clicking yes on the latest dialog is what leads to
        // the login screen and the cleared session asserted below.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.yes).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(SessionManager.isLoggedIn())
    }

    @Test
    fun unblockRemovesTheUserFromTheServerBlacklist() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)
        val anchors = RetrofitClient.getRetrofit().create(AnchorApiService::class.java)
        anchors.blockUser("200003").blockingFirst()

        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        // Opens the blacklist screen directly with BLACKLIST_TYPE, without going through settings.
        HostActivity.launch(from, HostActivity.BLACKLIST_TYPE, BlacklistFragment.createBundle())
        val blacklist = HomeTestHost.open(HostActivity::class.java, nextStarted()).get()
        // Only unlock views that are shown count, so a row whose button is hidden or removed drops
        // out of the result.
        val rows = { blacklist.findViewById<RecyclerView>(R.id.recycler_view)?.let { l -> (0 until l.childCount).mapNotNull { l.getChildAt(it).findViewById<TextView>(R.id.tv_unlock) } }.orEmpty().filter { it.isShown } }
        // Exactly one row is expected, for the user blocked above; single() fails if there are
        // more.
        HomeTestHost.waitFor(rows) { it.size == 1 }.single().performClick()
        assertEquals(emptyList<TextView>(), HomeTestHost.waitFor(rows) { it.isEmpty() })
        // Reads the server's blacklist synchronously with execute, so the check covers what the
        // server kept and not only what the screen shows.
        assertEquals(0, anchors.fetchBlacklist().execute().body()!!.data.items.size)
    }
}
