/*
 * Created per context through forContext, after which readConfig returns the whole asset as one
 * UTF-8 string. A null context also reads as "", while any other read error is thrown to the
 * caller.
 */
package com.miraro.chatbot.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the SDK config file "aihelp_config.json" from the host app's assets. A missing file reads
 * as "".
 */
public class ConfigReader {
    private static final String CONFIG_FILE = "aihelp_config.json";
    private final Context context;

    private ConfigReader(Context context) {
        this.context = context;
    }

    public static ConfigReader forContext(Context context) {
        return new ConfigReader(context);
    }

    public String readConfig() throws IOException {
        if (context == null) {
            return "";
        }
        InputStream in;
        try {
            in = context.getAssets().open(CONFIG_FILE);
        } catch (FileNotFoundException e) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1. write takes only the n bytes
            // actually read, so a short final chunk adds no stale bytes.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Closing in finally releases the asset stream even when a read or the decoding
            // throws.
            in.close();
        }
    }
}
