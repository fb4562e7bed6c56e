package com.lanrevel.live.module.discover

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.texts
import com.lanrevel.live.module.HomeTestHost.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Discover tab of the home screen: language tabs over a grid of anchors from the server, refresh, banners. */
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
        val list = { discovery.childFragmentManager.findFragmentById(R.id.fr_container) as? DiscoverListFragment }

        val hot = waitFor({ texts(list()?.recyclerView, R.id.anchor_name) }) { it.isNotEmpty() }
        assertTrue(hot.toString(), hot.containsAll(listOf("Lucia", "Ana", "Emily")))
        // the first list of the first tab brings the banner carousel
        assertEquals(View.VISIBLE, waitFor({ discovery.view!!.findViewById<View>(R.id.banner).visibility }) { it == View.VISIBLE })

        // the language tabs come from the account's main info; "Português" lists Portuguese speakers only
        val tabs = discovery.view!!.findViewById<RecyclerView>(R.id.recycle_view)
        (0 until tabs.childCount).map { tabs.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.content)?.text == "Português" }.findViewById<View>(R.id.btn_request).performClick()
        assertEquals(listOf("Ana", "Beatriz"), waitFor({ texts(list()?.recyclerView, R.id.anchor_name) }) { it.isNotEmpty() && it != hot })

        // a refresh asks the server again and keeps the list
        list()!!.refreshData()
        assertEquals(listOf("Ana", "Beatriz"), waitFor({ texts(list()?.recyclerView, R.id.anchor_name) }) { it.isNotEmpty() })
    }
}
