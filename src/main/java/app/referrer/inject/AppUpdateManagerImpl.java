/*
 * Implements the update API in two parts. It asks the ReferrerClient for update info about this
 * app's own package, and it launches the matching update PendingIntent. startUpdateFlow adapts an
 * Activity and an update type into the general startUpdate, which checks the info before sending
 * anything.
 */
package app.referrer.inject;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.play.core.tasks.Task;

final class AppUpdateManagerImpl implements AppUpdateManagerApi {
    private final ReferrerClient manager;
    private final Context context;

    AppUpdateManagerImpl(ReferrerClient consentInformation, UpdateState publisher, Context context) {
        new Handler(Looper.getMainLooper());
        this.manager = consentInformation;
        this.context = context;
    }

    @Override
    public final Task<AppUpdateInfo> requestAppUpdateInfo() {
        return manager.requestUpdateInfo(context.getPackageName());
    }

    public final boolean startUpdate(AppUpdateInfo appUpdateInfo, IntentSenderForResultStarter startIntent, AppUpdateOptions appUpdateOptions, int requestCode) throws IntentSender.SendIntentException {
        // allowsUpdate and the following getPendingIntent call use the same info and options, so
        // for the immutable AppUpdateInfoValue the second call cannot return null here. A false
        // result means no intent fits.
        if (!appUpdateInfo.allowsUpdate(appUpdateOptions)) {
            return false;
        }
        startIntent.startIntentSenderForResult(appUpdateInfo.getPendingIntent(appUpdateOptions).getIntentSender(), requestCode, null, 0, 0, 0, null);
        return true;
    }

    @Override
    public final boolean startUpdateFlow(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // AppUpdateOptions.of leaves asset pack deletion off, so this path never selects a
        // destructive intent.
        return startUpdate(appUpdateInfo, new ActivityIntentLauncher(activity), AppUpdateOptions.of(appUpdateType), requestCode);
    }
}
