/*
 * Builds channel handlers from a PayChannel descriptor. A channel type of "googleplay" gets a
 * GooglePlayChannelHandler, and every other type is treated as a web channel. create returns a
 * single handler, while createAll can expand one web channel into one handler per sub channel in
 * its filter. All of those handlers share the same product list and context.
 */
package com.lanrevel.live.module.billing.channel.base;

import android.content.Context;

import com.lanrevel.live.data.model.billing.pre.PayChannel;
import com.lanrevel.live.data.model.billing.pre.ProductInfo;
import com.lanrevel.live.module.billing.channel.impl.GooglePlayChannelHandler;
import com.lanrevel.live.module.billing.channel.impl.WebChannelHandler;
import com.lanrevel.live.module.billing.channel.impl.WebSubChannelHandler;
import com.lanrevel.live.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PayChannelHandlerFactory {
    /**
     * Returns a single handler and ignores any sub channels. A null channelType throws from the
     * string switch.
     */
    public static PayChannelHandler create(Context context, PayChannel payChannel, List<ProductInfo> productInfos) {
        switch (payChannel.channelType) {
            case "googleplay": {
                return new GooglePlayChannelHandler(payChannel);
            }
            default: {
                return new WebChannelHandler(payChannel, productInfos, context);
            }
        }
    }

    /**
     * For example, a web channel with three sub channels yields three WebSubChannelHandler
     * instances. A web channel whose filter is null or empty yields a single WebChannelHandler. A
     * Google Play channel yields exactly one handler.
     */
    public static List<PayChannelHandler> createAll(Context context, PayChannel payChannel, List<ProductInfo> productInfos) {
        List<PayChannelHandler> items = new ArrayList<>();

        switch (payChannel.channelType) {
            case "googleplay": {
                items.add(new GooglePlayChannelHandler(payChannel));
                break;
            }
            default: {
                // one handler per sub channel when the channel defines any
                if (payChannel.filter != null && !AppUtils.isCollectionEmpty(payChannel.filter.subPayChannels)) {
                    for (PayChannel.SubPayChannel subPayChannel : payChannel.filter.subPayChannels) {
                        items.add(new WebSubChannelHandler(payChannel, subPayChannel, productInfos, context));
                    }
                } else {
                    items.add(new WebChannelHandler(payChannel, productInfos, context));
                }

            }
        }

        return items;
    }
}
