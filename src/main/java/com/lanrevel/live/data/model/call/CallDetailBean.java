/*
 * Per-call billing figures parsed from JSON: remaining duration, video chat price and remaining
 * coins.
 */
package com.lanrevel.live.data.model.call;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CallDetailBean implements Serializable {
    /**
     * Boxed Long, as are the other two fields, so a key absent from the JSON leaves null rather
     * than 0, and unboxing it without a null check throws.
     */
    @JSONField(name = "remain_durations")
    private Long remainDuration;

    @JSONField(name = "video_chat_price")
    private Long chatPrice;

    @JSONField(name = "remain_coins")
    private Long remainCoins;

    public Long getChatPrice() {
        return chatPrice;
    }

    public Long getRemainCoins() {
        return remainCoins;
    }

    public Long getRemainDuration() {
        return remainDuration;
    }

    public void setChatPrice(Long chatPrice) {
        this.chatPrice = chatPrice;
    }

    public void setRemainCoins(Long remainCoins) {
        this.remainCoins = remainCoins;
    }

    public void setRemainDuration(Long remainDuration) {
        this.remainDuration = remainDuration;
    }
}
