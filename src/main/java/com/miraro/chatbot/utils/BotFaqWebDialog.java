/*
 * Shows an FAQ or web page inside a full-screen popup anchored to anchorView, built from an
 * inflated layout that holds a WebView, a progress bar, a close button and a network-error panel
 * with a retry button. init runs the steps in a fixed order: resolve the activity and views,
 * attach WebView clients, apply settings, size the web area, choose what to load from the static
 * url, htmlContent, sessionId and displayMode fields, detect the notch vendor and set side
 * margins, then show the popup. Most state is static, so it outlives any one instance. Closing the
 * popup destroys the WebView and clears the shared instance.
 */
package com.miraro.chatbot.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miraro.chatbot.database.Models.FaqDetail;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.view.ChatViewRegistry;

public class BotFaqWebDialog {
    private Activity activity;
    private WebView webView;
    private LinearLayout closeButton;
    private LinearLayout contentView;//xml 布局的最外层布局
    private RelativeLayout webLayout;
    private RelativeLayout webviewWrapper;
    private LinearLayout netErrorLayout;
    private TextView retryButton;
    private ProgressBar progressBar;
    /**
     * Static so the static margin helpers and dismiss can reach it; initViews replaces it on every
     * init.
     */
    private static RelativeLayout rootLayout;
    private com.miraro.chatbot.storage.ChatRecordFacade faqLoader;
    private com.miraro.chatbot.storage.ChatEventFacade offlineLoader;
    private FrameLayout customViewContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Set by detectVendor: true when the detected vendor check reports a notch or cutout; while
     * false, both margin helpers leave the layout untouched.
     */
    private static boolean notchHandled = false;
    /**
     * Vendor selector for the margin helpers: 0 generic cutout (API 28+), 1 vivo, 2 Huawei or
     * Honor, 3 OPPO, 4 Xiaomi.
     */
    private static int notchType = 0;
    private static View anchorView = null;
    private static String htmlContent = "";
    private static String url = "";
    private static String sessionId;
    private static int displayMode = 0;
    /**
     * Chooses which analytics call initViews makes for sessionId; values other than 1 to 4 report
     * nothing.
     */
    private static int romType = 0;
    private static PopupWindow popupWindow = null;
    /**
     * Shared by showCustomView for both the full-screen view inside its container and the
     * container inside the decor view.
     */
    private static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    private static BotFaqWebDialog instance = null;

    public BotFaqWebDialog() {

    }

    /**
     * Created lazily on first call; clearWebData sets instance back to null, so the next call
     * after a close builds a fresh object.
     */
    public static BotFaqWebDialog getInstance() {
        if (instance == null)
            instance = new BotFaqWebDialog();
        return instance;
    }

    /**
     * Order matters: initViews sets activity and every view the later steps read, detectVendor
     * needs rootLayout, and showPopup must come last because it shows contentView and wires
     * closeButton.
     */
    private void init() {
        initViews();
        setupWebView();
        configureWebSettings();
        adjustWebHeight();
        loadContent();
        detectVendor();
        showPopup();
    }

