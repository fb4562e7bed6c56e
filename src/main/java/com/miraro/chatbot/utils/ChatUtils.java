/*
 * Holds the chat session's shared static state: the session id sent with login, the connecting
 * flag read through NetworkUtils, and the messages parked before the SDK state is handled. It
 * builds the MQTT clients and the login params from ElvaCore, AppConfig and ChatViewRegistry.
 * Incoming messages become {cmd, params} maps in parseMqttMessage, and each push handler then
 * updates whichever of the chat activity and chat fragment is passed non-null, each on its own.
 * The two flags are volatile so a write on one thread is seen by reads on another.
 */
package com.miraro.chatbot.utils;

import android.content.Context;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.FAQActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.FaqMqttClient;
import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.faq.mqtt.TopicInfo;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.view.ChatViewRegistry;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.MQTT;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The chat session's MQTT side: building the two clients, the login parameters, the wire format
 * of incoming messages (the command is the last topic segment, the payload is the JSON params)
 * and the server's push messages.
 */
public class ChatUtils {
    /**
     * Sent as "sessionId" in every login params map built by buildGameParams; starts empty.
     */
    public static String sessionId = "";
    /**
     * True only after a silent reconnect set by sendLoginMessage; read through
     * NetworkUtils.getConnecting.
     */
    private static volatile boolean connecting;
    /**
     * Starts empty and is replaced as a whole on each set, never appended to.
     */
    private static volatile String pendingMessages = "";

    public static void setConnecting(boolean value) {
        connecting = value;
    }

    static boolean isConnecting() {
        return connecting;
    }

    /** Keeps the messages that arrived before the SDK state was handled. */
    public static void setPendingMessages(String messages) {
        pendingMessages = messages;
    }

    /**
     * A null context gives false, so a caller without a context reads as offline rather than
     * throwing.
     */
    public static boolean checkNetwork(Context context) {
        return context != null && new NetworkChecker(context).isNetworkAvailable();
    }

    /** The chat client: the configured host and port, one client id per app and user. */
    public static MQTT createHostMqttClient(TopicInfo topic, String appId, String userId) throws URISyntaxException {
        MQTT mqtt = new MQTT();
        mqtt.setHost(MqttClient.getHost(), MqttClient.getPort());
        // By the MQTT standard, a second connection with the same client id makes the broker drop
        // the first one, so one app and user pair keeps a single live chat connection.
        mqtt.setClientId("elva_" + appId + "_" + userId);
        // With a clean session the broker keeps no subscriptions or queued messages between
        // connections.
        mqtt.setCleanSession(true);
        // Keep-alive is in seconds: the client pings when idle so the broker can detect a dead
        // connection after about 30 s.
        mqtt.setKeepAlive((short) 30);
        return mqtt;
    }

    /** The FAQ push client, on the push server host from the config; null while none is set. */
    public static MQTT createFaqMqttClient(String appId, String region) throws URISyntaxException {
        // A blank cached host returns null before any client is built, so callers must null-check
        // the result.
        String host = FaqMqttClient.getCachedPayload();
        if (StringUtils.isBlank(host)) {
            return null;
        }
        MQTT mqtt = new MQTT();
        mqtt.setHost(host, MqttClient.getPort());
        // Keyed by device id and region, unlike the chat client, which is keyed by user id.
        mqtt.setClientId("elva_faq_" + appId + "_" + region + "_" + ElvaCore.getInstance().getSessionManager().getDeviceId());
        mqtt.setCleanSession(true);
        mqtt.setKeepAlive((short) 30);
        return mqtt;
    }

    /**
     * A session opened with login sends the login command once subscribed; a silent reconnect is
     * marked connecting, so the login reply's history is not shown a second time.
     */
    public static void sendLoginMessage(boolean shouldLogin, boolean firstTime) {
        if (shouldLogin) {
            MqttClient.getInstance().enableLogin();
        }
        // shouldLogin true gives not connecting. shouldLogin false with firstTime true also gives
        // not connecting. Only both false gives connecting.
        setConnecting(!shouldLogin && !firstTime);
    }

    /** Parameters of the login command: who the player is, the app and device, and the history start. */
    public static Map<String, Object> buildGameParams(boolean shouldLogin) {
        // Every value is read fresh on each call, so the map reflects the SDK state, config and
        // session id at the moment of login.
        ChatMessage sdkState = ElvaCore.getInstance().getSdkState();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", ElvaCore.getInstance().getConfig().getAppId());
        String userId = sdkState.getUserId();
        // A blank userId in the SDK state falls back to the session manager's user id.
        params.put("userId", StringUtils.isBlank(userId) ? ElvaCore.getInstance().getSessionManager().getUserId() : userId);
        params.put("userName", sdkState.getUserName());
        params.put("serverId", sdkState.getServerId());
        params.put("deviceId", ElvaCore.getInstance().getSessionManager().getDeviceId());
        params.put("language", AppConfig.getInstance().getLanguage());
        params.put("lastTimeStamp", AppConfig.getInstance().getLastTimeStamp());
        params.put("sessionId", sessionId);
        // Sent as the integer 1 or 0, not as a boolean.
        params.put("isLogin", shouldLogin ? 1 : 0);
        params.put("sdkVersion", ChatConstants.sdkVersion);
        // Uses the registry's current activity as the context for collecting device info.
        params.put("gameInfo", DeviceInfoCollector.getDeviceInfoString(ChatViewRegistry.getContext()));
        return params;
    }

