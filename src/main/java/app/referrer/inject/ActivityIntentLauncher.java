/*
 * Adapts an Activity to the IntentSenderForResultStarter interface, so update code can launch an
 * IntentSender without depending on Activity directly. AppUpdateManagerImpl wraps the caller's
 * activity in one of these for each update flow.
 */
package app.referrer.inject;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.play.core.common.IntentSenderForResultStarter;

final class ActivityIntentLauncher implements IntentSenderForResultStarter {
    final Activity activity;

    ActivityIntentLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void startIntentSenderForResult(
            IntentSender intentSender,
            int requestCode,
            Intent fillInIntent,
            int flagsMask,
            int flagsValues,
            int extraFlags,
            Bundle options)
            throws IntentSender.SendIntentException {
        // Passes every argument through unchanged, so the result comes back to this activity's
        // onActivityResult under requestCode, and any SendIntentException reaches the caller.
        activity.startIntentSenderForResult(
                intentSender,
                requestCode,
                fillInIntent,
                flagsMask,
                flagsValues,
                extraFlags,
                options);
    }
}
