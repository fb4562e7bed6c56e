package app.referrer.inject;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

import com.google.android.play.core.tasks.Task;

/**
 * The in-app update API.
 */
public interface AppUpdateManagerApi {

    /**
     * Requests the update info for this app.
     *
     * @return the information about app updates.
     */
    @NonNull
    Task<AppUpdateInfo> requestAppUpdateInfo();

    /**
     * Starts an update flow.
     *
     * <p>When the update flow starts successfully, it will return "true".
     *
     * @param appUpdateInfo the info object of an app update.
     * @param appUpdateType the kind of update flow.
     * @param activity      is required to start the flow and listen for its result.
     * @return true if the update flow starts successfully.
     * @throws IntentSender.SendIntentException if the update intent could not be sent.
     */
    boolean startUpdateFlow(@NonNull AppUpdateInfo appUpdateInfo, int appUpdateType,
            @NonNull Activity activity, int requestCode) throws IntentSender.SendIntentException;
}
