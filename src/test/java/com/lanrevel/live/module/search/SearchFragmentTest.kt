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

/** Search screen (HostActivity type 10): the keyword's first page of anchors from the server, each with her state. */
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

    @Test
    fun keywordListsMatchingAnchors() {
        val app = RuntimeEnvironment.getApplication()
        AppState.setAppContext(app); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)

        val intent = Intent(app, HostActivity::class.java)
            .putExtras(SearchFragment.createBundle("i").apply { putInt("host_type", HostActivity.SEARCH_TYPE) })
        val activity = HomeTestHost.open(HostActivity::class.java, intent).get()
        val fragment = activity.supportFragmentManager.fragments.single() as SearchFragment
        // name to state icon: online, busy (do not disturb)
        val found = HomeTestHost.waitFor({ fragment.recyclerView?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
            .filter { it.findViewById<View>(R.id.tv_name) != null }
            .associate { it.findViewById<TextView>(R.id.tv_name).text.toString() to
                shadowOf(it.findViewById<ImageView>(R.id.iv_anchor_online).drawable).createdFromResId } }) { it.size >= 2 }
        assertEquals(mapOf("Lucia" to R.drawable.ic_anchor_online, "Emily" to R.drawable.ic_anchor_nodisturb),
            found.filterKeys { it in setOf("Lucia", "Emily") })
    }
}
