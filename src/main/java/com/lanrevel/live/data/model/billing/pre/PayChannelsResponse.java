/*
 * Top-level payment response: the JSON key primary fills one channel, more fills the rest as a
 * list, and products lists product entries.
 */
package com.lanrevel.live.data.model.billing.pre;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PayChannelsResponse implements Serializable {

    @JSONField(name = "primary")
    public PayChannel firstChannel;

    @JSONField(name = "more")
    public List<PayChannel> secondChannels;

    @JSONField(name = "products")
    public List<ProductInfo> productInfos;
}
