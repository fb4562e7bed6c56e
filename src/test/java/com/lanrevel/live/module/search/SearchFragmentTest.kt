/*
 * Opens the search screen as a HostActivity whose extras come from SearchFragment.createBundle
 * plus the SEARCH_TYPE host type. Before that, the test signs in directly through the Retrofit
 * ApiService so the session holds a server-issued user. Rows are read from the fragment's
 * RecyclerView and the footer from its message TextView. One test stops the server while
 * scrolling, then restarts it and signs in again to exercise the retry.
 */
package com.lanrevel.live.module.search

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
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

/** Search screen (HostActivity type 10): the keyword's first page of anchors from the server, each with her state; the footer that loads the next page. */
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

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

    private fun signIn() {
        // Sets the application context and channel before the Retrofit client is used.
        // blockingFirst then makes the login finish before any screen opens.
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)
    }

    private fun search(keyword: String): SearchFragment {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), HostActivity::class.java)
            .putExtras(SearchFragment.createBundle(keyword).apply { putInt("host_type", HostActivity.SEARCH_TYPE) })
        val activity = HomeTestHost.open(HostActivity::class.java, intent).get()
        // The host activity must hold exactly this one fragment; single() fails the test
        // otherwise.
        return activity.supportFragmentManager.fragments.single() as SearchFragment
    }

    @Test
    fun keywordListsMatchingAnchors() {
        // Rows without a tv_name view, such as the load-more footer, are skipped. Each state icon
        // is identified by the resource id its drawable was created from, as recorded by
        // Robolectric's shadow.
        val fragment = search("i")
        // name to state icon: online, busy (do not disturb)
        val found = HomeTestHost.waitFor({ fragment.recyclerView?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
            .filter { it.findViewById<View>(R.id.tv_name) != null }
            .associate { it.findViewById<TextView>(R.id.tv_name).text.toString() to
                shadowOf(it.findViewById<ImageView>(R.id.iv_anchor_online).drawable).createdFromResId } }) { it.size >= 2 }
        // Only these two names are compared, so further matches for the keyword do not change the
        // result. The wait above only needs two named rows to be bound.
        assertEquals(mapOf("Lucia" to R.drawable.ic_anchor_online, "Emily" to R.drawable.ic_anchor_nodisturb),
            found.filterKeys { it in setOf("Lucia", "Emily") })
    }

    /** The next page fails while the server is down: the footer offers a retry; a tap once it is back (a new server, a new session) reaches the end of the 8 matches. */
    @Test
    fun failedNextPageOffersARetryThatLoadsIt() {
        val list = search("a").recyclerView!!
        // Waits until at least two row views are attached, so the first page is in before
        // scrolling to the end asks for the next one.
        HomeTestHost.waitFor({ list.childCount }) { it > 1 }
        // Yields null while the message view is missing or not shown, so the waits below only
        // accept text a user could see.
        val footer = { list.findViewById<TextView>(R.id.message)?.takeIf { it.isShown }?.text?.toString() }
        LocalServer.stop()
        try {
            list.smoothScrollToPosition(list.adapter!!.itemCount - 1)
            assertEquals(list.context.getString(R.string.load_more_error), HomeTestHost.waitFor(footer) { it != null })
        } finally {
            HomeTestHost.startServer(); signIn()
        }
        (list.findViewById<View>(R.id.message).parent as View).performClick()
        assertEquals(list.context.getString(R.string.load_more_no_more), HomeTestHost.waitFor(footer) { it != null })
    }
}
