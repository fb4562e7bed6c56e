/*
 * Carries a user's balances and membership flags as parsed from JSON. Each field's JSON key is
 * fixed by its annotation, and several keys differ from the Java names, so renaming a field keeps
 * parsing intact but changing an annotation changes which key is read. The class has no logic
 * beyond getters and setters.
 */
package com.lanrevel.live.data.model.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserAccount implements Serializable {

    /**
     * Filled from the key remain_coins although the field and its accessors speak of gems; the
     * long type allows balances past the int range.
     */
    @JSONField(name = "remain_coins")
    private long gemsBalance;

    @JSONField(name = "free_msgs_balance")
    private int freeMsgsBalance;

    /**
     * Stored as a long exactly as received; no conversion or comparison with the current time
     * happens in this class.
     */
    @JSONField(name = "vip_expired")
    private long vipExpired;

    /**
     * Filled from the key isdnd and exposed through isDisturbed and setDisturbed.
     */
    @JSONField(name = "isdnd")
    private boolean disturbed;

    @JSONField(name = "is_vip")
    private boolean isVip;

    // 终身vip
    @JSONField(name = "is_lifetime_vip")
    private boolean isLifetimeVip;

    // 是否付过费
    @JSONField(name = "is_paid")
    private boolean paid;

    @JSONField(name = "grade")
    private int grade;

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isLifetimeVip() {
        return isLifetimeVip;
    }

    public void setLifetimeVip(boolean lifetimeVip) {
        isLifetimeVip = lifetimeVip;
    }

    public int getFreeMsgsBalance() {
        return freeMsgsBalance;
    }

    public long getGemsBalance() {
        return gemsBalance;
    }

    public int getGrade() {
        return grade;
    }

    public void setFreeMsgsBalance(int freeMsgsBalance) {
        this.freeMsgsBalance = freeMsgsBalance;
    }

    public void setGemsBalance(long gemsBalance) {
        this.gemsBalance = gemsBalance;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public long getVipExpired() {
        return vipExpired;
    }

    public void setVipExpired(long vipExpired) {
        this.vipExpired = vipExpired;
    }

    public boolean isDisturbed() {
        return disturbed;
    }

    public void setDisturbed(boolean disturbed) {
        this.disturbed = disturbed;
    }
}
