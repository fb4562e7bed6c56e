/*
 * Fetches the FAQ list with a form POST and, when the server sends one, stores it through
 * ChatEventFacade along with the returned faq key. The request carries the app id, the configured
 * language and the stored YY key. If the request does not succeed and the language does not
 * normalize to English, it is sent once more with "en". ElvaCore's faqRefreshReady flag is cleared
 * while a list is being stored.
 */
package com.miraro.chatbot.faq.task;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.model.ChatAccount;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.storage.ChatEventFacade;
import com.miraro.chatbot.utils.ChatConstants;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.LanguageMapper;
import com.miraro.chatbot.utils.PrefsHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaqRefreshTask implements Runnable {
  private String language;

  private Map<String, String> buildRequestParams() {
    AppConfig config = AppConfig.getInstance();
    language = config.getLanguage();
    ChatAccount account = ElvaCore.getInstance().getConfig();
    Map<String, String> params = new HashMap<String, String>();
    params.put("appid", account.getAppId());
    params.put("l", language);
    params.put("faqkey", config.getFaqYYDbKey());
    params.put("sdkVersion", ChatConstants.sdkVersion);
    params.put("sdkVersionDetail", ChatConstants.fullVersion);
    return params;
  }

  /**
   * The string from MqttClient.getDeviceId() serves as the endpoint; a null or blank value falls
   * back to the fixed URL.
   */
  private boolean sendRequest(Map<String, String> params) throws Exception {
    String endpoint = MqttClient.getDeviceId();
    if (StringUtils.isBlank(endpoint)) {
      endpoint = "https://faq.example/elva/api/faqs1";
    }
    HttpRequest request = new HttpRequest(endpoint);
    request.postForm(params);
    return handleResponse(request.fetch());
  }

  /**
   * Returns true when isrefresh is "0", leaving stored data alone; otherwise it returns the result
   * of submitting faqlist, or false for a blank body. A missing isrefresh key makes org.json
   * throw, and run catches that.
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
        ElvaCore.getInstance().faqRefreshReady = false;
        success = new ChatEventFacade().submit(list);
        AppConfig config = AppConfig.getInstance();
        // The returned key replaces the stored one and is sent as faqkey on the next refresh; the
        // SDK language is saved alongside it.
        config.setFaqYYDbKey(obj.getString("faqkey"));
        PrefsHelper.putString("sqliteFaqOPLanguage", ElvaCore.getInstance().getSdkState().getLanguage());
      } else {
        new ChatEventFacade().flush();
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
      // Example: a configured "fr" that gets a blank response leads to a second request with l set
      // to "en". A locale that normalizes to "en" gets no retry.
      language = LanguageMapper.normalizeLocale(language);
      if (language.toLowerCase().equals("en")) {
        return;
      }
      params.put("l", "en");
      sendRequest(params);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // faqRefreshReady is always true after run() ends, even after an exception or an early
      // return.
      ElvaCore.getInstance().faqRefreshReady = true;
    }
  }
}
