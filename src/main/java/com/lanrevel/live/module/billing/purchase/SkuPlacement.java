/*
 * Places where a product can be shown, each with a numeric code. fromValue looks a code up in a
 * table filled once when the enum loads, and returns null for an unlisted code such as 4.
 */
package com.lanrevel.live.module.billing.purchase;

import android.util.SparseArray;

/**
 * 商品出现的位置
 */
public enum SkuPlacement {
    //1 : 金币商店 2 : 会员充值
    //3 : 首充专属  6 : 消息解锁
    COINS_STORE(1), SUBSCRIBE(2), FIRST_RECHARGE(3), MESSAGE_UNLOCK(6);

    public static SparseArray<SkuPlacement> map = new SparseArray<>();

    static {
        for (SkuPlacement skuPlacement : SkuPlacement.values()) {
            map.put(skuPlacement.value, skuPlacement);
        }
    }

    public final int value;

    SkuPlacement(int value) {
        this.value = value;
    }

    public static SkuPlacement fromValue(int value) {
        return map.get(value);
    }

}
