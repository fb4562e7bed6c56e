/*
 * Inflates the web view layout and configures the WebView once in createContentView. onViewCreated
 * then loads the url from the arguments, after preprocessUrl has had the chance to rewrite or drop
 * it. The WebViewClient and WebChromeClient forward navigation and titles to three protected hooks
 * that subclasses override. By default, url passes through unchanged, every link loads in the
 * WebView and titles are ignored. The progress dialog is shown on a page start only when the flag
 * is set, while hideProgress runs on every page finish.
 */
package com.lanrevel.live.module.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrevel.live.databinding.WebviewLayoutBinding;

/**
 * Shows the page of the "web_url" argument. With "show_progress" a loading dialog is shown while
 * a page loads.
 */
public class WebFragment extends BaseFragment<BaseMarker> {

    protected WebviewLayoutBinding mLayoutBinding;

    @Nullable
    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutBinding = WebviewLayoutBinding.inflate(inflater, container, false);
        // Settings and clients are installed before the view is returned, so they are in place
        // when onViewCreated issues the first loadUrl.
        setUpWebView(mLayoutBinding.wvContent);
        return mLayoutBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // A missing argument bundle or missing web_url reaches preprocessUrl as null; a null
        // result skips loading and leaves the WebView blank.
        String url = preprocessUrl(args == null ? null : args.getString("web_url"));
        if (url != null) {
            mLayoutBinding.wvContent.loadUrl(url);
        }
    }

    private boolean isShowProgress() {
        // Read from the arguments on every page start rather than cached.
        return getArguments() != null && getArguments().getBoolean("show_progress", false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setUpWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request Uri is turned into a string for the hook; returning true stops the
                // WebView from loading that url itself.
                return WebFragment.this.shouldOverrideUrlLoading(request.getUrl().toString());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (isShowProgress()) {
                    showProgress();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs whether or not show_progress caused a dialog to be shown.
                hideProgress();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Passes the page title on to the overridable hook after the default handling.
                WebFragment.this.onReceivedTitle(title);
            }
        });
    }

    /**
     * @return the url to load, or null to load nothing
     */
    @Nullable
    protected String preprocessUrl(@Nullable String url) {
        return url;
    }

    /**
     * @return true when the url was handled and the web view must not load it
     */
    protected boolean shouldOverrideUrlLoading(@Nullable String url) {
        return false;
    }

    protected void onReceivedTitle(@Nullable String title) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is null when createContentView never ran, so there is no WebView to release.
        if (mLayoutBinding != null) {
            mLayoutBinding.wvContent.destroy();
        }
    }
}
