// Stand-in for Tencent TUIKit's entry class (TUIKit is not served by any registry). Like the real
// kit it runs the served Tencent IM SDK (V2TIMManager): init starts it, login / logout go through
// it, and its connection and new-message events reach the IMEventListeners. The IM SDK's native
// library does not load on a JVM (initSDK throws UnsatisfiedLinkError): then the IM stays
// unavailable and login reports an error instead of a session the SDK does not have.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.try_.for__2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {

    private static final String TAG = "TUIKit";
    private static final String MODULE = "TUIKit";
    /** Error code of login while the IM SDK is not running. */
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;

    private static Context appContext;
    private static boolean imStarted;
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();

    private static final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnectFailed(int code, String error) {
            for (IMEventListener listener : listeners) {
                listener.if__3(code, error);
            }
        }

        @Override
        public void onUserSigExpired() {
            for (IMEventListener listener : listeners) {
                listener.case__4();
            }
        }
    };

    private static final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage message) {
            for (IMEventListener listener : listeners) {
                listener.onNewMessage(message);
            }
        }
    };

    public static void init(Context context, int sdkAppId, for__2 configs) {
        appContext = context == null ? null : context.getApplicationContext();
        try {
            imStarted = V2TIMManager.getInstance().initSDK(appContext, sdkAppId, configs.getSdkConfig(), sdkListener);
            if (imStarted) {
                V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
            }
        } catch (LinkageError e) {
            imStarted = false;
            Log.w(TAG, "IM SDK unavailable: " + e);
        }
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        if (!imStarted) {
            callback.onError(MODULE, ERR_SDK_NOT_INITIALIZED, "IM SDK is not running");
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
    }

    public static void logout(IUIKitCallBack callback) {
        if (!imStarted) {
            callback.onSuccess(null);
            return;
        }
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        });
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
