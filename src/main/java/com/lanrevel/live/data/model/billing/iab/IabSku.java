/*
 * Describes one purchasable product offer with display, pricing, reward and trial fields, all
 * public and filled from JSON by the keys in the annotations. The class holds no logic, so no rule
 * linking fields such as days and months, or priority and is_selected, is enforced here.
 */
package com.lanrevel.live.data.model.billing.iab;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class IabSku implements Serializable {

    /**
     * The uppercase key ID fills id, while product_id fills the separate productId field.
     */
    @JSONField(name = "ID")
    public String id;

    @JSONField(name = "placement")
    public int placement;

    @JSONField(name = "priority")
    public int priority;

    @JSONField(name = "is_selected")
    public boolean isSelected;

    @JSONField(name = "type")
    public String type;

    @JSONField(name = "title")
    public String title;

    /**
     * Kept as an integer long, unlike discount, which is a float.
     */
    @JSONField(name = "price_micros")
    public long priceMicros;

    @JSONField(name = "currency")
    public String currency;

    @JSONField(name = "days")
    public int days;

    @JSONField(name = "months")
    public int months;

    @JSONField(name = "first_reward_coins")
    public int firstRewardCoins;

    @JSONField(name = "reward_counts")
    public int rewardCounts;

    @JSONField(name = "reward_days")
    public int rewardDays;

    @JSONField(name = "day_reward_coins")
    public int dayRewardCoins;

    @JSONField(name = "discount")
    public float discount;

    @JSONField(name = "counts")
    public int counts;

    @JSONField(name = "product_id")
    public String productId;

    @JSONField(name = "is_active")
    public boolean isActive;

    @JSONField(name = "is_probation")
    public boolean isProbation;

    @JSONField(name = "probation_days")
    public int probationDays;
}
