// Stand-in for Agora RTC's IRtcEngineEventHandler (the Agora RTC SDK's native library does not load on
// a JVM): the channel events of RtcEngine's in-process hub.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    /** reason 0: the user left. */
    public void onUserOffline(int uid, int reason) {
    }

    /** state 1 disconnected, 3 connected; reason 1 join success, 5 leave channel. */
    public void onConnectionStateChanged(int state, int reason) {
    }
}
