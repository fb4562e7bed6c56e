/*
 * Closes a Closeable while ignoring null and any IOException from close; other exceptions still
 * propagate. close is the same call as closeQuietly.
 */
package com.lanrevel.live.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
