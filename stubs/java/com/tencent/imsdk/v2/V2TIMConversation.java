// Stand-in for the Tencent IM SDK's V2TIMConversation (the SDK's native library does not load on a
// JVM): a one-to-one conversation of the logged-in user ("c2c_" + the other user's id), as a snapshot.
package com.tencent.imsdk.v2;

public class V2TIMConversation {

    private final String userID;
    private final String showName;
    private final String faceUrl;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;

    V2TIMConversation(String userID, String showName, String faceUrl, int unreadCount, V2TIMMessage lastMessage) {
        this.userID = userID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
    }

    public String getConversationID() {
        // Always the one-to-one form; the SDK's group conversations use "group_" plus the group
        // id, which this stub never makes.
        return "c2c_" + userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
