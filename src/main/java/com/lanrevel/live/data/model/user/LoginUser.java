/*
 * Adds four session strings to the inherited User fields, so one parsed object carries both the
 * profile and the sign-in data, with fastjson filling subclass and base fields from the same JSON
 * object.
 */
package com.lanrevel.live.data.model.user;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The signed-in user: the profile plus the session token (User.token), the IM signature, the RTM
 * token and the login channel.
 */
public class LoginUser extends User {

    @JSONField(name = "tim_sig")
    private String timSig;

    @JSONField(name = "rtm_token")
    private String rtmToken;

    /**
     * The Java name is spelled loginChanel while the JSON key is loginchannel, and only the
     * annotation name has to match the server.
     */
    @JSONField(name = "loginchannel")
    private String loginChanel;

    @JSONField(name = "password")
    private String password;

    public String getTimSig() {
        return timSig;
    }

    public void setTimSig(String timSig) {
        this.timSig = timSig;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public String getLoginChanel() {
        return loginChanel;
    }

    public void setLoginChanel(String loginChanel) {
        this.loginChanel = loginChanel;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
