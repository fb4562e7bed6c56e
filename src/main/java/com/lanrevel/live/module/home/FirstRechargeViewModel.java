/*
 * Narrows the loaded SKU groups to the first item of the first-recharge placement and publishes it
 * as a one-item list.
 */
package com.lanrevel.live.module.home;

import androidx.annotation.Nullable;

import com.lanrevel.live.module.billing.PurchaseViewModel;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.purchase.SkuPlacement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 只保留首充档位的第一项
 */
public class FirstRechargeViewModel extends PurchaseViewModel {
    @Override
    public void onSkuItemsLoaded(@Nullable Map<Integer, List<SkuItem>> groups) {
        if (groups == null) {
            return;
        }
        // Null groups, a missing placement or an empty list return without setting itemsLiveData,
        // so observers keep the value they already had.
        List<SkuItem> first = groups.get(SkuPlacement.FIRST_RECHARGE.value);
        if (first == null || first.isEmpty()) {
            return;
        }
        List<SkuItem> items = new ArrayList<>();
        items.add(first.get(0));
        itemsLiveData.setValue(items);
    }
}
