// Stand-in for the Tencent IM SDK's V2TIMAdvancedMsgListener (the SDK's native library does not load
// on a JVM): told on the main thread of each message that reaches the logged-in user.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {

    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
