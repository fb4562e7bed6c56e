// Stand-in for TopOn / AnyThink's ATNative loader (the TopOn SDK is not served by any registry). No
// ad network is reached: a request fails with "no fill" unless a test has given the ad to fill with
// (setTestAd).
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class ATNative {

    private static CustomNativeAd testAd;

    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /** Test hook: the ad that fills requests from now on, or null for no fill. */
    public static void setTestAd(CustomNativeAd ad) {
        testAd = ad;
    }

    public void makeAdRequest() {
        if (testAd == null) {
            loaded = null;
            listener.onNativeAdLoadFail(new AdError(ATSDK.NO_FILL, "no fill for placement " + placementId));
            return;
        }
        loaded = new NativeAd(testAd);
        listener.onNativeAdLoaded();
    }

    /** The ad loaded by the last request; it can be taken once. */
    public NativeAd getNativeAd() {
        NativeAd ad = loaded;
        loaded = null;
        return ad;
    }
}
