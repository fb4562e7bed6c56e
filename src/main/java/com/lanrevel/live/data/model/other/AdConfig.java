/*
 * Holds ad settings from JSON as public fields. The mute value and the per-ad reward are strings,
 * and chances is a boxed Integer that stays null when absent.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AdConfig implements Serializable {

    @JSONField(name = "ismute")
    public String ismute;

    @JSONField(name = "isactivite")
    public boolean isactivite;

    @JSONField(name = "rewardperad")
    public String rewardperAd;

    @JSONField(name = "chances")
    public Integer chances;
}
