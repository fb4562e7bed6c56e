/*
 * onCreate builds the tab bar from the session's module keys and creates the first-recharge view
 * model before the deep-link handler that needs it, and only then handles the launch intent. Each
 * tab tap goes through showTab, which swaps the fragments in one transaction, and then to every
 * function in bottomBarClickListeners. Later intents take the same route through onNewIntent and
 * handleLaunch. What onCreate registers or starts (the call receiver, the heartbeat, the MQTT
 * binding) is undone in onDestroy, so the two must stay paired.
 */
package com.lanrevel.live.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.lanrevel.live.R
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.deeplink.IntentDeepLinkHandler
import com.lanrevel.live.app.deeplink.UriDeepLinkHandler
import com.lanrevel.live.app.sdks.AppUpdateSdk
import com.lanrevel.live.app.sdks.CallBroadcastReceiver
import com.lanrevel.live.app.sdks.FirebaseSdk
import com.lanrevel.live.app.sdks.LiveManager
import com.lanrevel.live.app.sdks.TopOnSdk
import com.lanrevel.live.module.helper.AIAHelper
import com.lanrevel.live.module.helper.AIBHelper
import com.lanrevel.live.module.helper.CountDownManager
import com.lanrevel.live.module.helper.HeartBeatHelper
import com.lanrevel.live.module.helper.MqttConnectionHelper
import com.lanrevel.live.module.home.FirstRechargeViewModel
import com.lanrevel.live.module.home.view.BottomBar
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.module.permission.PermissionDialogFragment
import com.lanrevel.live.module.permission.PermissionGroups
import com.lanrevel.live.module.ui.dialog.TermsDialogHelper
import pub.devrel.easypermissions.EasyPermissions

/**
 * The home screen: a bottom bar with the tabs of the module config, each tab's fragment shown in
 * R.id.fl_content. It handles deep-link intents and URIs, binds the MQTT anchor-state service,
 * starts the heartbeat and the first-recharge countdown, opens the call screen for the fake-call
 * and auto-call helpers, and asks for the call permissions while any is missing.
 */
class HomeActivity : BaseActivity() {

    /** Told the key of every tab the user taps, also when it is already selected. */
    val bottomBarClickListeners: MutableList<(String) -> Unit> = mutableListOf()

    private lateinit var bottomBar: BottomBar
    private lateinit var intentDeepLinkHandler: IntentDeepLinkHandler
    private lateinit var firstRechargeViewModel: FirstRechargeViewModel
    /**
     * One instance is kept so that onDestroy unregisters the same receiver onCreate registered.
     */
    private val callReceiver = CallBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        bottomBar = findViewById(R.id.home_bar)
        bottomBar.setItems(SessionManager.getInstance().moduleKeys, object : BottomBar.OnItemCheckListener {
            override fun onItemChecked(index: Int, key: String?) {
                showTab(index)
                // A tab with a null key still shows its fragment, but no listener hears of it.
                key?.let { k -> bottomBarClickListeners.forEach { it(k) } }
            }
        })
        // The screen opens on the first tab of the bar.
        bottomBar.select(0)

        // Scoped to this activity, so the same view model survives a configuration change and
        // setUp runs again on the new instance.
        firstRechargeViewModel = ViewModelProvider(this).get(FirstRechargeViewModel::class.java)
        firstRechargeViewModel.setUp(this, supportFragmentManager, "home")
        intentDeepLinkHandler = IntentDeepLinkHandler(this, firstRechargeViewModel)
        // Must follow the handler's creation: handleLaunch reads the lateinit
        // intentDeepLinkHandler and would throw if it were still unset.
        handleLaunch(intent)
        // The helpers hand over their item, whose fields become the call's arguments; the calls
        // are started from the application context.
        AIAHelper.instance.setCallback { LiveActivity.mockCall(applicationContext, it.userId, it.downloadedPath, it.mute) }
        AIBHelper.instance.setCallback { LiveActivity.autoCall(applicationContext, it) }
        // The fake-call and auto-call turns start with the home screen (the chat config's list
        // fetch starts them too, but only while no fake-call list is stored).
        AIAHelper.instance.scheduleNextAnchor(sendImmediately = false)

        SessionManager.getInstance().fetchModuleConfig()
        SessionManager.getInstance().fetchChatConfig()
        TopOnSdk.refreshAdConfig()
        MqttConnectionHelper.bind(this)
        HeartBeatHelper.startHeartBeat()
        CountDownManager.getInstance().start(1)
        // Not exported, so only broadcasts sent within the app reach it;
        // LiveManager.showIncomingCall sends its broadcast to this package.
        ContextCompat.registerReceiver(this, callReceiver, IntentFilter(LiveManager.receiveCallAction),
            ContextCompat.RECEIVER_NOT_EXPORTED)
        FirebaseSdk.initPush()
        AppUpdateSdk.resumeUpdate(this)
        TermsDialogHelper.showIfNeeded(this)
        // Calls need the camera, the microphone and the phone state: ask while any is missing.
        if (!EasyPermissions.hasPermissions(this, *PermissionGroups.ALL_PERMISSIONS)) {
            PermissionDialogFragment().show(supportFragmentManager)
        }
    }

    private fun showTab(index: Int) {
        // The index comes from the bar and must lie within getFragments(); a fragment is added
        // only on its first show and shown again afterwards.
        val fragment = bottomBar.getFragments()[index]
        val transaction = supportFragmentManager.beginTransaction()
        // A hidden tab is paused (FaceFragment stops its camera and marks the app not ready in onPause).
        bottomBar.getFragments().forEach { if (it !== fragment && it.isAdded) transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.fl_content, fragment)
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        // Allows a tab change after the state has been saved without throwing, at the price that
        // such a change may be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    private fun handleLaunch(intent: Intent?) {
        if (intent == null) return
        // The intent handler goes first; only an intent it does not take falls back to its data
        // URI, and an intent without data then does nothing.
        if (!intentDeepLinkHandler.handleIntent(intent)) {
            intent.data?.let { UriDeepLinkHandler(this, "home", firstRechargeViewModel).handleUri(it.toString()) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of intent see the new one and not the
        // launch intent.
        setIntent(intent)
        handleLaunch(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The update flow's result comes back through this deprecated callback.
        AppUpdateSdk.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The receiver is unregistered before super.onDestroy, while the activity is still the
        // context it was registered with.
        unregisterReceiver(callReceiver)
        HeartBeatHelper.stopHeartBeat()
        MqttConnectionHelper.reset()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context, uri: Uri?) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.data = uri
            // NEW_TASK lets a context that is not an activity start the screen; CLEAR_TOP removes
            // activities above an existing home screen. A null uri leaves no data, so handleLaunch
            // finds no URI to follow.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }
}
