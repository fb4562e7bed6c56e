/*
 * Callback contract through which the recharge dialog reports purchase outcomes and closing.
 */
package com.lanrevel.live.module.billing.coin;

/**
 * 充值 dialog 监听器
 */
public interface BillingDialogListener {

    void onRechargeResult(boolean success);

    void onClose();
}
