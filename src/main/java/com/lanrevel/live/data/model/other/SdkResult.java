/*
 * Holds two credentials read from one JSON object. The sig key is exposed through getTimSig and
 * the token key through getRongImToken.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SdkResult implements Serializable {

    @JSONField(name = "sig")
    private String timSig;

    @JSONField(name = "token")
    private String rongImToken;

    public String getRongImToken() {
        return rongImToken;
    }

    public String getTimSig() {
        return timSig;
    }

    public void setRongImToken(String rongImToken) {
        this.rongImToken = rongImToken;
    }

    public void setTimSig(String timSig) {
        this.timSig = timSig;
    }
}
