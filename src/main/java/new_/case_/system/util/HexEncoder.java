/*
 * Turns a byte array into a lowercase hex string, two characters per byte.
 */
package new_.case_.system.util;

public class HexEncoder {

    public static String toHex(byte[] bytes) {
        // A null input gives null rather than an empty string.
        if (bytes == null) {
            return null;
        }
        char[] hexDigits = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[(bytes.length * 2)];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 removes sign extension, so byte -1 becomes 255 and encodes as "ff".
            int value = bytes[i] & 255;
            hexChars[i * 2] = hexDigits[value >>> 4];
            hexChars[(i * 2) + 1] = hexDigits[value & 15];
        }
        return new String(hexChars);
    }

}
