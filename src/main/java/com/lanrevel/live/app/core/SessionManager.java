/*
 * Holds the signed-in session in one lazily built singleton: login user, account, main info, chat
 * config, module keys and push token. The constructor restores the first five from CacheStore, and
 * most setters and response handlers write changes back under the same keys before posting an
 * event through EventPoster. Server responses from ApiCalls pass through private handlers into
 * these setters. logout clears the caches, releases the live and IM state and signs out of
 * Facebook and Firebase login.
 */
package com.lanrevel.live.app.core;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.lanrevel.live.app.event.AccountEvent;
import com.lanrevel.live.app.event.BadgeCounter;
import com.lanrevel.live.app.event.EventPoster;
import com.lanrevel.live.app.event.LoginEvent;
import com.lanrevel.live.app.event.LogoutEvent;
import com.lanrevel.live.app.event.MainInfoEvent;
import com.lanrevel.live.app.event.UserLoginEvent;
import com.lanrevel.live.app.sdks.ImSdkManager;
import com.lanrevel.live.app.sdks.LiveManager;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.api.ApiCalls;
import com.lanrevel.live.data.model.account.UserAccount;
import com.lanrevel.live.data.model.chat.ChatConfig;
import com.lanrevel.live.data.model.other.ModuleConfig;
import com.lanrevel.live.data.model.user.LoginUser;
import com.lanrevel.live.data.model.user.MainInfoResponse;
import com.lanrevel.live.data.model.user.User;
import com.lanrevel.live.module.discover.tab.TabConfigStore;
import com.lanrevel.live.module.helper.AIAHelper;
import com.lanrevel.live.module.helper.AIBHelper;
import com.lanrevel.live.module.helper.UnitPriceCache;
import com.lanrevel.live.util.cache.CacheStore;

import java.util.List;

public class SessionManager {

    private static volatile SessionManager INSTANCE;
    private MainInfoResponse mainInfo;
    private LoginUser loginUser;
    private UserAccount account;
    private ChatConfig chatConfig;
    private String pushToken;
    /**
     * These defaults stay in use until a non-empty list arrives from the cache or from
     * fetchModuleConfig.
     */
    private String[] moduleKeys = {"ONCAM", "DISCOVER", "NEARBY", "CHAT", "DASHBOARD"};

    private SessionManager() {
        // The account has no cache key of its own; it is restored from the cached main info.
        MainInfoResponse cachedInfo = CacheStore.get("main_info_cache", MainInfoResponse.class);
        if (cachedInfo != null) {
            mainInfo = cachedInfo;
            account = cachedInfo.getUserAccount();
        }
        LoginUser cachedUser = CacheStore.get("user_info_cache", LoginUser.class);
        if (cachedUser != null) {
            loginUser = cachedUser;
        }

        ChatConfig cachedConfig = CacheStore.get("chat_config_cache", ChatConfig.class);
        if (cachedConfig != null) {
            chatConfig = cachedConfig;
        }

        // An empty cached array is ignored, so the default keys survive.
        String[] cachedModules = CacheStore.getByType("module_config_cache", new TypeReference<String[]>() {});
        if (cachedModules != null && cachedModules.length > 0) {
            moduleKeys = cachedModules;
        }
    }

    public static LoginUser currentLoginUser() {
        return getInstance().getLoginUser();
    }

    public static String currentUserId() {
        User user = getInstance().getLoginUser();
        // Returns an empty string, not null, when nobody is logged in.
        return user == null ? "" : user.getUserId();
    }

    public static void setUserDisturbed(boolean value) {
        getInstance().getAccount().setDisturbed(value);
    }

