/*
 * Wraps one PayChannel so the payment list can show it: createPrePaymentItem builds the display
 * entry from the channel's icon and the SKU's price string, with the channel type fixed to
 * "googleplay".
 */
package com.lanrevel.live.module.billing.channel.impl;

import android.os.Bundle;

import com.lanrevel.live.data.model.billing.pre.PayChannel;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.channel.base.PayChannelHandler;
import com.lanrevel.live.module.billing.channel.base.PrePaymentCallback;
import com.lanrevel.live.module.billing.channel.base.PrePaymentItem;

import java.util.List;
import java.util.Map;

public class GooglePlayChannelHandler implements PayChannelHandler {

    private PayChannel payChannel;

    public GooglePlayChannelHandler(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    @Override
    public void destroy() {
    }

    @Override
    public PrePaymentItem createPrePaymentItem(SkuItem skuItem) {
        PrePaymentItem item = new PrePaymentItem();
        item.title = payChannel.icon;
        // The reward stays zero here, while the web handlers read it from each product's
        // per-channel reward map.
        item.rewardAmount = 0;
        item.channelType = "googleplay";
        item.rewardDescription = skuItem.price;
        return item;
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void purchase(SkuItem skuItem, PrePaymentCallback callback) {
    }

    @Override
    public void setCurrency(String currency) {
    }

    @Override
    public Map<Integer, List<SkuItem>> getSkuItemsByType() {
        return null;
    }
}
