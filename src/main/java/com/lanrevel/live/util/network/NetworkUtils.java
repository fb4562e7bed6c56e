/*
 * Checks connectivity through the ConnectivityManager of the given context.
 */
package com.lanrevel.live.util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when a network is connected.
     */
    public static boolean getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false when there is no active network or it is not connected yet; a missing
        // ConnectivityManager also gives false.
        return info != null && info.isConnected();
    }
}
