/*
 * Call token with its expiry value, read from the JSON keys expireTs and token.
 */
package com.lanrevel.live.data.model.call;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CallTokenBean implements Serializable {
    /**
     * Held as an int, so a missing key gives 0.
     */
    @JSONField(name = "expireTs")
    private int expireTs;

    @JSONField(name = "token")
    private String token;

    public int getExpireTs() {
        return expireTs;
    }

    public String getToken() {
        return token;
    }

    public void setExpireTs(int expireTs) {
        this.expireTs = expireTs;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
