/*
 * Base class for chat message views. The constructor inflates a named layout into a new
 * LinearLayout and at once calls the subclass's findViews. bindData runs only when getView is
 * called.
 */
package com.miraro.chatbot.view.evaluation;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.utils.ResourceHelper;

public abstract class MessageView {
    protected LinearLayout rootLayout;
    protected Activity activity;
    protected ChatMessage2 message;

    public MessageView(Activity activity, ChatMessage2 message, String resLayout) {
        this.activity = activity;
        this.message = message;
        int layoutId = ResourceHelper.getResourceId(activity, "layout", resLayout);
        this.rootLayout = new LinearLayout(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // findViews runs inside the super constructor, before the subclass constructor body, so it
        // can only rely on activity, message and rootLayout. Without an inflater it is skipped and
        // the subclass view fields stay null.
        if (inflater != null) {
            inflater.inflate(layoutId, rootLayout, true);
            findViews();
        }
    }

    protected abstract void findViews();

    protected abstract void bindData();

    public LinearLayout getView() {
        // Every getView call binds the data again onto the same rootLayout.
        bindData();
        return rootLayout;
    }
}
