/*
 * Holds the fields shared by every user object, read by fastjson from keys that sometimes differ
 * from the Java names: uid fills userId, username fills userName and intro fills about. Subclasses
 * inherit these mappings, so a subclass payload only has to add its own keys.
 */
package com.lanrevel.live.data.model.user;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.Date;

/**
 * A user as the server sends it; base of AnchorInfo and LoginUser. gender: 1 male, 2 female;
 * state: 1 online.
 */
public class User implements Serializable {

    @JSONField(name = "uid")
    private String userId;

    @JSONField(name = "username")
    private String userName;

    @JSONField(name = "avatar")
    private String avatar;

    /**
     * An absent gender key leaves 0, which is neither 1 nor 2, so display code needs a fallback
     * for it.
     */
    @JSONField(name = "gender")
    private int gender;

    @JSONField(name = "country")
    private String country;

    @JSONField(name = "country_code")
    private String countryCode;

    /**
     * The format makes fastjson read and write this field as a four-digit year, month and day
     * joined by hyphens, with no time part.
     */
    @JSONField(name = "birthday", format = "yyyy-MM-dd")
    private Date birthday;

    @JSONField(name = "intro")
    private String about;

    /**
     * As with gender, an absent key leaves 0, which reads the same as any other value that is not
     * 1.
     */
    @JSONField(name = "state")
    private int state;

    /**
     * The session token lives on the base class, so every User instance, not only LoginUser, can
     * carry one when the server sends it.
     */
    @JSONField(name = "token")
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
