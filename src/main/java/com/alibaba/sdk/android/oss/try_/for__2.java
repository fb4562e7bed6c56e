/*
 * Callback with a single method that takes no arguments.
 */
package com.alibaba.sdk.android.oss.try_;

public interface for__2 {
    void do__4();
}
