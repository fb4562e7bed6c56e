/*
 * Keeps one process-wide MQTT callback connection that listens for FAQ push messages. On a
 * "pushSdkMessage" command whose params carry type 1, it asks ChatUtils to refresh open
 * activities. connect builds the topic and client from ElvaCore's config and region;
 * startConnection attaches MqttListener and opens the link, and subscribeTopic subscribes to the
 * push topic. Connection, subscribe and disconnect callbacks write a shared static connectStatus
 * code and the instance's connected flag, and connect reads that flag to skip work while a live
 * connection exists. Static fields also hold a cached payload, a ready flag, a FAQ list version
 * and the polling flag, each with plain accessors.
 */
package com.miraro.chatbot.faq.mqtt;

import android.app.Activity;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.utils.ChatUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.LogBuffer;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.Map;

import org.fusesource.hawtbuf.Buffer;
import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

public class FaqMqttClient {

  private static boolean ready = false;

  private TopicInfo topic;
  private CallbackConnection connection;
  private static String cachedPayload;
  /**
   * Set by each callback: 1 on connect, 0 on disconnect or connect failure, 3 or 2 after subscribe
   * success or failure, and 8 or 7 after disconnect success or failure.
   */
  private static int connectStatus;

  private static int faqListVersion = 0;

  /**
   * Counts onConnected events on this instance; onDisconnected compares it with 5.
   */
  private int reconnectAttempts;
  private boolean connected;
  private static boolean pollingEnabled=false;

  /**
   * Receives lifecycle events and published messages for the connection opened in startConnection.
   */
  class MqttListener implements Listener {
    @Override public void onConnected() {
      FaqMqttClient.connectStatus = 1;
      LogBuffer.logError("Elva", "ABFaqNetMQTT MsgListener onConnected mqttTypeStatus:" + FaqMqttClient.connectStatus);
      connected = true;
      reconnectAttempts++;
    }

    @Override public void onDisconnected() {
      FaqMqttClient.connectStatus = 0;
      connected = false;
      LogBuffer.logError("Elva", "ABFaqNetMQTT MsgListener onDisconnected mqttTypeStatus:" + FaqMqttClient.connectStatus);
      // Example: after six connects reconnectAttempts is 6, so this and every later disconnect
      // event calls disconnectIfHidden.
      if (reconnectAttempts > 5) {
        disconnectIfHidden();
      }
    }

    @Override public void onPublish(UTF8Buffer topic, Buffer payload, Runnable ack) {
      LogBuffer.getInstance().print("Elva ABFaqNetMQTT Mqtt onPublish Listener 接收成功! topic : " + topic.toString() + " ------ message : " + new String(payload.toByteArray()));
      try {
        // The acknowledgement runs before parsing, so a message that fails to parse or handle is
        // still acknowledged. Any exception, including a bad cast in handleIncomingMessage, is
        // logged here rather than thrown back into the client.
        ack.run();
        Map<String, Object> message = ChatUtils.parseMqttMessage(topic, payload);
        if (message != null) {
          handleIncomingMessage(message);
        }
      } catch (Exception e) {
        LogBuffer.getInstance().print("Elva ABFaqNetMQTT Mqtt onPublish response error:" + e.getMessage());
        e.printStackTrace();
      }
    }

    @Override public void onFailure(Throwable value) {
      LogBuffer.getInstance().print("Elva ABFaqNetMQTT Mqtt onPublish Listener onFailure" + value.getMessage());
    }
  }

  public static String getCachedPayload() {
    return cachedPayload;
  }

  /**
   * The holder class builds the instance on first use, through JVM class initialisation.
   */
  public static synchronized FaqMqttClient getInstance() {
    return InstanceHolder.instance;
  }

  private FaqMqttClient() {

  }

  private static class InstanceHolder {
    private static final FaqMqttClient instance = new FaqMqttClient();
  }

