/*
 * Parses a raw RTM JSON message with fastjson and acts on its key. An "adjustReport" message
 * restores purchases for its order id on the main dispatcher. Messages with any other key have no
 * effect.
 */
package com.lanrevel.live.app.sdks

import com.alibaba.fastjson.JSON
import com.lanrevel.live.module.billing.purchase.PurchaseRestorer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RtmMessageHandler(
    private val rawMessage: String,
    private val manager: LiveManager
) {

    suspend fun run() {
        // Malformed JSON makes fastjson throw here, and the exception leaves run.
        val message = JSON.parseObject(rawMessage, ReceivedRtmMessageType())
        when {
            message.key == "appraiseYellow" &&
                    message.channelName == manager.getChannelIdLiveData().value &&
                    message.result == "pass" -> Unit
            message.key == "adjustReport" -> {
                withContext(Dispatchers.Main) {
                    PurchaseRestorer.getInstance().restorePurchases(message.orderId)
                }
            }
        }
    }
}
