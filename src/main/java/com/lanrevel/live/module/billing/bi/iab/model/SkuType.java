/*
 * Maps each product kind to the Play Billing SKU type string, and toString returns that string so
 * the constant can go wherever the string is expected.
 */
package com.lanrevel.live.module.billing.bi.iab.model;

import com.android.billingclient.api.BillingClient;

public enum SkuType {

    INAPP(BillingClient.SkuType.INAPP),
    SUBS(BillingClient.SkuType.SUBS);

    public String key;

    SkuType(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
