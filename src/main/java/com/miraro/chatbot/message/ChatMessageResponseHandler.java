/*
 * Turns a login response into updates for the chat views. handleResponse reads re_type, which is 1
 * when absent. Type 2 reloads the private chat through MessageLoader and refreshes the views. Type
 * 1 loads the chat and keeps the returned time, may pass the response's msgs through handleMsgs,
 * then runs the VIP check. For each entry with a non-empty msg, the parse methods fill the shared
 * instance fields, then sendToUi copies them into a string map for whichever of the registered
 * activity and fragment exist and resets them. Every call ends by setting the SDK initialized flag
 * to false.
 */
package com.miraro.chatbot.message;

import com.miraro.chatbot.ChatMainActivity;
import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.JsonMessage;
import com.miraro.chatbot.message2.ElvaBotHandler;
import com.miraro.chatbot.op.ChatMainFragment;
import com.miraro.chatbot.request.BaseRequest;
import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.utils.NetworkUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Handles the login response: loads the stored conversation and forwards the
 * bot messages it contains to the chat views.
 * </p>
 *
 */

public class  ChatMessageResponseHandler extends BaseRequest {
    /**
     * Per-message state: the parse methods write these fields and sendToUi reads them, so each
     * message must be fully parsed before sendToUi runs. sendToUi then resets them to empty
     * strings and a zero time.
     */
    private String msg;
    private Long timeMillis;
    private String urlTitle;
    private String urlContent;
    private String url2Title;
    private String url2Content;
    private String url2Type;
    private String url2Id;
    private String actionStr;
    private String replyStr;

    private String template;

    /**
     * Return value of loadPrivateChat, set only when re_type is 1; it stays 0 until then, and
     * resetFields does not touch it.
     */
    private long lastTimeMillis;

    // "0" not a faq answer, "1" faq answer, "2"/"3" faq answer with isLike "1"/"2"
    private String commentStatus = "0";
    /**
     * Set only when a message has the key, and resetFields leaves it as is, so a value from one
     * message is also sent with later messages in this handler that lack the key.
     */
    private String isSimilarMatch = "";

    /**
     * The map becomes the request params and the action is fixed to login; handleResponse reads
     * neither and takes its branch from the response's re_type.
     */
    public ChatMessageResponseHandler(Map<String, Object> param) {
        this.params = param;
        this.action = "login";
    }

    /**
     * Copies title, content, type and id only when a url2 object exists; otherwise the four fields
     * keep their reset empty strings, or null before the first reset.
     */
    private void parseUrl2(JsonMessage msg) {
        JsonMessage url2Object = msg.getObject("url2");
        if (url2Object != null) {
            url2Title = url2Object.getString("title");
            url2Content = url2Object.getString("content");
            url2Type = url2Object.getString("type");
            url2Id = url2Object.getString("id");

        }
    }

    private void parseSimilarMatch(JsonMessage msg) {
        if (msg.hasKey("isSimilarMatch")) {
            isSimilarMatch = msg.getString("isSimilarMatch");
        }
    }

    /**
     * A missing timeMillis falls back to the current time, which keeps the Long.toString in
     * sendToUi from unboxing a null. The url fields and template are overwritten only when
     * present.
     */
    private void parseMsgAndUrl(JsonMessage msg) {
        this.msg = msg.getString("msg");
        timeMillis = msg.getLong("timeMillis");

        if (timeMillis == null) {
            timeMillis = System.currentTimeMillis();
        }

        JsonMessage urlObj = msg.getObject("url");
        if (urlObj != null) {
            urlTitle = urlObj.getString("title");
            urlContent = urlObj.getString("content");
        }

        if (msg.hasKey("template")) {
            template = msg.getString("template");
        }
    }

