/*
 * Keeps the rows in conversationDataList, which this class changes only under the object's lock,
 * and a snapshot, shown, that only the UI thread reads. Every change ends in refresh. refresh
 * posts a rebuild of shown to the UI thread: the list, plus the rating row while evaluationPending
 * is set and ElvaCore has a listener. It then notifies the adapter and scrolls to the last row.
 * getView picks a row's view first by identity with evaluationRow, then by msgType. Outgoing text
 * and ratings go out as tasks run by ElvaTaskManager.
 */
package com.miraro.chatbot;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.core.ElvaTaskManager;
import com.miraro.chatbot.message.EvaluateRequest;
import com.miraro.chatbot.message.PrivateChatRequest;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.timer.TimeoutTask;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.evaluation.EvaluationView;
import com.miraro.chatbot.view.evaluation.MiddleMessageView;
import com.miraro.chatbot.view.evaluation.RightMessageView;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The conversation shown by the chat activity and the chat fragment: one ChatMessage2 per row
 * (msgType 1 for the player's own messages, drawn by RightMessageView; 0 for bot and agent
 * messages, drawn by MiddleMessageView), keyed by timestamp, then the rating form while one is
 * asked for, and the state the server sets (flag, evaluation, quick replies). Rows are drawn on
 * the UI thread.
 */
public final class ChatConversation {
    public static final int FROM_PLAYER = 1;

    /**
     * Public, so the activity can read and replace it; the lock guards the changes made through
     * this class.
     */
    public ArrayList<ChatMessage2> conversationDataList = new ArrayList<>();
    public ArrayList<ChatMessage2> tags;
    public boolean showConversation;
    public boolean evaluationPending;
    public boolean loading;
    public boolean bottomBarVisible = true;
    public int flag;
    public String transferMsg = "";
    public String rateStore = "";
    public String actions = "";
    public String replies = "";

