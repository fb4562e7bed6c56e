/*
 * Posted by SessionManager.updateLoginUser with the merged user and the caller tag as userKey.
 */
package com.lanrevel.live.app.event;

import com.lanrevel.live.data.model.user.LoginUser;

public class UserLoginEvent {

    public final String userKey;
    public final LoginUser user;

    public UserLoginEvent(String userKey, LoginUser user) {
        this.userKey = userKey;
        this.user = user;
    }
}
