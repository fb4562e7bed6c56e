/*
 * Drives TopOn rewarded-video and native ads and keeps the server's reward-ad config in one
 * process-wide object. A rewarded load first starts a config refresh over Retrofit, then builds an
 * ATRewardVideoAd whose listener reports the load result and, on a reward, asks the server to
 * grant it. rewardAd always holds the most recently created ad, which isRewardAdReady and
 * showRewardAd act on. Native loads are independent: each request renders its own ATNativeAdView.
 * All Retrofit results are delivered on the main thread, so adConfig is written only there.
 */
package com.lanrevel.live.app.sdks

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.lanrevel.live.R
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.model.other.AdConfig
import com.lanrevel.live.util.log.Logger
import com.lanrevel.live.util.network.RetrofitClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * TopOn ads: native ads for the detail header and the chat list, and the rewarded video whose
 * reward the server grants (/task/watchad).
 */
object TopOnSdk {
    private const val TAG = "TopOnSdk"
    private const val PLACEMENT_REWARD = "TOPON_PLACEMENT_ID"
    private const val PLACEMENT_NATIVE = "TOPON_PLACEMENT_ID"

    /**
     * Null until the first successful fetch; a failed or data-less response leaves the previous
     * value in place rather than clearing it.
     */
    private var adConfig: AdConfig? = null
    /**
     * Replaced on every loadRewardAdDefault call, so an earlier ad that is still loading keeps its
     * listener but can no longer be shown through showRewardAd.
     */
    private var rewardAd: ATRewardVideoAd? = null

    /** The last reward-ad config the server sent (reward per ad, chances left); the first ask fetches it. */
    @JvmStatic
    fun getAdConfig(): AdConfig? = adConfig ?: run { refreshAdConfig(); null }

    /**
     * False both when no ad has been created yet (rewardAd null) and when the SDK reports the
     * current one not ready.
     */
    @JvmStatic
    fun isRewardAdReady(): Boolean = rewardAd?.isAdReady == true

    @JvmStatic
    fun showRewardAd(activity: Activity) {
        // Does nothing when no ad has been created, and does not check readiness itself, so pair
        // it with isRewardAdReady.
        rewardAd?.show(activity)
    }

    /**
     * Same as loadRewardAdDefault with the fixed reward placement.
     */
    fun preloadRewardAd(
        activity: Activity,
        lifecycle: Lifecycle,
        onLoaded: (Boolean, ATRewardVideoAd?) -> Unit,
        onReward: (AdConfig) -> Unit
    ) = loadRewardAdDefault(PLACEMENT_REWARD, activity, lifecycle, onLoaded, onReward)

    fun loadRewardAdDefault(
        placementId: String,
        activity: Activity,
        lifecycle: Lifecycle,
        onLoaded: (Boolean, ATRewardVideoAd?) -> Unit,
        onReward: (AdConfig) -> Unit
    ) {
        // Starts the config fetch in parallel; the ad load below does not wait for it, and
        // submitReward overwrites adConfig again after a grant.
        refreshAdConfig()
        val ad = ATRewardVideoAd(activity, placementId)
        ad.setAdListener(object : TopOnRewardVideoListener() {
            override fun onRewardedVideoAdLoaded() {
                super.onRewardedVideoAdLoaded()
                // isAtLeast(CREATED) is false while the lifecycle is INITIALIZED or DESTROYED, so
                // results for a finished screen are dropped; the ad itself stays in rewardAd.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) onLoaded(true, ad)
            }

            override fun onRewardedVideoAdFailed(errorCode: AdError) {
                super.onRewardedVideoAdFailed(errorCode)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) onLoaded(false, null)
            }

            override fun onReward(entity: ATAdInfo) {
                super.onReward(entity)
                // The reward is granted by the server, not locally: the caller's onReward runs
                // only after submitWatchAd answers with data, and never when that call fails.
                submitReward(onReward)
            }
        })
        // Stored before load(), so from here on isRewardAdReady and showRewardAd refer to this ad.
        rewardAd = ad
        ad.load()
    }

    /** One native ad for the anchor detail header. */
    fun loadNativeAdOne(activity: Activity, lifecycle: Lifecycle, onLoaded: (View) -> Unit) =
        loadNativeAd(activity, lifecycle, R.layout.native_ad_item, onLoaded)

    /** One native ad for a row of the conversation list. */
    fun loadNativeAdThree(activity: Activity, lifecycle: Lifecycle, onLoaded: (View) -> Unit) =
        loadNativeAd(activity, lifecycle, R.layout.native_ad_item, onLoaded)

    private fun loadNativeAd(activity: Activity, lifecycle: Lifecycle, layoutId: Int, onLoaded: (View) -> Unit) {
        var atNative: ATNative? = null
        // atNative is declared first and assigned here because the listener must read this same
        // instance to get its nativeAd; by callback time the assignment has completed.
        atNative = ATNative(activity, PLACEMENT_NATIVE, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                // A load event with no ad available renders nothing and never calls onLoaded.
                val nativeAd = atNative?.nativeAd ?: return
                // Skips rendering for an INITIALIZED or DESTROYED lifecycle, so no view is built
                // for a finished screen.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                val adView = ATNativeAdView(activity)
                nativeAd.setNativeEventListener(TopOnNativeAdListener())
                // The view is rendered before it is handed over, so onLoaded always receives a
                // filled ATNativeAdView built from layoutId.
                nativeAd.renderAdView(adView, NativeAdViewRenderer(layoutId))
                onLoaded(adView)
            }

            override fun onNativeAdLoadFail(error: AdError) {
                // Failures are only logged; onLoaded is never called, so the caller gets no signal
                // and simply shows no ad.
                Logger.info(TAG, "onNativeAdLoadFail:" + error.fullErrorInfo)
            }
        })
        atNative.makeAdRequest()
    }

    /**
     * Fire-and-forget: callers cannot observe completion, so getAdConfig may still return null
     * until the response arrives; errors are only logged.
     */
    fun refreshAdConfig() {
        RetrofitClient.getRetrofit().create(ApiService::class.java).fetchWatchAdConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ApiResponse<AdConfig> ->
                if (response.data != null) adConfig = response.data
            }, { Logger.info(TAG, "fetchWatchAdConfig:" + it.message) })
    }

    private fun submitReward(onReward: (AdConfig) -> Unit) {
        RetrofitClient.getRetrofit().create(ApiService::class.java).submitWatchAd()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: ApiResponse<AdConfig> ->
                response.data?.let {
                    adConfig = it
                    // Refreshes the session's main info after a grant, then passes the config the
                    // server returned with the grant to onReward.
                    SessionManager.getInstance().fetchMainInfo(null)
                    onReward(it)
                }
            }, { Logger.info(TAG, "submitWatchAd:" + it.message) })
    }
}
