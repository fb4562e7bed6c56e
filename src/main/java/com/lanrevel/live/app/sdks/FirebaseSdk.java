/*
 * Connects Firebase Cloud Messaging to the app's push delivery. initPush fetches the device token
 * asynchronously; when it arrives, uploadPushToken registers it with the Tencent IM offline push
 * manager and, outside debug mode, uploads it to the backend. initPush calls subscribeTopics right
 * away, before the token arrives. subscribeTopics reads the current login user and account state
 * directly and subscribes the device to topics built from them.
 */
package com.lanrevel.live.app.sdks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lanrevel.live.app.AppState;
import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.util.log.Logger;
import com.lanrevel.live.util.network.HeaderUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;

public class FirebaseSdk {
    public static void initPush() {

        // 获取 FCM 推送 token 并上传
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                // A failed token fetch is only logged; nothing retries it here.
                if (!task.isSuccessful()) {
                    Logger.error("FirebaseSdk", "Fetching FCM registration token failed", task.getException());
                    return;
                }
                uploadPushToken(task.getResult());
            }
        });
        // Issued right after the asynchronous token request, not from its completion listener, so
        // subscriptions do not wait for the token.
        subscribeTopics();
    }

    public static void uploadPushToken(String token) {
        // Without a logged-in session the token is dropped, so neither the push config nor the
        // backend upload happens until this is called again after login.
        if (!SessionManager.isLoggedIn()) return;
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(13109, token);
        // The IM registration and the backend upload below run independently; an error here is
        // logged but does not stop the upload.
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Logger.info("FirebaseSdk", "setOfflinePushConfig result error");
            }

            @Override
            public void onSuccess() {
                Logger.info("FirebaseSdk", "setOfflinePushConfig result success");
            }
        });
        // The backend upload only happens while debug mode is off.
        if (!AppState.isDebugMode()) {
            // The backend's Boolean result is only logged; a false result triggers no retry.
            ApiCalls.uploadDeviceToken(token, new ValueCallback<Boolean>() {
                @Override
                public void accept(Boolean a) {
                    Logger.info("FirebaseSdk", "postPushMessageToken result " + a);
                }
            });
        }
    }

    public static void subscribeTopics() {
        // The topic is the user's country as returned. Like every listener in this method, its
        // listener logs on completion without checking whether the task succeeded.
        FirebaseMessaging.getInstance().subscribeToTopic(SessionManager.currentLoginUser().getCountry()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@androidx.annotation.NonNull Task<Void> task) {
                Logger.info("FirebaseSdk", "subscribeToTopic Successed");
            }
        });
        FirebaseMessaging.getInstance().subscribeToTopic(SessionManager.currentLoginUser().getCountryCode()).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@androidx.annotation.NonNull Task<Void> task) {
                Logger.info("FirebaseSdk", "subscribeToTopic Successed");
            }
        });
        // Exactly one of "vip" or "noVip" is subscribed, based on the VIP state at call time.
        FirebaseMessaging.getInstance().subscribeToTopic(
                AccountBalance.getInstance().isVip() ? "vip" : "noVip"
        ).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@androidx.annotation.NonNull Task<Void> task) {
                Logger.info("FirebaseSdk", "subscribeToTopic Successed");
            }
        });
        // Uses the suffix-free topics "paid" or "unpaid", unlike the channel topic below, which
        // uses "noPaid".
        FirebaseMessaging.getInstance().subscribeToTopic(
                AccountBalance.getInstance().isPaid() ? "paid" : "unpaid"
        ).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@androidx.annotation.NonNull Task<Void> task) {
                Logger.info("FirebaseSdk", "subscribeToTopic Successed");
            }
        });
        // The channel name is joined with a paid suffix: channel abc with an unpaid user gives the
        // topic "abcnoPaid".
        FirebaseMessaging.getInstance().subscribeToTopic(
                HeaderUtil.getChannelName() + (!AccountBalance.getInstance().isPaid() ? "noPaid" : "paid")
        ).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@androidx.annotation.NonNull Task<Void> task) {
                Logger.info("FirebaseSdk", "subscribeChanelToTopic Successed");
            }
        });
        // AppState.getChannel() is a separate value from the HeaderUtil channel name above and is
        // subscribed without any suffix.
        FirebaseMessaging.getInstance().subscribeToTopic(
                AppState.getChannel()
        ).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@androidx.annotation.NonNull Task<Void> task) {
                Logger.info("FirebaseSdk", "subscribeChanelToTopic Successed");
            }
        });
    }
}
