/*
 * Drives the chat screen against the local server and the IM SDK, signed in as user 100002, with
 * messages planted beforehand by logging the IM in as the anchor 200001. Each test seeds messages,
 * signs in, reaches the chat through the home screen's CHAT tab with openChatWithLucia, then reads
 * rows with rows() or the adapter's item view types. It waits with waitFor because replies arrive
 * asynchronously. Coin balances come straight from the server's balance endpoint through coins(),
 * so purchases are checked on the server side rather than in the UI.
 */
package com.lanrevel.live.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanrevel.live.R
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.billing.channel.PayChannelsFragment
import com.lanrevel.live.module.billing.coin.CoinStoreFragment
import com.lanrevel.live.module.home.view.BottomBar
import com.lanrevel.live.module.message.MessagesFragment
import com.lanrevel.live.module.message.conversations.ConversationListFragment
import com.lanrevel.live.util.network.RetrofitClient
import com.lanrevel.live.widget.dialog.LoadingDialog
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Chat with an anchor, opened from the CHAT tab: her earlier messages, a text both ways, a gift
 * from the panel (paid on the server) and her ask-gift message with its send button.
 */
@RunWith(RobolectricTestRunner::class)
class MessageChatActivityTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = HomeTestHost.stop()
    }

    @After
    fun close() = HomeTestHost.closeAll()

    /**
     * Runs only the tasks already queued on the main looper, without sleeping. waitFor is used
     * where work may finish later.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A synchronous execute() on the test thread. The !! turns a missing body into a
     * NullPointerException that fails the test.
     */
    private fun coins() = RetrofitClient.getRetrofit().create(ApiService::class.java).balance.execute().body()!!.data.gemsBalance

    /** IM logged in as Lucia (200001) while [block] runs, then as the user again. */
    private fun asLucia(block: () -> Unit) {
        // The same signature string is used for both ids. The second login restores the user's IM
        // session before the test goes on.
        V2TIMManager.getInstance().login("200001", "sig", null)
        idle()
        block()
        V2TIMManager.getInstance().login("100002", "sig", null)
        idle()
    }

    private fun lastTextFrom(peer: String): String? {
        var text: String? = null
        // A count of 1 with a null last message asks for the newest message only. text stays null
        // if there is none, if it has no text element, if an error occurs, or if the callback has
        // not run by the time idle() returns.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(peer, 1, null, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(messages: List<V2TIMMessage>) { text = messages.firstOrNull()?.textElem?.text }
            override fun onError(code: Int, desc: String?) {}
        })
        idle()
        return text
    }

    /** Home → CHAT → the conversation with Lucia. */
    private fun openChatWithLucia(): MessageChatActivity {
        val home = HomeTestHost.open(HomeActivity::class.java).get()
        val bar = home.findViewById<BottomBar>(R.id.home_bar)
        // indexOfKey gives the tab's position, and the bar's child at that position is the tab to
        // click.
        bar.getChildAt(bar.indexOfKey("CHAT")).performClick()
        idle()
        // This is a lambda so it is re-evaluated on every poll, because the messages fragment and
        // its list may not exist yet right after the tab opens.
        val list = { (bar.getCurrentFragment() as MessagesFragment).childFragmentManager.fragments
            .filterIsInstance<ConversationListFragment>().firstOrNull()?.recyclerView }
        // Only rows currently attached to the RecyclerView are searched. waitFor repeats until one
        // of them shows the expected user_name.
        val row = waitFor({ list()?.let { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            ?.firstOrNull { it.findViewById<TextView>(R.id.user_name)?.text == "Lucia" } }) { it != null }!!
        row.performClick()
        // The row click starts the chat activity. The test takes that intent from the
        // application's shadow and opens it itself.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return HomeTestHost.open(MessageChatActivity::class.java, intent).get()
    }

    private fun unreadFromLucia(): Int? {
        var unread: Int? = null
        // Asks for the first 20 conversations from offset 0. Inside the callback, first{} throws
        // NoSuchElementException if 200001's conversation is not among them. The result stays null
        // if the callback has not run.
        V2TIMManager.getConversationManager().getConversationList(0, 20, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(r: V2TIMConversationResult) { unread = r.conversationList.first { it.userID == "200001" }.unreadCount }
            override fun onError(code: Int, desc: String?) {}
        })
        idle()
        return unread
    }

    /**
     * ChatLayout's second child is taken as the message list, and the cast fails if it is not a
     * RecyclerView.
     */
    private fun messageList(chat: MessageChatActivity) = chat.findViewById<ChatLayout>(R.id.chat_layout).getChildAt(1) as RecyclerView

    /** Each row of the chat on screen: "me" or "her" by its side, then its text, or what kind of row it is. */
    private fun rows(chat: MessageChatActivity): List<String> {
        val list = messageList(chat)
        // Only the rows attached on screen are read, not the whole adapter.
        return (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }.map { item ->
            val line = item.getChildAt(0) as ViewGroup
            // The side is read from position. A row whose first view starts to the right of the
            // line's left padding has been pushed right and counts as "me"; one flush with the
            // padding counts as "her".
            val side = if (line.getChildAt(0).left > line.paddingLeft) "me" else "her"
            // The message body text is used when the row has one. Otherwise ll_send marks an
            // ask-gift row, the long-click icon marks a gift, and anything else reads "?".
            val what = item.findViewById<TextView>(R.id.msg_body_tv)?.text
                ?: if (item.findViewById<View>(R.id.ll_send) != null) "asks for a gift"
                else if (item.findViewById<View>(R.id.long_click_optional_iv) != null) "gift" else "?"
            "$side: $what"
        }
    }

    private fun tapGift(chat: MessageChatActivity, price: String) {
        chat.findViewById<View>(R.id.gift_btn).performClick()
        idle()
        // The gift panel fills asynchronously, so waitFor polls until an item with exactly this
        // price text exists.
        val item = waitFor({ chat.findViewById<View>(R.id.gift_view).giftPriced(price) }) { it != null }!!
        item.performClick()
    }

    private fun View.giftPriced(text: String): View? = when {
        // Matches a tv_coins text equal to the price, such as "10", and returns its parent, the
        // whole gift item, as the thing to click. The search is depth-first and the first match
        // wins.
        this is TextView && this.id == R.id.tv_coins && this.text == text -> parent as View
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).giftPriced(text) }
        else -> null
    }

    @Test
    fun chatWithAnAnchorTextsAndGifts() {
        // Lucia wrote while the user was away: a text, and a request for a rose
        V2TIMManager.getInstance().login("200001", "sig", null)
        idle()
        V2TIMManager.getInstance().sendC2CTextMessage("Hola, Ben!", "100002", null)
        V2TIMManager.getInstance().sendC2CCustomMessage(
            """{"type":135,"giftID":"1","giftName":"Rose","requesterID":"200001"}""".toByteArray(), "100002", null)
        V2TIMManager.getInstance().logout(null)
        idle()
        HomeTestHost.signIn("100002", "secret2")
        val chat = openChatWithLucia()
        val earlier = listOf("her: Hola, Ben!", "her: asks for a gift")
        // containsAll is used rather than equality because other rows may also be on screen.
        assertTrue(waitFor({ rows(chat) }) { it.containsAll(earlier) }.containsAll(earlier))

        // an empty text is not sent; a text is, and shows on the user's side
        val send = chat.findViewById<View>(R.id.send_btn)
        val row = send.parent as ViewGroup
        // single() fails if the row holding the send button contains no EditText or more than one.
        val input = (0 until row.childCount).map(row::getChildAt).filterIsInstance<EditText>().single() // the input beside it
        input.setText("  ")
        send.performClick()
        input.setText("Hi Lucia")
        send.performClick()
        assertTrue(waitFor({ rows(chat) }) { "me: Hi Lucia" in it }.contains("me: Hi Lucia"))

        // Lucia has it and answers while the chat is open
        asLucia {
            assertEquals("Hi Lucia", lastTextFrom("100002"))
            V2TIMManager.getInstance().sendC2CTextMessage("Gracias!", "100002", null)
        }
        assertTrue(waitFor({ rows(chat) }) { "her: Gracias!" in it }.contains("her: Gracias!"))
        // Zero unread messages: the reply arrived while the chat was open, so it counts as read.
        assertEquals(0, unreadFromLucia())

        // a rose (10 coins) from the gift panel is paid on the server and shows in the chat
        assertEquals(20L, coins())
        tapGift(chat, "10")
        assertTrue(waitFor({ rows(chat) }) { "me: gift" in it }.contains("me: gift"))
        assertEquals(10L, coins())

        // the send button of Lucia's request sends her the rose
        val list = messageList(chat)
        // The first adapter position of type 135 is the request. Scrolling to it makes its view
        // holder exist before the click.
        val request = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == 135 }
        list.scrollToPosition(request)
        idle()
        list.findViewHolderForAdapterPosition(request)!!.itemView.findViewById<View>(R.id.ll_send).performClick()
        assertEquals(0L, waitFor({ coins() }) { it == 0L })
        // Two items of type 131 are expected: the gift from the panel and the one sent from the
        // request.
        val gifts = { (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) == 131 } }
        assertEquals(2, waitFor(gifts) { it == 2 })
    }

    @Test
    fun aGiftAboveTheBalanceOpensTheCoinStore() {
        V2TIMManager.getInstance().login("200001", "sig", null)
        idle()
        V2TIMManager.getInstance().sendC2CTextMessage("Hey", "100002", null)
        V2TIMManager.getInstance().logout(null)
        HomeTestHost.signIn("100002", "secret2")
        val chat = openChatWithLucia()
        val before = coins()
        // a crown costs 300 coins, more than the user ever has
        tapGift(chat, "300")
        idle()
        // The coin store is expected as a fragment of the chat activity itself.
        assertTrue(chat.supportFragmentManager.fragments.any { it is CoinStoreFragment })
        assertEquals(before, coins())
    }

    /** Her recharge offer's Recharge: her package's pay channels once Play is connected. */
    @Test
    fun herRechargeOfferOpensItsPackagesPayChannels() {
        V2TIMManager.getInstance().login("200001", "sig", null)
        idle()
        V2TIMManager.getInstance().sendC2CCustomMessage(
            """{"type":136,"productId":"coins_600","price":"4.99","count":"600","currency":"USD"}""".toByteArray(), "100002", null)
        V2TIMManager.getInstance().logout(null)
        HomeTestHost.signIn("100002", "secret2")
        val chat = openChatWithLucia()
        val list = messageList(chat)
        // The offer row only appears once the history has loaded, hence the wait for its view
        // type.
        val offer = waitFor({ (0 until list.adapter!!.itemCount).firstOrNull { list.adapter!!.getItemViewType(it) == 136 } }) { it != null }!!
        list.scrollToPosition(offer)
        idle()
        list.findViewHolderForAdapterPosition(offer)!!.itemView.findViewById<View>(R.id.btnSend).performClick()

        // the store's pay channels for her package, once Play is connected; Google Play is the first
        val channels = waitFor({ chat.supportFragmentManager.fragments.firstOrNull { it is PayChannelsFragment } as PayChannelsFragment? }) { it?.view != null }!!
        assertEquals("coins_600", channels.skuItem.productId)
        // The assertion requires that no LoadingDialog is still showing once the pay channels are
        // up.
        assertTrue(ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing })
    }
}
