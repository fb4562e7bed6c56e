/*
 * Loads the FAQ list from the server, sending a faq key of "0" rather than a stored key, and
 * stores the list through ChatRecordFacade. It then tells the open FAQ screen to refresh or, on a
 * blank response or an error, to hide its loading state. Messages in a "msgs" array are handed to
 * ChatUtils as pending. A request that does not succeed is retried once in English unless the
 * language normalizes to "en".
 */
package com.miraro.chatbot.faq.task;

import com.miraro.chatbot.FAQActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.message2.ElvaBotHandler;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.storage.ChatRecordFacade;
import com.miraro.chatbot.utils.ChatConstants;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.ChatUtils;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.LanguageMapper;
import com.miraro.chatbot.utils.LogBuffer;
import com.miraro.chatbot.utils.PrefsHelper;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SendFaqTask implements Runnable {
  private String language;

  /**
   * Does nothing when no FAQ screen is registered.
   */
  private void onRequestFailed() {
    FAQActivity ui = ChatViewRegistry.getFaqActivity();
    if (ui != null) {
      ui.hideLoading();
    }
  }

  /**
   * Any non-blank body refreshes the screen even if storing fails, so an English retry can refresh
   * it twice; a blank body only hides loading. The result is the submit outcome, and false when no
   * list is stored.
   */
  private boolean handleResponse(String raw) throws Exception {
    boolean success = false;
    if (!StringUtils.isBlank(raw)) {
      JSONObject obj = new JSONObject(raw);
      if (obj.has("msgs")) {
        JSONArray msgs = obj.optJSONArray("msgs");
        // An empty msgs array is logged but not stored.
        if (msgs.length() > 0) {
          ChatUtils.setPendingMessages(msgs.toString());
        }
        LogBuffer.getInstance().print("Elva SendFaqTask msgs：" + msgs.toString());
      }

      JSONArray list = obj.getJSONArray("faqlist");
      if (list != null) {
        // faqReady is cleared only once a list has arrived; run() sets it back to true in finally,
        // whatever the outcome.
        ElvaCore.getInstance().faqReady = false;
        // Also turns ElvaBotHandler.aiBotActive off before the list is written.
        ElvaBotHandler.aiBotActive = false;
        success = new ChatRecordFacade().submit(list);
        AppConfig config = AppConfig.getInstance();
        config.setFaqDbKey(obj.getString("faqkey"));
        String lang=ElvaCore.getInstance().getSdkState().getLanguage();
        // Records that a first load has completed and which language the stored list belongs to.
        PrefsHelper.putBoolean("isFirstinit", true);
        PrefsHelper.putString("sqliteFaqLanguage", lang);
      }

      onRequestFinished();
    } else {
      onRequestFailed();
    }
    return success;
  }

  private Map<String, String> buildRequestParams() {
    AppConfig config = AppConfig.getInstance();
    language = config.getLanguage();
    Map<String, String> params = new HashMap<String, String>();
    params.put("appid", ElvaCore.getInstance().getConfig().getAppId());
    params.put("l", language);
    params.put("faqkey", "0");
    params.put("sdkVersion", ChatConstants.sdkVersion);
    params.put("sdkVersionDetail", ChatConstants.fullVersion);
    return params;
  }

  /**
   * The string from MqttClient.getClientId() serves as the endpoint; a null or blank value falls
   * back to the fixed URL.
   */
  private boolean sendRequest(Map<String, String> params) throws Exception {
    String endpoint = MqttClient.getClientId();
    if (StringUtils.isBlank(endpoint)) {
      endpoint = "https://faq.example/elva/api/faqs";
    }
    HttpRequest request = new HttpRequest(endpoint);
    request.postForm(params);
    return handleResponse(request.fetch());
  }

  private void onRequestFinished() {
    FAQActivity ui = ChatViewRegistry.getFaqActivity();
    if (ui != null) {
      ui.refreshList();
    }
  }

  @Override public void run() {
    try {
      Map<String, String> params = buildRequestParams();
      if (sendRequest(params)) {
        return;
      }
      language = LanguageMapper.normalizeLocale(language);
      if (language.toLowerCase().equals("en")) {
        return;
      }
      params.put("l", "en");
      sendRequest(params);
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception, including a JSON error from a missing faqlist or faqkey, also hides the
      // screen's loading state.
      onRequestFailed();
    } finally {
      ElvaCore.getInstance().faqReady = true;
    }
  }
}
