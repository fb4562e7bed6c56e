/*
 * Measures the bytes stored under the app's files/assetpacks directory.
 */
package app.referrer.inject;

import android.content.Context;

import java.io.File;

final class ReferrerConnection {
    private final Context context;

    /**
     * Sums file lengths recursively, where directories add only their contents, and a null listing
     * or a missing path adds 0. Example: files of 10 and 20 bytes plus a subfolder holding 5 bytes
     * give 35.
     */
    private static long sizeOf(File f) {
        long size = 0;
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null) {
                for (File file : files) {
                    size += sizeOf(file);
                }
            }
        } else {
            size = f.length();
        }
        return size;
    }

    ReferrerConnection(Context context) {
        this.context = context;
    }

    final long getAssetPacksSize() {
        return sizeOf(new File(context.getFilesDir(), "assetpacks"));
    }
}
