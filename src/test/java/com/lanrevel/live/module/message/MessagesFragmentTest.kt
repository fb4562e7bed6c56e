/*
 * Tests the CHAT tab's lists against the local server and the IM SDK classes. Conversations are
 * seeded by logging in as an anchor and sending a text before the user signs in. rows() turns each
 * bound row of the conversation list into a string, so the tests can compare plain lists after
 * waitFor. That is how the support row's place, a reply sent from the chat screen, deletes from
 * the long-press dialog and the reward-ad row's position are checked. The friends test reads each
 * friend's status and action icons by the drawable resource they were created from.
 */
package com.lanrevel.live.module.message

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lanrevel.live.R
import com.lanrevel.live.activity.MessageChatActivity
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.module.friends.FriendsFragment
import com.lanrevel.live.util.network.RetrofitClient
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.lanrevel.live.module.message.conversations.ConversationListFragment
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.afollestad.materialdialogs.MaterialDialog

/**
 * CHAT tab of the home screen: an IM conversation from an anchor is listed with her name and last message, under the
 * support row, which stays first when he answers her; with a reward video ready, its row stays right under the
 * support row; online friends and the friends page show each followed anchor's state.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesFragmentTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = HomeTestHost.stop()
    }

    @After
    fun closeScreens() = HomeTestHost.closeAll()

    /** [anchor] writes [text] to [user] while the user is away. */
    private fun anchorWrites(anchor: String, user: String, text: String) {
        // The anchor logs in, sends and logs out, with the looper idled after login and logout, so
        // a user who signs in afterwards finds the message waiting.
        V2TIMManager.getInstance().login(anchor, "sig", null)
        shadowOf(Looper.getMainLooper()).idle()
        V2TIMManager.getInstance().sendC2CTextMessage(text, user, null)
        V2TIMManager.getInstance().logout(null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The list belongs to a ConversationListFragment nested in the messages fragment; the result
     * is null while that child or its list does not exist yet.
     */
    private fun list(messages: MessagesFragment) = messages.childFragmentManager.fragments.filterIsInstance<ConversationListFragment>().firstOrNull()?.recyclerView

    /** In the list's order: the support row, with [ad] the reward-ad row while its text shows, each conversation's name and last message. */
    private fun rows(messages: MessagesFragment, ad: Boolean = false): List<String> {
        val helpCenter = messages.getString(R.string.ai_help_center)
        val watch = messages.getString(R.string.free_coins_watch_video)
        // An empty result while the list is missing keeps waitFor polling instead of throwing.
        val rv = list(messages) ?: return emptyList()
        // Only positions with a bound view holder yield a row, so rows off screen are left out; a
        // named row gives "name: last message", and a row with an unread counter but no name gives
        // the support label.
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
            .mapNotNull { row -> row.findViewById<TextView>(R.id.user_name)?.let { it.text.toString() + ": " + row.findViewById<TextView>(R.id.last_message).text }
                ?: helpCenter.takeIf { row.findViewById<View>(R.id.un_read_count) != null }
                ?: watch.takeIf { ad && row.height > 0 && ArrayList<View>().also { row.findViewsWithText(it, watch, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown && it.height > 0 } } }
    }

    /** Taps a conversation's [row] and sends [text] on the chat screen it opens, then leaves that screen. */
    private fun reply(row: View, text: String) {
        // The click starts MessageChatActivity as an intent on the application's shadow, which the
        // next line opens.
        row.performClick()
        val chat = HomeTestHost.open(MessageChatActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).get()
        val send = chat.findViewById<View>(R.id.send_btn)
        (send.parent as ViewGroup).let { row -> (0 until row.childCount).map(row::getChildAt) }.filterIsInstance<EditText>().single().setText(text)
        send.performClick()
        // Finishing the chat screen brings the test back to the list, where the reply should
        // appear.
        chat.finish()
    }

    @Test
    fun conversationFromAnAnchorIsListed() {
        // The message is sent before sign-in, so it must already be in the list when the tab first
        // loads.
        anchorWrites("200001", "100002", "Hola, Ben!")

        HomeTestHost.signIn("100002", "secret2")
        val messages = HomeTestHost.openTab("CHAT").getCurrentFragment() as MessagesFragment
        val helpCenter = messages.getString(R.string.ai_help_center)
        val rows = { rows(messages) }
        assertEquals(listOf(helpCenter, "Lucia: Hola, Ben!"), waitFor(rows) { it.any { r -> r.startsWith("Lucia") } })

        // he answers her on the chat screen that her row opens; back on the list, her row has the answer and the support row stays first
        val list = list(messages)!!
        // A lambda, because rows are rebound after the reply; each call finds the current first
        // row with a name, which is the only conversation.
        val lucia = { (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.user_name) != null } }
        reply(lucia(), "Hola, Lucia")
        // The reply replaces the last message shown, while the support row keeps first place.
        assertEquals(listOf(helpCenter, "Lucia: Hola, Lucia"), waitFor(rows) { it.any { r -> r.endsWith("Hola, Lucia") } })

        // a long press asks in a Material Dialogs list what to do; "Delete" removes the conversation
        lucia().performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // Position 0 of the dialog's list is the "Delete" item.
        dialog.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf(helpCenter), waitFor(rows) { it.none { r -> r.startsWith("Lucia") } })
    }

    @Test
    fun deletingAConversationTwiceRemovesItOnce() {
        anchorWrites("200004", "100002", "Hola!")

        HomeTestHost.signIn("100002", "secret2")
        val messages = HomeTestHost.openTab("CHAT").getCurrentFragment() as MessagesFragment
        val rows = { rows(messages) }
        waitFor(rows) { it.contains("Sofia: Hola!") }

        // two long presses on her row open two dialogs; "Delete" in each: the second finds her row gone
        val list = list(messages)!!
        val sofia = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.user_name)?.text?.toString() == "Sofia" }
        // Both long presses happen before the looper runs, so two dialogs open for the same row.
        repeat(2) { sofia.performLongClick() }
        shadowOf(Looper.getMainLooper()).idle()
        // takeLast(2) picks this test's two dialogs from all dialogs shown; deleting through both
        // must leave only the support row, and the second delete must not throw.
        ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().takeLast(2)
            .forEach { it.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        assertEquals(listOf(messages.getString(R.string.ai_help_center)), waitFor(rows) { it.none { r -> r.startsWith("Sofia") } })
    }

    @Test
    fun rewardAdRowStaysUnderTheSupportRow() {
        anchorWrites("200002", "100001", "Hi, Marco!")

        HomeTestHost.signIn("100001", "secret1")
        val bar = HomeTestHost.openTab("CHAT")
        val messages = bar.getCurrentFragment() as MessagesFragment
        val helpCenter = messages.getString(R.string.ai_help_center)
        val watch = messages.getString(R.string.free_coins_watch_video)
        val rows = { rows(messages, ad = true) }
        waitFor(rows) { it.contains("Ana: Hi, Marco!") }

        // with a reward video ready when he comes back to the tab (the list, now built, loads one), its row comes under the support row
        ATRewardVideoAd.setTestFill(true)
        try {
            // Switching to DASHBOARD and back to CHAT re-enters the tab after the list has been
            // built.
            listOf("DASHBOARD", "CHAT").forEach { bar.getChildAt(bar.indexOfKey(it)).performClick() }
            // Only the first two rows are compared, so the conversation rows after them do not
            // affect the result.
            assertEquals(listOf(helpCenter, watch), waitFor(rows) { it.contains(watch) }.take(2))
        } finally {
            ATRewardVideoAd.setTestFill(false)
        }

        // his answer, sent on the chat screen her row opens, comes to the list live: her row moves up, the ad row stays
        val rv = list(messages)!!
        reply((0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.user_name)?.text?.toString() == "Ana" }, "Hola, Ana")
        // Three rows are compared: the ad row keeps second place after the reply updates the
        // conversation.
        assertEquals(listOf(helpCenter, watch, "Ana: Hola, Ana"), waitFor(rows) { it.contains("Ana: Hola, Ana") }.take(3))
    }

    @Test
    fun friendsShowEachAnchorsState() {
        // An account other than those the other tests sign in with, so its friends are just the
        // two anchors followed below.
        HomeTestHost.signIn("friends-state", "pw")
        val anchors = RetrofitClient.getRetrofit().create(AnchorApiService::class.java)
        // The follows are made over Retrofit before the tab opens, so the tab's first load
        // includes them.
        listOf("200001", "200003").forEach { anchors.followUser(it).blockingFirst() } // online, busy
        val bar = HomeTestHost.openTab("CHAT")
        val messages = bar.getCurrentFragment() as MessagesFragment
        // The online row is expected to hold only the followed anchor who is online, not the busy
        // one.
        val online = { HomeTestHost.texts(messages.view!!.findViewById(R.id.orv), R.id.tv_name) }
        assertEquals(listOf("Lucia"), waitFor(online) { it.isNotEmpty() })

        // Page 1 of the view pager is the friends page.
        messages.view!!.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        // each friend's status icon and action (call or message)
        val friends = {
            val list = messages.childFragmentManager.fragments.filterIsInstance<FriendsFragment>().firstOrNull()?.recyclerView
            if (list == null) emptyMap() else (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.bt_action) != null }
                .associate { it.findViewById<TextView>(R.id.tv_nickname).text.toString() to
                    listOf(R.id.online_status, R.id.bt_action).map { id -> shadowOf(it.findViewById<ImageView>(id).drawable).createdFromResId } }
        }
        // Each friend maps to its status icon and then its action icon, both compared by the
        // resource id their drawable was created from.
        val available = listOf(R.drawable.ic_me_anchor_status_online, R.drawable.ic_call_answer)
        val busy = listOf(R.drawable.ic_me_anchor_status_talk, R.drawable.ic_message_black_24dp)
        // The wait ends once both followed anchors have a row with an action button.
        assertEquals(mapOf("Lucia" to available, "Emily" to busy), waitFor(friends) { it.size == 2 })
    }
}
