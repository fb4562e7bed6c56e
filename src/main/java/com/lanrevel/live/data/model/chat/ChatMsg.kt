package com.lanrevel.live.data.model.chat

/**
 * One line of the in-call chat list; isSystem rows use the system layout.
 */
data class ChatMsg(
    val content: String?,
    val title: String?,
    val isSender: Boolean = false,
    val userId: String? = null,
    val isSystem: Boolean = false
)
