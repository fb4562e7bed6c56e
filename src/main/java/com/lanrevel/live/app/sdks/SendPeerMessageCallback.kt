/*
 * Only logs whether an RTM peer message was sent. On failure the log includes the error
 * description, or the text "null" when no info arrives.
 */
package com.lanrevel.live.app.sdks

import com.lanrevel.live.util.log.Logger
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SendPeerMessageCallback : ResultCallback<Void> {
    override fun onSuccess(v: Void?) = Logger.d(LiveManager::class.java.simpleName, "sendPeerMessage success")

    override fun onFailure(info: ErrorInfo?) = Logger.d(LiveManager::class.java.simpleName, "sendPeerMessage error:${info?.errorDescription}")
}
