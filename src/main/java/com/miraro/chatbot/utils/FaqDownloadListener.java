/*
 * Hands a WebView download to whatever app handles its URL, as a plain view intent. The user
 * agent, content disposition, MIME type and length are not used.
 */
package com.miraro.chatbot.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download started from a FAQ page is handed to the browser.
 */
public class FaqDownloadListener implements DownloadListener {
    private final Activity activity;

    public FaqDownloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // With no app to handle the URL, the exception is only printed and the download does not
        // start.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
