/*
 * Builds a chain of providers at construction, each wrapped by u2bc.do__4. The context provider
 * feeds a connection provider and a client factory. Those, with an update-state provider and the
 * context, feed a ReferrerFactory, whose provider in turn feeds the provider that getConsentForm
 * exposes.
 */
package app.referrer.inject;

import android.content.Context;

import com.google.android.play.core.internal.u2bc;
import com.google.android.play.core.internal.u2bd;

public final class ConsentFormModule {
    private u2bd<Context> contextProvider;

    private u2bd<ReferrerConnection> serviceProvider;

    private u2bd<ReferrerClient> clientProvider;

    private u2bd<UpdateState> connectionProvider;

    private u2bd<ReferrerManager> listenerProvider;

    private u2bd<AppUpdateManagerApi> formProvider;

    ConsentFormModule(ApplicationComponent applicationComponent) {
        contextProvider = new ContextProvider(applicationComponent);
        // The null array arguments only select the constructor overload.
        serviceProvider =
                u2bc.do__4(new ProviderFactory(contextProvider, (char[]) null));
        clientProvider =
                u2bc.do__4(
                        new ReferrerClientFactory(
                                contextProvider,
                                serviceProvider));
        // Order matters: each provider is built from fields assigned above it, so moving a line up
        // would pass a still-null field into a factory.
        connectionProvider =
                u2bc.do__4(new ProviderFactory(contextProvider, (byte[]) null));
        listenerProvider =
                u2bc.do__4(
                                new ReferrerFactory(
                                        clientProvider,
                                        connectionProvider,
                                        contextProvider));
        formProvider =
                u2bc.do__4(new ProviderFactory(listenerProvider));
    }

    public final AppUpdateManagerApi getConsentForm() {
        return formProvider.a();
    }
}
