/*
 * One provider class builds four kinds of objects, chosen by a mode fixed in the constructor. The
 * array type of the unused second argument selects mode 1, 2 or 3, and the one-argument form
 * selects mode 0. For modes 1 to 3, each a() call creates a new object.
 */
package app.referrer.inject;

import android.content.Context;

import com.google.android.play.core.internal.finally_;
import com.google.android.play.core.internal.u2bd;

public final class PlayCoreFactory implements u2bd {

    @Override
    public final Object a() {
        switch (mode) {
            case 0:
                final AppUpdateManagerImpl service =
                        (AppUpdateManagerImpl) delegate.a();
                finally_.catch__2(service);
                return service;
            case 1:
                // Modes 1 and 2 cast the delegate to ContextProvider, so any other Context
                // provider passed to those constructors fails here with ClassCastException.
                UpdateState state = new UpdateState(((ContextProvider) delegate).a());
                return state;
            case 2:
                return new ReferrerConnection(((ContextProvider) delegate).a());
            default:
                Context context = (Context) delegate.a();
                return new com.google.android.play.core.splitinstall.break_(context);
        }
    }

    /**
     * create uses the short[] constructor, so it always yields mode 3.
     */
    public static PlayCoreFactory create(u2bd<Context> delegate) {
        return new PlayCoreFactory(delegate, (short[]) null);
    }

    public PlayCoreFactory(u2bd<AppUpdateManagerImpl> delegate) {
        mode = 0;
        this.delegate = delegate;
    }

    public PlayCoreFactory(u2bd<Context> delegate, char[] noInjection) {
        mode = 2;
        this.delegate = delegate;
    }

    public PlayCoreFactory(u2bd<Context> delegate, byte[] noInjection) {
        mode = 1;
        this.delegate = delegate;
    }

    public PlayCoreFactory(u2bd<Context> delegate, short[] noInjection) {
        mode = 3;
        this.delegate = delegate;
    }

    private final u2bd delegate;

    private final int mode;
}
