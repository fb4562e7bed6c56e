/*
 * String helpers that return a fallback value instead of throwing: an MD5 hex digest, which
 * DiskCache uses for file names, and a lenient float parse.
 */
package com.lanrevel.live.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; "" for null.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff keeps each byte unsigned, so -1 becomes "ff"; the 16 digest
                // bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /**
     * 0 for null or text that is not a number.
     */
    public static float parseFloatSafe(String text) {
        if (text == null) {
            return 0f;
        }
        try {
            // The text is trimmed first, so " 3.5 " gives 3.5. Float.parseFloat also accepts "NaN"
            // and "Infinity".
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
