/*
 * Base view model that starts a purchase for a chosen SKU and publishes the outcome, the SKU list
 * and a paying flag through LiveData. setUp must run before the billing methods, because it
 * creates the BillingPresenter they use. A click records currentSkuItem and sends it to the
 * third-party or the store flow, based on session info. The outcome returns either as a recharge
 * broadcast or as a store verification result; each posts a PurchaseResult and clears
 * currentSkuItem. Subclasses decide how loaded SKUs reach itemsLiveData.
 */
package com.lanrevel.live.module.billing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.Purchase;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.model.billing.iab.IABVerifyResponse;
import com.lanrevel.live.module.billing.purchase.BillingListener;
import com.lanrevel.live.module.billing.purchase.BillingPresenter;
import com.lanrevel.live.module.billing.purchase.RechargeBroadcaster;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.bi.iab.model.Result;
import com.lanrevel.live.module.billing.bi.iab.model.SkuType;
import com.lanrevel.live.module.helper.CountDownManager;
import com.lanrevel.live.util.DialogUtils;
import com.lanrevel.live.util.UiUtils;

import java.util.List;
import java.util.Map;

public abstract class PurchaseViewModel extends ViewModel implements BillingListener {
    public Activity mActivity;
    public BillingPresenter billingPresent;
    /**
     * Item of the purchase in progress. Results are posted only while it is set, and it is cleared
     * when an outcome arrives.
     */
    public SkuItem currentSkuItem;
    public FragmentManager fragmentManager;

    public final MutableLiveData<PurchaseResult> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<SkuItem>> itemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> payingStateLiveData = new MutableLiveData<>();
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts from the source matching this channel's currency post a result, and
            // a success also stops the shared countdown.
            if (RechargeBroadcaster.getInstance().isFromSource(intent, billingPresent.thirdPartyChannel.currency)) {
                if (!RechargeBroadcaster.getInstance().isRechargeSuccess(intent)) {
                    resultLiveData.setValue(new PurchaseResult(false, "WebPay"));
                } else {
                    CountDownManager.getInstance().stopCountDown();
                    resultLiveData.setValue(new PurchaseResult(true, "WebPay"));
                }
            }
            // Cleared for every broadcast received, whether or not it matched the source check.
            currentSkuItem = null;
        }
    };

    public PurchaseViewModel() {
        // Registration happens once per instance, at construction.
        RechargeBroadcaster.getInstance().register(broadcastReceiver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops the activity reference and releases the presenter that setUp created.
        mActivity = null;
        billingPresent.release();
    }

    @Override
    public abstract void onSkuItemsLoaded(Map<Integer, List<SkuItem>> skuItemMap);

    @Override
    public void onPurchaseResult(Result<Map<String, Purchase>> result) {
    }

    @Override
    public void onConsumeResult(Result<String> result) {
    }

    @Override
    public void onBillingSetupFinished(Result result) {
    }

    @Override
    public void onPurchaseVerifyStart(boolean connecting) {
    }

    @Override
    public void onPurchaseVerifyEnd(boolean connecting) {
    }

    @Override
    public void onPurchaseVerifyResult(IABVerifyResponse response,
                                       boolean verifyFailed,
                                       SkuType skuType, Purchase purchase) {
        // Failed verifications, and results that arrive with no pending item, post nothing and
        // keep any state as it was.
        if (verifyFailed) {
            return;
        }
        if (currentSkuItem == null) {
            return;
        }
        // Only a purchase whose first SKU matches the pending item counts. Other purchases leave
        // currentSkuItem set for a later match.
        if (purchase.getSkus().get(0).equals(currentSkuItem.productId)) {
            if (!response.isSuccess()) {
                resultLiveData.setValue(new PurchaseResult(false, "GooglePlay"));
            } else {
                CountDownManager.getInstance().stopCountDown();
                resultLiveData.setValue(new PurchaseResult(true, "GooglePlay"));
            }
            currentSkuItem = null;
        }
    }

    public void onSkuItemClick(SkuItem skuItem, String userId) {
        // Sets the presenter's userId first, then follows the single-argument path, which may
        // still return early without purchasing.
        billingPresent.userId = userId;
        onSkuItemClick(skuItem);
    }

    public void onSkuItemClick(SkuItem skuItem) {
        // A dead activity or a null item returns without touching currentSkuItem.
        if (!UiUtils.isActivityAlive(mActivity) || skuItem == null) {
            return;
        }
        currentSkuItem = skuItem;
        // Session main info chooses between the third-party channel and the store flow for every
        // click.
        if (SessionManager.getInstance().getMainInfo().isThirdPartyPayment()) {
            billingPresent.startThirdPartyPurchase(mActivity, skuItem);
        } else {
            billingPresent.startPurchase(mActivity, skuItem);
        }
    }

    @Override // com.lanrevel.live.module.billing.purchase.BillingListener
    public void showLearnMore(SkuItem skuItem) {
        DialogUtils.showLoadingDialog(mActivity);
    }

    public void setUp(Activity activity, FragmentManager fragmentManager, String currency) {
        this.mActivity = activity;
        // Each call builds a new presenter with this model as its listener. The currency also
        // serves as the filter for recharge broadcasts in the receiver above.
        billingPresent = new BillingPresenter(activity, this);
        billingPresent.thirdPartyChannel.currency = currency;
        billingPresent.thirdPartyChannel.fragmentManager = fragmentManager;
    }

    /**
     * Does nothing unless the activity is alive. The paying flag is posted right after the refresh
     * is requested.
     */
    public void fetchSkuItem(Boolean useDefaultCurrency) {
        if (UiUtils.isActivityAlive(mActivity)) {
            billingPresent.refresh();
            payingStateLiveData.setValue(useDefaultCurrency);
        }
    }

    public boolean isConnected() {
        // Reads the helper's own state, which is CONNECTED only after a setup callback reported
        // success.
        return billingPresent.billingHelper.isConnected();
    }

    /**
     * Outcome posted to resultLiveData, where observers read success.
     */
    public final class PurchaseResult {
        public boolean success;

        public PurchaseResult(boolean success, String msg) {
            this.success = success;
        }
    }
}
