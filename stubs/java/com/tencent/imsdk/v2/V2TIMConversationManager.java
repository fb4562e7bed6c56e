// Stand-in for the Tencent IM SDK's V2TIMConversationManager (the SDK's native library does not load
// on a JVM): the logged-in user's conversations in V2TIMManager's store, newest first.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.conversationListener = listener;
    }

    /** A page of count conversations from position nextSeq. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMConversationResult result;
        synchronized (V2TIMManager.LOCK) {
            String me = V2TIMManager.loggedIn();
            if (me == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<Map.Entry<String, V2TIMManager.Chat>> chats = new ArrayList<>(V2TIMManager.chatsOf(me).entrySet());
            chats.sort((a, b) -> Long.compare(b.getValue().lastSeq(), a.getValue().lastSeq()));
            // nextSeq is used as a plain index into the newest-first list, where the SDK's is an
            // opaque cursor: with 5 chats, nextSeq 4 and count 2 give one conversation, next seq
            // 5, finished.
            int from = (int) Math.min(Math.max(nextSeq, 0), chats.size());
            int to = Math.min(from + Math.max(count, 0), chats.size());
            List<V2TIMConversation> page = new ArrayList<>();
            for (Map.Entry<String, V2TIMManager.Chat> e : chats.subList(from, to)) {
                page.add(V2TIMManager.snapshot(e.getKey(), e.getValue()));
            }
            result = new V2TIMConversationResult(page, to, to == chats.size());
        }
        V2TIMManager.ok(callback, result);
    }

    /** Removes the conversation ("c2c_" + user id) and its messages from the logged-in user's store. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            String me = V2TIMManager.loggedIn();
            if (me == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            // Group conversation ids are refused here, which the SDK would delete as well.
            if (conversationID == null || !conversationID.startsWith("c2c_")) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "not a one-to-one conversation id");
                return;
            }
            V2TIMManager.chatsOf(me).remove(conversationID.substring(4));
        }
        V2TIMManager.ok(callback);
    }
}
