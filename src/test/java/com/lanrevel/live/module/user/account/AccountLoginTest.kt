package com.lanrevel.live.module.user.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.activity.LoginActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.stubserver.LocalServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Account id + password login through the login screen's account sheet, against the local server. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {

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

    /** Types the id and password, taps login and waits for the toast or the screen that ends the attempt. */
    private fun login(account: String, password: String): String? {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val activity = HomeTestHost.open(LoginActivity::class.java).get()
        activity.findViewById<View>(R.id.view_account_login).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val view = ShadowDialog.getLatestDialog().window!!.decorView
        view.findViewById<EditText>(R.id.et_id).setText(account)
        view.findViewById<EditText>(R.id.et_pw).setText(password)
        view.findViewById<View>(R.id.view_login).performClick()
        val end = System.currentTimeMillis() + 5000
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (ShadowToast.getLatestToast() == null && app.peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun rightPasswordLogsIn() {
        login("100001", "secret1")
        assertEquals("100001", SessionManager.currentUserId())
        assertEquals(1, SessionManager.getInstance().mainInfo.status)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun wrongPasswordIsRefused() {
        val toast = login("100002", "wrong")
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_no_response), toast)
        assertNotEquals("100002", SessionManager.currentUserId())
    }
}
