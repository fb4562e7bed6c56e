/*
 * Logs every TopOn rewarded video callback under the TopOnSdk tag without changing any state.
 * Failures log the AdError's full error info, and the other callbacks with an ad info log that
 * object. The class is open, so a subclass can override only the events it needs, and the rest
 * still log.
 */
package com.lanrevel.live.app.sdks

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.lanrevel.live.util.log.Logger

private const val TAG = "TopOnSdk"

open class TopOnRewardVideoListener : ATRewardVideoListener {
    override fun onRewardedVideoAdLoaded() {
        Logger.info(TAG, "onRewardedVideoAdLoaded")
    }

    override fun onRewardedVideoAdFailed(errorCode: AdError) {
        Logger.info(
            TAG,
            "onRewardedVideoAdFailed error:" + errorCode.fullErrorInfo
        )
    }

    override fun onRewardedVideoAdPlayStart(entity: ATAdInfo) {
        Logger.info(TAG, "onRewardedVideoAdPlayStart:" + "\n" + entity)
    }

    override fun onRewardedVideoAdPlayEnd(entity: ATAdInfo) {
        Logger.info(TAG, "onRewardedVideoAdPlayEnd:" + "\n" + entity)
    }

    override fun onRewardedVideoAdPlayFailed(errorCode: AdError, entity: ATAdInfo) {
        Logger.info(
            TAG,
            "onRewardedVideoAdPlayFailed error:" + errorCode.fullErrorInfo
        )
    }

    override fun onRewardedVideoAdClosed(entity: ATAdInfo) {
        Logger.info(TAG, "onRewardedVideoAdClosed:" + "\n" + entity)
    }

    override fun onRewardedVideoAdPlayClicked(entity: ATAdInfo) {
        Logger.info(TAG, "onRewardedVideoAdPlayClicked:" + "\n" + entity)
    }

    /**
     * Unlike the other callbacks, the reward is logged at error level.
     */
    override fun onReward(entity: ATAdInfo) {
        Logger.error(TAG, "onReward:" + "\n" + entity)
    }
}
