// Stand-in for Agora RTC's RtcEngine (the Agora RTC SDK's native library does not load on a JVM).
// Instead of Agora's servers it uses an in-process hub of channels: an engine that joins a channel
// is told onJoinChannelSuccess, it and each engine already there are told onUserJoined of the other,
// and when it leaves the others are told onUserOffline. No media flows; video canvases are kept.
// Callbacks come later on the main thread.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {

    private static final int ERR_INVALID_ARGUMENT = -2;
    private static final int ERR_JOIN_CHANNEL_REJECTED = -17;
    private static final int CONNECTION_STATE_DISCONNECTED = 1;
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGED_JOIN_SUCCESS = 1;
    private static final int CONNECTION_CHANGED_LEAVE_CHANNEL = 5;
    private static final int USER_OFFLINE_QUIT = 0;

    /** channel name -> engines in it. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final Random RANDOM = new Random();
    private static Handler mainHandler;

    private final IRtcEngineEventHandler handler;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private VideoCanvas localCanvas;
    private boolean videoEnabled;
    private boolean previewing;
    private String channel;
    private int uid;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * Every call makes a new engine with its own channel membership, and the context is ignored;
     * the Agora SDK supports only one RtcEngine per app.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (TextUtils.isEmpty(appId)) {
            throw new IllegalArgumentException("RTC app id is empty");
        }
        return new RtcEngine(handler);
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    /**
     * This only records a flag and opens no camera or media; startPreview and setupLocalVideo
     * likewise just store state. The SDK starts capture and rendering.
     */
    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        localCanvas = local;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        if (remote == null) return ERR_INVALID_ARGUMENT;
        remoteCanvases.put(remote.uid, remote);
        return 0;
    }

    public int startPreview() {
        previewing = true;
        return 0;
    }

    /** Joins channelName as optionalUid (0: a uid is given). */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (TextUtils.isEmpty(channelName)) return ERR_INVALID_ARGUMENT;
            if (channel != null) return ERR_JOIN_CHANNEL_REJECTED;
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + RANDOM.nextInt(Integer.MAX_VALUE - 1);
        }
        String joined = channel;
        int me = uid;
        post(() -> {
            if (handler != null) {
                handler.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGED_JOIN_SUCCESS);
                handler.onJoinChannelSuccess(joined, me, 0);
            }
            for (RtcEngine other : others) {
                if (other.handler != null) other.handler.onUserJoined(me, 0);
                if (handler != null) handler.onUserJoined(other.uid, 0);
            }
        });
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel == null) return 0;
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            others = new ArrayList<>(members);
            channel = null;
            remoteCanvases.clear();
        }
        int me = uid;
        post(() -> {
            for (RtcEngine other : others) {
                if (other.handler != null) other.handler.onUserOffline(me, USER_OFFLINE_QUIT);
            }
            if (handler != null) {
                handler.onConnectionStateChanged(CONNECTION_STATE_DISCONNECTED, CONNECTION_CHANGED_LEAVE_CHANNEL);
            }
        });
        return 0;
    }

    /**
     * Callbacks are run on the Android main looper. The Agora SDK calls IRtcEngineEventHandler on
     * its own worker thread, so UI code that works here may still need runOnUiThread with the SDK.
     */
    private static void post(Runnable runnable) {
        synchronized (CHANNELS) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
