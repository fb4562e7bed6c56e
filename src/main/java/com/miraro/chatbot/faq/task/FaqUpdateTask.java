/*
 * Requests the FAQ list with the app id, the configured language and the stored form key. Any list
 * the server returns is stored through ChatRecordManager together with the new key. A request that
 * does not succeed is repeated once with "en", unless the language normalizes to English.
 * ElvaCore's faqUpdateReady flag is false while a list is being stored.
 */
package com.miraro.chatbot.faq.task;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.storage.ChatRecordManager;
import com.miraro.chatbot.utils.ChatConstants;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.LanguageMapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaqUpdateTask implements Runnable {
  private String language;

  private Map<String, String> buildRequestParams() {
    AppConfig config = AppConfig.getInstance();
    language = config.getLanguage();
    Map<String, String> params = new HashMap<String, String>();
    params.put("appid", ElvaCore.getInstance().getConfig().getAppId());
    params.put("l", language);
    params.put("faqkey", config.getFaqDbKeyForm());
    params.put("sdkVersion", ChatConstants.sdkVersion);
    params.put("sdkVersionDetail", ChatConstants.fullVersion);
    return params;
  }

  /**
   * The string from MqttClient.getUserToken() serves as the endpoint; a null or blank value falls
   * back to the fixed URL.
   */
  private boolean sendRequest(Map<String, String> params) throws Exception {
    String endpoint = MqttClient.getUserToken();
    if (StringUtils.isBlank(endpoint)) {
      endpoint = "https://faq.example/elva/api/faqs2";
    }
    HttpRequest request = new HttpRequest(endpoint);
    request.postForm(params);
    return handleResponse(request.fetch());
  }

  /**
   * Returns true when isrefresh is "0", so run makes no retry; otherwise it returns the submit
   * result, or false for a blank body, which triggers the English retry.
   */
  private boolean handleResponse(String raw) throws Exception {
    boolean success = false;
    if (!StringUtils.isBlank(raw)) {
      JSONObject obj = new JSONObject(raw);
      if (StringUtils.safeEquals("0", obj.getString("isrefresh"))) {
        return true;
      }
      JSONArray list = obj.getJSONArray("faqlist");
      if (list != null) {
        ElvaCore.getInstance().faqUpdateReady = false;
        success = new ChatRecordManager().submit(list);
        AppConfig config = AppConfig.getInstance();
        // The returned key is sent as faqkey on the next update.
        config.setFaqDbKeyForm(obj.getString("faqkey"));
      }
    }
    return success;
  }

  @Override public void run() {
    try {
      Map<String, String> params = buildRequestParams();
      if (sendRequest(params)) {
        return;
      }
      // Example: a configured "de" whose submit returns false is retried once with l set to "en".
      language = LanguageMapper.normalizeLocale(language);
      if (language.toLowerCase().equals("en")) {
        return;
      }

      params.put("l", "en");
      sendRequest(params);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // faqUpdateReady is always true after run() ends, even when the request throws.
      ElvaCore.getInstance().faqUpdateReady = true;
    }
  }
}
