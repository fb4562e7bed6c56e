/*
 * Shows, on the UI thread, the dialog that asks whether to send a probe result. It guards against
 * opening a second one while one is up. NetworkDiagnosis.pingDialogShowing and the static
 * showingOwner reference together record the open dialog. Both are cleared on dismiss, when show
 * fails with a bad window token, or when the owning activity has been collected, is finishing, or
 * is destroyed.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

final class PingDialogRunnable implements Runnable {

    final Activity activity;
    final String host;
    final int type;

    /**
     * Held weakly so the owning activity can still be garbage collected; a cleared reference is
     * treated as a stale dialog.
     */
    private static WeakReference<Activity> showingOwner;

    PingDialogRunnable(Activity activity, String host,int type){
        this.activity = activity;
        this.host = host;
        this.type = type;
    }

    @Override
    public void run() {
        // A finishing activity should not host a new window, so nothing is shown and the shared
        // flag is left as it is.
        if (activity.isFinishing()) {
            return;
        }
        Activity owner = showingOwner == null ? null : showingOwner.get();
        // Resets a flag left set by an activity that went away without dismissing its dialog.
        // Without this reset, no later dialog could appear.
        if (NetworkDiagnosis.pingDialogShowing && showingOwner != null
                && (owner == null || owner.isFinishing() || owner.isDestroyed())) {
            NetworkDiagnosis.pingDialogShowing = false;
            showingOwner = null;
        }
        if (!NetworkDiagnosis.pingDialogShowing) {
            NetworkDiagnosis.pingDialogShowing = true;
            showingOwner = new WeakReference<Activity>(activity);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(ResourceHelper.getResourceId(activity, "string", "aihelp_network_ping")));
            builder.setPositiveButton(activity.getString(ResourceHelper.getResourceId(activity, "string", "aihelp_mark_yes")),
                    new PingDialogOkListener(PingDialogRunnable.this));
            builder.setNegativeButton(activity.getString(ResourceHelper.getResourceId(activity, "string", "aihelp_mark_no")),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog dialog = builder.create();
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                NetworkDiagnosis.pingDialogShowing = false;
                showingOwner = null;
                return;
            }
            // Attached only after show succeeds. It also runs when either button dismisses the
            // dialog, which releases the flag for the next result.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    NetworkDiagnosis.pingDialogShowing = false;
                    showingOwner = null;
                }
            });
        }
    }
}
