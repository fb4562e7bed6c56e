/*
 * Logs each TopOn native ad event under the TopOnSdk tag and takes no other action. Impressions
 * log only the ad network type, clicks log the whole ad info, and the three video callbacks log
 * fixed messages, leaving out the progress value.
 */
package com.lanrevel.live.app.sdks

import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.lanrevel.live.util.log.Logger

private const val TAG = "TopOnSdk"

class TopOnNativeAdListener : ATNativeEventListener {
    override fun onAdImpressed(nativeadview: ATNativeAdView?, entity: ATAdInfo?) {
        Logger.info(
            TAG,
            "native ad onAdImpressed:" + entity?.getAdNetworkType()
        )
    }

    override fun onAdClicked(nativeadview: ATNativeAdView?, entity: ATAdInfo?) {
        Logger.info(
            TAG,
            "native ad onAdClicked:" + "\n" + entity
        )
    }

    override fun onAdVideoStart(nativeadview: ATNativeAdView?) {
        Logger.info(TAG, "native ad onAdVideoStart")
    }

    override fun onAdVideoEnd(nativeadview: ATNativeAdView?) {
        Logger.info(TAG, "native ad onAdVideoEnd")
    }

    override fun onAdVideoProgress(nativeadview: ATNativeAdView?, progress: Int) {
        Logger.info(TAG, "native ad onAdVideoProgress")
    }
}
