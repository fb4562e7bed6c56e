/*
 * Relays anchor state changes from the MQTT service to every callback registered with
 * MqttConnectionHelper, and subscribes again to all anchor state topics after the service
 * reconnects.
 */
package com.lanrevel.live.module.helper

import com.lanrevel.live.app.service.MqttClientService
import com.lanrevel.live.data.model.anchor.AnchorStateMsg

class AnchorStateDispatcher : MqttClientService.AnchorStateListener {
    override fun onAnchorStateChanged(stateMsg: AnchorStateMsg) {
        for (cb in MqttConnectionHelper.callbacks) {
            cb.onAnchorStateUpdate(stateMsg.anchorId, stateMsg.state, stateMsg.unionCode)
        }
    }

    override fun onReconnected() {
        MqttConnectionHelper.service?.subscribe("anchor/state/#")
    }

}
