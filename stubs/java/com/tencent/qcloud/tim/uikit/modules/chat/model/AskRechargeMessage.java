// Stand-in for the TUIKit custom message "ask for a recharge" (type 136; the kit is not served by
// any registry): the anchor's recharge offer, whose body is the app's PurchaseMessage JSON
// (productId, price, count, currency). else__4 (the name the app reads) is the coin amount it
// gives, its count.
package com.tencent.qcloud.tim.uikit.modules.chat.model;

public class AskRechargeMessage extends PurchaseMessage {

    public final int else__4;

    public AskRechargeMessage(String jsonString) {
        super(jsonString);
        int amount;
        try {
            amount = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        this.else__4 = amount;
    }
}
