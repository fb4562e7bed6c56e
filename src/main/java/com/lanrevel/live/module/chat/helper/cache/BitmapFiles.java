package com.lanrevel.live.module.chat.helper.cache;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Static helpers for checking and writing bitmap files on disk; every method reports failure by
 * return value rather than by throwing.
 */
public final class BitmapFiles {

  /**
   * Returns null for any path containing whitespace, so such paths are treated as absent. A null
   * path falls through to new File(null), which throws.
   */
  private static File toFile(String filePath) {
    if (filePath != null) {
      for (int i = 0; i < filePath.length(); i++) {
        if (Character.isWhitespace(filePath.charAt(i))) {
          return null;
        }
      }
    }
    return new File(filePath);
  }

  public static boolean exists(String filePath) {
    File file = toFile(filePath);
    return file != null && file.exists();
  }

  /**
   * Saves a Bitmap to a file.
   *
   * <p>This method compresses the Bitmap to PNG format with 100% quality and writes it to the
   * specified file. Any error is caught and reported as {@code false}.
   *
   * @param saveBitmap The Bitmap to save. If null, returns false. (Note: If the file already
   *     exists, it returns true without overwriting).
   * @param saveFile The destination file where the bitmap will be saved.
   * @return {@code true} if the file already existed or was successfully saved; {@code false} if
   *     the bitmap was null or an error occurred.
   */
  public static boolean saveBitmap(Bitmap saveBitmap, File saveFile) {
    if (null == saveBitmap) {
      return false;
    }

    try {
      // An existing file is reported as a success and left untouched, so a stale or partial file
      // is never replaced here.
      if (saveFile.exists()) {
        return true;
      } else {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole PNG is encoded into memory first, so the target file is only created once
        // encoding has finished.
        saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        InputStream byteInputStream = new ByteArrayInputStream(baos.toByteArray());
        FileOutputStream outputStream = new FileOutputStream(saveFile);
        byte[] bs = new byte[1024];
        int len;
        while ((len = byteInputStream.read(bs, 0, bs.length)) != -1) {
          outputStream.write(bs, 0, len);
        }
        byteInputStream.close();
        outputStream.flush();
        outputStream.close();
        return true;
      }
    } catch (Throwable e) {
      return false;
    }
  }
}
