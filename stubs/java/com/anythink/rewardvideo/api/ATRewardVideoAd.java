// Stand-in for TopOn / AnyThink's ATRewardVideoAd (the TopOn SDK is not served by any registry). No
// ad network is reached: load fails with "no fill" and the ad is never ready, unless a test has
// turned filling on (setTestFill); then a loaded ad, once shown, plays through and grants its reward.
// As the real SDK, it answers a load or a show on a later turn of the main looper, never inside the call.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private static final int NETWORK_TYPE = 0;
    private static boolean testFill;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Test hook: whether load requests are filled from now on. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fill = testFill;
        main.post(() -> answerLoad(fill));
    }

    private void answerLoad(boolean fill) {
        ready = fill;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailed(new AdError(ATSDK.NO_FILL, "no fill for placement " + placementId));
        }
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * The activity is ignored and no screen opens, where the real SDK shows the ad in its own
     * activity started from it.
     */
    public void show(Activity activity) {
        main.post(this::play);
    }

    private void play() {
        ATAdInfo info = new ATAdInfo(NETWORK_TYPE);
        if (!ready) {
            if (listener != null) {
                listener.onRewardedVideoAdPlayFailed(new AdError(ATSDK.NO_FILL, "ad is not ready"), info);
            }
            return;
        }
        ready = false;
        if (listener != null) {
            // All four events fire back to back in one looper turn with no video shown; the real
            // SDK spaces them over playback and reports closed only when the user closes the ad.
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        }
    }
}
