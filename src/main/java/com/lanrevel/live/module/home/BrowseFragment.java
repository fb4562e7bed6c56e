/*
 * Hosts a web page in a WebFragment and links it to native code. setUpWebView exposes this
 * fragment to page script as "callback", so the page can call onBack and onClickDeepLink, and both
 * move their work to the UI thread. Deep links reach a UriDeepLinkHandler, built in onViewCreated
 * around a purchase view model, either from script or as navigations that start with "haku".
 * Purchase results go back into the page through onPayResult and are also shown as a toast. Before
 * a URL loads, a "token" query value with a fixed prefix is replaced by the logged-in user's
 * token.
 */
package com.lanrevel.live.module.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanrevel.live.R;
import com.lanrevel.live.activity.BaseActivity;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.deeplink.UriDeepLinkHandler;
import com.lanrevel.live.module.base.WebFragment;
import com.lanrevel.live.module.billing.DirectPurchaseViewModel;
import com.lanrevel.live.module.billing.PurchaseViewModel;
import com.lanrevel.live.util.ToastUtils;
import com.lanrevel.live.util.UiUtils;
import com.lanrevel.live.util.log.Logger;

import okhttp3.HttpUrl;

public class BrowseFragment extends WebFragment {

    private static final String TAG = "BrowseFragment";

    /**
     * Null until onViewCreated runs, so dispatchDeepLink and shouldOverrideUrlLoading drop deep
     * links that arrive before then.
     */
    @Nullable
    private UriDeepLinkHandler mDeepLinkDispatcher;

    /**
     * onViewCreated and onReceivedTitle read these keys. The "title" key is always put, even with
     * a null value, so onReceivedTitle never replaces the toolbar title for fragments built from
     * this bundle.
     */
    public static Bundle createBundle(@Nullable String url,@Nullable String title) {
        Bundle args = new Bundle();
        args.putString("web_url", url);
        args.putString("title",title);
        args.putBoolean("show_progress",true);
        return args;
    }

    private UriDeepLinkHandler createDeepLinkDispatcher() {
        BaseActivity activity = (BaseActivity) getActivity();
        // The view model is scoped to this fragment, and its results are observed with the view
        // lifecycle owner, so this must run after the view exists, as it does from onViewCreated.
        DirectPurchaseViewModel viewModel = new ViewModelProvider(this,new ViewModelProvider.NewInstanceFactory())
                .get(DirectPurchaseViewModel.class);
        viewModel.setUp(activity,getChildFragmentManager(),TAG);
        viewModel.resultLiveData.observe(getViewLifecycleOwner(), this::onPurchaseResultReceived);
        return new UriDeepLinkHandler(activity,TAG,viewModel);
    }

    private void onPurchaseResultReceived(PurchaseViewModel.PurchaseResult purchaseResult) {
        handlePurchaseResult(purchaseResult);
    }

    /**
     * Any non-null from goes straight to the activity's back handling. A null from first steps
     * back in WebView history and reaches the activity only when there is no history.
     */
    private void goBackOrExit(String from) {
        ComponentActivity activity = getActivity();
        if (!UiUtils.isActivityAlive(activity)) {
            return;
        }
        if (from != null) {
            activity.onBackPressed();
        }else {
            if (mLayoutBinding.wvContent.canGoBack()) {
                mLayoutBinding.wvContent.goBack();
            }else {
                activity.onBackPressed();
            }
        }
    }

    private void handlePurchaseResult(PurchaseViewModel.PurchaseResult purchaseResult) {
        // Calls the page's global onPayResult with 1 for success or 0 for failure, then shows the
        // matching toast.
        mLayoutBinding.wvContent.loadUrl("javascript:onPayResult(" + (purchaseResult.success ? 1 : 0) + ")");
        Logger.d(TAG,"handlePurchaseResult");
        if (purchaseResult.success) {
            // show a toast
            ToastUtils.makeToast(getActivity(), R.string.message_purchase_success, 0).show();
        }else {
            ToastUtils.makeToast(getActivity(), R.string.message_purchase_failure, 0).show();
        }
    }

    @NonNull
    public static Fragment newInstance(@Nullable Bundle args) {
        Fragment fragment = new BrowseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void dispatchDeepLink(String deeplink) {
        if (mDeepLinkDispatcher != null && UiUtils.isActivityAlive(getActivity())) {
            mDeepLinkDispatcher.handleUri(deeplink);
        }
    }

    @Override
    protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_browse_toolbar,container,false);
    }

    /**
     * JavaScript interface methods run on a WebView background thread, not the UI thread, so the
     * back handling is posted with sendUiRunnable.
     */
    @JavascriptInterface
    public void onBack(@Nullable String from) {
        sendUiRunnable(() -> {
            goBackOrExit(from);
        });
    }

    // 处理 Url-Parsable Schemes
    @JavascriptInterface
    public void onClickDeepLink(@Nullable String deeplink) {
        // The handler's boolean result is ignored here, and the link is dropped if the dispatcher
        // does not exist yet or the activity is gone.
        sendUiRunnable(() -> dispatchDeepLink(deeplink));
    }

    @Override
    public void onDestroy() {
        // Unregisters the "callback" object that setUpWebView added, before the base teardown
        // runs.
        mLayoutBinding.wvContent.removeJavascriptInterface("callback");
        super.onDestroy();
    }

    @Override
    protected void onReceivedTitle(@Nullable String title) {
        super.onReceivedTitle(title);
        // 如果没设置title
        if (getArguments() == null || !getArguments().containsKey("title")) {
            // update title
            mToolbar.setTbTitle(title);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to empty when there are no arguments; with arguments but no "title" key,
        // getString returns null.
        String title = "";
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        mToolbar.setTbTitle(title);
        mDeepLinkDispatcher = createDeepLinkDispatcher();
    }

    /**
     * add token param for web url
     */
    @Nullable
    @Override
    protected String preprocessUrl(@Nullable String url) {
        if (url == null) {
            return null;
        }
        // Non-HTTP(S) or malformed URLs make parse return null and are returned as they came.
        // Parsed URLs are always rebuilt through the builder, but the token is changed only when
        // its value starts with the fixed prefix.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();
            String token = httpUrl.queryParameter("token");
            if (token != null && token.startsWith("xxxx")) {
                builder.setQueryParameter("token", SessionManager.currentLoginUser().getToken());
            }
            url = builder.build().toString();
        }
        return url;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void setUpWebView(WebView webView) {
        // Exposes the whole fragment under the name callback, which makes every
        // @JavascriptInterface method here callable from page script.
        webView.addJavascriptInterface(this,"callback");
        super.setUpWebView(webView);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(@Nullable String url) {
        // may be a deeplink
        if (mDeepLinkDispatcher != null && url != null && url.startsWith("haku")) {
            // Returns whether the handler consumed the URL. Any other URL, and every URL before
            // the dispatcher exists, returns false.
            return mDeepLinkDispatcher.handleUri(url);
        }
        return false;
    }



}
