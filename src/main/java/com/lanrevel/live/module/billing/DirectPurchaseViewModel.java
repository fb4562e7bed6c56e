/*
 * Flattens the grouped SKU lists into one list for itemsLiveData, and starts a purchase for one
 * product id once that list can be read. A click shows progress, watches itemsLiveData and then
 * asks for a reload. The first update that arrives while billing is connected and the activity is
 * alive ends the wait and launches the purchase.
 */
package com.lanrevel.live.module.billing;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lanrevel.live.activity.BaseActivity;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.util.UiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DirectPurchaseViewModel extends PurchaseViewModel {

    @Override
    public void onSkuItemsLoaded(Map<Integer, List<SkuItem>> skuItemMap) {
        // A null map leaves both itemsLiveData and payingStateLiveData as they were.
        if (skuItemMap != null) {
            payingStateLiveData.setValue(false);
            List<SkuItem> skuItems = new ArrayList<>();
            // Groups are appended one after another in the map's iteration order, so the list
            // keeps each group's items together.
            for (Map.Entry<Integer, List<SkuItem>> entry : skuItemMap.entrySet()) {
                skuItems.addAll(entry.getValue());
            }
            itemsLiveData.setValue(skuItems);
        }
    }

    public void onSkuItemClick(LifecycleOwner lifecycleOwner, String skuId, @Nullable String userId) {
        ((BaseActivity) mActivity).showProgress(false);
        // LiveData gives a list that is already set to a newly active observer, so the purchase
        // may start from the cached list before the reload ends.
        itemsLiveData.observe(lifecycleOwner, new Observer<List<SkuItem>>() {
            @Override
            public void onChanged(List<SkuItem> skuItems) {
                // While billing is disconnected, updates are ignored, and the observer and
                // progress stay until a later update passes.
                if (isConnected() && UiUtils.isActivityAlive(mActivity)) {
                    ((BaseActivity) mActivity).hideProgress();
                    // Removes every observer bound to this owner, so later list updates cannot
                    // launch the purchase again.
                    DirectPurchaseViewModel.this.itemsLiveData.removeObservers(lifecycleOwner);
                    // Each item whose productId equals skuId is purchased. If none matches,
                    // nothing starts and progress is already hidden.
                    for (SkuItem skuItem : skuItems) {
                        if (skuItem.productId.equals(skuId)) {
                            DirectPurchaseViewModel.this.onSkuItemClick(skuItem, userId);
                        }
                    }
                }
            }
        });
        // The observer is registered before the reload, so it also sees the refreshed list.
        fetchSkuItem(false);
    }

}
