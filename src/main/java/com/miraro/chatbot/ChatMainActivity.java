/*
 * Builds its whole layout in code: a hidden progress bar, the message list filling the remaining
 * height, and a bottom bar with an input and a send button. All list state lives in one
 * ChatConversation. The screen registers itself in ChatViewRegistry, and its many public methods
 * are the entry points other chat code calls through it. Methods that touch views store the state
 * first, then post the change with runOnUiThread, so they work from any thread. MqttClient is
 * started when the screen is created.
 */
package com.miraro.chatbot;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.message2.ElvaBotHandler;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.timer.TimeoutTask;
import com.miraro.chatbot.utils.ChatMessageSender;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The chat screen: the conversation with the bot and the support agent, an input box and a send
 * button. While it is shown it is registered in ChatViewRegistry and the chat session is started.
 */
public class ChatMainActivity extends FragmentActivity {
    public ListView chatListView;
    public boolean showVip;
    private ProgressBar progressBar;
    private LinearLayout bottomBar;
    private EditText inputView;
    private ChatConversation conversation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        chatListView = new ListView(this);
        // Height 0 with weight 1 gives the list all the height left after the progress bar and the
        // bottom bar.
        root.addView(chatListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bottomBar = new LinearLayout(this);
        inputView = new EditText(this);
        bottomBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(this);
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(inputView.getText().toString());
            }
        });
        bottomBar.addView(sendButton);
        root.addView(bottomBar);
        setContentView(root);

        conversation = new ChatConversation(this, chatListView);
        // Other code reaches this screen through ChatViewRegistry. The current-activity slot is
        // filled only when empty, so an activity already registered there keeps it.
        ChatViewRegistry.setChatMainActivity(this);
        if (ChatViewRegistry.getCurrentActivity() == null) {
            ChatViewRegistry.setCurrentActivity(this);
        }
        MqttClient.getInstance().start(true);
    }

    @Override
    protected void onDestroy() {
        // Clears the registry only if it still points here, so a newer chat screen created before
        // this one is destroyed stays registered.
        if (ChatViewRegistry.getChatMainActivity() == this) {
            ChatViewRegistry.setChatMainActivity(null);
        }
        super.onDestroy();
    }

    /**
     * Questions go to the on-device bot while it is ready; otherwise to the agent.
     */
    void send(String text) {
        // Blank input sends nothing and leaves the input box unchanged.
        if (StringUtils.isBlank(text)) {
            return;
        }
        inputView.setText("");
        // The send time in milliseconds becomes the row's timestamp and message id, which later
        // like or dislike updates use to find the row.
        long timeStamp = System.currentTimeMillis();
        // The bot gets the question only while it is ready and refreshConversation has not yet
        // switched the conversation on. In that case, the row is added here. Otherwise
        // ChatMessageSender sends the text with type "0" and the same timestamp, and this method
        // adds no row itself.
        if (ElvaBotHandler.botReady && !showConversation()) {
            Map<String, String> map = new HashMap<>();
            map.put("msg", text);
            map.put("timeStamp", String.valueOf(timeStamp));
            conversation.addSelfMessage(map);
            ElvaBotHandler.sendUserMessage(text);
        } else {
            ChatMessageSender.sendMessage(this, "0", text, String.valueOf(timeStamp), null);
        }
    }

    private boolean showConversation() {
        return conversation.showConversation;
    }

    public void addMessage(Map<String, String> map) {
        conversation.addServerMessage(map);
    }

    public void insertMessage(int index, Map<String, String> map) {
        conversation.addSelfMessage(index, map);
    }

    public void clearMessages() {
        conversation.clear();
    }

    public void refreshMsgList(Map<String, String> map, ArrayList<ChatMessage2> tags) {
        // Null tags keep the previous tags.
        if (tags != null) {
            conversation.tags = tags;
        }
        conversation.addServerMessage(map);
    }

    public void onSsiInfo(Map<String, String> map, ArrayList<ChatMessage2> tags) {
        refreshMsgList(map, tags);
    }

    public void sendQuestionToServer(Map<String, String> map) {
        conversation.addSelfMessage(map);
        // The row is added first. Then the text goes to the agent with a fresh timestamp rather
        // than the one in the map, and imgFlag defaults to "0".
        conversation.sendToAgent(map.get("msg"), map.containsKey("imgFlag") ? map.get("imgFlag") : "0", System.currentTimeMillis());
    }

    public void handleUnansweredMessage(String msg) {
        conversation.sendToAgent(msg, "0", System.currentTimeMillis());
    }

    public void doSendNetworkPingMsg(String imgFlag, String msg, String timeStamp, int msgType) {
        // timeStamp must parse as a long, or Long.parseLong throws NumberFormatException.
        conversation.sendToAgent(msg, imgFlag, Long.parseLong(timeStamp));
    }

    public void onUploadResult(String url, String imgFlag, String timeStamp) {
        conversation.sendToAgent(url, imgFlag, Long.parseLong(timeStamp));
    }

    public void showConversationInList(String userId, String userName, Map<String, String> map, int index) {
        conversation.addSelfMessage(map);
    }

    public void showMySelfConversationInList(String userId, String userName, Map<String, String> map, int index, int status, TimeoutTask timeoutTask) {
        conversation.addPendingMessage(map, status, timeoutTask);
    }

    public void showMsgInList(int messageType, String messageId, Map<String, String> map, int index) {
        conversation.addSelfMessage(map);
    }

    public ArrayList<ChatMessage2> getConversationDataList() {
        return conversation.conversationDataList;
    }

    public void setConversationDataList(ArrayList<ChatMessage2> list) {
        // Replaces the list object that the conversation locks around and reads; nothing is
        // redrawn until the next refresh.
        conversation.conversationDataList = list;
    }

    public void sendEvaluation(int star, JSONArray selectedTags, String elseMsg) {
        conversation.sendEvaluation(star, selectedTags, elseMsg);
    }

    public void setConversationEvaluation(String transferMsg, String rateStore) {
        conversation.setEvaluation(transferMsg, rateStore);
    }

    public void refreshEvaluation() {
        // Marks a rating as pending. The form appears only if ElvaCore has a listener when the
        // list is refreshed.
        conversation.askEvaluation();
    }

    public void setMsgCommentFlag(String ticketId, String timeStamp, int like, String feedback) {
        conversation.setCommentFlag(timeStamp, like);
    }

    public void onFeedbackSubmitted(String createTime) {
        conversation.setFeedbackSubmitted(createTime);
    }

    public void setFlag(int flag) {
        conversation.flag = flag;
    }

    public void setActionReplyList(String actions, String replies) {
        conversation.actions = actions;
        conversation.replies = replies;
    }

    public boolean isShowConversation() {
        return conversation.showConversation;
    }

    public void refreshConversation() {
        // Once set, send routes all later questions to the agent instead of the bot.
        conversation.showConversation = true;
        conversation.refresh();
    }

    public void showVipDialog() {
        showVip = true;
        refreshConversation();
    }

    public void refreshConversationListView() {
        conversation.refresh();
    }

    public void setBottomBarVisible(boolean visible) {
        // The value is stored first and read inside the posted runnable, so of several quick calls
        // the last value wins.
        conversation.bottomBarVisible = visible;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bottomBar.setVisibility(conversation.bottomBarVisible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void showLoading() {
        setLoading(true);
    }

    public void hideLoading() {
        setLoading(false);
    }

    private void setLoading(boolean loading) {
        // Same store-then-post pattern as setBottomBarVisible.
        conversation.loading = loading;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(conversation.loading ? View.VISIBLE : View.GONE);
            }
        });
    }

}
