/*
 * Holds one feedback dialog for the whole process and moves its showing, and the display of submit
 * results, onto the thread of a static Handler, so background code such as a submit task can
 * report back through sendResult. openFeedback replaces the held dialog and posts code 0, which
 * shows the dialog if it is not already showing. sendResult posts code 4, which passes the result
 * to the dialog only while it is showing.
 */
package com.miraro.chatbot.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.miraro.chatbot.feedback.FeedbackDialog;
import com.miraro.chatbot.model.ChatMessage2;

public class DialogManager {

    private static DialogManager instance;
    private FeedbackDialog dialog;

    private DialogManager() {
    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first loads
     * DialogManager. Messages other than 0 and 4 are ignored.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    DialogManager.getInstance().showFeedbackDialog();
                    break;
                case 4:
                    DialogManager.getInstance().handleResult((boolean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private void showFeedbackDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.showDialog();
        }
    }

    public static DialogManager getInstance() {
        if (null == instance) {
            instance = new DialogManager();
        }
        return instance;
    }

    private void handleResult(boolean result) {
        if (dialog != null && dialog.isShowing()) {
            dialog.onSubmitResult(result);
        }
    }


    public void sendResult(boolean result) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = result;
        handler.sendMessage(msg);
    }

    public void dismissFeedback() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void openFeedback(Activity activity, String faqId, ChatMessage2 feedbackItem) {
        dialog = new FeedbackDialog(activity, faqId, feedbackItem);
        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendMessage(msg);
    }

}
