/*
 * Copies bundled assets to files and reads assets as text. Both methods return null on failure,
 * after logging it, and close their streams through IoUtils in a finally block.
 */
package com.lanrevel.live.util;

import android.content.Context;

import com.lanrevel.live.app.AppState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class AssetUtils {
    /**
     * Copies an asset to the given path unless the file already exists, and returns its absolute path.
     */
    public static String copyAssetToFile(String assetPath, String destPath) {
        InputStream is = null;
        FileOutputStream os = null;
        try {
            File destFile = new File(destPath);
            // An existing file is returned without comparing its contents, so a changed asset is
            // never copied over an earlier copy.
            if (destFile.exists()) {
                return destFile.getAbsolutePath();
            }
            is = AppState.getAppContext().getResources().getAssets().open(assetPath);
            // Creates the missing parent directories before the output stream opens the file.
            destFile.getParentFile().mkdirs();
            os = new FileOutputStream(destFile);
            final int bufferSize = 512;
            byte[] buffer = new byte[bufferSize];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            os.flush();
            return destFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(os);
            IoUtils.close(is);
        }
        return null;
    }

    /**
     * readLine drops line breaks, so lines are joined with no separator: "a\nb" comes back as
     * "ab". Any failure returns null.
     */
    public static String readAssetText(Context context, String assetPath) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetPath), StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(reader);
        }
        return null;
    }
}
