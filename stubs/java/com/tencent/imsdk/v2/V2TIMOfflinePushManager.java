// Stand-in for the Tencent IM SDK's V2TIMOfflinePushManager (the SDK's native library does not load on
// a JVM): it keeps the push config the app gives; no offline push is sent from this process.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    private V2TIMOfflinePushConfig config;

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (config == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "config is null");
            return;
        }
        synchronized (V2TIMManager.LOCK) {
            this.config = config;
        }
        V2TIMManager.ok(callback);
    }
}
