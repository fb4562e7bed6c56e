/*
 * Holds a billing response code and an optional payload. isSuccess is true only when the code
 * equals the Play Billing OK response code.
 */
package com.lanrevel.live.module.billing.bi.iab.model;

import com.android.billingclient.api.BillingClient;

public final class Result<T> {
    public int code;
    public T data;

    public Result(int code){
        this.code = code;
    }
    public Result(T t, int code) {
        this.code = code;
        this.data = t;
    }

    public final boolean isSuccess(){
        return code == BillingClient.BillingResponseCode.OK;
    }
}
