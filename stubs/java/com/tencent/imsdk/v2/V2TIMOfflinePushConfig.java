// Stand-in for the Tencent IM SDK's V2TIMOfflinePushConfig (the SDK's native library does not load on
// a JVM): the push business id and the device token.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {

    final long businessID;
    final String token;

    public V2TIMOfflinePushConfig(long businessID, String token) {
        this.businessID = businessID;
        this.token = token;
    }
}
