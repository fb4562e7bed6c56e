// Stand-in for the Tencent IM SDK's V2TIMManager (the SDK's native library does not load on a JVM).
// Instead of Tencent's servers it keeps an in-process store: users log in and out by id; each
// one-to-one message is kept in the sender's and the receiver's conversation (the receiver's copy
// unread) and reaches the receiver's message listeners when the receiver is logged in here (at
// once, or at its next login, as the real SDK delivers offline messages). One user is logged in at
// a time, as with the real SDK; callbacks come later on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SVR_MSG_IN_PEER_BLACKLIST = 20007;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMFriendshipManager FRIENDSHIP_MANAGER = new V2TIMFriendshipManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    static final Object LOCK = new Object();
    /** owner -> other user -> their conversation as the owner's store holds it. */
    private static final Map<String, Map<String, Chat>> CHATS = new HashMap<>();
    private static final Map<String, V2TIMUserFullInfo> PROFILES = new HashMap<>();
    private static final Map<String, Set<String>> FRIENDS = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLISTS = new HashMap<>();
    /** Messages for users who were not logged in when they arrived. */
    private static final Map<String, List<V2TIMMessage>> UNDELIVERED = new HashMap<>();
    static final List<V2TIMAdvancedMsgListener> MSG_LISTENERS = new CopyOnWriteArrayList<>();
    static V2TIMConversationListener conversationListener;

    private static Handler mainHandler;
    private static boolean initialized;
    private static String loginUser;
    private static int loginStatus = V2TIM_STATUS_LOGOUT;
    private static long seq;

    static final class Chat {
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;

        long lastSeq() {
            return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).seq;
        }
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return FRIENDSHIP_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /**
     * Returns true on every call and only marks the store as started: context, sdkAppID and config
     * are ignored and the listener is not kept, so no SDK event ever reaches it. The Tencent IM
     * SDK instead can fail to start and return false, and it reports connection events to the
     * listener.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        synchronized (LOCK) {
            initialized = true;
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (LOCK) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            // Any userSig that is not empty is accepted here. Under the Tencent IM SDK, the server
            // checks the signature against the user id and the app, and fails the login when they
            // do not match.
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                fail(callback, ERR_INVALID_PARAMETERS, "user id or signature is empty");
                return;
            }
            if (userID.equals(loginUser) && loginStatus == V2TIM_STATUS_LOGINED) {
                ok(callback);
                return;
            }
            loginUser = userID;
            loginStatus = V2TIM_STATUS_LOGINING;
        }
        post(() -> {
            List<V2TIMMessage> inbox = null;
            boolean current;
            synchronized (LOCK) {
                current = userID.equals(loginUser);
                if (current) {
                    loginStatus = V2TIM_STATUS_LOGINED;
                    inbox = UNDELIVERED.remove(userID);
                }
            }
            if (!current) {
                if (callback != null) callback.onError(ERR_SDK_NOT_LOGGED_IN, "logged out during login");
                return;
            }
            if (callback != null) callback.onSuccess();
            if (inbox != null) {
                Set<String> peers = new HashSet<>();
                for (V2TIMMessage message : inbox) {
                    deliver(message);
                    peers.add(message.userID);
                }
                synchronized (LOCK) {
                    for (String peer : peers) {
                        conversationChanged(userID, peer, false);
                    }
                }
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        synchronized (LOCK) {
            loginUser = null;
            loginStatus = V2TIM_STATUS_LOGOUT;
        }
        ok(callback);
    }

    public int getLoginStatus() {
        synchronized (LOCK) {
            return loginStatus;
        }
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(new V2TIMMessage(text == null ? "" : text, null), userID, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(new V2TIMMessage(null, customData == null ? new byte[0] : customData), userID, callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (LOCK) {
            String me = loggedIn();
            if (me == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            PROFILES.computeIfAbsent(me, k -> new V2TIMUserFullInfo()).merge(info);
        }
        ok(callback);
    }

    private static String send(V2TIMMessage message, String receiver, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage mine;
        synchronized (LOCK) {
            String me = loggedIn();
            if (me == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            if (TextUtils.isEmpty(receiver)) {
                fail(callback, ERR_INVALID_PARAMETERS, "receiver is empty");
                return null;
            }
            if (setOf(BLACKLISTS, receiver).contains(me)) {
                fail(callback, ERR_SVR_MSG_IN_PEER_BLACKLIST, "sender is in the receiver's blacklist");
                return null;
            }
            stamp(message, me);
            mine = store(message, me, receiver, false);
            if (!receiver.equals(me)) {
                V2TIMMessage theirs = store(message, receiver, me, true);
                UNDELIVERED.computeIfAbsent(receiver, k -> new ArrayList<>()).add(theirs);
            }
        }
        ok(callback, mine);
        return message.msgID;
    }

    // ------------------------------------------------------------------ store (hold LOCK)

    /** The logged-in user, or null. */
    static String loggedIn() {
        return loginStatus == V2TIM_STATUS_LOGINED ? loginUser : null;
    }

    /** Gives the message its id, sender, sender's profile and time. */
    static void stamp(V2TIMMessage message, String sender) {
        V2TIMUserFullInfo profile = PROFILES.get(sender);
        message.msgID = UUID.randomUUID().toString();
        message.sender = sender;
        message.nickName = profile == null ? null : profile.getNickName();
        message.faceUrl = profile == null ? null : profile.getFaceUrl();
        message.timestamp = System.currentTimeMillis() / 1000;
        message.seq = ++seq;
    }

    /** Keeps owner's copy of the message in owner's conversation with peer. */
    static V2TIMMessage store(V2TIMMessage message, String owner, String peer, boolean unread) {
        Map<String, Chat> chats = CHATS.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Chat chat = chats.get(peer);
        boolean isNew = chat == null;
        if (isNew) {
            chat = new Chat();
            chats.put(peer, chat);
        }
        V2TIMMessage copy = message.copyFor(owner, peer);
        chat.messages.add(copy);
        if (unread) chat.unread++;
        conversationChanged(owner, peer, isNew);
        return copy;
    }

    static Map<String, Chat> chatsOf(String owner) {
        return CHATS.computeIfAbsent(owner, k -> new LinkedHashMap<>());
    }

    static Set<String> setOf(Map<String, Set<String>> sets, String owner) {
        return sets.computeIfAbsent(owner, k -> new HashSet<>());
    }

    static Set<String> friendsOf(String owner) {
        return setOf(FRIENDS, owner);
    }

    static Set<String> blacklistOf(String owner) {
        return setOf(BLACKLISTS, owner);
    }

    static V2TIMConversation snapshot(String peer, Chat chat) {
        V2TIMUserFullInfo profile = PROFILES.get(peer);
        String name = profile == null || TextUtils.isEmpty(profile.getNickName()) ? peer : profile.getNickName();
        V2TIMMessage last = chat.messages.isEmpty() ? null : chat.messages.get(chat.messages.size() - 1);
        return new V2TIMConversation(peer, name, profile == null ? null : profile.getFaceUrl(), chat.unread, last);
    }

    /** Tells the conversation listener, if owner is the logged-in user. */
    static void conversationChanged(String owner, String peer, boolean isNew) {
        if (!owner.equals(loggedIn())) return;
        Chat chat = chatsOf(owner).get(peer);
        if (chat == null) return;
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(snapshot(peer, chat));
        post(() -> {
            V2TIMConversationListener listener = conversationListener;
            if (listener == null) return;
            if (isNew) {
                listener.onNewConversation(list);
            } else {
                listener.onConversationChanged(list);
            }
        });
    }

    private static void deliver(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener listener : MSG_LISTENERS) {
            listener.onRecvNewMessage(message);
        }
    }

    // ------------------------------------------------------------------ callbacks

    static void post(Runnable runnable) {
        synchronized (LOCK) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static void ok(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    static void fail(V2TIMValueCallback<?> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }
}