    /**
     * Acts only while the popup is showing. Dismissing it fires the listener set in showPopup,
     * which runs clearWebData; if anchorView is still set, the whole dialog is then rebuilt
     * through init and the margins are applied again, so this call reopens the popup with fresh
     * views rather than just closing it.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                if (anchorView != null) {
                    init();
                    applyRotationMargins(activity, notchHandled, notchType, rootLayout);
                }
            }

        }

    }

    private void initViews() {
        // Prefers the activity of the registered fragment and falls back to the current activity.
        if (ChatViewRegistry.getFragment() != null) {
            activity = ChatViewRegistry.getFragment().getActivity();
        } else {
            activity = ChatViewRegistry.getCurrentActivity();
        }
        ResourceHelper.clearResourceCache();
        // sessionId must be a decimal integer string here, because Integer.valueOf throws
        // NumberFormatException on anything else. For example, romType 3 reports a read track with
        // arguments 2 and 0, and romType 4 reports a publish track instead.
        if (!StringUtils.isBlank(sessionId)) {
            if (romType == 2) {
                AnalyticsReporter.reportFaqReadTrack(Integer.valueOf(sessionId), 1, 2);
            } else if (romType == 3) {
                AnalyticsReporter.reportFaqReadTrack(Integer.valueOf(sessionId), 2, 0);
            } else if (romType == 1) {
                AnalyticsReporter.reportFaqReadTrack(Integer.valueOf(sessionId), 1, 1);
            } else if (romType == 4) {
                AnalyticsReporter.reportPublishTrack(Integer.valueOf(sessionId), 1, 2);
            }
        }
        faqLoader = new com.miraro.chatbot.storage.ChatRecordFacade();
        offlineLoader = new com.miraro.chatbot.storage.ChatEventFacade();
        // Turns on hardware acceleration for the whole activity window that hosts the WebView and
        // any full-screen custom view.
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        //初始化contentview 即是xml中的最外层布局

        int divLayoutId = ResourceHelper.getLayoutId(activity, "aihelp_bot_faq_webview");
        // Inflated without a parent; it gets its window only when showPopup sets it as the popup
        // content.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(divLayoutId, null);
        // The margin helpers cast this view's layout params to LinearLayout.LayoutParams, so it
        // must stay a direct child of a LinearLayout in the layout file.
        rootLayout = (RelativeLayout) contentView.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_rl_bot_faq_web_layout"));
        closeButton = (LinearLayout) contentView.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ll_bot_faq_web_close"));
        netErrorLayout = (LinearLayout) contentView.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ll_bot_faq_web_net_err"));
        retryButton = (TextView) contentView.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_tv_bot_faq_web_net_retry"));
        webLayout = (RelativeLayout) contentView.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_rl_bot_faq_web"));
        webviewWrapper = (RelativeLayout) contentView.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_rl_bot_faq_webview"));
        webView = (WebView) contentView.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_bot_faq_web_main"));
        progressBar = (ProgressBar) contentView.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_bot_faq_progressbar"));

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    private void setupWebView() {
        // FaqChromeClient drives the progress bar and full-screen video; the download listener
        // receives the activity for handling file downloads.
        webView.setWebChromeClient(new FaqChromeClient());
        webView.setDownloadListener(new FaqDownloadListener(activity));
        webView.requestFocus();//触摸焦点起作用
        webView.setBackgroundColor(Color.WHITE);
        // Starts with the bar hidden; onProgressChanged shows it once loading reports progress
        // below 60.
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }
        //如果不设置WebViewClient，请求会跳转系统浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                NetworkUtils.handleRobotResultUrl(url);
                webView.loadUrl(url);
                return true;
            }
        });
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void configureWebSettings() {
        // 设置属性
        WebSettings settings = webView.getSettings();
        //5.0 以上支持 defines this WebView's behavior when the secure origin attempts to load a resource from an insecure origin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http resources in compatibility mode on API 21 and later.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // LOAD_NO_CACHE makes every load go to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持或者不支持放大
        settings.setSupportZoom(true);
        //布局算法 调整网页自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setPluginState(WebSettings.PluginState.ON);
        // The marker is appended straight onto the existing user agent with no separating space.
        settings.setUserAgentString(settings.getUserAgentString() + "Rong/2.0");
        //缩放到屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //是否限制图片资源加载
        settings.setBlockNetworkImage(false);
        //  存储
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(activity.getDir("cache", 0).getPath());
        // 文件访问
        settings.setAllowFileAccess(true);
        //DOM Storage API
        settings.setDomStorageEnabled(true);
        //设置缓存的大小为8M
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        //设置缓存路径
        settings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Only below KitKat is the database path set explicitly, to the app's private databases
        // directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            String dir = "/data/data/" + activity.getPackageName() + "/databases/";
            settings.setDatabasePath(dir);
        }
    }

    /**
     * Gives the web area a fixed share of the screen height, aligned to the bottom so it sits like
     * a bottom sheet. For example, a 2000 px screen gives 1400 px on a phone and 1200 px on a
     * tablet.
     */
    private void adjustWebHeight() {
        int screenHeight = DensityUtils.getScreenHeight(activity);
        RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (DensityUtils.isTablet(activity)) {
            webLayoutParams.height = (int) (screenHeight * 0.6);
        } else {
            webLayoutParams.height = (int) (screenHeight * 0.7);
        }
        webLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webLayout.setLayoutParams(webLayoutParams);


    }

