/*
 * Acts as a no-argument factory that builds a new VideoChatMessageAdapter on every call.
 */
package com.lanrevel.live.module.live.ui

import com.lanrevel.live.module.live.adapter.VideoChatMessageAdapter

/**
 * 聊天消息适配器提供者
 */
internal object ChatMsgsAdapterProvider : () -> VideoChatMessageAdapter {
    override fun invoke(): VideoChatMessageAdapter {
        return VideoChatMessageAdapter()
    }
}
