/*
 * Parses a URI string and routes it by its scheme and authority to screens, dialogs, calls,
 * purchases and SDK actions, reading parameters from query parameters. handleUri returns false for
 * a null string or an unmatched scheme-and-authority pair, and true for every matched branch
 * except exit. A direct purchase waits on the view model's item LiveData until billing is
 * connected and then starts buying the matching item. A conversation opens at once, and only when
 * the IM SDK is already logged in. The source string supplied at construction is forwarded to the
 * login screen, while the coin store and VIP launches get an empty source.
 */
package com.lanrevel.live.app.deeplink

import android.net.Uri
import com.lanrevel.live.activity.BaseActivity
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
 * Every UI step uses baseActivity as its context and LiveData owner.
 */
class UriDeepLinkHandler(
    private val baseActivity: BaseActivity,
    private val source: String,
    private val purchaseViewModel: PurchaseViewModel?
) {
    fun handleUri(uriString: String?): Boolean {
        if (uriString == null) return false
        val uri = Uri.parse(uriString)
        return when ("${uri.scheme}://${uri.authority}") {
            "haku://first_recharge" -> {
                // While a first-recharge countdown is running, the countdown page takes priority
                // over the coin store.
                if (CountDownManager.getInstance().isCounting()) {
                    CountDownManager.getInstance().openCountDownPage(baseActivity)
                } else {
                    CoinStoreFragment.newInstance("").show(baseActivity.getSupportFragmentManager())
                }
                true
            }
            "haku://recharge" -> {
                // getQueryParameter returns the decoded value, or null when the key is absent.
                val productId = uri.getQueryParameter("productId")
                CoinStoreFragment.newInstance("", productId)
                    .show(baseActivity.getSupportFragmentManager())
                true
            }
            "haku://subscription" -> {
                VipSubActivity.launch(baseActivity, "")
                true
            }
            "haku://direct_recharge" -> {
                // The progress shown here is hidden only once billing is connected, in
                // selectSkuItemByProductId.
                baseActivity.showProgress(false)
                val productId = uri.getQueryParameter("productId")
                purchaseViewModel?.let {
                    // The observer below can fire with values emitted before billing connects;
                    // those are ignored until billing is ready.
                    it.fetchSkuItem(false)
                    it.itemsLiveData
                        .observe(baseActivity) { items ->
                            selectSkuItemByProductId(it, this, productId, items)
                        }
                }
                true
            }
            "haku://customer_service" -> {
                baseActivity.showProgress(false)
                // Requires a logged-in user, because currentLoginUser() is dereferenced with !!.
                // The callback hides the progress indicator and refreshes the SDK's user info.
                AiHelpSdk.getInstance()
                    .initialize(
                        baseActivity,
                        SessionManager.currentUserId(), SessionManager.currentLoginUser()!!.userName
                    ) { aBoolean -> onCustomerServiceError(this, aBoolean) }
                true
            }
            "haku://exit" -> exitProcess(0)
            "haku://open" -> true
            "haku://logout" -> {
                // The session is cleared before the login screen is launched with this handler's
                // source.
                SessionManager.getInstance().logout()
                LoginActivity.launch(
                    baseActivity,
                    null, LoginFragment.createArgument(source))
                true
            }
            "haku://login" -> {
                LoginActivity.launch(
                    baseActivity, null,
                    LoginFragment.createArgument(source)
                )
                true
            }
            "haku://reward" -> {
                val rewardStr = uri.getQueryParameter("count")
                // A missing or non-numeric count becomes 0; for example, "abc" gives 0L and "25"
                // gives 25L.
                val reward = rewardStr?.toLongOrNull() ?: 0L
                RewardNewUserDialog.showReward(baseActivity, reward)
                true
            }
            "haku://share" -> {
                val title = uri.getQueryParameter("title")
                val content = uri.getQueryParameter("content")
                AppUtils.shareText(baseActivity, title, content, null)
                true
            }
            "haku://search" -> {
                val info = uri.getQueryParameter("key")
                HostActivity.launch(
                    baseActivity,
                    10,
                    SearchFragment.createBundle(info)
                )
                true
            }
            "haku://browser" -> {
                val url = uri.getQueryParameter("url")
                val title = uri.getQueryParameter("title")
                HostActivity.launch(
                    baseActivity,
                    12,
                    BrowseFragment.createBundle(url, title)
                )
                true
            }
            "haku://conversation" -> {
                // There is no delay here. If the IM SDK is logged out, the link is dropped but
                // still reported as handled.
                if (ImSdkManager.isLoggedIn()) {
                    val conversationId = uri.getQueryParameter("targetId")
                    val title = uri.getQueryParameter("title")
                    val greet = uri.getQueryParameter("greet")
                    val conversationUri =
                        MessageChatActivity.buildConversationUri(conversationId, title, greet)
                    MessageChatActivity.start(baseActivity, conversationUri)
                }
                true
            }
            "haku://open_third_part" -> {
                val thirdPartyUri = uri.getQueryParameter("uri")
                UiUtils.openUrl(baseActivity, thirdPartyUri)
                true
            }
            "haku://receive_call" -> {
                val callerId = uri.getQueryParameter("callerId")
                LiveActivity.answerCall(baseActivity, callerId)
                true
            }
            "haku://receive_mock" -> {
                val callerId = uri.getQueryParameter("callerId")
                val mockUrl = uri.getQueryParameter("url")
                val muteRaw = uri.getQueryParameter("mute")
                // Mute is on only for the exact value "1"; "true", "0" or an absent parameter all
                // mean unmuted.
                val isMute = muteRaw == "1"
                LiveActivity.mockCall(baseActivity, callerId, mockUrl, isMute)
                true
            }
            "haku://make_call" -> {
                val callerId = uri.getQueryParameter("callerId")
                LiveActivity.makeCall(baseActivity, callerId)
                true
            }
            "haku://auto_call" -> {
                val callerId = uri.getQueryParameter("callerId")
                LiveActivity.autoCall(baseActivity, callerId)
                true
            }
            "haku://view_anchor_detail" -> {
                val anchorId = uri.getQueryParameter("id")
                HostActivity.launch(
                    baseActivity,
                    4,
                    DetailFragment.createBundle(anchorId)
                )
                true
            }
            "haku://check_update" -> {
                UpgradeHelper.checkUpdate(baseActivity)
                true
            }
            else -> false
        }
    }

    // Once billing is connected, starts the purchase of the item matching the product id
    private fun selectSkuItemByProductId(
        viewModel: PurchaseViewModel,
        handler: UriDeepLinkHandler,
        productId: String?,
        skuItems: List<SkuItem>?
    ) {
        // Emissions that arrive before billing is connected return here, and the observer stays
        // attached for a later try.
        val billingPresent = viewModel.billingPresent
        val billingHelper = ((if (billingPresent != null) billingPresent.billingHelper else null))
        if (billingHelper == null || !billingHelper.isConnected) {
            return
        }
        // Removing all itemsLiveData observers owned by baseActivity prevents a second purchase
        // from a later emission. It also removes any other observer registered with that owner.
        handler.baseActivity.hideProgress()
        viewModel.itemsLiveData
            .removeObservers(handler.baseActivity)
        if (skuItems != null) {
            // The first item whose productId equals the query value is bought. If none matches,
            // nothing starts, although progress is already hidden.
            val matchedItem = skuItems.find {
                it.productId == productId
            }
            if (matchedItem != null) {
                viewModel.onSkuItemClick(matchedItem)
            }
        }
    }

    companion object {
        /**
         * Takes the handler explicitly because the companion object has no instance, and hides the
         * activity's progress indicator through it.
         */
        private fun onCustomerServiceError(handler: UriDeepLinkHandler, aBoolean: Boolean) {
            handler.baseActivity.hideProgress()
            AiHelpSdk.getInstance().updateUserInfo()
        }
    }
}
