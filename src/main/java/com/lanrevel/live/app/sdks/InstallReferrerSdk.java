/*
 * Reads the Google Play install referrer and saves its URL in ConfigStore under "install_referer".
 * The connection is asynchronous: the listener reads the referrer only when setup reports OK,
 * closes the connection after a successful read and ignores disconnects. Any exception while
 * building the client or starting the connection is swallowed, so the caller never sees a failure.
 */
package com.lanrevel.live.app.sdks;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.lanrevel.live.data.preferences.ConfigStore;
import com.lanrevel.live.util.log.Logger;

public class InstallReferrerSdk {
    public static void fetchInstallReferrer(Context context) {
        try {
            InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Any response other than OK stores nothing and leaves the connection open.
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // 连接成功，获取 Referrer 数据
                        try {
                            ReferrerDetails response = client.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            // A null referrer URL is not stored, but the connection is still
                            // closed below.
                            if (referrerUrl != null) {
                                Logger.info("InstallReferSdk", "referrerUrl:" + referrerUrl);
                                ConfigStore.getInstance().putString("install_referer", referrerUrl);
                            }
                            // Reached only when getInstallReferrer does not throw; after a
                            // RemoteException the connection stays open.
                            client.endConnection(); // 关闭连接
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        } catch (Exception error) {

        }
    }
}
