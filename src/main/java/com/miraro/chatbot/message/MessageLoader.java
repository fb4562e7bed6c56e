package com.miraro.chatbot.message;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.model.ChatMessage3;
import com.miraro.chatbot.model.EvaluationData;
import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.utils.ChatMessageSender;
import com.miraro.chatbot.utils.ImageUploadProcessor;
import com.miraro.chatbot.utils.LogBuffer;
import com.miraro.chatbot.utils.ChatConstants;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Read the private chat messages in the response and populate the conversation.
public class MessageLoader {
    private static MessageLoader instance = null;

    // Timestamp of the newest message in the response.
    private long lastTimestamp = 0;
    // Sender type of the newest message: -1 = no message, 0 = self, 1 = server/GM.
    private int latestSenderType = -1;
    // Content of the last cached outgoing message.
    private String cachedMsgContent;
    // Content of the newest message from the response.
    private String lastServerMsg;
    // Number of unread messages.
    private int unreadCount = 0;
    // Whether the response includes the evaluation flag.
    private boolean hasFlag = false;
    // Whether the response's storeReview value is "yes".
    private boolean storeReviewed = false;
    // Whether the newest message is newer than the last seen timestamp.
    private boolean hasMoreMessages = false;
    // Whether messages from the response were displayed.
    private boolean welcomeShown = false;

    public static MessageLoader getInstance() {
        if (instance == null) {
            instance = new MessageLoader();
        }
        // Every call clears the per-load fields, so each load starts from the same defaults even
        // though the instance is shared.
        instance.resetState();
        return instance;
    }

    // Clear per-load state.
    private void resetState() {
        lastTimestamp = 0;
        latestSenderType = -1;
        unreadCount = 0;
        hasFlag = false;
        storeReviewed = false;
        hasMoreMessages = false;
        welcomeShown = false;
        cachedMsgContent = "";
        lastServerMsg = "";
    }

    // Supported extensions joined with '|' for the media URL pattern.
    private static String mediaExtensionPattern;

    static {
        // Example: with extensions "jpg" and "png" the result is "jpg|png", which becomes the
        // alternation group at the end of the media URL regex.
        StringBuffer pattern = new StringBuffer();
        for (String ext : ChatConstants.imageExtensions) {
            if (pattern.length() > 0) {
                pattern.append("|");
            }
            pattern.append(ext);
        }
        mediaExtensionPattern = pattern.toString();
    }

