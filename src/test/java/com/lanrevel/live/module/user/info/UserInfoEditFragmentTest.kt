/*
 * Checks that profile edits reach the server. `openEdit` signs in through the API, makes the reply
 * the session user, and launches the edit HostActivity from a bare activity. The nickname and
 * intro each open a second HostActivity text editor for a result, and `type` fills it, confirms it
 * and delivers its result back. The gender goes through a `BottomSelectDialog` found by tag in the
 * edit fragment's child fragments. Each change is polled on the server with `fetchUserProfile`,
 * then checked on screen.
 */
package com.lanrevel.live.module.user.info

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import com.lanrevel.live.module.ui.dialog.BottomSelectDialog
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Profile edit (HostActivity type 1): a new nickname, and an intro where there was none, typed in the text editor, and a gender picked in its bottom sheet, are saved on the server. */
@RunWith(RobolectricTestRunner::class)
class UserInfoEditFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    /**
     * Created on first use, inside a test, when the class's server is already running.
     */
    private val api by lazy { RetrofitClient.getRetrofit().create(ApiService::class.java) }

    @After
    fun closeScreens() = HomeTestHost.closeAll()

    /** Signs in [account] and opens its profile edit page. */
    private fun openEdit(account: String, password: String): HostActivity {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        // The login reply's data becomes the session user directly; the login screen is never
        // shown.
        SessionManager.getInstance().setLoginUser(api.login(account, password, "1").blockingFirst().data)
        val from = HomeTestHost.open(android.app.Activity::class.java).get()
        HostActivity.launch(from, HostActivity.EDIT_TYPE, UserInfoEditFragment.createArgument())
        // The plain activity only launches the host; the host's intent is read from the launcher's
        // queue.
        return HomeTestHost.open(HostActivity::class.java, shadowOf(from).nextStartedActivity).get()
    }

    @Test
    fun genderPickedInTheBottomSheetIsSavedOnTheServer() {
        val edit = openEdit("300001", "secret3") // a new account: no gender yet, so its row takes taps
        // The row is enabled only after the profile loads, so the test polls before tapping.
        waitFor({ edit.findViewById<android.view.View>(R.id.uiv_gender)?.isEnabled == true }) { it }
        edit.findViewById<android.view.View>(R.id.uiv_gender).performClick()
        // Runs pending main-thread work so the sheet is committed before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = edit.supportFragmentManager.fragments.first { it is UserInfoEditFragment }
        val rows = (fragment.childFragmentManager.findFragmentByTag("BottomSelectDialog") as BottomSelectDialog).bottomSelectDialogBinding.container
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it as? TextView)?.text == edit.getString(R.string.female) }.performClick()
        // The id is read from the session user rather than the typed account, so the poll below
        // reads the same profile the screen saved.
        val uid = SessionManager.currentLoginUser()!!.userId
        // Picking female makes the server's gender read 2. Polling covers the save's delay.
        waitFor({ api.fetchUserProfile(uid).blockingFirst().data.gender == 2 }) { it }
        assertEquals(2, api.fetchUserProfile(uid).blockingFirst().data.gender)
        assertEquals(edit.getString(R.string.female), edit.findViewById<TextView>(R.id.tv_gender).text.toString())
    }

    @Test
    fun newNicknameIsSavedOnTheServer() {
        val edit = openEdit("100002", "secret2")
        // The name row's first child is the TextView showing the name. Each step is null-tolerant
        // because the row may not exist yet.
        val name = { (edit.findViewById<ViewGroup>(R.id.uiv_name)?.getChildAt(0) as TextView?)?.text?.toString() }
        // Waits for the loaded name before tapping, so the editor opens with the current name.
        waitFor({ name() == "Ben" }) { it }
        edit.findViewById<ViewGroup>(R.id.uiv_name).performClick()

        type(edit, "Benny")
        // The session user changes once the save is done, so the checks below run after it.
        waitFor({ SessionManager.currentLoginUser()?.userName == "Benny" }) { it }

        assertEquals("Benny", name())
        assertEquals("Benny", api.fetchUserProfile("100002").blockingFirst().data.userName)

        // Ben has no intro yet
        edit.findViewById<View>(R.id.uiv_about).performClick()
        type(edit, "Tea and chess.")
        // Polls the server, because the intro is saved after the editor's result arrives.
        waitFor({ api.fetchUserProfile("100002").blockingFirst().data.about == "Tea and chess." }) { it }
        assertEquals("Tea and chess.", edit.findViewById<TextView>(R.id.tv_about).text.toString())
        assertEquals("Tea and chess.", api.fetchUserProfile("100002").blockingFirst().data.about)
    }

    /** Types [value] in the text editor the edit page just opened, confirms, and hands its result back. */
    private fun type(edit: HostActivity, value: String) {
        // The editor the tapped row requested with `startActivityForResult`.
        val request = shadowOf(edit).nextStartedActivityForResult
        // The editor is opened with that same intent, so it gets the arguments the edit page sent.
        val text = HomeTestHost.open(HostActivity::class.java, request.intent).get()
        text.findViewById<EditText>(R.id.et_text).setText(value)
        // Confirming sets the editor's result code and data.
        text.findViewById<TextView>(R.id.tv_confirm).performClick()
        // That result goes back to the edit page as the answer to its request, which starts the
        // save.
        shadowOf(edit).receiveResult(request.intent, shadowOf(text).resultCode, shadowOf(text).resultIntent)
    }
}
