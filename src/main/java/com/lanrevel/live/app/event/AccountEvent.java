/*
 * Carries an updated UserAccount on the bus, with the caller tag from SessionManager.updateAccount
 * as userKey.
 */
package com.lanrevel.live.app.event;

import com.lanrevel.live.data.model.account.UserAccount;

public class AccountEvent {

    public final String userKey;
    public final UserAccount account;

    public AccountEvent(String userKey, UserAccount account) {
        this.userKey = userKey;
        this.account = account;
    }
}
