// Stand-in for Tencent TUIKit's MessageInfoUtil (TUIKit is not served by any registry).
// const__2 (the name the app calls) turns an IM message into a MessageInfo: a text message gives
// type 0 with its text; a custom message carries JSON {"type": n, ...} and gives type 130
// (videoUrl, autoRead), 135 (title) or 136 (productId, amount). Anything else gives null.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskGiftMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskRechargeMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.model.VideoVirtualMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {

    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_VIRTUAL_VIDEO = 130;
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
        try {
            JSONObject json = new JSONObject(new String(elem.getData(), StandardCharsets.UTF_8));
            int type = json.getInt("type");
            Object data;
            switch (type) {
                case MSG_TYPE_VIRTUAL_VIDEO:
                    data = new VideoVirtualMessage(json.getString("videoUrl"), json.optBoolean("autoRead"));
                    break;
                case MSG_TYPE_ASK_GIFT:
                    data = new AskGiftMessage(json.getString("title"));
                    break;
                case MSG_TYPE_ASK_RECHARGE:
                    data = new AskRechargeMessage(json.getString("productId"), json.optInt("amount"));
                    break;
                default:
                    return null;
            }
            return new MessageInfo(type, message.getSender(), message.isSelf(), null, data);
        } catch (JSONException e) {
            return null;
        }
    }
}