    public static SessionManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SessionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SessionManager();
                }
            }
        }
        return INSTANCE;
    }

    public static boolean isLoggedIn() {
        LoginUser user = getInstance().getLoginUser();
        // A stored user whose token is null or empty counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    private void handleMainInfo(ValueCallback<MainInfoResponse> callback, MainInfoResponse response) {
        if (response == null) {
            // getMainInfo never returns null, so a null result falls back to the held info or to a
            // new MainInfoResponse(0).
            response = getMainInfo();
        }
        // Only status 1 replaces the stored info; a response with any other status still goes to
        // the callback.
        if (response.getStatus() == 1) {
            setMainInfo(response);
        }
        if (callback != null) {
            callback.accept(response);
        }
    }

    private void handleModuleConfig(List<ModuleConfig> response) {
        if (response != null && !response.isEmpty()) {
            // The keys keep the server's order, one per entry, and replace the old list as a
            // whole.
            String[] newKeys = new String[response.size()];
            for (int i = 0; i < newKeys.length; i++) {
                newKeys[i] = response.get(i).moduleKey;
            }
            moduleKeys = newKeys;
            CacheStore.put("module_config_cache", newKeys);
        }
    }

    private void handleChatConfig(ChatConfig config) {
        if (config != null) {
            chatConfig = config;
            CacheStore.put("chat_config_cache", config);
            // The helper reload runs only after the new config has been written to the cache.
            AIAHelper.Companion.getInstance().loadFromStorage();
        }
    }

    public void updateTimSig(String newSig) {
        if (loginUser != null) {
            loginUser.setTimSig(newSig);
            CacheStore.put("user_info_cache", loginUser);
        }
    }

    public void updateRtmToken(String token) {
        if (loginUser != null) {
            loginUser.setRtmToken(token);
            CacheStore.put("user_info_cache", loginUser);
        }
    }

    public void applyLoginUser(LoginUser user) {
        updateLoginUser(null, user);
    }

    public void updateAccount(String callFrom, UserAccount newAccount) {
        // Clearing with null returns here, so there is no chat config fetch and no AccountEvent; a
        // non-null account triggers both, and the event is tagged with callFrom.
        if (newAccount == null) {
            account = null;
            return;
        }
        account = newAccount;
        fetchChatConfig();
        EventPoster.post(new AccountEvent(callFrom, newAccount));
    }

    public void refreshModuleConfig() {
        // Skip the request once the prices are already loaded
        if (UnitPriceCache.INSTANCE.getLoaded().get()) {
            return;
        }
        // Requests unit prices through ApiCalls; a null response leaves UnitPriceCache unchanged.
        ApiCalls.fetchUnitPrices(response -> {
            if (response != null) {
                UnitPriceCache.INSTANCE.updatePrices(response);
            }
        });
    }

    public void fetchMainInfo(ValueCallback<MainInfoResponse> callback) {
        // Every result, including null, is routed through handleMainInfo.
        ApiCalls.fetchMainInfo(result -> handleMainInfo(callback, result));
    }

    public void loadMainInfo(ValueCallback<MainInfoResponse> callback) {
        MainInfoResponse cached = this.getMainInfo();
        if (cached == null) {
            this.fetchMainInfo(callback);
        } else {
            // Unlike handleMainInfo, this calls the callback without a null check, so callback
            // must not be null.
            callback.accept(cached);
        }
    }

    public void fetchModuleConfig() {
        ApiCalls.fetchModuleConfig(this::handleModuleConfig);
    }

    public void fetchChatConfig() {
        ApiCalls.fetchChatConfig(this::handleChatConfig);
    }

    public void updateLoginUser(String callFrom, LoginUser user) {
        if (user == null) {
            return;
        }
        // An existing loginUser is required. Its IM signature, RTM token and login channel always
        // carry over, and its token is kept when the new one is empty, e.g. a profile update
        // without a token keeps the old token.
        user.setTimSig(loginUser.getTimSig());
        user.setRtmToken(loginUser.getRtmToken());
        if (TextUtils.isEmpty(user.getToken())) {
            user.setToken(loginUser.getToken());
        }
        user.setLoginChanel(loginUser.getLoginChanel());
        // The user is cached and assigned before UserLoginEvent is posted, so subscribers that
        // read getLoginUser see the new user.
        CacheStore.put("user_info_cache", user);
        loginUser = user;
        EventPoster.post(new UserLoginEvent(callFrom, user));
    }

    public void setAccount(UserAccount account) {
        updateAccount(null, account);
    }

    public void setLoginUser(LoginUser user) {
        // Cached unit prices are dropped first; unlike updateLoginUser, the user is stored as
        // given, with no fields copied from the previous one.
        UnitPriceCache.INSTANCE.clear();
        this.loginUser = user;
        CacheStore.put("user_info_cache", user);
        ImSdkManager.login(ImSdkManager.connectionCallback);
        EventPoster.post(new LoginEvent(user));
    }

    public void setMainInfo(MainInfoResponse info) {
        if (info == null) {
            // Clears the account without posting an AccountEvent, then removes the cached main
            // info.
            setAccount(null);
            mainInfo = null;
            CacheStore.remove("main_info_cache");
            return;
        }
        // The account is set first, which starts a chat config fetch and posts AccountEvent before
        // MainInfoEvent.
        setAccount(info.getUserAccount());
        mainInfo = info;
        CacheStore.put("main_info_cache", info);
        TabConfigStore.cacheTabConfig(info.getLanguageInfo());
        EventPoster.post(new MainInfoEvent(info));
    }

    public void clearUserCache() {
        loginUser = null;
        CacheStore.remove("user_info_cache");
    }

    public void logout() {
        // Session state is cleared before the sign-outs and before LogoutEvent; BadgeCounter.clear
        // then posts its own event only if some count was non-zero.
        clearUserCache();
        setMainInfo(null);
        ImSdkManager.initUiKit();
        LiveManager.getInstance().release();
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
        EventPoster.post(new LogoutEvent());
        com.lanrevel.live.app.event.BadgeCounter.getInstance().clear();
        AIAHelper.Companion.getInstance().cancelPendingTasks();
        AIBHelper.Companion.getInstance().reset();
        UnitPriceCache.INSTANCE.clear();
    }

    public LoginUser getLoginUser() {
        return loginUser;
    }

    public MainInfoResponse getMainInfo() {
        // Never null: a fresh MainInfoResponse(0) is returned in its place but is not stored.
        return mainInfo == null ? new MainInfoResponse(0) : mainInfo;
    }

    public UserAccount getAccount() {
        // Never null: with no account held, a new blank UserAccount is returned on each call, so
        // changes made to it are not kept.
        return account == null ? new UserAccount() : account;
    }

    public ChatConfig getChatConfig() {
        // May be null until a chat config is cached or fetched.
        return chatConfig;
    }

    public String[] getModuleKeys() {
        return moduleKeys;
    }

    public String getPushToken() {
        // Kept in memory only; unlike the other fields, it is never written to CacheStore.
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
