/*
 * Drives the discover tab of the home screen against the stub server. The first test walks through
 * the language tabs, a refresh and a banner tap, finding the list fragment in fr_container again
 * at each read. The second test reads each anchor's status text off the grid. It then changes one
 * anchor's state through call requests to the server and expects the grid to follow over the app's
 * MQTT subscription.
 */
package com.lanrevel.live.module.discover

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.data.api.CallApi
import com.lanrevel.live.data.model.other.BannerEntity
import com.lanrevel.live.module.billing.vip.VipSubActivity
import com.lanrevel.live.util.network.RetrofitClient
import com.youth.banner.Banner
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.texts
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.stubserver.LocalServer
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

/** Discover tab of the home screen: language tabs over a grid of anchors from the server, refresh, banners, each anchor's state. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryFragmentTest {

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
    fun languageTabsSwitchTheAnchorGrid() {
        HomeTestHost.signIn("100002", "secret2")
        val discovery = HomeTestHost.openTab("DISCOVER").getCurrentFragment() as DiscoveryFragment
        // A lambda, so each read finds whichever list fragment the container holds at that moment.
        val list = { discovery.childFragmentManager.findFragmentById(R.id.fr_container) as? DiscoverListFragment }

        // texts reads the anchor_name text of each laid-out row, and the poll ends once any row is
        // there.
        val hot = waitFor({ texts(list()?.recyclerView, R.id.anchor_name) }) { it.isNotEmpty() }
        // The list itself is the failure message, so a failure shows what actually came back.
        assertTrue(hot.toString(), hot.containsAll(listOf("Lucia", "Ana", "Beatriz")))
        // the first list of the first tab brings the banner carousel
        assertEquals(View.VISIBLE, waitFor({ discovery.view!!.findViewById<View>(R.id.banner).visibility }) { it == View.VISIBLE })

        // the language tabs come from the account's main info; "Português" lists Portuguese speakers only
        val tabs = discovery.view!!.findViewById<RecyclerView>(R.id.recycle_view)
        (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.content)?.text == "Português" }.findViewById<View>(R.id.btn_request).performClick()
        // The it != hot check keeps the poll from ending while the first tab's list is still
        // shown.
        assertEquals(listOf("Ana", "Beatriz"), waitFor({ texts(list()?.recyclerView, R.id.anchor_name) }) { it.isNotEmpty() && it != hot })

        // a refresh asks the server again and keeps the list
        list()!!.refreshData()
        // After the refresh, the same two anchors have to come back.
        assertEquals(listOf("Ana", "Beatriz"), waitFor({ texts(list()?.recyclerView, R.id.anchor_name) }) { it.isNotEmpty() })

        // a banner opens the page of its link: the VIP one, swiped to
        val banner = discovery.view!!.findViewById<Banner<*, *>>(R.id.banner)
        // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // Finds the laid-out page whose BannerEntity tag carries the subscription link.
        val vip = { (0 until pages.childCount).map { pages.getChildAt(it) }
            .firstOrNull { (it.getTag(com.youth.banner.R.id.banner_data_key) as BannerEntity).uri == "haku://subscription" } }
        // Only laid-out pages are children, so if the VIP page is not among them the carousel
        // moves one page on without animation.
        if (vip() == null) banner.setCurrentItem(banner.currentItem + 1, false)
        waitFor(vip) { it != null }!!.performClick()
        // The page is started from the application context, so the application's shadow records
        // the intent.
        assertEquals(VipSubActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun gridShowsEachAnchorsStateAndFollowsACall() {
        HomeTestHost.signIn("100001", "secret1")
        val earlier = LocalServer.subscriptions() // an earlier screen's MQTT client may not have left yet
        val bar = HomeTestHost.openTab("DISCOVER")
        val discovery = bar.getCurrentFragment() as DiscoveryFragment
        val grid = { (discovery.childFragmentManager.findFragmentById(R.id.fr_container) as? DiscoverListFragment)?.recyclerView }
        // Pairs names with status texts row by row; both lists must come from the same rows in the
        // same order for the map to be right.
        val states = { texts(grid(), R.id.anchor_name).zip(texts(grid(), R.id.anchor_status_des)).toMap() }
        assertEquals("Available", waitFor(states) { it.isNotEmpty() }["Lucia"])
        // busy, then resting, at the end of the grid
        grid()!!.scrollToPosition(grid()!!.adapter!!.itemCount - 1)
        assertEquals(mapOf("Emily" to "Busy", "Sofia" to "Offline"), waitFor(states) { "Sofia" in it }.filterKeys { it in setOf("Emily", "Sofia") })
        // Scrolls back to the top so the first anchor's row is laid out again for the call checks.
        grid()!!.scrollToPosition(0)
        waitFor({ LocalServer.subscriptions() - earlier }) { it.isNotEmpty() } // the app's MQTT connection and its subscription

        // a call with Lucia turns her busy, its end available again
        val calls = RetrofitClient.getRetrofit().create(CallApi::class.java)
        // The channel from the server's answer identifies the call to startCall and endCall.
        val channel = calls.makeCall(200001, 0).execute().body()!!.data.channel
        calls.startCall(channel).execute()
        // No refresh is made, so the new state can reach the grid only through the subscription
        // awaited above.
        assertEquals("Busy", waitFor(states) { it["Lucia"] == "Busy" }["Lucia"])
        calls.endCall(channel, 0).execute()
        assertEquals("Available", waitFor(states) { it["Lucia"] == "Available" }["Lucia"])
    }
}
