/*
 * Callback contract for billing events. It reports the results of billing setup, consuming,
 * purchasing and server verification, with verification start and end carrying whether the check
 * was automatic. It also delivers loaded SKU items grouped under integer keys and asks for more
 * details to be shown for one item.
 */
package com.lanrevel.live.module.billing.purchase;

import com.android.billingclient.api.Purchase;
import com.lanrevel.live.data.model.billing.iab.IABVerifyResponse;
import com.lanrevel.live.module.billing.bi.iab.model.Result;
import com.lanrevel.live.module.billing.bi.iab.model.SkuType;

import java.util.List;
import java.util.Map;

public interface BillingListener {
  void onBillingSetupFinished(Result result);

  void onConsumeResult(Result<String> result);

  void onPurchaseResult(Result<Map<String, Purchase>> result);

  void onPurchaseVerifyEnd(boolean isAutoVerification);

  void onPurchaseVerifyResult(IABVerifyResponse verifyResponse, boolean isDeliverSuccess,
      SkuType skuType, Purchase purchase);

  void onPurchaseVerifyStart(boolean isAutoVerification);

  void onSkuItemsLoaded(Map<Integer, List<SkuItem>> skuItemMap);

  void showLearnMore(SkuItem skuItem);

}
