/*
 * Returns a created web order: channel, the trade_sn key as orderId, the paylink key as link, and
 * the openBrowserType key as boolean third.
 */
package com.lanrevel.live.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class WebPayCreateOrderResponse implements Serializable {

    @JSONField(name = "channel")
    public String channel;

    @JSONField(name = "trade_sn")
    public String orderId;

    @JSONField(name = "paylink")
    public String link;

    @JSONField(name = "openBrowserType")
    public boolean third;
}
