package com.lanrevel.live.module.search

import android.content.Intent
import android.os.Looper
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

/** Search screen (HostActivity type 10): the keyword's first page of anchors from the server. */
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
            .putExtras(SearchFragment.createBundle("luc").apply { putInt("host_type", HostActivity.SEARCH_TYPE) })
        val activity = HomeTestHost.open(HostActivity::class.java, intent).get()
        val fragment = activity.supportFragmentManager.fragments.single() as SearchFragment
        var names = emptyList<String>()
        val end = System.currentTimeMillis() + 5000
        while (names.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            val list = fragment.recyclerView ?: continue
            names = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_name)?.text?.toString() }
        }
        assertEquals(listOf("Lucia"), names)
    }
}
