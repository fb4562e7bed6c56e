/*
 * Holds two ints from JSON, interval and countdown (stored as countDown); both stay 0 when absent,
 * and no unit or relation between them is enforced here.
 */
package com.lanrevel.live.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class RewardResponse implements Serializable {

    @JSONField(name = "interval")
    private int interval;

    @JSONField(name = "countdown")
    private int countDown;

    public int getCountDown() {
        return countDown;
    }

    public int getInterval() {
        return interval;
    }

    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
