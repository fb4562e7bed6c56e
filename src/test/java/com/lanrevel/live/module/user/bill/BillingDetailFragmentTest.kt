/*
 * Checks the coins-out tab of billing history against the local server. The test signs in through
 * the API rather than the login screen. It then spends a gift through `UserApi`, so the server
 * holds one spending record before the screen loads. Billing history opens as a HostActivity
 * launched from a bare activity, and the `tv_count` texts of the `CoinsOutFragment` child page are
 * read with `texts`.
 */
package com.lanrevel.live.module.user.bill

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.api.UserApi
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

/** Billing history (HostActivity type 3): the coins-out tab lists the user's spending on the server. */
@RunWith(RobolectricTestRunner::class)
class BillingDetailFragmentTest {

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
     * A depth-first walk that collects, in layout order, the text of each TextView carrying `id`.
     * Views that match nothing add nothing, so an empty list means that no row has drawn yet.
     */
    private fun texts(v: View, id: Int): List<String> = when {
        v.id == id && v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun coinsOutTabListsSpentCoins() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // `blockingFirst` waits for the login reply. Its data becomes the session user directly.
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)
        // The spending is made before the screen opens, so the first fetch already lists it.
        RetrofitClient.getRetrofit().create(UserApi::class.java).consumeGift("2", "200001").blockingFirst()

        // The plain Activity only launches the host. `launch` queues the host's intent, which is
        // read back from the launcher's started activities.
        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        HostActivity.launch(from, HostActivity.BILLING_HISTORY_TYPE, BillingDetailFragment.createBundle())
        val host = HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
        // `single()` fails if the host holds anything but the one billing fragment.
        val detail = host.supportFragmentManager.fragments.single() as BillingDetailFragment
        // Re-evaluated on every poll, because the tab's fragment and its view may not exist yet;
        // it yields null until they do.
        val page = { detail.childFragmentManager.fragments.filterIsInstance<CoinsOutFragment>().firstOrNull()?.view }
        // Waits for the first non-empty list, then requires exactly the one row the server returns
        // for this spending.
        assertEquals(listOf("- 50"), HomeTestHost.waitFor({ page()?.let { texts(it, R.id.tv_count) }.orEmpty() }) { it.isNotEmpty() })
    }
}
