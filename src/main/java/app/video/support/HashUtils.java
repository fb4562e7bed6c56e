/*
 * Produces a hex string from a message digest of a string's UTF-8 bytes, using one shared
 * MessageDigest created when the class loads.
 */
package app.video.support;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    private static final MessageDigest digest = createDigest();

    private static final char[] hexChars = {
    };

    private HashUtils() {

    }

    public static String hash(String input) {
        // Returns an empty string both when the digest could not be created and when input is null
        // or empty.
        if (digest == null || TextUtils.isEmpty(input)) {
            return "";
        } else {
            byte[] hash;
            byte[] bytes = input.getBytes(Charset.forName("UTF-8"));
            // MessageDigest is not thread-safe, so the shared instance is used under the class
            // lock; digest() also resets it for the next call.
            synchronized (HashUtils.class) {
                hash = digest.digest(bytes);
            }
            return toHex(hash);
        }
    }

    private static MessageDigest createDigest() {
        try {
            return MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        } else {
            char[] value = new char[bytes.length << 1];
            int index = 0;

            for (byte b : bytes) {
                // Masking before shifting keeps the sign-extended byte within 0 to 15: byte 0xA7
                // gives indices 10 then 7, high nibble first.
                value[index++] = hexChars[(b & 0xF0) >> 4];
                value[index++] = hexChars[b & 0x0F];
            }

            return new String(value);
        }
    }
}
