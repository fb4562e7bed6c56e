package com.miraro.chatbot.network.task;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Retries the init request after a failed one: a new ConfigRequestTask runs on its own thread
 * after RETRY_DELAY_MS.
 */
public class SdkInitTask implements Runnable {
    static final long RETRY_DELAY_MS = 30000L;
    private final Context context;
    private final Timer timer;

    public SdkInitTask(Context context, Timer timer) {
        this.context = context;
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Thread(new ConfigRequestTask(context)).start();
            }
        }, RETRY_DELAY_MS);
    }
}
