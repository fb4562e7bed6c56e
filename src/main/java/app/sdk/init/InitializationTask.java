/*
 * Runs one-time SDK startup. After the context check, the first initialize call sets the flag,
 * then creates the observer, registers lifecycle tracking, launches the consent form and stores
 * the context; later calls do nothing.
 */
package app.sdk.init;

import android.content.Context;

import new_.try_.do_.do_.do_.session.ActivityLifecycleTracker;
import new_.try_.do_.do_.do_.session.AppContextHolder;
import new_.try_.do_.do_.do_.session.OmidTracker;
import app.sdk.init.util.ArgumentChecker;
import app.sdk.init.util.ConsentFormLauncher;

class InitializationTask {

    private boolean initialized;

    private void checkContext(Context context) {
        ArgumentChecker.checkNotNull(context, "Application Context cannot be null");
    }

    void initialize(Context context) {
        checkContext(context);

        if (!isInitialized()) {
            // The flag is set before the steps run, so if a step throws, the task stays marked
            // initialized and is not retried.
            setInitialized(true);
            OmidTracker.getInstance().createObserver(context);
            ActivityLifecycleTracker.getInstance().register(context);
            ConsentFormLauncher.launch(context);
            AppContextHolder.getInstance().setAppContext(context);
        }
    }

    void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    boolean isInitialized() {
        return initialized;
    }

}
