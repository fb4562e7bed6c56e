/*
 * Chat AI settings: an ai_mode integer compared against the RANDOM, PARALLEL and SERIAL constants,
 * plus two optional nested blocks whose field initialisers supply the values used when the JSON
 * omits a key.
 */
package com.lanrevel.live.data.model.chat;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ChatConfig implements Serializable {

    public static final int RANDOM = 0;
    public static final int PARALLEL = 1;
    public static final int SERIAL = 2;

    @JSONField(name = "ai_mode")
    public int mode = PARALLEL;

    @JSONField(name = "aia_config")
    public AIAConfig aiaConfig;

    @JSONField(name = "aib_config")
    public AIBConfig aibConfig;

    public class AIAConfig implements Serializable {
        @JSONField(name = "max_coins")
        public int maxCoins = 60;

        @JSONField(name = "robot_switch")
        public boolean isOpen = true;

        /**
         * Kept as text such as the default 60-75 and not split into numbers here.
         */
        @JSONField(name = "robot_2_speech_interval")
        public String interval = "60-75";
    }

    public class AIBConfig implements Serializable {
        @JSONField(name = "switch")
        public boolean isOpen = true;

        @JSONField(name = "maximum")
        public int maximum = 5;

        @JSONField(name = "hangup")
        public int hangup = 20;

        /**
         * A single number as text, unlike the dash range in AIAConfig.interval.
         */
        @JSONField(name = "interval")
        public String interval = "60";

        @JSONField(name = "min_coins")
        public int minCoins = 60;
    }
}
