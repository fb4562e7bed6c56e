/*
 * Process-wide state and entry point for the chat SDK. initSdk copies host options into the
 * ChatAccount config, records the activity and starts a background config read whose result is
 * stored in the SessionManager; sendInitRequest later sets the download folder and hands off to
 * ElvaTaskManager. Completion is signalled through onInitialized, which sets initFinished and fans
 * out to the Java InitListener and, in a Unity host, to a named Unity object. Each notify method
 * forwards its string to its listener and does nothing when that listener is null; Unity sends are
 * skipped while the target object name is blank.
 */
package com.miraro.chatbot.core;

import android.app.Activity;

import com.miraro.chatbot.callback.Callbacks;
import com.miraro.chatbot.lifecycle.MainLifecycleCallback;
import com.miraro.chatbot.timer.AlertTimer;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.message2.BotHelper;
import com.miraro.chatbot.message2.ElvaBotHandler;
import com.miraro.chatbot.model.ChatAccount;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.model.EvaluationData;
import com.miraro.chatbot.model.SessionManager;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.ConfigReader;
import com.miraro.chatbot.view.ChatViewRegistry;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ElvaCore {

    /**
     * Created once in the constructor; its token is passed to ElvaBotHandler in sendInitRequest.
     */
    private ChatMessage sdkState = null;
    /**
     * Running total changed by addNativeCount and overwritten by setNativeCount; with no bounds
     * check, large additions wrap around as int arithmetic does.
     */
    private int nativeCount;
    private boolean notifyEnabled;
    private boolean sdkInitialized;
    private boolean initFinished;
    private boolean privateMode;
    private EvaluationData listener;
    private SessionManager sessionManager = new SessionManager();
    private ChatAccount config = new ChatAccount();

    public static boolean logEnabled = false;

    private Callbacks.InitListener initListener = null;

    private Callbacks.MessageListener messageListener = null;

    private Callbacks.ProgressListener progressListener = null;

    private Callbacks.SdkCallback callback = null;

    private Callbacks.FinishListener finishListener = null;

    private String languageTag = "";
    private String initDoneObject = "";
    private String unityMessageObject = "";
    private String progressObject = "";

    private String initDoneMethod = "";
    private String unityMessageMethod = "";
    private String progressMethod = "";
    private String unityObjectName = "";

    /**
     * Initialization-on-demand holder: the JVM builds INSTANCE on the first getInstance call, and
     * its class-initialization lock ensures only one instance is built even under concurrent first
     * calls.
     */
    private static class SingletonHolder {
        private static final ElvaCore INSTANCE = new ElvaCore();
    }

    private ElvaCore() {
        sdkState = new ChatMessage();
    }

    /**
     * Enables login through ElvaTaskManager.reloadSdk and clears initFinished, so isInitFinished
     * reports false until onInitialized runs again. It then reads the config off the main thread;
     * a failure in the read or in setSession is only printed.
     */
    private void startInitRequest() {
        ElvaTaskManager.getInstance().reloadSdk();
        System.out.println("Elva init------");

        initFinished = false;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // ConfigReader gets the activity stored in ChatViewRegistry, which initSdk
                    // sets just before calling this method.
                    String configJson = ConfigReader.forContext(ChatViewRegistry.getCurrentActivity()).readConfig();
                    getSessionManager().setSession(configJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static ElvaCore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setInitListener(Callbacks.InitListener listener) {
        this.initListener = listener;
    }

    public int getNativeCount() {
        return nativeCount;
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    public ChatMessage getSdkState() {
        return sdkState;
    }

    /**
     * options must be non-null and are read by key; a missing key yields null, which goes to the
     * config setters unchanged. With a null activity only the config is filled, and no AppConfig
     * setup, session init or init request happens. A failure in AppConfig.init or session init is
     * printed, and startInitRequest still runs.
     */
    public void initSdk(Activity activity, Map<String, String> options) {

        String secret = options.get("appSecret");
        String domain = options.get("domain");
        String appId = options.get("appId");

        String packageName = options.get("hostPackageName");
        String appVersion = options.get("hostAppVersion");
        String appName = options.get("hostApplicationName");

        getConfig().setAppSecret(secret);
        getConfig().setDomain(domain);
        getConfig().setAppId(appId);
        getConfig().setAppName(appName);
        getConfig().setAppVersion(appVersion);
        getConfig().setPackageName(packageName);

        if (activity != null) {
            ChatViewRegistry.setCurrentActivity(activity);
            AppConfig appConfig = AppConfig.getInstance();
            try {
                appConfig.init();
                getSessionManager().initSession(appConfig.getUuid());
                // Only a non-blank appId overwrites AppConfig's app id, so a blank option keeps
                // whatever AppConfig already holds.
                if (!StringUtils.isBlank(appId)) {
                    appConfig.setAppId(appId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            startInitRequest();
        }
    }

    public boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public void setCallbackMessageListener(Callbacks.MessageListener listener) {
        this.messageListener = listener;
    }

    /**
     * Sends only under Unity when progressObject is non-blank. Exceptions from the Unity bridge
     * are printed and swallowed.
     */
    public void sendProgressMessage(String msg) {
        if (MainLifecycleCallback.isUnity) {
            if (!StringUtils.isBlank(progressObject)) {
                try {
                    UnityPlayer.UnitySendMessage(progressObject, progressMethod, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyInitDone() {
        if (MainLifecycleCallback.isUnity) {
            if (!StringUtils.isBlank(initDoneObject)) {
                try {
                    UnityPlayer.UnitySendMessage(initDoneObject, initDoneMethod, "InitDone");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void addNativeCount(int count) {
        this.nativeCount += count;
    }

    public ChatAccount getConfig() {
        return config;
    }

    public void setAppId(String appId) {
        getConfig().setAppId(appId);
    }

    public boolean isSdkInitialized() {
        return sdkInitialized;
    }

    public void setNotifyEnabled(boolean flag) {
        this.notifyEnabled = flag;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public String getUnityObjectName() {
        return unityObjectName;
    }

    public String getLanguageTag() {
        return languageTag;
    }

    /**
     * initFinished is set before notifying, so a listener that calls isInitFinished sees true. The
     * Unity notice carries the fixed string InitDone.
     */
    public void onInitialized() {
        initFinished = true;
        if (this.initListener != null) {
            this.initListener.onInitialized();
        }
        notifyInitDone();
    }

    public boolean defaultFlag;
    public String appKey;
    public int initAttempts;
    public boolean finallyFlag;
    public static boolean sdkReady;
    public static String pendingConfig = "";
    public static long startTime;
    public boolean extendsFlag;
    public static boolean configLoaded;
    public boolean debugMode = true;
    public boolean chatEnabled = true;
    public boolean faqEnabled = true;
    public boolean aiEnabled = true;
    public boolean active;
    public int defaultRating;
    public boolean enabled;
    public boolean faqReady;
    public boolean faqLoaded;
    public boolean faqOpLoaded;
    public boolean faqRefreshReady;
    public boolean faqUpdateReady;
    public boolean messagesLoaded;
    public boolean storageEnabled;
    public boolean useUserId;
    private boolean evaluated;

    public void setEvaluated(boolean evaluated) {
        this.evaluated = evaluated;
    }

    /**
     * One-shot gate. The first call with a non-blank value, made once an app id is set,
     * configLoaded is true and startTime is positive, stores the value in pendingConfig and starts
     * AlertTimer. Later calls do nothing because sdkReady stays true, and since the flags are
     * static the gate is shared by the whole process.
     */
    public void checkReady(String value) {
        String appId = ElvaCore.getInstance().getConfig().getAppId();
        if (!sdkReady && !StringUtils.isBlank(value) && !StringUtils.isBlank(appId)
                && configLoaded && startTime > 0) {
            sdkReady = true;
            pendingConfig = value;
            AlertTimer.getInstance().start2();
        }
    }

    /**
     * A null param returns a new empty map rather than null. Otherwise param is changed in place
     * and returned: the hs- metadata map, or the elva- map when hs- is absent, has its tag list
     * joined into one lowercase comma-separated string and is written back under
     * hs-custom-metadata as a JSONObject. Example: elva-tags [VIP, Pay] becomes hs-tags "vip,pay".
     */
    public HashMap buildMetadata(HashMap param) {
        HashMap metadata = new HashMap();

        if (param == null) {
            return metadata;
        }

        HashMap data = (HashMap) param.get("hs-custom-metadata");
        HashMap data2 = (HashMap) param.get("elva-custom-metadata");

        if (data == null) {
            data = data2;
        }

        if (data != null) {
            ArrayList list = (ArrayList) data.get("hs-tags");
            ArrayList list2 = (ArrayList) data.get("elva-tags");

            // A non-empty elva-tags list takes precedence over hs-tags; an empty one falls back to
            // hs-tags.
            if (list2 != null && list2.size() != 0) {
                list = list2;
            }

            if (list != null && list.size() > 0) {
                // The tag list itself, before lowercasing, is handed to MqttClient.
                MqttClient.setPendingIds(list);
                // Copying into String[] requires every tag to be a String; any other element type
                // throws ArrayStoreException, which is not caught here.
                String[] tags = (String[]) list.toArray(new String[list.size()]);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < tags.length; i++) {
                    if (i > 0) {
                        sb.append(",");
                    }
                    sb.append(tags[i].toLowerCase());
                }
                data.put("hs-tags", sb.toString());
            }
            // Runs even when no tags were found, so whenever either metadata key is present the
            // result holds hs-custom-metadata as a JSONObject.
            param.put("hs-custom-metadata", new JSONObject(data));
        }

        return param;
    }

    public EvaluationData getListener() {
        return listener;
    }

    public void setListener(EvaluationData listener) {
        this.listener = listener;
    }

    public void setSdkInitialized(boolean sdkInitialized) {
        this.sdkInitialized = sdkInitialized;
    }

    /**
     * Needs a current activity from ChatViewRegistry; without one it only prints a message and
     * starts nothing. With no external files dir, the download dir is set to empty and bot handler
     * setup is skipped, but ElvaTaskManager.startInit still runs. For app id 42 the folder is the
     * external files dir followed by /AIHlepSDK/DownloadFiles/42/.
     */
    public void sendInitRequest() {
        if (ChatViewRegistry.getCurrentActivity() != null) {
            File mFile = ChatViewRegistry.getCurrentActivity().getExternalFilesDir(null);
            if (mFile != null) {
                String downloadDir = mFile.toString() + "/AIHlepSDK/DownloadFiles/" + ElvaCore.getInstance().getConfig().getAppId() + "/";
                getConfig().setDownloadDir(downloadDir);
                BotHelper.prepareDownloadDir();

                ElvaBotHandler.init(ElvaCore.getInstance().getConfig().getAppId(), ElvaCore.getInstance().getSdkState().getToken());

            } else {
                getConfig().setDownloadDir("");
            }
            ElvaTaskManager.getInstance().startInit(ChatViewRegistry.getCurrentActivity());
        } else {
            System.out.println("Elva sendInitRequest currentActivity null ----");
        }

    }

    /**
     * notifyCallback, notifyError, notifyProgress and notifyFinish each drop the event silently
     * when their listener is null.
     */
    public void notifyCallback(String msg) {
        if (messageListener != null) {
            messageListener.onMessage(msg);
        }
    }

    public void setPrivate(boolean isPrivate) {
        this.privateMode = isPrivate;
    }

    public boolean isPrivate() {
        return privateMode;
    }

    public void sendUnityMessage(String msg) {
        if (MainLifecycleCallback.isUnity && !StringUtils.isBlank(unityMessageObject)) {
            try {
                UnityPlayer.UnitySendMessage(unityMessageObject, unityMessageMethod, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Callbacks.SdkCallback getCallback() {
        return callback;
    }

    public void notifyError(String error) {
        if (progressListener != null) {
            progressListener.onError(error);
        }
    }

    public void notifyFinish() {
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    public void setNativeCount(int nativeCount) {
        this.nativeCount = nativeCount;
    }

    public void notifyProgress(String message) {
        if (progressListener != null) {
            progressListener.onProgress(message);
        }
    }
}
