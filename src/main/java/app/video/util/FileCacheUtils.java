/*
 * Finds cache files by key in a directory and measures how much of an entry is cached, checking
 * the finished file named key before the partial file named key plus .temp, and returning 0 when
 * neither exists.
 */
package app.video.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileCacheUtils {

    public static long getCachedLength(String cacheDir, String key) {
        File file = getFile(cacheDir, key);
        long len = 0;
        if (file.exists()) {
            len = file.length();
            return len;
        }

        file = getTempFile(cacheDir, key);
        if (file.exists()) {
            len = file.length();
        }
        return len;
    }

    public static File getTempFile(String cacheDir, String key) {
        File cacheFile = new File(cacheDir);
        // If the directory path names a regular file, that file is deleted so mkdirs can create
        // the directory in its place.
        if (cacheFile.isFile()) {
            cacheFile.delete();
        }
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return new File(cacheFile, key + ".temp");
    }

    public static void writeAt(RandomAccessFile raf, byte[] buffer, int offset,
                               int size, String tag) throws IOException {
        try {
            raf.seek(offset);
            // Writes size bytes from the start of buffer, not from offset, which only sets the
            // file position; failures are printed, not rethrown.
            raf.write(buffer, 0, size);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static File getFile(String cacheDir, String key) {
        File cacheFile = new File(cacheDir);
        if (cacheFile.isFile()) {
            cacheFile.delete();
        }
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }
        return new File(cacheFile, key);
    }

}
