// Stand-in for Tencent TUIKit's MessageInfoUtil (TUIKit is not served by any registry).
// const__2 (the name the app calls) turns an IM message into a MessageInfo: a text message gives
// type 0 with its text; a custom message carries the JSON of one of the app's message models with
// its type added ({"type": n, ...}) and gives that model as its data and, as the kit's summary of a
// custom message, a short label as its content. Anything else gives null.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.content.Context;

import com.lanrevel.live.R;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskGiftMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskRechargeMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.GiftMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.ImageMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.VideoCallStatusMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.VideoMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.VideoVirtualMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.VoiceMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static final int MSG_TYPE_TEXT = 0;
    /** ImageMessage: a picture at a URL. */
    public static final int MSG_TYPE_IMAGE = 32;
    /** VoiceMessage: a voice clip at a URL. */
    public static final int MSG_TYPE_AUDIO = 48;
    /** VideoMessage: a video at a URL with its thumbnail. */
    public static final int MSG_TYPE_VIDEO = 64;
    public static final int MSG_TYPE_VIRTUAL_VIDEO = 130;
    /** GiftMessage: a gift sent. */
    public static final int MSG_TYPE_GIFT = 131;
    /** VideoCallStatusMessage: how a call ended. */
    public static final int MSG_TYPE_CALL_STATUS = 132;
    public static final int MSG_TYPE_ASK_GIFT = 135;
    public static final int MSG_TYPE_ASK_RECHARGE = 136;

    public static MessageInfo const__2(V2TIMMessage message) {
        if (message == null) {
            return null;
        }
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            return new MessageInfo(MSG_TYPE_TEXT, message.getSender(), message.isSelf(),
                    message.getTextElem().getText(), null);
        }
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        V2TIMCustomElem elem = message.getCustomElem();
        if (elem == null || elem.getData() == null) {
            return null;
        }
        String body = new String(elem.getData(), StandardCharsets.UTF_8);
        try {
            JSONObject json = new JSONObject(body);
            int type = json.getInt("type");
            Object data;
            int summary;
            switch (type) {
                case MSG_TYPE_IMAGE:
                    data = new ImageMessage(body);
                    summary = R.string.tuikit_summary_image;
                    break;
                case MSG_TYPE_AUDIO:
                    data = new VoiceMessage(body);
                    summary = R.string.tuikit_summary_voice;
                    break;
                case MSG_TYPE_VIDEO:
                    data = new VideoMessage(body);
                    summary = R.string.tuikit_summary_video;
                    break;
                case MSG_TYPE_VIRTUAL_VIDEO:
                    data = new VideoVirtualMessage(json.getString("videoUrl"), json.optBoolean("autoRead"));
                    summary = R.string.tuikit_summary_video;
                    break;
                case MSG_TYPE_GIFT:
                    data = new GiftMessage(body);
                    summary = R.string.tuikit_summary_gift;
                    break;
                case MSG_TYPE_CALL_STATUS:
                    data = new VideoCallStatusMessage(body);
                    summary = R.string.tuikit_summary_call;
                    break;
                case MSG_TYPE_ASK_GIFT:
                    data = new AskGiftMessage(body);
                    summary = R.string.tuikit_summary_ask_gift;
                    break;
                case MSG_TYPE_ASK_RECHARGE:
                    data = new AskRechargeMessage(body);
                    summary = R.string.tuikit_summary_ask_recharge;
                    break;
                default:
                    return null;
            }
            Context context = TUIKit.getContext();
            return new MessageInfo(type, message.getSender(), message.isSelf(),
                    context == null ? null : context.getString(summary), data);
        } catch (JSONException e) {
            return null;
        }
    }
}
