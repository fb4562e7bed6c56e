/*
 * Keeps one MQTT session for the chat SDK. A login builds a TopicInfo for the current app and
 * user, starts a callback connection with MsgListener attached, and subscribes to the user's
 * wildcard topic; the login request is sent only after that subscribe succeeds. Outgoing requests
 * are published to the topic path plus the request's action, and requests awaiting a reply wait in
 * the static pendingHandlers map, keyed by action. Incoming publishes are acknowledged and parsed
 * by ChatUtils into a cmd/params map, then routed by cmd either to ChatUtils push handlers for the
 * chat screen or to the registered handler. The connection callbacks update the connected flag,
 * connectionStatus and the loading indicator.
 */
package com.miraro.chatbot.faq.mqtt;

import android.app.Activity;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.message.ChatMessageResponseHandler;
import com.miraro.chatbot.message.FeedbackRequest;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.request.BaseRequest;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.ChatUtils;
import com.miraro.chatbot.utils.FileUtils;
import com.miraro.chatbot.utils.LogBuffer;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

public class MqttClient {
    /**
     * Counts onConnected events and is never reset in this class; once it exceeds 5, every later
     * onDisconnected also calls disconnectIfActive.
     */
    private int reconnectCount = 0;
    /**
     * Set true only in MsgListener.onConnected and cleared on disconnect; sendToServer requires it
     * for every request type except ChatMessageResponseHandler.
     */
    private boolean connected;
    /**
     * Replaced on every connect and set to null by disconnect; while it is null, sendToServer
     * sends nothing.
     */
    private CallbackConnection connection;
    /**
     * Static, so entries survive reconnects. Only one request is held per action name, and a later
     * registration for the same action replaces the earlier one.
     */
    private static Map<String, BaseRequest> pendingHandlers = new HashMap<>();
    /**
     * Rebuilt on each login attempt; sendToServer and subscribeTopics both dereference it, so a
     * login must have run first.
     */
    private TopicInfo topic;
    /**
     * Passed to ChatUtils.sendLoginMessage and buildGameParams; set by start and reconnect.
     */
    private boolean shouldLogin;
    private static boolean enabled;
    /**
     * Mqtt连接状态，用来查看各个回调状态
     * 0：onFailure
     * 1：onSuccess
     * 2：subscribe.onFailure
     * 3：subscribe.onSuccess
     * 4：login
     * 5：response login
     * 7：disconnect onFailure
     * 8：disconnect onSuccess
     **/
    public static int connectionStatus = 0;

    public static boolean debugMode = false;

    /**
     * These lists are handed out and replaced by reference with no copy, so a caller that mutates
     * a returned list changes the shared state.
     */
    private static ArrayList<String> topicList = new ArrayList<>();
    private static ArrayList<String> subscribedTopics = new ArrayList<>();
    private static ArrayList<String> pendingIds = new ArrayList<>();
    private static int port = 1883;
    private static String host = "wss142.chat.example";
    private static String baseUrl = "https://faq.example/elva/mFAQ/show.aspx";
    private static String faqPrefix = "";
    private static String language = "";
    private static String clientId = "";
    private static String deviceId = "";
    private static String userToken = "";
    private static String nativeLibPath = "";
    /**
     * Starts false. The first connect sets it true, after which start no longer calls login and
     * new connections come only through reconnect.
     */
    private static boolean autoReconnect;
    public static boolean sending = false;
    public static boolean testMode = false;
    public static String lastMessage = "";
    public static String lastPayload = "";
    public static int retryCount = 0;
    public static boolean evaluationLoaded = false;

    /**
     * Returns "disconnect" whenever the flag is false, including before any connection attempt,
     * otherwise an empty string.
     */
    public String getDisconnectReason() {
        return !connected ? "disconnect" : "";
    }

    public boolean isLoginReady() {
        return loginReady;
    }

    private boolean loginReady;

