/*
 * Runs a purchase through a web payment page for a single PayChannel. createPrePaymentItem decides
 * whether a SKU is offered on this channel by matching it against the ProductInfo list.
 * restoreState must run before purchase, because purchase reads the anchor id from the stored
 * bundle. purchase shows the callback's waiting state and may first ask for a phone number. It
 * then requests an order from the server, and each outcome ends in a callback hide. On success,
 * the merged bundle both launches WebPaymentActivity and is saved as a local Order row.
 */
package com.lanrevel.live.module.billing.channel.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.local.db.DBHelper;
import com.lanrevel.live.data.local.db.Order;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.billing.WebPayCreateOrderResponse;
import com.lanrevel.live.data.model.billing.iab.IabSku;
import com.lanrevel.live.data.model.billing.pre.PayChannel;
import com.lanrevel.live.data.model.billing.pre.ProductInfo;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.channel.base.PayChannelHandler;
import com.lanrevel.live.module.billing.channel.base.PrePaymentCallback;
import com.lanrevel.live.module.billing.channel.base.PrePaymentItem;
import com.lanrevel.live.module.billing.web.WebPaymentActivity;
import com.lanrevel.live.module.ui.dialog.MobilePhoneDialog;
import com.lanrevel.live.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WebChannelHandler implements PayChannelHandler {
    /**
     * Bundle given to restoreState; its keys also override the launch extras built in
     * handleOrderResponse.
     */
    public Bundle extras;
    public String source;
    public PrePaymentCallback callback;
    private PayChannel payChannel;
    public List<ProductInfo> productInfos;
    public Context context;
    public Map<Integer, List<SkuItem>> skuGroups;

    public WebChannelHandler(PayChannel payChannel, List<ProductInfo> productInfos, Context context) {
        this.payChannel = payChannel;
        this.productInfos = productInfos;
        this.context = context;
    }

    @Override
    public void destroy() {
        // 显式释放 Activity 引用
        if (context != null) {
            context = null;
        }
        if (skuGroups != null) skuGroups.clear();
    }

    @Override
    public PrePaymentItem createPrePaymentItem(SkuItem skuItem) {
        // Product ids match case-insensitively and the first match wins; a SKU with no matching
        // product yields null, so the channel is not offered for it.
        if (productInfos != null && !productInfos.isEmpty()) {
            for (ProductInfo productInfo : productInfos) {
                if (skuItem.productId.equalsIgnoreCase(productInfo.product_id)) {
                    PrePaymentItem item = new PrePaymentItem();
                    item.title = payChannel.icon;
                    item.channelType = payChannel.channelType;
                    item.rewardDescription = skuItem.price;
                    // The reward is set only when the product's map has an entry for this channel
                    // type; otherwise rewardAmount keeps PrePaymentItem's default.
                    if (productInfo.rewardByPaymentCountsBean.containsKey(payChannel.channelType)) {
                        item.rewardAmount = productInfo.rewardByPaymentCountsBean.getInteger(payChannel.channelType);
                    }
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {
        this.extras = bundle;
    }

    @Override
    public void purchase(SkuItem skuItem, PrePaymentCallback callback) {
        this.callback = callback;
        Map<String, Object> params = new HashMap<>();
        // Locale.US keeps the lower-casing independent of the device language.
        params.put("type", skuItem.type.key.toLowerCase(Locale.US));
        params.put("currency", skuItem.currency);
        params.put("pid", findIabSkuId(skuItem));
        params.put("channel", payChannel.channelType);

        // extras comes only from restoreState, so purchase depends on restoreState having been
        // called first.
        String anchorId = extras.getString("user_id");
        if (!TextUtils.isEmpty(anchorId)) {
            params.put("spm", AnchorInfo.getSpmId(anchorId));
        }

        // The matching hide comes from handleOrderResponse or handleOrderFailure, so every path
        // started here closes the waiting state.
        if (this.callback != null) this.callback.show();
        // EGP orders need a phone number: confirming adds it as "mobile" to the same params map
        // before ordering, and declining just ends the wait without ordering.
        if ("EGP".equals(skuItem.currency)) {
            MobilePhoneDialog dialog = new MobilePhoneDialog(context);
            dialog.setListener(new MobilePhoneDialog.MobilePhoneListener() {
                @Override
                public void onNoClick(View btn) {
                    handleOrderFailure(skuItem);
                }

                @Override
                public void onConfirm(View btn, String phone) {
                    params.put("mobile", phone);
                    createOrder(params, skuItem);
                }
            });
            dialog.showDialog();
        } else {
            createOrder(params, skuItem);
        }
    }

    // 请求创建网页支付订单
    private void createOrder(Map<String, Object> params, SkuItem skuItem) {
        // A null response from the server is handled as a failed order.
        ApiCalls.createWebPayOrder(params, new ValueCallback<WebPayCreateOrderResponse>() {
            @Override
            public void accept(WebPayCreateOrderResponse data) {
                if (data != null) {
                    handleOrderResponse(skuItem, data);
                } else {
                    handleOrderFailure(skuItem);
                }
            }
        });
    }

    private String findIabSkuId(SkuItem skuItem) {
        // A linear, case-insensitive scan where the first match wins; with no match "pid" is sent
        // as an empty string.
        List<IabSku> iabSkus = SessionManager.getInstance().getMainInfo().getIabSkus();
        for (IabSku iabSku : iabSkus) {
            if (iabSku.productId.equalsIgnoreCase(skuItem.productId)) {
                return iabSku.id;
            }
        }
        return "";
    }

    @Override
    public void setCurrency(String source) {
        // The value stored here is passed on as the "source" launch extra, not as a request
        // currency.
        this.source = source;
    }


    @Override
    public Map<Integer, List<SkuItem>> getSkuItemsByType() {
        return null;
    }

    // 下单成功后启动网页支付页面并保存订单记录
    public void handleOrderResponse(SkuItem skuItem, WebPayCreateOrderResponse response) {
        // The wait is ended first, so it closes even though only a non-null response continues.
        if (callback != null) callback.hide();
        if (response != null) {
            Bundle extras = new Bundle();
            extras.putString("web_url", response.link);
            extras.putString("sku", skuItem.productId);
            extras.putString("sku_type", skuItem.type.key);
            extras.putString("order_id", response.orderId);
            extras.putString("source", source);
            extras.putString("currency", skuItem.currency);
            extras.putString("channel_type", payChannel.channelType);
            extras.putString("channel_name", payChannel.channelName);

            // When priceMicros is positive, the converted unit amount is sent; when it is zero or
            // negative, the SKU's display price string is used instead.
            extras.putString("price", skuItem.priceMicros > 0 ? String.valueOf(AppUtils.microsToUnits(skuItem.priceMicros)) : skuItem.price);
            // putAll runs after the handler's own keys, so any same-named key in the restored
            // bundle replaces the value set above.
            if (this.extras != null) {
                extras.putAll(this.extras);
            }
            WebPaymentActivity.launch(context, extras);
            // The record is built from the same merged bundle that was passed to the payment page.
            saveRecord(extras);
        }
    }

    // 下单失败时隐藏等待提示
    public void handleOrderFailure(SkuItem skuItem) {
        if (callback != null) callback.hide();
    }

    private void saveRecord(Bundle extras) {
        Order order = AppUtils.buildOrderFromBundle(extras);
        DBHelper.getInstance().createOrder(order);
    }
}
