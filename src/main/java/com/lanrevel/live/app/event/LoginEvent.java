/*
 * Posted by SessionManager.setLoginUser; the constructor keeps none of its argument.
 */
package com.lanrevel.live.app.event;

import com.lanrevel.live.data.model.user.LoginUser;

public class LoginEvent {

    public LoginEvent(LoginUser loginUser) {
    }
}
