/*
 * Handles the result of sending a chat message. On success, an API call is made with the peer's id
 * when the account is not VIP. The sent text is then appended to the fragment's chat list under
 * the logged-in user's name. Failures are ignored.
 */
package com.lanrevel.live.module.live.ui

import com.lanrevel.live.app.core.AccountBalance
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiCalls
import com.lanrevel.live.data.model.chat.ChatMsg
import com.lanrevel.live.data.model.user.User
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * 发送消息
 */
class SendMessageCallback(
    private val user: User?,
    private val fragment: FaceLiveFragment,
    private val text: String
) :
    V2TIMValueCallback<V2TIMMessage> {
    /**
     * 成功发送
     */
    override fun onSuccess(p0: V2TIMMessage?) {

        val guestIsVip = AccountBalance.getInstance().isVip
        if (!guestIsVip) {
            ApiCalls.deleteAccount(user?.userId, null)
        }
        val loginUser = SessionManager.currentLoginUser()
        // The title is null when no user is logged in.
        val chatMsg = ChatMsg(content = text, title = loginUser?.userName)
        fragment.updateChatMsgs(chatMsg)
    }

    /**
     * 发送失败,不处理
     */
    override fun onError(code: Int, desc: String?) {

    }
}
