/*
 * Builds its content in code: a centred vertical layout with a ProgressBar and a message TextView
 * that stays hidden until a non-empty message arrives, in a titleless window with a transparent
 * background. setShowing and release only show or dismiss when the state differs, so callers can
 * call them repeatedly.
 */
package com.lanrevel.live.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner dialog with an optional message. One instance can be shown and dismissed many times.
 */
public class LoadingDialog extends Dialog {

    private final TextView mMessageView;

    public LoadingDialog(Context context) {
        super(context);
        // The window feature must be requested before setContentView adds content, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        mMessageView.setTextColor(Color.WHITE);
        mMessageView.setVisibility(View.GONE);
        content.addView(mMessageView);
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
        mMessageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the dialog unless it is already showing.
     */
    public void setShowing(boolean cancelable) {
        // The flag covers both the back key and touches outside the dialog, and it is updated even
        // when the dialog is already showing.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        if (!isShowing()) {
            show();
        }
    }

    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }
}
