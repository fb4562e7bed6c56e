/*
 * Recovers purchases that were paid but not finished. When billing setup succeeds, it queries
 * unconsumed in-app purchases, and subscription purchases for non-VIP accounts, sends each one to
 * server verification, and then caches the subscription history. Each verification callback
 * updates the session account, consumes in-app purchases, and creates or updates a local Order,
 * firing purchase tracking only while the order is not yet marked tracked. A second path reads
 * stored unpaid orders and asks the server for their status again, with a limit on retries.
 * restorePurchases picks between these two paths based on the order id prefix.
 */
package com.lanrevel.live.module.billing.purchase;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.sdks.AdjustSdk;
import com.lanrevel.live.app.sdks.FacebookSdk2;
import com.lanrevel.live.analytics.PurchaseAnalytics;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.local.db.DBHelper;
import com.lanrevel.live.data.local.db.Order;
import com.lanrevel.live.data.model.billing.QueryOrderStatus;
import com.lanrevel.live.data.model.billing.iab.IABVerifyResponse;
import com.lanrevel.live.module.billing.purchase.callback.listener.SetupListener;
import com.lanrevel.live.module.billing.bi.iab.model.Result;
import com.lanrevel.live.module.helper.CountDownManager;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.DialogUtils;
import com.lanrevel.live.util.StringUtils;
import com.lanrevel.live.util.log.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseRestorer {

  private static String LOG_TAG = "BillingRestore";

  private final BillingHelper billingHelper;

  /**
   * Null until the first getSkuItem call. After that it stays non-null, even when empty, so the
   * cached items are read at most once per instance.
   */
  public Map<String, SkuItem> skuItems = null;

  private static PurchaseRestorer instance;

  /**
   * The second null check inside the lock stops a thread that waited on the lock from building
   * another instance.
   */
  public static PurchaseRestorer getInstance() {
    if (instance == null) {
      synchronized (PurchaseRestorer.class) {
        if (instance == null) {
          instance = new PurchaseRestorer();
        }
      }
    }
    return instance;
  }

  private PurchaseRestorer() {
    billingHelper =
        new BillingHelper(AppState.getAppContext(), AppState.getAppContext().getString(2131820686));
    // Setup drives the whole Play-side recovery: query purchases, verify them, then query history,
    // whose result arrives through historyListener.
    billingHelper.setupListener = new SetupListener() {
      @Override public void onBillingSetupFinished(Result result) {
        if (result != null && result.isSuccess()) {
          Map<String, Purchase> inAppPurchases = billingHelper.queryPurchases("inapp");
          Logger.d(LOG_TAG, "inapp purchases not consume size:" + inAppPurchases.size());
          consumePurchases(inAppPurchases, "inapp");
          // Subscriptions are only re-verified when the account is not already VIP; in-app
          // purchases are always checked.
          if (!AccountBalance.getInstance().isVip()) {
            Map<String, Purchase> subPurchases = billingHelper.queryPurchases("subs");
            Logger.d(LOG_TAG, "subs purchases not consume size:" + inAppPurchases.size());
            consumePurchases(subPurchases, "subs");
          }
          billingHelper.queryPurchaseHistory("subs");
        }
      }

      // Disconnects are ignored, so nothing here reconnects or retries.
      @Override public void onBillingServiceDisconnected() {
      }
    };
    billingHelper.consumeListener = result -> {
      Logger.d(LOG_TAG, "ConsumeToken:  " + result.data);
    };
    billingHelper.historyListener = result -> {
      cacheRestoredPurchases(result);
    };
  }

  /**
   * Runs on the io thread for checkInAppPurchase and emits exactly one pair tagged with the SKU
   * type, so the subscriber can pass that type to consumePurchases.
   */
  private void emitInAppPurchases(ObservableEmitter emitter) throws Throwable {
    Map<String, Purchase> purchase = billingHelper.queryPurchases("inapp");
    emitter.onNext(new Pair<>("inapp", purchase));
    emitter.onComplete();
  }

  private void cacheRestoredPurchases(Result result){
    // Only the first successful history result is kept; later results are dropped while
    // restoredPurchases is non-null. The cast assumes result.data is a map of
    // PurchaseHistoryRecord.
    if (result.isSuccess() && restoredPurchases == null){
      restoredPurchases = new HashMap<>((Map<String, PurchaseHistoryRecord>) result.data);
    }
  }

  public void restorePendingOrders() {
    DBHelper.getInstance().queryAllUnPayOrders(orders -> {
      processPendingOrders(orders);
    });
  }

  public void checkInAppPurchase() {
    // The query runs on the io thread and consuming happens on the main thread; errors are only
    // logged and are not retried.
    Observable.<Pair<String, Map<String, Purchase>>>create(emitter -> {
      emitInAppPurchases(emitter);
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<String, Map<String, Purchase>>>() {
        @Override
        public void accept(Pair<String, Map<String, Purchase>> pair) throws Throwable {
                consumePurchases(pair.second, pair.first);
        }
    }, e -> {Logger.d(LOG_TAG, "checkInAppPurchase occur error");});
  }

  private void loadPendingOrders(String iapOrderId) {
    // verifyPendingOrder skips a null order, so an id with no stored order does nothing.
    DBHelper.getInstance().getOrder(iapOrderId, order -> verifyPendingOrder(order));
  }

  private void verifyPendingOrder(Order order) {
    if (order != null){
      ApiCalls.queryOrderStatus(order.orderId, new OrderStatusCallback(order));
    }
  }

  private class OrderStatusCallback implements ValueCallback<QueryOrderStatus>{
    private Order order;

    public OrderStatusCallback(Order order) {
      this.order = order;
    }

    @Override public void accept(QueryOrderStatus orderStatus) {
      // A response counts only if it is non-null and refers to this same order id. Otherwise only
      // checkCount and the timestamp advance, so an order at checkCount 3 that gets a mismatched
      // reply moves to 4 and is no longer picked by retryStalePurchases.
      if (orderStatus != null && TextUtils.equals(orderStatus.orderId, order.orderId)) {
        order.status = orderStatus.status;
        order.checkCount += 1;
        order.lastModifyTimestamp = System.currentTimeMillis();
        // Status 1 is the paid state, the same value applyPurchase writes on success. The tracked
        // flag, saved by updateOrder, keeps the three tracking calls from repeating on later
        // checks.
        if (order.status == 1 && !order.tracked){
          FacebookSdk2.logPurchase(order.channelName, order.productId, order.productType, StringUtils.parseFloatSafe(order.price), order.currency, order.region);
          AdjustSdk.trackPurchase(StringUtils.parseFloatSafe(order.price), order.currency, order.orderId);
          PurchaseAnalytics.trackPurchase(order.orderId, order.channelName, order.productId, order.productType, StringUtils.parseFloatSafe(order.price), order.currency,
               SessionManager.currentLoginUser().getCountry());
          order.tracked = true;
        }
        DBHelper.getInstance().updateOrder(order);
        CountDownManager.getInstance().stopCountDown();
      }
      else {
        order.checkCount += 1;
        order.lastModifyTimestamp = System.currentTimeMillis();
        DBHelper.getInstance().updateOrder(order);
      }
    }
  }

  /**
   * A null or empty map does nothing. Each purchase is verified by its first SKU, and skuType is
   * passed as the callback's first argument, which lands in the field named orderId.
   */
  private void consumePurchases(Map<String, Purchase> purchases, String skuType) {
    if (purchases != null && !purchases.isEmpty()) {
      for (Purchase purchase : purchases.values()) {
          DialogUtils.verifyPurchase(purchase.getSkus().get(0), purchase.getPurchaseToken(), purchase.getOriginalJson(), skuType, null,
              new VerifyResponseCallback(skuType, purchase));
      }
    }
  }

  private void processPendingOrders(List<Order> pendingOrders) {
    retryStalePurchases(pendingOrders);
  }

  public Map<String, PurchaseHistoryRecord> restoredPurchases;

  // Re-queries orders checked fewer than 4 times and left untouched for over two minutes.
  private void retryStalePurchases(List<Order> pendingOrders) {
    // The threshold is 120000 ms. For example, an order with checkCount 2 last modified 3 minutes
    // ago is re-queried, while one modified 90 seconds ago, or any order at checkCount 4, is
    // skipped.
    if (pendingOrders != null && !pendingOrders.isEmpty()) {
      long threshold = 2 * 60 * 1000L;
      for (Order order : pendingOrders) {
        if (order.checkCount < 4 && System.currentTimeMillis() - order.lastModifyTimestamp > threshold){
          ApiCalls.queryOrderStatus(order.orderId, new OrderStatusCallback(order));
        }
      }
    }
  }

  /**
   * orderId holds the SKU type string passed by consumePurchases, which is why accept compares it
   * with "inapp".
   */
  private class VerifyResponseCallback implements ValueCallback<IABVerifyResponse> {

    public final String orderId;
    public final Purchase purchase;

    public VerifyResponseCallback(String orderId, Purchase purchase) {
      this.orderId = orderId;
      this.purchase = purchase;
    }

    /**
     * If no order is stored for the purchase, one is built from it and created, then updated in
     * the same callback. Tracking fires only on success, when the order is not yet tracked and
     * tryAddOrderId returns true.
     */
    private void applyPurchase(Purchase purchase, SkuItem skuItem, boolean success){
      DBHelper.getInstance().getOrder(purchase.getOrderId(), new ValueCallback<Order>() {
        @Override public void accept(Order value) {
          Order order = value;
          if (order == null){
            order = AppUtils.buildOrderFromPurchase(purchase, skuItem);
            DBHelper.getInstance().createOrder(order);
          }
          order.checkCount += 1;
          order.status = success ? 1 : 0;
          order.lastModifyTimestamp = System.currentTimeMillis();
          if (success && !order.tracked && DBHelper.getInstance().tryAddOrderId(order.orderId)){
            FacebookSdk2.logPurchase(order.channelName, order.productId, order.productType, StringUtils.parseFloatSafe(order.price), order.currency,
                SessionManager.currentLoginUser().getCountry());
            AdjustSdk.trackPurchase(StringUtils.parseFloatSafe(order.price), order.currency, order.orderId);
            PurchaseAnalytics.trackPurchase(order.orderId, order.channelName, order.productId, order.productType, StringUtils.parseFloatSafe(order.price), order.currency,
                SessionManager.currentLoginUser().getCountry());
            order.tracked = true;
          }
          DBHelper.getInstance().updateOrder(order);
        }
      });
    }

    @Override public void accept(IABVerifyResponse response) {
      // When no cached SKU item matches, no local order is written, on either success or failure.
      SkuItem skuItem= getSkuItem(purchase.getSkus().get(0));
      if (DialogUtils.isVerifySuccess(response)) {
        // The account is updated before consuming, and only in-app purchases are consumed;
        // subscription purchases are left as they are.
        SessionManager.getInstance().setAccount(response.getUserAccount());
        if (TextUtils.equals(orderId, "inapp")) {
          billingHelper.consume(purchase);
        }
        if (skuItem != null){
          applyPurchase(purchase, skuItem, true);
        }
        CountDownManager.getInstance().stopCountDown();
      }else {
        if (skuItem != null){
          applyPurchase(purchase, skuItem, false);
        }
      }
    }
  }

  /**
   * Does the same as emitInAppPurchases, but for subscriptions.
   */
  private void emitSubPurchases(ObservableEmitter emitter) throws Throwable {
    Map<String, Purchase> purchase = billingHelper.queryPurchases("subs");
    emitter.onNext(new Pair<>("subs", purchase));
    emitter.onComplete();
  }

  public void checkInSubPurchase() {
    Observable.<Pair<String, Map<String, Purchase>>>create(emitter -> {
      emitSubPurchases(emitter);
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<String, Map<String, Purchase>>>() {
        @Override
        public void accept(Pair<String, Map<String, Purchase>> pair) throws Throwable {
          consumePurchases(pair.second, pair.first);
        }
    }, e -> {Logger.d(LOG_TAG, "checkInSubPurchase occur error");});
  }

  /**
   * Merges every cached group into one map keyed by product id. putAll means that, for a duplicate
   * id, the group visited later wins.
   */
  public SkuItem getSkuItem(String productId){
    if (TextUtils.isEmpty(productId)){
      return null;
    }
    if (this.skuItems == null) {
      this.skuItems = new HashMap<>();
      final Map<Integer, Map<String, SkuItem>> allCachedItems = BillingPresenter.loadCachedSkuItems();
      if (allCachedItems != null && !allCachedItems.isEmpty()){
        for (Map<String, SkuItem> value : allCachedItems.values()) {
          if (value == null || value.isEmpty()) continue;
          skuItems.putAll(value);
        }
      }else {
        // skuItems was already set to an empty map at this point, so later calls skip the cache
        // and keep returning null.
        return null;
      }
    }
    if (skuItems != null && !skuItems.isEmpty()){
      return skuItems.get(productId);
    }
    return null;
  }

  /**
   * An empty id is ignored. An id starting with "GPA", such as "GPA.123", re-checks both
   * subscription and in-app purchases from the billing client. Any other id is looked up as a
   * stored order and re-queried on the server.
   */
  public void restorePurchases(String orderId){
    if (TextUtils.isEmpty(orderId)){
      return;
    }
    SessionManager.getInstance().fetchMainInfo(null);
    if (orderId.startsWith("GPA")){
      checkInSubPurchase();
      checkInAppPurchase();
    }else {
      loadPendingOrders(orderId);
    }
  }

  public void endConnection(){
    if (billingHelper != null){
      billingHelper.connect();
    }
  }

}
