/*
 * Sends one-to-one custom IM messages to a user: either a gift, built from a VPBProp and the
 * logged-in user, or the outcome of a call. Both paths fill a message model, turn it into JSON and
 * pass it to send. send adds the message type under "type" and posts the UTF-8 bytes through
 * V2TIMManager. Only the gift path reports back through a callback; call status is sent without
 * one.
 */
package com.lanrevel.live.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanrevel.live.app.core.SessionManager;
import com.lanrevel.live.app.sdks.LiveManager;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.data.model.chat.VPBProp;
import com.lanrevel.live.data.model.user.User;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.model.GiftMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.VideoCallStatusMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * IM messages the call and chat screens send to the anchor: a gift and the outcome of a call, as
 * custom messages carrying the JSON of GiftMessage / VideoCallStatusMessage with their message type
 * (MessageInfoUtil) added.
 */
public class ChatMessageUtils {

    /**
     * The callback gets the sent message, or the error text when sending failed.
     */
    public static void sendGiftMessage(String userId, String userName, VPBProp prop, ValueCallback<Object> callback) {
        GiftMessage message = new GiftMessage();
        message.giftId = prop.id;
        message.giftName = prop.title;
        message.imageUrl = prop.iconUrl;
        message.receiverId = userId;
        // sendTime is in whole seconds: 12,345,678 ms gives "12345".
        message.sendTime = String.valueOf(System.currentTimeMillis() / 1000);
        message.setUser(SessionManager.currentLoginUser());
        send(userId, MessageInfoUtil.MSG_TYPE_GIFT, message.toJsonString(), callback);
    }

    /**
     * Text that is empty or only blanks is not sent.
     */
    public static boolean isMessageAllowed(Context context, String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim());
    }

    /**
     * Records the outcome of a call in the chat with the anchor (userId, userName).
     */
    public static void sendVideoCallStatus(String userId, String userName, String duration,
                                           LiveManager.MessageStatus status, boolean fromCaller) {
        VideoCallStatusMessage message = new VideoCallStatusMessage();
        // The LiveManager status is matched to VideoCallStatusMessage.NewStatus by constant name,
        // so both enums need a constant of the same name, or valueOf throws
        // IllegalArgumentException.
        message.setCallStatus(VideoCallStatusMessage.NewStatus.valueOf(status.name()).status);
        message.setDuration(duration);
        User anchor = new User();
        anchor.setUserId(userId);
        anchor.setUserName(userName);
        // fromCaller decides whose user goes with the message: the logged-in user when they placed
        // the call, otherwise an anchor User built from userId and userName.
        message.setUser(fromCaller ? SessionManager.currentLoginUser() : anchor);
        send(userId, MessageInfoUtil.MSG_TYPE_CALL_STATUS, message.toJsonString(), null);
    }

    /**
     * The "type" key is added to the model's JSON, replacing any value already under it; JSON that
     * can't be parsed is sent unchanged and so carries no type.
     */
    private static void send(String userId, int type, String json, ValueCallback<Object> callback) {
        String body;
        try {
            body = new JSONObject(json).put("type", type).toString();
        } catch (JSONException e) {
            body = json;
        }
        V2TIMManager.getInstance().sendC2CCustomMessage(body.getBytes(StandardCharsets.UTF_8), userId,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (callback != null) {
                            callback.accept(v2TIMMessage);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            // On failure the callback gets the error description, or the numeric
                            // code as text when there is none, so a String means failure and a
                            // V2TIMMessage means success.
                            callback.accept(desc == null ? String.valueOf(code) : desc);
                        }
                    }
                });
    }
}
