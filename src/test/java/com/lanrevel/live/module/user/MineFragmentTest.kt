/*
 * Each test signs in with its own account through openDashboard. openDashboard logs in
 * synchronously, fetches the main info and waits until SessionManager holds a new object. It then
 * grants every permission group, opens HomeActivity, taps the DASHBOARD key on the bottom bar and
 * idles the main looper so MineFragment is attached. Tests act on that fragment and check the
 * result both on screen and on the server: through ApiService for do-not-disturb, through
 * LocalServer.reports for complaints, and through a fresh login for account deletion. Separate
 * accounts keep one test's server changes, such as the deleted account or the switch, out of
 * another's.
 */
package com.lanrevel.live.module.user

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import com.lanrevel.live.R
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.module.permission.PermissionGroups
import com.lanrevel.live.activity.LoginActivity
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.home.view.BottomBar
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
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

/**
 * DASHBOARD tab of the home screen: the signed-in user's name, id and coin balance from the server,
 * do-not-disturb kept by the server, complaints, and the account-info sheet with the id and password to log in with.
 */
@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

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

    /** Signs in with the account and shows the home screen's DASHBOARD tab; returns its fragment. */
    private fun openDashboard(account: String, password: String): MineFragment {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        SessionManager.getInstance().setLoginUser(api.login(account, password, "1").blockingFirst().data)
        // The wait compares object identity with this earlier value, so it ends only after
        // fetchMainInfo has stored a reply, even one with the same contents.
        val before = SessionManager.getInstance().mainInfo
        SessionManager.getInstance().fetchMainInfo(null)
        waitFor({ SessionManager.getInstance().mainInfo !== before }) { it }

        // Every permission in PermissionGroups.ALL_PERMISSIONS is granted before HomeActivity
        // starts, so its permission checks find them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PermissionGroups.ALL_PERMISSIONS)
        val home = HomeTestHost.open(HomeActivity::class.java).get()
        val bar = home.findViewById<BottomBar>(R.id.home_bar)
        bar.getChildAt(bar.indexOfKey("DASHBOARD")).performClick()
        // Idling runs the work queued by the tab click, so the single() below finds exactly one
        // MineFragment.
        shadowOf(Looper.getMainLooper()).idle()
        return home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    @Test
    fun dashboardShowsNameIdAndBalance() {
        val mine = openDashboard("100001", "secret1").requireView()
        assertEquals("Marco", mine.findViewById<TextView>(R.id.tv_name).text.toString())
        // The id is shown with an ID: prefix and no space.
        assertEquals("ID:100001", mine.findViewById<TextView>(R.id.tv_id).text.toString())
        assertEquals("500", mine.findViewById<TextView>(R.id.my_coins).text.toString())
    }

    @Test
    fun doNotDisturbAsksFirstThenTurnsOnAndOffOnTheServer() {
        val mine = openDashboard("100002", "secret2").requireView()
        val switch = mine.findViewById<CompoundButton>(R.id.switch_do_not_disturb)
        // Asks the server on each call, so each check sees what the server stored, not what the
        // switch shows.
        val onServer = { RetrofitClient.getRetrofit().create(ApiService::class.java).fetchMainInfo().blockingFirst().data.userAccount.isDisturbed }
        mine.findViewById<View>(R.id.cl_do_not_disturb).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Turning the mode on shows a confirmation first; clicking yes on the latest dialog
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        waitFor({ switch.isChecked }) { it }
        // The switch, the server and the account cached in SessionManager must all agree after the
        // change.
        assertEquals(listOf(true, true, true), listOf(switch.isChecked, onServer(), SessionManager.getInstance().account.isDisturbed))
        mine.findViewById<View>(R.id.cl_do_not_disturb).performClick() // off without asking
        // The switch is polled because it changes only after the server's answer arrives.
        waitFor({ !switch.isChecked }) { it }
        assertEquals(listOf(false, false, false), listOf(switch.isChecked, onServer(), SessionManager.getInstance().account.isDisturbed))
    }

    @Test
    fun complaintOpenedFromTheDashboardReachesTheServer() {
        val mine = openDashboard("100001", "secret1").requireView()
        // Clearing earlier starts makes nextStartedActivity below return the complaint screen's
        // Intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        mine.findViewById<View>(R.id.ll_complaints).performClick()
        val complaints = HomeTestHost.open(HostActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        complaints.get().findViewById<RadioButton>(R.id.rb_option3).performClick()
        complaints.get().findViewById<EditText>(R.id.etInput).setText("asked me for money")
        complaints.get().findViewById<View>(R.id.tvSubmit).performClick()
        // LocalServer records each report it receives, so polling it shows when the submitted
        // complaint has arrived.
        waitFor({ LocalServer.reports().isNotEmpty() }) { it }
        // The third option is expected on the server as index 3, together with the typed text
        // unchanged.
        assertEquals(listOf(3, "asked me for money"), LocalServer.reports().single().let { listOf(it["index"], it["description"]) })
        // Submitting must also close the complaint screen.
        assertEquals(true, complaints.get().isFinishing)
    }

    @Test
    fun accountInfoShowsTheAccountLogin() {
        val mine = openDashboard("300001", "pw-300001")
        mine.requireView().findViewById<View>(R.id.ll_account_info).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by its fragment tag once the looper has run the click. The id shown
        // must equal the session's current user id.
        val sheet = mine.childFragmentManager.findFragmentByTag("AccountInfoFragment")!!.requireView()
        assertEquals(SessionManager.currentUserId(), sheet.findViewById<TextView>(R.id.user_id).text.toString())
        assertEquals("pw-300001", sheet.findViewById<TextView>(R.id.user_password).text.toString())
    }

    @Test
    fun deletingTheAccountEndsItOnTheServerAndReturnsToLogin() {
        val mine = openDashboard("300002", "pw-300002")
        // Kept so the id of the account created by the next login can be compared with it.
        val uid = SessionManager.currentUserId()
        mine.requireView().findViewById<View>(R.id.ll_account_info).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        mine.childFragmentManager.findFragmentByTag("AccountInfoFragment")!!.requireView()
            .findViewById<View>(R.id.delete_account).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        // Typing the word is what lets yes confirm, as the ActionDialog test shows.
        confirm.findViewById<EditText>(R.id.et_input).setText("delete")
        confirm.findViewById<View>(R.id.yes).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        // Each poll consumes every recorded start and keeps the most recent one. The wait ends
        // once that latest start is LoginActivity.
        waitFor({ generateSequence { app.nextStartedActivity }.forEach { started = it }; started?.component?.className == LoginActivity::class.java.name }) { it }
        assertEquals(LoginActivity::class.java.name, started?.component?.className)
        // The same id and password now open a new account: the old one is gone.
        val again = RetrofitClient.getRetrofit().create(ApiService::class.java).login("300002", "pw-300002", "1").blockingFirst().data
        assertNotEquals(uid, again.userId)
    }
}
