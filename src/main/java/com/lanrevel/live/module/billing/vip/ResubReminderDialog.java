/*
 * Shows a two-button reminder dialog on top of BaseReminderDialog: createContentView inflates the
 * layout and routes the no and yes buttons to a ReminderListener set through setListener. Clicks
 * are ignored while no listener is set, and nothing here dismisses the dialog, so the listener has
 * to do that itself.
 */
package com.lanrevel.live.module.billing.vip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevel.live.databinding.DialogResubReminderBinding;
import com.lanrevel.live.module.ui.dialog.BaseReminderDialog;

public class ResubReminderDialog extends BaseReminderDialog {

    /**
     * Public and also settable through setListener; it may stay null, and the click handlers check
     * for that.
     */
    public ReminderListener listener;

    public ResubReminderDialog(Context context) {
        super(context);
    }

    public void setListener(ReminderListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        DialogResubReminderBinding layout = DialogResubReminderBinding.inflate(inflater, parent, false);
        layout.no.setOnClickListener(this::onNoClick);
        layout.yes.setOnClickListener(this::onYesClick);
        return layout.getRoot();
    }

    void onNoClick(View v) {
        if (listener != null) {
            listener.onNo(v);
        }
    }

    void onYesClick(View v) {
        if (listener != null) {
            listener.onYes(v);
        }
    }

    public interface ReminderListener {
        void onNo(View v);
        void onYes(View v);
    }
}
