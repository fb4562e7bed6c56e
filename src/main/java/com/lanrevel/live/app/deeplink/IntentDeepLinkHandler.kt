/*
 * Routes an Intent to a screen, dialog, call, purchase or SDK action by matching its action
 * string, and reads parameters from the intent's extras. handleIntent is the only public entry
 * point, and every UI step is anchored to the HomeActivity passed in. Its Boolean result comes
 * from the matched branch; it is false when the intent has no action or the action matches no
 * branch. Two branches finish later on the main thread. A direct purchase waits on the view
 * model's item LiveData until billing is connected, and opening a chat is posted with a delay that
 * depends on the IM SDK login state.
 */
package com.lanrevel.live.app.deeplink

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.lanrevel.live.activity.HomeActivity
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.activity.LoginActivity
import com.lanrevel.live.activity.MessageChatActivity
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.app.sdks.AiHelpSdk
import com.lanrevel.live.app.sdks.ImSdkManager
import com.lanrevel.live.module.billing.PurchaseViewModel
import com.lanrevel.live.module.billing.purchase.SkuItem
import com.lanrevel.live.module.billing.coin.CoinStoreFragment
import com.lanrevel.live.module.billing.vip.VipSubActivity
import com.lanrevel.live.module.detail.DetailFragment
import com.lanrevel.live.module.helper.CountDownManager
import com.lanrevel.live.module.helper.UpgradeHelper
import com.lanrevel.live.module.home.BrowseFragment
import com.lanrevel.live.module.live.LiveActivity
import com.lanrevel.live.module.search.SearchFragment
import com.lanrevel.live.module.ui.dialog.RewardNewUserDialog
import com.lanrevel.live.module.user.account.LoginFragment
import com.lanrevel.live.util.AppUtils
import com.lanrevel.live.util.UiUtils
import kotlin.system.exitProcess

/**
 * purchaseViewModel may be null; when it is, the direct purchase branch skips the item lookup
 * entirely.
 */
