/*
 * Coordinates a purchase across pay channels using the response cached in PayChannelManager.
 * startFetching registers responseCallback and fetches; the callback builds the primary handler
 * and answers pendingCallback. startPurchase then opens PayChannelsFragment for secondary
 * channels, hands Google Play purchases to purchaseListener, or buys through the primary handler.
 * pay routes a chosen channel to its handler in handlersByChannel, and release destroys the
 * handlers and drops references.
 */
package com.lanrevel.live.module.billing.channel.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.FragmentManager;

import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.data.model.billing.pre.PayChannel;
import com.lanrevel.live.data.model.billing.pre.PayChannelsResponse;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.channel.PayChannelsFragment;
import com.lanrevel.live.module.billing.channel.impl.GooglePlayChannelHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrePaymentManager {

    public Context context;
    public PayChannelHandler handler;
    public FragmentManager fragmentManager;
    public PurchaseRequestListener purchaseListener;

    /**
     * Keyed by channel type, so a later item with the same type replaces the stored handler while
     * both items stay in items.
     */
    public final Map<String, PayChannelHandler> handlersByChannel = new ArrayMap<>();
    /**
     * The same list object backs PayChannelsFragment's adapter, so clearing or rebuilding it
     * changes the rows shown.
     */
    public final List<PrePaymentItem> items = new ArrayList<>();

    public String currency;
    /**
     * This Bundle is given to each handler's restoreState before it pays.
     */
    public Bundle state = new Bundle();
    public SkuItem skuItem;

    public PaymentCheckListener pendingCallback;
    /**
     * Answers the waiting PaymentCheckListener once: true with a new primary handler when a first
     * channel exists, false otherwise. pendingCallback is cleared even when none was waiting, so
     * later deliveries from the shared manager are ignored until a new one is set.
     */
    public ValueCallback<PayChannelsResponse> responseCallback = new ValueCallback<PayChannelsResponse>() {
        @Override
        public void accept(PayChannelsResponse response) {
            if (pendingCallback != null) {
                if (response != null && response.firstChannel != null) {
                    handler = PayChannelHandlerFactory.create(context, response.firstChannel, response.productInfos);
                    pendingCallback.onResult(true);
                } else {
                    pendingCallback.onResult(false);
                }
            }
            pendingCallback = null;
        }
    };

    public PrePaymentManager(Context context, PurchaseRequestListener purchaseListener) {
        this.context = context;
        this.purchaseListener = purchaseListener;
    }

    public boolean isGooglePlayOnly() {
        return PayChannelManager.getInstance().response == null
                ||
                TextUtils.equals(PayChannelManager.getInstance().response.firstChannel.channelType, "googleplay");
    }

    /**
     * Order of precedence: any secondary channel opens the chooser, which also needs
     * fragmentManager. Otherwise, a missing primary handler or a Google Play first channel goes to
     * the listener. Only a non Google Play primary handler buys directly, and it gets no progress
     * callback.
     */
    public void startPurchase(Activity activity, SkuItem skuItem) {
        this.skuItem = skuItem;

        PayChannelsResponse response = PayChannelManager.getInstance().response;

        if (response != null && response.secondChannels != null && !response.secondChannels.isEmpty()) {
            // The items are built before the dialog opens, so its view model finds a non-empty
            // list with a selected item.
            buildPaymentItems();

            if (fragmentManager != null) {
                PayChannelsFragment.newInstance(this).show(fragmentManager);
            }

        } else if (this.handler == null || isGooglePlayOnly()) {
            if (purchaseListener != null) {
                purchaseListener.onPurchaseRequested(activity, skuItem);
            }

        } else {
            this.handler.setCurrency(this.currency);
            this.handler.purchase(skuItem, null);
        }
    }

    /**
     * Needs a cached response and does nothing when secondChannels is null. Handlers that return
     * no item for the current SKU are skipped. For example, channels [googleplay, web with two sub
     * channels] give up to three items, with the first added item marked selected.
     */
    public void buildPaymentItems() {
        PayChannelsResponse response = PayChannelManager.getInstance().response;

        if (response.secondChannels != null) {
            items.clear();
            handlersByChannel.clear();

            for (PayChannel payChannel : response.secondChannels) {
                List<PayChannelHandler> list = PayChannelHandlerFactory.createAll(context, payChannel, response.productInfos);

                for (PayChannelHandler handler : list) {
                    PrePaymentItem item = handler.createPrePaymentItem(skuItem);
                    if (item != null) {

                        // the first item is selected by default
                        if (items.isEmpty()) {
                            item.selected = true;
                        }

                        handlersByChannel.put(item.channelType, handler);
                        items.add(item);
                    }
                }
            }
        }
    }

    /**
     * An unknown channel type is ignored. A Google Play handler still receives the state and
     * currency, but the listener does the buying, and context is cast to Activity, so it must be
     * one.
     */
    public void pay(String channel, PrePaymentCallback callback) {
        PayChannelHandler handler = handlersByChannel.get(channel);
        if (handler != null) {
            handler.restoreState(state);
            handler.setCurrency(currency);

            // Google Play purchases are delegated to the listener
            if (handler instanceof GooglePlayChannelHandler) {
                if (purchaseListener != null) {
                    purchaseListener.onPurchaseRequested((Activity) context, skuItem);
                }
            } else {
                handler.purchase(skuItem, callback);
            }
        }
    }

    public void startFetching() {
        // The listener is added before fetch because a cached response is delivered synchronously
        // inside fetch.
        PayChannelManager.getInstance().addListener(responseCallback);
        PayChannelManager.getInstance().fetch(ConfigStore.getInstance().getString("gp_currency"));
    }

    public void release() {
        // Clearing also removes the listeners of other users of the shared manager and cancels its
        // fetch.
        PayChannelManager.getInstance().clear();

        items.clear();
        for (PayChannelHandler handler : handlersByChannel.values()) {
            handler.destroy();
        }
        handlersByChannel.clear();

        if (handler != null) {
            handler.destroy();
        }

        fragmentManager = null;
        context = null;
        skuItem = null;
        handler = null;
        purchaseListener = null;
    }

    public interface PaymentCheckListener {
        void onResult(boolean available);
    }

    public interface PurchaseRequestListener {
        void onPurchaseRequested(Activity activity, SkuItem skuItem);
    }
}
