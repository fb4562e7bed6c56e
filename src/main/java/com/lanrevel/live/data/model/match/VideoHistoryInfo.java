/*
 * Records one call-history entry from JSON: the creator and target user ids, the caller's User
 * profile, a per-minute charge for each side, server and client timestamps, how and by whom the
 * call ended, and a numeric state. Every field is private with a plain getter and setter. fastjson
 * maps each field through its JSONField key, so the Java name can differ from the key, as with
 * clientndedEByType for client_ended_by_type. Charges are kept as strings and times as longs,
 * exactly as received, with no unit conversion here.
 */
package com.lanrevel.live.data.model.match;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanrevel.live.data.model.user.User;

import java.io.Serializable;

public class VideoHistoryInfo implements Serializable {


    /**
     * The field is named ID in capitals to match its JSON key, and its accessors are getID and
     * setID.
     */
    @JSONField(name = "ID")
    private String ID;

    @JSONField(name = "call_type")
    private String callType;

    @JSONField(name = "call_user_info")
    private User callUserInfo;

    /**
     * Both charge values are strings, so callers must parse them before doing arithmetic. They
     * stay null when the key is absent.
     */
    @JSONField(name = "charge_per_min_to_creator")
    private String chargePerMinToCreator;

    @JSONField(name = "charge_per_min_to_target")
    private String chargePerMinToTarget;

    /**
     * Chat start and end times are longs copied from JSON unchanged. A missing key leaves 0, so an
     * unset end time reads as 0, not null.
     */
    @JSONField(name = "chat_end_time")
    private long chatEndTime;

    @JSONField(name = "chat_start_time")
    private long chatStartTime;

    /**
     * Client-side duration and end time are held separately from the chat times, and nothing here
     * checks that they agree.
     */
    @JSONField(name = "client_duration")
    private long clientDuration;

    @JSONField(name = "client_end_time")
    private long clientEndTime;

    /**
     * The Java name differs from the JSON key client_ended_by_type, and the getter and setter use
     * the same Java spelling.
     */
    @JSONField(name = "client_ended_by_type")
    private String clientndedEByType;

    @JSONField(name = "create_time")
    private long createTime;

    @JSONField(name = "creator_uid")
    private String creatorUid;

    @JSONField(name = "first_ended_by_uid")
    private String firstEndedByUid;

    /**
     * Unlike the other fields, raise_type keeps the underscored JSON spelling in Java, and so do
     * its accessors getRaise_type and setRaise_type.
     */
    @JSONField(name = "raise_type")
    private String raise_type;

    @JSONField(name = "rkey")
    private String rkey;

    /**
     * An absent state key leaves the int default of 0, which cannot be told apart from an explicit
     * 0.
     */
    @JSONField(name = "state")
    private int state;

    @JSONField(name = "target_uid")
    private String targetUid;

    public String getCallType() {
        return callType;
    }

    public User getCallUserInfo() {
        return callUserInfo;
    }

    public String getChargePerMinToCreator() {
        return chargePerMinToCreator;
    }

    public String getChargePerMinToTarget() {
        return chargePerMinToTarget;
    }

    public long getChatEndTime() {
        return chatEndTime;
    }

    public long getChatStartTime() {
        return chatStartTime;
    }

    public long getClientDuration() {
        return clientDuration;
    }

    public long getClientEndTime() {
        return clientEndTime;
    }

    public String getClientndedEByType() {
        return clientndedEByType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreatorUid() {
        return creatorUid;
    }

    public String getFirstEndedByUid() {
        return firstEndedByUid;
    }

    public String getID() {
        return ID;
    }

    public String getRaise_type() {
        return raise_type;
    }

    public String getRkey() {
        return rkey;
    }

    public int getState() {
        return state;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setCallUserInfo(User callUserInfo) {
        this.callUserInfo = callUserInfo;
    }

    public void setChargePerMinToCreator(String chargePerMinToCreator) {
        this.chargePerMinToCreator = chargePerMinToCreator;
    }

    public void setChargePerMinToTarget(String chargePerMinToTarget) {
        this.chargePerMinToTarget = chargePerMinToTarget;
    }

    public void setChatEndTime(long chatEndTime) {
        this.chatEndTime = chatEndTime;
    }

    public void setChatStartTime(long chatStartTime) {
        this.chatStartTime = chatStartTime;
    }

    public void setClientDuration(long clientDuration) {
        this.clientDuration = clientDuration;
    }

    public void setClientEndTime(long clientEndTime) {
        this.clientEndTime = clientEndTime;
    }

    public void setClientndedEByType(String clientndedEByType) {
        this.clientndedEByType = clientndedEByType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    public void setFirstEndedByUid(String firstEndedByUid) {
        this.firstEndedByUid = firstEndedByUid;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setRaise_type(String raise_type) {
        this.raise_type = raise_type;
    }

    public void setRkey(String rkey) {
        this.rkey = rkey;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }
}
