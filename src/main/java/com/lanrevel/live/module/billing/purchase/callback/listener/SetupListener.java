/*
 * Reports the outcome of billing setup as a Result, and separately signals when the billing
 * service disconnects.
 */
package com.lanrevel.live.module.billing.purchase.callback.listener;

import com.lanrevel.live.module.billing.bi.iab.model.Result;

public interface SetupListener {
    void onBillingSetupFinished(Result billingResult);

    void onBillingServiceDisconnected();
}
