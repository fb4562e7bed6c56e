// Stand-in for the TUIKit custom message "ask for a gift" (type 135; the kit is not served by any
// registry): the anchor's gift request, whose body is the app's GiftRequestMessage JSON (giftID,
// giftName, iconUrl, requesterID, ...); giftName is the title of the prop asked for.
package com.tencent.qcloud.tim.uikit.modules.chat.model;

public class AskGiftMessage extends GiftRequestMessage {

    public AskGiftMessage(String jsonString) {
        super(jsonString);
    }
}
