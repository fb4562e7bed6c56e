/*
 * Per-user video chat price pairing a uid string with an int videoChatPrice, under JSON keys of
 * the same names.
 */
package com.lanrevel.live.data.model.chat;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UnitPrice implements Serializable {
    /**
     * int, so an absent key reads as 0.
     */
    @JSONField(name = "videoChatPrice")
    private int videoChatPrice;

    @JSONField(name = "uid")
    private String uid;

    public String getUid() {
        return uid;
    }

    public int getVideoChatPrice() {
        return videoChatPrice;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVideoChatPrice(int videoChatPrice) {
        this.videoChatPrice = videoChatPrice;
    }
}
