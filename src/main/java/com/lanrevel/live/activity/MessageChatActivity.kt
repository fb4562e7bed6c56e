/*
 * onCreate reads targetId from the intent's URI and closes at once when it is missing or empty;
 * otherwise it inflates the chat, adds the gift button, and asks the server for the anchor. Most
 * actions need that anchor: until fetchAnchorInfo returns, the anchor field is null and sendGift
 * does nothing. Gifts from the panel and from ask-gift messages both end in sendGift, which checks
 * the local balance, pays on the server, and only after a successful payment sends the gift
 * message. The purchase view model is created lazily, at the first ask-recharge tap.
 */
package com.lanrevel.live.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanrevel.live.R
import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.data.api.ApiCalls
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.chat.VPBProp
import com.lanrevel.live.databinding.FragmentConversationChatBinding
import com.lanrevel.live.module.billing.DirectPurchaseViewModel
import com.lanrevel.live.module.billing.coin.CoinStoreFragment
import com.lanrevel.live.module.chat.helper.PropDownloadManager
import com.lanrevel.live.module.helper.FakeScriptHelper
import com.lanrevel.live.util.ChatMessageUtils
import com.lanrevel.live.util.ToastHelper
import com.lanrevel.live.util.ToastUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.GiftsFragment
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskGiftMessage
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskRechargeMessage
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo

/**
 * One-to-one IM chat with a user. The conversation is named by a URI from
 * [buildConversationUri]: targetId, title, and an optional greeting sent on opening. Besides the
 * chat's own list and input (ChatLayout), the screen has a gift button that opens the gift panel;
 * a gift, chosen there or asked for by the anchor in a message, is paid on the server and then sent
 * as a gift message; an anchor's recharge offer buys its product.
 */
class MessageChatActivity : BaseActivity() {

    /**
     * Set only after a non-empty targetId has been found; a screen closed early never inflates it.
     */
    private lateinit var chat: FragmentConversationChatBinding
    /**
     * Null until fetchAnchorInfo answers with an anchor; an ask-recharge tap before then passes a
     * null user id.
     */
    private var anchor: AnchorInfo? = null

