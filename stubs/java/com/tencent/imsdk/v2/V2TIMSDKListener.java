// Stand-in for the Tencent IM SDK's V2TIMSDKListener (the SDK's native library does not load on a JVM).
// The in-process store has no network connection and no signature expiry, so neither event occurs.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    public void onConnectFailed(int code, String error) {
    }

    public void onUserSigExpired() {
    }
}
