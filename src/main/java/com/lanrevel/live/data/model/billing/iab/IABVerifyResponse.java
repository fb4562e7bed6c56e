/*
 * Holds the result of a purchase verification: an int status plus the account state returned with
 * it.
 */
package com.lanrevel.live.data.model.billing.iab;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanrevel.live.data.model.account.UserAccount;

import java.io.Serializable;

public class IABVerifyResponse implements Serializable {

    @JSONField(name = "status")
    private int status;

    @JSONField(name = "userAccount")
    private UserAccount userAccount;

    public int getStatus() {
        return status;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    /**
     * Only status 1 counts as success; 0, which is also the value when status is missing, and
     * every other code count as failure.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }
}
