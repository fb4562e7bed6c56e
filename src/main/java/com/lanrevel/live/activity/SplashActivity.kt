/*
 * onCreate either routes at once or shows the terms dialog and routes when it is dismissed. route
 * passes the launch URI on to the next screen and closes the splash screen.
 */
package com.lanrevel.live.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lanrevel.live.R
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.preferences.ConfigStore
import com.lanrevel.live.module.ui.dialog.TermofServiceDialogFragment
import com.lanrevel.live.module.user.account.LoginFragment

/**
 * The launcher. Until the terms of service are agreed it shows them (refusing closes the app);
 * then a logged-out user goes to the login screen (tagged "SplashActivity", so that a haku:// link
 * it was opened with is followed after login) and a logged-in user to the home screen.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The agreement is read from the persisted config store on every launch.
        if (ConfigStore.getInstance().getBoolean("agreed_to_terms_of_service")) {
            route()
        } else {
            val terms = TermofServiceDialogFragment()
            // The isFinishing guard keeps a dismissal that closed the app from routing anyway.
            terms.setCustomDismissListener { if (!isFinishing) route() }
            terms.show(supportFragmentManager)
        }
    }

    private fun route() {
        if (SessionManager.isLoggedIn()) {
            HomeActivity.start(this, intent.data)
        } else {
            LoginActivity.launch(this, intent.data, LoginFragment.createArgument("SplashActivity"))
        }
        // The splash screen finishes after routing, so back does not return to it.
        finish()
    }
}
