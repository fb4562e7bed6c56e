// Stand-in for the TUIKit custom message "ask for a recharge" (type 136; the kit is not served by
// any registry): the anchor's recharge offer, whose body is the app's PurchaseMessage JSON
// (productId, price, count, currency). coinCount is the coin amount it gives, its count as a number.
package com.tencent.qcloud.tim.uikit.modules.chat.model;

public class AskRechargeMessage extends PurchaseMessage {

    public final int coinCount;

    public AskRechargeMessage(String jsonString) {
        super(jsonString);
        int amount;
        try {
            amount = Integer.parseInt(count);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        this.coinCount = amount;
    }
}
