// Stand-in for Tencent TUIKit's MessageContentHolder (TUIKit is not served by any registry): the
// base of a chat row. The row is the given item view; the holder adds a content frame, into which
// the subclass's layout is inflated, and a read / unread label beside it.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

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

    protected final View rootView;
    protected final FrameLayout msgContentFrame;
    protected final TextView isReadText;
    protected final TextView unreadAudioText;
    protected final Properties properties = new Properties();
    protected OnItemClickListener onItemClickListener;

    public MessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        LinearLayout row = new LinearLayout(itemView.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        msgContentFrame = new FrameLayout(itemView.getContext());
        isReadText = new TextView(itemView.getContext());
        unreadAudioText = new TextView(itemView.getContext());
        unreadAudioText.setVisibility(View.GONE);
        row.addView(msgContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(isReadText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(unreadAudioText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(row);
        }
        LayoutInflater.from(itemView.getContext()).inflate(getVariableLayout(), msgContentFrame, true);
        initVariableViews();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public abstract int getVariableLayout();

    public abstract void initVariableViews();

    public abstract void layoutVariableViews(MessageInfo msg, int position);
}
