/*
 * Product entry keyed by product_id, whose reward_by_payment_counts stays a raw fastjson
 * JSONObject instead of being mapped to a typed class.
 */
package com.lanrevel.live.data.model.billing.pre;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    @JSONField(name = "product_id")
    public String product_id;

    @JSONField(name = "reward_by_payment_counts")
    public JSONObject rewardByPaymentCountsBean;
}