class IntentDeepLinkHandler(
    private val mHomeActivity: HomeActivity,
    private val purchaseViewModel: PurchaseViewModel?
) {
    /**
     * Bound to the main looper, so the delayed chat task runs on the UI thread whichever thread
     * calls handleIntent.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun handleIntent(intent: Intent): Boolean {
        // A missing action returns false before any UI work is done.
        val action = intent.action ?: return false
        return when (action) {
            "haku.deep_link.action.first_recharge" -> {
                // While a first-recharge countdown is running, the countdown page takes priority
                // over the coin store.
                if (CountDownManager.getInstance().isCounting()) {
                    CountDownManager.getInstance().openCountDownPage(mHomeActivity)
                } else {
                    CoinStoreFragment.newInstance("deep_link")
                        .show(mHomeActivity.getSupportFragmentManager())
                }
                true
            }
            "haku.deep_link.action.recharge" -> {
                // A missing productId extra reaches the store as null, because getStringExtra
                // returns null for absent keys.
                CoinStoreFragment.newInstance(
                    "deep_link",
                    intent.getStringExtra("productId")
                ).show(mHomeActivity.getSupportFragmentManager())
                false
            }
            "haku.deep_link.action.subscription" -> {
                VipSubActivity.launch(mHomeActivity, "deep_link")
                true
            }
            "haku.deep_link.action.direct_recharge" -> {
                // This progress indicator is hidden only in selectSkuItemByProductId, once billing
                // is connected.
                mHomeActivity.showProgress(false)
                val productId = intent.getStringExtra("productId")
                purchaseViewModel?.let {
                    // The observer below can fire more than once, for example with a value emitted
                    // before billing connects; selectSkuItemByProductId ignores those emissions
                    // until billing is ready.
                    it.fetchSkuItem(false)
                    it.itemsLiveData
                        .observe(mHomeActivity) { items ->
                            selectSkuItemByProductId(it, this, productId, items)
                        }
                }
                true
            }
            "haku.deep_link.action.open_app" -> true
            "haku.deep_link.action.view_messages" -> true
            "haku.deep_link.action.message_chat" -> {
                // Waits longer while the IM SDK is not logged in yet
                mainHandler.postDelayed(
                    { openMessageChat(intent, this) },
                    (if (ImSdkManager.isLoggedIn()) 50 else 2000).toLong()
                )
                true
            }
            "haku.deep_link.action.customer_service" -> {
                mHomeActivity.showProgress(false)
                // The callback passed to initialize hides the progress shown above and refreshes
                // the SDK's user info. userName is null when no user is logged in, because of the
                // safe call.
                AiHelpSdk.getInstance()
                    .initialize(
                        mHomeActivity,
                        SessionManager.currentUserId(),
                        SessionManager.currentLoginUser()?.userName
                    ) { aBoolean -> onCustomerServiceError(this, aBoolean) }
                true
            }
            "haku.deep_link.action.view_discover" -> {
                intent.getStringExtra("page")
                true
            }
            "haku.deep_link.action.close_app" -> exitProcess(0)
            "haku.deep_link.action.logout" -> {
                // The session is cleared before the login screen is launched.
                SessionManager.getInstance().logout()
                LoginActivity.launch(
                    mHomeActivity, null,
                    LoginFragment.createArgument("AppDeepLinkRouter")
                )
                true
            }
            "haku.deep_link.action.login" -> {
                LoginActivity.launch(
                    mHomeActivity, null,
                    LoginFragment.createArgument("AppDeepLinkRouter")
                )
                true
            }
            "haku.deep_link.action.reward" -> {
                // A missing count extra defaults to 0 and is still passed to the dialog, as 0L.
                val reward = intent.getIntExtra("count", 0)
                RewardNewUserDialog.showReward(mHomeActivity, reward.toLong())
                true
            }
            "haku.deep_link.action.share" -> {
                val title = intent.getStringExtra("title")
                val content = intent.getStringExtra("content")
                // Missing title or content extras are passed through as null.
                AppUtils.shareText(mHomeActivity, title, content, null)
                true
            }
            "haku.deep_link.action.search" -> {
                val info = intent.getStringExtra("key")
                HostActivity.launch(
                    mHomeActivity,
                    10,
                    SearchFragment.createBundle(info)
                )
                true
            }
            "haku.deep_link.action.browser" -> {
                val url = intent.getStringExtra("url")
                val title = intent.getStringExtra("title")
                HostActivity.launch(
                    mHomeActivity,
                    12,
                    BrowseFragment.createBundle(url ?: "", title)
                )
                true
            }
            "haku.deep_link.action.open_third_part" -> {
                val thirdPartyUri = intent.getStringExtra("uri")
                UiUtils.openUrl(mHomeActivity, thirdPartyUri)
                true
            }
            "haku.deep_link.action.receive_call" -> {
                val callerId = intent.getStringExtra("callerId")
                LiveActivity.answerCall(mHomeActivity, callerId)
                true
            }
            "haku.deep_link.action.receive_mock" -> {
                val callerId = intent.getStringExtra("callerId")
                val mockUrl = intent.getStringExtra("url")
                val muteRaw = intent.getStringExtra("mute")
                // Mute is on only for the exact string "1"; "true", "0" or a missing extra all
                // mean unmuted.
                val isMute = muteRaw == "1"
                LiveActivity.mockCall(mHomeActivity, callerId, mockUrl, isMute)
                true
            }
            "haku.deep_link.action.make_call" -> {
                val callerId = intent.getStringExtra("callerId")
                LiveActivity.makeCall(mHomeActivity, callerId)
                true
            }
            "haku.deep_link.action.auto_call" -> {
                val callerId = intent.getStringExtra("callerId")
                LiveActivity.autoCall(mHomeActivity, callerId)
                true
            }
            "haku.deep_link.action.view_anchor_detail" -> {
                val anchorId = intent.getStringExtra("id")
                HostActivity.launch(
                    mHomeActivity,
                    4,
                    DetailFragment.createBundle(anchorId)
                )
                true
            }
            "haku.deep_link.action.check_update" -> {
                UpgradeHelper.checkUpdate(mHomeActivity)
                true
            }
            else -> false
        }
    }

    // Once billing is connected, starts the purchase of the item matching the product id
    private fun selectSkuItemByProductId(
        viewModel: PurchaseViewModel,
        handler: IntentDeepLinkHandler,
        productId: String?,
        skuItems: List<SkuItem>?
    ) {
        // Each emission that arrives before billing is connected returns here, leaving the
        // observer attached so that a later emission can try again.
        val billingPresent = viewModel.billingPresent
        val billingHelper = ((if (billingPresent != null) billingPresent.billingHelper else null))
        if (billingHelper == null || !billingHelper.isConnected) {
            return
        }
        // Removing every itemsLiveData observer owned by the activity stops later emissions from
        // starting a second purchase. This also removes any other observer registered with that
        // owner.
        handler.mHomeActivity.hideProgress()
        viewModel.itemsLiveData
            .removeObservers(handler.mHomeActivity)
        if (skuItems != null) {
            // find returns the first item whose productId equals the extra. If nothing matches, no
            // purchase starts, although the progress indicator has already been hidden.
            val matchedItem = skuItems.find {
                it.productId == productId
            }
            if (matchedItem != null) {
                viewModel.onSkuItemClick(matchedItem)
            }
        }
    }

    private fun openMessageChat(intent: Intent, handler: IntentDeepLinkHandler) {
        // Login is checked again when the posted task runs. If the IM SDK is still logged out, no
        // chat opens, yet handleIntent has already returned true.
        if (ImSdkManager.isLoggedIn()) {
            val conversationId = intent.getStringExtra("targetId")
            val title = intent.getStringExtra("title")
            val greet = intent.getStringExtra("greet")
            val conversationUri =
                MessageChatActivity.buildConversationUri(conversationId, title, greet)
            MessageChatActivity.start(handler.mHomeActivity, conversationUri)
        }
    }

    companion object {
        /**
         * Lives in the companion object, so it reaches the activity through the handler parameter
         * rather than through this.
         */
        private fun onCustomerServiceError(handler: IntentDeepLinkHandler, aBoolean: Boolean) {
            handler.mHomeActivity.hideProgress()
            AiHelpSdk.getInstance().updateUserInfo()
        }
    }
}
