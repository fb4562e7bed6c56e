/*
 * Pairs a user account with a label string; both fields are public and unchecked.
 */
package com.lanrevel.live.data.model.billing;

import com.lanrevel.live.data.model.account.UserAccount;

public class AccountWrapper {

    public UserAccount userAccount;

    public String label;
}
