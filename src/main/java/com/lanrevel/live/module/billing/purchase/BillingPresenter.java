/*
 * Runs the purchase screen's billing through Google Play or through a prepayment channel,
 * whichever the server's main info selects in refresh. On the Play path, sku items are first
 * loaded from a disk cache (or a bundled asset) and then rebuilt from the server product list.
 * Once the billing connection is set up, store details and existing purchases are queried; details
 * are merged into skuItemsByPlacement and pushed to the view by notifySkuItemsUpdated. A purchase
 * runs startPurchase, launchBilling, purchaseListener and verifyPurchases, and each purchase then
 * gets a PurchaseVerifyCallback that consumes, records and reports it. release tears down the
 * connection, dialog, subscriptions and maps.
 */
package com.lanrevel.live.module.billing.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.lanrevel.live.R;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.sdks.AdjustSdk;
import com.lanrevel.live.app.sdks.FacebookSdk2;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.analytics.PurchaseAnalytics;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.data.local.db.DBHelper;
import com.lanrevel.live.data.local.db.Order;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.billing.iab.IABVerifyResponse;
import com.lanrevel.live.data.model.billing.iab.IabSku;
import com.lanrevel.live.data.model.user.MainInfoResponse;
import com.lanrevel.live.module.billing.purchase.callback.listener.PurchaseHistoryListener;
import com.lanrevel.live.module.billing.purchase.callback.listener.PurchaseListener;
import com.lanrevel.live.module.billing.purchase.callback.listener.SetupListener;
import com.lanrevel.live.module.billing.purchase.callback.listener.SkuDetailsListener;
import com.lanrevel.live.module.billing.purchase.callback.listener.StringResultListener;
import com.lanrevel.live.module.billing.bi.iab.model.Result;
import com.lanrevel.live.module.billing.bi.iab.model.SkuType;
import com.lanrevel.live.module.billing.channel.base.PrePaymentManager;
import com.lanrevel.live.module.helper.CountDownManager;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.AssetUtils;
import com.lanrevel.live.util.DialogUtils;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.StringUtils;
import com.lanrevel.live.util.ToastHelper;
import com.lanrevel.live.util.cache.DiskCache;
import com.lanrevel.live.util.log.Logger;
import com.lanrevel.live.widget.dialog.LoadingDialog;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class BillingPresenter {

    public Context context;
    public BillingListener view;

    public PrePaymentManager thirdPartyChannel;
    public BillingHelper billingHelper;

    /**
     * Holds the verification and cache-load subscriptions so that release can dispose them
     * together.
     */
    public Set<Disposable> disposables = new HashSet<>();
    /**
     * Filled by cachePurchases from query and purchase-flow results; the consume listener removes
     * entries by token. notifySkuItemsUpdated reads it to attach a purchase to each item and to
     * keep purchased items visible.
     */
    public Map<String, Purchase> purchases = new HashMap<>();
    /**
     * The outer key is SkuPlacement.value and the inner key is productId. The whole map is written
     * to DiskCache under cache_key_bsi after every details result and read back by
     * loadCachedSkuItems.
     */
    public Map<Integer, Map<String, SkuItem>> skuItemsByPlacement = new HashMap<>();

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public LoadingDialog loadingDialog;
    /**
     * It is assigned before any validation in startPurchase. PurchaseVerifyCallback builds missing
     * order rows from it, so it should be the item currently being bought.
     */
    public SkuItem pendingSkuItem; //待支付的商品项
    public Bundle extras = new Bundle();
    /**
     * Only the placement under this key is scanned for trial items in notifySkuItemsUpdated; it
     * starts at 0.
     */
    public int placementId;
    /**
     * Ensures the subscription history query in notifySkuItemsUpdated is sent at most once;
     * nothing here resets it, not even release.
     */
    public AtomicBoolean subsQueried = new AtomicBoolean(false);

    /**
     * Passed to server verification through AnchorInfo.getSpmId and to the prepayment channel's
     * state in startThirdPartyPurchase.
     */
    public String userId;

    /**
     * Builds the helper with the key from string resources and wires its listeners; no connection
     * is opened here, that happens in refresh or handleThirdPartyResult.
     */
    public BillingPresenter(Context context, BillingListener view) {
        this.context = context;
        this.view = view;
        billingHelper = new BillingHelper(context, ResourceUtils.getStringRes(R.string.pub_key));
        billingHelper.setupListener = new SetupListener() {
            @Override
            public void onBillingSetupFinished(Result result) {
                Logger.debug("BillingPresent", "onBillingSetupFinished");
                // Only a successful setup queries details for every SkuType and re-verifies owned
                // purchases with initial true; the view hears of the setup result either way.
                if (result.isSuccess()) {
                    querySkuDetails();
                    // 首次连接完成之后查询已有交易
                    queryPurchases(true);
                }
                view.onBillingSetupFinished(result);
            }

            @Override
            public void onBillingServiceDisconnected() {
                Logger.debug("BillingPresent", "onBillingServiceDisconnected");
            }
        };
        billingHelper.purchaseListener = new PurchaseListener() {
            @Override
            public void onResult(Result<Map<String, Purchase>> result) {
                // The view sees the raw result first. For code 7, the purchase map from the flow
                // is not used; queryPurchases(false) fetches and verifies what the account holds.
                // Any other failure only closes the dialog.
                view.onPurchaseResult(result);
                // 7: 商品已拥有
                if (result.code == 7) {
                    queryPurchases(false);
                } else if (result.isSuccess()) {
                    verifyPurchases(result.data, false, true);
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        };
        billingHelper.consumeListener = new StringResultListener() {
            @Override
            public void onResult(Result<String> result) {
                if (result.isSuccess()) {
                    Logger.debug("BillingPresent", "ConsumeToken" + result.data);
                    // 去除已消耗的交易
                    Iterator<Entry<String, Purchase>> it = purchases.entrySet().iterator();
                    while (it.hasNext()) {
                        Entry<String, Purchase> entry = it.next();
                        String token = entry.getValue().getPurchaseToken();
                        if (TextUtils.equals(token, result.data)) {
                            it.remove();
                        }
                    }
                }
                view.onConsumeResult(result);
            }
        };
        billingHelper.skuDetailsListener = new SkuDetailsListener() {
            @Override
            public void onResult(Result<Map<String, SkuDetails>> result) {
                // A null or failed result counts as no details, yet notification and the cache
                // write below still run.
                Map<String, SkuDetails> detailsMap = (result != null && result.isSuccess()) ? result.data : null;
                if (detailsMap != null && !detailsMap.isEmpty()) {
                    // An item is built only for products that are in the server list and also came
                    // back from the store. Each one is rebuilt from the server IabSku, merged with
                    // the store details, and replaces any earlier entry for that productId in its
                    // placement.
                    Map<SkuPlacement, Map<String, IabSku>> iabSkusByPlacement = getIabSkusByPlacement();
                    for (SkuPlacement skuPlacement : iabSkusByPlacement.keySet()) {
                        Map<String, IabSku> iabSkusMap = iabSkusByPlacement.get(skuPlacement);
                        if (iabSkusMap != null && !iabSkusMap.isEmpty()) {
                            for (String productId : iabSkusMap.keySet()) {
                                SkuDetails skuDetails = detailsMap.get(productId);
                                if (skuDetails != null) {
                                    Map<String, SkuItem> skuItemMap = skuItemsByPlacement.get(skuPlacement.value);
                                    skuItemMap = (skuItemMap != null) ? skuItemMap : new HashMap<>();
                                    SkuItem skuItem = SkuItem.parse(iabSkusMap.get(productId)); //服务端Sku
                                    skuItem = skuItem.mergeStoreSku(skuDetails);
                                    skuItemMap.put(productId, skuItem);
                                    skuItemsByPlacement.put(skuPlacement.value, skuItemMap);
                                }
                            }
                        }
                    }
                    //交易货币更新
                    SkuDetails skuDetails = detailsMap.entrySet().iterator().next().getValue();
                    if (skuDetails != null && !TextUtils.isEmpty(skuDetails.getPriceCurrencyCode()) && !TextUtils.equals(ConfigStore.getInstance().getString("gp_currency"), skuDetails.getPriceCurrencyCode())) {
                        ConfigStore.getInstance().putString("gp_currency", skuDetails.getPriceCurrencyCode());
                    }
                }
                notifySkuItemsUpdated();
                // This runs after notification and serialises every placement, including any that
                // were not refreshed in this callback.
                DiskCache.getInstance().put("cache_key_bsi", JSON.toJSON(skuItemsByPlacement).toString().getBytes());
            }
        };
        billingHelper.historyListener = new PurchaseHistoryListener() {
            @Override
            public void onResult(Result<Map<String, PurchaseHistoryRecord>> result) {
                // Storing a non-null result here lets the waiting check in notifySkuItemsUpdated
                // pass. For example, with an unpurchased trial item, the first notify sends the
                // history query and returns without a view update; this callback sets
                // restoredPurchases and the second notify builds the lists.
                PurchaseRestorer.getInstance().restoredPurchases = result.data;
                notifySkuItemsUpdated();
            }
        };
        // The prepayment manager can route a purchase back into the Play flow through
        // startPurchase.
        thirdPartyChannel = new PrePaymentManager(context, new PrePaymentManager.PurchaseRequestListener() {
            @Override
            public void onPurchaseRequested(Activity activity, SkuItem skuItem) {
                startPurchase(activity, skuItem);
            }
        });
    }

    /**
     * Runs after setup and again after main info loads; it does nothing until the connection is
     * ready. For each SkuType it collects the server product ids whose lowercased type equals
     * skuType.key, and it queries even when that list is empty.
     */
    private void querySkuDetails() {
        if (!billingHelper.isReady()) return;

        SkuType[] types = SkuType.values();
        for (SkuType skuType : types) {
            Map<String, IabSku> iabSkusMap = getAllIabSkus();
            List<String> skuIds = new ArrayList<>();
            if (!iabSkusMap.isEmpty()) {
                for (IabSku iabSku : iabSkusMap.values()) {
                    if (TextUtils.equals(iabSku.type.toLowerCase(Locale.US), skuType.key)) {
                        skuIds.add(iabSku.productId);
                    }
                }
            }
            billingHelper.querySkuDetails(skuIds, skuType);
        }
    }

    /**
     * Result code 6 reports a missing item or product id. Without a ready connection, the view
     * shows its help dialog instead of starting the flow. The dialog is created once, reused and
     * made non-cancelable.
     */
    public void startPurchase(Activity activity, SkuItem skuItem) {
        pendingSkuItem = skuItem;

        if (skuItem == null || TextUtils.isEmpty(skuItem.productId)) {
            view.onPurchaseResult(new Result<>(6));
            return;
        }
        // 连接未建立则直接展现帮助弹窗 展示Alert
        if (!billingHelper.isReady()) {
            view.showLearnMore(skuItem);
            return;
        }
        // 准备加载弹窗
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setCancelable(false);
        // 查询商品详情
        SkuType skuType = skuItem.type;
        // Store details already merged into the item allow a direct launch; otherwise only this
        // product's details are fetched first.
        if (skuItem.skuDetails != null) {
            // 发起购买流程
            launchBilling(skuItem, skuType);
        } else {
            List<String> itemIds = new ArrayList<>();
            itemIds.add(skuItem.productId);
            billingHelper.querySkuDetailsInternal(itemIds, skuType, (result, details) -> {
                onSkuDetailsQueried(skuItem, skuType, result, details);
            });
        }
    }

    /**
     * An empty answer ends the attempt with a toast and a closed dialog. The query asked for one
     * id, so only the first detail is used.
     */
    private void onSkuDetailsQueried(SkuItem skuItem, SkuType skuType, BillingResult result, List<SkuDetails> details) {
        if (details == null || details.isEmpty()) {
            ToastHelper.showLongToast(AppState.getAppContext(), ResourceUtils.getStringRes(R.string.fail_to_get_product_info));
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }

        skuItem.skuDetails = details.get(0);
        if (skuItem.skuDetails != null) launchBilling(skuItem, skuType);
    }

    /**
     * Types other than INAPP and SUBS launch nothing.
     */
    private void launchBilling(SkuItem skuItem, SkuType skuType) {
        // 发起购买流程
        if (skuType == SkuType.INAPP) {
            billingHelper.purchase(context, skuItem.skuDetails);
        } else if (skuType == SkuType.SUBS) {
            billingHelper.subscribe(context, skuItem.skuDetails);
        }
    }

    /**
     * initial is true after setup and false after result code 7. In-app purchases are always
     * verified. For a VIP account, subscription purchases are only cached and the dialog is
     * closed; otherwise they are verified too.
     */
    private void queryPurchases(boolean initial) {
        Map<String, Purchase> inAppPurchases = billingHelper.queryPurchases("inapp");
        verifyPurchases(inAppPurchases, initial, false);

        if (AccountBalance.getInstance().isVip()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Map<String, Purchase> subsPurchases = billingHelper.queryPurchases("subs");
            cachePurchases(subsPurchases);
        } else {
            Map<String, Purchase> subsPurchases = billingHelper.queryPurchases("subs");
            verifyPurchases(subsPurchases, initial, false);
        }
    }

    /**
     * A null or empty map returns before the dialog or view is touched. Otherwise purchases are
     * cached and recorded, then one server verification starts per purchase whose first product id
     * is in the server list; others are skipped.
     */
    private void verifyPurchases(Map<String, Purchase> purchases, boolean initial,
                                 boolean reportToAppsFlyer) {
        if (purchases == null || purchases.size() <= 0) return;

        Map<String, IabSku> iabSkusMap = getAllIabSkus();

        cachePurchases(purchases);

        recordPurchases(purchases); // 记录购买历史

        // 验证购买列表
        boolean verifyStarted = false;
        Collection<Purchase> purchaseCollection = purchases.values();
        for (Purchase purchase : purchaseCollection) {
            // Only the first product id of a purchase is used to find its server sku.
            IabSku iabSku = iabSkusMap.get(purchase.getSkus().get(0));
            if (iabSku == null) continue;

            SkuItem skuItem = getAllSkuItems().get(iabSku.productId);
            // The callback gets the whole collection so it can tell single from batch checks by
            // size. With one purchase it reports to the view; with three it only consumes and
            // records, even if just one of them has a known sku.
            PurchaseVerifyCallback callback = new PurchaseVerifyCallback(iabSku, purchase, purchaseCollection, initial, skuItem);
            Disposable disposable = DialogUtils.verifyPurchase(purchase.getSkus().get(0), purchase.getPurchaseToken(), purchase.getOriginalJson(), iabSku.type, AnchorInfo.getSpmId(userId), callback);
            if (disposable != null) {
                disposables.add(disposable);
            }
            verifyStarted = true;
        }

        // onPurchaseVerifyEnd and the dismiss below run right after the requests start; results
        // arrive later through PurchaseVerifyCallback.
        if (verifyStarted) {
            view.onPurchaseVerifyStart(initial);
        }
        view.onPurchaseVerifyEnd(initial);
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
    }

    /**
     * Entries overwrite earlier ones with the same key. Items are re-notified only once some sku
     * items exist, so purchases can attach to them.
     */
    private void cachePurchases(Map<String, Purchase> purchases) {
        if (!purchases.isEmpty()) {
            this.purchases.putAll(purchases);
            if(!skuItemsByPlacement.isEmpty()){
                notifySkuItemsUpdated();
            }
        }
    }

    /**
     * An order row is created only for purchases whose first product id matches an item in any
     * placement.
     */
    private void recordPurchases(Map<String, Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty()) {
            for (Entry<String, Purchase> entry : purchases.entrySet()) {
                Purchase purchase = entry.getValue();
                SkuItem skuItem = getAllSkuItems().get(purchase.getSkus().get(0));
                if (skuItem == null) continue;
                Order order = AppUtils.buildOrderFromPurchase(purchase, skuItem);
                DBHelper.getInstance().createOrder(order);
            }
        }
    }

    /**
     * The cache read runs through AppUtils.subscribeOnMainThread, its errors are only printed, and
     * its result goes to onCacheLoaded. With no server products yet, main info is loaded and
     * onMainInfoLoaded continues the setup.
     */
    private void initSkuItems() {
        // 读取缓存
        disposables.add(AppUtils.subscribeOnMainThread(
                Observable.just("cache_key_bsi").map(key -> loadCachedSkuItems()),
                this::onCacheLoaded, Throwable::printStackTrace));
        // 无服务端商品时加载主信息
        if (getIabSkusByPlacement().isEmpty()) {
            SessionManager.getInstance().loadMainInfo(this::onMainInfoLoaded);
        }
    }

    /**
     * Cached data of two bytes or less counts as absent, so a stored "{}" falls back to the
     * bundled bi_default.json. Any read or parse failure yields an empty map.
     */
    public static Map<Integer, Map<String, SkuItem>> loadCachedSkuItems() {
        try {
            byte[] data = DiskCache.getInstance().getBytes("cache_key_bsi");
            String json = (data != null && data.length > 2) ? new String(data) : AssetUtils.readAssetText(AppState.getAppContext(), "bi_default.json");
            if (!TextUtils.isEmpty(json) && json.length() > 1) {
                return JSON.parseObject(json, new TypeReference<Map<Integer, Map<String, SkuItem>>>() {
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap<>();
    }

    /**
     * An empty map leaves the current items alone. A non-empty one replaces them all and is then
     * rebuilt against the server list by mergeSkuItems.
     */
    private void onCacheLoaded(Map<Integer, Map<String, SkuItem>> map) throws Throwable {
        if (!map.isEmpty()) {
            skuItemsByPlacement.clear();
            skuItemsByPlacement.putAll(map);
            mergeSkuItems();
            notifySkuItemsUpdated();
        }
    }

    /**
     * Only a response with status 1 continues; product details are queried now that the server
     * list is present.
     */
    private void onMainInfoLoaded(MainInfoResponse resp) {
        if (resp == null || resp.getStatus() != 1) return;
        mergeSkuItems();
        notifySkuItemsUpdated();
        // 已拉取完服务端商品列表
        querySkuDetails();
    }

    /**
     * Rebuilds every placement from the server list. Each server sku is merged with any existing
     * item that has the same productId, taken from any placement. Placements missing from the
     * server list are dropped; an empty server list leaves everything unchanged.
     */
    private void mergeSkuItems() {
        Map<SkuPlacement, Map<String, IabSku>> iabSkusByPlacement = getIabSkusByPlacement();
        if (!iabSkusByPlacement.isEmpty()) {
            Map<String, SkuItem> skuItemCache = getAllSkuItems();
            Map<Integer, Map<String, SkuItem>> skuItemsMap = new HashMap<>();
            for (SkuPlacement skuPlacement : iabSkusByPlacement.keySet()) {
                Map<String, SkuItem> skuItemMap = new HashMap<>();
                Map<String, IabSku> iabSkuMap = iabSkusByPlacement.get(skuPlacement);
                for (IabSku iabSku : iabSkuMap.values()) {
                    SkuItem skuItem = SkuItem.parse(iabSku); //转为统一SkuItem
                    //服务端Sku与缓存合并
                    String productId = iabSku.productId;
                    SkuItem cacheSkuDetails = skuItemCache.get(productId);
                    skuItem = skuItem.mergeCacheSku(cacheSkuDetails);
                    skuItemMap.put(iabSku.productId, skuItem);
                }
                skuItemsMap.put(skuPlacement.value, skuItemMap);
            }
            skuItemsByPlacement.clear();
            skuItemsByPlacement.putAll(skuItemsMap);
        }
    }

    private void notifySkuItemsUpdated() {
        //合并交易
        boolean isFetching = false;
        Map<String, SkuItem> skuItemMap = skuItemsByPlacement.get(placementId);
        if (skuItemMap != null && !skuItemMap.isEmpty()) {
            for (Entry<String, SkuItem> entry : skuItemMap.entrySet()) {
                SkuItem skuItem = entry.getValue();
                // A trial item with no purchase and no restored history sends the subscription
                // history query once. isFetching then holds back the view update until the history
                // listener calls again.
                if (skuItem.isProbation && purchases.get(skuItem.productId) == null && PurchaseRestorer.getInstance().restoredPurchases == null) {
                    if (!subsQueried.get()) {
                        billingHelper.queryPurchaseHistory("subs"); //历史交易查询
                        subsQueried.set(true);
                    }
                    isFetching = true;
                    break;
                }
            }
        }

        // 存在试用商品则等待完成状态查询
        if (!isFetching) {
            // This local map shadows the field. An item is listed if it is active or has a
            // purchase. The purchase and placement are written onto the shared SkuItem objects.
            // Lists sort by ascending priority, so 3, 1, 2 becomes 1, 2, 3. Placements with no
            // listed items still get an empty list.
            Map<Integer, List<SkuItem>> skuItemsByPlacement = new HashMap<>();
            for (Integer skuPlacementKey : this.skuItemsByPlacement.keySet()) {
                List<SkuItem> skuItemList = new ArrayList<>();
                Map<String, SkuItem> skuItemsMap = this.skuItemsByPlacement.get(skuPlacementKey);
                if (skuItemsMap != null) {
                    for (SkuItem skuItem : skuItemsMap.values()) {
                        // 仅展示激活商品或存在交易商品
                        if (!skuItem.isActive && purchases.get(skuItem.productId) == null)
                            continue;
                        skuItem.purchase = purchases.get(skuItem.productId);
                        skuItem.skuPlacement = skuPlacementKey;
                        skuItemList.add(skuItem);
                    }
                }
                if (!skuItemList.isEmpty()) {
                    Collections.sort(skuItemList, (o1, o2) -> o1.priority - o2.priority);
                }
                skuItemsByPlacement.put(skuPlacementKey, skuItemList);
            }
            view.onSkuItemsLoaded(skuItemsByPlacement);
        }
    }

    /**
     * Posted through mainHandler by the verification callback.
     */
    private void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * Disconnects the helper, releases the prepayment channel and dialog, disposes subscriptions
     * and clears shared maps and extras; subsQueried keeps its value.
     */
    public void release() {
        pendingSkuItem = null;
        //销毁内购助手
        billingHelper.destroy();
        //第三方渠道释放
        if(thirdPartyChannel!=null){
            thirdPartyChannel.release();
        }
        //销毁弹窗
        if(loadingDialog!=null){
            loadingDialog.release();
        }
        //销毁RxJava相关
        AppUtils.disposeAll(disposables);
        //清空
        purchases.clear();
        skuItemsByPlacement.clear();
        extras.clear();
    }

    /**
     * Items from the prepayment channel are used only on success when the channel is not limited
     * to Google Play; any other outcome falls back to the Play connection and item loading.
     */
    private void handleThirdPartyResult(boolean success) {
        if (success && !thirdPartyChannel.isGooglePlayOnly()) {
            Map<Integer, List<SkuItem>> skuItemsByPlacement = thirdPartyChannel.handler.getSkuItemsByType();
            view.onSkuItemsLoaded(skuItemsByPlacement);
        } else {
            billingHelper.connect();
            initSkuItems();
        }
    }

    // 供View调用刷新支付方式
    public void refresh() {
        // Reads the payment mode from the session's main info. The third-party branch waits for
        // handleThirdPartyResult before any items reach the view.
        boolean thirdPartyPayment = SessionManager.getInstance().getMainInfo().isThirdPartyPayment();
        if (!thirdPartyPayment) {
            // GP
            billingHelper.connect();
            initSkuItems();
        } else {
            // 第三方支付
            thirdPartyChannel.pendingCallback = this::handleThirdPartyResult;
            thirdPartyChannel.startFetching();
        }
    }

    /**
     * Code 6 is reported before pendingSkuItem changes, so an invalid request keeps the previous
     * pending item.
     */
    public void startThirdPartyPurchase(Activity activity, SkuItem skuItem) {
        if (skuItem == null || TextUtils.isEmpty(skuItem.productId)) {
            view.onPurchaseResult(new Result<>(6));
            return;
        }
        pendingSkuItem = skuItem;
        thirdPartyChannel.state.putString("user_id", userId);
        thirdPartyChannel.startPurchase(activity, skuItem);
    }

    /**
     * Built fresh from session main info on each call. Skus whose placement has no entry in
     * SkuPlacement.map are dropped; a repeated productId within one placement keeps the last one.
     */
    private Map<SkuPlacement, Map<String, IabSku>> getIabSkusByPlacement() {
        Map<SkuPlacement, Map<String, IabSku>> map = new HashMap<>();
        MainInfoResponse response = SessionManager.getInstance().getMainInfo();
        if (response != null) {
            List<IabSku> skuList = response.getIabSkus();
            if (skuList != null && skuList.size() > 0) {
                for (IabSku iabSku : skuList) {
                    SkuPlacement skuPlacement = SkuPlacement.map.get(iabSku.placement);
                    if (skuPlacement != null) {
                        Map<String, IabSku> iabSkusMap = map.get(skuPlacement);
                        if (iabSkusMap == null) {
                            iabSkusMap = new HashMap<>();
                        }
                        iabSkusMap.put(iabSku.productId, iabSku);
                        map.put(skuPlacement, iabSkusMap);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Flattens all placements. A productId present in several placements keeps the entry from
     * whichever placement the HashMap iterates last.
     */
    private Map<String, IabSku> getAllIabSkus() {
        Map<String, IabSku> iabSkusMap = new HashMap<>();
        Map<SkuPlacement, Map<String, IabSku>> iabSkusByPlacement = getIabSkusByPlacement();
        if (!iabSkusByPlacement.isEmpty()) {
            for (Map<String, IabSku> skuMap : iabSkusByPlacement.values()) {
                iabSkusMap.putAll(skuMap);
            }
        }
        return iabSkusMap;
    }

    /**
     * Flattened the same way, so a duplicate productId keeps the item from the placement iterated
     * last.
     */
    private Map<String, SkuItem> getAllSkuItems() {
        Map<String, SkuItem> skuItemMap = new HashMap<>();
        for (Map<String, SkuItem> skuItems : skuItemsByPlacement.values()) {
            skuItemMap.putAll(skuItems);
        }
        return skuItemMap;
    }

    /**
     * Created once per verified purchase; it holds the purchase, its server sku and the batch it
     * came from.
     */
    public class PurchaseVerifyCallback implements ValueCallback<IABVerifyResponse> {

        public Purchase purchase;
        /**
         * Holds the initial flag from verifyPurchases: true for the check that follows billing
         * setup.
         */
        public boolean isUserInitiated;
        public IabSku sku;
        public Collection<Purchase> purchaseGroup;

        public PurchaseVerifyCallback(IabSku sku, Purchase purchase,
                                      Collection<Purchase> purchases, boolean initial, SkuItem skuItem) {
            this.sku = sku;
            this.purchase = purchase;
            this.isUserInitiated = initial;
            this.purchaseGroup = purchases;
        }

        /**
         * Looks up the order by id and creates it from the purchase and item if missing. Each
         * check increments checkCount and sets status 1 or 0 and the timestamp. On success,
         * reporting happens only when the order is untracked and tryAddOrderId accepts the id, so
         * a second success for that order id skips the three reporting calls.
         */
        private void recordVerifiedPurchase(Purchase purchase, SkuItem skuItem, boolean success) {
            DBHelper.getInstance()
                    .getOrder(purchase.getOrderId(), new ValueCallback<Order>() {
                        @Override
                        public void accept(Order order) {
                            if (order == null) {
                                order = AppUtils.buildOrderFromPurchase(purchase, skuItem);
                                DBHelper.getInstance().createOrder(order);
                            }
                            ++order.checkCount;
                            order.status = success ? 1 : 0;
                            order.lastModifyTimestamp = System.currentTimeMillis();
                            if(success){//支付成功
                                if(!order.tracked&& DBHelper.getInstance().tryAddOrderId(order.orderId)){
                                    // 上报第三方SDK
                                    FacebookSdk2.logPurchase(order.channelName, order.productId, order.productType, StringUtils.parseFloatSafe(order.price), order.currency, SessionManager.currentLoginUser().getCountry());
                                    AdjustSdk.trackPurchase(StringUtils.parseFloatSafe(order.price), order.currency, order.orderId);
                                    PurchaseAnalytics.trackPurchase(order.orderId, order.channelName, order.productId, order.productType, StringUtils.parseFloatSafe(order.price), order.currency, SessionManager.currentLoginUser().getCountry());
                                    order.tracked = true;
                                }
                            }
                            DBHelper.getInstance().updateOrder(order);
                        }
                    });
        }

        @Override
        public void accept(IABVerifyResponse response) {
            // On success the account is updated, main info is refetched, only in-app purchases are
            // consumed, the order is marked successful and the countdown stops. Either way the
            // order is built from pendingSkuItem when none exists yet.
            if (DialogUtils.isVerifySuccess(response)) {
                SessionManager.getInstance()
                        .setAccount(response.getUserAccount());
                SessionManager.getInstance().fetchMainInfo(null);
                if (TextUtils.equals(sku.type.toLowerCase(Locale.US), SkuType.INAPP.key)) {
                    billingHelper.consume(purchase); //自动消耗
                }
                recordVerifiedPurchase(purchase, pendingSkuItem, true);
                CountDownManager.getInstance().stopCountDown();
            } else {
                recordVerifiedPurchase(purchase, pendingSkuItem, false);
            }
            // Only a single-purchase check reaches the view. The type is mapped with
            // SkuType.valueOf on the uppercased type, which throws for a name that is not a
            // constant. The dismiss is posted to the main looper through mainHandler.
            if (purchaseGroup.size() == 1) { // 非批量校验回调
                view.onPurchaseVerifyResult(response, isUserInitiated, SkuType.valueOf(sku.type.toUpperCase(Locale.US)), purchase);
                view.onPurchaseVerifyEnd(isUserInitiated);
                mainHandler.post(()->dismissLoading());
            }
        }
    }
}
