/*
 * Posts one FAQ feedback comment as JSON and routes the server's reply back to the dialog. run
 * sends the request through postFeedback, which returns an empty string on any failure, and run
 * stops there in that case. Otherwise handleResponse reads the flag field, reports it through
 * DialogManager.sendResult, and dismisses the dialog when the flag is true.
 */
package com.miraro.chatbot.feedback;

import android.text.TextUtils;

import com.miraro.chatbot.core.DialogManager;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.model.ChatAccount;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.HttpRequest;
import com.miraro.chatbot.utils.LogBuffer;
import com.miraro.chatbot.utils.ChatConstants;

import org.json.JSONObject;

public class FeedbackSubmitTask implements Runnable {

    private String faqId;
    private String message;
    private String question;
    private ChatMessage2 feedbackItem;

    public FeedbackSubmitTask(String faqId, String message, ChatMessage2 feedbackItem) {
        this.faqId = faqId;
        this.message = message;
        this.feedbackItem = feedbackItem;
    }

    private String postFeedback() {

        // The host comes from MqttClient.getLanguage, with a fixed default host used when that is
        // blank.
        String loginLanguage = MqttClient.getLanguage();
        if (StringUtils.isBlank(loginLanguage)) {
            loginLanguage = "aihelp.net";
        }
        // An API host given with its scheme is used as it is, as ApiUrls does for the other calls.
        String sURL = (loginLanguage.contains("://") ? loginLanguage : "https://" + loginLanguage) + "/elva/api/faqfeedback/like";

        ChatAccount account = ElvaCore.getInstance().getConfig();
        // Player id falls back to the session user id, and player name falls back to anonymous.
        String playerId = ElvaCore.getInstance().getSdkState().getPlayerId();
        if (StringUtils.isBlank(playerId)) {
            playerId = ElvaCore.getInstance().getSessionManager().getUserId();
        }
        String playerName = ElvaCore.getInstance().getSdkState().getPlayerName();
        if (StringUtils.isBlank(playerName)) {
            playerName = "anonymous";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Integer.valueOf throws NumberFormatException for a non-numeric faqId. The catch
            // below turns that, like any other failure, into an empty response, and no request is
            // sent.
            jsonObject.put("FaqId", Integer.valueOf(faqId));
            jsonObject.put("Language", AppConfig.getInstance().getLanguage());
            jsonObject.put("AppId", account.getAppId());
            jsonObject.put("Platform", 2);
            jsonObject.put("Message", message);
            jsonObject.put("SdkVersion", ChatConstants.sdkVersion);
            jsonObject.put("sdkVersionDetail", ChatConstants.fullVersion);
            // App id and player id are joined by a bar; for example, app id 7 and player p1 give
            // 7|p1.
            jsonObject.put("PlayerId", String.format("%s|%s", account.getAppId(), playerId));
            jsonObject.put("PlayerName", playerName);
            jsonObject.put("PlayerQuestion", question);
            jsonObject.put("TicketId", feedbackItem.getTicketId());
            jsonObject.put("PitchonQuestion", feedbackItem.getPitchOnQuestion());
            jsonObject.put("Type", "1");
            jsonObject.put("CreateTime", feedbackItem.getCreateTime());

            HttpRequest httpRequest = new HttpRequest(sURL);
            httpRequest.postJson(jsonObject);
            String response = httpRequest.fetch();
            return response;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void handleResponse(String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);

        LogBuffer.logError("ELVA", response);

        // optBoolean returns false when flag is missing or cannot be read as a boolean, so such
        // replies count as failure. Invalid JSON throws from the constructor above, and run prints
        // the exception without reporting any result.
        boolean flag = jsonObject.optBoolean("flag");
        DialogManager.getInstance().sendResult(flag);

        // Only a true flag closes the dialog; on false it stays open so the user can send again.
        if (flag) {
            DialogManager.getInstance().dismissFeedback();
        }
    }

    @Override
    public void run() {
        try {
            String response = postFeedback();
            if (TextUtils.isEmpty(response)) {
                return;
            }
            handleResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
