// Stand-in for TopOn / AnyThink's NativeAd (the TopOn SDK is not served by any registry): one loaded
// native ad; renderAdView draws it into an ATNativeAdView through the app's renderer and reports
// the impression.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {

    /** Network type reported for ads of this stand-in. */
    public static final int NETWORK_TYPE = 0;

    private final CustomNativeAd ad;
    private ATNativeEventListener eventListener;

    NativeAd(CustomNativeAd ad) {
        this.ad = ad;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<CustomNativeAd> renderer) {
        adView.removeAllViews();
        View view = renderer.createView(adView.getContext(), NETWORK_TYPE);
        renderer.renderAdView(view, ad);
        adView.addView(view);
        view.setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onAdClicked(adView, new ATAdInfo(NETWORK_TYPE));
            }
        });
        if (eventListener != null) {
            eventListener.onAdImpressed(adView, new ATAdInfo(NETWORK_TYPE));
        }
    }
}