    private val directPurchaseViewModel by lazy {
        // Being lazy, setUp and the result observer run once, at the first use; the observer
        // follows this activity's lifecycle and toasts the outcome of each purchase.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(DirectPurchaseViewModel::class.java).apply {
            setUp(this@MessageChatActivity, supportFragmentManager, "AskRecharge")
            resultLiveData.observe(this@MessageChatActivity) {
                ToastUtils.makeToast(this@MessageChatActivity, if (it.success) R.string.Purchase_Successful else R.string.Purchase_Failed, 0).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_chat)
        val uri = intent.data
        val targetId = uri?.getQueryParameter("targetId")
        // Example: a URI built with a null targetId carries targetId=, which is empty, so the
        // screen finishes here with the default result.
        if (targetId.isNullOrEmpty()) {
            finish()
            return
        }
        chat = FragmentConversationChatBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.fl_content), true)
        // The button is inserted as the input layout's first child.
        chat.chatLayout.inputLayout.addView(Button(this).apply {
            id = R.id.gift_btn
            setText(R.string.chat_gift)
            setOnClickListener { toggleGifts(targetId) }
        }, 0)
        chat.chatLayout.setOnItemClickListener { _, _, info -> onMessageButton(info) }
        // The open chat carries its anchor, so a call can be placed from the chat's messages.
        ApiCalls.fetchAnchorInfo(targetId) { anchor: AnchorInfo? ->
            if (anchor != null && !isFinishing) {
                this.anchor = anchor
                chat.chatLayout.setChatInfo(ChatInfo(anchor).apply {
                    id = targetId
                    chatName = anchor.userName
                })
            }
        }
        val greet = uri.getQueryParameter("greet")
        // Only on first creation, so a screen recreated from saved state does not send the
        // greeting again; the send's outcome is ignored.
        if (!greet.isNullOrEmpty() && savedInstanceState == null) {
            V2TIMManager.getInstance().sendC2CTextMessage(greet, targetId, object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(message: V2TIMMessage?) {}
                override fun onError(code: Int, desc: String?) {}
            })
        }
        // The anchor's scripted opening lines arrive while the chat is open.
        FakeScriptHelper.startScript(targetId) { chat.chatLayout.loadMessages() }
        // Set at creation, so a startForResult caller gets RESULT_OK however the screen is left,
        // unless it finished early above.
        setResult(RESULT_OK)
    }

    /** Opens the gift panel for the peer, or closes it. */
    private fun toggleGifts(targetId: String) {
        val panel = findViewById<View>(R.id.gift_view)
        // The panel fragment is added once and commitNow makes it exist before the visibility
        // flips; each later tap only flips the visibility.
        if (supportFragmentManager.findFragmentById(R.id.gift_view) == null) {
            val gifts = GiftsFragment()
            gifts.setTargetId(targetId)
            // The panel hands over null for gifts it does not send itself.
            gifts.setListener { message -> message?.gift?.let { sendGift(it) } }
            supportFragmentManager.beginTransaction().add(R.id.gift_view, gifts).commitNow()
        }
        panel.isVisible = !panel.isVisible
    }

    /** The send buttons of the anchor's ask-gift and ask-recharge messages. */
    private fun onMessageButton(info: MessageInfo) {
        when (val data = info.data) {
            is AskGiftMessage -> PropDownloadManager.getInstance().allProps.firstOrNull { it.title == data.giftName }?.let { sendGift(it) }
            is AskRechargeMessage -> directPurchaseViewModel.onSkuItemClick(this, data.productId, anchor?.userId)
        }
    }

    /** As in a call: paid on the server first, then sent; too few coins open the coin store. */
    private fun sendGift(prop: VPBProp) {
        // Without the anchor the gift is silently ignored.
        val peer = anchor ?: return
        // The balance check is local; a shortfall opens the coin store with its source tag and
        // charges nothing.
        if (!AccountBalance.getInstance().hasEnoughGems(prop.gemsPrice)) {
            CoinStoreFragment.newInstance("chat_gift_not_enough").show(supportFragmentManager)
            return
        }
        // (updateUserProfile posts the gift to /my/gift/consume, without a call's channel)
        ApiCalls.updateUserProfile(peer.userId, prop.id) { paid: Boolean ->
            if (!paid) {
                ToastHelper.showShortToast(AppState.getAppContext(), R.string.message_send_gift_failed)
                return@updateUserProfile
            }
            // Reached only after the server has accepted the payment; a String result means the
            // send failed.
            ChatMessageUtils.sendGiftMessage(peer.userId, peer.userName, prop) { result ->
                if (result is String) {
                    ToastHelper.showShortToast(AppState.getAppContext(), R.string.message_send_gift_failed)
                } else if (!isFinishing) {
                    // Reloads the list so the sent gift shows, unless the screen is closing.
                    chat.chatLayout.loadMessages()
                }
            }
        }
        // The panel closes right away, before the server has answered.
        findViewById<View>(R.id.gift_view).isVisible = false
    }

    override fun onDestroy() {
        // Pairs with startScript in onCreate; it also runs when the screen finished early and no
        // script started.
        FakeScriptHelper.release()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun buildConversationUri(targetId: String?, title: String?, greet: String?): Uri =
            Uri.parse("haku://message_chat").buildUpon()
                .appendQueryParameter("targetId", targetId ?: "")
                .appendQueryParameter("title", title ?: "")
                .appendQueryParameter("greet", greet ?: "")
                .build()

        @JvmStatic
        fun start(context: Context, uri: Uri) {
            val intent = Intent(context, MessageChatActivity::class.java).setData(uri)
            // Starting an activity from a context that is not an activity needs NEW_TASK.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int, uri: Uri) {
            // The result arrives in the fragment's onActivityResult under requestCode.
            fragment.startActivityForResult(Intent(fragment.requireContext(), MessageChatActivity::class.java).setData(uri), requestCode)
        }
    }
}
