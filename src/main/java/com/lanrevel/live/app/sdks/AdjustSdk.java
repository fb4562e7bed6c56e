/*
 * Sets up Adjust attribution tracking and reports purchases to Adjust as revenue events.
 * initAdjust attaches three listeners: the attribution listener stores the reported network in
 * AppState, and the event listeners only log. It then passes the config to Adjust.onCreate.
 * trackPurchase reads SdkConfig from SessionManager's main info on every call, then either drops
 * the event or scales its revenue by a server-supplied multiplier.
 */
package com.lanrevel.live.app.sdks;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.model.other.SdkConfig;
import com.lanrevel.live.util.log.Logger;

public class AdjustSdk {
    public static void initAdjust(Context context) {
        String appToken = "YOUR_ADJUST_APP_TOKEN";
        String environment = "production";
        AdjustConfig config = new AdjustConfig(context, appToken, environment);

        // 设置日志级别
        config.setLogLevel(LogLevel.VERBOSE);

        // 设置归因监听器
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Logger.info("AdjustSdk", "Attribution callback called!");
                // Attribution without a network is ignored, so AppState keeps whatever network
                // type it already had instead of being set to null.
                if (attribution == null || attribution.network == null) return;
                Logger.info("AdjustSdk", "Attribution: " + attribution.toString());
                AppState.setNetworkType(attribution.network);
            }
        });

        // 设置事件追踪成功监听器
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccess) {
                Logger.info("AdjustSdk", "Event success callback called!");
                Logger.info("AdjustSdk", "Event success data: " + eventSuccess.toString());
            }
        });

        // 设置事件追踪失败监听器
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailure) {
                Logger.info("AdjustSdk", "Event failure callback called!");
                Logger.info("AdjustSdk", "Event failure data: " + eventFailure.toString());
            }
        });

        // 初始化 Adjust SDK
        Adjust.onCreate(config);
    }

    // 发送支付事件到 Adjust
    public static void trackPurchase(double productPrice, String productId, String productTag) {
        SessionManager sessionManager = SessionManager.getInstance();
        // getMainInfo() is dereferenced without a check, so main info must already be loaded when
        // a purchase is tracked; only the SdkConfig itself may be null.
        SdkConfig sdkConfig = sessionManager.getMainInfo().getSdkConfig();

        // 检查 AF 是否关闭
        if (sdkConfig != null && sdkConfig.purchasePostTimes != null) {
            SdkConfig.PurchasePostTimes purchasePostTimes = sdkConfig.purchasePostTimes;
            // When the server sets af_status_off, no Adjust event is sent at all.
            if (purchasePostTimes != null && purchasePostTimes.af_status_off) {
                return; // AF 关闭，不发送事件
            }
        }

        double price = productPrice;
        if (sdkConfig != null && sdkConfig.purchasePostTimes != null) {
            // Revenue is the price times adjust_times: 4.99 with adjust_times 2.0 becomes 9.98. If
            // SdkConfig or purchasePostTimes is missing, the price is sent unscaled.
            price = price * sdkConfig.purchasePostTimes.adjust_times;
        }
        AdjustEvent event = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
        // productTag is used as the revenue currency code.
        event.setRevenue(price, productTag);
        // productId doubles as the order id attached to the event.
        event.setOrderId(productId);

        Adjust.trackEvent(event);
    }
}
