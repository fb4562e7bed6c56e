/*
 * Sends usage-tracking reports to a remote HTTP service along two paths. The JSON path
 * (reportPublishTrack, reportListTrack, reportFaqReadTrack, reportSimilarMatch) starts one new
 * thread per call, builds the host from MqttClient.getLanguage with a built-in fallback, posts a
 * JSON body, then reads and logs the reply. The form path (reportFaqEvent, reportTypedEvent) runs
 * on the calling thread: sendReport merges the caller's fields with the device data kept by
 * storeDeviceInfo and with app, user and SDK fields, then posts them as a form.
 */
package com.miraro.chatbot.utils;

import android.text.TextUtils;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.storage.AppConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsReporter {

    /**
     * Device fields written by storeDeviceInfo and merged into every form report by
     * addCommonParams; it stays empty until storeDeviceInfo stores at least one key, and later
     * calls overwrite the same four keys.
     */
    private static Map<String, String> extraParams = new HashMap<>();
    /**
     * Fire-and-forget: returns as soon as the thread is started, with no result or callback; the
     * parameters are final so the anonymous Runnable can capture them.
     */
    public static void reportPublishTrack(final int publishId, final int type, final int source) {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String language = MqttClient.getLanguage();
                    if (StringUtils.isBlank(language)) {
                        language = "aihelp.net";
                    }
                    String url = new StringBuilder("https://").append(language).append("/elva/api/sdktrack/detail").toString();

                    JSONObject jsonObject = new JSONObject();
                    ElvaCore core = ElvaCore.getInstance();
                    jsonObject.put("publishId", publishId);
                    jsonObject.put("type", type);
                    jsonObject.put("source", source);
                    jsonObject.put("appId", core.getConfig().getAppId());
                    // platform is sent as the number 2 here, while the form path sends the string
                    // "android".
                    jsonObject.put("platform", 2);
                    jsonObject.put("language", AppConfig.getInstance().getLanguage());
                    jsonObject.put("sdkVersion", ChatConstants.sdkVersion);
                    jsonObject.put("sdkVersionDetail", ChatConstants.fullVersion);
                    jsonObject.put("playerId", core.getSdkState().getUserId());
                    jsonObject.put("deviceId", core.getSessionManager().getDeviceId());

                    // Logs the whole request body, including player and device IDs, at error
                    // level.
                    LogBuffer.logError("Elva", "statisticsFaqReadedNum req:"+jsonObject+"req:"+url);

                    HttpRequest request = new HttpRequest(url);
                    request.sendJson(jsonObject);
                    // fetch blocks this worker thread until the reply arrives; the reply is only
                    // logged, never parsed or acted on.
                    String result = request.fetch();
                    LogBuffer.logError("Elva", "statisticsFaqReadedNum result:"+result);
                } catch (Exception e) {
                    // Any failure (JSON, network, or a null in one of the getter chains) is
                    // printed and the report is dropped; there is no retry.
                    e.printStackTrace();
                }
            }
        });
        sender.start();
    }

    /**
     * Expects JSON holding objects HARDWARE and OTHER; a missing object or key throws and is
     * caught, but keys put before the failing one stay. Example: if OTHER lacks Network_Type,
     * country_code and device_model are stored while network_type and os_version keep whatever
     * they held before.
     */
    public static void storeDeviceInfo(String info) {
        try {
            JSONObject deviceInfo = new JSONObject(info);
            JSONObject hardwareInfo = deviceInfo.getJSONObject("HARDWARE");
            JSONObject otherInfo = deviceInfo.getJSONObject("OTHER");

            extraParams.put("country_code", otherInfo.getString("Country_Code"));
            extraParams.put("device_model", hardwareInfo.getString("Device_Model"));
            extraParams.put("network_type", otherInfo.getString("Network_Type"));
            extraParams.put("os_version", otherInfo.getString("OS_Version"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Mutates and returns the same map. Device fields are added first, so any common field written
	 * after them with the same key would overwrite the device value.
	 */
	private static Map<String, String> addCommonParams(Map<String, String> params) {
        // Add the device info to the params
        params.putAll(extraParams);

        // Add the common params to params
        ElvaCore core = ElvaCore.getInstance();
        params.put("appId", core.getConfig().getAppId());
        params.put("platform", "android");
        params.put("sdk_version", ChatConstants.sdkVersion);
        params.put("sdkVersionDetail", ChatConstants.fullVersion);
        params.put("language", AppConfig.getInstance().getLanguage());
        params.put("deviceid", core.getSessionManager().getDeviceId());
        params.put("parseRegisterId", core.getSdkState().getParseRegisterId());
        params.put("server_id", core.getSdkState().getServerId());
        params.put("user_id", core.getSdkState().getUserId());
        params.put("application_version", core.getConfig().getAppVersion());

        return params;
    }

    /**
     * Same thread, host fallback and JSON flow as reportPublishTrack, but posts to the list
     * endpoint with only type plus the shared app, language, SDK and player fields.
     */
    public static void reportListTrack(final int type) {

        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String newAddressUrl = MqttClient.getLanguage();
                    if (StringUtils.isBlank(newAddressUrl)) {
                        newAddressUrl = "aihelp.net";
                    }
                    String url = new StringBuilder("https://").append(newAddressUrl).append("/elva/api/sdktrack/list").toString();
                    JSONObject jsonObject = new JSONObject();
                    ElvaCore core = ElvaCore.getInstance();
                    jsonObject.put("type", type);
                    jsonObject.put("appId", core.getConfig().getAppId());
                    jsonObject.put("platform", 2);
                    jsonObject.put("language", AppConfig.getInstance().getLanguage());
                    jsonObject.put("sdkVersion", ChatConstants.sdkVersion);
                    jsonObject.put("sdkVersionDetail", ChatConstants.fullVersion);
                    jsonObject.put("playerId", core.getSdkState().getUserId());
                    jsonObject.put("deviceId", core.getSessionManager().getDeviceId());
                    LogBuffer.logError("Elva", "statisticsFaqOrOpUseNum req:"+jsonObject+"req:"+url);
                    HttpRequest request = new HttpRequest(url);
                    request.sendJson(jsonObject);
                    String result = request.fetch();
                    LogBuffer.logError("Elva", "statisticsFaqOrOpUseNum result:"+result);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sender.start();

    }

    /**
     * Form report with type1 fixed to "4"; sendReport runs on the caller's thread, so the network
     * call blocks whoever calls this.
     */
    public static void reportFaqEvent(String faqId, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", faqId);
        params.put("type1", "4");
        params.put("type2", type);
        sendReport(params);
    }

    /**
     * Same flow as reportPublishTrack except the identifier key is spelled "Id" and source may be
     * left out.
     */
    public static void reportFaqReadTrack(final int id, final int type, final int source) {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String language = MqttClient.getLanguage();
                    if (StringUtils.isBlank(language)) {
                        language = "aihelp.net";
                    }
                    String url = new StringBuilder("https://").append(language).append("/elva/api/sdktrack/detail").toString();
                    JSONObject jsonObject = new JSONObject();
                    ElvaCore core = ElvaCore.getInstance();
                    jsonObject.put("Id", id);
                    jsonObject.put("type", type);
                    if (source != 0) {// source参数可选，为0时不传
                        jsonObject.put("source", source);
                    }

                    jsonObject.put("appId", core.getConfig().getAppId());
                    jsonObject.put("platform", 2);
                    jsonObject.put("language", AppConfig.getInstance().getLanguage());
                    jsonObject.put("sdkVersion", ChatConstants.sdkVersion);
                    jsonObject.put("sdkVersionDetail", ChatConstants.fullVersion);
                    jsonObject.put("playerId", core.getSdkState().getUserId());
                    jsonObject.put("deviceId", core.getSessionManager().getDeviceId());

                    LogBuffer.logError("Elva", "statisticsFaqReadedNum req:"+jsonObject+"req:"+url);

                    HttpRequest request = new HttpRequest(url);
                    request.sendJson(jsonObject);
                    String result = request.fetch();
                    LogBuffer.logError("Elva", "statisticsFaqReadedNum result:"+result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sender.start();
    }

    /**
     * MqttClient.getNativeLibPath is used as the complete report URL; when it is blank the fixed
     * point endpoint on the default host is used instead.
     */
    private static HttpRequest createReportRequest() {
        String url = MqttClient.getNativeLibPath();
        if (StringUtils.isBlank(url)) {
            url = "https://aihelp.net/elva/api/point";
        }

        if (TextUtils.isEmpty(url)) {
            return null;
        }

        return new HttpRequest(url);
    }

    /**
     * A null map sends nothing; otherwise the common fields are added and the map is posted as a
     * form. Exceptions from merging or sending are printed and dropped.
     */
    private static void sendReport(Map<String, String> params) {

        if (params == null) {
            return;
        }

        HttpRequest request = createReportRequest();
        if (request == null) {
            return;
        }

        try {
            params = addCommonParams(params);
            request.sendForm(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the SimilarAnswerStats endpoint on a new thread with a smaller field set: no player
     * ID, language or platform.
     */
    public static void reportSimilarMatch(final String action, final String message) {

        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String language = MqttClient.getLanguage();
                    if (StringUtils.isBlank(language)) {
                        language = "aihelp.net";
                    }
                    String url = new StringBuilder("https://").append(language).append("/elva/api/sdktrack/SimilarAnswerStats").toString();

                    JSONObject jsonObject = new JSONObject();
                    ElvaCore core = ElvaCore.getInstance();

                    jsonObject.put("appId", core.getConfig().getAppId());
                    jsonObject.put("deviceId", core.getSessionManager().getDeviceId());
                    jsonObject.put("sdkVersion", ChatConstants.sdkVersion);
                    jsonObject.put("sdkVersionDetail", ChatConstants.fullVersion);
                    jsonObject.put("action", action);
                    // message must be the text of a JSON object; new JSONObject(message) throws
                    // for null or any other text, the exception is caught, and nothing is sent.
                    jsonObject.put("message",new JSONObject(message));

                    LogBuffer.logError("Elva", "statisticsIsSimilarMatchNum req:" + jsonObject + "req:" + url);

                    HttpRequest request = new HttpRequest(url);
                    request.sendJson(jsonObject);
                    String result = request.fetch();
                    LogBuffer.logError("Elva", "statisticsIsSimilarMatchNum result:"+result);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sender.start();
    }

    /**
     * Same form flow as reportFaqEvent but with type1 fixed to "13".
     */
    public static void reportTypedEvent(String id, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("type1", "13");
        params.put("type2", type);
        sendReport(params);
    }
}
