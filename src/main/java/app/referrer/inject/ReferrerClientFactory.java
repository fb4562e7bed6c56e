/*
 * Creates a fresh ReferrerClient on every a() call from the two providers supplied at
 * construction.
 */
package app.referrer.inject;

import android.content.Context;

import com.google.android.play.core.internal.u2bd;

public final class ReferrerClientFactory
        implements u2bd {
    private final u2bd<Context> contextProvider;

    private final u2bd<ReferrerConnection> serviceProvider;

    public ReferrerClientFactory(
            u2bd<Context> contextProvider,
            u2bd<ReferrerConnection> serviceProvider) {

        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final Object a() {
        // The context provider is cast to ContextProvider, so any other u2bd implementation fails
        // here with ClassCastException.
        return new ReferrerClient(
                ((ContextProvider) contextProvider).a(), serviceProvider.a());
    }
}
