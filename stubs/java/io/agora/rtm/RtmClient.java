// Stand-in for Agora RTM's RtmClient (the Agora RTM SDK is not served by any registry). Instead of
// Agora's servers it uses an in-process hub: clients that log in with a user id are online, peer
// messages and call invitations go from one online client to another in this process, and every
// callback is delivered later on the main thread, as the real SDK delivers them asynchronously.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class RtmClient {

    private static final Map<String, RtmClient> ONLINE = new HashMap<>();
    private static Handler mainHandler;

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("RTM app id is empty");
        }
        return new RtmClient(listener);
    }

    /**
     * The token is never checked. With an app certificate, the SDK sends it to Agora's servers for
     * authentication.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        RtmClient replaced;
        synchronized (ONLINE) {
            if (TextUtils.isEmpty(userId)) {
                fail(callback, RtmStatusCode.LoginError.LOGIN_ERR_INVALID_ARGUMENT, "user id is empty");
                return;
            }
            if (this.userId != null) {
                fail(callback, RtmStatusCode.LoginError.LOGIN_ERR_ALREADY_LOGIN, "already logged in");
                return;
            }
            this.userId = userId;
            replaced = ONLINE.put(userId, this);
            if (replaced != null) {
                replaced.userId = null;
            }
        }
        succeed(callback);
        post(() -> {
            if (listener != null) {
                listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_CONNECTED,
                        RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
            }
        });
        if (replaced != null && replaced.listener != null) {
            post(() -> replaced.listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_REMOTE_LOGIN));
        }
    }

    public void logout(ResultCallback<Void> callback) {
        boolean wasOnline = goOffline();
        succeed(callback);
        if (wasOnline && listener != null) {
            post(() -> listener.onConnectionStateChanged(RtmStatusCode.ConnectionState.CONNECTION_STATE_DISCONNECTED,
                    RtmStatusCode.ConnectionChangeReason.CONNECTION_CHANGE_REASON_LOGOUT));
        }
    }

    /**
     * This always succeeds when logged in, because no token is ever validated or expires here.
     */
    public void renewToken(String token, ResultCallback<Void> callback) {
        if (getUserId() == null) {
            fail(callback, RtmStatusCode.INVITATION_API_CALL_ERR_NOT_LOGGEDIN, "not logged in");
        } else {
            succeed(callback);
        }
    }

    public RtmMessage createMessage() {
        return new RtmMessage("");
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    /**
     * The options are ignored, and only the text is copied to the peer.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        String from = getUserId();
        if (from == null) {
            fail(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        RtmClient peer = online(peerId);
        if (peer == null) {
            fail(callback, RtmStatusCode.PeerMessageError.PEER_MESSAGE_ERR_PEER_UNREACHABLE, "peer is offline");
            return;
        }
        RtmMessage copy = new RtmMessage(message.getText());
        succeed(callback);
        if (peer.listener != null) {
            post(() -> peer.listener.onMessageReceived(copy, from));
        }
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, ResultCallback<Void> callback) {
        sendMessageToPeer(peerId, message, new SendMessageOptions(), callback);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    /**
     * This only takes the client offline, with no connection-state callback.
     */
    public void release() {
        goOffline();
    }

    String getUserId() {
        synchronized (ONLINE) {
            return userId;
        }
    }

    private boolean goOffline() {
        synchronized (ONLINE) {
            if (userId == null) {
                return false;
            }
            ONLINE.remove(userId, this);
            userId = null;
            return true;
        }
    }

    /** The client logged in as userId in this process, or null. */
    static RtmClient online(String userId) {
        synchronized (ONLINE) {
            return userId == null ? null : ONLINE.get(userId);
        }
    }

    static void post(Runnable runnable) {
        postDelayed(runnable, 0);
    }

    /**
     * Delivery is on the Android main looper. The RTM SDK calls its listeners on its own thread,
     * not the main thread.
     */
    static void postDelayed(Runnable runnable, long delayMillis) {
        synchronized (ONLINE) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.postDelayed(runnable, delayMillis);
    }

    static void succeed(ResultCallback<Void> callback) {
        if (callback != null) {
            post(() -> callback.onSuccess(null));
        }
    }

    static void fail(ResultCallback<Void> callback, int code, String description) {
        if (callback != null) {
            post(() -> callback.onFailure(new ErrorInfo(code, description)));
        }
    }
}
