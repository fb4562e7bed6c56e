// Stand-in for the Tencent IM SDK's V2TIMSDKConfig (the SDK's native library does not load on a JVM).
// The app passes it with its defaults; it holds no setting here.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
