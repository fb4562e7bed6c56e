/*
 * Updates the conversation messages held by the chat activity and fragment that ChatViewRegistry
 * returns, looked up again on each call. markClosed sets a matching message's status to 2.
 * scheduleTimeout puts that message's TimeoutTask on its own timer to fire after 120000 ms.
 * finishItem cancels that task, detaches it and sets status 3. TimeoutTask.run calls markClosed
 * with its message id, so a scheduled message that is not finished within two minutes ends with
 * status 2. Each public method runs the activity helper and then the fragment helper, so both are
 * updated when both are registered.
 */
package com.miraro.chatbot.timer;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.ArrayList;

public class AlertDispatcher {

    /**
     * The argument is compared against message ids, not titles. A null or blank value leaves both
     * lists unchanged.
     */
    public static void markClosed(String title) {
        ChatMainActivity activity = ChatViewRegistry.getActivity();
        ChatMainFragment fragment = ChatViewRegistry.getFragment();
        if (activity != null) {
            markInActivity(activity, title);
        }
        if (fragment != null) {
            markInFragment(fragment, title);
        }
    }

    /**
     * Only the first message whose id equals mid is changed, and later duplicates keep their
     * status. The same list object is then passed back to the activity's setter.
     */
    private static void markInActivity(ChatMainActivity activity, String mid) {
        ArrayList<ChatMessage2> list = activity.getConversationDataList();
        if (list == null || list.size() <= 0) {
            return;
        }
        if (StringUtils.isBlank(mid)) {
            return;
        }
        int n = list.size();
        for (int i = 0; i < n; i++) {
            ChatMessage2 c = list.get(i);
            if (c == null) continue;
            if (StringUtils.isBlank(c.getMessageId())) continue;
            if (c.getMessageId().equals(mid)) {
                c.setStatus(2);
                break;
            }
        }
        activity.setConversationDataList(list);
    }

    /**
     * Same lookup as markInActivity, run against the fragment's list. A change to the match rule
     * must be made in both copies.
     */
    private static void markInFragment(ChatMainFragment fragment, String mid) {
        ArrayList<ChatMessage2> list = fragment.getConversationDataList();
        if (list == null || list.size() <= 0) {
            return;
        }
        if (StringUtils.isBlank(mid)) {
            return;
        }
        int n = list.size();
        for (int i = 0; i < n; i++) {
            ChatMessage2 c = list.get(i);
            if (c == null) continue;
            if (StringUtils.isBlank(c.getMessageId())) continue;
            if (c.getMessageId().equals(mid)) {
                c.setStatus(2);
                break;
            }
        }
        fragment.setConversationDataList(list);
    }

    /**
     * Schedules only the first matching message's task, as a one-shot delay of 120000 ms on the
     * timer the task was built with. Nothing is written back, since no message field changes.
     * java.util.Timer throws IllegalStateException if that task was already scheduled or
     * cancelled. After finishItem the message has no task, so a later call finds nothing to
     * schedule.
     */
    private static void scheduleTimeoutInActivity(ChatMainActivity activity, String mid) {
        ArrayList<ChatMessage2> list = activity.getConversationDataList();
        if (list == null || list.size() <= 0) {
            return;
        }
        if (StringUtils.isBlank(mid)) {
            return;
        }
        int n = list.size();
        for (int i = 0; i < n; i++) {
            ChatMessage2 c = list.get(i);
            if (c == null) continue;
            if (StringUtils.isBlank(c.getMessageId())) continue;
            if (c.getMessageId().equals(mid) && c.getTimeoutTask() != null) {
                c.getTimeoutTask().getTimer().schedule(c.getTimeoutTask(), 120000);
                break;
            }
        }
    }
    /**
     * Fragment counterpart of scheduleTimeoutInActivity, with the same lookup and delay.
     */
    private static void scheduleTimeoutInFragment(ChatMainFragment fragment, String mid) {
        ArrayList<ChatMessage2> list = fragment.getConversationDataList();
        if (list == null || list.size() <= 0) {
            return;
        }
        if (StringUtils.isBlank(mid)) {
            return;
        }
        int n = list.size();
        for (int i = 0; i < n; i++) {
            ChatMessage2 c = list.get(i);
            if (c == null) continue;
            if (StringUtils.isBlank(c.getMessageId())) continue;
            if (c.getMessageId().equals(mid) && c.getTimeoutTask() != null) {
                c.getTimeoutTask().getTimer().schedule(c.getTimeoutTask(), 120000);
                break;
            }
        }
    }


    /**
     * Cancels the matching message's timer and task before dropping the reference. A pending
     * timeout therefore cannot later call markClosed and overwrite status 3 with 2.
     */
    private static void finishInActivity(ChatMainActivity activity, String sid) {
        ArrayList<ChatMessage2> list = activity.getConversationDataList();
        if (list == null || list.size() <= 0) {
            return;
        }
        if (StringUtils.isBlank(sid)) {
            return;
        }
        int n = list.size();
        for (int i = 0; i < n; i++) {
            ChatMessage2 c = list.get(i);
            if (c == null) continue;
            if (StringUtils.isBlank(c.getMessageId())) continue;
            if (c.getMessageId().equals(sid)) {
                if (c.getTimeoutTask() != null) {
                    c.getTimeoutTask().cancelTimer();
                }
                c.setTimeoutTask(null);
                c.setStatus(3);
                break;
            }
        }
        activity.setConversationDataList(list);
    }
    private static void finishInFragment(ChatMainFragment fragment, String sid) {
        ArrayList<ChatMessage2> list = fragment.getConversationDataList();
        if (list == null || list.size() <= 0) {
            return;
        }
        if (StringUtils.isBlank(sid)) {
            return;
        }
        int n = list.size();
        for (int i = 0; i < n; i++) {
            ChatMessage2 c = list.get(i);
            if (c == null) continue;
            if (StringUtils.isBlank(c.getMessageId())) continue;
            if (c.getMessageId().equals(sid)) {
                if (c.getTimeoutTask() != null) {
                    c.getTimeoutTask().cancelTimer();
                }
                c.setTimeoutTask(null);
                c.setStatus(3);
                break;
            }
        }
        fragment.setConversationDataList(list);
    }

    public static void scheduleTimeout(String messageId) {
        ChatMainActivity activity = ChatViewRegistry.getActivity();
        ChatMainFragment fragment = ChatViewRegistry.getFragment();
        if (activity != null) {
            scheduleTimeoutInActivity(activity, messageId);
        }
        if (fragment != null) {
            scheduleTimeoutInFragment(fragment, messageId);
        }
    }

    /**
     * As with markClosed, the argument is matched against message ids.
     */
    public static void finishItem(String title) {
        ChatMainActivity activity = ChatViewRegistry.getActivity();
        ChatMainFragment fragment = ChatViewRegistry.getFragment();
        if (activity != null) {
            finishInActivity(activity, title);

        }
        if (fragment != null) {
            finishInFragment(fragment, title);
        }
    }
}
