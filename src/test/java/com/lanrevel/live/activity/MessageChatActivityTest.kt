package com.lanrevel.live.activity

import android.content.Intent
import android.os.Looper
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.module.HomeTestHost.waitFor
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.ChatSessionManager
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Chat with an anchor, opened the way the app opens it with a greeting: the text goes out through
 * IM and is stored on both sides; the anchor's scripted opening line comes into the chat.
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
    fun closeScreens() = HomeTestHost.closeAll()

    /** The logged-in IM user's conversation with [peer]: its last text, its unread count. */
    private fun lastText(peer: String): Pair<String?, Int>? {
        var result: Pair<String?, Int>? = null
        V2TIMManager.getConversationManager().getConversationList(0, 20, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(r: V2TIMConversationResult) {
                result = r.conversationList.firstOrNull { it.userID == peer }
                    ?.let { it.lastMessage?.textElem?.text to it.unreadCount } ?: (null to 0)
            }

            override fun onError(code: Int, desc: String?) {}
        })
        for (i in 0 until 100) if (result == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return result
    }

    @Test
    fun greetingIsSentAndStoredAndTheAnchorsScriptAnswers() {
        HomeTestHost.signIn("100002", "secret2")
        val uri = MessageChatActivity.buildConversationUri("200001", "Lucia", "Hi!")
        val chat = HomeTestHost.open(MessageChatActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MessageChatActivity::class.java).setData(uri)).get()

        assertEquals("200001", waitFor({ ChatSessionManager.getInstance().currentChatInfo?.getAnchorInfo<AnchorInfo>()?.userId }) { it != null })
        // (the main looper's clock stands still here, so the script has not spoken yet)
        assertEquals("Hi!", lastText("200001")?.first)
        // the anchor's scripted opening line ("Hola!" in the server's speeches) joins the chat a few seconds later
        assertEquals("Hola!", waitFor({ lastText("200001")?.first }) { it == "Hola!" })
        chat.finish()

        // the anchor, logged in, holds the greeting unread
        V2TIMManager.getInstance().login("200001", "sig", null)
        assertEquals("Hi!" to 1, waitFor({ lastText("100002") }) { it?.first == "Hi!" })
    }
}
