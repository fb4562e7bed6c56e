package com.miraro.chatbot.op;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.miraro.chatbot.ChatConversation;
import com.miraro.chatbot.faq.mqtt.MqttClient;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.timer.TimeoutTask;
import com.miraro.chatbot.utils.ChatMessageSender;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Map;

/**
 * The chat as a fragment for hosts that embed it: the same conversation as ChatMainActivity. While
 * its view exists it is registered in ChatViewRegistry and the chat session is started.
 */
public class ChatMainFragment extends Fragment {
    public ListView msgListView;
    public boolean goShowVip;
    private ProgressBar progressBar;
    private LinearLayout bottomBar;
    private ChatConversation conversation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(getActivity());
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        msgListView = new ListView(getActivity());
        root.addView(msgListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        bottomBar = new LinearLayout(getActivity());
        final EditText inputView = new EditText(getActivity());
        bottomBar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(getActivity());
        sendButton.setText(android.R.string.ok);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputView.getText().toString();
                if (!StringUtils.isBlank(text)) {
                    inputView.setText("");
                    ChatMessageSender.sendMessage(getActivity(), "0", text, String.valueOf(System.currentTimeMillis()), null);
                }
            }
        });
        bottomBar.addView(sendButton);
        root.addView(bottomBar);
        conversation = new ChatConversation(getActivity(), msgListView);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ChatViewRegistry.setChatMainFragment(this);
        if (ChatViewRegistry.getCurrentActivity() == null) {
            ChatViewRegistry.setCurrentActivity(getActivity());
        }
        MqttClient.getInstance().start(true);
    }

    @Override
    public void onDestroyView() {
        if (ChatViewRegistry.getChatMainFragment() == this) {
            ChatViewRegistry.setChatMainFragment(null);
        }
        super.onDestroyView();
    }

    public void refreshConversationListFromServr(Map<String, String> map) {
        conversation.addServerMessage(map);
    }

    public void refreshConversationListFromClient(int index, Map<String, String> map) {
        conversation.addSelfMessage(index, map);
    }

    public void clearConversationDataList() {
        conversation.clear();
    }

    public void refreshMsgListFromServr(Map<String, String> map, ArrayList<ChatMessage2> tags) {
        if (tags != null) {
            conversation.tags = tags;
        }
        conversation.addServerMessage(map);
    }

    /** Appends the question locally; only the activity sends it on. */
    public void refreshMsgListFromClient(Map<String, String> map) {
        conversation.addSelfMessage(map);
    }

    public void doAIBOTSendMsg(String msg) {
        conversation.sendToAgent(msg, "0", System.currentTimeMillis());
    }

    public void doSendConversationNetworkPingMsg(String imgFlag, String msg, String timeStamp, int msgType) {
        conversation.sendToAgent(msg, imgFlag, Long.parseLong(timeStamp));
    }

    public void getUploadResult(String url, String imgFlag, String timeStamp) {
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
        conversation.conversationDataList = list;
    }

    public void sendEvaluation(int star, JSONArray selectedTags, String elseMsg) {
        conversation.sendEvaluation(star, selectedTags, elseMsg);
    }

    public void setConversationEvaluation(String transferMsg, String rateStore) {
        conversation.setEvaluation(transferMsg, rateStore);
    }

    public void refreshConversationEvaluation() {
        conversation.askEvaluation();
    }

    public void setMsgCommentFlag(String ticketId, String timeStamp, int like, String feedback) {
        conversation.setCommentFlag(timeStamp, like);
    }

    public void setRefreshFeedbackView(String createTime) {
        conversation.setFeedbackSubmitted(createTime);
    }

    public void refreshConversationFlag(int flag) {
        conversation.flag = flag;
    }

    public void setActionReplyList(String actions, String replies) {
        conversation.actions = actions;
        conversation.replies = replies;
    }

    public boolean getisShowConversation() {
        return conversation.showConversation;
    }

    public void showConversation() {
        conversation.showConversation = true;
        conversation.refresh();
    }

    public void runRefreshConversationView() {
        goShowVip = true;
        showConversation();
    }

    public void refresConversationListView() {
        conversation.refresh();
    }

    public void setBottomArena(final boolean visible) {
        conversation.bottomBarVisible = visible;
        conversation.runOnUi(new Runnable() {
            @Override
            public void run() {
                bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setShowProgressBarLoading() {
        setLoading(true);
    }

    public void setHideProgressBarLoading() {
        setLoading(false);
    }

    private void setLoading(final boolean loading) {
        conversation.loading = loading;
        conversation.runOnUi(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
    }
}
