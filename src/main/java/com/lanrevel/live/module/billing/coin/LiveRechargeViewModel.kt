/*
 * Builds the recharge list from SKUs grouped by placement: while a countdown runs, the first
 * first-recharge item comes first, then up to three coin-store items. For example, [F] and [A, B,
 * C, D] give [F, A, B, C]. A null map leaves itemsLiveData unchanged.
 */
package com.lanrevel.live.module.billing.coin

import com.lanrevel.live.module.billing.PurchaseViewModel
import com.lanrevel.live.module.billing.purchase.SkuItem
import com.lanrevel.live.module.billing.purchase.SkuPlacement
import com.lanrevel.live.module.helper.CountDownManager

class LiveRechargeViewModel : PurchaseViewModel() {

    override fun onSkuItemsLoaded(items: Map<Int, List<SkuItem>>?) {
        items?.let { map ->
            val coins = map[SkuPlacement.COINS_STORE.value]
            val first = map[SkuPlacement.FIRST_RECHARGE.value]

            val list = arrayListOf<SkuItem>()

            if (CountDownManager.getInstance().isCounting() && !first.isNullOrEmpty()) {
                list.add(first[0])
            }

            if (!coins.isNullOrEmpty()) {
                list.addAll(coins.take(3))
            }
            itemsLiveData.value = list
        }
    }
}
