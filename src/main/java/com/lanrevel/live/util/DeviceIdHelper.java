/*
 * Gives each install one persistent identifier that survives process restarts. getUdid checks the
 * in-memory cachedUdid first, then the file from getUdidFile, and only when both are empty derives
 * a raw id through generateDeviceId. It passes that raw id through StringUtils.md5, caches the
 * result and writes it back to the file. generateDeviceId walks an ordered list of sources and
 * takes the first one that isValidId accepts, with a random UUID as the last resort. The file
 * holds the already-hashed value, so a later read returns it as is.
 */
package com.lanrevel.live.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.lanrevel.live.app.AppState;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

/**
 * Get the UDID of this device
 *
 * Tries the device id, the SIM serial number, ANDROID_ID and the advertising id,
 * then falls back to a random UUID. The hashed result is cached in a file.
 */
public class DeviceIdHelper {

    /**
     * Process-wide cache for getUdid; null and empty both count as not yet known, since getUdid
     * tests it with TextUtils.isEmpty.
     */
    private static String cachedUdid;

    /**
     * Save udid to a file under the app data path
     *
     * @param udid udid
     * @return true if save successfully. Otherwise false(Error exception)
     */
    private static boolean saveUdidToFile(Context context, String udid) {
        FileOutputStream fos = null;
        OutputStreamWriter writer = null;
        try {
            File udidFile = getUdidFile(context);
            // Opened without append, so any id already in the file is replaced rather than added
            // to.
            fos = new FileOutputStream(udidFile);
            writer = new OutputStreamWriter(fos, "UTF-8");
            writer.write(udid);
            // The flush pushes the encoded chars into fos, because the finally block closes fos
            // before writer and chars left in the writer's buffer would otherwise be lost.
            writer.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(fos);
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * Returns the first value that isValidId accepts, trying the telephony ids, then ANDROID_ID,
     * then the advertising id, and ends with UUID.randomUUID(), so the result is never null or
     * empty.
     */
    @SuppressLint("HardwareIds")
    private static String generateDeviceId(Context context) {
        try {
            TelephonyManager manager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                String deviceId = manager.getDeviceId();
                if (isValidId(deviceId)) {
                    return deviceId;
                }

                String iccid = manager.getSimSerialNumber();
                if (isValidId(iccid)) {
                    return iccid;
                }
            }
        } catch (Exception e) {
            // Any failure in the telephony branch lands here, and the code moves on to ANDROID_ID
            // instead of aborting.
            e.printStackTrace();
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (isValidId(androidId)) {
            return androidId;
        }
        String serial = null;
        try {
            // The advertising-id lookup is a blocking call that Play services rejects on the main
            // thread. That exception is caught below, so on that thread this step yields nothing
            // and control falls through to the UUID.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppState.getAppContext());
            if (adInfo != null) {
                serial = adInfo.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isValidId(serial)) {
            return serial;
        }

        // Fall back to a randomly generated UUID.
        return UUID.randomUUID().toString();
    }

    /**
     * Reads stored UDID from the app data path.
     *
     * @return UDID If exists, otherwise a empty string. Otherwise null if exception
     */
    private static String readUdidFromFile(Context context) {
        // Has three outcomes: "" when the file is absent, its contents when the read succeeds, and
        // null when any exception occurs; getUdid treats "" and null alike.
        FileInputStream fis = null;
        String uuidStr = "";
        try {
            File udidFile = getUdidFile(context);
            if (udidFile == null || !udidFile.exists()) {
                return uuidStr;
            }
            fis = new FileInputStream(udidFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            StringBuilder buf = new StringBuilder();
            String tmp;
            // readLine strips line breaks, so a multi-line file would be joined with no separator;
            // saveUdidToFile writes a single line, so the value round-trips unchanged.
            while ((tmp = reader.readLine()) != null) {
                buf.append(tmp);
            }
            uuidStr = buf.toString();
            return uuidStr;
        } catch (Exception e) {
            uuidStr = null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return uuidStr;
    }

    public static String getUdid(Context context) {

        if (!TextUtils.isEmpty(cachedUdid)) {
            return cachedUdid;
        }

        // This overwrites the cache with the file result, which may be "" or null; the next check
        // sends both cases on to generation.
        cachedUdid = readUdidFromFile(context);

        if (!TextUtils.isEmpty(cachedUdid)) {
            return cachedUdid;
        }

        String deviceId = generateDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }

        cachedUdid = StringUtils.md5(deviceId);

        // The boolean result is ignored. If the write fails, the id stays cached only for this
        // process, and the next process that finds no file generates a new one, which may differ
        // if it came from the UUID fallback.
        saveUdidToFile(context, cachedUdid);

        return cachedUdid;
    }

    private static File getUdidFile(Context context) {
        // The backups directory is created on demand and mkdirs' result is not checked, so a
        // failure here only shows up later as an IO exception in the caller's catch.
        File file = new File(context.getFilesDir(), "backups");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, ".haku_udid");
    }

    private static boolean isValidId(String id) {
        // Rejects null, "" and the literal text "null" in any case, so "NULL" or "Null" sent back
        // by a source also counts as missing.
        return !TextUtils.isEmpty(id) && !"null".equalsIgnoreCase(id);
    }

}
