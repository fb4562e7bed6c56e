/*
 * Holds one purchasable product, built from a server IabSku and then updated with cached or store
 * pricing. parse copies the server fields and formats price from priceMicros and currency.
 * mergeCacheSku and mergeStoreSku overwrite price-related fields in place and return this, so the
 * calls can be chained. JSON names match the field names, and purchase and skuDetails are kept out
 * of JSON.
 */
package com.lanrevel.live.module.billing.purchase;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.lanrevel.live.data.model.billing.iab.IabSku;
import com.lanrevel.live.module.billing.bi.iab.model.SkuType;
import com.lanrevel.live.util.AppUtils;

import java.io.Serializable;
import java.util.Locale;

public class SkuItem implements Serializable {
    @JSONField(name = "productId")
    public String productId;
    @JSONField(name = "type")
    public SkuType type;
    @JSONField(name = "price")
    public String price;
    @JSONField(name = "title")
    public String title;
    @JSONField(name = "description")
    public String description;
    @JSONField(name = "priority")
    public int priority;
    @JSONField(name = "isActive")
    public boolean isActive;
    @JSONField(name = "priceMicros")
    public long priceMicros;
    @JSONField(name = "currency")
    public String currency;
    @JSONField(name = "isProbation")
    public boolean isProbation;
    @JSONField(name = "probationDays")
    public int probationDays;
    @JSONField(name = "freeTrialPeriod")
    public String freeTrialPeriod;
    @JSONField(name = "discount")
    public float discount;
    @JSONField(name = "counts")
    public int counts;
    @JSONField(name = "months")
    public int months;
    @JSONField(name = "days")
    public int days;
    @JSONField(name = "isSelected")
    public boolean isSelected;
    @JSONField(name = "firstRewardCoins")
    public int firstRewardCoins;
    @JSONField(name = "dayRewardCoins")
    public int dayRewardCoins;
    @JSONField(name = "rewardDays")
    public int rewardDays;
    @JSONField(name = "rewardCounts")
    public int rewardCounts;

    /**
     * Has no JSON name mapping and is not set by parse, yet isVip reads it.
     */
    public int skuPlacement;

    /**
     * Billing library objects, excluded from both serialization and deserialization.
     */
    @JSONField(deserialize = false, serialize = false)
    public Purchase purchase;
    @JSONField(deserialize = false, serialize = false)
    public SkuDetails skuDetails;

    public static SkuItem parse(IabSku iabSku) {
        // description, freeTrialPeriod and skuPlacement are left unset here. The first two are
        // filled by mergeStoreSku.
        SkuItem item = new SkuItem();
        // Uppercased with Locale.US so the device locale cannot change the letters. A type with no
        // matching SkuType constant makes valueOf throw IllegalArgumentException.
        item.type = SkuType.valueOf(iabSku.type.toUpperCase(Locale.US));
        item.priority = iabSku.priority;
        item.productId = iabSku.productId;
        item.isActive = iabSku.isActive;

        item.counts = iabSku.counts;
        item.discount = iabSku.discount;
        item.rewardCounts = iabSku.rewardCounts;
        item.months = iabSku.months;
        item.title = iabSku.title;
        item.isProbation = iabSku.isProbation;
        item.probationDays = iabSku.probationDays;
        item.days = iabSku.days;
        item.isSelected = iabSku.isSelected;
        item.firstRewardCoins = iabSku.firstRewardCoins;
        item.dayRewardCoins = iabSku.dayRewardCoins;
        item.rewardDays = iabSku.rewardDays;
        item.currency = iabSku.currency;
        item.priceMicros = iabSku.priceMicros;
        // The price string is built from priceMicros and currency rather than copied from the
        // server item.
        item.price = AppUtils.formatPriceWithCurrency(iabSku.currency, AppUtils.microsToUnits(item.priceMicros));
        return item;
    }

    public boolean isVip() {
        // An item with 30 days, one with 1 month, or any item placed in SUBSCRIBE (value 2) counts
        // as VIP, even with zero days and months.
        return days > 0 || months > 0 || skuPlacement == SkuPlacement.SUBSCRIBE.value;
    }

    public SkuItem mergeCacheSku(SkuItem cacheItem) {
        // Merges only a cached item with the same productId, and TextUtils.equals treats two null
        // ids as equal. Price, currency and probation fields come from the cache; all other fields
        // stay.
        if (cacheItem != null && TextUtils.equals(cacheItem.productId, productId)) {
            this.currency = cacheItem.currency;
            this.price = cacheItem.price;
            this.priceMicros = cacheItem.priceMicros;
            this.probationDays = cacheItem.probationDays;
            this.isProbation = cacheItem.isProbation;
        }
        return this;
    }

    public SkuItem mergeStoreSku(SkuDetails item) {
        // A null store entry leaves the item unchanged. Otherwise store values replace the price,
        // currency, description, type and trial period, and the details object is kept on the
        // item.
        if (item != null) {
            currency = item.getPriceCurrencyCode();
            priceMicros = item.getPriceAmountMicros();
            description = item.getDescription();
            price = item.getPrice();
            // Uppercased the same way as in parse, so an unknown store type string also throws.
            type = SkuType.valueOf(item.getType().toUpperCase(Locale.US));
            freeTrialPeriod = item.getFreeTrialPeriod();
            skuDetails = item;
        }
        return this;
    }

    @Override
    public String toString() {
        return "SkuItem{" +
                "productId='" + productId + '\'' +
                ", type=" + type +
                ", price='" + price + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", priority=" + priority +
                ", isActive=" + isActive +
                ", priceMicros=" + priceMicros +
                ", currency='" + currency + '\'' +
                ", isProbation=" + isProbation +
                ", probationDays=" + probationDays +
                ", freeTrialPeriod='" + freeTrialPeriod + '\'' +
                ", discount=" + discount +
                ", counts=" + counts +
                ", months=" + months +
                ", days=" + days +
                ", isSelected=" + isSelected +
                ", firstRewardCoins=" + firstRewardCoins +
                ", dayRewardCoins=" + dayRewardCoins +
                ", rewardDays=" + rewardDays +
                ", rewardCounts=" + rewardCounts +
                ", skuPlacement=" + skuPlacement +
                ", purchase=" + purchase +
                ", skuDetails=" + skuDetails +
                '}';
    }
}
