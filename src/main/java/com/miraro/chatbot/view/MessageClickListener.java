/*
 * Bound to one message at construction, so each message view needs its own listener. A click opens
 * the media in whichever app accepts the URL and MIME type.
 */
package com.miraro.chatbot.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.utils.StringUtils;

/**
 * Opens the image or video of a chat message in a viewer app: the uploaded copy when there is
 * one, otherwise the message's own link.
 */
public class MessageClickListener implements View.OnClickListener {
    private final ChatMessage2 message;

    public MessageClickListener(ChatMessage2 message) {
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // A non-blank uploaded URL takes precedence over the content. A message with neither does
        // nothing on click.
        String url = !StringUtils.isBlank(message.getUploadedUrl()) ? message.getUploadedUrl() : message.getContent();
        if (StringUtils.isBlank(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "2".equals(message.getType()) ? "video/*" : "image/*");
        // NEW_TASK lets the view's context start the viewer even when that context is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            v.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
