/*
 * Prepares a picked image for MediaFiles' upload and draws rounded thumbnails. The other methods
 * classify message text as image link, video link, web URL or digit string using only suffix and
 * prefix checks.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image handling for chat uploads, and the checks on message text that tell media links from
 * plain text.
 */
public class ImageUploadProcessor {

    /**
     * Uploads the picked image as an image message. A large image is first re-encoded as a JPEG
     * at half size into the app cache, and that copy is uploaded.
     */
    public static void compressAndUpload(Activity activity, boolean compress, String path) {
        // Starts as the picked file, so the original is uploaded whenever compress is false or the
        // re-encode fails.
        File file = new File(path);
        if (compress) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 decodes every second pixel in each direction. For example, 4000x3000
            // becomes 2000x1500, a quarter of the memory.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // A null bitmap, meaning the file could not be decoded, skips re-encoding, and the
            // original is uploaded.
            if (bitmap != null) {
                // The millisecond timestamp gives each upload its own cache file unless two start
                // in the same millisecond.
                File out = new File(activity.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
                try (OutputStream os = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                    // file points at the copy once compress has run without an IOException. The
                    // JPEG quality is 80 out of 100.
                    file = out;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached on every path, with whichever file was chosen above.
        MediaFiles.startUploadThread(activity, file, "1", String.valueOf(System.currentTimeMillis()), "Upload-Image");
    }

    /** The bitmap scaled to width x height with corners rounded by radius pixels. */
    public static Bitmap createRoundedBitmap(Bitmap source, int width, int height, int radius) {
        // Math.max(1, …) keeps a zero or negative size from reaching createScaledBitmap, which
        // rejects sizes below 1.
        Bitmap scaled = Bitmap.createScaledBitmap(source, Math.max(1, width), Math.max(1, height), true);
        Bitmap output = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The clamped shader fills the rounded rectangle with the scaled image itself, so pixels
        // outside the corners stay transparent in the ARGB_8888 output.
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, scaled.getWidth(), scaled.getHeight()), radius, radius, paint);
        return output;
    }

    private static boolean hasExtension(String text, String[] extensions) {
        if (StringUtils.isBlank(text)) {
            return false;
        }
        // Lowercased first, so "PHOTO.JPG" matches "jpg". The dot is required, so the bare text
        // "mp4" does not match.
        String lower = text.toLowerCase();
        for (String ext : extensions) {
            if (lower.endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }

    /** True when the text ends with an image extension (png, jpg, jpeg, gif). */
    public static boolean hasSupportedExtensionCompat(String text) {
        return hasExtension(text, ChatConstants.imageExtensions);
    }

    /** True when the text ends with a video extension (mp4, 3gp). */
    public static boolean hasMediaExtension(String text) {
        return hasExtension(text, ChatConstants.videoExtensions);
    }

    public static boolean isHttpUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    /** True for a non-empty string of digits only, such as a timestamp key. */
    public static boolean isNumeric(String text) {
        // Blank text is not numeric. Character.isDigit also accepts non-ASCII Unicode digits.
        if (StringUtils.isBlank(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String removeFilePrefix(String path) {
        return path != null && path.startsWith("file://") ? path.substring("file://".length()) : path;
    }
}
