// Stand-in for the TUIKit custom message "ask for a gift" (type 135; the kit is not served by any
// registry). goto__3 (the name the app reads) is the title of the prop asked for.
package com.tencent.qcloud.tim.uikit.modules.chat.model;

public class AskGiftMessage {

    public final String goto__3;

    public AskGiftMessage(String propTitle) {
        this.goto__3 = propTitle;
    }
}
