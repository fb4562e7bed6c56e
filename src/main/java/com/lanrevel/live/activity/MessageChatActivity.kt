package com.lanrevel.live.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lanrevel.live.R
import com.lanrevel.live.data.api.ApiCalls
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.databinding.FragmentConversationChatBinding
import com.lanrevel.live.module.helper.FakeScriptHelper
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

/**
 * One-to-one IM chat with a user. The conversation is named by a URI from
 * [buildConversationUri]: targetId, title, and an optional greeting sent on opening.
 */
class MessageChatActivity : BaseActivity() {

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
        // The open chat carries its anchor, so a call can be placed from the chat's messages.
        ApiCalls.fetchAnchorInfo(targetId) { anchor: AnchorInfo? ->
            if (anchor != null && !isFinishing) chat.chatLayout.setChatInfo(ChatInfo(anchor))
        }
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
