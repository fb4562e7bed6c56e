/*
 * Merges the loaded SKU groups into the single ordered list the coin store shows. The list holds
 * the first-recharge item, then the best offers, then the other items, then a blank trailing item.
 */
package com.lanrevel.live.module.billing.coin;

import com.lanrevel.live.module.billing.PurchaseViewModel;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.purchase.SkuPlacement;
import com.lanrevel.live.module.helper.CountDownManager;
import com.lanrevel.live.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CoinStoreViewModel extends PurchaseViewModel {

    @Override
    public void onSkuItemsLoaded(Map<Integer, List<SkuItem>> result) {
        if (result == null) {
            return;
        }
        payingStateLiveData.setValue(false);
        final List<SkuItem> normalItems = result.get(SkuPlacement.COINS_STORE.value);
        final List<SkuItem> firstRechargeItems = result.get(SkuPlacement.FIRST_RECHARGE.value);

        int index = 0;
        List<SkuItem> allItems = new ArrayList<>();
        // Only the first first-recharge item is used, and only while the countdown runs. Setting
        // index to 1 keeps best offers after it.
        if (CountDownManager.getInstance().isCounting() && !AppUtils.isCollectionEmpty(firstRechargeItems)) {
            allItems.add(firstRechargeItems.get(0));
            index = 1;
        }
        if (!AppUtils.isCollectionEmpty(normalItems)) {
            for (SkuItem item : normalItems) {
                //是否是推荐商品，即最优惠
                if (item.discount == -1) {
                    // Each best offer is inserted at the same index, so later ones go first. Best
                    // offers A then B end up as B, A.
                    allItems.add(index, item);
                } else {
                    allItems.add(item);
                }
            }
            // Appended only when coin items exist.
            allItems.add(new SkuItem()); // 占位item holder
        }
        itemsLiveData.setValue(allItems);
    }
}
