/*
 * Checks the install-referrer path under Robolectric. A fake Play Store referrer service is
 * registered so InstallReferrerSdk can bind to it, and the referrer it returns must end up in
 * ConfigStore. Two logins through the real login sheet must then raise the coin balance by exactly
 * 100 in total. The local server runs for the whole class, and screens are closed after each test,
 * so the balance read before the first login is the baseline for both checks.
 */
package com.lanrevel.live.app.sdks

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.lanrevel.live.R
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.user.account.AccountLoginFragment
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Play install referrer is stored at start and sent with each login; the server rewards it once. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {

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

    /** A Play Store that reports the given referrer to the referrer library. */
    private fun playStoreWithReferrer(referrer: String) {
        val app = RuntimeEnvironment.getApplication()
        // The bind is routed by this package and service class and by the intent action below; if
        // any of them changes, the SDK finds nothing to bind to.
        val play = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val pm = shadowOf(app.packageManager)
        // Makes the Play Store package visible to the shadow package manager, with a version code,
        // so a lookup of the store before binding finds it.
        pm.installPackage(PackageInfo().apply {
            packageName = play.packageName; versionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = play.packageName }
        })
        pm.addServiceIfNotPresent(play)
        pm.addIntentFilterForService(play, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Any bindService to this component now gets this in-process binder.
        shadowOf(app).setComponentNameAndServiceForBindService(play, object : IGetInstallReferrerService.Stub() {
            // Every c request is answered with a bundle holding the referrer under
            // install_referrer, so the value passed in comes back unchanged.
            override fun c(request: Bundle) = Bundle().apply { putString("install_referrer", referrer) }
        })
    }

    private fun accountLogin() {
        ShadowToast.reset()
        // The theme is set on the activity instance before HomeTestHost.open drives it, so the
        // sheet's views inflate with the app's attributes.
        val activity = HomeTestHost.open(Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.AppTheme) }).get()
        val sheet = AccountLoginFragment()
        sheet.show(activity.supportFragmentManager, "AccountLoginFragment")
        // Idles the main looper so the fragment transaction commits and requireView() has a view
        // to return.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<EditText>(R.id.et_id).setText("100001")
        sheet.requireView().findViewById<EditText>(R.id.et_pw).setText("secret1")
        sheet.requireView().findViewById<View>(R.id.view_login).performClick()
        // Login runs asynchronously, and the toast is the sign that the round trip is done, so the
        // balance is read only afterwards.
        waitFor({ ShadowToast.getLatestToast() != null }) { it }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_success_main), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun referrerIsStoredAndRewardedOnce() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        playStoreWithReferrer("utm_source=friend")
        InstallReferrerSdk.fetchInstallReferrer(RuntimeEnvironment.getApplication())
        // The referrer arrives through a bound-service callback, so the test polls ConfigStore
        // until the value appears.
        waitFor({ ConfigStore.getInstance().getString("install_referer").isNotEmpty() }) { it }
        assertEquals("utm_source=friend", ConfigStore.getInstance().getString("install_referer"))

        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        // Signs in directly through the API so that balance has a session; the baseline is read
        // after this step.
        SessionManager.getInstance().setLoginUser(api.login("100001", "secret1", "1").blockingFirst().data)
        // Fetches the balance from the server on each call, synchronously through execute().
        val coins = { api.balance.execute().body()!!.data.gemsBalance }
        val before = coins()
        accountLogin()
        assertEquals(before + 100, coins())
        // The second login sends the same referrer again, and the unchanged balance shows the
        // reward is granted once, not per login.
        accountLogin()
        assertEquals(before + 100, coins())
    }
}
