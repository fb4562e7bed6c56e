package com.miraro.chatbot.timer;

import com.miraro.chatbot.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 超时任务
 * <p>
 * 触发时停止关联的 Timer，并把对应的消息标记为超时状态。
 * </p>
 */
public class TimeoutTask extends TimerTask {
    /** 关联的定时器 */
    private Timer timer;

    /** 关联消息的 ID */
    private String title;

    /**
     * 构造函数
     *
     * @param timer 定时器实例
     * @param messageId  关联消息的 ID
     */
    public TimeoutTask(Timer timer , String messageId) {
        this.timer = timer;
        this.title = messageId;
    }

    /**
     * 停止定时器
     * <p>
     * 停止 Timer 并取消 TimerTask 自身。
     * </p>
     */
    public void cancelTimer() {
        // Null check lets the method run twice, as when run calls it and finishItem cancels it
        // again.
        if (this.timer != null) {
            // Cancelling the Timer drops every task it holds, so each message needs a Timer of its
            // own.
            this.timer.cancel();
            this.timer = null;
        }
        this.cancel();
    }

    public Timer getTimer() {
        return this.timer;
    }

    @Override
    public void run() {
        // Stops the timer first so a one-shot task is never run again, then marks the message.
        cancelTimer();
        if (!StringUtils.isBlank(this.title)) {
            AlertDispatcher.markClosed(this.title);
        }
    }

}
