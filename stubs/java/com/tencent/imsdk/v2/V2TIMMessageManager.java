// Stand-in for the Tencent IM SDK's V2TIMMessageManager (the SDK's native library does not load on a
// JVM): message listeners, text messages, one-to-one history, read marks, deletes and local inserts
// in the logged-in user's store of V2TIMManager.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !V2TIMManager.MSG_LISTENERS.contains(listener)) {
            V2TIMManager.MSG_LISTENERS.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.MSG_LISTENERS.remove(listener);
    }

    /**
     * Up to count messages of the logged-in user's conversation with userID that are older than
     * lastMsg (from the newest when it is null), newest first. Like the SDK, which reads its local
     * store on its own thread, the store is read when the answer is given.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.post(() -> {
            List<V2TIMMessage> page = new ArrayList<>();
            synchronized (V2TIMManager.LOCK) {
                String me = V2TIMManager.loggedIn();
                if (me == null) {
                    if (callback != null) callback.onError(V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                V2TIMManager.Chat chat = V2TIMManager.chatsOf(me).get(userID);
                for (int i = chat == null ? -1 : chat.messages.size() - 1; i >= 0 && page.size() < count; i--) {
                    V2TIMMessage message = chat.messages.get(i);
                    if (lastMsg == null || message.seq < lastMsg.seq) page.add(message);
                }
            }
            if (callback != null) callback.onSuccess(page);
        });
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(text == null ? "" : text, null);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            String me = V2TIMManager.loggedIn();
            if (me == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMManager.Chat chat = V2TIMManager.chatsOf(me).get(userID);
            if (chat != null && chat.unread > 0) {
                chat.unread = 0;
                V2TIMManager.conversationChanged(me, userID, false);
            }
        }
        V2TIMManager.ok(callback);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            String me = V2TIMManager.loggedIn();
            if (me == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Map<String, V2TIMManager.Chat> chats = V2TIMManager.chatsOf(me);
            Set<String> changed = new HashSet<>();
            for (V2TIMMessage message : messages) {
                V2TIMManager.Chat chat = message == null ? null : chats.get(message.userID);
                if (chat != null && chat.messages.removeIf(m -> m.msgID.equals(message.msgID))) {
                    changed.add(message.userID);
                }
            }
            for (String peer : changed) {
                V2TIMManager.conversationChanged(me, peer, false);
            }
        }
        V2TIMManager.ok(callback);
    }

    /** Adds the message to the logged-in user's conversation with userID, as sent by sender; nobody is told. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage stored;
        synchronized (V2TIMManager.LOCK) {
            String me = V2TIMManager.loggedIn();
            if (me == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            if (msg == null || TextUtils.isEmpty(userID) || TextUtils.isEmpty(sender)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "message, user id or sender is empty");
                return null;
            }
            V2TIMManager.stamp(msg, sender);
            stored = V2TIMManager.store(msg, me, userID, false);
        }
        V2TIMManager.ok(callback, stored);
        return msg.msgID;
    }
}
