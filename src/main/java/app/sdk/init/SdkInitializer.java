package app.sdk.init;

import android.content.Context;

/**
 * A utility class for starting and verifying initialization of the SDK.
 */
public final class SdkInitializer {

    /**
     * One shared task per process, so initialization runs at most once across all calls.
     */
    private static InitializationTask initializationTask = new InitializationTask();

    /**
     * Initializes the SDK.
     *
     * @param context the app's Context
     */
    public static void initialize(Context context) {
        // The application context is passed on, never the caller's own context, which may be an
        // activity.
        initializationTask.initialize(context.getApplicationContext());
    }

    /**
     * Indicates if the SDK has been initialized.
     *
     * @return {@code true} only if the SDK has been initialized
     */
    public static boolean isInitialized() {
        return initializationTask.isInitialized();
    }
}
