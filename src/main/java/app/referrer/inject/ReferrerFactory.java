/*
 * Provider that assembles a new AppUpdateManagerImpl on every a() call from three other providers:
 * the ReferrerClient, the UpdateState and the Context.
 */
package app.referrer.inject;

import android.content.Context;

import com.google.android.play.core.internal.u2bd;

public final class ReferrerFactory implements u2bd {

    @Override
    public final Object a() {
        // Each call asks all three providers again, so whether the parts are shared depends on
        // those providers.
        ReferrerClient consentInformation = this.consentInformationProvider.a();
        UpdateState publisher = this.publisherProvider.a();
        // The context provider is cast to ContextProvider, so a different u2bd<Context> here would
        // throw ClassCastException.
        Context context = ((ContextProvider) this.contextProvider).a();
        return new AppUpdateManagerImpl(consentInformation, publisher, context);
    }

    public ReferrerFactory(u2bd<ReferrerClient> consentInformationProvider, u2bd<UpdateState> publisherProvider, u2bd<Context> contextProvider) {
        this.consentInformationProvider = consentInformationProvider;
        this.publisherProvider = publisherProvider;
        this.contextProvider = contextProvider;
    }

    private final u2bd<Context> contextProvider;

    private final u2bd<ReferrerClient> consentInformationProvider;

    private final u2bd<UpdateState> publisherProvider;
}
