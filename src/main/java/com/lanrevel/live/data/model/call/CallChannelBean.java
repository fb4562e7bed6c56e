/*
 * Call channel data decoded by fastjson, holding a token and a channel name behind plain getters
 * and setters.
 */
package com.lanrevel.live.data.model.call;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CallChannelBean implements Serializable {
    /**
     * Filled from the JSON key token, not calleeToken, because the annotation sets the mapping.
     */
    @JSONField(name = "token")
    private String calleeToken;

    @JSONField(name = "channel")
    private String channel;

    public String getCalleeToken() {
        return calleeToken;
    }

    public String getChannel() {
        return channel;
    }

    public void setCalleeToken(String calleeToken) {
        this.calleeToken = calleeToken;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
