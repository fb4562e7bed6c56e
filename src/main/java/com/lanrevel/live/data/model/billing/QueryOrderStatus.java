/*
 * Reports an order's status as an int, with the key trade_sn mapped to orderId.
 */
package com.lanrevel.live.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class QueryOrderStatus implements Serializable {

    @JSONField(name = "trade_sn")
    public String orderId;

    @JSONField(name = "status")
    public int status;
}
