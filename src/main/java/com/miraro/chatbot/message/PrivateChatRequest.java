/*
 * Builds a chat.private request from the message, image flag, timestamp and the MQTT client's last
 * message as tags, and handles its reply. Buffered logs are attached only while ElvaCore's
 * messagesLoaded is false. A reply counts as success when its JSON has flag true or state "ok";
 * success may set MqttClient flags and finishes the alert item for the reply's timestamp.
 */
package com.miraro.chatbot.message;

import com.miraro.chatbot.timer.AlertDispatcher;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.request.BaseRequest;
import com.miraro.chatbot.utils.LogBuffer;
import com.miraro.chatbot.utils.NetworkUtils;
import com.miraro.chatbot.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Private chat (chat.private) request.
 */
public class PrivateChatRequest extends BaseRequest {

	public PrivateChatRequest(String msg, String imgFlag, long timeStamp) {
		params = new HashMap<String, Object>();
		params.put("msg", msg);
		params.put("imgFlag", imgFlag);
		params.put("timeStamp", timeStamp);
		params.put("chatTags", MqttClient.lastMessage);
		action = "chat.private";
		// If messages are not loaded yet, attach the buffered logs, then mark messagesLoaded.
		if (!ElvaCore.getInstance().messagesLoaded) {
			ArrayList<HashMap> dataBuffer = LogBuffer.drainBuffer();
			if (dataBuffer != null && dataBuffer.size() > 0) {
				// Logs go in only when the drained buffer is non-empty; the flag below is set
				// either way, so later requests carry none.
				params.put("logs", StringUtils.listToJsonString(dataBuffer));
			}
			ElvaCore.getInstance().messagesLoaded = true;
		}
	}

	@Override
	public void handleResponse(JsonMessage response) {
		if (response != null) {
			String responseStr = response.toJsonString();
			if (!StringUtils.isBlank(responseStr)) {
				try {
					JSONObject responseJSON = new JSONObject(responseStr);
					boolean flag = responseJSON.optBoolean("flag");
					String state = responseJSON.optString("state");
					if (flag || (!StringUtils.isBlank(state) && state.equals("ok"))) {
						// Only retry counts 1 and 2 change a flag; any other count leaves both
						// untouched.
						if (MqttClient.retryCount == 1) {
							MqttClient.testMode = true;
						}
						if (MqttClient.retryCount == 2) {
							MqttClient.sending = true;
						}
						// After a successful chat.private response, finish the item for its timestamp.
						if (response.hasKey("timeStamp")) {
							AlertDispatcher.finishItem(response.getString("timeStamp"));
						}
					}
					// Runs for any parsed reply, successful or not.
					NetworkUtils.handleUploadLogPush(response);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
