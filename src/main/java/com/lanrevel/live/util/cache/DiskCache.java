/*
 * Stores byte values as files in "disk_cache" under the app's files directory. Each file is named
 * by the MD5 hex of its key, so any key string becomes a 32-character file name. One lazily
 * created instance is shared, and its synchronized methods run reads, writes and deletes one at a
 * time within the process. Strings are stored as UTF-8 bytes.
 */
package com.lanrevel.live.util.cache;

import com.lanrevel.live.app.AppState;
import com.lanrevel.live.util.IoUtils;
import com.lanrevel.live.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Key/value files in the app's files dir ("disk_cache"), one file per key.
 */
public class DiskCache {

    /**
     * The field is volatile so that the double check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile DiskCache instance;

    private final File dir;

    private DiskCache(File dir) {
        this.dir = dir;
    }

    public static DiskCache getInstance() {
        if (instance == null) {
            synchronized (DiskCache.class) {
                if (instance == null) {
                    instance = new DiskCache(new File(AppState.getAppContext().getFilesDir(), "disk_cache"));
                }
            }
        }
        return instance;
    }

    private File fileOf(String key) {
        return new File(dir, StringUtils.md5(key));
    }

    public synchronized boolean put(String key, byte[] data) {
        if (data == null) {
            return remove(key);
        }
        // The directory is created on the first write; if it can't be created, the write returns
        // false.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Data goes to a temp file first and is renamed onto the key's file only after the whole
        // write, so a failed write leaves the previous value in place; a failed rename returns
        // false.
        File tmp = new File(dir, StringUtils.md5(key) + ".tmp");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(tmp);
            os.write(data);
            os.close();
            // The stream is cleared after the explicit close, so the finally block doesn't close
            // it again, while a failure in close still reaches the catch.
            os = null;
            return tmp.renameTo(fileOf(key));
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(os);
        }
    }

    public boolean put(String key, String value) {
        return put(key, value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The stored bytes, or null when the key has none.
     */
    public synchronized byte[] getBytes(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // Reading continues until the array, sized from the file length, is full or the stream
            // ends.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = is.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    public String get(String key) {
        byte[] data = getBytes(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public synchronized boolean remove(String key) {
        File file = fileOf(key);
        // Returns true when the file is gone afterwards, which includes the case where there was
        // no file.
        return !file.exists() || file.delete();
    }
}
