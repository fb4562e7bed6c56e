/*
 * Single-method callback, so Java and Kotlin callers can pass a lambda.
 */
package com.lanrevel.live.callback;

/**
 * Delivers one value (null on failure, for the API wrappers).
 */
public interface ValueCallback<T> {

    void accept(T value);
}
