/*
 * Sends a like or dislike for an FAQ answer identified by its timestamp. On reply it passes the
 * ticket id, the timestamp, the like value as an int and optional feedback text to each registered
 * chat view.
 */
package com.miraro.chatbot.message;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.request.BaseRequest;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.HashMap;

public final class FaqLikeRequest extends BaseRequest {

    public FaqLikeRequest(final String i_IsLike, final String i_TimeStamp) {
        params = new HashMap<String, Object>();
        params.put("isLike", i_IsLike);
        // The timestamp comes in as a string but is sent as a long, so a null or non-numeric value
        // makes Long.parseLong throw NumberFormatException while the request is being built.
        params.put("timeMillis",  Long.parseLong(i_TimeStamp));
        action = "alice.faq.like";
    }

    @Override
    public void handleResponse(JsonMessage i_Msg) {
        ChatMainActivity i_ChatActivity = ChatViewRegistry.getActivity();
        if (i_ChatActivity != null) {
            // The reply echoes timeMillis, which is turned back into a string for the view, so
            // 12345 is passed on as "12345".
            final Long timeMillis = i_Msg.getLong("timeMillis");
            final String isLike = i_Msg.getString("isLike");
            String feedback = "";
            if (i_Msg.hasKey("feedback")) {
                feedback = i_Msg.getString("feedback");
            }
            // isLike must be an integer string such as "1"; any other value throws
            // NumberFormatException here.
            int like = Integer.parseInt(isLike);
            final String i_TicketId = i_Msg.getString("ticketId");
            ChatViewRegistry.getActivity().setMsgCommentFlag(i_TicketId, Long.toString(timeMillis), like, feedback);
        }

        // The same extraction is repeated for the fragment, independent of the activity branch.
        if (ChatViewRegistry.getFragment() != null) {
            final Long timeMillis = i_Msg.getLong("timeMillis");
            final String isLike = i_Msg.getString("isLike");
            String feedback = "";
            if (i_Msg.hasKey("feedback")) {
                feedback = i_Msg.getString("feedback");
            }
            int like = Integer.parseInt(isLike);
            final String i_TicketId = i_Msg.getString("ticketId");
            ChatViewRegistry.getFragment().setMsgCommentFlag(i_TicketId, Long.toString(timeMillis), like, feedback);
        }
    }
}
