/*
 * Built from one SkuItem. The constructor copies the title and price, formats the duration through
 * AppUtils and derives a per-day price. perDayPrice stays null when the plan has no length.
 */
package com.lanrevel.live.module.billing.vip;

import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.util.AppUtils;

/**
 * One VIP plan card: the SKU plus the texts the card shows. checked marks a plan the user may buy
 * (longer than the owned one); recommended is the highlight.
 */
public class VipSkuItem {
    public SkuItem skuItem;
    public boolean checked;
    public boolean recommended;
    public String title;
    public String duration;
    public String perDayPrice;
    public String price;

    public VipSkuItem(SkuItem skuItem, boolean checked) {
        this.skuItem = skuItem;
        this.checked = checked;
        this.title = skuItem.title;
        this.duration = AppUtils.formatSkuDuration(skuItem);
        this.price = skuItem.price;
        // Plan length in days: days when set, else months of 30 days.
        int days = skuItem.days > 0 ? skuItem.days : skuItem.months * 30;
        // Example: months 3 with days 0 gives 90 days, and the price, converted from micros to
        // units, is divided by 90 before formatting. When the result is 0 days, the division is
        // skipped.
        if (days > 0) {
            this.perDayPrice = AppUtils.formatPriceWithCurrency(skuItem.currency,
                    AppUtils.microsToUnits(skuItem.priceMicros) / days);
        }
    }
}
