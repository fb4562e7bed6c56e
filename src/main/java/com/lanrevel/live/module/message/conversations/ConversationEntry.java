/*
 * fromConversation copies an IM conversation's id, user, name, face URL, unread count and last
 * message into a flat row. The three create methods build the fixed rows with only a type, a fixed
 * conversationId and a timestamp. Those timestamps sit at Long.MAX_VALUE and just below it. A
 * descending sort by timestamp2 therefore puts customer service first, then the reward ad, then
 * the native ad, above every real conversation.
 */
package com.lanrevel.live.module.message.conversations;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

/**
 * One row of the conversation list: an IM conversation, or one of the fixed rows (customer
 * service, reward ad, native ad) told apart by conversationId.
 */
public class ConversationEntry {

    public static final int TYPE_CONVERSATION = 0;
    /**
     * The fixed row types are negative, which keeps them apart from TYPE_CONVERSATION at 0.
     */
    public static final int TYPE_CUSTOM_SERVICE = -100;
    public static final int TYPE_REWARD_AD = -101;
    public static final int TYPE_NATIVE_AD = -102;

    public int type;
    public String conversationId;
    public String userId;
    public String showName;
    public String faceUrl;
    public String lastMessageText;
    /** Time of the last message, in milliseconds. */
    public long timestamp2;
    public int unreadCount;
    /** Online state from /users/multiple (0 offline, 1 online, 2 busy). */
    public int rank;
    /** The ad view of a native-ad row. */
    public Object data;

    public String getUserId() {
        return userId;
    }

    public String getLastMessageText() {
        return lastMessageText;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public static ConversationEntry fromConversation(V2TIMConversation conversation) {
        ConversationEntry entry = new ConversationEntry();
        entry.type = TYPE_CONVERSATION;
        entry.conversationId = conversation.getConversationID();
        entry.userId = conversation.getUserID();
        entry.showName = conversation.getShowName();
        entry.faceUrl = conversation.getFaceUrl();
        entry.unreadCount = conversation.getUnreadCount();
        V2TIMMessage last = conversation.getLastMessage();
        // Without a last message, timestamp2 stays 0 and lastMessageText stays null.
        if (last != null) {
            // The IM timestamp is in seconds; multiplying by the long 1000L gives milliseconds
            // without int overflow.
            entry.timestamp2 = last.getTimestamp() * 1000L;
            // The message is turned into a MessageInfo; a null result or null content gives an
            // empty preview rather than null.
            MessageInfo info = MessageInfoUtil.const__2(last);
            Object text = info == null ? null : info.getContent();
            entry.lastMessageText = text == null ? "" : text.toString();
        }
        return entry;
    }

    public static ConversationEntry createCustomService() {
        ConversationEntry entry = new ConversationEntry();
        entry.type = TYPE_CUSTOM_SERVICE;
        entry.conversationId = "CustomService";
        // No real message time can reach this value, so the row always sorts highest.
        entry.timestamp2 = Long.MAX_VALUE;
        return entry;
    }

    public static ConversationEntry createRewardAd() {
        ConversationEntry entry = new ConversationEntry();
        entry.type = TYPE_REWARD_AD;
        entry.conversationId = "ConversationRewardAD";
        entry.timestamp2 = Long.MAX_VALUE - 1;
        return entry;
    }

    public static ConversationEntry createNativeAd(Object adView) {
        ConversationEntry entry = new ConversationEntry();
        entry.type = TYPE_NATIVE_AD;
        entry.conversationId = "ConversationNativeAD";
        entry.timestamp2 = Long.MAX_VALUE - 2;
        entry.data = adView;
        return entry;
    }
}
