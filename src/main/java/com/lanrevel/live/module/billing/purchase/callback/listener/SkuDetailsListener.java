/*
 * Callback that receives a Result holding SKU details keyed by string.
 */
package com.lanrevel.live.module.billing.purchase.callback.listener;

import com.android.billingclient.api.SkuDetails;

import com.lanrevel.live.module.billing.bi.iab.model.Result;

import java.util.Map;

public interface SkuDetailsListener {
    void onResult(Result<Map<String, SkuDetails>> result);
}
