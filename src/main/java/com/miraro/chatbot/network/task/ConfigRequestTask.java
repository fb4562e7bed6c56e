/*
 * Drives SDK start-up: it fetches the init configuration, copies its fields into MQTT, FAQ and
 * media settings, and starts dependent services. run resets session state, launches a DauStatTask
 * thread, then calls requestInit. requestInitConfig first tries a POST to a host built from the
 * language tag when isValidDomain accepts it, then falls back to a GET on the stored init URL. On
 * an empty reply or any exception, requestInit asks ElvaTaskManager to start the init timer.
 * Otherwise parseConfig fills the instance fields, which applyInitSettings and applyChatSettings
 * then read, so that order must hold.
 */
package com.miraro.chatbot.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.core.ElvaTaskManager;
import com.miraro.chatbot.message2.ElvaBotHandler;
import com.miraro.chatbot.model.ChatAccount;
import com.miraro.chatbot.faq.task.FaqUpdateTask;
import com.miraro.chatbot.init.DauStatTask;
import com.miraro.chatbot.faq.mqtt.FaqMqttClient;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.faq.mqtt.TopicInfo;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.utils.AnalyticsReporter;
import com.miraro.chatbot.utils.ChatUtils;
import com.miraro.chatbot.utils.CrmPushReporter;
import com.miraro.chatbot.utils.DeviceInfoCollector;
import com.miraro.chatbot.utils.DownloadUtil;
import com.miraro.chatbot.utils.FaqSync;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.MediaFiles;
import com.miraro.chatbot.utils.NetworkDiagnosis;
import com.miraro.chatbot.utils.PlayerInfoProvider;
import com.miraro.chatbot.utils.PrefsHelper;
import com.miraro.chatbot.utils.ChatConstants;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigRequestTask implements Runnable {
    private String chatDomain;
    private Context context;
    private Map<String, String> initParams;
    private String chatUrl;
    private String chatServerDomain;
    private String serverPort;
    private String pushServer;
    private boolean openPushServer;
    private String faqFileName;
    private String operFileName;
    private String uploadUrl;
    private String showUrl;
    private String point;
    private String chatHost;
    private String vipChatDomain;
    private String apiDomain;

    private boolean setCrmToken;
    private String topic;

    private String storyAimlFileName;
    private String faqAimlFileName;
    private String storyAimlValid;
    private String faqAimlValid;
    private String gameKey;

    public ConfigRequestTask(Context context) {
        this.context = context;
    }

    private String requestInitConfig() {
        StringBuilder url = new StringBuilder();
        String content = "";
        String fallbackUrl = ElvaCore.getInstance().getLanguageTag();
        System.out.println("Elva SendRequestNewTask fallbackUrl is:" + fallbackUrl);

        if (!StringUtils.isBlank(fallbackUrl) && isValidDomain(fallbackUrl)) {
            fallbackUrl = String.format("https://%s/elva/api/init", fallbackUrl);
            System.out.println("Elva SendRequestNewTask fallbackUrl is:" + fallbackUrl);
            HttpRequest httpRequest = new HttpRequest(fallbackUrl);
            // The params map is created lazily and then overwritten key by key on each call, so
            // repeated calls reuse one map.
            if(initParams == null){
                initParams = new HashMap<>();
            }
            ChatAccount config = ElvaCore.getInstance().getConfig();
            initParams.put("appId", config.getAppId());
            initParams.put("appKey", config.getAppKey());
            initParams.put("domain", config.getDomain());
            initParams.put("deviceid", ElvaCore.getInstance().getSessionManager().getDeviceId());
            initParams.put("sdkVersion", ChatConstants.sdkVersion);
            initParams.put("sdkVersionDetail", ChatConstants.fullVersion);
            initParams.put("gameInfo", DeviceInfoCollector.getDeviceInfoString(context));
            initParams.put("", AppConfig.getInstance().getLanguage());
            httpRequest.postForm(initParams);
            content = httpRequest.fetch();
        }

        // The GET fallback also runs when the POST was attempted but returned blank content.
        if (StringUtils.isBlank(content)) {
            ChatAccount config = ElvaCore.getInstance().getConfig();
            String initreqUrl = PrefsHelper.getString("set_init_req_url");
            // A built-in init URL is used when none has been stored. The same stored key is
            // rewritten to initset/init by the other init tasks.
            if (StringUtils.isBlank(initreqUrl)) initreqUrl = "https://chat-service.example/elva/api/initget";
            url.append(initreqUrl)
                    .append("?appId=")
                    .append(config.getAppId())
                    .append("")
                    .append(AppConfig.getInstance().getLanguage())
                    .append("&sdkVersion=")
                    .append(ChatConstants.sdkVersion)
                    .append("&sdkVersionDetail=")
                    .append(ChatConstants.fullVersion)
            ;
            System.out.println("Elva SendRequestNewTask req:" + url.toString());
            // This is a plain GET with the parameters in the query string, unlike the form POST
            // above.
            content = HttpRequest.fetchUrl(url.toString());
        }
        return content;
    }

    private void applyInitSettings() {
        // startServices runs before the FaqSync calls, so gameKey has already been normalised from
        // blank to "" when they receive it.
        startServices();
        FaqSync.uploadIfReady(gameKey, faqAimlFileName, storyAimlValid, faqAimlValid);
        FaqSync.submitFeedback(gameKey, faqFileName);
        FaqSync.sendFeedbackAsync(gameKey, operFileName);
        FaqSync.uploadWithCheck(gameKey, storyAimlFileName, storyAimlValid, faqAimlValid);
    }

    /**
     * Pushes values parsed in parseConfig into the static MqttClient and FaqMqttClient settings.
     * Blank apiDomain and vipChatDomain are passed as "".
     */
    private void applyChatSettings(){
        if (!StringUtils.isBlank(apiDomain)) {
            MqttClient.setLanguage(apiDomain);
        } else{
            MqttClient.setLanguage("");
        }
        if (!StringUtils.isBlank(vipChatDomain)) {
            MqttClient.ignoreValue(vipChatDomain);
        } else{
            MqttClient.ignoreValue("");
        }
        TopicInfo.setRootPrefix(topic);
        MqttClient.setBaseUrl(showUrl);
        MqttClient.setHost(chatServerDomain);
        // A missing "svrport" yields "", and parseInt then throws. The exception travels up to
        // requestInit's catch, which starts the init timer, and the later calls here and in
        // startServices are skipped.
        MqttClient.setPort(Integer.parseInt(serverPort));
        MqttClient.setEnabled(setCrmToken);
        MqttClient.setFaqPrefix(uploadUrl);
        MqttClient.setClientId(chatHost);
        MqttClient.setDeviceId(chatDomain);
        MqttClient.setUserToken(chatUrl);
        MqttClient.setNativeLibPath(point);
        FaqMqttClient.setReady(openPushServer);
        if (!StringUtils.isBlank(pushServer)) {
            // The value is split on ':'. For example, "abc:5" sets the cached payload to "abc" and
            // the FAQ list version to 5. Fewer than two parts leave both unset, and a non-numeric
            // second part throws.
            String[] split = pushServer.split("\\:");
            if (split.length >= 2) {
                FaqMqttClient.setCachedPayload(split[0]);
                FaqMqttClient.setFaqListVersion(Integer.parseInt(split[1]));
            }
        }
    }

    /**
     * Domains shorter than 10 characters are rejected. Otherwise only the last 10 characters are
     * compared with a fixed suffix.
     */
    public static boolean isValidDomain(String domain) {
        if (!StringUtils.isBlank(domain) && domain.length() >= 10) {
            String end = domain.substring(domain.length() - 10);
            if (!StringUtils.isBlank(end) && end.equals("")) {
                return true;
            }
        }
        return false;
    }

    private void parseConfig(JSONObject json) {
        // A chat domain stored in preferences takes precedence. The JSON value is used only when
        // that preference is blank.
        chatServerDomain = PrefsHelper.getString("set_chat_domain");
        if (StringUtils.isBlank(chatServerDomain))
            chatServerDomain = json.optString("");

        chatHost = json.optString("");
        chatDomain = json.optString("");

        chatUrl = json.optString("");

        serverPort = json.optString("svrport");
        uploadUrl = json.optString("upload");

        showUrl = json.optString("show_url");
        point = json.optString("point");
        apiDomain = json.optString("apiDomain");
        vipChatDomain = json.optString("vipChatDomain");
        // optString yields "" for a missing key, so replace never receives null. Embedded double
        // quotes are stripped from the file names.
        faqFileName = json.optString("faqFileName").replace("\"", "");
        operFileName = json.optString("OperFileName").replace("\"", "");
        storyAimlFileName = json.optString("storyAimlFileName").replace("\"", "");
        faqAimlFileName = json.optString("faqAimlFileName").replace("\"", "");

        topic = json.optString("topic");
        setCrmToken = json.optBoolean("isSetCrmToken");

        // These derived names feed FaqSync together with the raw file names in applyInitSettings.
        storyAimlValid = DownloadUtil.getFileNameWithSuffix(storyAimlFileName, true);
        faqAimlValid = DownloadUtil.getFileNameWithSuffix(faqAimlFileName, false);

        gameKey = json.optString("");

        String networkCheck = json.optString("networkCheckSetting");
        NetworkDiagnosis.parseResultJson(networkCheck);

        // These are static ElvaCore fields, so the values apply process-wide to any code reading
        // them.
        ElvaCore.configLoaded = json.optBoolean("isUnreadMessage");
        ElvaCore.startTime = json.optLong("unreadMessageTime");

        ElvaCore.logEnabled = json.optBoolean("isOpenUploadLogFile");

        pushServer = json.optString("pushServer");
        openPushServer = json.optBoolean("isOpenPushServer");

        boolean isOpenVideoUpload = json.optBoolean("isOpenVideoUpload", false);
        int videoUploadSizeLimit = json.optInt("videoUploadSizeLimit", 0);
        // The lowercase key is read first. The capitalised key is used when that yields 0, whether
        // the key was missing or its value was 0.
        if (videoUploadSizeLimit == 0) {
            videoUploadSizeLimit = json.optInt("VideoUploadSizeLimit", 0);
        }
        MediaFiles.setVideoConfig(isOpenVideoUpload, videoUploadSizeLimit);
    }

    private void startServices() {
        if(StringUtils.isBlank(gameKey)) gameKey = "";
        applyChatSettings();
        // The FAQ update runs on its own thread, concurrently with onInitialized and the CRM push
        // sync that follow.
        new Thread(new FaqUpdateTask()).start();
        ElvaCore.getInstance().onInitialized();
        CrmPushReporter.syncCrmPush();
    }

    private void startDauTask() {
        // The DAU task is started on a separate thread and not awaited, so it runs alongside
        // requestInit.
        DauStatTask dauTask = new DauStatTask(context);
        new Thread(dauTask, "").start();
    }

    private void requestInit() {
        try {
            String content = requestInitConfig();
            if (TextUtils.isEmpty(content)) {
                // The retry timer receives the context from ChatViewRegistry rather than this
                // task's own context.
                ElvaTaskManager.getInstance().startInitTimer(ChatViewRegistry.getContext());
                return;
            }
            JSONObject json = new JSONObject(content);
            System.out.println("Elva SendRequestNewTask result:" + content);

            // Device info is stored before parsing, so it is recorded even if parseConfig or
            // applyInitSettings later throws.
            AnalyticsReporter.storeDeviceInfo(DeviceInfoCollector.getDeviceInfoString(context));
            parseConfig(json);// 解析
            applyInitSettings();
        } catch (Exception e) {
            ElvaTaskManager.getInstance().startInitTimer(ChatViewRegistry.getContext());
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        try {
            // Session id, MQTT auto-reconnect and the bot-ready flag are reset before any network
            // work, so a re-run starts from the same state.
            ChatUtils.sessionId = PlayerInfoProvider.getInstance().getDefaultValue();
            MqttClient.setAutoReconnect(false);
            ElvaBotHandler.botReady=false;
            startDauTask();
            requestInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