  /**
   * Returns early only when connected is true and a connection exists. The topic's region comes
   * from the session manager when ElvaCore is enabled, while the client is always built with the
   * SDK-state region, falling back to the session manager's when that is null or empty. A null
   * client skips connecting; exceptions are printed and swallowed.
   */
  private void connect(boolean enablePolling) {
    if (connected && connection != null) {
      return;
    }

    String appId = ElvaCore.getInstance().getConfig().getAppId();
    String region = ElvaCore.getInstance().getSdkState().getRegion();
    if (region == null || region.equals("")) {
      region = ElvaCore.getInstance().getSessionManager().getRegion();
    }

    if (ElvaCore.getInstance().enabled) {
      topic = new TopicInfo(ElvaCore.getInstance().getSessionManager().getRegion(), appId);
    } else {
      topic = new TopicInfo(region, appId);
    }

    try {
      MQTT mqtt = ChatUtils.createFaqMqttClient(appId, region);
      if (mqtt != null) {
        startConnection(mqtt, enablePolling);
        subscribeTopic();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static boolean isReady() {
    return ready;
  }

  /**
   * Stores the new connection in the field that subscribeTopic and disconnect use. A connect
   * failure sets status 0 and calls disconnectIfHidden. enablePolling can only turn the static
   * polling flag on, never off.
   */
  private void startConnection(MQTT mqtt, boolean enablePolling) {
    connection = mqtt.callbackConnection();
    connection.listener(new MqttListener());

    connection.connect(new Callback<Void>() {
      @Override public void onSuccess(Void value) {
        FaqMqttClient.connectStatus = 1;
        LogBuffer.getInstance().print("Elva ABFaqNetMQTT connect onSuccess! mqttTypeStatus:" + FaqMqttClient.connectStatus);
      }

      @Override public void onFailure(Throwable value) {
        FaqMqttClient.connectStatus = 0;
        LogBuffer.logError("Elva", "ABFaqNetMQTT connect onFailure! mqttTypeStatus:" + FaqMqttClient.connectStatus);
        value.printStackTrace();
        disconnectIfHidden();
      }
    });

    if (enablePolling) {
      setPollingEnabled(true);
    }
  }

  private void subscribeTopic() {
    // The subscribe request is issued right after connect is requested, without waiting for the
    // connect callback.
    Topic[] topics = { new Topic(topic.getPushTopic(), QoS.AT_MOST_ONCE) };
    connection.subscribe(topics, new Callback<byte[]>() {
      @Override public void onSuccess(byte[] qoses) {
        FaqMqttClient.connectStatus = 3;
        LogBuffer.getInstance().print("Elva ABFaqNetMQTT subscribe.onSuccess 订阅主题成功..." + topic.getSubscribeTopic() + " mqttTypeStatus:" + FaqMqttClient.connectStatus);
      }

      @Override public void onFailure(Throwable value) {
        FaqMqttClient.connectStatus = 2;
        LogBuffer.getInstance().print("Elva ABFaqNetMQTT subscribe.onSuccess 订阅主题失败!" + value.getMessage() + "mqttTypeStatus:" + FaqMqttClient.connectStatus);
        value.printStackTrace();
      }
    });
  }

  /**
   * Acts only when cmd is exactly "pushSdkMessage" and params holds an integer "type" equal to 1;
   * other messages are dropped silently. Example: cmd "pushSdkMessage" with type 2 returns without
   * refreshing.
   */
  private void handleIncomingMessage(Map<String, Object> message) {
    if (message == null) {
      return;
    }

    // A params value of another class throws ClassCastException, which the catch in onPublish
    // logs.
    JsonMessage data = (JsonMessage) message.get("params");
    String cmd = (String) message.get("cmd");
    if (StringUtils.isBlank(cmd) ||!cmd.equals("pushSdkMessage")
        || data == null
        || !data.hasKey("type")
        || data.getInt("type") != 1) {
      return;
    }

    ChatUtils.refreshOpenActivities();
  }

  public static void setCachedPayload(String cachedPayload) {
    FaqMqttClient.cachedPayload = cachedPayload;
  }

  public static void setReady(boolean ready) {
    FaqMqttClient.ready = ready;
  }

  public static int getFaqListVersion() {
    return faqListVersion;
  }

  public static void setFaqListVersion(int faqListVersion) {
    FaqMqttClient.faqListVersion = faqListVersion;
  }

  private static boolean isPollingEnabled() {
    return pollingEnabled;
  }

  public static void setPollingEnabled(boolean pollingEnabled) {
    FaqMqttClient.pollingEnabled = pollingEnabled;
  }
  /**
   * Reports "disconnect" while the connected flag is false, and an empty string otherwise.
   */
  public String describeState() {
    if (!connected) {
      return "disconnect";
    } else {
      return "";
    }
  }

  /**
   * Clears both fields after disconnecting so that the early-return guard in connect cannot skip
   * the new connection.
   */
  public void resetAndConnect() {
    disconnect();
    connected = false;
    connection = null;
    // Enables polling on connect only when polling is off; polling stays set once the first
    // reset has run, and every reset still connects.
    connect(!isPollingEnabled());
  }

  /**
   * Connects without turning polling on, and only when a current activity exists and ChatUtils
   * reports a network for it.
   */
  public void connectIfVisible() {
    Activity a = ChatViewRegistry.getCurrentActivity();
    if (a != null && ChatUtils.checkNetwork(a)) {
      connect(false);
    }
  }

  /**
   * Calls disconnect only when a current activity exists and the network check passes for it;
   * otherwise the connection is left as it is.
   */
  public void disconnectIfHidden() {
    Activity a = ChatViewRegistry.getCurrentActivity();
    if (a != null && ChatUtils.checkNetwork(a)) {
      disconnect();
    }
  }

  /**
   * Does nothing when there is no connection. The flag and field are cleared right after the
   * request, without waiting for the callback, so a following connect can start while the old link
   * is still closing.
   */
  private void disconnect() {
    if (connection == null) {
      return;
    }

    connected = false;
    connection.disconnect(new Callback<Void>() {
      @Override public void onSuccess(Void value) {
        FaqMqttClient.connectStatus = 8;
        LogBuffer.getInstance().print("Elva ABFaqNetMQTT mqtt disconnect onSuccess mqttTypeStatus:" + FaqMqttClient.connectStatus);

      }

      @Override public void onFailure(Throwable value) {
        FaqMqttClient.connectStatus = 7;
        LogBuffer.getInstance().print("Elva ABFaqNetMQTT mqtt disconnect onFailure mqttTypeStatus:" + FaqMqttClient.connectStatus);
      }
    });
    connection = null;
  }
}
