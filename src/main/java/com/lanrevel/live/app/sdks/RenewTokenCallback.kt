/*
 * Ignores a successful RTM token renewal and sends only failures to analytics, without the error
 * info.
 */
package com.lanrevel.live.app.sdks

import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class RenewTokenCallback : ResultCallback<Void> {

    override fun onSuccess(v: Void?) = Unit

    override fun onFailure(info: ErrorInfo?) = Analytics.trackEvent("renewToken@onFailure")

}
