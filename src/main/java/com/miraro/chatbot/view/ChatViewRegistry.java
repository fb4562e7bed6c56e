/*
 * Four static slots shared across the SDK, each read directly by its getters. The many getters are
 * aliases: the context and view getters return the current activity, six return the chat activity
 * and six the chat fragment. A slot keeps its last value until set again, for example to null, so
 * every caller must null-check.
 */
package com.miraro.chatbot.view;

import android.app.Activity;
import android.content.Context;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.FAQActivity;
import com.miraro.chatbot.op.ChatMainFragment;

/**
 * Registry of the SDK's open screens. The host activity handed to init is the current activity;
 * the chat activity, chat fragment and FAQ screen register themselves while they are shown.
 */
public class ChatViewRegistry {
    /**
     * Returned by getCurrentActivity, getTopActivity, getContext, getView and getActiveView.
     */
    private static Activity currentActivity;
    /**
     * Returned by six getters; null while no chat activity is registered.
     */
    private static ChatMainActivity chatMainActivity;
    /**
     * Returned by six getters; null while no chat fragment is registered.
     */
    private static ChatMainFragment chatMainFragment;
    /**
     * Read by ChatUtils.refreshOpenActivities when a FAQ push arrives.
     */
    private static FAQActivity faqActivity;

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Activity getTopActivity() {
        return currentActivity;
    }

    /**
     * An Activity is a Context, so this returns the same object; ChatUtils uses it for the device
     * info in the login params.
     */
    public static Context getContext() {
        return currentActivity;
    }

    public static Context getView() {
        return currentActivity;
    }

    public static Activity getActiveView() {
        return currentActivity;
    }

    public static void setChatMainActivity(ChatMainActivity activity) {
        chatMainActivity = activity;
    }

    public static ChatMainActivity getChatMainActivity() {
        return chatMainActivity;
    }

    public static ChatMainActivity getActivity() {
        return chatMainActivity;
    }

    public static ChatMainActivity getChatActivity() {
        return chatMainActivity;
    }

    public static ChatMainActivity getChatView() {
        return chatMainActivity;
    }

    public static ChatMainActivity getSsiCallback() {
        return chatMainActivity;
    }

    public static ChatMainActivity getFeedbackListener() {
        return chatMainActivity;
    }

    public static void setChatMainFragment(ChatMainFragment fragment) {
        chatMainFragment = fragment;
    }

    public static ChatMainFragment getChatMainFragment() {
        return chatMainFragment;
    }

    public static ChatMainFragment getFragment() {
        return chatMainFragment;
    }

    public static ChatMainFragment getChatFragment() {
        return chatMainFragment;
    }

    public static ChatMainFragment getWebChatView() {
        return chatMainFragment;
    }

    public static ChatMainFragment getMsgListView() {
        return chatMainFragment;
    }

    public static ChatMainFragment getFeedbackView() {
        return chatMainFragment;
    }

    public static void setFaqActivity(FAQActivity activity) {
        faqActivity = activity;
    }

    public static FAQActivity getFaqActivity() {
        return faqActivity;
    }
}
