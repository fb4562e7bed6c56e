/*
 * Progress callback that receives a request with its current and total sizes.
 */
package com.alibaba.sdk.android.oss.try_;

public interface if_<T> {
    void do__4(T request, long currentSize, long totalSize);
}
