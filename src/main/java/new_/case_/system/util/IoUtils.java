/*
 * Small file helpers that close streams or zip files while discarding IOException, set file
 * permissions through a reflective call, and create directories.
 */
package new_.case_.system.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignore) {
        }
    }

    public static void closeZipQuietly(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (IOException ignore) {
        }
    }

    // Invokes android.os.FileUtils.setPermissions with (fileUri, mode, -1, -1)
    public static void setPermissions(String fileUri, int mode) {
        // Any failure, such as the class being absent outside Android, is swallowed inside
        // invokeStaticByName, so the caller gets no signal that permissions were not set.
        ReflectionUtils.invokeStaticByName(
                "android.os.FileUtils",
                "setPermissions",
                fileUri, mode, -1, -1
        );
    }

    public static boolean mkdirs2(String fileUri) {
        File file = new File(fileUri);
        // Returns false when the directory already exists as well as when it could not be created.
        return file.mkdirs();
    }

}
