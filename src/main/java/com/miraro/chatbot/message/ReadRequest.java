/*
 * Builds a read notice that carries a time string under the "time" key; any reply to it is
 * ignored.
 */
package com.miraro.chatbot.message;

import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.request.BaseRequest;

import java.util.HashMap;

public final class ReadRequest extends BaseRequest {

    public ReadRequest(final String i_Time) {
        params = new HashMap<String, Object>();
        params.put("time", i_Time);
        action = "alice.chat.read";
    }

    @Override
    public void handleResponse(JsonMessage i_Msg) {
        //ignore
    }
}
