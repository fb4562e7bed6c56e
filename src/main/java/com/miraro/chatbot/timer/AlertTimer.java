/*
 * Keeps one lazily created Timer. Once start2 runs, it starts a new thread running
 * FetchMessageTask right away and then every ElvaCore.startTime seconds. stop cancels both the
 * timer and the task and clears them so that start2 can build fresh ones.
 */
package com.miraro.chatbot.timer;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.network.task.FetchMessageTask;

import java.util.Timer;
import java.util.TimerTask;

public class AlertTimer extends Timer {
    private static AlertTimer instance;
    private static TimerTask task;

    private AlertTimer() {
    }

    public static AlertTimer getInstance() {
        if (instance == null) {
            instance = new AlertTimer();
        }
        return instance;
    }

    public void stop() {
        ElvaCore.sdkReady = false;
        if (instance != null) {
            instance.cancel();
            // Cleared because a cancelled java.util.Timer rejects new tasks. The next getInstance
            // or start2 call creates a new one.
            instance = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /** 以 ElvaCore.startTime 秒为间隔周期性地拉取消息 */
    public void start2() {
        // An existing task means polling is already running, and only stop clears it.
        if (task != null) {
            return;
        }
        if (task == null) {
            task = new TimerTask() {
                @Override
                public void run() {
                    FetchMessageTask m = new FetchMessageTask();
                    new Thread(m).start();
                }
            };
        }
        if (instance == null) {
            instance = new AlertTimer();
        }
        // Timer.schedule throws IllegalArgumentException if startTime is zero or less.
        instance.schedule(task, 0, ElvaCore.startTime * 1000L);
    }
}
