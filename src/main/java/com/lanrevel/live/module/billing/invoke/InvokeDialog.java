/*
 * Dialog that hands back presses to an optional listener and falls back to the default back
 * handling when none is set.
 */
package com.lanrevel.live.module.billing.invoke;

import android.app.Dialog;
import android.content.Context;

public class InvokeDialog extends Dialog {

    public interface BackPressedListener {
        void onBackPressed();
    }

    private BackPressedListener listener;

    public InvokeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setListener(BackPressedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
