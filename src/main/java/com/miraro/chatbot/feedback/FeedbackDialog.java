/*
 * A dialog that collects a free-text comment on an FAQ answer and submits it on a background
 * thread. The yes button stays disabled and dimmed until the input holds non-blank text, and a
 * text watcher keeps it in step. Pressing yes starts a FeedbackSubmitTask, while no dismisses the
 * dialog through DialogManager. When the result comes back, DialogManager calls onSubmitResult,
 * which shows a success or failure toast and, on success, tells the registered chat views to
 * refresh the item identified by its create time.
 */
package com.miraro.chatbot.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.miraro.chatbot.core.DialogManager;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.DensityUtils;
import com.miraro.chatbot.utils.ResourceHelper;
import com.miraro.chatbot.view.ChatViewRegistry;

public class FeedbackDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private EditText feedbackInput;
    private TextView noView;
    private TextView yesView;
    private String faqId;
    private ChatMessage2 feedbackItem;

    /**
     * context must be an Activity, because initView casts it for the tablet check.
     * updateButtonState runs after initView because it needs yesView to exist.
     */
    public FeedbackDialog(Context context, String faqId, ChatMessage2 feedbackItem) {
        super(context);
        this.context = context;
        this.faqId = faqId;
        this.feedbackItem = feedbackItem;
        initView();
        updateButtonState("");
    }

    /**
     * Enabled shows black text on a fully opaque background; disabled shows gray text on a
     * background with alpha 80 of 255, about 31%.
     */
    private void updateButtonState(String text) {
        if (!StringUtils.isBlank(text)) {
            yesView.setEnabled(true);
            yesView.setTextColor(Color.BLACK);
            yesView.getBackground().setAlpha(255);
        } else {
            yesView.setEnabled(false);
            yesView.setTextColor(Color.GRAY);
            yesView.getBackground().setAlpha(80);
        }
    }

    private void addInputWatcher() {
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence strText, int arg1, int arg2, int arg3) {
                updateButtonState(strText.toString());
            }

            @Override
            public void afterTextChanged(Editable arg0) {


            }
        });
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(ResourceHelper.getLayoutId(context, "aihelp_feedback_view"), null);
        feedbackInput = (EditText) v.findViewById(ResourceHelper.getResourceId(context, "id", "aihelp_et_feedback_msg"));
        noView = (TextView) v.findViewById(ResourceHelper.getResourceId(context, "id", "aihelp_tv_feedback_no"));
        yesView = (TextView) v.findViewById(ResourceHelper.getResourceId(context, "id", "aihelp_tv_feedback_yes"));

        noView.setOnClickListener(this);
        yesView.setOnClickListener(this);
        addInputWatcher();

        // Must come before setContentView, because the framework rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(v);

        Window dialogWindow = this.getWindow();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Size is a share of the default display: tablets get 40% width by 80% height, phones 80%
        // width by 40% height. A 1080 by 1920 phone gets 864 by 768 pixels.
        if (m != null) {
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            if (DensityUtils.isTablet((Activity) context)) {
                p.height = (int) (d.getHeight() * 0.8);
                p.width = (int) (d.getWidth() * 0.4);

            } else {
                p.height = (int) (d.getHeight() * 0.4);
                p.width = (int) (d.getWidth() * 0.8);

            }

            dialogWindow.setAttributes(p);
        }
    }

    /**
     * The feedback listener and the feedback view are each optional and skipped when absent. Each
     * is given the item's create time, and a null item skips both.
     */
    private void refreshFeedbackView() {
        if (ChatViewRegistry.getFeedbackListener() != null && feedbackItem != null) {
            ChatViewRegistry.getFeedbackListener().onFeedbackSubmitted(feedbackItem.getCreateTime());
        }

        if (ChatViewRegistry.getFeedbackView() != null && feedbackItem != null) {
            ChatViewRegistry.getFeedbackView().setRefreshFeedbackView(feedbackItem.getCreateTime());
        }
    }

    public void showDialog() {
        this.show();
    }

    /**
     * Reached through DialogManager's handler, so it runs on that handler's thread. The toast
     * texts are looked up by resource name at call time.
     */
    public void onSubmitResult(boolean success) {
        if (success) {
            refreshFeedbackView();
            Toast.makeText(context, context.getString(ResourceHelper.getResourceId(context, "string", "aihelp_alert_success")), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(ResourceHelper.getResourceId(context, "string", "aihelp_alert_fail")), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The buttons are told apart by resolving their resource ids again on each click. The yes path
     * rechecks the text, so blank input starts no request, and each non-blank press starts its own
     * submit thread.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceHelper.getResourceId(context, "id", "aihelp_tv_feedback_yes")) {
            String msg = feedbackInput.getText().toString();
            updateButtonState(msg);

            if (!StringUtils.isBlank(msg)) {
                FeedbackSubmitTask task = new FeedbackSubmitTask(faqId, msg, feedbackItem);
                new Thread(task).start();
            }

        } else if (id == ResourceHelper.getResourceId(context, "id", "aihelp_tv_feedback_no")) {
            DialogManager.getInstance().dismissFeedback();
        }
    }


}
