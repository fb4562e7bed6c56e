package com.lanrevel.live.module.videohistory

import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.api.CallApi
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

/** Call history (HostActivity type 13): the user's calls on the server, by the other party's name. */
@RunWith(RobolectricTestRunner::class)
class VideoCallHistoryFragmentTest {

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
    fun listsCallsFromTheServer() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)
        val calls = RetrofitClient.getRetrofit().create(CallApi::class.java)
        calls.cancelCall(calls.makeCall(200001, 0).execute().body()!!.data.channel).execute()

        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        HostActivity.launch(from, HostActivity.VIDEO_CALL_HISTORY_TYPE, VideoCallHistoryFragment.createBundle())
        val host = HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
        val names = { HomeTestHost.texts(host.findViewById(R.id.recycler_view), R.id.user_name) }
        assertEquals(listOf("Lucia"), HomeTestHost.waitFor(names) { it.isNotEmpty() })
    }
}
