/*
 * Singleton that turns a JSON string of bot messages into chat view updates. handleMessages clears
 * the tag list, then for each entry with a non-empty msg it resets the per-message fields, fills
 * them from the entry and calls dispatchMessage. dispatchMessage starts a SendChatbotMsgTask
 * thread with the entry's raw JSON and passes a string map plus the accumulated tags to the
 * registered activity and fragment. saveMsgs only stores a msgs array as pending messages, and
 * sendRequest hands data to a ChatMessageResponseHandler while the SDK state is unhandled.
 */
package com.miraro.chatbot.message2;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.message.ChatMessageResponseHandler;
import com.miraro.chatbot.utils.NetworkUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageManager {
    private static MessageManager instance;

    private String msg;
    private String urlTitle;
    private String urlContent;
    private String url2Title;
    private String url2Content;
    private String url2Type;
    private String url2Id;
    private String actionStr;
    private String replyStr;
    private String alicekmType;
    private String alicekmId;
    private String timeStamp;
    private String commentStatus = "0";
    private String originalData;
    private String template;

    /**
     * Cleared at the start of each handleMessages call and filled by parseTags; tagStart holds the
     * list size from before the current message's tags were added.
     */
    private ArrayList<ChatMessage2> tags = new ArrayList<>();
    private int tagStart;

    private MessageManager() {
    }

    /**
     * Every call clears the per-message fields of the shared instance, but not tags or tagStart.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        instance.resetFields();
        return instance;
    }

    private void resetFields() {
        commentStatus = "0";
        msg = "";
        urlTitle = "";
        urlContent = "";
        url2Title = "";
        url2Content = "";
        url2Type = "";
        url2Id = "";
        actionStr = "";
        replyStr = "";
        alicekmType = "";
        alicekmId = "";
        timeStamp = "";
        originalData = "";
        template = "";

    }

    /**
     * timeStamp is kept as the raw string, with no fallback to the current time.
     */
    private void parseBasicFields(JsonMessage msg) {
        this.msg = msg.getString("msg");
        this.timeStamp = msg.getString("timeMillis");
        JsonMessage urlObj = msg.getObject("url");
        if (urlObj != null) {
            urlTitle = urlObj.getString("title");
            urlContent = urlObj.getString("content");
        }
        if (msg.hasKey("template")) {
            template = msg.getString("template");
        }
    }

    /**
     * Only the type sets the status: faq gives 1 and any other type gives 0, and isLike is not
     * read. The type and id also go into the map.
     */
    private void parseAliceKm(JsonMessage msg) {
        if (msg.hasKey("alicekm")) {
            JsonMessage alicekmObj = msg.getObject("alicekm");
            if (alicekmObj != null && alicekmObj.hasKey("type")) {
                alicekmType = alicekmObj.getString("type");
                alicekmId = alicekmObj.getString("id");
                if (alicekmObj.getString("type").equals("faq")) {
                    commentStatus = "1";
                } else {
                    commentStatus = "0";
                }
            }
        }
    }

    /**
     * Separators go between entries only: actions a and b with replies x and y give a|b and x|y.
     * Placement goes by index, so a null last entry leaves a trailing pipe.
     */
    private void parseActions(JsonMessage msg, int msgIndex) {
        StringBuilder builder = new StringBuilder();
        StringBuilder builder1 = new StringBuilder();
        List<JsonMessage> actionsList = msg.getObjectList("actions");
        if (actionsList != null) {
            for (int i = 0; i < actionsList.size(); i++) {
                JsonMessage actionObj = actionsList.get(i);
                if (actionObj != null) {
                    builder.append(actionObj.getString("action"));
                    if (i != actionsList.size() - 1) {
                        builder.append("|");
                    }
                    builder1.append(actionObj.getString("reply"));
                    if (i != actionsList.size() - 1) {
                        builder1.append("|");
                    }
                }
            }

        }
        actionStr = builder.toString();
        replyStr = builder1.toString();
    }

    /**
     * Tags from all messages in one handleMessages call accumulate; dispatchMessage sends the last
     * one by name and id only when the current message added tags, and hands the whole list to the views.
     */
    private void parseTags(JsonMessage msg) {

        List<JsonMessage> tagList = msg.getObjectList("tags");
        if (tagList != null) {
            for (int i = 0; i < tagList.size(); i++) {
                JsonMessage tag = tagList.get(i);
                if (tag != null) {
                    ChatMessage2 tagObj = new ChatMessage2();
                    tagObj.setTagName(tag.getString("name"));
                    tagObj.setTagId(tag.getInt("id"));
                    tags.add(tagObj);
                }
            }
        }
    }

    private void parseUrl2(JsonMessage msg) {
        JsonMessage url2Object = msg.getObject("url2");
        if (url2Object != null) {
            url2Title = url2Object.getString("title");
            url2Content = url2Object.getString("content");
            url2Type = url2Object.getString("type");
            url2Id = url2Object.getString("id");
        }
    }

    private void dispatchMessage(String question) {
        // A blank originalData starts no thread; otherwise every dispatched message starts its own
        // thread.
        if (!StringUtils.isBlank(originalData)) {
            SendChatbotMsgTask sendMsgTask = new SendChatbotMsgTask(originalData);
            Thread msgThread = new Thread(sendMsgTask);
            msgThread.start();
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("timeStamp", this.timeStamp);
        map.put("msg", msg);
        map.put("commentStatus", commentStatus);
        map.put("template", template);
        map.put("urlTitle", urlTitle);
        map.put("urlContent", urlContent);
        map.put("url2Title", url2Title);
        map.put("url2Content", url2Content);
        map.put("url2Type", url2Type);
        map.put("url2Id", url2Id);
        map.put("actionStr", actionStr);
        map.put("replyStr", replyStr);
        map.put("question", question);
        map.put("alicekmType", alicekmType);
        map.put("alicekmId", alicekmId);
        map.put("originalData", originalData);

        // Example: the first message adds two tags, so tagStart 0 and size 2 send the second tag's
        // name and id. A second message with no tags has tagStart 2 and size 2, so no tag keys are
        // sent, yet the views still receive both tags.
        if (tags != null && tags.size() > tagStart) {
            ChatMessage2 lastTag = tags.get(tags.size() - 1);
            map.put("tagName", lastTag.getTagName());
            map.put("tagId", String.valueOf(lastTag.getTagId()));
        }

        ChatMainActivity chatActivity = ChatViewRegistry.getActivity();
        ChatMainFragment chatFragment = ChatViewRegistry.getFragment();

        if (chatActivity != null)
            chatActivity.refreshMsgList(map, tags);

        if (chatFragment != null)
            chatFragment.refreshMsgListFromServr(map, tags);
    }

    /**
     * Stores the msgs array, re-serialized as a string, only when it is non-empty. A msgs value
     * that is not an array makes optJSONArray return null, and the exception from length is caught
     * and printed like a parse error.
     */
    public void saveMsgs(String msgs) {
        try {
            JSONObject obj = new JSONObject(msgs);
            if (obj.has("msgs")) {
                JSONArray jsonArray = obj.optJSONArray("msgs");
                if (jsonArray.length() > 0) {
                    String pendingMessages = jsonArray.toString();
                    NetworkUtils.setPendingMessages(pendingMessages);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only JSONException is caught, so invalid JSON prints a stack trace and dispatches nothing.
     * The same question goes into the map of every message from this call.
     */
    public void handleMessages(String msgs, String question) {
        try {
            JSONObject obj = new JSONObject(msgs);
            JsonMessage response = new JsonMessage(obj);
            List<JsonMessage> messageList = response.getObjectList("msgs");
            // clear tags
            tags.clear();

            if (messageList != null && messageList.size() > 0) {
                for (int i = 0; i < messageList.size(); i++) {
                    JsonMessage msg = messageList.get(i);
                    // Fields are reset before each message, so a value such as url2 or template
                    // from an earlier message does not remain when a later one lacks it.
                    resetFields();
                    // Null or empty entries are skipped, but the fields have already been cleared
                    // for them.
                    if (msg != null && msg.hasKey("msg") && !msg.getString("msg").equals("")) {
                        // parse originalData
                        originalData = msg.toJsonString();
                        //parse alicekm
                        parseAliceKm(msg);
                        //parse msg, timeMillis, url and template
                        parseBasicFields(msg);
                        //parse url2
                        parseUrl2(msg);
                        // build actions
                        parseActions(msg, i);
                        // build tags
                        tagStart = tags.size();
                        parseTags(msg);

                        dispatchMessage(question);

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The type put in param does not pick the handler's branch, which comes from re_type in data.
     * When the SDK state is already handled, nothing happens, and invalid JSON is caught and
     * printed.
     */
    public void sendRequest( boolean isPreLogin,String data) {
        try {
            Map<String, Object> param = new HashMap<>();
            if (isPreLogin) {
                param.put("type", 2);
            } else {
                param.put("type", 1);
            }

            if (!ElvaCore.getInstance().getSdkState().isHandled()) {
                ChatMessageResponseHandler vHandler = new ChatMessageResponseHandler(param);
                JSONObject obj = new JSONObject(data);
                JsonMessage msg = new JsonMessage(obj);
                vHandler.handleResponse(msg);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

}
