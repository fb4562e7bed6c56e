// Stand-in for the TUIKit custom message "ask for a recharge" (type 136; the kit is not served by
// any registry): the product to buy and the coin amount it gives (else__4, the name the app reads).
package com.tencent.qcloud.tim.uikit.modules.chat.model;

public class AskRechargeMessage {

    public final String productId;
    public final int else__4;

    public AskRechargeMessage(String productId, int amount) {
        this.productId = productId;
        this.else__4 = amount;
    }
}
