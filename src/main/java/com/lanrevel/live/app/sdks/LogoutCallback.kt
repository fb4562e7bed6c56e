/*
 * Only logs the RTM logout result under the LiveManager tag; the failure log includes the error
 * info, and neither outcome changes any state.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.util.log.Logger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class LogoutCallback : ResultCallback<Void> {

    override fun onSuccess(v: Void?) = Logger.d(LiveManager::class.java.simpleName, "logout@onSuccess")

    override fun onFailure(info: ErrorInfo?) = Logger.d(LiveManager::class.java.simpleName, "logout@onFailure:$info")

}
