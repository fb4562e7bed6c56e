package com.miraro.chatbot.network.task;

import com.miraro.chatbot.core.ElvaCore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the host app the number of unread support messages, as {"data":{"cs_message_count":n}}.
 */
public class UnreadCallbackTask implements Runnable {
    private final int count;

    public UnreadCallbackTask(int count) {
        this.count = count;
    }

    @Override
    public void run() {
        try {
            JSONObject data = new JSONObject();
            data.put("cs_message_count", count);
            ElvaCore.getInstance().notifyCallback(new JSONObject().put("data", data).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