    /**
     * Clears connected and connection at once, without waiting for the broker; the callback only
     * records status 8 or 7. With no connection this does nothing, so repeated calls are harmless.
     */
    private void disconnect() {
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onSuccess(Void value) {
                connectionStatus = 8;
                LogBuffer.getInstance().print("Elva mqtt disconnect onSuccess mqttTypeStatus:" + connectionStatus);
            }

            @Override
            public void onFailure(Throwable throwable) {
                connectionStatus = 7;
                LogBuffer.getInstance().print("Elva mqtt disconnect onFailure mqttTypeStatus:" + connectionStatus);
            }
        };
        if (connection != null) {
            connected = false;
            connection.disconnect(callback);
            connection = null;
        }
    }

    public static String getLanguage() {
        return language;
    }

    /**
     * Reads the language from AppConfig and the app id from ElvaCore on every call, not from the
     * language field; for example, type 3 with language en and app a1 gives
     * baseUrl?type=3&l=en&appid=a1.
     */
    private static String buildUrl(int type) {
        String lang = AppConfig.getInstance().getLanguage();
        String appId = ElvaCore.getInstance().getConfig().getAppId();
        return baseUrl + "?type=" + type + "&l=" + lang + "&appid=" + appId;
    }

    private static boolean isAutoReconnect() {
        return autoReconnect;
    }

    public static int getPort() {
        return port;
    }

    /**
     * Appends the FAQ id to the type 3 URL, so faq 42 ends in &appid=a1&faqid=42.
     */
    public static String buildFaqUrl(String faqId) {
        String base = buildUrl(3);
        return base + "&faqid=" + faqId;
    }

    public static String getDefaultUrl() {
        return buildUrl(1);
    }

    public static String getFaqPrefix() {
        return faqPrefix;
    }

    /**
     * Tears down any current connection first, then logs in only while autoReconnect is still
     * false; because the first connect sets it, a later start only disconnects.
     */
    public void start(boolean start) {
        shouldLogin = start;
        disconnect();
        connected = false;
        connection = null;
        if (!isAutoReconnect()) {
            this.login(true);
        }
    }

    private void login(boolean firstTime) {
        showLoading();
        ChatUtils.setConnecting(false);

        // An existing live connection is reused and nothing is rebuilt; the loading indicator
        // shown above is cleared only by handleLoginResponse.
        if (this.connected && this.connection != null) {
            return;
        }

        String appId = ElvaCore.getInstance().getConfig().getAppId();
        String userId = ElvaCore.getInstance().getSdkState().getUserId();
        // Falls back to the session manager's user id when the SDK state has none or an empty one.
        if (userId == null || userId.equals("")) {
            userId = ElvaCore.getInstance().getSessionManager().getUserId();
        }

        // With useUserId set, the topic always uses the session manager's id, even when the SDK
        // state supplied one.
        if (ElvaCore.getInstance().useUserId) {
            this.topic = new TopicInfo(ElvaCore.getInstance().getSessionManager().getUserId(), appId);
        } else {
            this.topic = new TopicInfo(userId, appId);
        }

        MQTT client;
        try {
            client = ChatUtils.createHostMqttClient(this.topic, appId, userId);
            // connect must run before subscribeTopics, because subscribeTopics uses the connection
            // field that connect assigns. Any exception, for example from client creation, is
            // printed and the login attempt ends there.
            ChatUtils.sendLoginMessage(shouldLogin, firstTime);
            this.connect(client, firstTime);
            this.subscribeTopics();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FeedbackRequest instances are never registered, so no reply is routed to them; any other
     * request replaces the handler already stored under its action.
     */
    public void registerHandler(BaseRequest baseRequest) {
        if (baseRequest instanceof FeedbackRequest) {
            return;
        }
        pendingHandlers.put(baseRequest.getAction(), baseRequest);
    }

    public void enableLogin() {
        loginReady = true;
    }

    /**
     * Disconnects only when a current activity exists and ChatUtils reports network; otherwise the
     * connection is left as it is.
     */
    public void disconnectIfActive() {
        Activity activity = ChatViewRegistry.getCurrentActivity();
        if (activity != null && ChatUtils.checkNetwork(activity)) {
            disconnect();
        }
    }

    /**
     * Uses the same activity and network guard as disconnectIfActive; login(false) leaves
     * autoReconnect unchanged.
     */
    public void reconnect(boolean shouldLogin) {
        Activity activity = ChatViewRegistry.getCurrentActivity();
        if (activity != null && ChatUtils.checkNetwork(activity)) {
            this.shouldLogin = shouldLogin;
            this.login(false);
        }
    }

    public void sendToServer(final BaseRequest baseRequest) {
        if (connection != null) {
            // The login handler type may be sent before onConnected sets the flag; any other
            // request is skipped silently until then.
            if (connected || baseRequest instanceof ChatMessageResponseHandler) {
                String params = FileUtils.toJsonString(baseRequest.getParams());
                LogBuffer.getInstance().print("Elva sendToServer topic:" + this.topic.getTopicPath() + "/" + baseRequest.getAction());
                LogBuffer.getInstance().print("Elva sendToServer json:" + params);
                try {
                    // The topic is the path plus the action, so action getFaq with prefix topic,
                    // app a1 and user u9 goes to topic/a1/u9/getFaq. QoS AT_MOST_ONCE without
                    // retain means a lost message is not redelivered.
                    connection.publish(this.topic.getTopicPath() + "/" + baseRequest.getAction(), params.getBytes(), QoS.AT_MOST_ONCE, false, new Callback<Void>() {
                        @Override
                        public void onSuccess(Void value) {
                            LogBuffer.getInstance().print("Elva sendToServer onSuccess " + baseRequest.getAction());
                            // A feedback request ends the session once its publish succeeds.
                            if (baseRequest instanceof FeedbackRequest) {
                                MqttClient.this.disconnectIfActive();
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            LogBuffer.getInstance().print("Elva sendToServer onFailure " + baseRequest.getAction());
                            e.printStackTrace();
                        }
                    });
                } catch (IllegalStateException ise) {
                    ise.printStackTrace();
                    this.disconnectIfActive();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The single instance is created when this holder class is first initialized, which happens on
     * the first getInstance call.
     */
    private static class InstanceHolder {
        private final static MqttClient INSTANCE = new MqttClient();
    }

    /**
     * 获取唯一的MqttClient实例
     */
    public static synchronized MqttClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void ignoreValue(String s) {

    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static ArrayList<String> getPendingIds() {
        return pendingIds;
    }

    public static String getNativeLibPath() {
        return nativeLibPath;
    }

    public static String getClientId() {
        return clientId;
    }

    public static ArrayList<String> getTopicList() {
        return topicList;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static ArrayList<String> getSubscribedTopics() {
        return subscribedTopics;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setLanguage(String language) {
        MqttClient.language = language;
    }

    public static void setClientId(String newClientId) {
        clientId = newClientId;
    }

    public static void setUserToken(String newUserToken) {
        userToken = newUserToken;
    }

    public static void setDeviceId(String newDeviceId) {
        deviceId = newDeviceId;
    }

    public static void setHost(String newHost) {
        host = newHost;
    }

    public static void setPendingIds(ArrayList<String> ids) {
        pendingIds = ids;
    }

    public static void setEnabled(boolean enabled) {
        MqttClient.enabled = enabled;
    }

    public static void setNativeLibPath(String path) {
        nativeLibPath = path;
    }

    public static void setTopicList(ArrayList<String> list) {
        topicList = list;
    }

    public static void setSubscribedTopics(ArrayList<String> list) {
        subscribedTopics = list;
    }

    public static void setPort(int newPort) {
        port = newPort;
    }

    public static void setAutoReconnect(boolean autoReconnect) {
        MqttClient.autoReconnect = autoReconnect;
    }

    public static void setBaseUrl(String baseUrl) {
        MqttClient.baseUrl = baseUrl;
    }

    public static void setFaqPrefix(String prefix) {
        faqPrefix = prefix;
    }

    public static String getHost() {
        return host;
    }

    /**
     * Private, so the holder's instance is the only one.
     */
    private MqttClient(){}

    /**
     * Either screen may be absent; each one present shows its indicator.
     */
    private void showLoading() {
        ChatMainActivity activity = ChatViewRegistry.getChatActivity();
        ChatMainFragment fragment = ChatViewRegistry.getChatFragment();
        if (activity != null) {
            activity.showLoading();
        }
        if (fragment != null) {
            fragment.setShowProgressBarLoading();
        }
    }

    private void hideLoading() {
        ChatMainActivity activity = ChatViewRegistry.getChatActivity();
        ChatMainFragment fragment = ChatViewRegistry.getChatFragment();
        if (activity != null) {
            activity.hideLoading();
        }
        if (fragment != null) {
            fragment.setHideProgressBarLoading();
        }
    }

    /**
     * 订阅会话主题，订阅成功后发送登录命令
     */
    private void subscribeTopics() {
        // Subscribes to the wildcard under the user's path, so replies for every action arrive
        // through one subscription.
        String topics = this.topic.getSubscribeTopic();
        Topic[] topics2 = {new Topic(topics, QoS.AT_MOST_ONCE)};
        connection.subscribe(topics2, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                connectionStatus = 3;
                LogBuffer.getInstance().print("Elva subscribe.onSuccess 订阅主题成功..." + topic.getSubscribeTopic() + " mqttTypeStatus:" + connectionStatus);
                // The login request goes out only after the subscription succeeds, so its reply
                // can be received; on failure no login is sent and nothing here retries.
                sendLoginCommand();
            }

            @Override
            public void onFailure(Throwable e) {
                connectionStatus = 2;
                LogBuffer.getInstance().print("Elva subscribe.onSuccess 订阅主题失败!" + e.getMessage() + "mqttTypeStatus:" + connectionStatus);
                e.printStackTrace();
            }
        });
    }

    /**
     * MsgListener is attached before connect starts, so connection events are delivered to it from
     * the beginning.
     */
    private void connect(MQTT mqtt, final boolean isFirstTime) {
        connection = mqtt.callbackConnection();
        connection.listener(new MsgListener());
        connection.connect(new Callback<Void>() {

            @Override
            public void onSuccess(Void aVoid) {
                connectionStatus = 1;
                LogBuffer.getInstance().print("Elva connect onSuccess! mqttTypeStatus:" + connectionStatus);
            }

            @Override
            public void onFailure(Throwable value) {
                connectionStatus = 0;
                LogBuffer.logError("Elva", "connect onFailure! mqttTypeStatus:" + connectionStatus);
                value.printStackTrace();
                MqttClient.this.disconnectIfActive();
            }
        });

        if (isFirstTime) {
            MqttClient.setAutoReconnect(true); // Only true the first time
        }
    }

    /**
     * Records status 4 even when nothing is sent; enableLogin must have been called before the
     * subscribe succeeds for a login to go out.
     */
    private void sendLoginCommand() {
        connectionStatus = 4;
        LogBuffer.getInstance().print("Elva sendLoginCommand! mqttTypeStatus:" + connectionStatus);
        if (!this.loginReady) {
            return;
        }

        Map<String, Object> params = ChatUtils.buildGameParams(this.shouldLogin);
        // If buildGameParams returns null, no login request is sent.
        if (params != null) {
            ChatMessageResponseHandler messageLoginRequest = new ChatMessageResponseHandler(params);
            // The handler is registered before the publish, so a quick reply finds it.
            pendingHandlers.put(messageLoginRequest.getAction(), messageLoginRequest);
            sendToServer(messageLoginRequest);
        }
    }

    /**
     * Hides the loading indicator for any login reply, even without a matching handler. The
     * handler runs once and is removed, so a second login reply is ignored until a new login
     * registers one.
     */
    private void handleLoginResponse(String action, JsonMessage jsonMessage) {
        hideLoading();
        BaseRequest baseRequest = pendingHandlers.get(action);
        if (baseRequest != null) {
            connectionStatus = 5;
            LogBuffer.getInstance().print("Elva Mqtt responseLogin mqttTypeStatus:" + connectionStatus);
            baseRequest.handleResponse(jsonMessage);
            pendingHandlers.remove(action);
        }
    }

    /**
     * Unlike the default path, the handler stays registered, so every chat.private message reaches
     * the same handler.
     */
    private void deliverMessage(String action, JsonMessage jsonMessage) {
        BaseRequest baseRequest = pendingHandlers.get(action);
        if (baseRequest != null) {
            baseRequest.handleResponse(jsonMessage);
        }
    }

    /**
     * 消息处理
     */
    private void dispatchMessage(String action, JsonMessage response) {
        // Map keys are unique, so at most one handler matches. It runs once and is then removed,
        // so later messages with the same cmd find no handler until one is registered again.
        if (pendingHandlers.containsKey(action)) {
            for (Map.Entry<String, BaseRequest> entry : pendingHandlers.entrySet()) {
                if (entry.getKey().equals(action) && entry.getValue() != null) {
                    entry.getValue().handleResponse(response);
                }
            }
            pendingHandlers.remove(action);
        }
    }

    private void handleMessage(Map<String, Object> map) {
        ChatMainActivity activity = ChatViewRegistry.getChatActivity();
        ChatMainFragment fragment = ChatViewRegistry.getChatFragment();
        // With neither the chat activity nor the fragment present, the message is not processed;
        // only alice.message.complete or logout then trigger disconnectIfActive.
        if (map == null || (activity == null && fragment == null)) {
            if (map != null) {
                String method = (String) map.get("cmd");
                if (method != null && (method.equals("alice.message.complete") || method.equals("logout"))) {
                    MqttClient.this.disconnectIfActive();
                }
            }
            return;
        }

        // params is cast to JsonMessage, so parseMqttMessage must store one there; any other type
        // throws ClassCastException, which onPublish catches.
        JsonMessage jsonMessage = (JsonMessage) map.get("params");
        String method = (String)map.get("cmd");
        if (StringUtils.isBlank(method)) {
            return;
        }

        // A command without a case goes to dispatchMessage and reaches only a handler registered
        // under exactly that cmd name.
        switch (method) {
            case "login":
                handleLoginResponse(method, jsonMessage);
                break;
            case "pushChat":
                ChatUtils.handleMessagePush(activity, fragment, jsonMessage);
                break;
            case "pushFormChat":
                ChatUtils.handleChatMessagePush(activity, fragment, jsonMessage);
                break;
            case "pushOverflagChat":
                ChatUtils.handleStoreReviewPush(activity, fragment, jsonMessage);
                break;
            case "pushWithdraw":
                ChatUtils.handleWithdrawPush(activity, fragment, jsonMessage);
                break;
            case "chat.private":
                deliverMessage(method, jsonMessage);
                break;
            default:
                dispatchMessage(method, jsonMessage);
                break;
        }
    }

    /**
     * 订阅消息处理回调
     */
    class MsgListener implements Listener {
        @Override
        public void onConnected() {
            connectionStatus = 1;
            LogBuffer.logError("Elva", "MsgListener onConnected mqttTypeStatus:" + connectionStatus);
            connected = true;
            reconnectCount++;
        }

        @Override
        public void onDisconnected() {
            connectionStatus = 0;
            MqttClient.this.connected = false;
            LogBuffer.logError("Elva", "MsgListener onDisconnected mqttTypeStatus:" + connectionStatus);
            // After more than five connects, counting the first, each disconnect also tears down
            // the connection when an activity and network are present.
            if (reconnectCount > 5) {
                MqttClient.this.disconnectIfActive();
            }
        }

        @Override
        public void onFailure(Throwable value) {
            LogBuffer.getInstance().print("Elva Mqtt onPublish Listener onFailure" + value.getMessage());
        }

        /**
         * 接收消息的回调
         */
        @Override
        public void onPublish(UTF8Buffer topic, Buffer payload, Runnable ack) {
            LogBuffer.logError("CHATSDK", "Elva Mqtt onPublish Listener 接收成功! topic : " + topic.toString() + " ------ message : " + new String(payload.toByteArray()));
            try {
                // The message is acknowledged before parsing, so it stays acknowledged even if
                // parsing or handling later fails.
                ack.run();
                Map<String, Object> messageMap = ChatUtils.parseMqttMessage(topic, payload);
                // If parseMqttMessage returns null, the message is dropped.
                if (messageMap != null) {
                    MqttClient.this.handleMessage(messageMap);
                }
            } catch (Exception e) {
                LogBuffer.getInstance().print("Elva Mqtt onPublish response error:" + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
