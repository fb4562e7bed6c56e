/*
 * Callback that receives a Result whose payload maps string keys to purchase history records.
 */
package com.lanrevel.live.module.billing.purchase.callback.listener;

import com.android.billingclient.api.PurchaseHistoryRecord;

import com.lanrevel.live.module.billing.bi.iab.model.Result;

import java.util.Map;

public interface PurchaseHistoryListener {
    void onResult(Result<Map<String, PurchaseHistoryRecord>> result);
}
