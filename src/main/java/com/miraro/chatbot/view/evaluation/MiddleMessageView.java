/*
 * Shows a message's content as size-14 text in the aihelp_msg_middle layout: findViews looks up
 * the single TextView and bindData fills it.
 */
package com.miraro.chatbot.view.evaluation;

import android.app.Activity;
import android.widget.TextView;

import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.utils.ResourceHelper;

public class MiddleMessageView extends MessageView {
    private TextView contentText;

    public MiddleMessageView(Activity activity, ChatMessage2 message) {
        super(activity, message, "aihelp_msg_middle");
    }

    @Override
    protected void bindData() {
        contentText.setText(message.getContent());
        contentText.setTextSize(14);
    }

    @Override
    protected void findViews() {
        contentText = (TextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_msg_middle_text"));
    }
}