    private void sendToUi(ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment) {
        // In handleResponse's botReady branch this flag makes later responses skip their msgs for
        // as long as it stays true.
        ElvaBotHandler.botEnabled = true;

        Map<String, String> map = new HashMap<String, String>();

        map.put("timeStamp", Long.toString(timeMillis));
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
        map.put("isSimilarMatch", isSimilarMatch);

        if (chatMainActivity != null) {
            chatMainActivity.refreshMsgList(map, null);
        }

        if (chatMainFragment != null) {
            chatMainFragment.refreshMsgListFromServr(map, null);
        }

        // Clearing here stops a field from one message, such as url or url2, leaking into the next
        // message's map.
        this.resetFields();

    }

    /**
     * Runs only when notifications are enabled. It stores lastTimeMillis as the chat timestamp,
     * sets the VIP flags on both views first, and then calls showVipDialog and
     * runRefreshConversationView on each registered view.
     */
    private void showVipIfNeeded(ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment) {
        // Handle VIP showing here
        if (ElvaCore.getInstance().isNotifyEnabled()) {
            // lastTimeMillis comes from loadPrivateChat in handleResponse.
            AppConfig.getInstance().setGmChatTimeStamp(Long.toString(lastTimeMillis));
            if (chatMainActivity != null) {
                chatMainActivity.showVip = true;
            }

            if (chatMainFragment != null) {
                chatMainFragment.goShowVip = true;
            }

            if (chatMainActivity != null) {
                chatMainActivity.showVipDialog();
            }

            if (chatMainFragment != null) {
                chatMainFragment.runRefreshConversationView();
            }

        }
    }

    /**
     * Joins each non-null entry's action and reply, each followed by a pipe, so a trailing
     * separator remains: actions a and b with replies x and y give actionStr a|b| and replyStr
     * x|y|. With no actions list, both become empty strings.
     */
    private void buildActions(JsonMessage msg, int msgIndex) {
        StringBuilder builder = new StringBuilder();
        StringBuilder builder1 = new StringBuilder();
        List<JsonMessage> actionsList = msg.getObjectList("actions");
        if (actionsList != null) {
            for (int i = 0; i < actionsList.size(); i++) {
                JsonMessage actionObj = actionsList.get(i);
                if (actionObj != null) {
                    builder.append(actionObj.getString("action"));
                    builder.append("|");

                    builder1.append(actionObj.getString("reply"));
                    builder1.append("|");
                }
            }

        }
        actionStr = builder.toString();
        replyStr = builder1.toString();
    }

    /**
     * Used for re_type 2: it passes false as loadPrivateChat's second argument, where type 1
     * passes true, and ignores the returned time.
     */
    private void showConversationFromUrl(ChatMainActivity chatMainActivity, ChatMainFragment chatFragment, JsonMessage msg) {
        // Display local private conversation
        MessageLoader.getInstance().loadPrivateChat(msg, false);

        if (chatMainActivity != null) {
            chatMainActivity.refreshConversation();
        }

        if (chatFragment != null)
            chatFragment.showConversation();
    }

    /**
     * Type faq with isLike 1 gives status 2, isLike 2 gives 3, and any other or no isLike gives 1;
     * any other type gives 0. Without alicekm or its type, the status stays as it was, which is 0
     * after a reset.
     */
    private void parseCommentStatus(JsonMessage msg) {

        if (msg.hasKey("alicekm")) {
            JsonMessage alicekmObj = msg.getObject("alicekm");

            if (alicekmObj.hasKey("type")) {
                if (alicekmObj.getString("type").equals("faq")) {
                    if (alicekmObj.hasKey("isLike")) {

                        switch (alicekmObj.getString("isLike")) {
                            case "1":
                                commentStatus = "2";
                                break;
                            case "2":
                                commentStatus = "3";
                                break;
                            default:
                                commentStatus = "1";
                                break;
                        }
                    } else {
                        commentStatus = "1";
                    }
                } else {
                    commentStatus = "0";
                }
            }
        }
    }

