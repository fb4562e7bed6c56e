// Stand-in for Play Billing's ConsumeResponseListener (billing 4.0.0; see BillingClient).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