    /**
     * {cmd, params} of a message: the command is the last topic segment and params the JSON
     * payload. A payload that is not a JSON object gives null.
     */
    public static Map<String, Object> parseMqttMessage(UTF8Buffer topic, Buffer payload) {
        String topicName = topic.toString();
        // lastIndexOf returns -1 when there is no '/', so +1 gives 0 and the whole topic becomes
        // the command. For example, "a/b/pushChat" gives "pushChat".
        String cmd = topicName.substring(topicName.lastIndexOf('/') + 1);
        try {
            // The payload bytes are decoded as UTF-8. JSONObject throws JSONException for an
            // array, plain text or empty payload, and that path returns null, so callers must
            // null-check the map.
            JSONObject json = new JSONObject(new String(payload.toByteArray(), "UTF-8"));
            Map<String, Object> map = new HashMap<>();
            map.put("cmd", cmd);
            map.put("params", new JsonMessage(json));
            return map;
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * Converts push params to the string map the chat screens add. A missing timeMillis falls back
     * to the current time, and a missing imgFlag to "0".
     */
    private static Map<String, String> toAgentMessage(JsonMessage params) {
        Map<String, String> map = new HashMap<>();
        Long time = params.getLong("timeMillis");
        map.put("timeStamp", String.valueOf(time == null ? System.currentTimeMillis() : time));
        map.put("msg", params.getString("msg"));
        map.put("GMName", params.getString("gmName"));
        map.put("nickname", params.getString("nickname"));
        map.put("imgFlag", params.hasKey("imgFlag") ? params.getString("imgFlag") : "0");
        return map;
    }

    /** pushChat: an agent message; it is shown and the screens switch to the agent conversation. */
    public static void handleMessagePush(ChatMainActivity activity, ChatMainFragment fragment, JsonMessage params) {
        // A null params or a blank msg drops the push entirely: nothing is stored and nothing is
        // shown.
        if (params == null || StringUtils.isBlank(params.getString("msg"))) {
            return;
        }
        Map<String, String> map = toAgentMessage(params);
        // The timestamp is stored in AppConfig before any screen is updated, so it is recorded
        // even when neither screen is open.
        AppConfig.getInstance().setGmChatTimeStamp(map.get("timeStamp"));
        if (activity != null) {
            activity.addMessage(map);
            activity.refreshConversation();
        }
        if (fragment != null) {
            fragment.refreshConversationListFromServr(map);
            fragment.showConversation();
        }
    }

    /** pushFormChat: a message of the form conversation; shown like an agent message. */
    public static void handleChatMessagePush(ChatMainActivity activity, ChatMainFragment fragment, JsonMessage params) {
        // Takes the same path as pushChat, including the blank-msg check.
        handleMessagePush(activity, fragment, params);
    }

    /** pushOverflagChat: the agent closed the conversation, so the rating is asked for. */
    public static void handleStoreReviewPush(ChatMainActivity activity, ChatMainFragment fragment, JsonMessage params) {
        // params is not read. The push only sets flag 4 and refreshes the evaluation on each
        // screen that is present.
        if (activity != null) {
            activity.setFlag(4);
            activity.refreshEvaluation();
        }
        if (fragment != null) {
            fragment.refreshConversationFlag(4);
            fragment.refreshConversationEvaluation();
        }
    }

    /** pushWithdraw: the agent took back the message sent at params.timeStamp. */
    public static void handleWithdrawPush(ChatMainActivity activity, ChatMainFragment fragment, JsonMessage params) {
        // A null params or a blank timeStamp leaves both screens unchanged.
        String timeStamp = params == null ? null : params.getString("timeStamp");
        if (StringUtils.isBlank(timeStamp)) {
            return;
        }
        if (activity != null) {
            // The screen's list is replaced by a new filtered list rather than changed in place,
            // then the list view is redrawn.
            activity.setConversationDataList(withdraw(activity.getConversationDataList(), timeStamp));
            activity.refreshConversationListView();
        }
        if (fragment != null) {
            fragment.setConversationDataList(withdraw(fragment.getConversationDataList(), timeStamp));
            fragment.refresConversationListView();
        }
    }

    /**
     * Keeps every message whose timestamp differs, so all messages sharing that timestamp are
     * removed. An empty list gives an empty list, and the list must not be null.
     */
    private static ArrayList<ChatMessage2> withdraw(ArrayList<ChatMessage2> list, String timeStamp) {
        ArrayList<ChatMessage2> result = new ArrayList<>();
        for (ChatMessage2 message : list) {
            // equals is called on the non-blank argument, so a message with a null timestamp is
            // kept rather than throwing.
            if (!timeStamp.equals(message.getTimestamp())) {
                result.add(message);
            }
        }
        return result;
    }

    /** A FAQ push: the open FAQ screen shows the list again. */
    public static void refreshOpenActivities() {
        // Only the FAQ screen currently registered is refreshed; nothing happens when none is
        // open.
        FAQActivity faqActivity = ChatViewRegistry.getFaqActivity();
        if (faqActivity != null) {
            faqActivity.refreshList();
        }
    }
}
