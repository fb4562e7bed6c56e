/*
 * Keeps recent log entries in a static in-memory list, newest first, each a map holding message,
 * level and tag, and writes errors to Logcat as well. logError records level 6, which matches
 * Log.ERROR, and then calls Log.e; drainBuffer returns every entry and empties the list, while
 * clearBuffer just drops them. The singleton carries only the debug flag that print reads.
 */
package com.miraro.chatbot.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;

public class LogBuffer {
    private boolean debugEnabled = false;
    private static LinkedList<HashMap> logBuffer = new LinkedList<>();
    private static final int BUFFER_SIZE = 100;
    private static final String LOGCAT_TAG = "ElvaLog";
    private LogBuffer() {
    }

    public static LogBuffer getInstance() {
        return LogBuffer.InstanceHolder.instance;
    }

    /**
     * 使用System.out.println()打印日志
     *
     * @param message 要打印的日志消息
     */
    public void print(String message) {
        // Prints only when the singleton's debugEnabled flag is true.
        if (getInstance().debugEnabled) {
            System.out.println(message);
        }
    }

    /**
     * 空实现，不做任何处理
     *
     * @param message 日志信息
     */
    public static void logOnly(String message) {
    }

    private static void addEntry(Integer level, String tag, String message) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("message", message);
        map.put("level", level);
        map.put("tag", tag);
        appendEntry(map);
    }

    private static void appendEntry(HashMap map) {
        // The cap is checked before insertion, and only a size above 100 triggers removal. For
        // example, 100 entries grow to 101, and after that each add drops the oldest, so the list
        // holds at most 101.
        if (logBuffer.size() > BUFFER_SIZE) {
            try {
                logBuffer.removeLast();
            } catch (NoSuchElementException e) {
                Log.d(LOGCAT_TAG, "Exception No Such Element", e);
            }
        }

        logBuffer.addFirst(map);
    }

    /**
     * The holder class loads on the first getInstance call, which creates the instance lazily.
     */
    private static class InstanceHolder {
        private static final LogBuffer instance = new LogBuffer();

        private InstanceHolder() {

        }
    }

    public static void clearBuffer() {
        logBuffer.clear();
    }

    public static int logError(String tag, String message) {
        addEntry(6, tag, message);
        return Log.e(tag, message);
    }



    public static ArrayList<HashMap> drainBuffer() {
        // Returns null rather than an empty list when there is nothing to drain. Otherwise it
        // returns the entries newest first, the same order as the buffer.
        if (logBuffer.size() == 0) {
            return null;
        } else {
            ArrayList<HashMap> logs = new ArrayList();
            int bufSize = logBuffer.size();

            for (int i = 0; i < bufSize; ++i) {
                try {
                    logs.add(logBuffer.removeFirst());
                } catch (NoSuchElementException e) {
                    Log.d("ElvaLog", "Exception No Such Element", e);
                }
            }

            logBuffer.clear();
            return logs;
        }
    }
}
