// Stand-in for Play Billing's PurchaseHistoryRecord (billing 4.0.0; see BillingClient): the latest
// purchase of a product, its JSON in the library's field names.
package com.android.billingclient.api;

import org.json.JSONException;

import java.util.ArrayList;

public class PurchaseHistoryRecord {

    private final Purchase purchase;

    public PurchaseHistoryRecord(String jsonPurchaseInfo, String signature) throws JSONException {
        purchase = new Purchase(jsonPurchaseInfo, signature);
    }

    public ArrayList<String> getSkus() {
        return purchase.getSkus();
    }
}
