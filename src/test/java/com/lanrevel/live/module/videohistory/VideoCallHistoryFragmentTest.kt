/*
 * Checks the call-history list against the local server. The test signs in through the API, then
 * makes a call and cancels it at once, so the server holds one call that was never answered. It
 * opens the history as a HostActivity from a bare activity and polls until a name appears. The
 * single row must show zero talk time and the call's time of day.
 */
package com.lanrevel.live.module.videohistory

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Call history (HostActivity type 13): the user's calls on the server, by the other party's name, with when and how long. */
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
        // Taken before the call, so if the minute changes before the row is read, either minute is
        // accepted.
        val before = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
        // `makeCall` returns the call's channel, which is passed to `cancelCall`. `execute` runs
        // each request synchronously, and `body()!!` fails if the call could not be made.
        calls.cancelCall(calls.makeCall(200001, 0).execute().body()!!.data.channel).execute()

        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        HostActivity.launch(from, HostActivity.VIDEO_CALL_HISTORY_TYPE, VideoCallHistoryFragment.createBundle())
        val host = HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
        // Re-read on each poll, because the rows load after the screen opens.
        val names = { HomeTestHost.texts(host.findViewById(R.id.recycler_view), R.id.user_name) }
        assertEquals(listOf("Lucia"), HomeTestHost.waitFor(names) { it.isNotEmpty() })
        // a call that never started: made today, no talk time
        val list = host.findViewById<RecyclerView>(R.id.recycler_view)
        // Only the child with a name view counts. `single` fails if there are two such rows or
        // none.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { it.findViewById<TextView>(R.id.user_name) != null }
        // A call that never started shows the stream-time label followed by "00:00".
        assertEquals(host.getString(R.string.room_list_stream_time) + "00:00", row.findViewById<TextView>(R.id.video_state).text.toString())
        val time = row.findViewById<TextView>(R.id.last_time).text.toString()
        // The time is shown as HH:mm in the default locale, and must equal the minute before or
        // after the call.
        assertTrue(time, time in setOf(before, SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())))
    }
}
