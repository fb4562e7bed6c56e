/*
 * Handles the RTM result of accepting a remote invitation. Success has the manager join the
 * channel; failure logs the error, shows a fixed message with no channel id and records an
 * analytics event.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.util.log.Logger
import com.microsoft.appcenter.analytics.Analytics
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class AcceptInvitationCallback(
    private val manager: LiveManager
) : ResultCallback<Void> {

    override fun onSuccess(v: Void?) = manager.joinChannel()

    override fun onFailure(info: ErrorInfo?) {
        Logger.d(LiveManager::class.java.simpleName, "acceptRemoteInvitation@onFailure:$info")
        manager.showMessage(null, 2131820699, null)
        Analytics.trackEvent("acceptRemoteInvitation@onFailure")
    }

}
