/*
 * Contract for one payment channel: it turns a SKU into a selectable item, takes a currency and
 * saved state before buying, runs the purchase while reporting progress through the callback, and
 * is destroyed by its owner.
 */
package com.lanrevel.live.module.billing.channel.base;

import android.os.Bundle;

import com.lanrevel.live.module.billing.purchase.SkuItem;

import java.util.List;
import java.util.Map;

public interface PayChannelHandler {
    PrePaymentItem createPrePaymentItem(SkuItem skuItem);

    void setCurrency(String currency);

    void restoreState(Bundle bundle);

    void purchase(SkuItem skuItem, PrePaymentCallback prePaymentCallback);

    void destroy();

    Map<Integer, List<SkuItem>> getSkuItemsByType();
}
