package com.lanrevel.live.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanrevel.live.R
import com.lanrevel.live.databinding.FragmentConversationChatBinding
import com.lanrevel.live.module.helper.FakeScriptHelper
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * One-to-one IM chat with a user. The conversation is named by a URI from
 * [buildConversationUri]: targetId, title, and an optional greeting sent on opening.
 */
class MessageChatActivity : BaseActivity() {

    private var binding: FragmentConversationChatBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_chat)
        val uri = intent.data
        val targetId = uri?.getQueryParameter("targetId")
        if (targetId.isNullOrEmpty()) {
            finish()
            return
        }
        val chat = FragmentConversationChatBinding.inflate(layoutInflater, findViewById<ViewGroup>(R.id.fl_content), true)
        binding = chat
        val chatInfo = ChatInfo()
        chatInfo.type = V2TIMConversation.V2TIM_C2C
        chatInfo.id = targetId
        chatInfo.chatName = uri.getQueryParameter("title") ?: targetId
        chat.chatLayout.initDefault()
        chat.chatLayout.chatInfo = chatInfo
        val greet = uri.getQueryParameter("greet")
        if (!greet.isNullOrEmpty() && savedInstanceState == null) {
            V2TIMManager.getInstance().sendC2CTextMessage(greet, targetId, object : V2TIMValueCallback<V2TIMMessage> {
                override fun onSuccess(message: V2TIMMessage?) {}
                override fun onError(code: Int, desc: String?) {}
            })
        }
        // The anchor's scripted opening lines arrive while the chat is open.
        FakeScriptHelper.startScript(targetId) {}
        setResult(RESULT_OK)
    }

    override fun onDestroy() {
        FakeScriptHelper.release()
        binding?.chatLayout?.exitChat()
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
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int, uri: Uri) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), MessageChatActivity::class.java).setData(uri), requestCode)
        }
    }
}
