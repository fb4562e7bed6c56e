/*
 * Positive-button handler for the ping dialog: it sends the probe output held in the runnable's
 * host field, with its type, as a network chat message, then dismisses the dialog.
 */
package com.miraro.chatbot.utils;

import android.content.DialogInterface;

class PingDialogOkListener implements DialogInterface.OnClickListener{

    final PingDialogRunnable runnable;

    PingDialogOkListener(PingDialogRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NetworkDiagnosis.sendNetworkMessage(runnable.host,runnable.type);
        dialog.dismiss();
    }

}
