/*
 * Static helpers for the chat screens. They trim a locale to its language, resolve a picked media
 * Uri to a file path, hide the keyboard through ChatAndroidUtils, and show toasts looked up by
 * resource name. The toasts can be called from any thread because they post to the UI thread.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Language ids, picked-file paths and the toasts of the media upload.
 */
public class LanguageMapper {

    /** The language part of a locale id, e.g. "pt_BR" gives "pt". */
    public static String normalizeLocale(String locale) {
        if (StringUtils.isBlank(locale)) {
            return "en";
        }
        // Unlike ChatAndroidUtils.resolveLocaleAsId, this keeps the case and has no Chinese
        // special case. For example, "zh-TW" gives "zh" and "EN_us" gives "EN".
        return locale.replace('-', '_').split("_")[0];
    }

    /** The file path of a picked media Uri: the path of a file Uri, or the media store's data column. */
    public static String getFilePathFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Content Uris are queried for the DATA column only; a null cursor or an empty result
        // gives null.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally so the cursor is released even when moveToFirst or getString
            // throws.
            cursor.close();
        }
    }

    public static void hideKeyboard(Activity activity) {
        ChatAndroidUtils.hideKeyboard(activity);
    }

    public static void showNoPngUploadToast(Activity activity) {
        showToast(activity, "aihelp_media_upload_err_format");
    }

    /** Shows the string resource with this name; names without a resource show nothing. */
    public static void showToast(final Activity activity, String name) {
        // A 0 id means the name has no string resource, and the toast is skipped.
        final int id = ResourceHelper.getResourceId(activity, "string", name);
        if (id != 0) {
            // runOnUiThread makes the toast show on the main thread even when the caller runs on a
            // background thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(id), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Same as the other showToast, with arg passed to getString as the format argument of the
     * string resource.
     */
    public static void showToast(final Activity activity, String name, final int arg) {
        final int id = ResourceHelper.getResourceId(activity, "string", name);
        if (id != 0) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, activity.getString(id, arg), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
