/*
 * Wraps a Play Billing client. It connects with automatic retries, runs SKU, purchase, history and
 * consume requests, and turns each asynchronous callback into a Result passed to whichever
 * listener field is set. The connection listener maps setup response codes to serviceState, and
 * connect() starts a connection only from STOP, DISCONNECTED or ERROR. Purchases must pass a
 * signature check against publicKey before any caller sees them. destroy() cancels retries, ends
 * the connection and clears the listeners, so later callbacks reach no one.
 */
package com.lanrevel.live.module.billing.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lanrevel.live.module.billing.bi.callback.PurchaseValidator;
import com.lanrevel.live.module.billing.purchase.callback.listener.PurchaseHistoryListener;
import com.lanrevel.live.module.billing.purchase.callback.listener.PurchaseListener;
import com.lanrevel.live.module.billing.purchase.callback.listener.SetupListener;
import com.lanrevel.live.module.billing.purchase.callback.listener.SkuDetailsListener;
import com.lanrevel.live.module.billing.purchase.callback.listener.StringResultListener;
import com.lanrevel.live.module.billing.bi.iab.model.Result;
import com.lanrevel.live.module.billing.bi.iab.model.SkuType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BillingHelper {

    public Handler mainHandler;
    public BillingClient billingClient;

    /**
     * True when built with an Activity, which sets the retry budget to 1 instead of 5.
     */
    public boolean isActivityContext;
    /**
     * Remaining reconnect attempts. Each retry run lowers it, and a successful setup resets it.
     */
    public int retryCount;
    public boolean retryEnabled = true;


    /**
     * Key used to check each purchase's signature before the purchase is reported or returned.
     */
    public String publicKey;

    /**
     * Starts as STOP. connect() moves it to CONNECTING, and the setup callback sets the remaining
     * states.
     */
    public ServiceState serviceState = ServiceState.STOP;

    public PurchaseListener purchaseListener;
    public SkuDetailsListener skuDetailsListener;
    public SetupListener setupListener;
    public PurchaseHistoryListener historyListener;
    public StringResultListener consumeListener;

    /**
     * Set by destroy() so that late setup callbacks schedule no retry.
     */
    public AtomicBoolean disposed = new AtomicBoolean(false);

    public BillingHelper(Context context, String publicKey) {
        this.publicKey = publicKey;
        // Checked before the context is replaced below by the application context, which is the
        // one the client is built with.
        isActivityContext = context instanceof Activity;
        retryCount = isActivityContext ? 1 : 5;
        mainHandler = new Handler(Looper.getMainLooper());
        context = context.getApplicationContext();
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // Field initializers run before the constructor body, so this listener is already assigned
        // and the client is built here.
        if (purchaseUpdateListener != null) {
            BillingClient.Builder builder = BillingClient.newBuilder(context);
            builder.setListener(purchaseUpdateListener);
            builder.enablePendingPurchases();
            billingClient = builder.build();
        }
    }

    /**
     * Service disconnects only notify the setup listener; they change neither serviceState nor the
     * retry schedule.
     */
    public BillingClientStateListener connectionListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {
            if (setupListener != null) {
                setupListener.onBillingServiceDisconnected();
            }
        }

        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            // -1 为服务断开；断开或出错时延迟重连
            BillingResult storeBillingResult = billingResult;
            Result result = new Result(storeBillingResult.getResponseCode());
            if (setupListener != null) {
                // The setup listener is told before serviceState is updated, so during the call
                // the field still holds the previous state.
                setupListener.onBillingSetupFinished(result);
            }
            switch (result.code) {
                case -1:
                    serviceState = ServiceState.DISCONNECTED;
                    break;
                case 0:
                    serviceState = ServiceState.CONNECTED;
                    // A successful connection restores the full retry budget for later failures.
                    retryCount = isActivityContext ? 1 : 5;
                    break;
                case 3:
                    serviceState = ServiceState.UNAVAILABLE;
                    break;
                default:
                    serviceState = ServiceState.ERROR;
                    break;
            }

            // Retries happen only after DISCONNECTED or ERROR, while not disposed, enabled and
            // with budget left. For example, from an application context with 5 attempts, each
            // failure posts a retry 3 seconds later and the run lowers the count. After the fifth
            // retry fails the count is 0 and retrying stops. UNAVAILABLE never retries.
            if (disposed.get() || !retryEnabled || retryCount <= 0 ||
                    serviceState != ServiceState.DISCONNECTED && serviceState != ServiceState.ERROR) {
                return;
            }

            // Removing first keeps at most one retry queued.
            mainHandler.removeCallbacks(retryRunnable);
            mainHandler.postDelayed(retryRunnable, TimeUnit.SECONDS.toMillis(3));

        }
    };

    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // Lowered before connecting, so the next setup callback checks the reduced budget.
            retryCount--;
            connect();
        }
    };


    public PurchasesUpdatedListener purchaseUpdateListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                             @Nullable List<Purchase> list) {
            if (purchaseListener != null) {
                // Purchases with a bad signature are dropped before the listener sees them, and a
                // null list becomes an empty map.
                purchaseListener.onResult(new Result(filterValidPurchases(list),
                        billingResult.getResponseCode()));
            }
        }
    };

    /**
     * Keys each verified purchase by its first SKU, so a later purchase with the same first SKU
     * replaces the earlier one. Null or empty input gives an empty map.
     */
    private Map<String, Purchase> filterValidPurchases(List<Purchase> purchases) {
        Map<String, Purchase> resultMap = new HashMap<>();
        if (purchases != null && purchases.size() > 0) {
            for (Purchase purchase : purchases) {
                if (PurchaseValidator.verifySignature(publicKey,
                        purchase.getOriginalJson(), purchase.getSignature())) {
                    resultMap.put((String) purchase.getSkus().get(0), purchase);
                }
            }
        }
        return resultMap;
    }

    public SkuDetailsResponseListener skuDetailsUpdateListener = new SkuDetailsResponseListener() {
        @Override
        public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                                     @Nullable List<SkuDetails> list) {
            if (skuDetailsListener != null) {
                // Keyed by SKU id. A null or empty list still reports an empty map together with
                // the response code.
                Map<String, SkuDetails> resultMap = new HashMap<>();
                if (list != null && !list.isEmpty()) {
                    for (SkuDetails sku : list) {
                        resultMap.put(sku.getSku(), sku);
                    }
                }
                skuDetailsListener.onResult(new Result(resultMap, billingResult.getResponseCode()));
            }
        }
    };

    public PurchaseHistoryResponseListener purchaseHistoryCallback = new PurchaseHistoryResponseListener() {
        @Override
        public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult,
                                   @Nullable List<PurchaseHistoryRecord> list) {
            if (historyListener != null) {
                // Keyed by first SKU, so several records for one SKU leave only the last one in
                // the map.
                Map<String, PurchaseHistoryRecord> resultMap = new HashMap<>();
                if (list != null && !list.isEmpty()) {
                    for (PurchaseHistoryRecord sku : list) {
                        resultMap.put((String) sku.getSkus().get(0), sku);
                    }
                }
                historyListener.onResult(new Result(resultMap, billingResult.getResponseCode()));
            }
        }
    };

    public ConsumeResponseListener consumeCallback = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String token) {
            if (consumeListener != null) {
                // Passes the consumed token back with the response code.
                consumeListener.onResult(new Result(token, billingResult.getResponseCode()));
            }
        }
    };

    public boolean isConnected() {
        // Based on the state from the last setup callback, not on the client's own isReady.
        return serviceState == ServiceState.CONNECTED;
    }

    public boolean isReady() {
        return this.billingClient.isReady();
    }

    /**
     * CONNECTING, CONNECTED and UNAVAILABLE block a new attempt, so repeated calls cannot start
     * overlapping connections.
     */
    public void connect() {
        if (serviceState == ServiceState.STOP ||
                serviceState == ServiceState.DISCONNECTED ||
                serviceState == ServiceState.ERROR) {
            serviceState = ServiceState.CONNECTING;
            billingClient.startConnection(connectionListener);
        }
    }

    public void destroy() {
        // Set first so that a setup callback still in flight schedules no retry.
        disposed.set(true);
        mainHandler.removeCallbacks(retryRunnable);
        if (billingClient != null) {
            billingClient.endConnection();
        }
        serviceState = ServiceState.STOP;
        setupListener = null;
        consumeListener = null;
        purchaseListener = null;
        skuDetailsListener = null;
        historyListener = null;
    }


    /**
     * Results reach skuDetailsListener through skuDetailsUpdateListener, keyed by SKU id.
     */
    public void querySkuDetails(@NonNull List<String> skuIds,
                                @NonNull SkuType skuType) {
        querySkuDetailsInternal(skuIds, skuType, skuDetailsUpdateListener);
    }

    public void queryPurchaseHistory(String skuType) {
        billingClient.queryPurchaseHistoryAsync(skuType, purchaseHistoryCallback);
    }

    public Map<String, Purchase> queryPurchases(String skuType) {
        // Synchronous. Returns only purchases whose signature checks out, keyed by first SKU.
        return filterValidPurchases(billingClient.queryPurchases(skuType).getPurchasesList());
    }


    public void querySkuDetailsInternal(@NonNull List<String> skuIds,
                                        @NonNull SkuType skuType,
                                        @NonNull SkuDetailsResponseListener listener) {
        try {
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setSkusList(skuIds);
            builder.setType(skuType.key);
            SkuDetailsParams params = builder.build();
            billingClient.querySkuDetailsAsync(params, listener);
        } catch (Exception ignore) {
            BillingResult.Builder builder = BillingResult.newBuilder();
            builder.setResponseCode(6);
            listener.onSkuDetailsResponse(builder.build(),
                    null);
        }
    }

    public void consume(Purchase purchase) {
        if (purchase == null) {
            // A null purchase throws. An empty token is reported to consumeListener as
            // DEVELOPER_ERROR, and the client is not called.
            throw new IllegalArgumentException("purchase is null, cannot consume.");
        }
        String purchaseToken = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(purchaseToken)) {
            consumeListener.onResult(new Result(purchaseToken,
                    BillingClient.BillingResponseCode.DEVELOPER_ERROR));
        } else {
            ConsumeParams.Builder builder = ConsumeParams.newBuilder();
            builder.setPurchaseToken(purchase.getPurchaseToken());
            ConsumeParams consumeParams = builder.build();
            billingClient.consumeAsync(consumeParams, consumeCallback);
        }
    }

    /**
     * Same flow as purchase: an Activity context is required, and any other context throws.
     */
    public void subscribe(Context context, SkuDetails skuDetails) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("invalid context to subscribe sku.");
        }

        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails).build();

        // Only the launch response code is reported here, with no purchases. The purchases
        // themselves arrive later through purchaseUpdateListener.
        int result = this.billingClient.launchBillingFlow((Activity) context, params)
                .getResponseCode();
        if (purchaseListener != null) {
            purchaseListener.onResult(new Result(null, result));
        }
    }

    public void purchase(Context context, SkuDetails skuDetails) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("invalid context to purchase sku.");
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        int result = this.billingClient.launchBillingFlow((Activity) context, params).getResponseCode();
        if (this.purchaseListener != null) {
            this.purchaseListener.onResult(new Result((Object) null, result));
        }

    }

    /**
     * STOP is the state at start and after destroy(). UNAVAILABLE comes from setup code 3, and
     * connect() does not start a new attempt from it.
     */
    public enum ServiceState {
        STOP,
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        UNAVAILABLE,
        ERROR
    }
}
