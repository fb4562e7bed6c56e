/*
 * A centered loading dialog with a transparent background that ignores outside touches. Pressing
 * Back while it shows dismisses it and finishes the top activity taken from ChatViewRegistry.
 */
package com.miraro.chatbot.feedback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.miraro.chatbot.utils.ResourceHelper;
import com.miraro.chatbot.view.ChatViewRegistry;

public class LoadingDialog extends Dialog {

    private Context context;

    public LoadingDialog(Context context) {
        // The one-argument form applies a style that ResourceHelper looks up by name.
        this(context, ResourceHelper.getStyleId(context, "aihelp_WinDialog"));
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();

    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(ResourceHelper.getLayoutId(context, "aihelp_progress_loading_view"), null);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER_VERTICAL);
        }
        this.setCanceledOnTouchOutside(false);
        setContentView(v);
    }

    public void showLoading(String text) {
        this.show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After the activity is finished, the key still goes to the superclass handler. A null top
        // activity only skips the finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isShowing()) {
            dismiss();
            Activity activity = ChatViewRegistry.getTopActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
