/*
 * Call invitation payload pairing an int call type with the callee token, mapped by fastjson under
 * JSON keys that match the field names.
 */
package com.lanrevel.live.data.model.call;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CallInvitationBean implements Serializable {
    /**
     * Plain int with no constants defined here; a missing key leaves it at 0.
     */
    @JSONField(name = "callType")
    private int callType;

    @JSONField(name = "calleeToken")
    private String calleeToken;

    public int getCallType() {
        return callType;
    }

    public String getCalleeToken() {
        return calleeToken;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCalleeToken(String calleeToken) {
        this.calleeToken = calleeToken;
    }
}
