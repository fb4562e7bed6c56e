/*
 * Caches video chat prices by uid. The map is filled once per load cycle and refilled only after
 * clear.
 */
package com.lanrevel.live.module.helper

import com.lanrevel.live.data.model.chat.UnitPrice
import java.util.concurrent.atomic.AtomicBoolean

/**
 * UnitPrice 缓存
 */
object UnitPriceCache {

    private val priceMap: MutableMap<String, Int> = HashMap()

    private val loaded = AtomicBoolean(false)

    fun updatePrices(unitPrices: List<UnitPrice>) {
        // getAndSet checks and marks loaded in one atomic step. Later lists are ignored until
        // clear.
        if (loaded.getAndSet(true)) return
        priceMap.clear()
        unitPrices.forEach { priceMap[it.uid] = it.videoChatPrice }
    }

    fun getLoaded() = loaded

    fun clear() {
        if (loaded.getAndSet(false)) priceMap.clear()
    }

    fun getPrice(uid: String): Int {
        // Unknown uids, and every uid while the cache is empty, get 60.
        return priceMap[uid] ?: 60
    }
}
