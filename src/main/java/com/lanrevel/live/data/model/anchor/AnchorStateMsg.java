/*
 * Carries a state change for one anchor, with the uid key mapped to anchorId and an int state
 * whose values are not interpreted here.
 */
package com.lanrevel.live.data.model.anchor;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AnchorStateMsg implements Serializable {

    @JSONField(name = "uid")
    public String  anchorId;

    /**
     * Has no annotation, so fastjson reads and writes it under its own name, unionCode.
     */
    public String unionCode;

    @JSONField(name = "state")
    public int state;

    @JSONField(name = "timestamp")
    public String timestamp;

    @Override
    public String toString() {
        return "AnchorStateMsg{" +
                "anchorId='" + anchorId + '\'' +
                ", state=" + state +
                ", unionCode='" + unionCode + '\'' +
                '}';
    }
}
