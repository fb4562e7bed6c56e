/*
 * Callback that receives a Result whose payload is a single string.
 */
package com.lanrevel.live.module.billing.purchase.callback.listener;

import com.lanrevel.live.module.billing.bi.iab.model.Result;

public interface StringResultListener {

    void onResult(Result<String> result);
}
