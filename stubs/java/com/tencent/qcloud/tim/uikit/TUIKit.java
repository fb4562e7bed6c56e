// Stand-in for Tencent TUIKit's entry class (TUIKit is not served by any registry).
// The real kit starts the Tencent IM SDK, whose native library does not load on a JVM
// (V2TIMManager.initSDK throws UnsatisfiedLinkError), so this one keeps its state in memory:
// the application context, the configuration, the logged-in user and the event listeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.try_.for__2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {

    private static final String MODULE = "TUIKit";
    /** Error code given when login is called before init. */
    public static final int ERR_NOT_INITIALIZED = 6013;
    /** Error code given for an empty user id or signature. */
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static Context appContext;
    private static int sdkAppId;
    private static String loginUser;
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();

    public static void init(Context context, int appId, for__2 configs) {
        appContext = context == null ? null : context.getApplicationContext();
        sdkAppId = appId;
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        if (appContext == null) {
            callback.onError(MODULE, ERR_NOT_INITIALIZED, "TUIKit is not initialised");
            return;
        }
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback.onError(MODULE, ERR_INVALID_PARAMETERS, "user id or signature is empty");
            return;
        }
        loginUser = userId;
        callback.onSuccess(null);
    }

    public static void logout(IUIKitCallBack callback) {
        loginUser = null;
        callback.onSuccess(null);
    }

    public static for__2 getConfigs() {
        return for__2.do__4();
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
