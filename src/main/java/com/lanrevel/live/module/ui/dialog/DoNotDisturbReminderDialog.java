/*
 * Shows a do-not-disturb reminder whose two buttons both close the dialog. Only the yes button
 * reports back to the caller, through the optional DoNotDisturbListener.
 */
package com.lanrevel.live.module.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lanrevel.live.R;
import com.lanrevel.live.databinding.DialogDoNotDisturbReminderBinding;

public class DoNotDisturbReminderDialog extends BaseReminderDialog {
    public DoNotDisturbReminderDialog(Context context) {
        super(context);
    }

    public interface DoNotDisturbListener {
        void onYesClick(View v);
    }

    public DoNotDisturbListener listener;

    public void setListener(DoNotDisturbListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup root) {
        DialogDoNotDisturbReminderBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_do_not_disturb_reminder, root, false);
        binding.yes.setOnClickListener(this::onYesClick);
        // The no button only dismisses the dialog; the listener has no method for it, so the
        // caller is not told.
        binding.no.setOnClickListener(view -> onNoClick(view));
        return binding.getRoot();
    }

    /**
     * Dismisses before calling back, so the listener sees the dialog already closed. With no
     * listener set, the click just closes the dialog.
     */
    void onYesClick(View v) {
        dismissDialog();
        if (null != listener) {
            listener.onYesClick(v);
        }
    }

    private void onNoClick(View v) {
        dismissDialog();
    }
}
