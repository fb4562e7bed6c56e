/*
 * Holds one shared helper that passes the signed-in user's name, id and account figures (VIP flag,
 * grade, paid flag, gem balance) to do_. It records when do_ reports initialization through the
 * public initialized flag. initialize registers a message listener that copies
 * data.cs_message_count into BadgeCounter, then chooses credentials from the server SdkConfig or
 * from built-in values. Once the flag is set, later initialize calls return at once with a true
 * callback. updateUserInfo, updateUserId and showHelpCenter read the current user from
 * SessionManager at call time.
 */
package com.lanrevel.live.app.sdks;

import android.app.Activity;

import com.lanrevel.live.app.core.AccountBalance;
import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.event.BadgeCounter;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.model.account.UserAccount;
import com.lanrevel.live.data.model.other.SdkConfig;
import com.lanrevel.live.util.log.Logger;
import com.miraro.chatbot.lifecycle.do_;

import java.util.HashMap;

import org.json.JSONObject;

public class AiHelpSdk {

    /**
     * Created lazily by getInstance, which rechecks the field inside a class lock.
     */
    private static AiHelpSdk instance;


    /**
     * Builds a fresh map on each call with the keys Vip, VipLevel, Paid and Balance, where
     * VipLevel holds the account grade; callers such as showHelpCenter may add entries to it.
     */
    private HashMap<String, Object> buildUserInfo() {
        HashMap<String, Object> datas = new HashMap<>();
        final AccountBalance balance = AccountBalance.getInstance();
        final UserAccount account = balance.getAccount();
        int gif = account.getGrade();
        boolean vip = account.isVip();
        boolean paid = account.isPaid();
        long gems = account.getGemsBalance();
        datas.put("Vip", vip);
        datas.put("VipLevel", gif);
        datas.put("Paid", paid);
        datas.put("Balance", gems);
        return datas;
    }

    public static AiHelpSdk getInstance() {
        if (instance == null) {
            synchronized (AiHelpSdk.class) {
                if (instance == null) {
                    instance = new AiHelpSdk();
                }
            }
        }
        return instance;
    }

    public void updateUserInfo() {
        // The user name is prefixed with "Haku_", so a user named anna is sent as Haku_anna.
        do_.super__2("Haku_" + SessionManager.currentLoginUser().getUserName(), SessionManager.currentUserId(), "", ("1"), buildUserInfo());
    }

    /**
     * Becomes true only inside the onInitialized listener, not when initialize returns, so a
     * second initialize call before that listener fires runs the full setup again.
     */
    public boolean initialized = false;

    public void initialize(Activity activity, String RequestCode, String username, ValueCallback<Boolean> callback) {
        if (initialized) {
            if (callback != null) {
                callback.accept(true);
            }
            return;
        }

        do_.catch__2(RequestCode);
        do_.class__2(username);

        do_.this__2(new do_.catch_() {
            @Override
            public void do__4(String iNewMessageType) {
                try {
                    Logger.info("AiHelpTag", "receive new ai message");
                    // The message text is parsed as JSON. A missing data object leaves the badge
                    // unchanged, and malformed JSON is swallowed by the empty catch.
                    JSONObject data = new JSONObject(iNewMessageType).optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    // A message without cs_message_count sets the visitors badge to 0.
                    int messageCount = data.optInt("cs_message_count", 0);
                    BadgeCounter.getInstance().setVisitors(messageCount);
                } catch (Exception ignored) {
                }
            }
        });

        SessionManager sessionManager = SessionManager.getInstance();
        SdkConfig sdkConfig = sessionManager.getMainInfo().getSdkConfig();
        // Server-provided appKey, domain and appId win when aiHelpConfig exists; otherwise
        // built-in values are used. Both branches register the same listener before try__4 and
        // pass RequestCode to break__2 afterwards.
        if (sdkConfig != null && sdkConfig.aiHelpConfig != null) {

            do_.goto__3(new do_.break_() {
                @Override
                public void onInitialized() {
                    initialized = true;
                    if (callback != null)
                        callback.accept(true);
                }
            });
            do_.try__4(activity, sdkConfig.aiHelpConfig.appKey, sdkConfig.aiHelpConfig.domain, sdkConfig.aiHelpConfig.appId);

            do_.break__2(RequestCode);
        } else {
            do_.goto__3(new do_.break_() {
                @Override
                public void onInitialized() {
                    initialized = true;
                    if (callback != null)
                        callback.accept(true);
                }
            });
            do_.try__4(activity, "YOUR_AIHELP_APP_KEY",
                    "YOUR_AIHELP_DOMAIN",
                    "YOUR_AIHELP_APP_ID");

            do_.break__2(RequestCode);
        }
    }

    public void updateUserId() {
        do_.const__2(SessionManager.currentUserId(), "");
    }

    public void showHelpCenter() {
        HashMap<String, Object> infos = buildUserInfo();
        // Both flags are added as Integer 1 on top of the user info map built for updateUserInfo.
        infos.put("showContactButtonFlag", ((Integer) 1));
        infos.put("showConversationFlag", ((Integer) 1));
        // Here catch__2 receives the current user id, whereas initialize passed its RequestCode to
        // it.
        do_.class__2(SessionManager.currentLoginUser().getUserName());
        do_.catch__2(SessionManager.currentUserId());
        do_.native__2(infos);
    }
}
