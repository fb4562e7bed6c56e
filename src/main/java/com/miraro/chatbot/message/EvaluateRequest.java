/*
 * Builds an evaluation request from a star index, a JSON array of chosen tags and a free-text
 * message. On reply it clears the core's active flag and hands the reply's "fb" and "rateStore"
 * strings to each registered chat view.
 */
package com.miraro.chatbot.message;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.request.BaseRequest;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.HashMap;

import org.json.JSONArray;

public final class EvaluateRequest extends BaseRequest {
    /**
     * Each argument is put in the map as given, so a null tag array or message is sent as a null
     * value.
     */
    public EvaluateRequest(final int i_Star, final JSONArray i_SelectedTags, final String i_ElseMsg) {
        params = new HashMap<String, Object>();
        params.put("choose_list", i_SelectedTags);
        params.put("star_index",  i_Star);
        params.put("else_msg", i_ElseMsg);
        action = "alice.chat.evaluate";
    }

    @Override
    public void handleResponse(JsonMessage i_Msg) {
        // Cleared before any view check, so the flag resets even when no view is registered.
        ElvaCore.getInstance().active = false;
        ChatMainActivity i_ChatActivit = ChatViewRegistry.getActivity();
        if (i_ChatActivit != null) {
            // A missing key falls back to an empty string rather than null.
            String transferMsg = "";
            String rateStore = "";
            if (i_Msg.hasKey("fb")) {
                transferMsg = i_Msg.getString("fb");
            }
            if (i_Msg.hasKey("rateStore")) {
                rateStore = i_Msg.getString("rateStore");
            }
            ChatViewRegistry.getActivity().setConversationEvaluation(transferMsg, rateStore);
        }

        // Checked separately from the activity, so when both views exist each receives the same
        // values.
        if (ChatViewRegistry.getFragment() != null) {
            String transferMsg = "";
            String rateStore = "";
            if (i_Msg.hasKey("fb")) {
                transferMsg = i_Msg.getString("fb");
            }
            if (i_Msg.hasKey("rateStore")) {
                rateStore = i_Msg.getString("rateStore");
            }
            ChatViewRegistry.getFragment().setConversationEvaluation(transferMsg, rateStore);
        }
    }
}
