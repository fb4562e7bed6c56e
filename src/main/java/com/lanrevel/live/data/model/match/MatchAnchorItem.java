/*
 * Describes one match result parsed from JSON: a nested AnchorInfo, like and VIP flags, a room id
 * and a user id. Some Java names differ from the JSON keys: is_like is held as isLikeUser and
 * roomid as liveId.
 */
package com.lanrevel.live.data.model.match;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanrevel.live.data.model.anchor.AnchorInfo;

import java.io.Serializable;

public class MatchAnchorItem implements Serializable {

    @JSONField(name = "anchor")
    private AnchorInfo anchorInfo;

    @JSONField(name = "is_like")
    private boolean isLikeUser;
    
    @JSONField(name = "is_vip")
    private boolean isVip;

    /**
     * The JSON key roomid is stored under the Java name liveId. Because the annotation sits on the
     * field, fastjson uses roomid both when reading and when writing JSON.
     */
    @JSONField(name = "roomid")
    private String liveId;

    @JSONField(name = "uid")
    private String uid;

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public String getLiveId() {
        return liveId;
    }

    public String getUid() {
        return uid;
    }

    public boolean isLikeUser() {
        return isLikeUser;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public void setLikeUser(boolean likeUser) {
        isLikeUser = likeUser;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
