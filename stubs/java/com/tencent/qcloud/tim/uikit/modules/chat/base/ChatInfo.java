// Stand-in for Tencent TUIKit's ChatInfo (TUIKit is not served by any registry): the open
// one-to-one chat: the peer's IM user id, the name shown over the chat, and the anchor it is with.
// The anchor is the app's AnchorInfo; it is held untyped and typed by the caller's assignment, so
// this always-built stand-in does not depend on the app's model classes.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class ChatInfo {

    private final Object anchorInfo;
    private String id;
    private String chatName;

    public ChatInfo(Object anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    @SuppressWarnings("unchecked")
    public <T> T getAnchorInfo() {
        return (T) anchorInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }
}
