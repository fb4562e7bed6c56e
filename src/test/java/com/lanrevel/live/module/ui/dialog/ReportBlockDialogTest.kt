package com.lanrevel.live.module.ui.dialog

import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.lanrevel.live.R
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.idleUntil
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

/** Report dialog (reason row and note) and block confirm dialog reach the server. */
@RunWith(RobolectricTestRunner::class)
class ReportBlockDialogTest {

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
    fun reportSendsTheChosenReasonAndBlockListsTheUser() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)
        val activity = HomeTestHost.open(AppCompatActivity::class.java).get()

        val report = ReportDialog.newInstance("200001", null)
        report.show(activity.supportFragmentManager, "ReportDialog")
        shadowOf(Looper.getMainLooper()).idle()
        report.requireView().findViewById<android.view.View>(R.id.ll3).performClick()
        report.requireView().findViewById<EditText>(R.id.et).setText("spam")
        report.requireView().findViewById<android.view.View>(R.id.view_report).performClick()
        idleUntil { LocalServer.reports().isNotEmpty() }
        val sent = LocalServer.reports().single()
        assertEquals(listOf("200001", 2, "spam"), listOf(sent["to"], sent["reasonid"], sent["reason"]))

        val block = BlockConfirmDialog.newInstance("200002")
        block.show(activity.supportFragmentManager, "BlockConfirmDialog")
        shadowOf(Looper.getMainLooper()).idle()
        block.requireView().findViewById<android.view.View>(R.id.tv_right).performClick()
        val blacklist = { RetrofitClient.getRetrofit().create(AnchorApiService::class.java).fetchBlacklist().execute().body()!!.data.items.map { it.userId } }
        idleUntil { blacklist().isNotEmpty() }
        assertEquals(listOf("200002"), blacklist())
    }
}
