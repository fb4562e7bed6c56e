/*
 * Wraps an org.json JSONObject so callers can read typed values by key without handling
 * JSONException. Each getter first checks hasKey, then reads; on a missing key or a failed read it
 * prints the stack trace and returns null, or an empty list for arrays. Nested objects and array
 * elements come back as new JsonMessage instances, so the same null-on-failure reads apply at
 * every depth.
 */
package com.miraro.chatbot.faq.mqtt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonMessage {

    private JSONObject json;
    private String raw;

    /**
     * The JSON text is rendered once here and cached, so later changes to the passed object do not
     * show up in toJsonString.
     */
    public JsonMessage(JSONObject json) {
        this.json = json;
        this.raw = json.toString();
    }

    public String toJsonString() {
        return this.raw;
    }

    public boolean hasKey(String key) {
        try {
            return this.json.has(key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String getString(String key) {
        if (!hasKey(key)) {
            return null;
        }
        try {
            return this.json.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns an empty list, not null, when the key is absent. If an element is not an object, the
     * JSONException ends the loop and the elements already wrapped are returned.
     */
    public List<JsonMessage> getObjectList(String key) {
        List<JsonMessage> objectList = new ArrayList<>();
        if (!hasKey(key)) {
            return objectList;
        }
        try {
            JSONArray array = this.json.getJSONArray(key);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    objectList.add(new JsonMessage(array.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectList;
    }

    /**
     * A value that cannot be read as an int yields null, the same as an absent key.
     */
    public Integer getInt(String key) {
        if (!hasKey(key)) {
            return null;
        }
        try {
            return this.json.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public JsonMessage getObject(String key) {
        if (!hasKey(key)) {
            return null;
        }
        try {
            JSONObject obj = this.json.getJSONObject(key);
            return new JsonMessage(obj);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Long getLong(String key) {
        if (!hasKey(key)) {
            return null;
        }
        try {
            return this.json.getLong(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
