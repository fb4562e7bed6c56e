package app.referrer.inject;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Factory of {@link AppUpdateManagerApi}.
 */
public class AppUpdateManagerFactory {

    /**
     * Creates an instance of {@link AppUpdateManagerApi}.
     *
     * @param context the context.
     * @return the instance of {@link AppUpdateManagerApi}.
     */
    @NonNull
    public static AppUpdateManagerApi create(@NonNull Context context) {
        // All callers share the single process-wide module.
        return AppUpdateManagerSingleton.getInstance(context).getConsentForm();
    }
}
