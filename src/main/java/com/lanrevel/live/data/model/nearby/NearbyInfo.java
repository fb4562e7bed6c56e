/*
 * Pairs one nearby anchor's AnchorInfo with its distance, filled by fastjson from the anchor and
 * distance keys. The distance stays a string exactly as sent, so any parsing or formatting is left
 * to callers.
 */
package com.lanrevel.live.data.model.nearby;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanrevel.live.data.model.anchor.AnchorInfo;

import java.io.Serializable;

public class NearbyInfo implements Serializable {

    @JSONField(name = "anchor")
    private AnchorInfo anchorInfo;

    @JSONField(name = "distance")
    private String distance;

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public String getDistance() {
        return distance;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
