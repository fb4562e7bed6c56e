/*
 * Reports whether the device has a connected active network, using the Context passed in.
 */
package com.miraro.chatbot.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;

        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }

        // False when the connectivity service or an active network is missing, or when that
        // network is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
