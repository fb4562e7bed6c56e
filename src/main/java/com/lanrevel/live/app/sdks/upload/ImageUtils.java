/*
 * Reads image metadata without decoding pixels: the EXIF orientation as degrees and the stored
 * width and height. The two are independent, so the size is never corrected for rotation.
 */
package com.lanrevel.live.app.sdks.upload;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Image facts ImageCompressor needs before scaling: EXIF rotation and pixel size.
 */
public class ImageUtils {

    /**
     * Clockwise rotation recorded in the file's EXIF orientation, 0 when absent or unreadable.
     */
    public static int getRotateDegree(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            // Mirrored and transposed orientations fall to default and return 0, as does a file
            // with no orientation tag, read as ORIENTATION_NORMAL.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Width and height in pixels, read from the header only.
     */
    public static int[] getImageSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Returns no bitmap; only outWidth and outHeight are filled, and BitmapFactory sets them
        // to -1 when the file cannot be decoded, giving {-1, -1}.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