    /**
     * Strings become empty rather than null and timeMillis becomes 0; isSimilarMatch and
     * lastTimeMillis are kept.
     */
    private void resetFields() {
        timeMillis = (long) 0;
        commentStatus = "0";

        urlTitle = "";
        urlContent = "";
        msg = "";
        url2Title = "";
        url2Content = "";
        url2Type = "";
        url2Id = "";
        actionStr = "";
        replyStr = "";
        template = "";

    }

    /**
     * Runs before the msg check, so an entry with only a non-empty question is still echoed: the
     * activity sends it to the server and the fragment adds it as a client message. Any imgFlag
     * value becomes 1.
     */
    private void sendQuestion(ChatMainActivity chatMainActivity, ChatMainFragment chatFragment, JsonMessage msg) {
        if (msg.hasKey("question") && !msg.getString("question").equals("")) {
            String question = msg.getString("question");
            // we need to add question back response
            Map<String, String> map = new HashMap<>();
            map.put("msg", question);

            if (msg.hasKey("imgFlag")) {
                map.put("imgFlag", "1");
            }
            if (chatMainActivity != null)
                chatMainActivity.sendQuestionToServer(map);

            if (chatFragment != null)
                chatFragment.refreshMsgListFromClient(map);
        }
    }

    private void handleMsgs(JsonMessage response, ChatMainActivity chatActivity, ChatMainFragment chatFragment) {
        boolean SdkInitCommandOver = ElvaCore.getInstance().getSdkState().isHandled();
        // Keep the raw messages until the SDK state has been handled

        String messages = response.getString("msgs");
        // The messages are still parsed and shown below even when they are also stored as pending.
        if (!SdkInitCommandOver && (messages.length() > 0)) {
            NetworkUtils.setPendingMessages(messages);
        }
        List<JsonMessage> messageList = response.getObjectList("msgs");

        for (int i = 0; i < messageList.size(); i++) {
            JsonMessage msg = messageList.get(i);
            if (msg != null) {
                // Send back question
                sendQuestion(chatActivity, chatFragment, msg);

                // An entry with a missing or empty msg sends nothing to the views; for the rest,
                // every parser runs, then sendToUi consumes and clears the fields.
                if (msg.hasKey("msg") && !msg.getString("msg").equals("")) {
                    parseSimilarMatch(msg);
                    parseCommentStatus(msg);
                    parseMsgAndUrl(msg);
                    parseUrl2(msg);
                    buildActions(msg, i);

                    sendToUi(chatActivity, chatFragment);
                }

            }
        }

    }

    @Override
    public void handleResponse(JsonMessage response) {
        // Values other than 1 and 2 skip both branches and only reach the final flag reset.
        int type = 1;
        if (response.getInt("re_type") != null) {
            type = response.getInt("re_type");
        }

        ChatMainActivity chatActivity = ChatViewRegistry.getActivity();
        ChatMainFragment chatFragment = ChatViewRegistry.getFragment();

        if (type == 2) {
            showConversationFromUrl(chatActivity, chatFragment, response);
        } else if (type == 1) {
            // load the stored conversation, then hand the bot messages to the views
            lastTimeMillis = MessageLoader.getInstance().loadPrivateChat(response, true);

            // Before the bot is ready, msgs are handled whenever no connection is in progress;
            // after that, only while botEnabled is false. Because sendToUi sets botEnabled, once
            // one message has been shown, later responses skip their msgs.
            if (!ElvaBotHandler.botReady) {
                if (response.hasKey("msgs")) {
                    if (!NetworkUtils.getConnecting()) {
                        handleMsgs(response, chatActivity, chatFragment);
                    }
                }
            }else{
                if (response.hasKey("msgs")) {
                    if (!NetworkUtils.getConnecting() && !ElvaBotHandler.botEnabled) {
                        handleMsgs(response, chatActivity, chatFragment);
                    }
                }
            }
            // Runs for every type 1 response, whether or not any message was handled.
            showVipIfNeeded(chatActivity, chatFragment);

        }
        
        ElvaCore.getInstance().setSdkInitialized( false);
    }
}
