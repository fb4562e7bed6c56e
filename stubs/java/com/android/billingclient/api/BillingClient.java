// Stand-in for the Google Play Billing Library 4.0.0 (com.android.billingclient:billing): the served
// library binds to the Play Store's billing service, which this host lacks, so its client never
// connects. This client connects at once and sells the products the local server's seed lists (its
// "skus" in stubs/server/seed.json, read from the class path where the build puts it for the server)
// at their prices. Nothing is ever paid: a billing flow ends as a person who closes the store's
// sheet (USER_CANCELED to the purchases listener), and purchase queries answer none unless a test
// has set a purchase that comes back (setTestPurchase); consuming it then answers OK. Callbacks come
// on the main thread, as the library's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class BillingClient {

    private static final String STORE_PRODUCTS = "com/lanrevel/live/stubserver/seed.json";
    private static JSONArray products;
    private static Purchase testPurchase;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesListener;
    /**
     * Only isReady reads this flag and no call here checks it, whereas the library answers
     * SERVICE_DISCONNECTED to requests made while not connected.
     */
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test hook: a purchase the store reports as owned (until it is consumed), or null for none. */
    public static void setTestPurchase(Purchase purchase) {
        testPurchase = purchase;
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** Details of the asked ids of the asked type that the store sells; an id it doesn't sell gets none. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        try {
            JSONArray sold = products();
            for (int i = 0; i < sold.length(); i++) {
                JSONObject p = sold.getJSONObject(i);
                if (params.getSkusList().contains(p.getString("product_id")) && p.getString("type").equals(params.getSkuType())) {
                    details.add(skuDetails(p));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("store products unreadable", e);
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /** The store's sheet opens; the person closes it without paying. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        mainHandler.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> owned = new ArrayList<>();
        Purchase purchase = testPurchase;
        if (purchase != null && skuType.equals(typeOf(purchase.getSkus().get(0)))) {
            owned.add(purchase);
        }
        return new Purchase.PurchasesResult(owned);
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        // Only a purchase still owned becomes a record, so a consumed test purchase drops out of
        // history here, while the library's history keeps the latest purchase of each product even
        // after it is consumed.
        for (Purchase p : queryPurchases(skuType).getPurchasesList()) {
            try {
                records.add(new PurchaseHistoryRecord(p.getOriginalJson(), p.getSignature()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records));
    }

    /** OK for the token of an owned purchase (then no longer owned), ITEM_NOT_OWNED for any other. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Purchase purchase = testPurchase;
        boolean owned = purchase != null && purchase.getPurchaseToken().equals(params.getPurchaseToken());
        if (owned) {
            testPurchase = null;
        }
        int code = owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        mainHandler.post(() -> listener.onConsumeResponse(result(code), params.getPurchaseToken()));
    }

    private static synchronized JSONArray products() throws JSONException {
        if (products == null) {
            try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream(STORE_PRODUCTS)) {
                if (in == null) throw new IOException("not found");
                products = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("skus");
            } catch (IOException e) {
                throw new IllegalStateException(STORE_PRODUCTS + " not on the class path", e);
            }
        }
        return products;
    }

    private static String typeOf(String productId) {
        try {
            JSONArray sold = products();
            for (int i = 0; i < sold.length(); i++) {
                if (sold.getJSONObject(i).getString("product_id").equals(productId)) return sold.getJSONObject(i).getString("type");
            }
        } catch (JSONException e) {
            throw new IllegalStateException("store products unreadable", e);
        }
        return null;
    }

    /** A seed product in the library's JSON: its price in its currency, written as the store writes it here. */
    private static SkuDetails skuDetails(JSONObject p) throws JSONException {
        long micros = p.getLong("price_micros");
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(Currency.getInstance(p.getString("currency")));
        return new SkuDetails(new JSONObject().put("productId", p.getString("product_id")).put("type", p.getString("type"))
                .put("price", format.format(micros / 1e6)).put("price_amount_micros", micros)
                .put("price_currency_code", p.getString("currency")).put("title", p.optString("title"))
                .put("description", p.optString("title")).toString());
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Holds four of the library's codes; others the library has, such as SERVICE_DISCONNECTED, are
     * not defined here.
     */
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds with no listener and without enablePendingPurchases; the library's build throws
         * IllegalArgumentException in either case.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
