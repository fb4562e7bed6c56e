/*
 * Static forwarders to the matching methods of uff9e, passing every argument and any result
 * through unchanged.
 */
package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public final class ufe76 {

    public static while_ if__3(u1d62 deferred, int i, Object obj) {
        return uff9e.if__3(deferred, i, obj);
    }

    /**
     * Like for__4, but with an extra int and Object that are passed on to uff9e as given.
     */
    public static void new__4(CoroutineContext coroutineContext, CancellationException cancellationException, int i, Object obj) {
        uff9e.new__4(coroutineContext, cancellationException, i, obj);
    }

    public static final void for__4(CoroutineContext coroutineContext, CancellationException cancellationException) {
        uff9e.for__4(coroutineContext, cancellationException);
    }

    public static final while_ do__4(u1d62 deferred) {
        return uff9e.do__4(deferred);
    }
}
