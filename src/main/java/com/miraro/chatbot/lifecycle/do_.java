/*
 * Every call forwards to the ElvaCore singleton. try__4 builds an options map from the keys and
 * the host package's name, version and label, hands it to initSdk, seeds the server prefs, then
 * sends the init request. The listener methods wrap the host's interfaces in Callbacks types, and
 * the identity setters write into the ChatMessage that getSdkState returns. super__2 and native__2
 * pass a Bundle to PlayerInfoProvider and start a screen from the activity that ChatViewRegistry
 * holds.
 */
package com.miraro.chatbot.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.FAQActivity;
import com.miraro.chatbot.callback.Callbacks;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.utils.PlayerInfoProvider;
import com.miraro.chatbot.utils.PrefsHelper;
import com.miraro.chatbot.utils.ResourceHelper;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's public entry for the host app: init, the player's identity, the init and unread
 * listeners, and opening the chat and FAQ screens. The chat server (HTTP init address and MQTT
 * host) comes from the string settings aihelp_server_url and aihelp_chat_host unless the prefs
 * already hold one.
 */
public class do_ {

    public interface break_ {
        void onInitialized();
    }

    public interface catch_ {
        void do__4(String message);
    }

    /**
     * Static, so the lifecycle callback is registered with the Application only on the first
     * try__4 call.
     */
    private static MainLifecycleCallback lifecycleCallback;

    /** Starts the SDK for appId with its key and domain. */
    public static void try__4(Activity activity, String appKey, String domain, String appId) {
        if (lifecycleCallback == null) {
            lifecycleCallback = new MainLifecycleCallback();
            activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallback);
        }
        Map<String, String> options = new HashMap<>();
        options.put("appSecret", appKey);
        options.put("domain", domain);
        options.put("appId", appId);
        options.put("hostPackageName", activity.getPackageName());
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            options.put("hostAppVersion", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info gives an empty version instead of failing init.
            options.put("hostAppVersion", "");
        }
        options.put("hostApplicationName", String.valueOf(activity.getApplicationInfo().loadLabel(activity.getPackageManager())));
        ElvaCore.getInstance().initSdk(activity, options);
        // Seeded after initSdk and before sendInitRequest, and only when the pref is blank, so a
        // value already stored wins.
        seedSetting(activity, "set_init_req_url", "aihelp_server_url", "/elva/api/initget");
        seedSetting(activity, "set_chat_domain", "aihelp_chat_host", "");
        ElvaCore.getInstance().sendInitRequest();
    }

    private static void seedSetting(Activity activity, String pref, String setting, String suffix) {
        int id = ResourceHelper.getResourceId(activity, "string", setting);
        // A zero id means the setting was not found, and nothing is stored. With aihelp_server_url
        // set and set_init_req_url blank, the pref becomes that string plus "/elva/api/initget";
        // set_chat_domain gets its string unchanged.
        if (id != 0 && StringUtils.isBlank(PrefsHelper.getString(pref))) {
            PrefsHelper.putString(pref, activity.getString(id) + suffix);
        }
    }

    public static void goto__3(final break_ listener) {
        // Wraps the host's break_ in a Callbacks.InitListener that only forwards the call.
        ElvaCore.getInstance().setInitListener(new Callbacks.InitListener() {
            @Override
            public void onInitialized() {
                listener.onInitialized();
            }
        });
    }

    /** Listener for messages to the host, such as the unread count. */
    public static void this__2(final catch_ listener) {
        ElvaCore.getInstance().setCallbackMessageListener(new Callbacks.MessageListener() {
            @Override
            public void onMessage(String message) {
                listener.do__4(message);
            }
        });
    }

    public static void catch__2(String userId) {
        ElvaCore.getInstance().getSdkState().setUserId(userId);
    }

    public static void class__2(String userName) {
        ElvaCore.getInstance().getSdkState().setUserName(userName);
    }

    /** Starts polling the unread count of the player with this uid. */
    public static void break__2(String uid) {
        ElvaCore.getInstance().checkReady(uid);
    }

    public static void const__2(String userId, String serverId) {
        // Writes both ids into the same state object that catch__2 writes the user id into.
        ChatMessage state = ElvaCore.getInstance().getSdkState();
        state.setUserId(userId);
        state.setServerId(serverId);
    }

    /** Opens the chat for this player; config is the host's custom data. */
    public static void super__2(String userName, String userId, String serverId, String showConversationFlag, HashMap config) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("userId", userId);
        bundle.putString("serverId", serverId);
        bundle.putString("showConversationFlag", showConversationFlag);
        bundle.putString("customData", customData(config));
        // The bundle goes to PlayerInfoProvider, not onto the Intent, so the chat screen does not
        // receive it as extras.
        PlayerInfoProvider.getInstance().applyBundleInfo(bundle, 0);
        open(ChatMainActivity.class);
    }

    /** Opens the FAQ screen; config is the host's custom data and display flags. */
    public static void native__2(HashMap config) {
        Bundle bundle = new Bundle();
        bundle.putString("customData", customData(config));
        // The flag is copied only when present; String.valueOf turns a value of any type into
        // text.
        if (config != null && config.get("showConversationFlag") != null) {
            bundle.putString("showConversationFlag", String.valueOf(config.get("showConversationFlag")));
        }
        PlayerInfoProvider.getInstance().applyBundleInfo(bundle, 0);
        open(FAQActivity.class);
    }

    private static String customData(HashMap config) {
        HashMap metadata = ElvaCore.getInstance().buildMetadata(config);
        // Empty metadata gives "" rather than "{}".
        return metadata.isEmpty() ? "" : new JSONObject(metadata).toString();
    }

    private static void open(Class<? extends Activity> screen) {
        Activity activity = ChatViewRegistry.getCurrentActivity();
        // With no current activity nothing opens and no error is raised.
        if (activity != null) {
            activity.startActivity(new Intent(activity, screen));
        }
    }
}
