// Stand-in for Tencent TUIKit's configuration holder (TUIKit is not served by any registry),
// under the names the app calls: do__4() gives the one shared holder, for__4() its general
// settings.
package com.tencent.qcloud.tim.uikit.try_;

import com.tencent.imsdk.v2.V2TIMSDKConfig;

public class for__2 {

    private static final for__2 CONFIGS = new for__2();

    private V2TIMSDKConfig sdkConfig;
    private do_ generalConfig = new do_();
    private if_ otherConfig = new if_();

    public static for__2 do__4() {
        return CONFIGS;
    }

    public void setSdkConfig(V2TIMSDKConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
    }

    public V2TIMSDKConfig getSdkConfig() {
        return sdkConfig;
    }

    /** Replaces the general settings. */
    public void try__4(do_ generalConfig) {
        this.generalConfig = generalConfig;
    }

    public void case__4(if_ config) {
        this.otherConfig = config;
    }

    /** The general settings. */
    public do_ for__4() {
        return generalConfig;
    }
}
