/*
 * Builds the shared ConsentFormModule lazily under the class lock, so concurrent first calls
 * create it only once. Only the first call's context is used, and contexts from later calls are
 * ignored.
 */
package app.referrer.inject;

import android.content.Context;

import com.google.android.play.core.splitcompat.while_;

public final class AppUpdateManagerSingleton {
    private static ConsentFormModule instance;

    static synchronized ConsentFormModule getInstance(Context context) {
        if (instance == null) {
            ConsentFormModuleBuilder builder = new ConsentFormModuleBuilder(null);
            ApplicationComponent component = new ApplicationComponent(while_.for__4(context));
            builder.setComponent(component);
            instance = builder.build();
        }
        return instance;
    }
}
