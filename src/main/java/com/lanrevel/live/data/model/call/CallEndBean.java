/*
 * Call summary totals read from JSON: remaining coins, total gift coins, total video chat duration
 * and total video chat price, each held as a primitive long behind a getter and a setter.
 */
package com.lanrevel.live.data.model.call;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CallEndBean implements Serializable {
    /**
     * Primitive long, unlike the boxed Long in CallDetailBean, so an absent key reads as 0 and
     * cannot be told apart from a real zero.
     */
    @JSONField(name = "remain_coins")
    private long remainCoins;

    @JSONField(name = "total_gift_coins")
    private long totalGiftCoins;

    @JSONField(name = "total_video_chat_duration")
    private long totalVideoChatDuration;

    @JSONField(name = "total_video_chat_price")
    private long totalVideoChatPrice;

    public long getRemainCoins() {
        return remainCoins;
    }

    public long getTotalGiftCoins() {
        return totalGiftCoins;
    }

    public long getTotalVideoChatDuration() {
        return totalVideoChatDuration;
    }

    public long getTotalVideoChatPrice() {
        return totalVideoChatPrice;
    }

    public void setRemainCoins(long remainCoins) {
        this.remainCoins = remainCoins;
    }

    public void setTotalGiftCoins(long totalGiftCoins) {
        this.totalGiftCoins = totalGiftCoins;
    }

    public void setTotalVideoChatDuration(long totalVideoChatDuration) {
        this.totalVideoChatDuration = totalVideoChatDuration;
    }

    public void setTotalVideoChatPrice(long totalVideoChatPrice) {
        this.totalVideoChatPrice = totalVideoChatPrice;
    }
}
