/*
 * fastjson type token, so that parsing yields a typed ReceivedRtmMessage.
 */
package com.lanrevel.live.app.sdks

import com.alibaba.fastjson.TypeReference
import com.lanrevel.live.data.model.other.ReceivedRtmMessage

class ReceivedRtmMessageType : TypeReference<ReceivedRtmMessage>()
