// Stand-in for Tencent TUIKit's MessageContentHolder (TUIKit is not served by any registry): the
// base of a chat row. The row is the given item view; the holder adds a content frame, into which
// the subclass's layout is inflated, and a read / unread label beside it (hidden: the IM stand-in
// keeps no read receipts of the peer). layoutViews lays a message out as the kit does: own messages
// at the end in a blue bubble, the peer's at the start in a grey one, then the subclass's
// layoutVariableViews.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MessageInfo messageInfo);
    }

    /** Text colours of the chat rows; 0 means none is set and the layout's colour stays. */
    public static class Properties {
        private int leftChatContentFontColor;
        private int rightChatContentFontColor;
        private int leftTextColor;
        private int rightTextColor;

        public int getLeftChatContentFontColor() {
            return leftChatContentFontColor;
        }

        public int getRightChatContentFontColor() {
            return rightChatContentFontColor;
        }

        public int getLeftTextColor() {
            return leftTextColor;
        }

        public int getRightTextColor() {
            return rightTextColor;
        }
    }

    private static final int SELF_BUBBLE = 0xFFCFE6FF;
    private static final int PEER_BUBBLE = 0xFFEEEEEE;

    protected final View rootView;
    private final LinearLayout row;
    protected final FrameLayout msgContentFrame;
    protected final TextView isReadText;
    protected final TextView unreadAudioText;
    protected final Properties properties = new Properties();
    protected OnItemClickListener onItemClickListener;

    public MessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        row = new LinearLayout(itemView.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        msgContentFrame = new FrameLayout(itemView.getContext());
        isReadText = new TextView(itemView.getContext());
        unreadAudioText = new TextView(itemView.getContext());
        unreadAudioText.setVisibility(View.GONE);
        row.addView(msgContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(isReadText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(unreadAudioText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        isReadText.setVisibility(View.GONE);
        int padding = Math.round(8 * itemView.getResources().getDisplayMetrics().density);
        msgContentFrame.setPadding(padding, padding, padding, padding);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        initVariableViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Lays the row out for msg: its side and bubble, then the subclass's views. */
    public void layoutViews(MessageInfo msg, int position) {
        // TUIKit's layoutViews also fills in the sender's avatar and nickname and applies the
        // properties' colours. This stub only picks the side and the bubble colour before handing
        // over to the subclass.
        row.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(msg.isSelf() ? SELF_BUBBLE : PEER_BUBBLE);
        bubble.setCornerRadius(msgContentFrame.getPaddingLeft());
        msgContentFrame.setBackground(bubble);
        layoutVariableViews(msg, position);
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);
}
