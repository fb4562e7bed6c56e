package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * A Future that can also run a callback on a chosen executor.
 */
public interface ListenableFuture<V> extends Future<V> {

    /**
     * Registers a {@link Runnable} to be run on the given {@link java.util.concurrent.Executor}.
     */
    void addListener(Runnable listener, Executor executor);
}
