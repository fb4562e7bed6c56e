/*
 * launch copies the caller's bundle into the intent, and onCreate keeps it as extras, adds a
 * WebView to the inflated root and loads web_url. Links with an http or https scheme stay in the
 * page; any other scheme is handed to the system. Back walks the page history first. Once there is
 * none, queryPayResult asks the server about order_id, and onPayResult writes pay_result and
 * error_msg into the same extras bundle, stores the account on success, broadcasts the bundle and
 * finishes. resultRequested limits each activity to one query and one broadcast.
 */
package com.lanrevel.live.module.billing.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.BaseActivity;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.model.billing.AccountWrapper;
import com.lanrevel.live.module.billing.purchase.RechargeBroadcaster;

/**
 * Web checkout page for a web-pay order. Leaving the page asks the server for the order state and
 * broadcasts the result (pay_result plus the order extras) through RechargeBroadcaster.
 */
public class WebPaymentActivity extends BaseActivity {

    private WebView webView;
    private Bundle extras;
    private boolean resultRequested;

    /**
     * Extras: web_url, order_id, source, sku, sku_type, currency, price, channel_type,
     * channel_name, plus any restored extras such as user_id.
     */
    public static void launch(Context context, Bundle extras) {
        Intent intent = new Intent(context, WebPaymentActivity.class);
        intent.putExtras(extras);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.web_payment_layout, null);
        setContentView(root);
        // With no extras an empty bundle is used, so later getString and putString calls need no
        // null checks.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true tells the WebView not to load the url itself.
                return openExternally(request.getUrl());
            }
        });
        root.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(extras.getString("web_url", ""));
    }

    /**
     * Pages stay in the WebView; other schemes (wallet or bank apps) go to the system.
     */
    private boolean openExternally(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            // Fails when no installed app handles the scheme; the exception is swallowed, the url
            // still counts as handled and the page stays where it was.
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception ignored) {
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // The back press never reaches super here; the activity closes only from onPayResult.
            queryPayResult();
        }
    }

    /**
     * The order counts as paid only when the server reports it paid; the result is sent once.
     */
    private void queryPayResult() {
        // Further back presses while the query runs do nothing.
        if (resultRequested) return;
        resultRequested = true;
        showProgress(false);
        ApiCalls.queryOrderAndGetBalance(extras.getString("order_id"), this::onPayResult);
    }

    private void onPayResult(AccountWrapper resp) {
        hideProgress();
        // Success needs a non-null response whose label contains "success"; a null response or
        // label counts as failed.
        if (resp != null && resp.label != null && resp.label.contains("success")) {
            if (resp.userAccount != null) {
                // The returned account is stored in the session before the broadcast goes out.
                SessionManager.getInstance().setAccount(resp.userAccount);
            }
            extras.putString("pay_result", "success");
            extras.putString("error_msg", "pay success");
        } else {
            extras.putString("pay_result", "failed");
            extras.putString("error_msg", "not pay");
        }
        // Receivers get every launch extra, such as order_id, sku and price, plus pay_result and
        // error_msg.
        RechargeBroadcaster.getInstance().sendResult(extras);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView before the activity goes; nulling it makes the back handler
            // skip the history check afterwards.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