    private void loadContent() {
        // Decision order: (1) no url but htmlContent present loads htmlContent directly; (2) any
        // sessionId goes through loadHtml, passing htmlContent as the source marker; (3) url plus
        // htmlContent goes to loadUrlOnUi with htmlContent as post data and displayMode; (4)
        // otherwise the url is fetched by GET. So a sessionId takes precedence over a url.
        if (StringUtils.isBlank(url) && !StringUtils.isBlank(htmlContent)) {
            // Every occurrence of height:500px in the markup becomes height:0 before loading; the
            // null base URL leaves relative links with no origin.
            String modifiedContent = htmlContent.replace("height:500px", "height:0");
            webView.loadDataWithBaseURL(null, modifiedContent, "text/html", "utf-8", null);
        } else if (!StringUtils.isBlank(sessionId)) {
            if (!StringUtils.isBlank(htmlContent)) {
                loadHtml(sessionId, htmlContent);
            } else {
                loadHtml(sessionId, "");
            }
        } else if (!StringUtils.isBlank(url) && !StringUtils.isBlank(htmlContent)) {
            loadUrlOnUi(url, htmlContent, displayMode);
        } else {
            loadUrlOnUi(url, "", 0);
        }
    }

    /**
     * 在 UI 线程加载 url：mode 为 1 时以 post 方式提交，否则先判断网络再以 get 方式加载
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrlOnUi(final String url, final String postData, int mode) {
        // The request is made on the UI thread, so this may be called from any thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The POST path skips both the network check and showWebView, so the error panel
                // is never shown in this mode. getBytes with no argument encodes with the platform
                // default charset.
                if (1 == mode) {
                    //直接post
                    webView.postUrl(url, postData.getBytes());
                } else {
                    // With no network, the error panel replaces the web view and nothing is
                    // requested; retryLoad can run loadContent again later.
                    if (!NetworkUtils.checkNetwork(activity)) {
                        showNetError();
                        return;
                    }
                    showWebView();
                    //get形式获取
                    webView.loadUrl(url);
                }

            }
        });
    }

    private void loadHtml(String htmlRecordId, String link) {
        FaqDetail htmlRecord;
        // The second argument only picks the data source: exactly FromOP reads the record from the
        // ChatEventFacade, and any other value, including empty, reads it from the
        // ChatRecordFacade.
        if (link.equals("FromOP")) {
            htmlRecord = offlineLoader.getRecord(htmlRecordId);
        } else {
            htmlRecord = faqLoader.getRecord(htmlRecordId);
        }
        loadHtmlContent(htmlRecord);
    }

    private void loadHtmlContent(FaqDetail htmlRecord) {
        // With no stored record or empty content, the page is loaded from the network instead: the
        // static url if set, else the URL MqttClient builds for sessionId, always by GET.
        if (htmlRecord == null || TextUtils.isEmpty(htmlRecord.getContent())) {
            String urlString = StringUtils.isBlank(url) ?
                    MqttClient.buildFaqUrl(sessionId) : url;
            loadUrlOnUi(urlString, "", 0);
        } else {
            // Same height:500px to height:0 rewrite as the direct HTML path in loadContent.
            String modifiedContent = htmlRecord.getContent().replace("height:500px", "height:0");
            webView.loadDataWithBaseURL(null, modifiedContent, "text/html", "utf-8", null);
        }
    }

    /**
     * Vivo/华为/OPPO/Xiaomi/默认
     */
    private void detectVendor() {
        // Brands are matched exactly and case-sensitively.
        String brand = NotchUtils.getBrand();//当前的设备品牌
        if ("vivo".equals(brand)) {
            notchType = 1;
            notchHandled = NotchUtils.hasVivoNotch(activity);
        } else if ("HUAWEI".equals(brand) || "HONOR".equals(brand)) {
            notchType = 2;
            notchHandled = NotchUtils.hasHuaweiNotch(activity);
        } else if ("OPPO".equals(brand)) {
            notchType = 3;
            notchHandled = NotchUtils.hasOppoNotch(activity);
        } else if ("Xiaomi".equals(brand)) {
            notchType = 4;
            notchHandled = NotchUtils.hasMiuiNotch(activity);
        } else {
            // For an unlisted brand below API 28, notchType and notchHandled keep whatever values
            // they held from an earlier run, because both are static.
            if (Build.VERSION.SDK_INT >= 28) {
                notchType = 0;
                notchHandled = NotchUtils.hasDisplayCutout(activity);
            }
        }

        applyRotationMargins(activity, notchHandled, notchType, rootLayout);
    }

