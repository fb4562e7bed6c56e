/*
 * Runs a web payment for one sub-channel of a PayChannel. The request, price and currency come
 * from the parent channel's filter and the sub-channel's per-product price map (pts).
 * createPrePaymentItem offers a SKU only if its product exists and, when pts is present, pts has a
 * non-zero price for it. purchase adds the parent filter's key/value pair and the sub-channel type
 * to the order request, and may first ask for a phone number. A successful order either opens
 * WebPaymentActivity or opens the link in an external browser. In the external case, a confirm
 * dialog then queries the order and broadcasts the result through RechargeBroadcaster. Every order
 * that launches is also saved locally as an Order row.
 */
package com.lanrevel.live.module.billing.channel.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.local.db.DBHelper;
import com.lanrevel.live.data.local.db.Order;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.data.model.billing.WebPayCreateOrderResponse;
import com.lanrevel.live.data.model.billing.iab.IabSku;
import com.lanrevel.live.data.model.billing.pre.PayChannel;
import com.lanrevel.live.data.model.billing.pre.ProductInfo;
import com.lanrevel.live.module.billing.purchase.RechargeBroadcaster;
import com.lanrevel.live.module.billing.purchase.SkuItem;
import com.lanrevel.live.module.billing.channel.base.PayChannelHandler;
import com.lanrevel.live.module.billing.channel.base.PrePaymentCallback;
import com.lanrevel.live.module.billing.channel.base.PrePaymentItem;
import com.lanrevel.live.module.billing.web.WebPaymentActivity;
import com.lanrevel.live.module.ui.dialog.ConfirmPayDialog;
import com.lanrevel.live.module.ui.dialog.MobilePhoneDialog;
import com.lanrevel.live.util.AppUtils;
import com.lanrevel.live.util.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WebSubChannelHandler implements PayChannelHandler {
    private PayChannel payChannel;
    private PayChannel.SubPayChannel subChannel;
    private Context context;
    private Bundle extras;
    private String source;
    private List<ProductInfo> productInfos;
    private PrePaymentCallback callback;

    public WebSubChannelHandler(PayChannel payChannel, PayChannel.SubPayChannel subPayChannel, List<ProductInfo> productInfos, Context context) {
        this.subChannel = subPayChannel;
        this.payChannel = payChannel;
        this.productInfos = productInfos;
        this.context = context;
    }

    @Override
    public void destroy() {
        // Only the context reference is dropped; later dialog or launch calls would then receive a
        // null context.
        context = null;
    }

    @Override
    public PrePaymentItem createPrePaymentItem(SkuItem skuItem) {
        if (productInfos != null && !productInfos.isEmpty()) {
            for (ProductInfo productInfo : productInfos) {
                // A null pts means every matching product is offered; otherwise the product needs
                // a pts entry that is neither missing nor 0, so {"p1": 0.0} hides p1.
                if (skuItem.productId.equalsIgnoreCase(productInfo.product_id) && (subChannel.pts == null || (subChannel.pts.getDouble(skuItem.productId) != null && subChannel.pts.getDouble(skuItem.productId) != 0.0f))) {
                    PrePaymentItem item = new PrePaymentItem();
                    item.title = subChannel.thumbnail;
                    item.channelType = subChannel.channelType;
                    // With pts, the description shows the sub-channel price in the filter currency
                    // instead of the SKU's own price string.
                    item.rewardDescription = subChannel.pts == null ? skuItem.price : AppUtils.formatCurrencyAmount(payChannel.filter.currency, subChannel.pts.getDouble(skuItem.productId).toString());
                    // The reward is looked up by the parent channel type, so every sub-channel of
                    // one channel shows the same reward.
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
        params.put("type", skuItem.type.key.toLowerCase(Locale.US));
        // The parameter name comes from the parent filter and its value from the sub-channel, so
        // the server receives something like {filter.key: subChannel.value}.
        params.put(payChannel.filter.key, subChannel.value);
        // The request currency is always the filter's currency, whatever currency the SKU has.
        params.put("currency", payChannel.filter.currency);
        params.put("pid", findIabSkuId(skuItem));
        params.put("channel", payChannel.channelType);
        params.put("sub_channel", subChannel.channelType);
        // extras is set only by restoreState, which therefore has to run before purchase.
        String anchorId = extras.getString("user_id");
        if (!TextUtils.isEmpty(anchorId)) {
            params.put("spm", AnchorInfo.getSpmId(anchorId));
        }
        // The phone prompt depends on the SKU's own currency, not on the filter currency sent to
        // the server; declining it only ends the wait.
        if ("EGP".equals(skuItem.currency)) {
            MobilePhoneDialog dialog = new MobilePhoneDialog(context);
            dialog.setListener(new MobilePhoneDialog.MobilePhoneListener() {
                @Override
                public void onNoClick(View view) {
                    handleOrderFailure(skuItem);
                }

                @Override
                public void onConfirm(View view, String phone) {
                    params.put("mobile", phone);
                    createOrder(params, skuItem);
                }
            });
            dialog.showDialog();
        } else {
            createOrder(params, skuItem);
        }
    }

    private String findIabSkuId(SkuItem skuItem) {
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
        this.source = source;
    }

    @Override
    public Map<Integer, List<SkuItem>> getSkuItemsByType() {
        return null;
    }

    // 请求创建网页支付订单
    private void createOrder(Map<String, Object> params, SkuItem skuItem) {
        // A null response goes to handleOrderFailure; any other response continues to
        // launchPayment.
        ApiCalls.createWebPayOrder(params, response -> handleOrderResponse(skuItem, response));
    }

    // 根据下单结果启动支付或结束等待
    private void handleOrderResponse(SkuItem skuItem, WebPayCreateOrderResponse response) {
        if (response != null) {
            launchPayment(skuItem, response);
        } else {
            handleOrderFailure(skuItem);
        }
    }

    // 下单失败时隐藏等待提示
    private void handleOrderFailure(SkuItem skuItem) {
        if (callback != null) callback.hide();
    }

    // 启动网页支付页面，第三方支付则用外部浏览器打开
    private void launchPayment(SkuItem skuItem, WebPayCreateOrderResponse response) {
        // The wait is ended before the checks, so it closes even if the later steps are skipped.
        if (callback != null) callback.hide();
        if (response != null && skuItem != null) {
            Bundle extras = new Bundle();
            extras.putString("web_url", response.link);
            extras.putString("sku", skuItem.productId);
            extras.putString("sku_type", skuItem.type.key);
            extras.putString("order_id", response.orderId);
            extras.putString("source", source);

            extras.putString("channel_type", payChannel.channelType);
            extras.putString("channel_name", payChannel.channelName);

            // Falls back to the SKU's micros price and currency when there is no pts map, no entry
            // for the product, or a zero entry; with pts {"p1": 4.5}, product p1 instead gets
            // price "4.5" in the filter currency.
            if (subChannel.pts == null || !subChannel.pts.containsKey(skuItem.productId) || (subChannel.pts.containsKey(skuItem.productId) && subChannel.pts.getDouble(skuItem.productId) == 0)) {
                extras.putString("price", String.valueOf(AppUtils.microsToUnits(skuItem.priceMicros)));
                extras.putString("currency", skuItem.currency);
            } else {
                extras.putString("price", subChannel.pts.getDouble(skuItem.productId).toString());
                extras.putString("currency", payChannel.filter.currency);
            }
            // The restored bundle is merged last, so its keys replace same-named keys set above.
            if (this.extras != null) {
                extras.putAll(this.extras);
            }

            // If either the sub-channel or the order response is marked third, the link opens
            // outside the app and a dialog lets the user report back. Otherwise, the in-app
            // payment page handles the link.
            if (subChannel.third || response.third) {
                UiUtils.openUrl(context, response.link);
                showConfirmDialog(response, extras);
            } else {
                WebPaymentActivity.launch(context, extras);
            }
            // The order is saved in both branches, built from the merged bundle before any
            // pay_result is added.
            saveRecord(extras);
        }
    }


    private void saveRecord(Bundle extras) {
        Order order = AppUtils.buildOrderFromBundle(extras);
        DBHelper.getInstance().createOrder(order);
    }

    // 展示确认对话框
    private void showConfirmDialog(WebPayCreateOrderResponse response, Bundle extras) {
        // Both buttons run the same order query. A response whose label contains "success" marks
        // the bundle as paid; a null response or any other label marks it "failed" with "not pay".
        // The bundle is then broadcast either way.
        if (response == null || extras == null) return;

        ConfirmPayDialog dialog = new ConfirmPayDialog(context);
        dialog.setListener(new ConfirmPayDialog.ConfirmPayListener() {
            @Override
            public void onNoClick(View btn) {
                ApiCalls.queryOrderAndGetBalance(response.orderId, queryResp -> {
                    if (queryResp != null && queryResp.label.contains("success")) {
                        extras.putString("pay_result", "success");
                        extras.putString("error_msg", "pay success");
                    } else {
                        extras.putString("pay_result", "failed");
                        extras.putString("error_msg", "not pay");
                    }
                    RechargeBroadcaster.getInstance().sendResult(extras);
                });
            }

            @Override
            public void onYesClick(View btn) {
                ApiCalls.queryOrderAndGetBalance(response.orderId, queryResp -> {
                    if (queryResp != null && queryResp.label.contains("success")) {
                        extras.putString("pay_result", "success");
                        extras.putString("error_msg", "pay success");
                    } else {
                        extras.putString("pay_result", "failed");
                        extras.putString("error_msg", "not pay");
                    }
                    RechargeBroadcaster.getInstance().sendResult(extras);
                });
            }
        });
        dialog.showDialog();
    }
}
