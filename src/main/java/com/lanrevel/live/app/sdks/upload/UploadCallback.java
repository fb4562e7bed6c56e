/*
 * Listener for one upload's progress fraction, final URL or error, keyed by source Uri.
 */
package com.lanrevel.live.app.sdks.upload;

import android.net.Uri;

public interface UploadCallback {
    void onSuccess(Uri uri, String url);
    void onFailure(Uri uri, String error);
    void onProgress(Uri uri, double progress);
}
