// Stand-in for Tencent TUIKit's ChatLayout view (TUIKit is not served by any registry): the
// one-to-one chat. setChatInfo makes its chat the open one and shows its name; the list holds the
// conversation's messages from the IM SDK (its history, then each new message from the peer as it
// arrives, marked read while the chat is open), each in the row holder of its MessageInfo type, own
// messages and the peer's on their sides; the input's send button sends a non-empty text to the
// peer. getInputLayout is the input row, where a chat screen adds its own buttons;
// setOnItemClickListener hears the rows' buttons; loadMessages reads the history again.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrevel.live.R;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageAskRechargeHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageGiftHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageReceivedDemandGiftHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageRemoteImageHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageRemoteVideoHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageRemoteVoiceHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageVideoCallStatusHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageVirtualVideoHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatLayout extends LinearLayout {

    /** How many of the latest messages the chat shows. */
    private static final int HISTORY_COUNT = 100;
    /** The message types that have a row holder. */
    private static final Set<Integer> SHOWN_TYPES = new HashSet<>(Arrays.asList(MessageInfoUtil.MSG_TYPE_TEXT,
            MessageInfoUtil.MSG_TYPE_IMAGE, MessageInfoUtil.MSG_TYPE_AUDIO, MessageInfoUtil.MSG_TYPE_VIDEO,
            MessageInfoUtil.MSG_TYPE_VIRTUAL_VIDEO, MessageInfoUtil.MSG_TYPE_GIFT, MessageInfoUtil.MSG_TYPE_CALL_STATUS,
            MessageInfoUtil.MSG_TYPE_ASK_GIFT, MessageInfoUtil.MSG_TYPE_ASK_RECHARGE));

    private final TextView titleView;
    private final RecyclerView messageList;
    private final LinearLayout inputLayout;
    private final EditText inputText;
    private final MessageListAdapter adapter = new MessageListAdapter();
    private ChatInfo chatInfo;
    private MessageContentHolder.OnItemClickListener onItemClickListener;

    private final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || !TextUtils.equals(chatInfo.getId(), msg.getUserID())) {
                return;
            }
            adapter.add(MessageInfoUtil.const__2(msg));
            markRead();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));

        titleView = new TextView(context);
        titleView.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(0xFF212121);
        titleView.setBackgroundColor(0xFFF5F5F5);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageList = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setStackFromEnd(true);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        addView(messageList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        inputLayout = new LinearLayout(context);
        inputLayout.setOrientation(HORIZONTAL);
        inputLayout.setPadding(padding, padding, padding, padding);
        inputLayout.setBackgroundColor(0xFFF5F5F5);
        inputText = new EditText(context);
        inputText.setHint(R.string.tuires_input_hint);
        inputLayout.addView(inputText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(context);
        sendButton.setId(R.id.send_btn);
        sendButton.setText(R.string.tuires_send);
        sendButton.setOnClickListener(v -> sendText());
        inputLayout.addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(inputLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        ChatSessionManager.getInstance().setCurrentChatInfo(chatInfo);
        titleView.setText(chatInfo.getChatName());
        loadMessages();
    }

    public LinearLayout getInputLayout() {
        return inputLayout;
    }

    public void setOnItemClickListener(MessageContentHolder.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        adapter.notifyDataSetChanged();
    }

    /** Shows the latest messages of the open chat, and marks them read. */
    public void loadMessages() {
        if (chatInfo == null) {
            return;
        }
        ChatInfo loading = chatInfo;
        // Only the latest HISTORY_COUNT messages are read, and only once per call. TUIKit's
        // message list also loads older pages as the user scrolls up, which this stub never does.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(loading.getId(), HISTORY_COUNT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        if (loading != chatInfo) {
                            return;
                        }
                        List<MessageInfo> infos = new ArrayList<>();
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            infos.add(MessageInfoUtil.const__2(messages.get(i)));
                        }
                        adapter.setAll(infos);
                        markRead();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showToast(desc);
                    }
                });
    }

    private void sendText() {
        String text = inputText.getText().toString();
        if (chatInfo == null || TextUtils.isEmpty(text.trim())) {
            return;
        }
        inputText.setText("");
        V2TIMManager.getInstance().sendC2CTextMessage(text, chatInfo.getId(), new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                // A sent message appears only after the SDK reports success, and a failure shows
                // just a toast. TUIKit lists the message at once with a sending status and updates
                // that status when the send completes.
                adapter.add(MessageInfoUtil.const__2(message));
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showToast(desc);
            }
        });
    }

    private void markRead() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(messageListener);
        ChatSessionManager.getInstance().setCurrentChatInfo(null);
    }

    /** The row holder of a message type of SHOWN_TYPES. */
    private static MessageContentHolder createHolder(int type, ViewGroup itemView) {
        switch (type) {
            case MessageInfoUtil.MSG_TYPE_TEXT:
                return new MessageTextHolder(itemView);
            case MessageInfoUtil.MSG_TYPE_IMAGE:
                return new MessageRemoteImageHolder(itemView);
            case MessageInfoUtil.MSG_TYPE_AUDIO:
                return new MessageRemoteVoiceHolder(itemView);
            case MessageInfoUtil.MSG_TYPE_VIDEO:
                return new MessageRemoteVideoHolder(itemView);
            case MessageInfoUtil.MSG_TYPE_VIRTUAL_VIDEO:
                return new MessageVirtualVideoHolder(itemView);
            case MessageInfoUtil.MSG_TYPE_GIFT:
                return new MessageGiftHolder(itemView);
            case MessageInfoUtil.MSG_TYPE_CALL_STATUS:
                return new MessageVideoCallStatusHolder(itemView);
            case MessageInfoUtil.MSG_TYPE_ASK_GIFT:
                return new MessageReceivedDemandGiftHolder(itemView);
            case MessageInfoUtil.MSG_TYPE_ASK_RECHARGE:
                return new MessageAskRechargeHolder(itemView);
            default:
                throw new IllegalArgumentException("no row holder for message type " + type);
        }
    }

    private class MessageListAdapter extends RecyclerView.Adapter<MessageContentHolder> {

        private final List<MessageInfo> messages = new ArrayList<>();

        void setAll(List<MessageInfo> infos) {
            messages.clear();
            for (MessageInfo info : infos) {
                if (shown(info)) messages.add(info);
            }
            notifyDataSetChanged();
            messageList.scrollToPosition(Math.max(messages.size() - 1, 0));
        }

        void add(MessageInfo info) {
            if (!shown(info)) return;
            messages.add(info);
            notifyItemInserted(messages.size() - 1);
            messageList.scrollToPosition(messages.size() - 1);
        }

        private boolean shown(MessageInfo info) {
            return info != null && SHOWN_TYPES.contains(info.getType());
        }

        @Override
        public int getItemViewType(int position) {
            return messages.get(position).getType();
        }

        @NonNull
        @Override
        public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout itemView = new FrameLayout(parent.getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createHolder(viewType, itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) {
            holder.setOnItemClickListener(onItemClickListener);
            holder.layoutViews(messages.get(position), position);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
