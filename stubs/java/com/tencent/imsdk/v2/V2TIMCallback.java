// Stand-in for the Tencent IM SDK's V2TIMCallback (the SDK's native library does not load on a JVM).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