    /**
     * 根据旋转角度来适配刘海
     * 竖屏 everything reset to 0
     * 横屏 apply notch margins
     */
    private static void applyRotationMargins(Activity activity, Boolean notchHandled, int notchType, ViewGroup rootLayout) {
        int rotation = getScreenRotation(activity);

        if (rotation == 0) {
            resetMargins(notchHandled, notchType, rootLayout);
        } else if (rotation == 90) {
            applyLandscapeMargins(activity, notchHandled, notchType, rootLayout);
        } else if (rotation == 270) {
            applyLandscapeMargins(activity, notchHandled, notchType, rootLayout);
        }
    }

    private void showPopup() {
        // Sized to the full display width and height, with anchorView as its initial content until
        // setContentView replaces it.
        popupWindow = new PopupWindow(anchorView, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight());
        // A non-null background together with setOutsideTouchable and setFocusable lets outside
        // touches and Back dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);
        int[] mLocation = new int[2];
        anchorView.getLocationOnScreen(mLocation);
        // With BOTTOM gravity, a positive y moves the popup up, so the negative anchor top moves
        // it down by that amount. For example, an anchor whose top is at 300 px gives y = -300.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, 0, -mLocation[1]);
        // Both this listener and the close button call clearWebData, and the button's dismiss also
        // fires this listener. On the second run webView is already null, so only the database
        // deletion repeats.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    clearWebData();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    clearWebData();
                }
            }
        });

    }

    /**
     * Deletes the WebView database files by name, then wipes and destroys the WebView and clears
     * the singleton. After this, the object cannot load anything until init inflates new views.
     */
    private void clearWebData() {
        try {
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 清空webview 节约内存
        if (webView != null) {
            webView.clearSslPreferences();
            webView.clearDisappearingChildren();
            webView.clearAnimation();
            webView.clearView();
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearFormData();
            webView.removeAllViews();
            webView.freeMemory();
            // An empty page is loaded before destroy so the old content stops before the view is
            // released.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.destroy();
            webView = null;
            instance = null;
        }
    }

    /**
     * 网络导致加载失败时，展示网络错误的页面
     */
    private void showNetError() {
        // Exactly one of the error panel and the web wrapper is visible at a time; showWebView
        // reverses this.
        netErrorLayout.setVisibility(View.VISIBLE);
        webviewWrapper.setVisibility(View.GONE);
    }

    /**
     * 网络连接正常的时候，显示webview
     */
    private void showWebView() {
        netErrorLayout.setVisibility(View.GONE);
        webviewWrapper.setVisibility(View.VISIBLE);
    }


    /**
     * 重试：无网络时提示，否则重新加载内容
     */
    private void retryLoad() {
        // With no network, only a toast is shown and the error panel stays up; otherwise
        // loadContent reruns the same decision order as the first load.
        if (!NetworkUtils.checkNetwork(activity)) {
            Toast.makeText(
                    activity,
                    activity.getString(ResourceHelper.getResourceId(activity,
                            "string", "aihelp_net_desc")),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        showWebView();
        loadContent();
    }

    /**
     * 处理全屏视图与加载进度
     */
    private class FaqChromeClient extends WebChromeClient {



        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 60 percent or more the bar is hidden, and below that it is shown. For example, 45
            // shows it and 60 hides it.
            if (60 <= newProgress) {
                if (View.GONE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            showCustomView(view, callback);
        }
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // The full-screen view is placed on top of the activity's decor view inside a black
        // container that absorbs touches; the view and callback are kept so hideCustomView can
        // undo this.
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        customViewContainer = new BlockingFrameLayout(activity);
        customViewContainer.addView(view, fullScreenParams);
        decor.addView(customViewContainer, fullScreenParams);
        customView = view;
        customViewCallback = callback;


    }

    private void hideCustomView() {
        // Returns early when no custom view is showing, so an extra hide request does nothing.
        if (customView == null) {
            return;
        }
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(customViewContainer);
        customViewContainer = null;
        customView = null;
        // The page is told the view is gone only after the container has been removed from the
        // decor view.
        customViewCallback.onCustomViewHidden();
        //显示回webview
        webView.setVisibility(View.VISIBLE);

    }

    /**
     * 防止点击事件传递给getDecorView
     */
    static class BlockingFrameLayout extends FrameLayout {
        public BlockingFrameLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * Converts the Surface rotation constants to degrees; a null activity counts as 0, which
     * applyRotationMargins treats as portrait.
     */
    private static int getScreenRotation(Activity activity) {
        if (activity == null) {
            return 0;
        } else {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();//获取当前屏幕旋转的角度
            switch (rotation) {
                //1=90
                case Surface.ROTATION_90:
                    return 90;
                //2=180
                case Surface.ROTATION_180:
                    return 180;
                case Surface.ROTATION_270:
                    return 270;
                default:
                    return 0;
            }
        }
    }

    /**
     * Every vendor case zeroes the top, left and right margins, and the bottom margin is left as
     * it was. When notchHandled is false, nothing changes.
     */
    private static void resetMargins(Boolean notchHandled, int notchType, ViewGroup rootLayout) {
        if (notchHandled) {
            switch (notchType) {
                case 0: {
                    LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params0.topMargin = 0;
                    params0.leftMargin = 0;
                    params0.rightMargin = 0;
                    rootLayout.setLayoutParams(params0);
                    break;
                }
                //vivo
                case 1: {
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params1.topMargin = 0;
                    params1.leftMargin = 0;
                    params1.rightMargin = 0;
                    rootLayout.setLayoutParams(params1);
                    break;
                }
                //华为
                case 2: {
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params2.topMargin = 0;
                    params2.leftMargin = 0;
                    params2.rightMargin = 0;
                    rootLayout.setLayoutParams(params2);
                    break;
                }
                //OPPO
                case 3: {
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params3.topMargin = 0;
                    params3.leftMargin = 0;
                    params3.rightMargin = 0;
                    rootLayout.setLayoutParams(params3);
                    break;
                }
                //xiaomi
                case 4:
                    LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params4.topMargin = 0;
                    params4.leftMargin = 0;
                    params4.rightMargin = 0;
                    rootLayout.setLayoutParams(params4);
                    break;
                default:
                    break;
            }
        }
    }

    /** 横屏时根据刘海设置左右边距 */
    private static void applyLandscapeMargins(Activity activity, Boolean notchHandled, int notchType, ViewGroup rootLayout) {
        if (notchHandled) {
            switch (notchType) {
                //根据刘海的尺寸水平设置边距
                case 0: {
                    int[] CutoutSize = NotchUtils.getCutoutSize(activity);
                    LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params0.leftMargin = (int) CutoutSize[0];
                    params0.rightMargin = (int) CutoutSize[0];
                    params0.topMargin = 0;
                    params0.bottomMargin = 0;
                    rootLayout.setLayoutParams(params0);
                    break;
                }
                case 1: {
                    // vivo：固定距离 左边 32dp，右边 120px
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params1.leftMargin = DensityUtils.dpToPx(activity, 32.0F);
                    params1.rightMargin = 120;
                    params1.topMargin = 0;
                    params1.bottomMargin = 0;
                    rootLayout.setLayoutParams(params1);
                    break;
                }
                case 2: {
                    //华为：根据刘海尺寸适配
                    int[] huaweiNotchSize = NotchUtils.getHuaweiNotchSize(activity);
                    LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params2.leftMargin = huaweiNotchSize[1];
                    params2.rightMargin = huaweiNotchSize[1];
                    params2.topMargin = 0;
                    params2.bottomMargin = 0;
                    rootLayout.setLayoutParams(params2);
                    break;
                }
                case 3: {
                    //oppo :固定距离 左右 80px
                    LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params3.leftMargin = 80;
                    params3.rightMargin = 80;
                    params3.topMargin = 0;
                    params3.bottomMargin = 0;
                    rootLayout.setLayoutParams(params3);
                    break;
                }
                case 4: {
                    //复用NotchUtils 类的 getStatusBarHeight 方法获取状态栏的高度，
                    // 将左右边距设置为这个值
                    int result = NotchUtils.getStatusBarHeight(activity);
                    LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
                    params4.leftMargin = result;
                    params4.rightMargin = result;
                    params4.topMargin = 0;
                    params4.bottomMargin = 0;
                    rootLayout.setLayoutParams(params4);
                    break;
                }

                default:
                    break;
            }
        }
    }

}
