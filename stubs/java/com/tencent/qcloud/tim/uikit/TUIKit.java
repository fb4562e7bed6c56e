// Stand-in for Tencent TUIKit's entry class (TUIKit is not served by any registry).
// Like the real kit it starts the Tencent IM SDK (here its stand-in, com.tencent.imsdk.v2), logs in
// and out through it and passes each new message to the IM event listeners.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.try_.for__2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {

    private static final String MODULE = "TUIKit";

    private static Context appContext;
    private static final List<IMEventListener> listeners = new CopyOnWriteArrayList<>();

    public static void init(Context context, int appId, for__2 configs) {
        appContext = context == null ? null : context.getApplicationContext();
        V2TIMManager.getInstance().initSDK(appContext, appId, configs.getSdkConfig());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MESSAGE_LISTENER);
    }

    public static void login(String userId, String userSig, IUIKitCallBack callback) {
        V2TIMManager.getInstance().login(userId, userSig, toCallback(callback));
    }

    public static void logout(IUIKitCallBack callback) {
        V2TIMManager.getInstance().logout(toCallback(callback));
    }

    private static final V2TIMAdvancedMsgListener MESSAGE_LISTENER = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            for (IMEventListener listener : listeners) {
                listener.onNewMessage(msg);
            }
        }
    };

    private static V2TIMCallback toCallback(IUIKitCallBack callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(MODULE, code, desc);
            }
        };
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
