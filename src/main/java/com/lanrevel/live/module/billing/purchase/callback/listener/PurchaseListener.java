/*
 * Callback that receives a Result carrying purchases keyed by string.
 */
package com.lanrevel.live.module.billing.purchase.callback.listener;

import com.android.billingclient.api.Purchase;

import com.lanrevel.live.module.billing.bi.iab.model.Result;

import java.util.Map;

public interface PurchaseListener {
    void onResult(Result<Map<String, Purchase>> result);
}
