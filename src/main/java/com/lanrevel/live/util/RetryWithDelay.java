/*
 * An RxJava retryWhen handler. Each error from upstream becomes one of two things: a timer that
 * resubscribes after delayMs, or, once the retries are used up, the error itself.
 */
package com.lanrevel.live.util;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * For retryWhen: resubscribes up to maxRetries times, delayMs apart, then passes the error on.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final long delayMs;
    /**
     * The count lives on the instance and is never reset, so every error seen through one instance
     * uses up the same maxRetries budget.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, long delayMs) {
        this.maxRetries = maxRetries;
        this.delayMs = delayMs;
    }

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(throwable -> {
            // With maxRetries 3, errors one to three each wait delayMs and then retry, and the
            // fourth error ends the stream; with 0, the first error passes straight through.
            if (++retryCount <= maxRetries) {
                return Observable.timer(delayMs, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
