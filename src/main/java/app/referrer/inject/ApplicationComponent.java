/*
 * Holds the Context that ContextProvider hands out to the factories that build the update objects.
 */
package app.referrer.inject;

import android.content.Context;

final class ApplicationComponent {
    private final Context context;

    ApplicationComponent(Context context) {
        this.context = context;
    }

    final Context getContext() {
        return context;
    }
}
