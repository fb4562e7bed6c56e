/*
 * Reads gem, VIP, paid and free-message figures from the account that SessionManager holds. Each
 * figure comes back as a primitive, with zero or false when the account is null.
 */
package com.lanrevel.live.app.core;

import com.lanrevel.live.data.model.account.UserAccount;

public class AccountBalance {

    private static AccountBalance INSTANCE;

    public static AccountBalance getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountBalance.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AccountBalance();
                }
            }
        }

        return INSTANCE;
    }

    public UserAccount getAccount() {
        return SessionManager.getInstance().getAccount();
    }

    public long getGemsBalance() {
        UserAccount account = getAccount();
        return account != null ? account.getGemsBalance() : 0L;
    }

    public boolean isPaid() {
        UserAccount account = getAccount();
        return account != null && account.isPaid();
    }

    public boolean isVip() {
        UserAccount account = getAccount();
        return account != null && account.isVip();
    }

    public boolean hasEnoughGems(int price) {
        // The int price widens to long before the comparison, so a balance of 50 with a price of
        // 60 gives false.
        return getGemsBalance() >= price;
    }

    public boolean canSpendGems(int price) {
        UserAccount account = getInstance().getAccount();
        // This is also false for paid accounts: with 100 gems and a price of 100 it is true only
        // when isPaid is false.
        return account != null && !account.isPaid() && account.getGemsBalance() >= price;
    }

    public int getFreeMsgsBalance() {
        UserAccount account = getAccount();
        return account != null ? account.getFreeMsgsBalance() : 0;
    }

    public boolean hasLifetimeVip() {
        UserAccount account = getAccount();
        return account != null && account.isLifetimeVip();
    }
}
