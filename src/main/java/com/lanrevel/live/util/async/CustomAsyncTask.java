/*
 * Runs one task body off the main thread and reports the result back on it. All tasks share one
 * cached thread pool and one main-thread Handler. Each task has a cancelled flag, set either by
 * cancel or by an exception in doInBackground. On the main thread, that flag decides whether
 * onCancelled or onPostExecute runs.
 */
package com.lanrevel.live.util.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AsyncTask in small: onPreExecute on the caller's thread, doInBackground on a pool thread, then
 * onPostExecute (or onCancelled) on the main thread.
 */
public abstract class CustomAsyncTask<Params, Progress, Result> {

    /**
     * The pool is cached: idle threads are reused and new ones are created as needed, so tasks
     * never wait in a queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AtomicBoolean cancelled = new AtomicBoolean(false);
    private Future<?> future;

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }

    public final boolean isCancelled() {
        return cancelled.get();
    }

    @SafeVarargs
    public final CustomAsyncTask<Params, Progress, Result> execute(final Params... params) {
        onPreExecute();
        future = EXECUTOR.submit(() -> {
            Result r = null;
            try {
                // A task cancelled before the pool reaches it skips doInBackground. An exception
                // thrown inside doInBackground is dropped and turns the run into a cancellation.
                r = cancelled.get() ? null : doInBackground(params);
            } catch (Exception e) {
                cancelled.set(true);
            }
            final Result result = r;
            MAIN.post(() -> {
                // The flag is checked on the main thread, so a cancel that lands after
                // doInBackground has finished still leads to onCancelled instead of onPostExecute.
                if (cancelled.get()) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasCancelled = cancelled.getAndSet(true);
        if (future != null) {
            // If the future has not started yet, cancelling it means the body never runs, so
            // neither callback is posted.
            future.cancel(mayInterruptIfRunning);
        }
        // Only the call that first set the flag returns true; later calls return false.
        return !wasCancelled;
    }
}
