/*
 * Holds a request's action name and params map for callers to read; subclasses fill both and
 * override handleResponse, which does nothing by default.
 */
package com.miraro.chatbot.request;

import com.miraro.chatbot.faq.mqtt.JsonMessage;

import java.util.Map;

public abstract class BaseRequest {
    protected String action;
    public Map<String, Object> params;

    public String getAction() {
        return action;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void handleResponse(JsonMessage response) {

    }
}
