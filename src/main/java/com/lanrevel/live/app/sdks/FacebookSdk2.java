/*
 * Reports completed purchases to Facebook app events with the payment channel, product id, SKU and
 * a scaled revenue amount. logPurchase first honors the af_status_off switch from SdkConfig.
 * getPurchaseAmount then multiplies the price by facebook_times, or by 0.8 when no factor is
 * configured, and formatAmount turns the result into a dot-decimal string that becomes the
 * BigDecimal value. The logger is a static field built from AppState's context when the class
 * loads.
 */
package com.lanrevel.live.app.sdks;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.model.other.SdkConfig;
import com.microsoft.appcenter.analytics.Analytics;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

public class FacebookSdk2 {
    // Facebook 事件记录器
    private static AppEventsLogger logger = AppEventsLogger.newLogger(AppState.getAppContext());

    private static String getPurchaseAmount(double price) {
        SessionManager sessionManager = SessionManager.getInstance();
        SdkConfig sdkConfig = sessionManager.getMainInfo().getSdkConfig();
        double amount = price;
        if (sdkConfig != null && sdkConfig.purchasePostTimes != null) {
            amount = price * sdkConfig.purchasePostTimes.facebook_times;
        } else {
            // Without purchasePostTimes the default factor applies: 10.00 becomes 8.0, which
            // formats as "8".
            amount = price * 0.8;
        }
        return formatAmount(amount);
    }

    // 格式化金额，最多保留两位小数
    private static String formatAmount(double amount) {
        try {
            // Locale.US forces a dot separator so that BigDecimal can parse the text. "#.##" keeps
            // at most two decimals and drops trailing zeros, so 7.996 gives "8" and 3.5 stays
            // "3.5".
            DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            return decimalFormat.format(amount);
        } catch (Exception ignored) {
        }
        // If formatting throws, the full double text is returned instead, for example "7.996".
        return String.valueOf(amount);
    }

    /**
     * 发送 Facebook 支付事件
     *
     * @param country       支付渠道 (fb_payment_channel)
     * @param productId     商品ID (fb_content_id)
     * @param productCode   商品代码SKU (fb_content_type)
     * @param productPrice  实际支付价格
     * @param productTag    币种 (如 "USD")
     * @param productIdTemp 临时交易ID (未使用)
     */
    public static void logPurchase(String country, String productId, String productCode, double productPrice, String productTag, String productIdTemp) {
        SessionManager sessionManager = SessionManager.getInstance();
        SdkConfig sdkConfig = sessionManager.getMainInfo().getSdkConfig();

        // 检查 AF 是否关闭
        if (sdkConfig != null && sdkConfig.purchasePostTimes != null) {
            SdkConfig.PurchasePostTimes purchasePostTimes = sdkConfig.purchasePostTimes;
            if (purchasePostTimes != null && purchasePostTimes.af_status_off) {
                return; // AF 关闭，不发送事件
            }
        }
        try {
            final Bundle param = new Bundle();

            // === 核心参数 ===
            param.putString("fb_payment_channel", country);
            // The market code is the same fixed "google" for every purchase.
            param.putString("fb_market_code", "google");

            //  标准商品标识参数
            param.putString("fb_content_id", productId);      // 商品ID
            param.putString("fb_content_type", productCode);  // 商品SKU

            // 支付事件 (价格乘以配置系数，默认 0.8)
            String purchaseAmount = getPurchaseAmount(productPrice);
            // Currency.getInstance throws for a null or unrecognized currency code, which lands in
            // the catch below.
            logger.logPurchase(
                    new BigDecimal(purchaseAmount),  // 折算后的价格
                    Currency.getInstance(productTag),// 币种
                    param                            // 参数包
            );

        } catch (Exception ignored) {
            // Any failure while building or sending the event drops the purchase from Facebook and
            // records an App Center analytics event under this name instead.
            Analytics.trackEvent("FacebookSdk.purchaseSuccess");
        }
    }
}
