/*
 * Starts the SDK's background network tasks, each on a new thread, and gates the two init paths on
 * MqttClient reporting login ready. reloadSdk enables login. startInit and startInitTimer then
 * cancel any Timer from an earlier run and create a fresh one before launching their task, so at
 * most one Timer is held here at a time.
 */
package com.miraro.chatbot.core;

import android.content.Context;

import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.network.task.ConfigRequestTask;
import com.miraro.chatbot.network.task.SdkInitTask;
import com.miraro.chatbot.network.task.StartupTask;
import com.miraro.chatbot.request.BaseRequest;

import java.util.Timer;

public final class ElvaTaskManager {

    /**
     * Replaced on each startInit or startInitTimer call that passes the login check; the previous
     * Timer is cancelled first.
     */
    private Timer timer;

    private static class SingletonHolder {
        private static final ElvaTaskManager INSTANCE = new ElvaTaskManager();
    }

    private ElvaTaskManager() {
    }

    public static ElvaTaskManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Runs the request inside a StartupTask on a new thread, without the login check the init
     * methods apply.
     */
    public void runTask(BaseRequest request) {

        StartupTask startupTask = new StartupTask(request);
        Thread thr = new Thread(startupTask, "\u7A97\u53E3\u4E00");
        thr.start();
    }

    public void reloadSdk() {

        MqttClient.getInstance().enableLogin();
    }

    /**
     * Logs and starts nothing when login is not ready. Otherwise the fresh Timer is handed to
     * SdkInitTask along with the context.
     */
    public void startInitTimer(Context ctx) {
        if (MqttClient.getInstance().isLoginReady()) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();

            SdkInitTask sdkInitTask = new SdkInitTask(ctx, timer);
            Thread thread = new Thread(sdkInitTask, "\u7A97\u53E3\u4E00");
            thread.start();
        } else {
            System.out.println("Elva init not finished !!!----");
        }
    }

    /**
     * Same gate and Timer reset as startInitTimer, but the task launched is a ConfigRequestTask,
     * which receives only the context.
     */
    public void startInit(Context ctx) {
        if (MqttClient.getInstance().isLoginReady()) {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            ConfigRequestTask configRequestTask = new ConfigRequestTask(ctx);
            Thread thread = new Thread(configRequestTask, "\u7A97\u53E3\u4E00");
            thread.start();
        } else {
            System.out.println("Elva init not finished !!!----");
        }
    }

}
