// Stand-in for Tencent TUIKit's MessageTextHolder (TUIKit is not served by any registry): a text
// message's row, its text in the bubble.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.lanrevel.live.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageTextHolder extends MessageContentHolder {

    private TextView msgBodyText;

    public MessageTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // TUIKit renders emoji codes in the text and applies the properties' font colours. This
        // stub sets the plain string form of the content, so a null content shows as "null".
        msgBodyText.setText(String.valueOf(msg.getContent()));
    }
}
