/*
 * Routes a user's outgoing chat message into the open chat views and onto the network. sendMessage
 * looks up the open activity and fragment through ChatViewRegistry and drops any earlier entry
 * whose message id equals the given timestamp. It then takes the text path for type "0" and the
 * file path for any other type. With a network, a message is handed to ElvaTaskManager.runTask as
 * a PrivateChatRequest or to a MediaFiles upload; without one, it is only added to the views with
 * msgStatus 2. getUserMessages and isInitFailed read the same view and lifecycle state for outside
 * callers.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.util.Log;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.core.ElvaTaskManager;
import com.miraro.chatbot.lifecycle.MainLifecycleCallback;
import com.miraro.chatbot.model.ChatMessage;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.message.PrivateChatRequest;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.timer.TimeoutTask;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ChatMessageSender {
    /**
     * 点击发送后,将聊天信息直接显示在本地
     */
    private static void showLocalMessage(String isPlainMessage, String message, Activity activity, long timeStamp, ChatMainActivity mainActivity, ChatMainFragment mainFragment) {
        ChatMessage sdkState = ElvaCore.getInstance().getSdkState();
        Map<String, String> msgDetail = new HashMap<String, String>();
        msgDetail.put("msg", message);
        msgDetail.put("imgFlag", isPlainMessage);
        msgDetail.put("timeStamp", String.valueOf(timeStamp));
        // Status 2 is the value every offline branch in this class stores. This entry is shown
        // without a timeout task, unlike the online path through displayMessage.
        msgDetail.put("msgStatus", String.valueOf(2));
        ChatAndroidUtils.hideKeyboard(activity);
        if (mainActivity != null) {
            mainActivity.showConversationInList(sdkState.getUserId(), sdkState.getUserName(), msgDetail, 0);
        }
        if (mainFragment != null) {
            mainFragment.showConversationInList(sdkState.getUserId(), sdkState.getUserName(), msgDetail, 0);
        }
    }

    /**
     * Display the user's own message in the open chat views.
     *
     * @param msg  改Map表示的是要发送消息的内容
     */
    public static void displayMessage(Map<String, String> msg, Activity aty) {
        // Each open view gets its own branch, and both receive the same map. A msgStatus put by
        // the activity's offline branch is therefore already present when the fragment branch
        // runs.
        ChatMainActivity chatActivity = ChatViewRegistry.getChatMainActivity();
        ChatMainFragment chatFragment = ChatViewRegistry.getChatMainFragment();

        if (chatActivity != null) {
            sendMessageToActivity(chatActivity, msg, aty);
        }

        if (chatFragment != null) {
            showMySelfMessageInFragment(chatFragment, msg, aty);
        }
    }

    /**
     * Send media file to server.
     * Without a network connection the message is shown locally as failed.
     */
    private static void sendFileMessage(String isPlainMessage, String content, String path, Activity activity,
                                        ChatMainActivity mainActivity, ChatMainFragment mainFragment) {
        // The same timestamp goes to the upload and to the request, so both refer to one message.
        long timestamp = System.currentTimeMillis();
        // A blank path falls back to content, so the caller may pass the local file either way.
        // For example, path "" with content "/sdcard/a.jpg" uploads that file.
        String file = path;
        if (StringUtils.isBlank(file)) {
            file = content;
        }
        if (ChatUtils.checkNetwork(activity)) {
            // When content is an HTTP URL, the local file is still uploaded through
            // sendMediaMessage, and the URL itself is then sent as the message body.
            if (!StringUtils.isBlank(content) && ImageUploadProcessor.isHttpUrl(content)) {
                if (!StringUtils.isBlank(file)) {
                    File toUpload = new File(ImageUploadProcessor.removeFilePrefix(file));
                    MediaFiles.sendMediaMessage(activity, toUpload, isPlainMessage, String.valueOf(timestamp));
                    ChatAndroidUtils.hideKeyboard(activity);
                    // Send image url.
                    PrivateChatRequest r = new PrivateChatRequest(content, isPlainMessage, timestamp);
                    ElvaTaskManager.getInstance().runTask(r);
                }
            } else if (!StringUtils.isBlank(file)) {
                if ("1".equals(isPlainMessage)) {
                    MediaFiles.startUploadThread(activity, new File(ImageUploadProcessor.removeFilePrefix(file)),
                            isPlainMessage, String.valueOf(timestamp), "Upload-Image");
                } else if ("2".equals(isPlainMessage)) {
                    MediaFiles.startUploadThread(activity, new File(ImageUploadProcessor.removeFilePrefix(file)),
                            isPlainMessage, String.valueOf(timestamp), "Upload-Vedio");
                }
            }
        } else {
            // Offline, nothing is sent; the file reference is only shown in the views.
            showLocalMessage(isPlainMessage, file, activity, timestamp, mainActivity, mainFragment);
        }
    }

    /**
     * Send plain text message to server.
     */
    private static void sendPlainMessage(String isPlainMessage, String content, Activity activity,
                                         ChatMainActivity mainActivity, ChatMainFragment mainFragment) {
        Map<String, String> contentMap = new HashMap<String, String>();
        long timestamp = System.currentTimeMillis();
        // sendMessage calls this only with "0", so imgFlag is left out and a text entry carries
        // just timeStamp and msg.
        if (!"0".equals(isPlainMessage)) {
            contentMap.put("imgFlag", isPlainMessage);
        }
        contentMap.put("timeStamp", String.valueOf(timestamp));
        contentMap.put("msg", content);
        ChatAndroidUtils.hideKeyboard(activity);
        if (ChatUtils.checkNetwork(activity)) {
            // Online, the text is shown first through displayMessage, which attaches a timeout
            // task, and the request is run after that.
            if ("0".equals(isPlainMessage)) {
                displayMessage(contentMap, activity);
            }
            PrivateChatRequest r = new PrivateChatRequest(content, isPlainMessage, timestamp);
            ElvaTaskManager.getInstance().runTask(r);
        } else {
            // Offline, no request is made; the entry gets status 2 and is written straight into
            // each open view without a timeout task.
            contentMap.put("msgStatus", String.valueOf(2));
            ChatMessage sdkState = ElvaCore.getInstance().getSdkState();
            if (mainActivity != null) {
                mainActivity.showConversationInList(sdkState.getUserId(), sdkState.getUserName(), contentMap, 0);
            }
            if (mainFragment != null) {
                mainFragment.showConversationInList(sdkState.getUserId(), sdkState.getUserName(), contentMap, 0);
            }
        }
    }

    /**
     * Returns true while MainLifecycleCallback.launcherChecked is false. For Unity or Cocos hosts,
     * every call first runs checkAfterDelay before that flag is read.
     */
    public static boolean isInitFailed() {
        if (MainLifecycleCallback.isUnity || MainLifecycleCallback.isCocos) {
            MainLifecycleCallback.checkAfterDelay();
        }
        if (!MainLifecycleCallback.launcherChecked) {
            return true;
        }
        Log.d("Elva", "Info:Aihelp Init state normal.");
        return false;
    }

    /**
     * 用于核实用户所发送的消息内容，对内容做判断，决定用何种方式将消息内容发送出去
     *
     * @param isPlainMessage  代表消息内容的格式,0代表消息内容为文本
     * @param content         消息文本内容
     */
    public static void sendMessage(Activity activity, String isPlainMessage, String content, String timeStamp, String path) {
        ChatMainActivity mainActivity = ChatViewRegistry.getChatMainActivity();
        ChatMainFragment mainFragment = ChatViewRegistry.getChatMainFragment();
        // When both the activity and the fragment are open, the message is removed from each and
        // sent once: the send itself shows it in every open view.
        // The old copy keyed by timeStamp is removed first, so a resend replaces the failed entry
        // instead of duplicating it.
        if (mainActivity != null) {
            removeMessageFromActivity(mainActivity, timeStamp);
        }
        if (mainFragment != null) {
            removeMessageFromFragment(mainFragment, timeStamp);
        }
        // With neither view open, nothing is sent, not even a network request.
        if (mainActivity != null || mainFragment != null) {
            if ("0".equals(isPlainMessage)) {
                sendPlainMessage(isPlainMessage, content, activity, mainActivity, mainFragment);
            } else {
                sendFileMessage(isPlainMessage, content, path, activity, mainActivity, mainFragment);
            }
        }
    }

    /**
     * Removes only the first entry whose message id equals timeStamp; blank ids never match. The
     * loop breaks right after remove, so the shrunken list is never indexed past its end. The list
     * is set back and the view refreshed even when nothing matched or the list was null.
     */
    private static void removeMessageFromFragment(ChatMainFragment mainFragment, String timeStamp) {
        ArrayList<ChatMessage2> messageList2 = mainFragment.getConversationDataList();
        if (messageList2 != null && messageList2.size() > 0) {
            int size = messageList2.size();
            for (int i = 0; i < size; i++) {
                ChatMessage2 message = messageList2.get(i);
                if (message != null && !StringUtils.isBlank(message.getMessageId())) {
                    if (message.getMessageId().equals(timeStamp)) {
                        messageList2.remove(i);
                        break;
                    }
                }
            }
        }
        mainFragment.setConversationDataList(messageList2);
        mainFragment.refresConversationListView();
    }

    /**
     * Returns only entries of message type 1 or 2. When both views are open, the fragment's list
     * replaces the activity's result rather than being merged with it. With neither view open, the
     * list is empty.
     */
    public static ArrayList<ChatMessage2> getUserMessages() {
        ArrayList<ChatMessage2> result = new ArrayList<ChatMessage2>();
        ChatMainActivity chatActivity = ChatViewRegistry.getChatMainActivity();
        ChatMainFragment chatFragment = ChatViewRegistry.getChatMainFragment();
        if (chatActivity != null) {
            result = filterUserMessages(chatActivity.getConversationDataList());
        }
        if (chatFragment != null) {
            result = filterUserMessages(chatFragment.getConversationDataList());
        }
        return result;
    }

    /**
     * Same first-match removal as removeMessageFromFragment, applied to the activity's list and
     * refreshed through refreshConversationListView.
     */
    private static void removeMessageFromActivity(ChatMainActivity mainActivity, String timeStamp) {
        ArrayList<ChatMessage2> messageList = mainActivity.getConversationDataList();
        if (messageList != null && messageList.size() > 0) {
            int size = messageList.size();
            for (int i = 0; i < size; i++) {
                ChatMessage2 message = messageList.get(i);
                if (message != null && !StringUtils.isBlank(message.getMessageId())) {
                    if (message.getMessageId().equals(timeStamp)) {
                        // 删除相应的消息记录
                        messageList.remove(i);
                        break;
                    }
                }
            }
        }
        mainActivity.setConversationDataList(messageList);
        mainActivity.refreshConversationListView();
    }

    /**
     * Online, a new Timer and a TimeoutTask keyed by the map's timeStamp go to
     * showMySelfConversationInList with 0 and 1, so each call creates its own Timer. Offline, the
     * map gets msgStatus 2, the keyboard is hidden, and the entry is shown without a task.
     */
    private static void sendMessageToActivity(ChatMainActivity mainActivity, Map<String, String> contentMap,
                                              Activity activity) {
        ChatMessage sdkState = ElvaCore.getInstance().getSdkState();
        if (ChatUtils.checkNetwork(activity)) {
            Timer timer = new Timer();
            TimeoutTask task = new TimeoutTask(timer, contentMap.get("timeStamp"));
            mainActivity.showMySelfConversationInList(sdkState.getUserId(), sdkState.getUserName(), contentMap, 0,
                    1, task);
        } else {
            contentMap.put("msgStatus", String.valueOf(2));
            ChatAndroidUtils.hideKeyboard(activity);
            if (mainActivity != null) {
                mainActivity.showConversationInList(sdkState.getUserId(), sdkState.getUserName(), contentMap, 0);
            }
        }
    }

    /**
     * Never returns null: a null or empty input yields an empty list, null elements are skipped,
     * and order is kept. For example, types [1, 3, 2] keep the first and third entries.
     */
    private static ArrayList<ChatMessage2> filterUserMessages(ArrayList<ChatMessage2> messageList) {
        ArrayList<ChatMessage2> result = new ArrayList<ChatMessage2>();
        if (messageList != null && messageList.size() > 0) {
            int size = messageList.size();
            for (int i = 0; i < size; i++) {
                ChatMessage2 message = messageList.get(i);
                if (message != null) {
                    if (message.getMessageType() == 1
                            || message.getMessageType() == 2) {
                        result.add(message);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Fragment counterpart of sendMessageToActivity, with the same online and offline branches.
     */
    private static void showMySelfMessageInFragment(ChatMainFragment mainFragment, Map<String, String> contentMap,
                                                    Activity activity) {
        ChatMessage sdkState = ElvaCore.getInstance().getSdkState();
        if (ChatUtils.checkNetwork(activity)) {
            Timer timer = new Timer();
            TimeoutTask task = new TimeoutTask(timer, contentMap.get("timeStamp"));
            mainFragment.showMySelfConversationInList(sdkState.getUserId(), sdkState.getUserName(), contentMap, 0,
                    1, task);
        } else {
            contentMap.put("msgStatus", String.valueOf(2));
            ChatAndroidUtils.hideKeyboard(activity);
            if (mainFragment != null) {
                mainFragment.showConversationInList(sdkState.getUserId(), sdkState.getUserName(), contentMap, 0);
            }
        }
    }
}
