// Stand-in for the TUIKit custom message "ask for a gift" (type 135; the kit is not served by any
// registry): the anchor's gift request, whose body is the app's GiftRequestMessage JSON (giftID,
// giftName, iconUrl, requesterID, ...). goto__3 (the name the app reads) is the title of the prop
// asked for, its giftName.
package com.tencent.qcloud.tim.uikit.modules.chat.model;

public class AskGiftMessage extends GiftRequestMessage {

    public final String goto__3;

    public AskGiftMessage(String jsonString) {
        super(jsonString);
        this.goto__3 = giftName;
    }
}