    // Main entry point: parse the private chat JSON response and push it to the conversation view.
    public long loadPrivateChat(JsonMessage response, boolean chatTags) {
        // Parse the evaluation object if present.
        parseEvaluation(response);
        ChatMainActivity chatMainActivity = ChatViewRegistry.getChatActivity();
        ChatMainFragment chatMainFragment = ChatViewRegistry.getChatFragment();
        // With neither view open nothing is parsed or shown, and the return value is the 0 set by
        // resetState.
        if (chatMainActivity == null && chatMainFragment == null) {
            return lastTimestamp;
        }
        // If the response contains a chat_private field, process it.
        if (response.hasKey("chat_private") && !response.getString("chat_private").equals("")) {
            String chatPrivateStr = response.getString("chat_private");
            try {
                JSONObject chatPrivate = new JSONObject(chatPrivateStr);
                Iterator<String> keys = null;
                List<Long> keyList = new ArrayList<>();
                HashMap<String, String> gmList = new HashMap<>();
                HashMap<Long, ChatMessage3> gmAndMsgArray = new HashMap<>();
                parseAssignees(chatPrivate, gmList);
                keys = chatPrivate.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    // Skip ticketid.
                    if (key.equals("ticketid")) {
                        continue;
                    }
                    // flag marks the evaluation flag.
                    if (key.equals("flag")) {
                        hasFlag = true;
                        continue;
                    }
                    if (key.equals("storeReview")) {
                        if (chatPrivate.getString(key).equals("yes")) {
                            storeReviewed = true;
                        } else {
                            storeReviewed = false;
                        }
                        continue;
                    }
                    // evaluation_flag also marks the evaluation flag.
                    if (key.equals("evaluation_flag")) {
                        hasFlag = true;
                        continue;
                    }
                    // Skip keys that are not timestamps.
                    if (!ImageUploadProcessor.isNumeric(key) && !ImageUploadProcessor.isNumeric(key.split("\\|")[0])) {
                        continue;
                    }
                    String[] gmNameSplits = key.split("\\|");
                    // A bare timestamp key is the user's own message. A "timestamp|username" key
                    // is a GM reply. Keys with more than one '|' are dropped.
                    if (gmNameSplits.length == 1) {
                        importSingleMessage(chatPrivate, key, keyList, gmAndMsgArray);
                    } else if (gmNameSplits.length == 2) {
                        importMessage(chatPrivate, key, gmNameSplits, keyList, gmAndMsgArray, gmList);
                    }
                }
                // Sorting puts the newest message last, which loadCachedMessages relies on when it
                // compares against the last server message.
                Collections.sort(keyList);
                // Load cached messages.
                loadCachedMessages(keyList, gmAndMsgArray);
                // Process and dispatch messages.
                processMessages(keyList, gmAndMsgArray, response, chatMainActivity, chatMainFragment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Update the evaluation and flag views.
            handleMessageResult(hasFlag, storeReviewed, chatMainActivity, chatMainFragment, hasMoreMessages, unreadCount, chatTags, latestSenderType);
        }
        return lastTimestamp;
    }

    // Parse assignee info, mapping GM usernames to nicknames.
    private void parseAssignees(JSONObject chatPrivate, HashMap<String, String> gmList) {
        try {
            // optString returns an empty string when the key is absent, so the blank check skips
            // parsing in that case.
            String assignee = chatPrivate.optString("assigneeinfo");
            if (!StringUtils.isBlank(assignee)) {
                JSONArray gmArray = new JSONArray(assignee);
                for (int i = 0; i < gmArray.length(); i++) {
                    JSONObject gmObj = (JSONObject) gmArray.get(i);
                    gmList.put(gmObj.optString("username"), gmObj.optString("nickname"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Import a single message (type: -1, the client).
    private void importSingleMessage(JSONObject chatPrivate, String key,
                                     List<Long> keyList, Map<Long, ChatMessage3> gmAndMsgArray) {
        try {
            ElvaCore.getInstance().messagesLoaded = true;
            String msg = chatPrivate.getString(key);
            ChatMessage3 chatM = new ChatMessage3();
            // Messages are keyed by timestamp, so two messages with the same timestamp overwrite
            // each other and only the later one stays in the map. Its timestamp is still added to
            // keyList a second time.
            chatM.setTimeStamp(Long.parseLong(key));
            chatM.setMsg(msg);
            chatM.setGmName("-1");
            chatM.setLocalFilePath("");
            gmAndMsgArray.put(Long.parseLong(key), chatM);
            keyList.add(Long.parseLong(key));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Import a server/GM message.
    private void importMessage(JSONObject chatPrivate, String key, String[] gmNameSplits,
                               List<Long> keyList, Map<Long, ChatMessage3> gmAndMsgArray, Map<String, String> gmList) {
        try {
            String msg = chatPrivate.getString(key);
            ChatMessage3 chatM = new ChatMessage3();
            chatM.setTimeStamp(Long.parseLong(gmNameSplits[0]));
            chatM.setMsg(msg);
            chatM.setGmName(gmNameSplits[1]);
            String localAgentFlag = gmList.get(gmNameSplits[1]);
            // The assignee nickname looked up by username is stored in the local file path field.
            chatM.setLocalFilePath(StringUtils.isBlank(localAgentFlag) ? "" : localAgentFlag);
            gmAndMsgArray.put(Long.parseLong(gmNameSplits[0]), chatM);
            keyList.add(Long.parseLong(gmNameSplits[0]));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Load cached messages.
    private void loadCachedMessages(List<Long> keyList, Map<Long, ChatMessage3> gmAndMsgArray) {
        try {
            ArrayList<ChatMessage2> cachesMsg = ChatMessageSender.getUserMessages();
            if (cachesMsg != null && cachesMsg.size() > 0) {
                // The newest server message is compared with the newest cached outgoing message.
                // If the texts match, the cached copy is removed so the message does not appear
                // twice.
                if (keyList != null && keyList.size() > 0 && gmAndMsgArray != null && gmAndMsgArray.containsKey(keyList.get(keyList.size() - 1))) {
                    ChatMessage3 cacheC = gmAndMsgArray.get(keyList.get(keyList.size() - 1));
                    if (cacheC != null) {
                        lastServerMsg = cacheC.getMsg();
                        ChatMessage2 cacheB = cachesMsg.get(cachesMsg.size() - 1);
                        if (cacheB != null) {
                            cachedMsgContent = cacheB.getMsg();
                            if (!StringUtils.isBlank(lastServerMsg) && !StringUtils.isBlank(cachedMsgContent) &&
                                    lastServerMsg.equals(cachedMsgContent)) {
                                cachesMsg.remove(cachesMsg.size() - 1);
                            }
                        }
                    }
                }
                ElvaCore.getInstance().messagesLoaded = true;
                int cacheLength = cachesMsg.size();
                if (cacheLength > 0) {
                    for (int i = 0; i < cacheLength; i++) {
                        ChatMessage3 cacheC = new ChatMessage3();
                        ChatMessage2 cacheB = cachesMsg.get(i);
                        if (cacheB != null) {
                            // Cached entries keep msgStatus 2 and the own-message marker "-1",
                            // which makes them render as client messages.
                            cacheC.setTimeStamp(Long.parseLong(cacheB.getTimestamp()));
                            cacheC.setMsg(cacheB.getMsg());
                            cacheC.setExtra(cacheB.getExtra());
                            cacheC.setMsgStatus(2);
                            cacheC.setNickname(cacheB.getNickname());
                            cacheC.setGmName("-1");
                            cacheC.setLocalFilePath("");
                            gmAndMsgArray.put(Long.parseLong(cacheB.getTimestamp()), cacheC);
                            keyList.add(Long.parseLong(cacheB.getTimestamp()));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Process messages: track lastTimestamp and decide the number of unreads.
    private void processMessages(List<Long> keyList, Map<Long, ChatMessage3> gmAndMsgArray,
                                 JsonMessage response, ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment) {
        LogBuffer.getInstance().print("接收消息 2");
        // keyList is sorted again because loadCachedMessages appended cached timestamps after the
        // first sort.
        Collections.sort(keyList);
        long chatLastTimestamp = AppConfig.getInstance().getLastTimeStamp();
        if (keyList.size() > 0) {
            ChatMessage3 chatObj = gmAndMsgArray.get(keyList.get(keyList.size() - 1));
            if (chatObj != null) {
                if (chatObj.getGmName().equals("-1")) {
                    latestSenderType = 0;
                    LogBuffer.getInstance().print("最新消息是自己发的！");
                } else {
                    latestSenderType = 1;
                }
            }
        }
        // When the newest message is the user's own, lastTimestamp stays 0 and nothing counts as
        // unread.
        if (keyList.size() > 0 && latestSenderType != 0) {
            lastTimestamp = keyList.get(keyList.size() - 1);
            if (chatLastTimestamp >= lastTimestamp) {
                hasMoreMessages = false;
            } else {
                hasMoreMessages = true;
                unreadCount = countNewerMessages(keyList, chatLastTimestamp, gmAndMsgArray);
            }
        } else {
            hasMoreMessages = false;
        }
        if (keyList.size() == 0) {
            // No messages: show the welcome message only.
            showWelcomeMessage(response, chatMainActivity, chatMainFragment);
        } else {
            // The welcome message clears the view first, so it must run before the loop that adds
            // the history.
            showWelcomeMessage(response, chatMainActivity, chatMainFragment);
            welcomeShown = true;
            for (int i = 0; i < keyList.size(); i++) {
                ChatMessage3 chatMessage = gmAndMsgArray.get(keyList.get(i));
                dispatchMessage(chatMessage, chatMainActivity, chatMainFragment);
            }
        }
    }

    // Count the trailing messages from the GM that are newer than the last timestamp.
    private int countNewerMessages(List<Long> keyList, long chatLastTimestamp,
                                   Map<Long, ChatMessage3> gmAndMsgArray) {
        int size = 0;
        int i = keyList.size() - 1;
        // Counting stops at the first message that is not newer than the stored timestamp or that
        // was sent by the user. Example: with stored 100 and keys 90, 110(GM), 120(self), 130(GM),
        // the result is 1.
        while (i > -1 && keyList.get(i) > chatLastTimestamp
                && !gmAndMsgArray.get(keyList.get(i)).getGmName().equals("-1")) {
            LogBuffer.getInstance().print("while...." + chatLastTimestamp + ":" + String.valueOf(keyList.get(i)) + ":" + i);
            size++;
            i--;
        }
        return size;
    }

    // Show the welcome message from the response, replacing the current list.
    private void showWelcomeMessage(JsonMessage response, ChatMainActivity chatMainActivity,
                                    ChatMainFragment chatMainFragment) {
        if (response.hasKey("vip_wlcm_msg")) {
            String welcomeMsg = response.getString("vip_wlcm_msg");
            if (welcomeMsg != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("msg", welcomeMsg);
                // The welcome message uses the current time rather than any server timestamp.
                map.put("timeStamp", Long.toString(System.currentTimeMillis()));
                map.put("GMName", "");
                map.put("nickname", "");
                if (chatMainActivity != null) {
                    chatMainActivity.clearMessages();
                    chatMainActivity.addMessage(map);
                }
                if (chatMainFragment != null) {
                    chatMainFragment.clearConversationDataList();
                    chatMainFragment.refreshConversationListFromServr(map);
                }
            }
        }
    }

    // Dispatch a single message: split into text/image URLs and push to the conversation view.
    private void dispatchMessage(ChatMessage3 chatMessage,
                                 ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment) {
        if (chatMessage.getGmName().equals("-1")) {
            List<Map<String, String>> messageList = buildMessageMaps(chatMessage);
            for (Map<String, String> msgItem : messageList) {
                if (chatMainActivity != null) {
                    // Own messages are inserted at index 0 while GM messages are appended.
                    chatMainActivity.insertMessage(0, msgItem);
                }
                if (chatMainFragment != null) {
                    chatMainFragment.refreshConversationListFromClient(0, msgItem);
                }
            }
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("msg", chatMessage.getMsg());
            map.put("timeStamp", Long.toString(chatMessage.getTimeStamp()));
            map.put("GMName", chatMessage.getGmName());
            map.put("nickname", chatMessage.getNickname());
            map.put("imgFlag", "0");
            if (ImageUploadProcessor.hasSupportedExtensionCompat(chatMessage.getMsg())
                    && ImageUploadProcessor.isHttpUrl(chatMessage.getMsg())) {
                map.put("imgFlag", "1");
            }
            if (chatMainActivity != null) {
                chatMainActivity.addMessage(map);
            }
            if (chatMainFragment != null) {
                chatMainFragment.refreshConversationListFromServr(map);
            }
        }
    }

    // Build the message maps of an own message, splitting out embedded media URLs.
    private List<Map<String, String>> buildMessageMaps(ChatMessage3 chatMessage) {
        List<Map<String, String>> messageList = new ArrayList<>();
        if (chatMessage != null && !StringUtils.isBlank(chatMessage.getMsg())) {
            String msg = chatMessage.getMsg();
            Map<String, String> map = new HashMap<String, String>();
            if (ImageUploadProcessor.hasSupportedExtensionCompat(chatMessage.getMsg())
                    && (ImageUploadProcessor.isHttpUrl(chatMessage.getMsg()) || chatMessage.getMsg().startsWith("file://"))) {
                map.put("imgFlag", "1");
            } else if (ImageUploadProcessor.hasMediaExtension(chatMessage.getMsg())
                    && (ImageUploadProcessor.isHttpUrl(chatMessage.getMsg()) || chatMessage.getMsg().startsWith("file://"))) {
                map.put("imgFlag", "2");
            } else {
                // Every http or https URL ending in a supported extension becomes its own image
                // entry, and the URL is replaced by "[media]" in the text.
                Matcher m = Pattern.compile("(http:|https:){1}(//){1}((?!\").)*?.(" + mediaExtensionPattern + ")")
                        .matcher(chatMessage.getMsg());
                int i = 1;
                while (m.find()) {
                    String mediaUrl = m.group();
                    Map<String, String> mediaMap = new HashMap<String, String>();
                    mediaMap.put("msg", mediaUrl);
                    // Split-out media entries get timestamps base+1, base+2, and so on, so they
                    // stay distinct from each other and from the text entry.
                    mediaMap.put("timeStamp", String.valueOf(chatMessage.getTimeStamp() + i));
                    mediaMap.put("imgFlag", "1");
                    i++;
                    msg = msg.replace(mediaUrl, "[media]");
                    messageList.add(mediaMap);
                }
            }
            map.put("msg", msg);
            map.put("timeStamp", Long.toString(chatMessage.getTimeStamp()));
            map.put("localFilePath", chatMessage.getLocalFilePath());
            map.put("msgStatus", String.valueOf(chatMessage.getMsgStatus()));
            // The text entry is added after the media entries, so it comes last in the list.
            messageList.add(map);
        }
        return messageList;
    }

    // Store the evaluation state and refresh the evaluation view.
    private void updateEvaluation(boolean flag, ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment) {
        if (flag) {
            ElvaCore.getInstance().setEvaluated(true);
        } else {
            ElvaCore.getInstance().setEvaluated(false);
        }
        if (chatMainActivity != null) {
            chatMainActivity.refreshEvaluation();
        }
        if (chatMainFragment != null) {
            chatMainFragment.refreshConversationEvaluation();
        }
    }

    /**
     * Build the list of message maps from a message text, splitting out embedded image URLs.
     */
    public static List<Map<String, String>> buildMessageList(String msg, long timeStamp) {
        List<Map<String, String>> messageList = new ArrayList<>();
        Map<String, String> map;
        map = new HashMap<String, String>();
        // The text map is added first, so here, unlike buildMessageMaps, it precedes the image
        // entries. Its "msg" value is filled in last with the rewritten text.
        messageList.add(map);
        map.put("timeStamp", Long.toString(timeStamp));
        if (ImageUploadProcessor.hasSupportedExtensionCompat(msg)
                && ImageUploadProcessor.isHttpUrl(msg)) {
            map.put("imgFlag", "1");
        } else {
            Pattern p = Pattern.compile("(http:|https:){1}(//){1}((?!\").)*?.(" + mediaExtensionPattern + ")");
            Matcher m = p.matcher(msg);
            int i = 1;
            while (m.find()) {
                String imageUrl = m.group();
                Map<String, String> imgMap;
                imgMap = new HashMap<String, String>();
                imgMap.put("msg", imageUrl);
                imgMap.put("timeStamp", String.valueOf(i + timeStamp));
                imgMap.put("imgFlag", "1");
                i++;
                msg = msg.replace(imageUrl, "[image]");
                messageList.add(imgMap);
            }
        }
        map.put("msg", msg);
        return messageList;
    }

    private void handleMessageResult(boolean flag, boolean storeReview, ChatMainActivity chatMainActivity,
                                     ChatMainFragment chatMainFragment, boolean hasMoreMessages, int unreadCount,
                                     boolean chatTags, int senderType) {
        // Handle the evaluation panel.
        if (flag) {
            // The evaluation state is changed only when the response carried flag or
            // evaluation_flag. Its value comes from storeReview.
            updateEvaluation(storeReview, chatMainActivity, chatMainFragment);
        }
        boolean memberFlag = false;
        if (ElvaCore.getInstance().getSdkState().getVipFlag() != null
                && ElvaCore.getInstance().getSdkState().getVipFlag().equals("1")) {
            memberFlag = true;
            LogBuffer.getInstance().print("接收消息 3  是会员");
        } else {
            LogBuffer.getInstance().print("接收消息 3  不是会员");
        }
        // No newer reply and no messages displayed.
        if (!hasMoreMessages && !welcomeShown) {
            handleNoReply(chatTags, memberFlag, senderType, chatMainActivity, chatMainFragment);
        } else if (welcomeShown) {
            notifyFlagView(chatMainActivity, chatMainFragment);
        } else {
            setUnreadCount(unreadCount, chatMainActivity, chatMainFragment);
        }
    }

    // Known case with no new messages: notify the flag view (with the appropriate state).
    private void handleNoReply(boolean flag, boolean memberFlag, int senderType, ChatMainActivity chatMainActivity,
                                ChatMainFragment chatMainFragment) {
        LogBuffer.getInstance().print("接收消息 4 没回消息  ");
        if (flag) {
            // State 1 is set only when chatTags is true and the user is a VIP or the newest
            // message came from a GM. Every other case sets 0.
            if (memberFlag || senderType == 1) {
                // 会员或GM最新的回答
                updateFlagView(chatMainActivity, chatMainFragment, 1);
            } else {
                // 非会员
                updateFlagView(chatMainActivity, chatMainFragment, 0);
            }
        } else {
            updateFlagView(chatMainActivity, chatMainFragment, 0);
        }
    }

    private void updateFlagView(ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment, int flag) {
        if (chatMainActivity != null) {
            chatMainActivity.setFlag(flag);
        }
        if (chatMainFragment != null) {
            chatMainFragment.refreshConversationFlag(flag);
        }
    }

    // Refresh the flag view with state 4.
    private void notifyFlagView(ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment) {
        if (chatMainActivity != null) {
            chatMainActivity.setFlag(4);
        }
        if (chatMainFragment != null) {
            chatMainFragment.refreshConversationFlag(4);
        }
    }

    private void setUnreadCount(int unreadCount, ChatMainActivity chatMainActivity,
                                ChatMainFragment chatMainFragment) {
        LogBuffer.getInstance().print("接收消息 4 回消息了  ");
        LogBuffer.getInstance().print("未读消息数目：unreadmsgamount = " + unreadCount);
        // The unread count is stored globally before the flag view is set to 4.
        ElvaCore.getInstance().setNativeCount(unreadCount);
        if (chatMainActivity != null) {
            chatMainActivity.setFlag(4);
        }
        if (chatMainFragment != null) {
            chatMainFragment.refreshConversationFlag(4);
        }
    }

    private void parseEvaluation(JsonMessage response) {
        if (response.hasKey("evaluation")) {
            JsonMessage content = response.getObject("evaluation");
            // Every field of the evaluation object is read directly. Only the presence of
            // "evaluation" itself is checked.
            int bindStars = content.getInt("detailStar");
            String title = content.getString("tip");
            String badMsg = content.getString("dislike");
            String goodMsg = content.getString("like");
            String buttonMsg = content.getString("new_cov");
            EvaluationData evaluationData = new EvaluationData(title, badMsg, goodMsg, buttonMsg, bindStars);
            for (JsonMessage item : content.getObjectList("detail")) {
                evaluationData.addDetail(item.getInt("id"), item.getString("msg"));
            }
            ElvaCore.getInstance().setListener(evaluationData);
            MqttClient.evaluationLoaded = true;
        } else {
            LogBuffer.logError("Elva", "not params.containsKey(\"evaluation\")!");
        }
    }
}
