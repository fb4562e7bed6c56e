/*
 * Holds the fields of an incoming JSON message: key, channel name, order id and result.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ReceivedRtmMessage implements Serializable {

    @JSONField(name = "key")
    public String key;

    @JSONField(name = "channelName")
    public String channelName;

    @JSONField(name = "orderId")
    public String orderId;

    @JSONField(name = "result")
    public String result;

    /**
     * Action values kept as exact strings. Changing their text changes what they match wherever
     * they are compared.
     */
    public static final String ACTION_REPORT_ORDERS = "adjustReport";
    public static final String ACTION_BLUR = "appraiseYellow";
}
