package com.lanrevel.live.module.detail

import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Anchor detail (HostActivity type 4, as the discover grid opens it): the anchor's info and state, and follow kept by the server. */
@RunWith(RobolectricTestRunner::class)
class DetailFragmentTest {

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
    fun showsTheAnchorAndFollowReachesTheServer() {
        HomeTestHost.signIn("100002", "secret2")
        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        HostActivity.launch(from, 4, DetailFragment.createBundle("200001"))
        val activity = HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()

        val name = waitFor({ activity.findViewById<TextView>(R.id.tvName)?.text?.toString() }) { !it.isNullOrEmpty() }
        assertEquals("Lucia", name)
        assertEquals("Coffee and flamenco.", activity.findViewById<TextView>(R.id.tvAbout).text.toString())
        assertEquals("Online", activity.findViewById<TextView>(R.id.tv_anchor_online).text.toString())

        val api = RetrofitClient.getRetrofit().create(AnchorApiService::class.java)
        activity.findViewById<TextView>(R.id.tvFollow).performClick()
        assertTrue(waitFor({ api.fetchAnchorInfo("200001").blockingFirst().data.isFollowed }) { it })
        Thread.sleep(600) // the button takes taps again after 500 ms
        shadowOf(android.os.Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.tvFollow).performClick()
        assertEquals(false, waitFor({ api.fetchAnchorInfo("200001").blockingFirst().data.isFollowed }) { !it })
    }
}
