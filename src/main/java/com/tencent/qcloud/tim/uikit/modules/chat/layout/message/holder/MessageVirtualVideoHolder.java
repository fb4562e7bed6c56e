/*
 * Renders the body of a virtual video call message in the chat list. The holder supplies its own
 * layout and finds one text view in it. On each bind it shows a fixed recipient label, tinted by
 * whether the message is the user's own. layoutVariableViews depends on initVariableViews having
 * already set mReceiverText from rootView.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.lanrevel.live.R;
import com.lanrevel.live.util.ResourceUtils;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageVirtualVideoHolder extends MessageContentHolder {

    private TextView mReceiverText;

    public MessageVirtualVideoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {

        mReceiverText = rootView.findViewById(R.id.guest);
        mReceiverText = rootView.findViewById(R.id.guest);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {

        // The label text is the same for every message; only its color depends on the message.
        mReceiverText.setVisibility(View.VISIBLE);
        mReceiverText.setText(ResourceUtils.getStringRes(R.string.session_recipient));


        // A configured color of 0 counts as unset, so the view keeps whatever text color it
        // already has.
        if (msg.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                mReceiverText.setTextColor(properties.getRightChatContentFontColor());
            }

        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                mReceiverText.setTextColor(properties.getLeftChatContentFontColor());
            }
        }
    }

    @Override
    public int getVariableLayout() {
        // This layout must contain a view with id guest, because initVariableViews looks it up.
        return R.layout.message_adapter_virtual_video_call;
    }
}
