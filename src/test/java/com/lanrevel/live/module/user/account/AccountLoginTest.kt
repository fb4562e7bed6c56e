/*
 * Drives the login screen under Robolectric against a local server started once for the class.
 * `loginScreen` resets the shared session and the queue of started activities, so each test begins
 * signed out. `refusal` taps a third-party button, runs the sign-in activity the screen requested
 * as a real activity, and hands that activity's result back; it returns the toast text. `login`
 * drives the account-id sheet instead. `SessionManager` and the Firebase test user live for the
 * whole JVM, so `closeScreens` resets them after every test.
 */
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
import com.lanrevel.live.widget.dialog.LoadingDialog
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The login screen against the local server: account id + password in its account sheet; Google and Facebook, whose sign-in services refuse unless a test names the user. */
@RunWith(RobolectricTestRunner::class)
class AccountLoginTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = HomeTestHost.stop()
    }

    /**
     * The application is used both for string lookups and, through `shadowOf(app)`, for the queue
     * of activities the screens start.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun closeScreens() {
        HomeTestHost.closeAll()
        // Clears the test user so that one set by `googleUserNamedByTheTestLogsIn` cannot let a
        // later refusal test sign in.
        FirebaseAuth.setTestUser(null)
    }

    /** The login screen, opened signed out. */
    private fun loginScreen(): LoginActivity {
        // The context and the "test" channel are set, and the user cache cleared, on every call,
        // so a test starts signed out whatever an earlier test left behind.
        AppState.setAppContext(app); AppState.setChannel("test")
        SessionManager.getInstance().clearUserCache()
        // Drops activities queued by earlier tests, so the `next…` reads below see only requests
        // from this screen.
        shadowOf(app).clearNextStartedActivities()
        return HomeTestHost.open(LoginActivity::class.java).get()
    }

    /** Taps [button]; the sign-in screen it asks for runs as the system starts it, and its answer goes back. */
    private fun refusal(button: Int): String? {
        // Each call opens a fresh login screen; the caller resets toasts between calls when it
        // needs the second toast.
        val login = loginScreen()
        login.findViewById<View>(button).performClick()
        // The request the button made with `startActivityForResult`; its intent names the sign-in
        // activity to run.
        val request = shadowOf(login).nextStartedActivityForResult
        // The activity class is loaded by name from that intent and built with the same intent, so
        // the real sign-in screen runs. `asSubclass` throws if the class is not an Activity.
        val screen = Robolectric.buildActivity(Class.forName(request.intent.component!!.className).asSubclass(Activity::class.java), request.intent)
        // With a calling activity set, the sign-in screen can see who asked, and its result is
        // meant for the login screen.
        shadowOf(screen.get()).setCallingActivity(login.componentName)
        HomeTestHost.open(screen)
        // Facebook's screen asks the Facebook app, which can't be had here: it answers canceled
        shadowOf(screen.get()).nextStartedActivityForResult?.let { shadowOf(screen.get()).receiveResult(it.intent, Activity.RESULT_CANCELED, null) }
        // Whatever result code and data the sign-in screen set are delivered to the login screen,
        // as the system would deliver them.
        shadowOf(login).receiveResult(request.intent, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        // A toast marks the end of the attempt. `waitFor` keeps polling until one exists, so a
        // toast left over from an earlier call would end the wait too soon.
        HomeTestHost.waitFor({ ShadowToast.getLatestToast() }) { it != null }
        // Only dialogs still showing count. The list's text becomes the message if the assertion
        // fails.
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        // A toast alone does not prove the attempt has ended, because the progress dialog could
        // still be up.
        assertFalse(shown.toString(), shown.any { it is LoadingDialog }) // the loading dialog is closed
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun googleAndFacebookRefuseWithoutAUserNamedByATest() {
        // no Google Play services here: Google's sign-in screen answers SIGN_IN_FAILED
        assertEquals(app.getString(R.string.server_no_response), refusal(R.id.btnGoogle))
        // Without this reset, the Google toast would already satisfy the next `refusal`'s wait.
        ShadowToast.reset()
        assertEquals(app.getString(R.string.login_cancel), refusal(R.id.btnFacebook))
        // Neither refusal left a signed-in user.
        assertEquals(null, SessionManager.currentLoginUser())
    }

    @Test
    fun googleUserNamedByTheTestLogsIn() {
        // The Firebase user the sign-in step reads. Without it, Google sign-in is refused as in
        // the test above.
        FirebaseAuth.setTestUser(FirebaseUser("g-ana", "firebase-token", "Ana", "ana@example.com", null, null))
        val login = loginScreen()
        login.findViewById<View>(R.id.btnGoogle).performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        // the answer Google Play services gives for the account the test names
        val account = GoogleSignInAccount.zab("""{"id":"g-ana","tokenId":"google-token","email":"ana@example.com","displayName":"Ana",
            "expirationTime":"4102444800","obfuscatedIdentifier":"g-ana","grantedScopes":[]}""")
        // Google's screen is skipped. The account goes back to the login screen with `RESULT_OK`
        // under the "googleSignInAccount" extra.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // Each poll drains the started-activity queue until it is null, stopping at the first
        // HomeActivity. Activities read before it are consumed.
        val home = HomeTestHost.waitFor({ generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == HomeActivity::class.java.name } }) { it }
        // Pairing the user name with the home flag puts both facts in one assertion and one
        // failure message.
        assertEquals("Ana" to true, SessionManager.currentLoginUser()?.userName to home)
    }

    /** Types the id and password, taps login and waits for the toast or the screen that ends the attempt. */
    private fun login(account: String, password: String): String? {
        val activity = loginScreen()
        // Opens the account-id sheet. The sheet is a dialog, so its fields are found through the
        // latest dialog's decor view.
        activity.findViewById<View>(R.id.view_account_login).performClick()
        // Runs pending main-thread work so the sheet is showing before `getLatestDialog` is read.
        shadowOf(Looper.getMainLooper()).idle()
        val view = ShadowDialog.getLatestDialog().window!!.decorView
        view.findViewById<EditText>(R.id.et_id).setText(account)
        view.findViewById<EditText>(R.id.et_pw).setText(password)
        view.findViewById<View>(R.id.view_login).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // A toast means a refusal; a started activity means success. `peek` leaves the activity
        // queued, so `rightPasswordLogsIn` can still read it with `nextStartedActivity`.
        HomeTestHost.waitFor({ ShadowToast.getLatestToast() != null || app.peekNextStartedActivity() != null }) { it }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun rightPasswordLogsIn() {
        // The toast is ignored here; success is judged by the session and by the activity that was
        // started.
        login("100001", "secret1")
        assertEquals("100001", SessionManager.currentUserId())
        // After login, the main info's status for this account reads 1.
        assertEquals(1, SessionManager.getInstance().mainInfo.status)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun wrongPasswordIsRefused() {
        val toast = login("100002", "wrong")
        // A wrong password shows the same `server_no_response` text that the Google refusal shows.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_no_response), toast)
        assertNotEquals("100002", SessionManager.currentUserId())
    }
}
