/*
 * Turns the purchase fields into a map of string properties and sends it as one "purchase" event.
 */
package com.lanrevel.live.analytics;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a completed purchase to AppCenter Analytics.
 */
public class PurchaseAnalytics {

    public static void trackPurchase(String orderId, String channel, String productId, String productType,
                                     float price, String currency, String country) {
        Map<String, String> properties = new HashMap<>();
        // String.valueOf turns a null argument into the text "null", so every key is always
        // present in the event.
        properties.put("order_id", String.valueOf(orderId));
        properties.put("channel", String.valueOf(channel));
        properties.put("product_id", String.valueOf(productId));
        properties.put("product_type", String.valueOf(productType));
        // The float is sent in Java's decimal form, e.g. 4.99f becomes "4.99".
        properties.put("price", String.valueOf(price));
        properties.put("currency", String.valueOf(currency));
        properties.put("country", String.valueOf(country));
        Analytics.trackEvent("purchase", properties);
    }
}
