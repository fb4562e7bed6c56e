/*
 * Hosts a single call screen chosen from the launching Intent. Each companion launcher builds an
 * Intent whose "live_type" extra names the screen, plus "user_info" and usually a "call_type"
 * number. handleIntent passes that Intent to LiveFragmentFactory, and a null result finishes the
 * activity. onCreate also secures the window, lets it appear over the lock screen and requests
 * camera and audio permissions if they are missing; EasyPermissions routes the result to the
 * PermissionCallbacks methods. The back key is swallowed, and destroying the activity asks
 * AIAHelper to schedule its next anchor.
 */
package com.lanrevel.live.module.live

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.lanrevel.live.activity.BaseActivity
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.sdks.LiveManager
import com.lanrevel.live.data.api.ApiCalls
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.module.helper.AIAHelper
import com.lanrevel.live.module.live.factory.LiveFragmentFactory
import com.lanrevel.live.module.live.ui.EndCallFragment
import com.lanrevel.live.module.permission.PermissionGroups
import com.lanrevel.live.module.permission.PermissionSettingsDialogFragment
import com.lanrevel.live.util.LocaleManager
import com.lanrevel.live.util.log.Logger

import pub.devrel.easypermissions.EasyPermissions

class LiveActivity : BaseActivity(), EasyPermissions.PermissionCallbacks {
    companion object {
        private const val TAG = "LiveActivity"
        /**
         * Request code that EasyPermissions matches when the camera and audio request result comes
         * back.
         */
        private const val RC_LIVE_PERM = 2

        @JvmStatic
        fun makeCall(context: Context, anchorInfo: AnchorInfo) {
            if (!SessionManager.isLoggedIn()) {
                Toast.makeText(context, context.resources.getString(2131820680), Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(context, LiveActivity::class.java)
            intent.putExtra("live_type", "CallFragment")
            intent.putExtra("user_info", anchorInfo)
            intent.putExtra("call_type", 0)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun makeCall(context: Context, accountId: String?) {
            // Looks up the anchor first; if the callback receives null, no call starts and nothing
            // is shown.
            ApiCalls.fetchAnchorInfo(accountId) { info ->
                info?.let { makeCall(context, it) }
            }
        }

        @JvmStatic
        fun autoCall(context: Context, anchorInfo: AnchorInfo) {
            if (!SessionManager.isLoggedIn()) {
                Toast.makeText(context, context.resources.getString(2131820680), Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(context, LiveActivity::class.java)
            intent.putExtra("live_type", "AutoCallFragment")
            intent.putExtra("user_info", anchorInfo)
            intent.putExtra("call_type", 2)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun autoCall(context: Context, accountId: String?) {
            ApiCalls.fetchAnchorInfo(accountId) { info ->
                info?.let { autoCall(context, it) }
            }
        }

        @JvmStatic
        fun answerCall(context: Context, accountId: String?) {
            // A missing id closes LiveManager instead of showing the ring screen, and a failed
            // lookup in startRingFragment does the same.
            if (accountId.isNullOrEmpty()) {
                LiveManager.getInstance().close()
                return
            }
            ApiCalls.fetchAnchorInfo(accountId) { info ->
                startRingFragment(context, info)
            }
        }

        private fun startRingFragment(context: Context, info: AnchorInfo?) {
            if (info != null) {
                val intent = Intent(context, LiveActivity::class.java).apply {
                    putExtra("live_type", "RingFragment")
                    putExtra("user_info", info)
                    putExtra("call_type", 11)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            } else {
                LiveManager.getInstance().close()
            }
        }

        @JvmStatic
        fun mockCall(context: Context, accountId: String?, resourceUrl: String?, muteState: Boolean) {
            // Returns silently when either the id or the URL is empty; the URL and mute flag
            // travel as extras for the mock screen.
            if (accountId.isNullOrEmpty() || resourceUrl.isNullOrEmpty()) return
            ApiCalls.fetchAnchorInfo(accountId) { info ->
                startMockCall(context, resourceUrl, muteState, info)
            }
        }

        private fun startMockCall(context: Context, resourceUrl: String?, muteState: Boolean, info: AnchorInfo?) {
            if (info != null) {
                val intent = Intent(context, LiveActivity::class.java).apply {
                    putExtra("live_type", "MockLiveFragment")
                    putExtra("resource_url", resourceUrl)
                    putExtra("user_info", info)
                    putExtra("mute_state", muteState)
                    putExtra("call_type", 4)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun launchFromFace(fragment: Fragment, anchorInfo: AnchorInfo, onlineStatus: Boolean) {
            val context = fragment.context
            val intent = Intent(context, LiveActivity::class.java).apply {
                putExtra("live_type", "FaceLiveFragment")
                putExtra("online_status", onlineStatus)
                putExtra("user_info", anchorInfo)
                putExtra("call_type", 3)
            }
            fragment.startActivityForResult(intent, 372)
        }

        @JvmStatic
        fun toLiveEndInsufficient(context: Context, anchorInfo: AnchorInfo, duration: String) {
            val intent = Intent(context, LiveActivity::class.java).apply {
                putExtra("live_type", "LiveEndInsufficientFragment")
                putExtra("user_info", anchorInfo)
                putExtra("count", duration)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun toLiveEndSufficient(context: Context, anchorInfo: AnchorInfo) {
            val intent = Intent(context, LiveActivity::class.java).apply {
                putExtra("live_type", "EndCallFragment")
                putExtra("user_info", anchorInfo)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    public override fun attachBaseContext(context: Context) {
        // From API 24 the base context is wrapped with the user's chosen locale, falling back to
        // the default locale when none is set. Older versions get the context unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val userLocale = LocaleManager.getInstance().userLocale
            super.attachBaseContext(LocaleManager.wrapContext(context, userLocale ?: LocaleManager.getInstance().defaultLocale))
            return
        }
        super.attachBaseContext(context)
    }

    override fun finish() {
        // The transition is set after super.finish so that it applies to this activity's exit.
        super.finish()
        overridePendingTransition(2130772004, 2130772017)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the call's content out of screenshots and off non-secure displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        overridePendingTransition(2130772007, 2130772005)
        
        val window = window
        val attributes = window.attributes
        if (attributes != null) {
            // Lets the call screen show over the keyguard, wake the screen and keep it on while
            // the activity is visible.
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        }
        window.attributes = attributes
        
        setContentView(2131492896)
        // The fragment is added before the permission check, so the screen appears even while the
        // permission dialog is pending.
        handleIntent()
        
        if (!EasyPermissions.hasPermissions(this, *PermissionGroups.CAMERA_AND_AUDIO)) {
            // The rationale text is empty; the result comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(
                this,
                "",
                RC_LIVE_PERM,
                *PermissionGroups.CAMERA_AND_AUDIO
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AIAHelper.instance.scheduleNextAnchor()
    }
    
    /**
     * Because super is not called, the back key neither pops the entry added in handleIntent nor
     * finishes the activity; leaving depends on code that calls finish.
     */
    override fun onBackPressed() {
        // Back navigation is ignored on this screen
    }
    
    private fun handleIntent() {
        val fragmentFactory = LiveFragmentFactory(supportFragmentManager)
        // The factory reads the extras set by the companion launchers; a null result closes the
        // activity at once.
        val fragment = fragmentFactory.createFragment(intent)
        
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(2131297088, fragment, null)
            
            // EndCallFragment gets its own pair of animations, and every other fragment uses a
            // second pair.
            if (fragment is EndCallFragment) {
                transaction.setCustomAnimations(
                    2130772018,
                    2130772020
                )
            } else {
                transaction.setCustomAnimations(
                    2130772004,
                    2130772005
                )
            }
            
            transaction.addToBackStack(null)
            transaction.commit()
        } else {
            finish()
        }
    }
    
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Logger.debug(TAG, "onPermissionsDenied:$perms")
        // Only a permanent denial opens the settings dialog; a plain denial is logged, and the
        // request is not repeated here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionSettingsDialogFragment
                .newInstance(ArrayList(perms))
                .show(supportFragmentManager)
        }
    }
    
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Logger.debug(TAG, "onPermissionsGranted$perms")
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so that EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
