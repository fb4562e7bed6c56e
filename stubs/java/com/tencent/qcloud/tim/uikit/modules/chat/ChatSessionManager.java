// Stand-in for Tencent TUIKit's ChatSessionManager (TUIKit is not served by any registry): it knows
// which chat is open; ChatLayout.setChatInfo sets it.
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatSessionManager {

    private static final ChatSessionManager INSTANCE = new ChatSessionManager();

    private ChatInfo currentChatInfo;

    public static ChatSessionManager getInstance() {
        return INSTANCE;
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    void setCurrentChatInfo(ChatInfo chatInfo) {
        this.currentChatInfo = chatInfo;
    }
}