    private final Activity activity;
    private final ListView listView;
    /**
     * The adapter reads this copy. It changes only inside refresh's UI-thread runnable, so the
     * adapter never sees the list while it is being changed.
     */
    private final List<ChatMessage2> shown = new ArrayList<>();
    /**
     * getView matches the rating form's row by identity; askEvaluation replaces it to start a
     * fresh form.
     */
    private ChatMessage2 evaluationRow = new ChatMessage2();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatMessage2 row = shown.get(position);
            if (row == evaluationRow) {
                // Each call builds a new view from the row's data; convertView is not used.
                return new EvaluationView(activity, row).getView();
            }
            if (row.getMsgType() == FROM_PLAYER) {
                return new RightMessageView(activity, row).getView();
            }
            return new MiddleMessageView(activity, row).getView();
        }
    };

    public ChatConversation(Activity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
        listView.setAdapter(adapter);
    }

    private static ChatMessage2 toRow(Map<String, String> map, int msgType) {
        // msg fills both text fields, and timeStamp fills both the timestamp and the message id,
        // so find can later match the row by its send time. imgFlag defaults to "0" when absent. A
        // blank or missing msgStatus sets no status; a non-numeric one throws
        // NumberFormatException.
        ChatMessage2 row = new ChatMessage2();
        row.setMsg(map.get("msg"));
        row.setContent(map.get("msg"));
        row.setTimeStamp(map.get("timeStamp"));
        row.setMessageId(map.get("timeStamp"));
        row.setGmName(map.get("GMName"));
        row.setNickname(map.get("nickname"));
        row.setType(map.containsKey("imgFlag") ? map.get("imgFlag") : "0");
        row.setUrlTitle(map.get("urlTitle"));
        row.setUrlContent(map.get("urlContent"));
        row.setMsgType(msgType);
        if (!StringUtils.isBlank(map.get("msgStatus"))) {
            row.setMsgStatus(Integer.parseInt(map.get("msgStatus")));
        }
        return row;
    }

    public void addServerMessage(Map<String, String> map) {
        insert(conversationDataList.size(), toRow(map, 0));
    }

    public void addSelfMessage(int index, Map<String, String> map) {
        insert(index, toRow(map, FROM_PLAYER));
    }

    public void addSelfMessage(Map<String, String> map) {
        addSelfMessage(conversationDataList.size(), map);
    }

    /** Adds a sent player message with the task that marks it failed if no answer comes. */
    public void addPendingMessage(Map<String, String> map, int status, TimeoutTask timeoutTask) {
        ChatMessage2 row = toRow(map, FROM_PLAYER);
        row.setStatus(status);
        row.setTimeoutTask(timeoutTask);
        insert(conversationDataList.size(), row);
    }

    private void insert(int index, ChatMessage2 row) {
        synchronized (this) {
            // The index is clamped into [0, size], so an out-of-range index appends or prepends
            // instead of throwing: with 3 rows, 7 inserts at 3 and -2 at 0.
            conversationDataList.add(Math.max(0, Math.min(index, conversationDataList.size())), row);
        }
        // refresh runs after the lock is released and itself only posts to the UI thread.
        refresh();
    }

    public void clear() {
        synchronized (this) {
            conversationDataList.clear();
        }
        refresh();
    }

    /** Sends text to the agent as a private-chat message. */
    public void sendToAgent(String msg, String imgFlag, long timeStamp) {
        if (!StringUtils.isBlank(msg)) {
            ElvaTaskManager.getInstance().runTask(new PrivateChatRequest(msg, imgFlag, timeStamp));
        }
    }

    public void sendEvaluation(int star, JSONArray selectedTags, String elseMsg) {
        ElvaTaskManager.getInstance().runTask(new EvaluateRequest(star, selectedTags, elseMsg));
    }

    /** Support asks for a rating: unless a form is already shown, a new one (its own row, the form's shared state cleared). */
    public void askEvaluation() {
        if (!evaluationPending) {
            evaluationRow = new ChatMessage2();
            EvaluationView.resetEvaluationState();
        }
        evaluationPending = true;
        refresh();
    }

    /** Stores the server's answer to a rating; a non-blank answer text is shown as a message. */
    public void setEvaluation(String transferMsg, String rateStore) {
        this.transferMsg = transferMsg;
        this.rateStore = rateStore;
        // Clearing the flag drops the rating row at the next refresh, which both branches trigger,
        // since insert refreshes too.
        evaluationPending = false;
        if (!StringUtils.isBlank(transferMsg)) {
            ChatMessage2 row = new ChatMessage2();
            row.setMsg(transferMsg);
            row.setContent(transferMsg);
            row.setTimeStamp(String.valueOf(System.currentTimeMillis()));
            insert(conversationDataList.size(), row);
        } else {
            refresh();
        }
    }

    private ChatMessage2 find(String timeStamp) {
        synchronized (this) {
            for (ChatMessage2 row : conversationDataList) {
                // Matches on timestamp string equality and returns the first match; a null
                // timestamp matches nothing.
                if (timeStamp != null && timeStamp.equals(row.getTimestamp())) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Marks the row sent at timeStamp with the player's like or dislike. */
    public void setCommentFlag(String timeStamp, int like) {
        ChatMessage2 row = find(timeStamp);
        if (row != null) {
            row.setCommentStatus(like);
            refresh();
        }
    }

    public void setFeedbackSubmitted(String createTime) {
        // Redraws only when the row exists; the row itself is not changed here.
        if (find(createTime) != null) {
            refresh();
        }
    }

    public void runOnUi(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public void refresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shown.clear();
                synchronized (ChatConversation.this) {
                    shown.addAll(conversationDataList);
                }
                if (evaluationPending && ElvaCore.getInstance().getListener() != null) {
                    shown.add(evaluationRow);
                }
                adapter.notifyDataSetChanged();
                // Keeps the newest row in view after each change.
                listView.setSelection(shown.size() - 1);
            }
        });
    }
}
